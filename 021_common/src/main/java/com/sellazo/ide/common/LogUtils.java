/*
 * Sends each message both to the log4j logger named by the plug-in id and to the plug-in's Eclipse
 * log, and routes an Eclipse status to log4j and the status manager.
 */
package com.sellazo.ide.common;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.StatusManager;

public class LogUtils {

    /**
     * Eclipse statuses have no debug severity, so the Eclipse log records it as INFO.
     */
    public static void logDebug(String pluginId, String message) {
        Logger.getLogger(pluginId).debug(message);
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

    /**
     * The throwable reaches only the Eclipse status; the log4j line carries the message alone.
     */
    public static void logError(String pluginId, String message, Throwable e) {
        Logger.getLogger(pluginId).error(message);
        if (e == null) {
            Activator.getDefault().getLog().log(new Status(IStatus.ERROR, pluginId, message));
        } else {
            Activator.getDefault().getLog().log(new Status(IStatus.ERROR, pluginId, message, e));
        }
    }

    /**
     * Logs the status under its plug-in id; in the IDE, a warning or an error is also shown to the
     * user.
     * @param source the object that reports the status, or null
     */
    public static void handleStatus(IStatus status, Object source) {
        // Warning and every higher severity, error included, map to WARN, the rest to INFO; an
        // error from a source object logs "its class name: message" at WARN with the exception.
        Logger.getLogger(status.getPlugin()).log(status.getSeverity() >= IStatus.WARNING ? Level.WARN : Level.INFO,
                (source != null ? source.getClass().getName() + ": " : "") + status.getMessage(), status.getException());
        int style = StatusManager.LOG;
        // The status is always logged, but shown to the user only while the workbench runs.
        if (status.getSeverity() >= IStatus.WARNING && PlatformUI.isWorkbenchRunning()) {
            style |= StatusManager.SHOW;
        }
        StatusManager.getManager().handle(status, style);
    }
}
