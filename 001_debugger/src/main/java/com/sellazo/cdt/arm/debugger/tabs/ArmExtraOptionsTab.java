package com.sellazo.cdt.arm.debugger.tabs;

import com.sellazo.ide.debugger.dsf.ui.launch.CSpyExtraOptionsTab;

/**
 * Extra options launch configuration tab
 * 
 */
public class ArmExtraOptionsTab extends CSpyExtraOptionsTab
{
	/** Identifier of this tab */
	public static final String TAB_ID = "com.sellazo.cdt.arm.debugger.tabs.extraoptions"; //$NON-NLS-1$

	/**
	 * Overrides the inherited identifier with TAB_ID, the key for this extra options tab.
	 */
	@Override
	public String getId()
	{
		return TAB_ID;
	}
}
