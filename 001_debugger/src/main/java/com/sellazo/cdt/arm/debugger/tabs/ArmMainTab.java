package com.sellazo.cdt.arm.debugger.tabs;

import com.sellazo.ide.debugger.dsf.ui.launch.CSpyMainTab;

/**
 * The main launch configuration tab
 * 
 */
public class ArmMainTab extends CSpyMainTab
{
	/** Identifier of this tab */
	public static final String TAB_ID = "com.sellazo.cdt.arm.debugger.tabs.main"; //$NON-NLS-1$

	/**
	 * Overrides the inherited identifier with TAB_ID, the main tab's key.
	 */
	@Override
	public String getId()
	{
		return TAB_ID;
	}

}
