/*
 * Publishes the macro sdkLocation, the absolute path of an SDK's top directory. The constructor
 * resolves the SDK provider once from SdkRegistry and fails if none exists, so a constructed macro
 * always holds a provider. The location itself is asked of that provider on each evaluation and
 * checked to exist before its absolute path is returned; subclasses can rename the macro while
 * reusing this lookup.
 */
package com.sellazo.cdt.generic.toolchain.macros;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Macro "sdkLocation": the top directory of the SDK that the registered provider for a target and
 * version gives, e.g. "/opt/ew/arm".
 */
public class SdkLocationMacro implements IBuildMacro {

	/**
	 * Set once in the constructor and never null once construction succeeds.
	 */
	private final ISdkProvider provider;
	private final String sdkName;

	/**
	 * @throws BuildMacroException if no provider is registered for the SDK
	 */
	public SdkLocationMacro(String sdkName, String sdkVersion) throws BuildMacroException {
		this.sdkName = sdkName;
		try {
			// A CoreException from the registry keeps its own status.
			provider = SdkRegistry.getInstance().getProvider(sdkName, sdkVersion);
		} catch (CoreException e) {
			throw new BuildMacroException(e.getStatus());
		}
		// A null provider means nothing is registered for this name and version pair.
		if (provider == null) {
			throw new BuildMacroException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, MessageFormat.format(
					MessagesGenericToolchain.SdkLocationMacro_NoProviderRegistered_ErrorText, sdkName, sdkVersion)));
		}
	}

	@Override
	public String getName() {
		return "sdkLocation";
	}

	/**
	 * @return the directory that {@link #getStringValue()} gives
	 */
	protected File getLocation() throws BuildMacroException {
		File location;
		try {
			// The provider may throw MissingComponentException, which is wrapped with the SDK name
			// in the message.
			location = provider.getSdkLocation();
		} catch (MissingComponentException e) {
			throw new BuildMacroException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, MessageFormat.format(
					MessagesGenericToolchain.SdkLocationMacro_CannotResolveLocation_ErrorText, sdkName), e));
		}
		// A null location and a path that does not exist both fail here, so getStringValue never
		// returns a missing directory; for a null location the message shows null.
		if (location == null || !location.exists()) {
			throw new BuildMacroException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, MessageFormat.format(
					MessagesGenericToolchain.SdkLocationMacro_InvalidLocation_ErrorText, sdkName, location)));
		}
		return location;
	}

	@Override
	public String getStringValue() throws BuildMacroException {
		// getAbsolutePath resolves a relative location against the current working directory.
		return getLocation().getAbsolutePath();
	}

	@Override
	public String[] getStringListValue() {
		return null;
	}

	@Override
	public int getMacroValueType() {
		return IBuildMacro.VALUE_TEXT;
	}

	@Override
	public int getValueType() {
		return IBuildMacro.VALUE_TEXT;
	}
}
