/*
 * Binds the generic device wizard operation to the ARM page by returning
 * ArmDeviceWizardPage.PAGE_ID.
 */
package com.sellazo.cdt.arm.toolchain.ui.wizard;

import com.sellazo.cdt.generic.wizardpages.DeviceWizardOperation;

public class ArmDeviceWizardOperation extends DeviceWizardOperation
{
    @Override
    public String getPageId()
    {
        return ArmDeviceWizardPage.PAGE_ID;
    }
}
