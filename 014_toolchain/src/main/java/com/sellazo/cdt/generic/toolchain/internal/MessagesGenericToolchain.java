/*
 * Holds the localized message texts for the generic toolchain plug-in as public static String
 * fields, which Eclipse NLS fills once, when the class is first loaded, from the properties bundle
 * named by BUNDLE_NAME. Callers read a field directly. Texts that contain placeholders are passed
 * to MessageFormat.format, as ToolchainInfo does for the fatal compiler error with the command and
 * its return code.
 */
package com.sellazo.cdt.generic.toolchain.internal;

import org.eclipse.osgi.util.NLS;

public class MessagesGenericToolchain extends NLS
{
    /**
     * Base name of the properties resource as a dotted path, which NLS resolves against this
     * class's class loader; each key in that file must equal one of the field names below.
     */
    private static final String BUNDLE_NAME = "com.sellazo.cdt.generic.toolchain.internal.messages";

    /**
     * The field names are the bundle keys, so renaming a field without renaming its key in the
     * properties file leaves the field without its text.
     */
    public static String AbstractCProjectListener_UnrecognizedProjectFormat_ErrorText;
    public static String AbstractLanguageMappingsProjectListener_AddMappings_TaskName;
    public static String AbstractTextBuildMacro_CannotRetrieveOption_ErrorText;
    public static String CompilerVersionMacro_MissingCompilerVersion_ErrorText;
    public static String CompilerVersionMacro_ToolchainNotWorking_ErrorText;
    public static String CompilerVersionMacro_UnsupportedToolchain_ErrorText;
    public static String ForceScannerDiscoveryListener_Generic_ErrorText;
    public static String ForceScannerDiscoveryListener_ScannerDiscovery_TaskName;
    public static String IARDependencyGenerator_UnknownTool_WarningText;
    public static String MisraCMacro_Generic_ErrorText;
    public static String OptionCommandMacro_Generic_ErrorText;
    public static String OptionValueMacro_Generic_ErrorText;
    public static String PathEnvironmentVariable_InvalidLocation_ErrorText;
    public static String PathEnvironmentVariable_SdkNotInstalled_ErrorText;
    public static String SdkBasedExternalScannerInfoProvider_IncludePathGeneric_ErrorText;
    public static String SdkBasedExternalScannerInfoProvider_IncludePathNoSdk_ErrorText;
    public static String SdkBasedExternalScannerInfoProvider_SymbolsGeneric_ErrorText;
    public static String SdkBasedExternalScannerInfoProvider_SymbolsNoSdk_ErrorText;
    public static String SdkBasedExternalSettingsProvider_NoIncludeGeneric_ErrorText;
    public static String SdkBasedExternalSettingsProvider_NoIncludeNoSdkAvailable_ErrorText;
    public static String SdkBasedExternalSettingsProvider_NoLibraryGeneric_ErrorText;
    public static String SdkBasedExternalSettingsProvider_NoLibraryNoSdkAvailable_ErrorText;
    public static String SdkBasedExternalSettingsProvider_NoSymbolsGeneric_ErrorText;
    public static String SdkBasedExternalSettingsProvider_NoSymbolsNoSdkAvailable_ErrorText;
    public static String SdkLocationMacro_CannotResolveLocation_ErrorText;
    public static String SdkLocationMacro_InvalidLocation_ErrorText;
    public static String SdkLocationMacro_NoProviderRegistered_ErrorText;
    public static String SdkToolchainInfo_CannotRetireveToolchain_ErrorText;
    public static String SdkToolchainInfo_CannotRetrieveSdk_ErrorText;
    public static String SdkToolchainInfo_NoSdkFound_ErrorText;
    public static String ToolchainInfo_CannotReadToolVersions_ErrorText;
    public static String ToolchainInfo_FatalCompilerError_ErrorText;
    public static String ToolchainInfo_GenericCompilerError_ErrorText;

    static
    {
        // Runs once during class initialization, so every field that has a key is populated before
        // any caller can read it.
        NLS.initializeMessages(BUNDLE_NAME, MessagesGenericToolchain.class);
    }

    /**
     * Only the static fields are used, so no instances are created.
     */
    private MessagesGenericToolchain()
    {
    }
}
