package com.sellazo.ide.debugger.kernel.ui.config;

import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;

import java.util.List;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.widgets.Composite;

/**
 * A C-SPY configuration with its own settings page, shown in the debugger settings tab of a launch
 * when the configuration is chosen.
 */
public abstract class CSpyConfigurationUI extends CSpyConfiguration {

	public CSpyConfigurationUI(String type, String processorName, String driverName, List<String> options) {
		super(type, processorName, driverName, options);
	}

	/**
	 * Creates the page's controls.
	 * 
	 * @param parent the composite to create them in
	 * @param host the tab that shows the page
	 * @param device the project's device, or null
	 */
	public abstract void createControl(Composite parent, ICSpyDebuggerConfigurationUIHost host, DeviceInfo device);

	/**
	 * Shows a configuration's options in the page.
	 */
	public abstract void initializeFrom(CSpyConfiguration config, ILaunchConfiguration launch, DeviceInfo device);

	/**
	 * Writes the page's settings into a configuration's options.
	 */
	public abstract void performApply(CSpyConfiguration config, ILaunchConfiguration launch);
}
