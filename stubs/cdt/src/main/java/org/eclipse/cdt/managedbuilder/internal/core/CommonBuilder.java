/* Stand-in for Eclipse CDT managed build (internal): the managed builder. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.Map;

import org.eclipse.cdt.core.resources.ACBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.buildmodel.InternalBuilder;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The managed builder (org.eclipse.cdt.managedbuilder.core.genmakebuilder): builds the default
 * configuration of a managed project with the internal builder. As with CDT's default setting, it
 * does not build on resource changes (auto-build).
 */
public class CommonBuilder extends ACBuilder {

	@Override
	protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor) throws CoreException {
		if (kind == AUTO_BUILD) {
			return null;
		}
		IProject project = getProject();
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info == null || info.getDefaultConfiguration() == null) {
			return null;
		}
		new InternalBuilder(project, info.getDefaultConfiguration(), this).build(monitor);
		return null;
	}

	/** Deletes the build folder of the default configuration. */
	@Override
	protected void clean(IProgressMonitor monitor) throws CoreException {
		IProject project = getProject();
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		if (info == null || info.getDefaultConfiguration() == null) {
			return;
		}
		IConfiguration configuration = info.getDefaultConfiguration();
		IFolder buildFolder = project.getFolder(configuration.getName());
		if (buildFolder.exists()) {
			buildFolder.delete(IResource.FORCE, monitor);
		}
		project.deleteMarkers(PROBLEM_MARKER_TYPE, true, IResource.DEPTH_INFINITE);
	}
}
