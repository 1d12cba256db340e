package com.sellazo.cdt.generic.toolchain.info;

import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.cdt.generic.toolchain.internal.info.ToolchainInfo;
import com.sellazo.cdt.generic.toolchain.internal.info.ToolchainInfo2;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import java.io.File;
import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;

/**
 * Factory class for creating an IToolchainInfo object.
 * 
 */
public class SdkToolchainInfo {

    private static final Logger logger = Logger.getLogger(SdkToolchainInfo.class);
	/**
	 * Only one toolchain info is cached, keyed by currentPath. Asking for a different path
	 * discards it.
	 */
	private static volatile IToolchainInfo tInfo = null;
    private static String currentPath = null;

    /**
     * Returns an instance of an object that implements IToolchainInfo for the registered SDK provider.
     * The object is created on the first invocation. If the toolchain path is the same as for the existing
     * object, it is returned, otherwise a new one is created.
     * 
     * @param sdkName
     *            Name of the SDK.
     * @return The IToolchainInfo object.
     * @throws UnsupportedToolchainException
     *             If the tool chain isn't supported, e.g. isn't found.
     * @throws ToolchainNotWorkingException
     */
    public static synchronized IToolchainInfo getInfo(String sdkName, String sdkVersion, String versionNumberRegexp)
                    throws UnsupportedToolchainException, ToolchainNotWorkingException {

        // A failed lookup and a missing provider raise different exceptions.
        // UnsupportedToolchainException is a subclass, so callers that catch
        // ToolchainNotWorkingException receive both.
        ISdkProvider newProvider;
        try {
            newProvider = SdkRegistry.getInstance().getProvider( sdkName, sdkVersion );
        } catch( CoreException e1 ) {
            String msg = MessageFormat.format( MessagesGenericToolchain.SdkToolchainInfo_CannotRetrieveSdk_ErrorText,
                    sdkName );
            LogUtils.logError( "com.sellazo.cdt.generic.toolchain", msg ); //$NON-NLS-1$
            throw new ToolchainNotWorkingException( msg, e1 );
        }
        if( newProvider == null ) {
            String msg = MessageFormat.format( MessagesGenericToolchain.SdkToolchainInfo_NoSdkFound_ErrorText, sdkName );
            LogUtils.logError( "com.sellazo.cdt.generic.toolchain", msg ); //$NON-NLS-1$
            throw new UnsupportedToolchainException( msg );
        }

        return getInfo( newProvider, versionNumberRegexp );
    }
    
    public static synchronized IToolchainInfo getInfo(ISdkProvider provider, String versionNumberRegexp)
                    throws UnsupportedToolchainException, ToolchainNotWorkingException {
        
        String compilerName = provider.getCompilerName();
        String assemblerName = provider.getAssemblerName();
        String linkerName = provider.getLinkerName();
        File newSdkLocation;
        try {
            newSdkLocation = provider.getSdkLocation();
        } catch( MissingComponentException e ) {
            throw new ToolchainNotWorkingException( MessagesGenericToolchain.SdkToolchainInfo_CannotRetireveToolchain_ErrorText, e );
        }
        if( newSdkLocation == null ) {
            throw new ToolchainNotWorkingException( MessagesGenericToolchain.SdkToolchainInfo_CannotRetireveToolchain_ErrorText, (Exception) null );
        }
        // Example: an SDK at "/opt/sdk" gives the toolchain path "/opt/sdk/bin".
        String toolchainPath = newSdkLocation.getAbsolutePath() + File.separator + "bin"; //$NON-NLS-1$
        IToolchainInfo info = getInfo( toolchainPath, compilerName, assemblerName, linkerName, versionNumberRegexp, 
                        provider.supportsNoCodeGenerationMode());
        return info;
    }    

    /**
     * Returns an instance of an object that implements IToolchainInfo. Given the path to the tool chain, creates the
     * appropriate object on the first invocation. If the inputToolchainPath is the same as for the existing object, it
     * is returned, otherwise a new one is created.
     * 
     * @param toolchainPath
     *            The input path to the tool chain executables.
     * @param inputCompilerName
     *            The compiler tool name.
     * @param inputAssemblerName
     *            The assembler tool name.
     * @param inputLinkerName
     *            The linker tool name.
     * @param versionNumberRegexp
     *            RegExp for version numbers
     * 
     * @return The IToolchainInfo object.
     * 
     * @throws UnsupportedToolchainException
     *             If the tool chain isn't supported, e.g. isn't found.
     * @throws ToolchainNotWorkingException
     */
    @Deprecated
    public static IToolchainInfo getInfo( String toolchainPath, String inputCompilerName, String inputAssemblerName,
            String inputLinkerName, String versionNumberRegexp )
            throws UnsupportedToolchainException, ToolchainNotWorkingException {
        // This deprecated form always disables no-code-generation mode.
        return getInfo(toolchainPath, inputCompilerName, inputAssemblerName, inputLinkerName, versionNumberRegexp, false);
    }

    public static synchronized IToolchainInfo getInfo( String toolchainPath, String inputCompilerName, String inputAssemblerName,
                String inputLinkerName, String versionNumberRegexp, boolean useNCGMode)
                                throws UnsupportedToolchainException, ToolchainNotWorkingException {

        // currentPath starts as null, so the first call always creates an instance. Later calls
        // with an equal path reuse it.
        if( !toolchainPath.equals(currentPath) )
            tInfo = null;

        if( tInfo == null ) {
            IToolchainInfo info;
            // The implementation depends on the host OS
            if( OSUtils.getHostOS() == OS.Windows ) {
                info = new ToolchainInfo2( toolchainPath, inputCompilerName, inputAssemblerName, inputLinkerName );
            } else {

                info = new ToolchainInfo( toolchainPath, inputCompilerName, inputAssemblerName, inputLinkerName,
                        versionNumberRegexp );
            }
            logger.info( "Using toolchain at " + toolchainPath + ", version " + info.getCompilerVersion() ); //$NON-NLS-1$ //$NON-NLS-2$

            tInfo = info;
        }
        currentPath = toolchainPath;
        // The mode is set on the shared instance on every call, so the latest caller's mode
        // applies to everyone holding that instance.
        tInfo.useNCGOption(useNCGMode);

        return tInfo;
    }
}
