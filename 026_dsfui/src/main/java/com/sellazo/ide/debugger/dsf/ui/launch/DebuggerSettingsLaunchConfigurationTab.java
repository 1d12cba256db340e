package com.sellazo.ide.debugger.dsf.ui.launch;

import com.sellazo.cdt.project.utils.ToolchainUtilities;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;
import com.sellazo.ide.debugger.kernel.ui.config.CSpyConfigurationUI;
import com.sellazo.ide.debugger.kernel.ui.config.ICSpyDebuggerConfigurationUIHost;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * The debugger settings tab of a C-SPY launch: the choice of the C-SPY configuration among the
 * project's default configurations (the first being the default), and the settings page of the
 * chosen configuration when it has one ({@link CSpyConfigurationUI}).
 */
public class DebuggerSettingsLaunchConfigurationTab extends AbstractCSpyLaunchTab implements
		ICSpyDebuggerConfigurationUIHost {

	/** Identifier of this tab */
	public static final String TAB_ID = "com.sellazo.ide.debugger.dsf.ui.launch.debuggerSettingsTab"; //$NON-NLS-1$

	private Combo driverCombo;
	private Composite settingsArea;
	private List<CSpyConfiguration> configurations = Collections.emptyList();

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		setControl(composite);

		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.DebuggerSettingsTab_Driver_Label);
		driverCombo = new Combo(composite, SWT.READ_ONLY);
		// As wide as the tab, not as the combo's items when the tab was first laid out (none for
		// a launch without a project).
		driverCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		driverCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				showSettings(new CSpyConfiguration(configurations.get(driverCombo.getSelectionIndex())));
				updateLaunchConfigurationDialog();
			}
		});

		settingsArea = new Composite(composite, SWT.NONE);
		settingsArea.setLayout(new GridLayout(1, false));
		settingsArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		List<CSpyConfiguration> defaults = getDefaultDebuggerConfigurations(configuration);
		if (!defaults.isEmpty()) {
			LaunchUtils.applyDebuggerConfig(configuration, new CSpyConfiguration(defaults.get(0)));
		}
	}

	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
		configurations = getDefaultDebuggerConfigurations(configuration);
		driverCombo.removeAll();
		for (CSpyConfiguration config : configurations) {
			driverCombo.add(config.getType());
		}
		super.initializeFrom(configuration);
	}

	@Override
	public void initializeFrom(CSpyConfiguration config) {
		for (int i = 0; i < configurations.size(); i++) {
			if (configurations.get(i).getType().equals(config.getType())) {
				driverCombo.select(i);
				showSettings(config);
				return;
			}
		}
	}

	/**
	 * Shows the settings page of the chosen configuration, initialized from the given one.
	 */
	private void showSettings(CSpyConfiguration config) {
		for (Control child : settingsArea.getChildren()) {
			child.dispose();
		}
		CSpyConfiguration chosen = getChosenConfiguration();
		if (chosen instanceof CSpyConfigurationUI) {
			DeviceInfo device = getDevice();
			((CSpyConfigurationUI) chosen).createControl(settingsArea, this, device);
			((CSpyConfigurationUI) chosen).initializeFrom(config, getLaunchConfiguration(), device);
		}
		settingsArea.layout(true, true);
	}

	/**
	 * @return the default configuration chosen in the combo, or null
	 */
	private CSpyConfiguration getChosenConfiguration() {
		int index = driverCombo.getSelectionIndex();
		return index < 0 ? null : configurations.get(index);
	}

	/**
	 * A configuration of another type than the chosen one is replaced by a copy of the chosen
	 * default.
	 */
	@Override
	protected CSpyConfiguration getCSpyConfiguration(ILaunchConfiguration configuration) {
		CSpyConfiguration config = super.getCSpyConfiguration(configuration);
		CSpyConfiguration chosen = getChosenConfiguration();
		if (chosen != null && (config == null || !config.getType().equals(chosen.getType()))) {
			config = new CSpyConfiguration(chosen);
		}
		return config;
	}

	@Override
	public void performApply(CSpyConfiguration config) {
		CSpyConfiguration chosen = getChosenConfiguration();
		if (chosen instanceof CSpyConfigurationUI) {
			((CSpyConfigurationUI) chosen).performApply(config, getLaunchConfiguration());
		}
	}

	@Override
	public void configParametersChanged() {
		updateLaunchConfigurationDialog();
	}

	/**
	 * @return the device of the launch's project, or null
	 */
	private DeviceInfo getDevice() {
		ISdkProvider provider = getCurrentSdkProvider();
		if (!(provider instanceof IDeviceProvider)) {
			return null;
		}
		try {
			return ToolchainUtilities.getDeviceFromToolchain(ToolchainUtilities.getToolchainFromLaunch(getLaunchConfiguration()),
					(IDeviceProvider) provider);
		} catch (CoreException e) {
			LogUtils.handleStatus(e.getStatus(), this);
			return null;
		}
	}

	@Override
	public String getName() {
		return Messages.DebuggerSettingsTab_TabName;
	}

	@Override
	public String getId() {
		return TAB_ID;
	}
}
