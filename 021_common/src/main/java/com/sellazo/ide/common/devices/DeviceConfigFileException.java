/*
 * Wraps a failure to read a device menu file in an error status of the common plug-in, so it can
 * be thrown as a CoreException.
 */
package com.sellazo.ide.common.devices;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.sellazo.ide.common.Activator;

/**
 * Thrown when a device menu file can't be read.
 */
public class DeviceConfigFileException extends CoreException {

    private static final long serialVersionUID = 1L;

    /**
     * The cause may be null, as when a device directory can't be listed.
     */
    public DeviceConfigFileException(String message, Throwable cause) {
        super(new Status(IStatus.ERROR, Activator.PLUGIN_ID, message, cause));
    }
}
