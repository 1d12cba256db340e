package com.sellazo.ide.common;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Utilities to manipulate Eclipse extension points.
 *
 */
public class ExtensionUtils {
    private static Logger logger = Logger.getLogger("com.sellazo.ide.common");
    private static boolean insideEclipse;

    static {
        // The check runs once, when the class is loaded. The anonymous class has the same class
        // loader as this class, so its loader's name shows whether this class was loaded by
        // Eclipse.
        final boolean[] isInsideEclipse = new boolean[1];

        new Runnable() {
            @Override
            public void run() {
               // A launcher that loads the plug-ins from the class path gives them no bundle
               // class loader: there the running platform tells.
               isInsideEclipse[0] = getClass().getClassLoader().toString().contains("org.eclipse")
                       || Platform.isRunning();
            }
        }.run();

        insideEclipse = isInsideEclipse[0];
        logger.debug("Running inside Eclipse: " + insideEclipse);
    }

    private ExtensionUtils() { }

    /**
     * @return {@code true} if we are running inside Eclipse, otherwise {@code false}.
     */
    public static boolean isInsideEclipse() {
        return insideEclipse;
    }

    /**
     * Utility that creates a new instance of the given class.
     *
     * @param cls	The class for which to create an instance
     * @return	A new object
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    public static <T> T createObject(Class<? extends T> cls)
            throws InstantiationException, IllegalAccessException {
        // The class needs an accessible no-argument constructor. The cast is unchecked, so a
        // mismatched type fails later, where the result is used.
        return (T) cls.newInstance();
    }

    public static <T> T createObject(String name)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The name is resolved with the class loader of this class.
        return (T)Class.forName(name).newInstance();
    }

    /**
     * Utility that, given a specific extension point and a configuration element,
     * creates a substitute given by the value to be put in {@code cls}.
     *
     * @param extension
     * @param element
     * @param attr
     * @return	The object, or {@code null} on failure
     */
    public static <T> T getExtensionClass(String extension, String element, String attr,
            Class<T> cls) {
        // With no preferred contributor, the first element with a matching name is used.
        return getExtensionClass(extension, element, attr, cls, null);
    }

    /**
     * Utility that, given a specific extension point and a configuration element,
     * creates a substitute given by the value to be put in {@code cls}.
     *
     * @param extension
     * @param element
     * @param attr
     * @return	The object, or {@code null} on failure
     */
    public static <T> T getExtensionClass(String extension, String element, String attr, Class<T> cls,
            String preferredContributor) {

        // Outside Eclipse the extension registry is never touched.
        if (!isInsideEclipse()) {
            // not running inside Eclipse
            return null;
        }

        IExtensionRegistry reg = Platform.getExtensionRegistry();

        IConfigurationElement[] extensions = reg.getConfigurationElementsFor(extension);
        for (IConfigurationElement elem : extensions) {
            logger.trace("Configuration element from: " + elem.getContributor());

            // The first element whose name matches, and that comes from the preferred contributor
            // if one is given, decides the result. If creating it fails, the result is null and
            // later elements are not tried.
            if (elem.getName().equals(element)) {

                if (preferredContributor != null
                        && !elem.getContributor().getName().equals(preferredContributor)) {

                    logger.trace("The element contributor does not match the preferred one ("
                            + preferredContributor + ")");

                    continue;
                }

                try {
                    logger.trace("Using contributor " + elem.getContributor().getName());
                    // cast() throws ClassCastException if the created object is not a cls.
                    return cls.cast(elem.createExecutableExtension(attr));
                } catch (CoreException e) {
                    logger.error("Failed to create extension", e);
                    return null;
                }
            }
        }

        logger.error("No extension found.");
        return null;
    }

    /**
     * Utility that, given a specific extension point and a configuration element,
     * creates a substitute of all extensions given by the value to be put in {@code cls}.
     *
     * @param extension
     * @param element
     * @param attr
     * @return	The objects
     */
    public static <T> Collection<T> getExtensionClasses(String extension, String element, String attr,
            Class<T> cls) {

        // The result is never null. Outside Eclipse, or when nothing matches, it is empty.
        Collection<T> classes = new ArrayList<T>();

        if (!isInsideEclipse()) {
            // not running inside Eclipse
            return classes;
        }

        IExtensionRegistry reg = Platform.getExtensionRegistry();

        IConfigurationElement[] extensions = reg.getConfigurationElementsFor(extension);
        for (IConfigurationElement elem : extensions) {
            logger.debug("Configuration element: " + elem);
            if (elem.getName().equals(element)) {
                try {
                    // A failure is logged and skipped, so the remaining extensions are still
                    // collected.
                    classes.add(cls.cast(elem.createExecutableExtension(attr)));
                } catch (CoreException e) {
                    logger.error("Failed to create extension", e);
                }
            }
        }

        if (classes.size() == 0) {
            logger.warn("No extension found for " + extension);
        }

        return classes;
    }

}
