/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import java.util.Arrays;

import org.eclipse.cdt.build.core.scannerconfig.ScannerConfigBuilder;
import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The managed-build nature: its project builds with the managed builder and runs scanner
 * discovery.
 */
public class ManagedCProjectNature implements IProjectNature {

	public static final String MNG_NATURE_ID = "org.eclipse.cdt.managedbuilder.core.managedBuildNature";

	private IProject project;

	public static void addManagedNature(IProject project, IProgressMonitor monitor) throws CoreException {
		CProjectNature.addNature(project, MNG_NATURE_ID, monitor);
	}

	/**
	 * Puts the managed builder and the scanner discovery builder in the project's build spec.
	 */
	public static void addManagedBuilder(IProject project, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		boolean changed = false;
		for (String builderId : new String[] { ManagedBuilderCorePlugin.BUILDER_ID, ScannerConfigBuilder.BUILDER_ID }) {
			boolean present = false;
			for (ICommand command : commands) {
				present |= command.getBuilderName().equals(builderId);
			}
			if (!present) {
				ICommand command = description.newCommand();
				command.setBuilderName(builderId);
				// As in CDT, the builders do not run on resource changes.
				command.setBuilding(IncrementalProjectBuilder.AUTO_BUILD, false);
				commands = Arrays.copyOf(commands, commands.length + 1);
				commands[commands.length - 1] = command;
				changed = true;
			}
		}
		if (changed) {
			description.setBuildSpec(commands);
			project.setDescription(description, monitor);
		}
	}

	@Override
	public void configure() throws CoreException {
	}

	@Override
	public void deconfigure() throws CoreException {
	}

	@Override
	public IProject getProject() {
		return project;
	}

	@Override
	public void setProject(IProject project) {
		this.project = project;
	}
}
