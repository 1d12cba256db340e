package com.sellazo.ide.debugger.dsf.ui.launch;

import com.sellazo.cdt.project.utils.SdkProviderUtilities;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.ui.widgets.TextBrowse;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerSdkProvider;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A tab of the C-SPY launch dialog that edits the launch's C-SPY configuration. The tab reads the
 * configuration from the launch (or, for a launch without one, the project's default
 * configuration), shows it with {@link #initializeFrom(CSpyConfiguration)}, and writes it back
 * after {@link #performApply(CSpyConfiguration)}, so that the tabs of a launch each edit their
 * part of one configuration.
 */
public abstract class AbstractCSpyLaunchTab extends AbstractLaunchConfigurationTab {

	private ILaunchConfiguration launchConfiguration;

	/**
	 * Shows the configuration's settings in the tab's controls.
	 */
	public abstract void initializeFrom(CSpyConfiguration config);

	/**
	 * Writes the tab's controls into the configuration.
	 */
	public abstract void performApply(CSpyConfiguration config);

	@Override
	public abstract String getId();

	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
		launchConfiguration = configuration;
		CSpyConfiguration config = getCSpyConfiguration(configuration);
		if (config != null) {
			initializeFrom(config);
		}
	}

	@Override
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		CSpyConfiguration config = getCSpyConfiguration(configuration);
		if (config != null) {
			performApply(config);
			LaunchUtils.applyDebuggerConfig(configuration, config);
		}
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	}

	/**
	 * @return the launch's configuration, else a copy of the project's default configuration, or
	 *         null if the project's SDK cannot debug
	 */
	protected CSpyConfiguration getCSpyConfiguration(ILaunchConfiguration configuration) {
		try {
			CSpyConfiguration config = LaunchUtils.createDebuggerConfigFromLaunch(configuration);
			if (config != null) {
				return config;
			}
		} catch (CoreException e) {
			LogUtils.handleStatus(e.getStatus(), this);
		}
		List<CSpyConfiguration> defaults = getDefaultDebuggerConfigurations(configuration);
		return defaults.isEmpty() ? null : new CSpyConfiguration(defaults.get(0));
	}

	/**
	 * @return the default configurations of the launch's debugger SDK provider; none if the
	 *         project's SDK cannot debug
	 */
	protected List<CSpyConfiguration> getDefaultDebuggerConfigurations(ILaunchConfiguration configuration) {
		ISdkProvider provider = getSdkProvider(configuration);
		if (provider instanceof IDebuggerSdkProvider) {
			return ((IDebuggerSdkProvider) provider).getDefaultDebuggerConfigurations();
		}
		return Collections.emptyList();
	}

	/**
	 * @return the launch configuration the tab was last initialized from
	 */
	public ILaunchConfiguration getLaunchConfiguration() {
		return launchConfiguration;
	}

	/**
	 * @return the SDK provider of the launch's project, or null
	 */
	public ISdkProvider getCurrentSdkProvider() {
		return getSdkProvider(launchConfiguration);
	}

	/**
	 * @return the SDK provider of the launch's project, or null if the launch has no project with
	 *         an SDK
	 */
	protected ISdkProvider getSdkProvider(ILaunchConfiguration configuration) {
		if (configuration == null) {
			return null;
		}
		try {
			return SdkProviderUtilities.getSDKProviderForLaunch(configuration);
		} catch (CoreException e) {
			LogUtils.handleStatus(e.getStatus(), this);
			return null;
		}
	}

	/**
	 * Creates a check box that updates the dialog when it changes.
	 */
	protected Button createCheckbox(Composite parent) {
		return createCheckbox(parent, null);
	}

	/**
	 * Creates a check box.
	 * 
	 * @param listener the listener of the check box; if null, the check box updates the dialog
	 *        when it changes
	 */
	protected Button createCheckbox(Composite parent, SelectionListener listener) {
		Button button = new Button(parent, SWT.CHECK);
		button.setFont(parent.getFont());
		if (listener == null) {
			listener = new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					updateLaunchConfigurationDialog();
				}
			};
		}
		button.addSelectionListener(listener);
		return button;
	}

	/**
	 * Creates a text field with a browse button; the dialog updates when the text changes.
	 */
	protected TextBrowse createTextBrowse(Composite parent) {
		TextBrowse textBrowse = new TextBrowse(parent, SWT.NONE);
		textBrowse.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updateLaunchConfigurationDialog();
			}
		});
		return textBrowse;
	}
}
