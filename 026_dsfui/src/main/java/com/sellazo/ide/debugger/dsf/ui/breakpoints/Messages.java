/*
 * Holds the localized texts of the breakpoint targets, editors, dialog and property page as static
 * string fields. NLS fills these fields from a properties bundle once, when the class is first
 * loaded.
 */
package com.sellazo.ide.debugger.dsf.ui.breakpoints;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the C-SPY breakpoint targets, editors, dialog and property page.
 */
public class Messages extends NLS {
	/**
	 * NLS resolves this base name to the messages properties files in this package, and picks the
	 * variant for the current locale where one exists.
	 */
	private static final String BUNDLE_NAME = "com.sellazo.ide.debugger.dsf.ui.breakpoints.messages"; //$NON-NLS-1$

	public static String LocEtcDescriptorEditor_Location_GroupName;
	public static String LocEtcDescriptorEditor_Size_Label;
	public static String LocEtcDescriptorEditor_Condition_GroupName;
	public static String LocEtcDescriptorEditor_Expression_Label;
	public static String LocEtcDescriptorEditor_ConditionTrue_ButtonName;
	public static String LocEtcDescriptorEditor_ConditionChanged_ButtonName;
	public static String LocEtcDescriptorEditor_SkipCount_Label;
	public static String LocEtcDescriptorEditor_Action_GroupName;
	public static String LocEtcDescriptorEditor_NoCategory_ErrorText;
	public static String DataLocEtcDescriptorEditor_Access_GroupName;
	public static String DataLocEtcDescriptorEditor_Read_ButtonName;
	public static String DataLocEtcDescriptorEditor_Write_ButtonName;
	public static String DataLocEtcDescriptorEditor_ReadWrite_ButtonName;
	public static String NewBreakpointDialog_Title;
	public static String NewBreakpointDialog_NoLaunch_Text;
	public static String NewBreakpointDialog_NoTargets_Text;
	public static String NewBreakpointDialog_NoLocation_ErrorText;
	public static String BreakpointDescriptorPropertyPage_NoSettings_Text;

	static {
		// Assigns each public static String field the value of the key with the same name, so
		// renaming a field also needs the matching key renamed in the bundle.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The class only carries static fields, so no instance is ever made.
	 */
	private Messages() {
	}
}
