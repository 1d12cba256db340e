/* Stand-in for Eclipse CDT managed build (internal): CDT's headless build application. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * CDT's headless build (application org.eclipse.cdt.managedbuilder.core.headlessbuild):
 * "-import DIR" imports the project in DIR into the workspace (repeatable), "-build all" or
 * "-build NAME" builds the projects; the build console goes to the standard output, then the
 * problem markers are printed. Exits with 1 if a marker is an error.
 */
public class HeadlessBuilder implements IApplication {

	/** How long to wait for the jobs the build starts (discovery, links to external files). */
	private static final long JOB_WAIT_MILLIS = 60000;

	@Override
	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		List<String> imports = new ArrayList<String>();
		List<String> builds = new ArrayList<String>();
		// Only -import and -build are read here, and -build matches a whole project name or all;
		// CDT's headless builder also takes options such as -importAll, -cleanBuild, -I and -D,
		// and regular expressions for project and configuration names.
		for (int i = 0; i + 1 < args.length; i++) {
			if ("-import".equals(args[i])) {
				imports.add(args[++i]);
			} else if ("-build".equals(args[i])) {
				builds.add(args[++i]);
			}
		}
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription description = workspace.getDescription();
		description.setAutoBuilding(false);
		workspace.setDescription(description);
		NullProgressMonitor monitor = new NullProgressMonitor();
		boolean errors = false;
		try {
			for (String dir : imports) {
				importProject(workspace, new Path(dir).makeAbsolute(), monitor);
			}
			for (IProject project : workspace.getRoot().getProjects()) {
				if (project.isOpen() && (builds.contains("all") || builds.contains(project.getName()))) {
					project.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
				}
			}
		} catch (CoreException e) {
			System.out.println("Error: " + e.getStatus().getMessage());
			errors = true;
		}
		waitForJobs();
		for (IProject project : workspace.getRoot().getProjects()) {
			if (!project.isOpen()) {
				continue;
			}
			for (IMarker marker : project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE)) {
				int severity = marker.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
				errors |= severity == IMarker.SEVERITY_ERROR;
				System.out.println(severityName(severity) + ": " + marker.getResource().getFullPath() + ":"
						+ marker.getAttribute(IMarker.LINE_NUMBER, -1) + ": "
						+ marker.getAttribute(IMarker.MESSAGE, ""));
			}
		}
		workspace.save(true, monitor);
		return errors ? Integer.valueOf(1) : IApplication.EXIT_OK;
	}

	private static void importProject(IWorkspace workspace, IPath dir, NullProgressMonitor monitor)
			throws CoreException {
		IProjectDescription description = workspace.loadProjectDescription(dir.append(IProjectDescription.DESCRIPTION_FILE_NAME));
		IProject project = workspace.getRoot().getProject(description.getName());
		if (!project.exists()) {
			if (workspace.getRoot().getLocation().append(description.getName()).equals(dir)) {
				description.setLocation(null);
			}
			project.create(description, monitor);
		}
		project.open(monitor);
		project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		System.out.println("Imported " + project.getName() + " from " + dir.toOSString());
	}

	private static void waitForJobs() throws InterruptedException {
		long end = System.currentTimeMillis() + JOB_WAIT_MILLIS;
		Thread.sleep(500);
		while (!Job.getJobManager().isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
	}

	private static String severityName(int severity) {
		switch (severity) {
		case IMarker.SEVERITY_ERROR:
			return "Error";
		case IMarker.SEVERITY_WARNING:
			return "Warning";
		default:
			return "Info";
		}
	}

	@Override
	public void stop() {
	}
}
