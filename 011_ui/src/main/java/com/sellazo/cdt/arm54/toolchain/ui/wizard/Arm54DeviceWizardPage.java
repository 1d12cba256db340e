/*
 * Specializes the generic device wizard page only by giving it a fixed identifier, which
 * Arm54DeviceWizardOperation also returns.
 */
package com.sellazo.cdt.arm54.toolchain.ui.wizard;

import com.sellazo.cdt.generic.wizardpages.DeviceWizardPage;

public class Arm54DeviceWizardPage extends DeviceWizardPage
{
    public static final String PAGE_ID = "iar.arm54.wizardPages.deviceSelection";

    @Override
    public String getPageId()
    {
        return Arm54DeviceWizardPage.PAGE_ID;
    }
}
