/*
 * Resolves and edits toolchain data for CDT managed-build projects: it finds the toolchain of the
 * build configuration a launch targets, reads its options, stores and restores a device selection,
 * tests the build type and decides whether a resource sits in a project using an IAR toolchain.
 * getToolchainFromLaunch takes the configuration ID from the launch, or in auto mode from
 * getBuildConfigByProgramPath, and falls back to the active configuration;
 * getOptionValueFromLaunch builds on it. storeDeviceInToolchain and getDeviceFromToolchain are
 * inverses: one writes the device menu file path relative to the SDK location, the other appends
 * it back and parses the file. isIARResource uses isIARToolchain and caches its answer per
 * resource through cacheIarProperty.
 */
package com.sellazo.cdt.project.utils;

import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.devices.DeviceConfigFileException;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;

import org.apache.log4j.Logger;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICOutputEntry;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.extension.CBuildData;
import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.cdt.core.settings.model.util.CDataUtil;
import org.eclipse.cdt.debug.core.CDebugUtils;
import org.eclipse.cdt.debug.core.ICDTLaunchConfigurationConstants;
import org.eclipse.cdt.internal.core.resources.ResourceLookup;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildProperty;
import org.eclipse.cdt.managedbuilder.buildproperties.IBuildPropertyManager;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Toolchain helper methods.
 */
public class ToolchainUtilities {

	private static Logger logger = Logger.getLogger(ToolchainUtilities.class);
	
	/**
	 * Launch attribute that, when true, makes the build configuration come from the program path
	 * rather than from the stored configuration ID.
	 */
	private final static String ATTR_PROJECT_BUILD_CONFIG_AUTO = "org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_AUTO_ATTR";

	/**
	 * Plain substring test on the ID, so an ID such as "x.iar.arm" matches; the toolchain must be
	 * non-null because getId is called on it directly.
	 */
	public static boolean isIARToolchain(IToolChain toolchain) {
		return toolchain.getId().contains("iar.");
	}

