/*
 * Builds the Download tab of the launch dialog and moves its state to and from a
 * CSpyConfiguration. createControl must run first: it lays out checkboxes for attaching,
 * verifying, suppressing download and using a flash loader, an indented override checkbox, and a
 * board-file browse field. initializeFrom reads options into the widgets and then recomputes
 * enablement, and performApply writes the widgets back as driver options and internal options.
 * Enablement is chained: the flash loader checkbox gates the override checkbox, which gates the
 * board file field, and a selected attach checkbox disables the flash loader and suppress
 * checkboxes.
 */
package com.sellazo.cdt.arm.debugger.tabs;

import com.sellazo.cdt.arm.debugger.ArmDebuggerSdkProvider;
import com.sellazo.cdt.arm.debugger.MessagesArmDebugger;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.project.utils.ToolchainUtilities;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.common.ui.widgets.TextBrowse;
import com.sellazo.ide.debugger.dsf.ui.launch.AbstractCSpyLaunchTab;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;
import com.sellazo.ide.utils.INIFileContents;

import java.io.IOException;

import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Download tab in the launch dialog
 * 
 */
public class DownloadTab extends AbstractCSpyLaunchTab
{
	/**
	 * Every widget field is assigned in createControl; initializeFrom and performApply dereference
	 * them, so they must not be called before the control exists.
	 */
	private Composite			parentControl;
	private TextBrowse			boardFileText;
	private Button				useFlashLoaderCheck;
	private Button				suppressDownloadCheck;
	private Button				verifyDownloadCheck;
	private Button				overrideDefaultBoardFileCheck;
	private Button				attachCheck;

	/**
	 * Whether the checkbox for attaching to a running target is shown.
	 */
	private static final boolean SHOW_ATTACH_TO_TARGET = true;

