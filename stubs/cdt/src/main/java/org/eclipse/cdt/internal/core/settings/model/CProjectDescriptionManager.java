/* Stand-in for Eclipse CDT core project model (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.internal.core.settings.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.cdt.core.settings.model.CProjectDescriptionEvent;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionListener;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionManager;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.core.ManagedCProjectNature;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The project descriptions, as views of the projects' managed build information: a description
 * read from a project lists its configurations; one created new is filled and then applied, which
 * makes its active configuration the default one and saves the project's build settings.
 */
public class CProjectDescriptionManager implements ICProjectDescriptionManager {

	private static final CProjectDescriptionManager INSTANCE = new CProjectDescriptionManager();

	private final Map<ICProjectDescriptionListener, Integer> listeners = new ConcurrentHashMap<ICProjectDescriptionListener, Integer>();

	public static CProjectDescriptionManager getInstance() {
		return INSTANCE;
	}

	@Override
	public ICProjectDescription getProjectDescription(IProject project) {
		return getProjectDescription(project, true);
	}

	@Override
	public ICProjectDescription getProjectDescription(IProject project, boolean write) {
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info == null || info.getManagedProject() == null) {
			return null;
		}
		CProjectDescription description = new CProjectDescription(project);
		for (IConfiguration configuration : info.getManagedProject().getConfigurations()) {
			ICConfigurationDescription cfgDescription = description.addConfiguration((Configuration) configuration);
			if (configuration == info.getDefaultConfiguration()) {
				description.setActiveConfiguration(cfgDescription);
				description.setDefaultSettingConfiguration(cfgDescription);
			}
		}
		return description;
	}

	@Override
	public ICProjectDescription createProjectDescription(IProject project, boolean loadIfExists, boolean creating)
			throws CoreException {
		// The creating flag is ignored here, whereas CDT marks a new description as one whose
		// project is still being created.
		if (loadIfExists) {
			ICProjectDescription existing = getProjectDescription(project, true);
			if (existing != null) {
				return existing;
			}
		}
		return new CProjectDescription(project);
	}

	@Override
	public void setProjectDescription(IProject project, ICProjectDescription des) throws CoreException {
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info == null) {
			throw new CoreException(new Status(IStatus.ERROR,
					"org.eclipse.cdt.stub", "No build information for " + project.getName()));
		}
		notifyListeners(new CProjectDescriptionEvent(CProjectDescriptionEvent.ABOUT_TO_APPLY, des, null));
		ICConfigurationDescription active = des.getActiveConfiguration();
		if (active != null) {
			info.setDefaultConfiguration(ManagedBuildManager.getConfigurationForDescription(active));
		}
		info.setValid(true);
		// A managed project builds with the managed builder and runs scanner discovery.
		ManagedCProjectNature.addManagedNature(project, null);
		ManagedCProjectNature.addManagedBuilder(project, null);
		ManagedBuildManager.saveBuildInfo(project, true);
		notifyListeners(new CProjectDescriptionEvent(CProjectDescriptionEvent.APPLIED, des, null));
	}

	/**
	 * Tells the listeners that a project's description has been read.
	 */
	public void projectLoaded(IProject project) {
		ICProjectDescription description = getProjectDescription(project, false);
		if (description != null) {
			notifyListeners(new CProjectDescriptionEvent(CProjectDescriptionEvent.LOADED, description, null));
		}
	}

	@Override
	public void addCProjectDescriptionListener(ICProjectDescriptionListener listener, int eventTypes) {
		listeners.put(listener, eventTypes);
	}

	@Override
	public void removeCProjectDescriptionListener(ICProjectDescriptionListener listener) {
		listeners.remove(listener);
	}

	private void notifyListeners(CProjectDescriptionEvent event) {
		for (Map.Entry<ICProjectDescriptionListener, Integer> entry : listeners.entrySet()) {
			if ((entry.getValue() & event.getEventType()) != 0) {
				entry.getKey().handleEvent(event);
			}
		}
	}
}
