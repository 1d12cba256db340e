/*
 * Answers the "isCSpyProject" property for an IProject by looking up the project's SDK provider
 * and checking whether it is an IDeviceProvider, so a failed lookup or any other property name
 * yields false.
 */
package com.sellazo.cdt.generic.wizardpages;

import com.sellazo.cdt.project.utils.SdkProviderUtilities;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.ISdkProvider;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Property tester for CSpy projects.
 */
public class CSpyProjectPropertyTester extends PropertyTester {

    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
        // The receiver must be an IProject, since it is cast without a check.
        IProject project = (IProject) receiver;
        
        // args and expectedValue are ignored, so only the boolean result counts.
        if ("isCSpyProject".equals(property)) {
            return supportsDeviceSwitch(project);
        } else {
            return false;
        }
    }

    /** Check whether the currently selected IProject can switch device. */
    private boolean supportsDeviceSwitch(IProject project) {
        // Find out whether the project supports device switch
        ISdkProvider provider;
        try {
             provider = SdkProviderUtilities.getSdkProviderForProject(project);
        } catch (CoreException e1) {
            // A failed lookup is logged to the plugin log and then treated as a project that
            // cannot switch device.
            Activator.getDefault().getLog().log(e1.getStatus());
            return false;
        }
        
        // Only a provider that also implements IDeviceProvider makes the project count as
        // supporting device switch.
        if (provider == null || !(provider instanceof IDeviceProvider)) {
            return false;
        } else {
            return true;
        }
    }
}
