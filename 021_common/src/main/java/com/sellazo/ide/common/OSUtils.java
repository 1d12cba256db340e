package com.sellazo.ide.common;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import com.sellazo.ide.common.providers.ISdkProvider;

/**
 * Some utilities for handling Windows/Linux differences.
 *
 * The utilities are quite simplistic, but they help with avoiding some simple,
 * recurring cases (e.g., file name differences in shared libraries on Windows
 * and Linux).
 */
public class OSUtils {
    public static final String DEBUG_MODE_OS_PROPERTY_NAME = "com.sellazo.debugging";

    private static Logger logger = Logger.getLogger(OSUtils.class);

    /**
     * Evaluated once, when the class loads. getLibfile() uses this cached value.
     */
    static OS os = getHostOS();

    public static OS getHostOS() {
        String osName = System.getProperty("os.name");
        // Only "Linux" with that exact case is recognised. Any other OS name maps to Unknown.
        if (osName.contains("windows") || osName.contains("Windows")) {
            return OS.Windows;
        } else if (osName.contains("Linux")) {
            return OS.Linux;
        } else {
            return OS.Unknown;
        }
    }

    /**
     * For example, "foo" gives "foo.dll" on Windows and "libfoo.so" on Linux. An unknown OS gives
     * null.
     */
    public static String getLibfile(String libname) {
        switch (os) {
        case Windows:
            return libname + ".dll";
        case Linux:
            return "lib" + libname + ".so";
        default:
            System.err.println("Unsupported OS");
            return null;
        }
    }

    /**
     * Echo the system properties of this JVM run.
     * Good for debugging purposes.
     */
    public static void echoProperties(Logger logger, Level level) {
        List<String> propList = new ArrayList<String>(System.getProperties().stringPropertyNames());
        Collections.sort(propList);
        for (String prop : propList) {
            // Properties are sorted by name, and newlines are escaped so each property takes
            // exactly one log line.
            logger.log(level, String.format("%s=%s", prop, System.getProperty(prop).trim().replace("\n", "\\n")));
        }
    }

    /**
     * Prints the configured level to stderr, then logs once at each level, so the output shows
     * which levels get through.
     */
    public static void checkLoggerLevel(Logger logger) {
        System.err.println("Checking logger level for: " + logger.getName());
        System.err.println("Logger level: " + logger.getLevel());
        logger.debug("DEBUG");
        logger.error("ERROR");
        logger.fatal("FATAL");
        logger.info("INFO");
        logger.trace("TRACE");
        logger.warn("WARN");
    }

    public static void main(String[] args) {
        checkLoggerLevel(Logger.getLogger("test-logger"));
        echoProperties(logger, Level.DEBUG);
    }

    public static File join(Object... elems) {
        return join(Arrays.asList(elems));
    }

    /**
     * Recursively join a list of path elements to a file.
     */
    public static File join(List<Object> elems) {
        if (elems.size() == 0) {
            throw new AssertionError("Must join at least one path element");
        }
        if (elems.size() == 1) {
            return new File(elems.get(0).toString());
        }
        File parent = join(elems.subList(0, elems.size() - 1));
        Object last = elems.get(elems.size() - 1);
        return new File(parent, last.toString());
    }

    // Debug mode is on when the DEBUG_MODE_OS_PROPERTY_NAME system property is set.
    public static boolean isDebugging() {
        if (System.getProperty(DEBUG_MODE_OS_PROPERTY_NAME) != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the executable of the given name: with ".exe" on Windows, as it is elsewhere.
     */
    public static File findExe(File file) {
        if (os == OS.Windows && !file.getName().toLowerCase().endsWith(".exe")) {
            return new File(file.getPath() + ".exe");
        }
        return file;
    }

    /**
     * Returns the shared library of the given name in the directory, e.g. "libfoo.so" for "foo".
     */
    public static File findLib(File dir, String name) {
        return new File(dir, getLibfile(name));
    }

    /**
     * Returns the file with each part of its path in the letter case that the file system holds,
     * so that a name written in another case is found on a case-sensitive file system. Parts that
     * don't exist stay as they are.
     */
    public static File adjustCase(File file) {
        File parent = file.getParentFile();
        if (parent == null || file.exists()) {
            return file;
        }
        parent = adjustCase(parent);
        String[] names = parent.list();
        if (names != null) {
            for (String name : names) {
                if (name.equalsIgnoreCase(file.getName())) {
                    return new File(parent, name);
                }
            }
        }
        return new File(parent, file.getName());
    }

    /**
     * The same as {@link #adjustCase(File)} for a path string. When the context is an SDK
     * provider, {@code $TOOLKIT_DIR$} in the path stands for its SDK location.
     * @param context the object that asks, for the log
     */
    public static String adjustCase(String path, Object context) {
        if (context instanceof ISdkProvider && path.contains("$TOOLKIT_DIR$")) {
            try {
                path = path.replace("$TOOLKIT_DIR$", ((ISdkProvider) context).getSdkLocation().getPath());
            } catch (MissingComponentException e) {
                logger.debug(context + ": cannot expand " + path, e);
            }
        }
        String result = adjustCase(new File(path)).getPath();
        if (!result.equals(path)) {
            logger.debug(context + ": " + path + " found as " + result);
        }
        return result;
    }

    /**
     * True when the platform runs CDT's headless build application rather than the IDE.
     */
    public static boolean isHeadlessBuild() {
        return HEADLESS_BUILD_APPLICATION.equals(System.getProperty("eclipse.application"));
    }

    public static final String HEADLESS_BUILD_APPLICATION = "org.eclipse.cdt.managedbuilder.core.headlessbuild";

    /**
     * Compares two dotted version numbers part by part as numbers, e.g. "6.50.6" is greater than
     * "6.50" and "V6.21.1" less than "6.50". A leading letter and a suffix after a space or a
     * slash are skipped.
     * @return less than 0, 0 or greater than 0 as the first version is older, the same or newer
     */
    public static int compareVersions(String v1, String v2) {
        String[] a = v1.replaceAll("^[^0-9]*", "").split("[ /]")[0].split("\\.");
        String[] b = v2.replaceAll("^[^0-9]*", "").split("[ /]")[0].split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Creates the file, empty, and its parent directories if they don't exist.
     */
    public static void ensureExists(File file) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
    }
}
