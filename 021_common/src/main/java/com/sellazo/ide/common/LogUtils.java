package com.sellazo.ide.common;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Each message goes both to the log4j logger named by pluginId and to the Eclipse log of this
 * plugin's Activator.
 */
public class LogUtils {

    public static void logDebug(String pluginId, String message) {
        Logger.getLogger(pluginId).debug(message);
        // The Eclipse status has no debug severity, so debug messages are recorded there as INFO.
        Activator.getDefault().getLog().log(new Status(IStatus.INFO, pluginId, message));
    }

    public static void logInfo(String pluginId, String message) {
        Logger.getLogger(pluginId).info(message);
        Activator.getDefault().getLog().log(new Status(IStatus.INFO, pluginId, message));
    }

    public static void logWarning(String pluginId, String message) {
        Logger.getLogger(pluginId).warn(message);
        Activator.getDefault().getLog().log(new Status(IStatus.WARNING, pluginId, message));
    }

    public static void logError(String pluginId, String message) {
        logError(pluginId, message, null);
    }

    public static void logError(String pluginId, String message, Throwable e) {
        // Only the Eclipse status carries the throwable. The log4j record holds the message alone.
        Logger.getLogger(pluginId).error(message);
        if (e == null) {
            Activator.getDefault().getLog().log(new Status(IStatus.ERROR, pluginId, message));
        } else {
            Activator.getDefault().getLog().log(new Status(IStatus.ERROR, pluginId, message, e));
        }
    }
}
