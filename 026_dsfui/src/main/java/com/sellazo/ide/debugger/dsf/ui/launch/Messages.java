/*
 * Holds the texts of the C-SPY launch tabs, which NLS assigns at class load to each public static
 * field from the bundle key of the same name.
 */
package com.sellazo.ide.debugger.dsf.ui.launch;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the C-SPY launch tabs.
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, which resolves to messages.properties and its locale
	 * variants in this package.
	 */
	private static final String BUNDLE_NAME = "com.sellazo.ide.debugger.dsf.ui.launch.messages"; //$NON-NLS-1$

	public static String CSpyMainTab_TabName;
	public static String CSpyMainTab_Project_GroupName;
	public static String CSpyMainTab_Program_GroupName;
	public static String CSpyMainTab_Browse_ButtonName;
	public static String CSpyMainTab_NoProject_ErrorText;
	public static String CSpyMainTab_NoProgram_ErrorText;
	public static String CSpyMainTab_NoDebugger_ErrorText;
	public static String DebuggerSettingsTab_TabName;
	public static String DebuggerSettingsTab_Driver_Label;
	public static String CSpyExtraOptionsTab_TabName;
	public static String CSpyExtraOptionsTab_Use_CheckboxName;
	public static String CSpyPluginsTab_TabName;
	public static String CSpyPluginsTab_Plugins_Label;

	static {
		// Fields are matched to keys by name, so renaming a field also requires renaming its key.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
