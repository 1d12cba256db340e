/*
 * Contributes the SDK's bin directory to PATH, prepended with the platform path separator, so the
 * build finds the SDK tools before other entries. The provider is looked up by SDK name and
 * version in the SdkRegistry on each getValue call rather than in the constructor, so an SDK
 * registered or located later is still found. Every failure case (no provider, null location,
 * missing component, core exception) is logged and yields an empty string.
 */
package com.sellazo.cdt.generic.toolchain.env;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import java.io.File;
import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.core.runtime.CoreException;

/**
 * Implementation of the IBuildEnvironmentVariable interface for the PATH variable to the toolchain.
 *
 */
public class PathEnvironmentVariable implements IBuildEnvironmentVariable {

    private static final Logger logger = Logger.getLogger(PathEnvironmentVariable.class);

	/**
	 * Returns the registered provider for the SDK.
	 * 
	 * @return the ISdkProvider for the supported SDK
	 * 
	 * @throws CoreException
	 */
    private ISdkProvider getProvider() throws CoreException {
        // Can return null when no provider is registered for this name and version; getValue
        // handles that case.
        return SdkRegistry.getInstance().getProvider( sdkName, sdkVersion );
    }
    
    private final String sdkName;
    private final String sdkVersion;

    /**
     * Constructor.
     * @param sdkName name of the SDK
     * @param sdkVersion version of the SDK
     * 
	 * @throws BuildMacroException
     */
	public PathEnvironmentVariable(String sdkName, String sdkVersion) throws BuildMacroException
	{
        // Only stores the lookup keys; the registry is not consulted until getValue.
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
	}

    /* (non-Javadoc)
     * @see org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariable#getDelimiter()
     */
    @Override
    public String getDelimiter() {
		return File.pathSeparator;
	}

    /* (non-Javadoc)
     * @see org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariable#getName()
     */
    @Override
	public String getName() {
		return "PATH"; //$NON-NLS-1$
	}

    /* (non-Javadoc)
     * @see org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariable#getOperation()
     */
    @Override
	public int getOperation() {
        // Prepending puts the SDK bin directory ahead of existing PATH entries, so its executables
        // win over others with the same name.
        return IBuildEnvironmentVariable.ENVVAR_PREPEND;
	}

    /* (non-Javadoc)
     * @see org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariable#getValue()
     */
    @Override
	public String getValue() {
        try {
            ISdkProvider provider = getProvider();
            if (provider == null) {
                logger.error("Cannot set toolchain path: no providers registered for: " + sdkName + ", " + sdkVersion);
                return "";
            }
            File location = provider.getSdkLocation();
            if (location == null ) {
                // Thrown so the catch below handles it; a null location therefore logs the
                // SDK-not-installed text rather than this message.
                throw new MissingComponentException( 
                        MessageFormat.format( MessagesGenericToolchain.PathEnvironmentVariable_InvalidLocation_ErrorText, 
                                provider.getId(), location ));
            }
            // Example: an SDK located at C:\sdk gives C:\sdk\bin on Windows.
            return location.getAbsolutePath() + File.separator + "bin"; //$NON-NLS-1$
        } catch( MissingComponentException e ) {
            LogUtils.logError("com.sellazo.cdt.generic.toolchain", //$NON-NLS-1$
                    MessageFormat.format(MessagesGenericToolchain.PathEnvironmentVariable_SdkNotInstalled_ErrorText, sdkName ));
            return ""; //$NON-NLS-1$
        } catch( CoreException e ) {
            // Core exceptions are written to the plugin log with their own status instead of a new
            // message.
            Activator.getDefault().getLog().log( e.getStatus() );
            return ""; //$NON-NLS-1$
        }
	}
}
