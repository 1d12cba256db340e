package com.sellazo.cdt.generic.toolchain.options;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.cdt.project.utils.ProjectUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.internal.core.ISettingsChangeListener;
import org.eclipse.cdt.managedbuilder.internal.core.SettingsChangeEvent;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Listens to option changes of the given tools of a toolchain. The built-in symbols and include
 * paths depend on these tools' options, so after a change the project's discovered scanner
 * information is cleared and scanner discovery runs again.
 */
public class ToolchainOptionListener implements ISettingsChangeListener {

	private static Logger logger = Logger.getLogger(ToolchainOptionListener.class);

	/** Matched as a substring of the toolchain id, so derived toolchains count too. */
	private final String toolchainId;

	/** Ids of the tools, matched against a tool and its super-classes. */
	private final List<String> toolIds;

	public ToolchainOptionListener(String toolchainId, String[] toolIds) {
		this.toolchainId = toolchainId;
		this.toolIds = Arrays.asList(toolIds);
	}

	@Override
	public void settingsChanged(SettingsChangeEvent event) {
		final IHoldsOptions holder = event.getHolder();
		if (!(holder instanceof ITool) || !isOneOfTools((ITool)holder)) {
			return;
		}
		final IConfiguration config = ProjectUtils.getConfigurationFromTool((ITool)holder);
		if (config == null || !config.getToolChain().getId().contains(toolchainId)) {
			return;
		}
		final IManagedProject managedProject = config.getManagedProject();
		logger.trace("Options of " + holder.getId() + " changed, discovering scanner information again");
		Job job = new Job(MessagesGenericToolchain.ForceScannerDiscoveryListener_ScannerDiscovery_TaskName) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					ProjectUtils.clearDiscoveredScannerInfo(managedProject);
					ProjectUtils.buildScannerDiscovery((IProject)managedProject.getOwner());
					return Status.OK_STATUS;
				} catch (CoreException e) {
					return new Status(IStatus.ERROR, Activator.PLUGIN_ID,
							MessagesGenericToolchain.ForceScannerDiscoveryListener_Generic_ErrorText, e);
				}
			}
		};
		job.schedule();
	}

	private boolean isOneOfTools(ITool tool) {
		for (ITool t = tool; t != null; t = t.getSuperClass()) {
			if (toolIds.contains(t.getId())) {
				return true;
			}
		}
		return false;
	}
}
