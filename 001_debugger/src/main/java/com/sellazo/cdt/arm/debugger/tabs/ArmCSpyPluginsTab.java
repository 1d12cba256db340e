package com.sellazo.cdt.arm.debugger.tabs;

import com.sellazo.ide.debugger.dsf.ui.launch.CSpyPluginsTab;

/**
 * Plugins launch configuration tab
 * 
 */
public class ArmCSpyPluginsTab extends CSpyPluginsTab
{
	/** Identifier of this tab */
	public static final String TAB_ID = "com.sellazo.cdt.arm.debugger.tabs.cspyplugins"; //$NON-NLS-1$

	/**
	 * Overrides the inherited identifier with TAB_ID, the key for this plugins tab.
	 */
	@Override
	public String getId()
	{
		return TAB_ID;
	}
}
