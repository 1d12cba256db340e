/* Stand-in for Eclipse CDT core (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.internal.core;

import org.eclipse.cdt.core.ICDescriptor;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedBuildInfo;
import org.eclipse.core.resources.IProject;

/**
 * The extensions a project uses, kept in its build information and saved with it.
 */
public class CDescriptor implements ICDescriptor {

	private final IProject project;
	private final ManagedBuildInfo info;

	public CDescriptor(IProject project, ManagedBuildInfo info) {
		this.project = project;
		this.info = info;
	}

	@Override
	public void create(String extensionPointId, String id) {
		info.getExtensions().put(extensionPointId, id);
	}

	@Override
	public void remove(String extensionPointId) {
		info.getExtensions().remove(extensionPointId);
	}

	/** Saves the build information; one without a managed project yet is saved with it later. */
	@Override
	public void saveProjectData() {
		ManagedBuildManager.saveBuildInfo(project, true);
	}
}