	@Override
	public void createControl(Composite parent)
	{
		int defaultHeight = SWT.DEFAULT;

		parentControl = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		parentControl.setLayout(layout);
		// Three columns, but every row sets horizontalSpan to 3, so each widget takes a full row.
		layout.numColumns = 3;
		layout.verticalSpacing = 12;

		// Add Attach To Target checkbox
		{
			GridData gd = new GridData(SWT.DEFAULT, defaultHeight);
			gd.horizontalSpan = 3;
			{
				// No listener is passed here, because its handler touches useFlashLoaderCheck and
				// suppressDownloadCheck, which do not exist yet; the listener is attached at the
				// end of createControl instead.
				attachCheck = createCheckbox(parentControl, null);
				attachCheck.setText("Attach to running target");
				attachCheck.setLayoutData(gd);
				// The checkbox is created and read either way; this constant only controls whether
				// it is shown.
				attachCheck.setVisible(SHOW_ATTACH_TO_TARGET);
			}
		}

		// Add Verify Download checkbox
		{
			GridData gd = new GridData(SWT.DEFAULT, defaultHeight);
			gd.horizontalSpan = 3;
			verifyDownloadCheck = createCheckbox(parentControl);
			verifyDownloadCheck.setText(MessagesArmDebugger.DownloadTab_VerifyDownload_CheckboxName);
			verifyDownloadCheck.setLayoutData(gd);
		}

		// Add Suppress Download checkbox
		{
			GridData gd = new GridData(SWT.DEFAULT, defaultHeight);
			gd.horizontalSpan = 3;
			suppressDownloadCheck = createCheckbox(parentControl);
			suppressDownloadCheck.setText(MessagesArmDebugger.DownloadTab_SuppressDownload_CheckboxName);
			suppressDownloadCheck.setLayoutData(gd);
		}

		// Add Flash Loader checkbox
		{
			GridData gd = new GridData(SWT.DEFAULT, defaultHeight);
			gd.horizontalSpan = 3;
			useFlashLoaderCheck = createCheckbox(parentControl, new SelectionListener()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					Button b = (Button) e.widget;

					// The override checkbox follows the flash loader checkbox, and the board field
					// is enabled only when both are checked; for example, flash loader on and
					// override off leaves the field disabled.
					overrideDefaultBoardFileCheck.setEnabled(b.getSelection());
					if (overrideDefaultBoardFileCheck.isEnabled())
					{
						boardFileText.setEnabled(overrideDefaultBoardFileCheck.getSelection());
					}
					else
					{
						boardFileText.setEnabled(false);
					}
					// Lets the dialog re-query the tab so its Apply state reflects the change.
					updateLaunchConfigurationDialog();
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e)
				{ // Do nothing
				}
			});
			useFlashLoaderCheck.setText(MessagesArmDebugger.DownloadTab_UseFlashLoaders_CheckboxName);
			useFlashLoaderCheck.setLayoutData(gd);
		}

		// Add Override Default Board File Checkbox
		{
			GridData gd = new GridData(SWT.DEFAULT, defaultHeight);
			gd.horizontalSpan = 3;
			// The indent of 30 places this checkbox visually under the flash loader option it
			// depends on.
			gd.horizontalIndent = 30;
			overrideDefaultBoardFileCheck = createCheckbox(parentControl, new SelectionListener()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					Button b = (Button) e.widget;

					boardFileText.setEnabled(b.getSelection());
					updateLaunchConfigurationDialog();
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e)
				{ // Do nothing
				}
			});
			overrideDefaultBoardFileCheck.setText(MessagesArmDebugger.DownloadTab_OverrideBoardFile_CheckboxName);
			overrideDefaultBoardFileCheck.setLayoutData(gd);
		}

		// Add Board File Field
		{
			GridData gd = new GridData(SWT.DEFAULT, defaultHeight);
			gd.horizontalSpan = 3;
			gd.horizontalIndent = 30;
			gd.widthHint = 400;
			gd.horizontalAlignment = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
			boardFileText = createTextBrowse(parentControl);
			boardFileText.setText(""); //$NON-NLS-1$
			boardFileText.setLayoutData(gd);
			boardFileText.addSelectionListener(new SelectionListener()
			{
				@Override
				public void widgetSelected(SelectionEvent e)
				{
					String projLocation;
					try
					{
						// The project folder is used as the dialog's starting directory; if the
						// project cannot be resolved, the error is reported and the path stays
						// null.
						IProject project = LaunchUtils.getProjectFromLaunch(getLaunchConfiguration());
						projLocation = project.getLocation().toOSString();
					}
					catch (CoreException e1)
					{
						LogUtils.handleStatus(e1.getStatus(), this);
						projLocation = null;
					}
					FileDialog fd = new FileDialog(getShell());
					fd.setText("Select .board file");
					fd.setFilterPath(projLocation);
					// Board files are listed first, with an all-files filter as a fallback.
					fd.setFilterExtensions(new String[] { "*.board", "*.*" });
					String boardFilePath = fd.open();
					// A cancelled dialog returns null; keep the current value then
					if (boardFilePath != null)
					{
						boardFileText.setText(boardFilePath);
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e)
				{
					// Do nothing
				}
			});

		}

		// Added only now, once every widget the handler touches has been created.
		attachCheck.addSelectionListener(new SelectionListener()
		{

			@Override
			public void widgetSelected(SelectionEvent e)
			{
				updateAttachEnablements();
				updateLaunchConfigurationDialog();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e)
			{
				// Do nothing
			}
		});

		setControl(parentControl);
	}

	/**
	 * Disables the download related checkboxes while attaching to a running target.
	 */
	private void updateAttachEnablements()
	{
		// Only the flash loader and suppress checkboxes are affected; verify and override keep
		// their current enablement.
		boolean shouldEnable = !attachCheck.getSelection();
		useFlashLoaderCheck.setEnabled(shouldEnable);
		suppressDownloadCheck.setEnabled(shouldEnable);
	}

	@Override
	public void initializeFrom(CSpyConfiguration config)
	{
		// Only the presence of the internal option matters; its value is ignored.
		boolean attachSelected = (config.getInternalOption("attachToTarget") != null); //$NON-NLS-1$
		attachCheck.setSelection(attachSelected);

		boolean verifySelected = (config.getOption("--drv_verify_download") != null); //$NON-NLS-1$
		verifyDownloadCheck.setSelection(verifySelected);

		boolean suppressSelected = (config.getOption("--drv_suppress_download") != null); //$NON-NLS-1$
		suppressDownloadCheck.setSelection(suppressSelected);

		// Order matters: initializeFlashLoaderText sets selections, checkForSimulator then sets
		// blanket enablement, and for non-simulator configurations updateAttachEnablements runs
		// last so a selected attach checkbox still disables flash loader and suppress.
		initializeFlashLoaderText(config);
		boolean isSimulator = checkForSimulator(config);

		if (!isSimulator)
		{
			updateAttachEnablements();
		}
	}

	/**
	 * @param config
	 */
	private boolean checkForSimulator(CSpyConfiguration config)
	{
		// result is true for non-simulator types, matched as a substring of the configuration
		// type; the method returns its inverse, true for a simulator.
		boolean result = !config.getType().contains(ArmDebuggerSdkProvider.SIMULATOR_CONFIG_TYPE);
		attachCheck.setEnabled(result);
		verifyDownloadCheck.setEnabled(result);
		suppressDownloadCheck.setEnabled(result);
		useFlashLoaderCheck.setEnabled(result);
		overrideDefaultBoardFileCheck.setEnabled(result);
		// The board field needs both a non-simulator configuration and a checked override.
		boardFileText.setEnabled(result && overrideDefaultBoardFileCheck.getSelection());

		return !result;
	}

	/**
	 * @param config
	 */
	private void initializeFlashLoaderText(CSpyConfiguration config)
	{
		try
		{
			// The boardFile internal option carries three states: null means the flash loader is
			// off, an empty value means on with the device default, and a non-empty value is the
			// override path.
			String overrideBoardFile = config.getInternalOption("boardFile"); //$NON-NLS-1$
			useFlashLoaderCheck.setSelection(overrideBoardFile != null);
			boolean override = ((overrideBoardFile != null) && (overrideBoardFile.length() > 0));
			overrideDefaultBoardFileCheck.setSelection(override);
			// Provisional enablement; checkForSimulator recomputes it right after this method
			// returns.
			boardFileText.setEnabled(override);
			if (override)
			{
				boardFileText.setText(overrideBoardFile);
			}
			else
			{
				// Without an override, the field shows the default board name from the device's
				// INI data so the user can see what will be used.
				IToolChain toolchain = ToolchainUtilities.getToolchainFromLaunch(getLaunchConfiguration());

				ISdkProvider sdkProvider = getCurrentSdkProvider();

				// The error message is shown and the field keeps its previous text.
				if (!(sdkProvider instanceof IDeviceProvider))
				{
					setErrorMessage(MessagesArmDebugger.DownloadTab_SdkCannotDebug_ErrorText);
					return;
				}
				DeviceInfo deviceInfo = ToolchainUtilities.getDeviceFromToolchain(toolchain, (IDeviceProvider) sdkProvider);

				if (deviceInfo != null)
				{

					INIFileContents contents = ArmSdkProvider.getINIFileContents(deviceInfo);
					String defaultBoardFileName = contents.getProperty("FLASH LOADER", //$NON-NLS-1$
							"name"); //$NON-NLS-1$
					// A missing name under the FLASH LOADER section shows as an empty field.
					boardFileText.setText(defaultBoardFileName == null ? "" : defaultBoardFileName); //$NON-NLS-1$
				}
				else
				{
					// With no device resolved, only a warning is logged and the field text is left
					// unchanged.
					LogUtils.logWarning("com.sellazo.cdt.arm.debugger", //$NON-NLS-1$
							MessagesArmDebugger.DownloadTab_NoDeviceSpecified_WarningText);
				}
			}
		}
		catch (CoreException e)
		{
			// Errors are logged, not rethrown; selections made before the failure stay in place.
			LogUtils.logError("com.sellazo.cdt.arm.debugger", MessagesArmDebugger.DownloadTab_Generic_ErrorText, e); //$NON-NLS-1$
		}
		catch (IOException e)
		{
			LogUtils.logError("com.sellazo.cdt.arm.debugger", "An error occurred in the Download tab", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public void performApply(CSpyConfiguration cspyConfig)
	{

		// Only checkForSimulator disables this checkbox, so for a simulator configuration nothing
		// is written and existing options are kept.
		if (!verifyDownloadCheck.getEnabled())
		{
			return;
		}

		// Keep the "drv_attach_to_program" option consistent with the "attachToTarget" internal
		// option.
		if (attachCheck.getSelection())
		{
			cspyConfig.setInternalOption("attachToTarget"); //$NON-NLS-1$
			cspyConfig.setOption("--drv_attach_to_program", null, false); //$NON-NLS-1$
		}
		else
		{
			cspyConfig.removeInternalOption("attachToTarget"); //$NON-NLS-1$
			cspyConfig.removeOption("--drv_attach_to_program"); //$NON-NLS-1$
		}

		if (verifyDownloadCheck.getSelection())
		{
			cspyConfig.setOption("--drv_verify_download", null, false); //$NON-NLS-1$
		}
		else
		{
			cspyConfig.removeOption("--drv_verify_download"); //$NON-NLS-1$
		}

		if (suppressDownloadCheck.getSelection())
		{
			cspyConfig.setOption("--drv_suppress_download", null, false); //$NON-NLS-1$
		}
		else
		{
			cspyConfig.removeOption("--drv_suppress_download"); //$NON-NLS-1$
		}

		// With the flash loader off, boardFile is removed and the override choice is not stored.
		if (!useFlashLoaderCheck.getSelection())
		{
			cspyConfig.removeInternalOption("boardFile"); //$NON-NLS-1$
			return;
		}

		if (overrideDefaultBoardFileCheck.getSelection())
		{
			// The text is stored as is; if it is empty, the next initializeFrom sees length 0,
			// leaves override unchecked and shows the device default instead.
			String boardFileName = boardFileText.getText();
			cspyConfig.setInternalOption("boardFile", boardFileName); //$NON-NLS-1$
		}
		else
		{
			//Flash board file will be taken from selected device
			cspyConfig.setInternalOption("boardFile"); //$NON-NLS-1$
		}
	}

	@Override
	public String getName()
	{
		return MessagesArmDebugger.DownloadTab_TabName;
	}

	@Override
	public String getId()
	{
		// The same identifier string is returned each time; the other tabs return their TAB_ID
		// constant instead.
		return "com.sellazo.cdt.arm.debugger.tabs.download"; //$NON-NLS-1$
	}

}
