package com.sellazo.cdt.generic.toolchain.project;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.ide.common.LogUtils;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.settings.model.CProjectDescriptionEvent;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionListener;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Base of the listeners to the project description manager that act on the C projects of some
 * managed project types. A subclass adds itself to the description manager for the events it
 * wants; {@link #stop()} removes it.
 */
public abstract class AbstractCProjectListener implements ICProjectDescriptionListener {

	private static Logger logger = Logger.getLogger(AbstractCProjectListener.class);

	private final List<String> projectTypeIds;

	/**
	 * @param projectTypeIds the project types whose projects the listener acts on; a project type
	 *            derived from one of them counts too
	 */
	public AbstractCProjectListener(String[] projectTypeIds) {
		this.projectTypeIds = Arrays.asList(projectTypeIds);
	}

	@Override
	public void handleEvent(CProjectDescriptionEvent event) {
		IProject project = event.getProject();
		try {
			if (isOfProjectType(project)) {
				handleEventForProject(event);
			}
		} catch (CoreException e) {
			LogUtils.logError(Activator.PLUGIN_ID, e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Handles an event about a project of one of the project types.
	 */
	public abstract void handleEventForProject(CProjectDescriptionEvent event) throws CoreException;

	/**
	 * @return true if the project is a managed project of one of the project types
	 */
	protected boolean isOfProjectType(IProject project) {
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info == null || info.getManagedProject() == null) {
			logger.debug(MessageFormat.format(
					MessagesGenericToolchain.AbstractCProjectListener_UnrecognizedProjectFormat_ErrorText, project.getName()));
			return false;
		}
		for (IProjectType type = info.getManagedProject().getProjectType(); type != null; type = type.getSuperClass()) {
			if (projectTypeIds.contains(type.getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the listener from the project description manager.
	 */
	public void stop() {
		CCorePlugin.getDefault().getProjectDescriptionManager().removeCProjectDescriptionListener(this);
	}
}
