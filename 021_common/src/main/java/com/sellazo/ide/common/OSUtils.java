package com.sellazo.ide.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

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
        if (System.getProperty("com.sellazo.debugging") != null) {
            return true;
        }
        return false;
    }
}
