/*
 * Holds the localized UI texts of the wizard-page package as public static fields that Eclipse's
 * NLS mechanism fills once, when the class loads, from the bundle named below. Each field receives
 * the value whose key matches its name, so a field and its bundle key must be renamed together.
 */
package com.sellazo.cdt.generic.wizardpages.internal;

import org.eclipse.osgi.util.NLS;

public class MessagesWizardPages extends NLS {
	/**
	 * Base name of the message properties files; changing it or moving those files breaks the
	 * lookup for every field.
	 */
	private static final String BUNDLE_NAME = "com.sellazo.cdt.generic.wizardpages.internal.messages"; //$NON-NLS-1$
	public static String DevicePropertyPage_CannotInitializeDialog_ErrorText;
	public static String DevicePropertyPage_MissingSdkProvider_ErrorText;
	public static String DevicePropertyPage_NoDeviceSupport_ErrorText;
	public static String DeviceSwitchDialog_Title;
	public static String DeviceWizardOperation_AdjustFailed_WarningText;
	public static String DeviceWizardOperation_ErrorDialog_Message;
	public static String DeviceWizardOperation_ErrorDialog_Title;
	public static String DeviceWizardOperation_NoDefaultDevice_WarningText;
	public static String DeviceWizardOperation_NoDeviceInfo_ErrorText;
	public static String DeviceWizardOperation_NoDeviceStorage_ErrorText;
	public static String DeviceWizardPage_MissingDefaultDevice_ErrorText;
	public static String DeviceWizardPage_NoDeviceProvider_ErrorText;
	public static String DeviceWizardPage_PageDescription;
	public static String DeviceWizardPage_PageMessage;
	public static String DeviceWizardPage_PageName;
	public static String DeviceWizardPage_PageTitle;
	public static String DeviceWizardPage_UnsupportedProjectProperty_ErrorText;
	public static String DeviceWizardUI_CannotParseMenuFile_ErrorText;
	public static String DeviceWizardUI_ConfigurationErrorDialog_Text;
	public static String DeviceWizardUI_ConfigurationErrorDialog_Title;
	public static String DeviceWizardUI_Device_BrowseButtonName;
	public static String DeviceWizardUI_Device_TextName;
	public static String DeviceWizardUI_SdkErrorDialog_Text;
	public static String DeviceWizardUI_SdkErrorDialog_Title;
	/**
	 * Used as a String.format pattern with the default configuration's name as its only argument,
	 * so the translated text must keep one string placeholder.
	 */
	public static String DeviceWizardUI_btnOnlyForActiveConfig_text;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MessagesWizardPages.class);
	}

	/**
	 * Private constructor: the class is only a static holder for the messages.
	 */
	private MessagesWizardPages() {
	}
}
