package com.sellazo.ide.debugger.kernel.sdk;

import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.session.CSpyException;
import com.sellazo.ide.debugger.kernel.session.ICSpySession;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

/**
 * An SDK provider that can also debug: it is registered with the {@code debuggerprovider} element
 * of the {@code com.sellazo.debuggerprovider} extension point and then replaces the SDK provider
 * of the same target and version in the SDK registry. A C-SPY launch asks it, in this order, to
 * adjust the launch configuration, where the C-SPY kernel and the driver stage are, and to prepare
 * the session before the executable is loaded.
 */
public interface IDebuggerSdkProvider extends ISdkProvider {

	/**
	 * @return the folder of the target's C-SPY drivers (its bin folder holds the libraries)
	 */
	File getDebuggerTargetLocation() throws MissingComponentException;

	/**
	 * @return the configurations offered in the debugger settings, the first being the default
	 */
	List<CSpyConfiguration> getDefaultDebuggerConfigurations();

	/**
	 * Adapts the launch configuration to the project (toolchain options, device) before a launch.
	 * 
	 * @return true if the launch can go on
	 */
	boolean adjustLaunchConfiguration(ILaunchConfigurationWorkingCopy launchConfig) throws CoreException;

	/**
	 * Runs in the open session before the executable is loaded (macros, flash download).
	 * 
	 * @return true if something was done
	 */
	boolean preLoadModule(ICSpySession session) throws CSpyException;

	/**
	 * @return the id of the launch delegate that debugs this provider's projects
	 */
	String getLaunchDelegateId();

	/**
	 * @return the version the launch tabs store in a launch configuration they write
	 */
	String getLaunchConfigurationVersion();

	/**
	 * @return false if the launch configuration was written for another version
	 */
	boolean validateLaunchConfiguration(ILaunchConfiguration config) throws CoreException;
}
