/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.eclipse.cdt.internal.core.settings.model.CProjectDescriptionManager;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.managedbuilder.internal.core.BuildObject;
import org.eclipse.cdt.managedbuilder.internal.core.BuildSettingsStore;
import org.eclipse.cdt.managedbuilder.internal.core.Builder;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.internal.core.NotificationManager;
import org.eclipse.cdt.managedbuilder.internal.core.Option;
import org.eclipse.cdt.managedbuilder.internal.core.ProjectType;
import org.eclipse.cdt.managedbuilder.internal.core.SettingsChangeEvent;
import org.eclipse.cdt.managedbuilder.internal.core.Tool;
import org.eclipse.cdt.managedbuilder.internal.core.ToolChain;
import org.eclipse.cdt.managedbuilder.internal.dataprovider.BuildConfigurationData;
import org.eclipse.cdt.managedbuilder.internal.macros.BuildMacroProvider;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * The entry to the managed-build model: the definitions read from the plug-ins'
 * org.eclipse.cdt.managedbuilder.core.buildDefinitions extensions, the build information of each
 * project (kept in the project's .cproject file), and the macro and environment providers.
 */
public class ManagedBuildManager {

	public static final String BUILD_DEFINITIONS_EXTENSION_POINT_ID = "org.eclipse.cdt.managedbuilder.core.buildDefinitions";
	public static final String CFG_DATA_PROVIDER_ID = "org.eclipse.cdt.managedbuilder.core.configurationDataProvider";
	public static final String INTERFACE_IDENTITY = "org.eclipse.cdt.managedbuilder.core.ManagedBuildManager";
	/** The version of the build model new projects are marked with. */
	public static final String BUILD_MODEL_VERSION = "4.0.0";

	private static Map<Class<?>, Map<String, BuildObject>> definitions;
	private static final List<ProjectType> projectTypes = new ArrayList<ProjectType>();
	private static final Map<IResource, ManagedBuildInfo> buildInfos = new HashMap<IResource, ManagedBuildInfo>();

	static {
		// As in CDT, the settings of a project that closes are dropped, and loaded again (telling
		// the description listeners) when it is next used.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(event -> {
			synchronized (buildInfos) {
				buildInfos.remove(event.getResource());
			}
		}, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE);
	}
	private static final Random random = new Random();

	/** Reads the build definitions of all plug-ins, once. */
	private static synchronized void loadExtensions() {
		if (definitions != null) {
			return;
		}
		definitions = new HashMap<Class<?>, Map<String, BuildObject>>();
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor(BUILD_DEFINITIONS_EXTENSION_POINT_ID)) {
			switch (element.getName()) {
			case "projectType":
				ProjectType projectType = new ProjectType(element);
				projectTypes.add(projectType);
				addExtensionObject(projectType);
				break;
			case "toolChain":
				addExtensionObject(new ToolChain(null, element));
				break;
			case "tool":
				addExtensionObject(new Tool(null, element));
				break;
			case "builder":
				addExtensionObject(new Builder(element));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Registers a definition under its id.
	 */
	public static void addExtensionObject(BuildObject object) {
		Map<String, BuildObject> byId = definitions.get(object.getClass());
		if (byId == null) {
			byId = new HashMap<String, BuildObject>();
			definitions.put(object.getClass(), byId);
		}
		byId.put(object.getId(), object);
	}

	public static BuildObject getExtensionObject(String id, Class<?> kind) {
		loadExtensions();
		Map<String, BuildObject> byId = definitions.get(kind);
		return byId == null ? null : byId.get(id);
	}

	public static IProjectType[] getDefinedProjectTypes() {
		loadExtensions();
		return projectTypes.toArray(new IProjectType[projectTypes.size()]);
	}

	public static IProjectType getProjectType(String id) {
		return (IProjectType) getExtensionObject(id, ProjectType.class);
	}

	/**
	 * Makes the id of a project element from the id of the element it derives from.
	 *
	 * @return the new id
	 */
	public static String calculateChildId(String superId, String suffix) {
		if (suffix == null) {
			suffix = Integer.toString(random.nextInt(Integer.MAX_VALUE));
		}
		return superId + "." + suffix;
	}

	public static String getIdFromIdAndVersion(String idAndVersion) {
		int index = idAndVersion.lastIndexOf('_');
		if (index > 0 && idAndVersion.substring(index + 1).matches("\\d+(\\.\\d+)*")) {
			return idAndVersion.substring(0, index);
		}
		return idAndVersion;
	}

	/**
	 * Makes new, empty build information for a project and keeps it as the project's.
	 *
	 * @return the build information
	 */
	public static ManagedBuildInfo createBuildInfo(IResource resource) {
		ManagedBuildInfo info = new ManagedBuildInfo(resource);
		synchronized (buildInfos) {
			buildInfos.put(resource, info);
		}
		return info;
	}

	/**
	 * Makes the managed project of a project type in a project's build information.
	 *
	 * @return the managed project
	 */
	public static IManagedProject createManagedProject(IResource resource, IProjectType projectType)
			throws BuildException {
		ManagedBuildInfo info = (ManagedBuildInfo) getBuildInfo(resource);
		if (info == null) {
			throw new BuildException("No build information for " + resource.getName());
		}
		ManagedProject managedProject = new ManagedProject(resource, projectType);
		info.setManagedProject(managedProject);
		return managedProject;
	}

	/**
	 * @return the project's build information, read from its settings file the first time; null if
	 *         it has none
	 */
	public static IManagedBuildInfo getBuildInfo(IResource resource) {
		return getBuildInfo(resource, true);
	}

	public static IManagedBuildInfo getBuildInfo(IResource resource, boolean forceLoad) {
		if (resource == null) {
			return null;
		}
		IProject project = resource.getProject();
		ManagedBuildInfo info;
		synchronized (buildInfos) {
			info = buildInfos.get(project);
			if (info != null || !project.isAccessible()) {
				return info;
			}
			try {
				info = BuildSettingsStore.load(project);
			} catch (CoreException e) {
				log(e.getStatus());
			}
			if (info == null) {
				return null;
			}
			buildInfos.put(project, info);
		}
		CProjectDescriptionManager.getInstance().projectLoaded(project);
		return info;
	}

	public static IManagedBuildInfo getOldStyleBuildInfo(IResource resource) {
		return getBuildInfo(resource);
	}

	/**
	 * Marks a new project with the version of the build model.
	 */
	public static void setNewProjectVersion(IProject project) {
		ManagedBuildInfo info = (ManagedBuildInfo) getBuildInfo(project);
		if (info != null) {
			info.setVersion(BUILD_MODEL_VERSION);
		}
	}

	public static void setDefaultConfiguration(IProject project, IConfiguration configuration) {
		IManagedBuildInfo info = getBuildInfo(project);
		if (info != null) {
			info.setDefaultConfiguration(configuration);
		}
	}

	/**
	 * Writes a project's build settings to its settings file.
	 *
	 * @return true if written
	 */
	public static boolean saveBuildInfo(IProject project, boolean force) {
		ManagedBuildInfo info = (ManagedBuildInfo) getBuildInfo(project);
		if (info == null || info.getManagedProject() == null) {
			return false;
		}
		try {
			BuildSettingsStore.save(info);
			info.setDirty(false);
			return true;
		} catch (CoreException e) {
			log(e.getStatus());
			return false;
		}
	}

	/**
	 * Checks that a project's build information can be used.
	 *
	 * @return OK, or an error if the project has no managed build information
	 */
	public static IStatus initBuildInfoContainer(IResource project) {
		IManagedBuildInfo info = getBuildInfo(project);
		if (info == null || info.getManagedProject() == null) {
			return new Status(IStatus.ERROR, ManagedBuilderCorePlugin.PLUGIN_ID, 1,
					"No managed build information for " + project.getName(), null);
		}
		return Status.OK_STATUS;
	}

	public static IConfiguration getConfigurationForDescription(ICConfigurationDescription cfgDescription) {
		if (cfgDescription == null || !(cfgDescription.getConfigurationData() instanceof BuildConfigurationData)) {
			return null;
		}
		return ((BuildConfigurationData) cfgDescription.getConfigurationData()).getConfiguration();
	}

	public static IPath getBuildLocation(IConfiguration configuration, IBuilder builder) {
		IResource owner = configuration.getOwner();
		if (owner == null || owner.getLocation() == null) {
			return null;
		}
		return owner.getLocation().append(configuration.getName());
	}

	public static IBuildMacroProvider getBuildMacroProvider() {
		return BuildMacroProvider.getDefault();
	}

	public static IOption setOption(IConfiguration configuration, IHoldsOptions holder, IOption option,
			boolean value) throws BuildException {
		return setOptionValue(configuration, holder, option, Boolean.valueOf(value));
	}

	public static IOption setOption(IConfiguration configuration, IHoldsOptions holder, IOption option,
			String value) throws BuildException {
		return setOptionValue(configuration, holder, option, value);
	}

	public static IOption setOption(IConfiguration configuration, IHoldsOptions holder, IOption option,
			String[] value) throws BuildException {
		return setOptionValue(configuration, holder, option, value);
	}

	public static IOption setOption(IResourceInfo resourceInfo, IHoldsOptions holder, IOption option,
			String value) throws BuildException {
		return setOptionValue(resourceInfo.getParent(), holder, option, value);
	}

	/**
	 * Sets the value on the holder's own option, tells its value handler and the subscribers.
	 */
	private static IOption setOptionValue(IConfiguration configuration, IHoldsOptions holder, IOption option,
			Object value) throws BuildException {
		Option target = (Option) holder.getOptionToSet(option, false);
		target.setValue(value);
		target.getValueHandler().handleValue(configuration, holder, target, target.getValueHandlerExtraArgument(),
				IManagedOptionValueHandler.EVENT_APPLY);
		IManagedBuildInfo info = configuration == null ? null : getBuildInfo(configuration.getOwner());
		if (info != null) {
			info.setDirty(true);
		}
		NotificationManager.getInstance().notifyListeners(new SettingsChangeEvent(holder));
		return target;
	}

	/**
	 * Logs a status to the log of the stand-in bundle.
	 */
	public static void log(IStatus status) {
		Platform.getLog(ManagedBuildManager.class).log(status);
	}
}
