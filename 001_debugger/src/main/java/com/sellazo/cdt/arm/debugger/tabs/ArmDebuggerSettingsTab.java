package com.sellazo.cdt.arm.debugger.tabs;

import com.sellazo.ide.debugger.dsf.ui.launch.DebuggerSettingsLaunchConfigurationTab;

/**
 * Debugger settings launch configuration tab
 * 
 */
public class ArmDebuggerSettingsTab extends DebuggerSettingsLaunchConfigurationTab
{
	/** Identifier of this tab */
	public static final String TAB_ID = "com.sellazo.cdt.arm.debugger.tabs.debugsettings"; //$NON-NLS-1$

	/**
	 * Returns TAB_ID so this settings tab has an identifier separate from its parent class.
	 */
	@Override
	public String getId()
	{
		return TAB_ID;
	}

}
