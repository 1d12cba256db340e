/*
 * Gives the generic device wizard page a fixed ARM identifier.
 */
package com.sellazo.cdt.arm.toolchain.ui.wizard;

import com.sellazo.cdt.generic.wizardpages.DeviceWizardPage;

public class ArmDeviceWizardPage extends DeviceWizardPage
{
    /**
     * ArmDeviceWizardOperation returns this same value.
     */
    public final static String PAGE_ID = "iar.arm.wizardPages.deviceSelection";
    
    @Override
    public String getPageId()
    {
        return PAGE_ID;
    }
    
}
