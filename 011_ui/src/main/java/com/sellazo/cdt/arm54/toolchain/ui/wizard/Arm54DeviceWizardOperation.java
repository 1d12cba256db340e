/*
 * Returns Arm54DeviceWizardPage.PAGE_ID as its page identifier, so the operation and the page
 * report the same value.
 */
package com.sellazo.cdt.arm54.toolchain.ui.wizard;

import com.sellazo.cdt.generic.wizardpages.DeviceWizardOperation;

public class Arm54DeviceWizardOperation extends DeviceWizardOperation
{
    @Override
    public String getPageId()
    {
        return Arm54DeviceWizardPage.PAGE_ID;
    }
}
