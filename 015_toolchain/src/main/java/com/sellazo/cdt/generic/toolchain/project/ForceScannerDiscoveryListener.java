/*
 * Schedules a background full build of the scanner configuration builder for each C project whose
 * description has been loaded, so that default include paths and symbols get added. The
 * constructor registers the listener for LOADED events only and passes the project type ids to the
 * superclass. handleEventForProject creates and schedules one job per event and returns at once.
 */
package com.sellazo.cdt.generic.toolchain.project;

import org.apache.log4j.Logger;
import org.eclipse.cdt.build.core.scannerconfig.ScannerConfigBuilder;
import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.settings.model.CProjectDescriptionEvent;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This class listens to the project description manager to get notified when
 * project descriptions are loaded. For such a project a build for builder type
 * "Scanner Discovery" is scheduled to add the default include paths and
 * symbols.
 *
 * @see AbstractCProjectListener
 */
public class ForceScannerDiscoveryListener extends AbstractCProjectListener {

	private static Logger logger = Logger.getLogger(ForceScannerDiscoveryListener.class);

	public ForceScannerDiscoveryListener(String[] projectTypeIds) {
		super(projectTypeIds);
		CCorePlugin.getDefault().getProjectDescriptionManager().addCProjectDescriptionListener(this,
				CProjectDescriptionEvent.LOADED);
	}

	@Override
	public void handleEventForProject(CProjectDescriptionEvent event) throws CoreException {

		final IProject project = event.getProject();

		// The build runs in a job rather than inside the listener call, so the notifying thread
		// does not wait for the builder. The job's status goes to the job framework, not back to
		// this method.
		Job forceDiscoveryJob = new Job("Adding default include paths and symbols") {
			public IStatus run(IProgressMonitor pm) {
				try {
					logger.trace("Forcing scanner discovery build for project " + project);
					pm.beginTask("Adding default include paths and symbols", 10);
					// A job that is cancelled before building returns the cancel status and skips
					// the build. The finally block still calls done.
					if (pm.isCanceled()) {
						return Status.CANCEL_STATUS;
					}
					// All 10 units of work on the monitor are handed to the builder through this
					// sub-monitor.
					SubProgressMonitor subpm = new SubProgressMonitor(pm, 10);
					project.build(IncrementalProjectBuilder.FULL_BUILD,
							ScannerConfigBuilder.BUILDER_ID, null, subpm);
					return new Status(IStatus.OK, "com.sellazo.ide.common", "Done.");

				} catch (CoreException e) {
					// A build failure becomes an ERROR status carrying the exception, instead of
					// being thrown out of the job.
					return new Status(IStatus.ERROR, "com.sellazo.ide.common",
							"An exception occurred ", e);
				} finally {
					pm.done();
				}
			}
		};
		forceDiscoveryJob.schedule();
	}
}