	/**
	 * Picks a configuration ID from the launch, then looks it up among the managed build
	 * configurations; any step that finds nothing ends in a CoreException rather than a null
	 * return.
	 */
	public static IToolChain getToolchainFromLaunch(ILaunchConfiguration config) throws CoreException {

		String buildConfigID = null;
		
		ICProject cproj = CDebugUtils.getCProject(config);
		if (cproj == null) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.sellazo.cdt.project.utils", "Cannot determine a project from launch: "
							+ config.getName()));
		}
		ICProjectDescription projDes = CoreModel.getDefault().getProjectDescription(cproj.getProject(), false);
		
		// determine the build configuration from the launch settings
		if (config.getAttribute(ATTR_PROJECT_BUILD_CONFIG_AUTO, false)) {
			String programPath = config.getAttribute(ICDTLaunchConfigurationConstants.ATTR_PROGRAM_NAME, "");
			ICConfigurationDescription buildConfig = getBuildConfigByProgramPath(cproj.getProject(), programPath);
			if (buildConfig != null) {
				buildConfigID = buildConfig.getId();
			}
		} else {
			buildConfigID = config.getAttribute(ICDTLaunchConfigurationConstants.ATTR_PROJECT_BUILD_CONFIG_ID, "");
		}
		
		// An empty explicit ID or a failed auto lookup both end here; the active configuration is
		// used only when a project description exists.
		if ((buildConfigID == null || buildConfigID.length() == 0)) {
			if (projDes != null) {
				buildConfigID = projDes.getActiveConfiguration().getId();
			} else {
				throw new CoreException(new Status(IStatus.ERROR,
						"com.sellazo.cdt.project.utils", "Cannot determine a build configuration from launch: "
								+ config.getName()));
			}
		}
		
		IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(cproj.getProject());
		if (buildInfo == null) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.sellazo.cdt.project.utils", "Cannot determine a build configuration with id: "
							+ buildConfigID));
		}
		
		// IDs are compared exactly; the loop returns the first configuration with the ID, and
		// reaching the end means the ID was stale or unknown.
		for (IConfiguration cconfig : buildInfo.getManagedProject().getConfigurations()) {
			if (cconfig.getId().equals(buildConfigID)) {
				return cconfig.getToolChain();
			}
		}
		
		throw new CoreException(new Status(IStatus.ERROR,
				"com.sellazo.cdt.project.utils", "Cannot determine a build configuration with id: "
						+ buildConfigID));
	}

	/**
	 * Returns the single configuration whose output directory contains the program file, or null
	 * when inputs or project data are missing, nothing matches, or two different configurations
	 * match.
	 */
	private static ICConfigurationDescription getBuildConfigByProgramPath(IProject project, String programPath) {
		if (project == null || programPath == null) {
			return null;
		}
		ICProjectDescription projectDesc = CoreModel.getDefault().getProjectDescription(project, false);
		if (projectDesc == null) {
			return null;
		}
		
		// A relative program path is taken against the project location, so "Debug/app.elf"
		// becomes the project location plus Debug/app.elf.
		IPath path = new Path(programPath);
		if (!path.isAbsolute()) {
			IPath projLocation = project.getLocation();
			if (projLocation == null) {
				return null;
			}
			path = projLocation.append(path);
		}
		
		// One file system location can map to several workspace files, and each of them is checked
		// against every output directory.
		IFile[] files = ResourceLookup.findFilesForLocation(path);
		
		ICConfigurationDescription buildConfig = null; // return value
		
		configuration_loop :
		for (ICConfigurationDescription cfgDes : projectDesc.getConfigurations()) {
			CConfigurationData cfgData = cfgDes.getConfigurationData();
			if (cfgData == null) {
				continue;
			}
			CBuildData buildData = cfgData.getBuildData();
			if (buildData == null) {
				continue;
			}
			for (ICOutputEntry dir : buildData.getOutputDirectories()) {
				ICOutputEntry absoluteDir = CDataUtil.makeAbsolute(project, dir);
				if (absoluteDir == null) {
					continue;
				}
				IPath dirLocation = absoluteDir.getLocation();
				if (dirLocation == null) {
					continue;
				}
				for (IFile file : files) {
					if (dirLocation.isPrefixOf(file.getLocation())) {
						// The same configuration matching again through another directory or file
						// is not a conflict; only a second, different configuration clears the
						// result and stops all scanning.
						if (buildConfig != null && buildConfig != cfgDes) {
							// 2 configurations recognized as launch build config -> do nothing
							buildConfig = null;
							break configuration_loop;
						}
						buildConfig = cfgDes;
					}
				}
			}
		}
		return buildConfig;
	}
	
	/**
	 * Returns the option's raw value, or null when the toolchain has no option derived from
	 * optionId; failures to resolve the toolchain propagate as CoreException.
	 */
	public static Object getOptionValueFromLaunch(ILaunchConfiguration launch, String optionId) throws CoreException {
		IToolChain toolchain = getToolchainFromLaunch(launch);
		if (toolchain == null) {
			throw new IllegalArgumentException(
					"The supplied launch does not link to a valid project");
		}
		// May be null if the option does not exist.
		IOption opt = toolchain.getOptionBySuperClassId(optionId);
		if (opt == null) return null;
		
		return opt.getValue();				
	}

	/**
	 * Stores the device as its menu file path relative to the SDK location, in portable form. A
	 * missing option throws, while a missing SDK or a build error is only logged and leaves the
	 * option unchanged.
	 */
	public static void storeDeviceInToolchain(DeviceInfo device, IToolChain toolchain, IDeviceProvider sdkProvider) throws CoreException {

		String deviceOptionId = sdkProvider.getDeviceOptionId();
		
		IOption deviceInfoStorage = toolchain
				.getOptionBySuperClassId(deviceOptionId);
		
		if (deviceInfoStorage == null) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.sellazo.cdt.project.utils",
					"Device storage option not found for configuration "
							+ toolchain.getParent(), new BuildException(
							"Option not found: " + deviceOptionId)));
		} else {
			try {
				// The value is written to the option instance returned here, not to the one found
				// by superclass ID, so the write lands in this toolchain.
				deviceInfoStorage = toolchain.getOptionToSet(deviceInfoStorage, false);
				Path absolutePath = new Path(device.getMenuFile());
				try {
					Path stagePath = new Path(sdkProvider.getSdkLocation().getAbsolutePath());
					// For a menu file /sdk/devices/a.menu and SDK /sdk the stored value is
					// "devices/a.menu"; a file outside the SDK yields a path starting with "..".
					IPath relativePath = absolutePath.makeRelativeTo(stagePath);

					OptionUtils.setOptionValue(deviceInfoStorage, relativePath
							.toPortableString());

				} catch (MissingComponentException e) {
					LogUtils.logError("com.sellazo.cdt.project.utils", "Exception while mapping devices to stage", e);
				}
			} catch (BuildException e) {
				LogUtils.logError("com.sellazo.cdt.project.utils", "Build exception while storing device info in "
						+ deviceInfoStorage.getId(), e);
			}
		}
	}

	/**
	 * Returns null when the option is missing or empty, when the SDK location is unavailable or
	 * when reading the option fails, the last two being logged; only a failure to parse the menu
	 * file is thrown.
	 */
	public static DeviceInfo getDeviceFromToolchain(IToolChain toolchain, IDeviceProvider sdkProvider) throws DeviceConfigFileException {
		DeviceInfo result = null;

		String deviceOptionId = sdkProvider.getDeviceOptionId();
		
		IOption deviceOpt = toolchain.getOptionBySuperClassId(deviceOptionId);
		if (deviceOpt == null) {
			return result;
		}
		
		try {
			String menuFilePath = deviceOpt.getStringValue();

			if (menuFilePath != null && menuFilePath.length() > 0) {
				// Portable form matches what storeDeviceInToolchain wrote, so the stored path
				// round-trips across platforms.
				IPath relativePath = Path.fromPortableString(menuFilePath);
				IPath filePath;
				try {
					IPath sdkPath = new Path(sdkProvider.getSdkLocation().getAbsolutePath());
					filePath = sdkPath.append(relativePath);
					try {
						// Any parse failure is wrapped, giving callers one checked exception type
						// for an unreadable menu file.
						result = DeviceInfo.parseMenuFile(filePath.toFile());
					} catch (Exception e) {
						throw new DeviceConfigFileException(
								"Error while restoring device from launch", e);
					}
				} catch (MissingComponentException e) {
					LogUtils.logError("com.sellazo.cdt.project.utils", "Exception while mapping devices to stage", e);
				}
			}
		} catch (BuildException e) {
			LogUtils.logError("com.sellazo.cdt.project.utils", e.getLocalizedMessage(), e);
		}
		
		return result;
	}
	
	
	/**
	 * Returns true if the given configuration is a release configuration.
	 * 
	 * A configuration is considered a release configuration if the property 
	 * org.eclipse.cdt.build.core.buildType has the value org.eclipse.cdt.build.core.buildType.release.
	 * 
	 * @param config the configuration to check
	 * @return true for a release configuration
	 */
	public static boolean isReleaseConfiguration(IConfiguration config) {
		// A configuration without a build type property yields null here and is therefore not
		// treated as release.
		IBuildProperty prop = config.getBuildProperties().getProperty(IBuildPropertyManager.BUILD_TYPE_PROPERTY_ID);
		
		boolean isReleaseConfig = prop != null && prop.getValue().getId().equals(IBuildPropertyManager.BUILD_TYPE_PROPERTY_RELEASE); 
		
		return isReleaseConfig;
	}
	
	
	/**
	 * Session properties live only for the current workspace session, so the cached answer is
	 * recomputed after a restart.
	 */
	private static final QualifiedName cachedPropertyKey = new QualifiedName(
			"com.sellazo.cdt.project.utils", "isIarResource");
	
	/// Returns true if the given resource
	/// 1) is located within a CDT project and
	/// 2) that project has a configuration which uses an IAR toolchain.
	/// The result is cached as a session property of the resource.
	public static boolean isIARResource(IResource resource) {
		Boolean cachedValue = null;
		// Nonexistent resources answer false without caching, so the check reruns once the
		// resource exists.
		if (!resource.exists()) {
			return false;
		}
		
		try {
			cachedValue = (Boolean) resource.getSessionProperty(cachedPropertyKey);
		} catch (CoreException e) {
			logger.error("Cannot retrieve cached value of property isIarResource",e);
		}

	
		// A failed cache read was only logged, leaving cachedValue null, so the answer is
		// recomputed rather than lost.
		if (cachedValue != null) {
			return cachedValue.booleanValue();
		}
		
		// Property was not set so far, compute.
		
		IProject project = resource.getProject();
		// An absent or inaccessible project answers false without caching, so a later call, for
		// example after the project opens, computes again.
		if (project == null || !project.isAccessible()) {
			return false;
		}

		if (project.isAccessible()) {

			try {
				// A C or C++ nature lets the check continue; any other project is cached as false.
				if (project.hasNature("org.eclipse.cdt.core.cnature")
						|| project.hasNature("org.eclipse.cdt.core.ccnature")) {

				} else {
					if (logger.isTraceEnabled()) {
						logger.trace("isIARResource() = false for '"
								+ resource.getName() + "': containing project "
								+ project.getName() + " is not a CDT project");
					}
					cacheIarProperty(resource, false);
					return false;
				}
			} catch (CoreException e) {
				LogUtils.logError("com.sellazo.cdt.project.utils",
						"Cannot determine project nature for "
								+ project.getName(), e);
				// A nature lookup failure is not cached, so the next call retries.
				return false;
			}

			// Determine if this is an IAR project
			IManagedBuildInfo buildInfo = ManagedBuildManager
					.getBuildInfo(project);
			// Without managed build info the answer is false and uncached.
			if (buildInfo == null) {
				return false;
			}

			boolean isIARProject = false;
			// One configuration with an IAR toolchain is enough to classify the whole project, and
			// every resource in it, as IAR.
			for (IConfiguration cfg : buildInfo.getManagedProject()
					.getConfigurations())

			{
				if (cfg.getToolChain() != null
						&& isIARToolchain(cfg.getToolChain())) {
					isIARProject = true;
					break;
				}
			}

			if (!isIARProject) {
				if (logger.isTraceEnabled()) {
					logger.trace("isIARResource()=false for '"
							+ resource.getName()
							+ "'. The containing project does not use an IAR toolchain.");
				}
				cacheIarProperty(resource, false);
				return false;
			}

			// Caching happens on the queried resource only; other resources in the same project
			// compute and cache their own value.
			cacheIarProperty(resource, true);
			return true;
		} else {
			LogUtils.logError("com.sellazo.cdt.project.utils",
					"Resource not accessible in project " + project.getName());
			return false;
		}
	}

	/**
	 * Caching is best effort: a failed write is logged, and callers still return the computed
	 * value.
	 */
	private static void cacheIarProperty(IResource resource,
			Boolean value) {
		try {
			resource.setSessionProperty(cachedPropertyKey, value);
		} catch (CoreException e) {
			logger.error("Cannot set cached value of property isIarResource",e);
		}

	}
	
	
	
}
