/*
 * Supplies the localized user-interface text for the J-Link debugger configuration tabs and
 * breakpoint editors as public static String fields. On class load, Eclipse's NLS loader reads the
 * properties bundle named by BUNDLE_NAME and assigns each value to the field whose name equals its
 * key. Other code reads these fields directly, so each field name is a contract with a key in the
 * properties file.
 */
package com.sellazo.cdt.arm.debugger.jlink.internal;

import org.eclipse.osgi.util.NLS;

public class MessagesJLink extends NLS
//----------------------------------
{
  /**
   * Base name of the properties file, resolved in this package as messages.properties plus
   * locale-specific variants; renaming or moving that file without updating this string leaves the
   * fields unfilled.
   */
  private static final String BUNDLE_NAME = "com.sellazo.cdt.arm.debugger.jlink.internal.messages"; //$NON-NLS-1$

  // JLink configuration messages
  public static String ArmJLinkConfiguration_Name;
  public static String ArmJLinkConfiguration_Communication_TabName;
  public static String ArmJLinkConfiguration_Connection_TabName;
  public static String ArmJLinkConfiguration_Setup_TabName;
  public static String ArmJLinkConfiguration_Breakpoints_TabName;
  public static String ArmJLinkConfiguration_IpAddress_DefaultText;
  public static String ArmJLinkConfiguration_TcpIp_RadioButtonName;
  public static String ArmJLinkConfiguration_ScanChain_GroupName;
  public static String ArmJLinkConfiguration_ScanChain_ScanChainButtonName;
  public static String ArmJLinkConfiguration_ScanChain_NonArmDevicesButtonName;
  public static String ArmJLinkConfiguration_ScanChain_TapNumberTextName;
  public static String ArmJLinkConfiguration_ScanChain_PreceedingBitsTextName;
  public static String ArmJLinkConfiguration_JTAGSpeed_GroupName;
  public static String ArmJLinkConfiguration_JTAGSpeed_AutoButtonName;
  public static String ArmJLinkConfiguration_JTAGSpeed_AdaptiveButtonName;
  public static String ArmJLinkConfiguration_JTAGSpeed_FixedButtonName;
  public static String ArmJLinkConfiguration_JTAGSpeed_InitialTextName;
  public static String ArmJLinkConfiguration_JTAGSpeed_FixedTextSuffix;
  public static String ArmJLinkConfiguration_JTAGSpeed_InitialTextSuffix;
  public static String ArmJLinkConfiguration_Interface_GroupName;
  public static String ArmJLinkConfiguration_Interface_SWD_RadioButtonName;
  public static String ArmJLinkConfiguration_InterfaceJTAG_RadioButtonName;
  public static String ArmJLinkConfiguration_Reset_GroupName;
  public static String ArmJLinkConfiguration_ClockSetupGroup_Name;
  public static String ArmJLinkConfiguration_ResetStrategy_Core_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_Normal_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_CoreAndPeripherals_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_HaltUsingDBGRQ_ComboItem;
    public static String ArmJLinkConfiguration_ResetStrategy_ResetPin_ComboItem;
    public static String ArmJLinkConfiguration_ResetStrategy_NormalDisableWatchdog_ComboItem;
    public static String ArmJLinkConfiguration_ResetStrategy_ConnectDuringReset_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_Software_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_HaltBeforeBootloader_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_HaltAfterBootloader_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_HaltAfterDelay_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_HaltUsingBreakpoint_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_HaltAtZero_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_AtmelAT91SAM7_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_NXPLPC_ComboItem;
  public static String ArmJLinkConfiguration_ResetStrategy_AnalogDevices_ComboItem;
  /**
   * Four numbered device entries; each one needs its own key in the bundle, since the loader
   * matches by exact field name.
   */
  public static String ArmJLinkConfiguration_Device0_ComboItem;
  public static String ArmJLinkConfiguration_Device1_ComboItem;
  public static String ArmJLinkConfiguration_Device2_ComboItem;
  public static String ArmJLinkConfiguration_Device3_ComboItem;
  public static String ArmJLinkConfiguration_SWOTab_Name;

  /**
   * Error texts are plain strings here, so any formatting of them into a message with details is
   * done by the code that reads them.
   */
  public static String ArmJLinkConfiguration_CannotDetermineCPU_ErrorText;
  public static String ArmJLinkConfiguration_CannotAccessI79File_ErrorText;
  
  // JLink breakpoint editors
  public static String DataLogBreakpointEditor_ExtendToRequestedRangeButton_Label;
  public static String DataLogBreakpointEditor_TriggerRange_GroupLabel;
  public static String DataLogBreakpointTarget_Name;
  
  public static String EmulDataBreakpointEditor_MatchData_GroupName;
  public static String EmulDataBreakpointEditor_ValueText_Label;
  public static String EmulDataBreakpointEditor_MaskText_Label;
  public static String EmulDataBreakpointEditor_MatchEnabledButton_Label;
  public static String EmulDataBreakpointTarget_Name;
public static String ArmJLinkConfiguration_cpuClockLabel_text;
public static String ArmJLinkConfiguration_MHzLabel_text;

  /**
   * Runs once, when the class is first initialized, so the first read of any field triggers
   * loading of the whole bundle.
   */
  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, MessagesJLink.class);
  }

  /**
   * The fields are the class's whole purpose, so construction is blocked and all access is static.
   */
  private MessagesJLink()
  {
  }

/**
 * Fields declared after the static block are still filled, because they have no initializers that
 * would run afterwards; giving one an initializer here would overwrite its loaded value.
 */
public static String ArmJLinkConfiguration_swoClockGroup_text;
public static String ArmJLinkConfiguration_wantedLabel_text;
public static String ArmJLinkConfiguration_swoAutodetectButton_text;
public static String ArmJLinkConfiguration_kHzLabel_text;
public static String EmulDataBreakpointEditor_grpLinkCondition_text;
public static String EmulDataBreakpointEditor_btnInverse_text;
public static String EmulDataBreakpointEditor_btnAnd_text;
public static String EmulDataBreakpointEditor_btnOr_text;
}
