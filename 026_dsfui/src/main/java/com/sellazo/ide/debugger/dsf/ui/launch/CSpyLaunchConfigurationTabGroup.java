package com.sellazo.ide.debugger.dsf.ui.launch;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * The tab group of the C-SPY launch type. Its tabs come from each target's debugger plug-in,
 * contributed for the target's launch delegate through {@code org.eclipse.debug.ui.launchConfigurationTabs}
 * as subclasses of the C-SPY tabs of this package.
 */
public class CSpyLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {

	/** The id of the tab group, for contributed tabs. */
	public static final String ID = "com.sellazo.ide.debugger.dsf.ui.launchConfigurationTabGroup"; //$NON-NLS-1$

	@Override
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		setTabs(new ILaunchConfigurationTab[0]);
	}
}
