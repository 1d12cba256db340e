/*
 * Holds the ARM toolchain's user-visible messages as public static String fields that Eclipse NLS
 * fills from a properties bundle when the class is first loaded. Each field name is also its
 * lookup key, so callers read a field directly rather than calling a getter. Renaming a field
 * without renaming its key leaves that field without its text. The class is never instantiated.
 */
package com.sellazo.cdt.arm.toolchain.internal;

import org.eclipse.osgi.util.NLS;

public class MessagesArm extends NLS {
    /**
     * Fully qualified base name of the properties file, so NLS looks for messages.properties and
     * its locale variants in the internal package.
     */
    private static final String BUNDLE_NAME = "com.sellazo.cdt.arm.toolchain.internal.messages"; //$NON-NLS-1$

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, MessagesArm.class);
    }

    /**
     * Private so the class serves only as a holder of static message fields.
     */
    private MessagesArm() {
    }

    /**
     * Like every message field here, these must stay public, static and non-final so NLS can
     * assign them reflectively at class load.
     */
    public static String ArmCoreFpuRegistry_UnknownCore_ErrorText;

    public static String ArmCoreFpuRegistry_UnknownCoreFPU_ErrorText;

    public static String ArmCoreFpuRegistry_UnknownFPU_ErrorText;
    
    /**
     * Messages from {@link ArmSdkProvider}.
     */
    public static String ArmSdkProvider_MissingSdkPathErrorText;

    public static String ArmSdkProvider_MissingDefaultDeviceErrorText;

    /**
     * Reading and parsing the I79 file have separate texts, so a read failure can be told apart
     * from a parse failure.
     */
    public static String ArmSdkProvider_CannotReadI79FileErrorText;

    public static String ArmSdkProvider_CannotParseI79FileErrorText;

    public static String ArmSdkProvider_MissingDeviceOptionErrorText;

    public static String ArmSdkProvider_MissingPostProcessOptErrorText;

    public static String ArmSdkProvider_MissingCPUOptionErrorText;

    public static String ArmSdkProvider_InvalidEWInstallDirErrorText;

    public static String ArmSdkProvider_Ijet_6_50_6_bug_warning;

    public static String ArmSdkProvider_MissingEndianOptionErrorText;

    public static String ArmSdkProvider_SDKName;

    public static String ArmSdkProvider_ToolchainVersionWarningDialogText;

    public static String ArmSdkProvider_ToolchainVersionTooNewWarningDialogText;

    public static String ArmSdkProvider_NoDefaultDeviceSetErrorText;

    public static String ArmSdkProvider_CannotRetrieveDeviceNameErrorText;

    public static String ArmSdkProvider_MissingLinkerConfigOption_ErrorText;

    public static String ArmSdkProvider_CannotReadToolVersionsErrorText;

    /**
     * Messages from {@link CpuCoreOptionHandler}.
     */
    public static String CpuCoreOptionHandler_MissingCpuCoreOption_ErrorText;

    /**
     * If the bundle has no key matching a field name, NLS assigns its own missing-message text
     * instead of leaving the field null.
     */
    public static String CpuCoreOptionHandler_FailedToAdjustForCpu_ErrorText;

    public static String CpuCoreOptionHandler_MissingLinkerConfigOption_ErrorText;

    /**
     * Messages from {@link ArmConfigMacroSupplier}.
     */
    public static String ArmConfigMacroSupplier_GenericErrorText;

    /**
     * Messages from {@link FpuOptionMacro}
     */
    public static String FpuOptionMacro_MissingCpuOptionErrorText;

    public static String FpuOptionMacro_MissingFpuOptionErrorText;

    /**
     * Messages from {@link SemihostingOptionsMacro}.
     */

    public static String SemihostingOptionsMacro_MissingCpuOptionErrorText;

    public static String SemihostingOptionsMacro_MissingLowLevelInterfaceOptionErrorText;

    public static String SemihostingOptionsMacro_MissingSemihostingOptionErrorText;

    /** Messages from {@link LinkerLogFlagsMacro} */
    public static String LinkerLogFlagsMacro_MissingOptionErrorText;

    /**
     * Messages from {@link DLibConfigHeaderMacro}
     */
    public static String DLibConfigHeaderMacro_MissingSdkErrorText;

    public static String DLibConfigHeaderMacro_UnrecognizedConfigurationErrorText;

    /**
     * Messages from {@link FillChecksumOptionsMacro}
     */
    public static String FillChecksumOptionsMacro_MissingHexValueErrorText;

    public static String FillChecksumOptionsMacro_MissingOptionErrorText;

    /**
     * Messages from {@link ArmExternalScannerInfoProvider}.
     */
    public static String ArmExternalScannerInfoProvider_MissingSdkErrorText;

    public static String ArmExternalScannerInfoProvider_MissingOptionErrorText;

    public static String ArmExternalScannerInfoProvider_GenericErrorText;

    public static String ArmExternalScannerInfoProvider_GenericResourceErrorText;

    /**
     * This field comes after the scanner-info texts but has its own key. Lookup goes only by field
     * name, so where a field sits in the class has no effect.
     */
    public static String ArmFPUOptionValueHandler_CannotDetermineFPUValidity_ErrorText;

    /**
     * Messages from {@link MFCOptionListener}
     */
    public static String MFCOptionListener_MFCDisabledWarningText;

    public static String MFCOptionListener_GenericErrorText;

    /**
     * Messages from {@link MFCApplicabilityCalculator}.
     */
    public static String MFCApplicabilityCalculator_UnknownBuildObjectErrorText;

    public static String MFCApplicabilityCalculator_GenericErrorText;

    /** Messages from {@link IlinkCommandLineGenerator} */
    public static String IlinkCommandLineGenerator_GenericErrorText;

    /** Messages from {@link ConverterOutputOptionHandler} */
    public static String ConverterOutputOptionHandler_CannotDetermineDefaultOutputNameErrorText;

    public static String ConverterOutputOptionHandler_MissingOutputFormatOptionErrorText;

    public static String ConverterOutputOptionHandler_MissingOverrideOutputFileOptionErrorText;

    /**
     * Adding a message means adding both a field here and a key with exactly the same name in the
     * bundle.
     */
    public static String ConverterOutputOptionHandler_UnknownBuildConfigurationErrorText;

}
