/*
 * The extra options tab of a C-SPY launch: a check box and a multi-line text field. Both are kept
 * as two internal options of the launch's C-SPY configuration. Whether the check box is ticked is
 * kept as the presence of USE_EXTRA_OPTIONS, and the text is kept in EXTRA_OPTIONS. The text field
 * is enabled only while the box is checked.
 */
package com.sellazo.ide.debugger.dsf.ui.launch;

import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.session.CSpyServer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The extra options tab of a C-SPY launch: driver arguments that the session gets after the
 * configuration's own options.
 */
public class CSpyExtraOptionsTab extends AbstractCSpyLaunchTab {

	/** Identifier of this tab */
	public static final String TAB_ID = "com.sellazo.ide.debugger.dsf.ui.launch.extraOptionsTab"; //$NON-NLS-1$

	/**
	 * Its state is saved as the presence or absence of USE_EXTRA_OPTIONS, not as a value.
	 */
	private Button useCheck;
	private Text optionsText;

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		setControl(composite);

		// A custom listener replaces the default one, so that toggling also enables or disables
		// the text before the dialog updates.
		useCheck = createCheckbox(composite, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				optionsText.setEnabled(useCheck.getSelection());
				updateLaunchConfigurationDialog();
			}
		});
		useCheck.setText(Messages.CSpyExtraOptionsTab_Use_CheckboxName);

		optionsText = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
		optionsText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		optionsText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updateLaunchConfigurationDialog();
			}
		});
	}

	@Override
	public void initializeFrom(CSpyConfiguration config) {
		String options = config.getInternalOption(CSpyServer.EXTRA_OPTIONS);
		// Only presence is tested; the option's value is never read.
		useCheck.setSelection(config.getInternalOption(CSpyServer.USE_EXTRA_OPTIONS) != null);
		// A configuration that never stored options returns null, shown as an empty field.
		optionsText.setText(options == null ? "" : options); //$NON-NLS-1$
		// setSelection fires no selection event, so the text's enabled state is synced here by
		// hand.
		optionsText.setEnabled(useCheck.getSelection());
	}

	@Override
	public void performApply(CSpyConfiguration config) {
		if (useCheck.getSelection()) {
			config.setInternalOption(CSpyServer.USE_EXTRA_OPTIONS);
		} else {
			// Removing the option makes the null test in initializeFrom read as unchecked.
			config.removeInternalOption(CSpyServer.USE_EXTRA_OPTIONS);
		}
		// The text is stored even when unchecked, so unticking and ticking the box again keeps the
		// options typed earlier.
		config.setInternalOption(CSpyServer.EXTRA_OPTIONS, optionsText.getText());
	}

	@Override
	public String getName() {
		return Messages.CSpyExtraOptionsTab_TabName;
	}

	@Override
	public String getId() {
		return TAB_ID;
	}
}
