/*
 * Starts a C-SPY session for a launch configuration and binds it to the launch. The project's
 * debugger SDK provider first adjusts a working copy of the configuration, from which the C-SPY
 * configuration and the executable are read. The session then starts from the provider's kernel
 * and target locations, is handed to the launch, is prepared by the provider and is given the
 * executable. Failures close the debug log and surface as CoreExceptions.
 */
package com.sellazo.ide.debugger.dsf.launch;

import com.sellazo.cdt.project.utils.SdkProviderUtilities;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.debugger.dsf.console.CSpyDebugConsole;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerSdkProvider;
import com.sellazo.ide.debugger.kernel.session.CSpyException;
import com.sellazo.ide.debugger.kernel.session.CSpyServer;
import com.sellazo.ide.debugger.kernel.session.ICSpySession;

import java.io.File;
import java.io.PrintStream;
import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;

/**
 * Debugs a project with C-SPY. The project's debugger SDK provider adapts a copy of the launch
 * configuration, then a C-SPY session starts with the adapted configuration, the provider prepares
 * it (macros, flash download) and the executable is loaded. The session reports to the C-SPY debug
 * log.
 */
public class CSpyLaunchDelegate extends LaunchConfigurationDelegate {

	private static Logger logger = Logger.getLogger(CSpyLaunchDelegate.class);

	private static final String PLUGIN_ID = "com.sellazo.ide.debugger.dsf"; //$NON-NLS-1$

	@Override
	public ILaunch getLaunch(ILaunchConfiguration configuration, String mode) throws CoreException {
		// Returning a CSpyLaunch here is what makes the cast in launch hold for launches this
		// delegate creates.
		return new CSpyLaunch(configuration, mode, null);
	}

	@Override
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
			throws CoreException {
		IDebuggerSdkProvider provider = getDebuggerSdkProvider(configuration);
		ILaunchConfigurationWorkingCopy workingCopy = configuration.getWorkingCopy();
		// A false result from the provider ends the launch quietly, without starting a session or
		// touching the debug log.
		if (!provider.adjustLaunchConfiguration(workingCopy)) {
			return;
		}
		CSpyConfiguration cspyConfig = LaunchUtils.createDebuggerConfigFromLaunch(workingCopy);
		File executable = LaunchUtils.getExecutableFromLaunch(workingCopy);
		logger.trace("Launching " + configuration.getName() + " with " + cspyConfig + " on " + provider);

		// In a workbench this clears and shows the console before the session starts, so the log
		// holds only this session's output.
		PrintStream debugLog = CSpyDebugConsole.getConsole().startDebugLog();
		try {
			ICSpySession session = CSpyServer.startSession(provider.getKernelLocation(), provider.getDebuggerTargetLocation(),
					cspyConfig, debugLog);
			((CSpyLaunch) launch).setSession(session, debugLog);
			// The launch already holds the session here, so if preparing or loading fails, the
			// terminate call below ends the session as well.
			provider.preLoadModule(session);
			session.loadModule(executable);
		} catch (CSpyException e) {
			((CSpyLaunch) launch).terminate();
			debugLog.close();
			// The error text takes the configuration name and the C-SPY message as its two
			// arguments.
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, MessageFormat.format(
					Messages.CSpyLaunchDelegate_SessionFailed_ErrorText, configuration.getName(), e.getMessage()), e));
		} catch (MissingComponentException e) {
			debugLog.close();
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
	}

	/**
	 * @return the SDK provider of the launch's project, which must be able to debug
	 */
	private IDebuggerSdkProvider getDebuggerSdkProvider(ILaunchConfiguration configuration) throws CoreException {
		ISdkProvider provider = SdkProviderUtilities.getSDKProviderForLaunch(configuration);
		// A provider that is null or cannot debug fails the launch with an error naming the
		// configuration.
		if (!(provider instanceof IDebuggerSdkProvider)) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, MessageFormat.format(
					Messages.CSpyLaunchDelegate_NoDebuggerSdkProvider_ErrorText, configuration.getName())));
		}
		return (IDebuggerSdkProvider) provider;
	}
}
