package com.sellazo.cdt.project.utils;

import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;

import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.debug.core.CDebugUtils;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Methods to help working with tool-chains
 *
 */
public class ToolchainUtilities {
	private final static String PLUGIN_ID = "com.sellazo.cdt.project.utils";
	/**
	 * Return true if provided toolchain is a IAR toolchain
	 * 
	 * @param toolchain toolchain to inspect
	 * @return true if the toolchain id contains "iar."
	 */
	public static boolean isIARToolchain(IToolChain toolchain){
		// Substring match, so "iar." anywhere in the id counts.
		return toolchain.getId().contains("iar."); 
	}

	/**
	 * Utility method for getting the ToolChain from a launch configuration
	 * @param config Launch configuration to inspect
	 * @return A ToolChain 
	 * @throws CoreException  
	 */
	public static IToolChain getToolchainFromLaunch(
			ILaunchConfiguration config) throws CoreException {
		ICProject cproj = CDebugUtils.getCProject(config);
		if (cproj == null){
			return null;
		}
		IManagedBuildInfo buildInfo = ManagedBuildManager.getOldStyleBuildInfo(cproj.getProject());
		if (buildInfo == null){
			return null;
		}
		IConfiguration cconfig = buildInfo.getSelectedConfiguration();
		// Falls back to the default configuration when none is selected.
		if (cconfig == null){
			cconfig = buildInfo.getDefaultConfiguration();
		}
		IToolChain toolchain = cconfig.getToolChain();
		return toolchain;
	}
	
	/**
	 * Utility method for getting the value of an IOption from a launch configuration.
	 * 
	 * Supplied option ID must be a superclass ID
	 * @param launch Launch configuration to inspect
	 * @param optionId ID of the option to inspect
	 * @return the option value, or null if the option is not present
	 * @throws CoreException  
	 */
	public static Object getOptionValueFromLaunch(ILaunchConfiguration launch, String optionId) throws CoreException{
		IToolChain toolchain = getToolchainFromLaunch(launch);
		if (toolchain == null){
			throw new IllegalArgumentException("The supplied launch does not link to a valid project");
		}
		
		IOption opt = toolchain.getOptionBySuperClassId(optionId);
		if (opt == null){
			return null;
		}
		return opt.getValue();
	}


	
	public static void storeDeviceInToolchain(DeviceInfo device, IToolChain toolchain,
			IDeviceProvider sdkProvider) {
		String deviceOptionId = sdkProvider.getDeviceOptionId();
		IOption deviceInfoStorage = toolchain.getOptionBySuperClassId(deviceOptionId);
		if (deviceInfoStorage == null){
			LogUtils.logError(PLUGIN_ID, "Device storage option not found: " + deviceOptionId);
			return;
		}
		// Set the option
		try {
			// Write through the option returned here, not the one looked up, because only the
			// returned option is the one that can be set on this toolchain.
			deviceInfoStorage = toolchain.getOptionToSet(deviceInfoStorage, false);
			// Creating path defs
			IPath absolutePath = new Path(device.getMenuFile());
			try {
				IPath stagePath = new Path(sdkProvider.getSdkLocation().getAbsolutePath());
				// Store the menu file path relative to the SDK location
				IPath relativePath = absolutePath.makeRelativeTo(stagePath);
				OptionUtils.setOptionValue(
						deviceInfoStorage,
						relativePath.toPortableString());
			} catch (MissingComponentException e) {
				// Without an SDK location nothing is stored; the error is only logged.
				LogUtils.logError(PLUGIN_ID,
						"Exception while mapping devices to stage", e);
			}
			
		} catch (BuildException e) {
			LogUtils.logError(PLUGIN_ID, 
					"Build exception while storing device info in " + deviceInfoStorage.getId(),
					e);
		}
	}
	
	
	/**
	 * Returns null when the option is empty, the SDK location is missing or the option cannot be
	 * read; only a menu file that fails to parse raises CoreException.
	 */
	public static DeviceInfo getDeviceFromToolchain(IToolChain toolchain,
			IDeviceProvider sdkProvider) throws CoreException {
		// Create a container for the device
		DeviceInfo result = null;
		// Find the option
		String deviceOptionId = sdkProvider.getDeviceOptionId();
		IOption deviceOpt = toolchain.getOptionBySuperClassId(deviceOptionId);
		if (deviceOpt == null) {
			return null;
		}
		// Load the device if the option holds a menu file path, return null
		// otherwise
		try {
			String menuFilePath = deviceOpt.getStringValue();
			// An empty or null value means no device has been stored, so null is returned.
			if (menuFilePath != null && menuFilePath.length() > 0) {
				IPath relativePath = Path.fromPortableString(menuFilePath);
				try {
					IPath sdkPath = new Path(sdkProvider.getSdkLocation()
							.getAbsolutePath());
					// Reverses storeDeviceInToolchain: appending the stored relative path to the
					// SDK location gives the menu file, e.g. /opt/sdk + cfg/a.menu.
					IPath filePath = sdkPath.append(relativePath);
					try {
						// Load the device to its previous state
						result = DeviceInfo.parseMenuFile(filePath.toFile());
					} catch (Exception e) {
						throw new CoreException(new Status(Status.ERROR,
								PLUGIN_ID,
								"Error while restoring device from launch", e));
					}
				} catch (MissingComponentException e) {
					LogUtils.logError(PLUGIN_ID,
							"Exception while mapping devices to stage", e);
				}
			}
		} catch (BuildException e) {
			LogUtils.logError(PLUGIN_ID, e.getLocalizedMessage(), e);
		}
		return result;
	}	
	
}
