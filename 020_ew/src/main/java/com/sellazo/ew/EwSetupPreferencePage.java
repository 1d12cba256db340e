/*
 * Keeps one string, the "EwPath" value, in the plugin activator's preference store, and lets a
 * user edit it on this page or be prompted for it. The static getEwPath reads the store and, when
 * the value is empty, opens this page in a blocking dialog and then reads the store again. The
 * page fills its text field from the store when its contents are created, and writes the field
 * back only from performOk after the path passes verifyPath. A static restartRequired flag, set
 * through its accessor, decides whether saving a changed path asks to restart the workbench.
 */
package com.sellazo.ew;

import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;

import java.io.File;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.progress.UIJob;

public class EwSetupPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	protected static final String DEFAULT_EW_PATH = "C:/Program Files/IAR Systems/Embedded Workbench 5.0";
	protected static final String ID = "com.sellazo.ew.prefpages.ewSetup";


	private Text ewPathTextField;
	private static Logger logger = Logger.getLogger("com.sellazo.ew");

	/**
	 * @return The EW install directory path, or the empty string if it does not have a value.
	 */
	public static String getEwPath() {
		// A key that was never set reads as the empty string from the preference store, and that
		// is what triggers the prompt below.
		String path = getValue("EwPath");
		if (path.length() == 0) {
			logger.info("Path to EW stage not found. Displaying preference page to ask for one...");
			// SWT widgets must be created on the display thread, so other threads hand the dialog
			// over with syncExec, which blocks until the dialog closes; that lets the second read
			// below see what the user stored.
			if (PlatformUI.getWorkbench().getDisplay().getThread().getId() == Thread.currentThread().getId()) {
				showEWPreferencesPage();
			} else {
				PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
					public void run() {
						showEWPreferencesPage();
					}
				});
			}

			// and now check if the path has been specified
			path = getValue("EwPath");
			// If the user cancelled or left the field empty, the store still holds the empty
			// string, and that empty string is what the caller gets.
			if (path.length() > 0) {
				logger.info("The path to EW has now been set to: " + path);
			} else {
				logger.error("Path to EW has not been specified. The CSpy plugins will not function properly.");
			}
		}
		return path;
	}

	private static String getValue(final String label) {
		IPreferenceStore store = getToolchainPreferenceStore();
		String result = store.getString(label);
		return result;
	}

	private static void showEWPreferencesPage() {
		// No parent shell is given, and the page ID makes the dialog open on this page; open()
		// blocks until the dialog closes.
		PreferenceDialog dialog =
				PreferencesUtil.createPreferenceDialogOn(null, ID, null, null);
		dialog.open();
	}

	@Override
	protected Control createContents(final Composite parent) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		// Two columns: the label spans both, then the text field and the Browse button share the
		// next row.
		Composite parentComposit = new Composite(parent, SWT.NONE);
		parentComposit.setLayout(layout);
		parentComposit.setFont(parent.getFont());

		// Description label
		Label label = new Label(parentComposit, SWT.None);
		label.setText("Path to the IAR Embedded Workbench IDE installation directory");
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		// Text field for ew path
		ewPathTextField = new Text(parentComposit, SWT.BORDER);
		GridData gdText = new GridData();
		gdText.grabExcessHorizontalSpace = true;
		// The field takes all spare width, while the button keeps its natural size.
		gdText.horizontalAlignment = SWT.FILL;
		ewPathTextField.setLayoutData(gdText);

		// Browse Button
		Button browseButton = new Button(parentComposit, SWT.PUSH);
		browseButton.setText("Browse");
		browseButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(final SelectionEvent e) {
				browseEwPath();
			}

			public void widgetDefaultSelected(final SelectionEvent e) {
				// Nothing to do
			}
		});

		// Must run after the text field exists, since it writes the stored value into it.
		initializeValues();

		return parentComposit;
	}

	private void browseEwPath() {
		DirectoryDialog dlg = new DirectoryDialog(getShell());
		// With an empty field the directory dialog starts at DEFAULT_EW_PATH; otherwise it starts
		// at the current text.
		if (ewPathTextField.getText().equals("")) {
			dlg.setFilterPath(DEFAULT_EW_PATH);
		} else {
			dlg.setFilterPath(ewPathTextField.getText());
		}
		String newPath = dlg.open();
		// open() returns null on cancel, which verifyPath rejects, so the field keeps its old
		// text.
		if (this.verifyPath(newPath)) {
			ewPathTextField.setText(newPath);
		}
	}

	private boolean verifyPath(final String newPath) {
		if (newPath == null) {
			return false;
		}
		// Only Windows hosts check the folder layout; on other hosts any non-null path is
		// accepted.
		if (OSUtils.getHostOS() != OS.Windows) {
			return true;
		}

		// For example, choosing "D:/EW" passes only if "D:/EW/common/bin" exists.
		File commonBin = new File(newPath + "/common/bin");
		if (!commonBin.exists()) {
			MessageDialog.openInformation(getShell(), "Incorrect EW path", "The path does not contain valid EW installation directories.");
			return false;
		}
		return true;
	}

	@Override
	protected void performApply() {
		// Apply goes through the same checks, store write and restart prompt as OK.
		performOk();
	}

	/**
	 * Static, so it is shared by every instance of this page; the accessors are synchronized so a
	 * value set on one thread is seen on another.
	 */
	private static boolean restartRequired = false;

	public static synchronized void setRestartRequired(final boolean required) {
		restartRequired = required;
	}

	public static synchronized boolean isRestartRequired() {
		return restartRequired;
	}

	@Override
	public boolean performOk() {
		String newText = ewPathTextField.getText();
		String oldText = doGetPreferenceStore().getString("EwPath");
		// Empty or rejected text restores the stored value into the field and returns false, so
		// the page stays open.
		if (!newText.equals("") && verifyPath(newText)) {
			// An unchanged path returns true without writing the store or asking about a restart.
			if (newText.equals(oldText)) {
				return true;
			}
			storeValues();
			if (isRestartRequired()) {
				final boolean confirmed = MessageDialog.openQuestion(getShell(), "Confirm workbench restart",
						"A workbench restart is strongly recommended in order to switch the stage directory. " +
						"Would you like to restart now?");
				if (confirmed) {
					// The UIJob runs the restart later on the UI thread, after performOk has
					// already returned true.
					UIJob job = new UIJob("Workbench restart after CSpy toolchain switch") {

						public IStatus runInUIThread(IProgressMonitor monitor) {
							if (PlatformUI.getWorkbench().restart()) {
								return new Status(IStatus.OK, "com.sellazo.ew", "Restart successful");
							} else {
								return new Status(IStatus.ERROR, "com.sellazo.ew", "Restart did not succeed");
							}
						}

					};
					job.schedule();
				} else {
					MessageDialog.openInformation(getShell(), "Workbench restart recommended",
							"A workbench restart is strongly recommended. " +
							"The CSpy plugins could not work correctly until a restart is performed.");

				}
			}
			return true;
		} else {
			ewPathTextField.setText(oldText);
		}
		return false;
	}

	@Override
	protected void performDefaults() {
		// Only the field is cleared; if OK follows, the empty text is rejected and the stored
		// value comes back.
		ewPathTextField.setText("");
		super.performDefaults();
	}

	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		return getToolchainPreferenceStore();
	}

	private static IPreferenceStore getToolchainPreferenceStore() {
		// getEwPath and the page both read through here, so they see the same store.
		return Activator.getDefault().getPreferenceStore();
	}

	public void init(final IWorkbench workbench) {
		// Nothing to initialize
	}

	private void initializeValues() {
		final IPreferenceStore store = doGetPreferenceStore();
		ewPathTextField.setText(store.getString("EwPath"));
	}

	private void storeValues() {
		final IPreferenceStore store = doGetPreferenceStore();
		store.setValue("EwPath", ewPathTextField.getText());
	}
}
