/*
 * Handles the new breakpoint command. It finds the current launch configuration and the breakpoint
 * targets of its debugger, then opens NewBreakpointDialog with them. When there is no launch or no
 * target, it shows an information message instead. A CoreException is rethrown as
 * ExecutionException for the command framework.
 */
package com.sellazo.ide.debugger.dsf.ui.breakpoints;

import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Opens the new breakpoint dialog with the targets of the current launch's debugger.
 */
public class NewBreakpointHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		Shell shell = HandlerUtil.getActiveShell(event);
		// Tries the launch selected in the debug views first, then the newest launch, then the
		// last debug launch.
		ILaunchConfiguration launch = BreakpointTargets.getCurrentLaunchConfiguration();
		if (launch == null) {
			MessageDialog.openInformation(shell, Messages.NewBreakpointDialog_Title, Messages.NewBreakpointDialog_NoLaunch_Text);
			return null;
		}
		try {
			List<AbstractBreakpointTarget<?>> targets = BreakpointTargets.getTargets(launch);
			// The list is empty when the launch has no C-SPY configuration or no registered target
			// matches its provider's categories; the dialog needs at least one target.
			if (targets.isEmpty()) {
				MessageDialog.openInformation(shell, Messages.NewBreakpointDialog_Title,
						NLS.bind(Messages.NewBreakpointDialog_NoTargets_Text, launch.getName()));
				return null;
			}
			new NewBreakpointDialog(shell, targets).open();
		} catch (CoreException e) {
			throw new ExecutionException(e.getMessage(), e);
		}
		return null;
	}
}
