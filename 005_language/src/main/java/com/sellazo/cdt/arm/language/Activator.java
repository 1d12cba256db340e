/*
 * Ties the plugin's lifecycle to the ARM language-mappings listener. Start records this instance
 * in the static `plugin` and, outside headless builds, schedules a workspace job that creates the
 * listener. Stop clears `plugin` and stops any listener that was created. The job and stop
 * synchronize on the instance, so clearing `plugin` and the job's check of it cannot interleave.
 */
package com.sellazo.cdt.arm.language;

import com.sellazo.cdt.generic.toolchain.project.AbstractLanguageMappingsProjectListener;
import com.sellazo.ide.common.OSUtils;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin
{
	public static final String PLUGIN_ID = "com.sellazo.cdt.arm.language"; //$NON-NLS-1$

	public static final boolean ENABLE_AUTO_LANGUAGE_MAPPINGS = true;

	private static Activator plugin;

	private AbstractLanguageMappingsProjectListener listener;

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		plugin = this;

		if (!OSUtils.isHeadlessBuild())
		{
			// Creation is deferred to a workspace job, so start() returns without waiting; stop()
			// may run before the job does, leaving `listener` null, and the job then creates none.
			WorkspaceJob initializeListenerJob = new WorkspaceJob("Initializing ARM language mappings") //$NON-NLS-1$
			{
				@Override
				public IStatus runInWorkspace(IProgressMonitor monitor)
				{
					synchronized (Activator.this)
					{
						// Stop takes the same lock to clear `plugin`, so this check and the
						// assignment happen together, never partway through a stop.
						if (plugin == Activator.this)
						{
							listener = new ArmLanguageMappingsProjectListener();
						}
					}
					return Status.OK_STATUS;
				}
			};
			initializeListenerJob.schedule();
		}
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		synchronized (this)
		{
			plugin = null;
		}
		super.stop(context);

		// Also null in headless builds, where no job is scheduled.
		if (listener != null)
		{
			listener.stop();
		}
	}

	public static Activator getDefault()
	{
		return plugin;
	}

}
