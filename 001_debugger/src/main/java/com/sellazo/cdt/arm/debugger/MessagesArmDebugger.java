/*
 * Holds the ARM debugger plugin's user-facing text in public static String fields that Eclipse NLS
 * fills from a properties bundle when the class loads. Each field receives the bundle entry whose
 * key matches its name, so renaming a field requires renaming its key.
 */
package com.sellazo.cdt.arm.debugger;

import org.eclipse.osgi.util.NLS;

/**
 * Message bundle for the ARM debugger plugin.
 */
public class MessagesArmDebugger extends NLS {
	/**
	 * Resolves to a messages properties file in this package; NLS picks locale-specific variants
	 * of it.
	 */
	private static final String BUNDLE_NAME = "com.sellazo.cdt.arm.debugger.messages";

	// Strings for ArmDebuggerSdkProvider
	public static String ArmDebuggerSdkProvider_ProjectDoesNotSpecifiyDevice_ErrorText;
	public static String ArmDebuggerSdkProvider_NoCSpyConfigurationSpecified_WarningText;
	public static String ArmDebuggerSdkProvider_CannotRetrieveDebugConfig_ErrorText;
	public static String ArmDebuggerSdkProvider_DriversPluginNotFound_ErrorText;
	public static String ArmDebuggerSdkProvider_CannotReadProject_ErrorText;
	public static String ArmDebuggerSdkProvider_MissingDeviceTag_ErrorText;
	public static String ArmDebuggerSdkProvider_CannotReadBoardFile_ErrorText;
	public static String ArmDebuggerSdkProvider_CannotReadDdfFile_ErrorText;
	public static String ArmDebuggerSdkProvider_MissingSemihostingOption_ErrorText;
	public static String ArmDebuggerSdkProvider_MissingCpuOption_ErrorText;
	public static String ArmDebuggerSdkProvider_FlashErrors_ErrorText;
	public static String ArmDebuggerSdkProvider_NoExecutableSpecified_ErrorText;
	/**
	 * Used as data, not just display: ArmDebuggerSdkProvider matches it against configuration
	 * types.
	 */
	public static String ArmDebuggerSdkProvider_SimulatorConfigTypeName;
	public static String ArmDebuggerSdkProvider_ObsoleteLaunch_ErrorText;

	// Strings for tabs
	public static String DownloadTab_TabName;
	public static String DownloadTab_Generic_ErrorText;
	public static String DownloadTab_OverrideBoardFile_CheckboxName;
	public static String DownloadTab_VerifyDownload_CheckboxName;
	public static String DownloadTab_SuppressDownload_CheckboxName;
	public static String DownloadTab_UseFlashLoaders_CheckboxName;
	public static String DownloadTab_NoDeviceSpecified_WarningText;
	public static String DownloadTab_SdkCannotDebug_ErrorText;


	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MessagesArmDebugger.class);
	}

	/**
	 * Not instantiable; only the static fields are used.
	 */
	private MessagesArmDebugger() {}
}
