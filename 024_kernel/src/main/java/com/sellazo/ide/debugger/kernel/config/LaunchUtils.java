package com.sellazo.ide.debugger.kernel.config;

import com.sellazo.ide.debugger.kernel.sdk.CSpyConfigurationUtils;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerConfigurationProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.debug.core.ICDTLaunchConfigurationConstants;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

/**
 * Reads and writes the C-SPY parts of a launch configuration: the C-SPY configuration, the
 * version of the tabs that wrote it, and the project and program that CDT's attributes name.
 */
public class LaunchUtils {

	private static final String PLUGIN_ID = "com.sellazo.ide.debugger.kernel"; //$NON-NLS-1$

	private static final String ATTR_PREFIX = PLUGIN_ID + ".cspyConfig."; //$NON-NLS-1$
	public static final String ATTR_CONFIG_TYPE = ATTR_PREFIX + "type"; //$NON-NLS-1$
	public static final String ATTR_PROCESSOR = ATTR_PREFIX + "processor"; //$NON-NLS-1$
	public static final String ATTR_DRIVER = ATTR_PREFIX + "driver"; //$NON-NLS-1$
	public static final String ATTR_OPTIONS = ATTR_PREFIX + "options"; //$NON-NLS-1$
	public static final String ATTR_INTERNAL_OPTIONS = ATTR_PREFIX + "internalOptions"; //$NON-NLS-1$
	public static final String ATTR_PROVIDER_ID = ATTR_PREFIX + "providerId"; //$NON-NLS-1$
	/** The version of the launch tabs that wrote the launch configuration. */
	public static final String ATTR_VERSION = PLUGIN_ID + ".version"; //$NON-NLS-1$

	/**
	 * @return the program of the launch, relative names taken from the project folder, or null if
	 *         the launch names none
	 */
	public static File getExecutableFromLaunch(ILaunchConfiguration launch) throws CoreException {
		String program = launch.getAttribute(ICDTLaunchConfigurationConstants.ATTR_PROGRAM_NAME, ""); //$NON-NLS-1$
		if (program.length() == 0) {
			return null;
		}
		File executable = new File(program);
		if (!executable.isAbsolute()) {
			IPath location = getProjectFromLaunch(launch).getLocation();
			if (location != null) {
				executable = new File(location.toFile(), program);
			}
		}
		return executable;
	}

	/**
	 * @return the project the launch names (it may not exist)
	 * @throws CoreException if the launch names no project
	 */
	public static IProject getProjectFromLaunch(ILaunchConfiguration launch) throws CoreException {
		String name = launch.getAttribute(ICDTLaunchConfigurationConstants.ATTR_PROJECT_NAME, ""); //$NON-NLS-1$
		if (name.length() == 0) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "The launch configuration " + launch.getName()
					+ " does not name a project"));
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/**
	 * @return a new configuration read from the launch, or null if the launch holds none
	 */
	public static CSpyConfiguration createDebuggerConfigFromLaunch(ILaunchConfiguration launch) throws CoreException {
		String type = launch.getAttribute(ATTR_CONFIG_TYPE, (String) null);
		if (type == null) {
			return null;
		}
		CSpyConfiguration config = new CSpyConfiguration(type, launch.getAttribute(ATTR_PROCESSOR, ""), //$NON-NLS-1$
				launch.getAttribute(ATTR_DRIVER, ""), launch.getAttribute(ATTR_OPTIONS, new ArrayList<String>())); //$NON-NLS-1$
		for (Map.Entry<String, String> option : launch.getAttribute(ATTR_INTERNAL_OPTIONS, new HashMap<String, String>())
				.entrySet()) {
			config.setInternalOption(option.getKey(), option.getValue());
		}
		config.setConfigurationProviderId(launch.getAttribute(ATTR_PROVIDER_ID, (String) null));
		return config;
	}

	/**
	 * Stores a configuration in the launch, replacing the one it held.
	 */
	public static void applyDebuggerConfig(ILaunchConfigurationWorkingCopy launch, CSpyConfiguration config) {
		launch.setAttribute(ATTR_CONFIG_TYPE, config.getType());
		launch.setAttribute(ATTR_PROCESSOR, config.getProcessorName());
		launch.setAttribute(ATTR_DRIVER, config.getDriverName());
		launch.setAttribute(ATTR_OPTIONS, new ArrayList<String>(config.getOptions()));
		launch.setAttribute(ATTR_INTERNAL_OPTIONS, new HashMap<String, String>(config.getInternalOptions()));
		launch.setAttribute(ATTR_PROVIDER_ID, config.getConfigurationProviderId());
	}

	/**
	 * @return the registered provider of the launch's configuration, or null if the launch holds
	 *         no configuration or its provider is not registered
	 */
	public static IDebuggerConfigurationProvider getConfigurationProviderFromLaunch(ILaunchConfiguration launch)
			throws CoreException {
		CSpyConfiguration config = createDebuggerConfigFromLaunch(launch);
		if (config == null || config.getConfigurationProviderId() == null) {
			return null;
		}
		return CSpyConfigurationUtils.getConfigurationProvider(config.getConfigurationProviderId());
	}

	/**
	 * @return the version stored by the launch tabs, or null for a launch they never wrote
	 */
	public static String getLaunchConfigurationVersion(ILaunchConfiguration launch) throws CoreException {
		return launch.getAttribute(ATTR_VERSION, (String) null);
	}

	public static void setLaunchConfigurationVersion(ILaunchConfigurationWorkingCopy launch, String version) {
		launch.setAttribute(ATTR_VERSION, version);
	}
}
