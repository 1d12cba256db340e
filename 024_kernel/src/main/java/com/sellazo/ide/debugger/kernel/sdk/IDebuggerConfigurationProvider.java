package com.sellazo.ide.debugger.kernel.sdk;

import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Supplies the default C-SPY configurations of one driver. Registered through the extension point
 * {@code com.sellazo.ide.debugger.kernel.configurationProviders} for a target, e.g. "arm".
 */
public interface IDebuggerConfigurationProvider {

	/**
	 * @return the id, which the provider's configurations carry as their provider id
	 */
	String getId();

	List<CSpyConfiguration> getDefaultConfigurations();

	/**
	 * Adjusts a configuration of this provider for a launch, after the SDK provider has set the
	 * device options.
	 */
	void adjustConfiguration(CSpyConfiguration cspyConfig, DeviceInfo deviceInfo, IDebuggerSdkProvider debuggerProvider,
			IProject project) throws CoreException;
}
