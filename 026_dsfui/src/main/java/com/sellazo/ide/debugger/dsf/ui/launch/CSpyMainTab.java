/*
 * Lets the user name a workspace project and a program file for a C-SPY launch, each typed or
 * chosen through a browse dialog, and writes them into CDT's project and program attributes. Every
 * edit of either field updates the dialog, which then checks isValid. isValid accepts only an open
 * project, a non-empty program and a configuration whose SDK provider is a debugger provider. Both
 * setDefaults and performApply call applyDebugger, which stores the debugger's launch
 * configuration version and makes its delegate the preferred one for debug mode. The two
 * CSpyConfiguration overloads are empty, so this tab keeps nothing in the C-SPY configuration
 * itself.
 */
package com.sellazo.ide.debugger.dsf.ui.launch;

import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerSdkProvider;

import java.util.Collections;

import org.eclipse.cdt.debug.core.ICDTLaunchConfigurationConstants;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * The main tab of a C-SPY launch: the project and the executable to debug. Applying it also stores
 * the version of the project's debugger and makes its launch delegate the one that debugs.
 */
public class CSpyMainTab extends AbstractCSpyLaunchTab {

	/** Identifier of this tab */
	public static final String TAB_ID = "com.sellazo.ide.debugger.dsf.ui.launch.mainTab"; //$NON-NLS-1$

	/**
	 * Created in createControl and read by initializeFrom, performApply and isValid, so those
	 * methods need createControl to have run first.
	 */
	private Text projectText;
	private Text programText;

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		setControl(composite);

		projectText = createField(composite, Messages.CSpyMainTab_Project_GroupName);
		createBrowseButton(projectText.getParent(), new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Elements are IProject instances, so the label provider's cast holds, and the
				// first chosen project's name replaces the text, which through its modify listener
				// updates the dialog.
				ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), new LabelProvider() {
					@Override
					public String getText(Object element) {
						return ((IProject) element).getName();
					}
				});
				dialog.setTitle(Messages.CSpyMainTab_Project_GroupName);
				// getProjects also returns closed projects, so a closed one can be chosen here and
				// is then rejected by isValid.
				dialog.setElements(ResourcesPlugin.getWorkspace().getRoot().getProjects());
				if (dialog.open() == ElementListSelectionDialog.OK) {
					projectText.setText(((IProject) dialog.getFirstResult()).getName());
				}
			}
		});

		programText = createField(composite, Messages.CSpyMainTab_Program_GroupName);
		createBrowseButton(programText.getParent(), new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The project is read from the text when the button is clicked, so the dialog
				// starts in the folder of whatever project name is typed at that moment.
				IProject project = getProject();
				FileDialog dialog = new FileDialog(getShell());
				dialog.setText(Messages.CSpyMainTab_Program_GroupName);
				if (project != null && project.getLocation() != null) {
					dialog.setFilterPath(project.getLocation().toOSString());
				}
				String program = dialog.open();
				if (program != null) {
					IPath path = new Path(program);
					// A program inside the project is stored relative to it.
					if (project != null && project.getLocation() != null && project.getLocation().isPrefixOf(path)) {
						// For a project at /ws/app and a chosen /ws/app/Debug/app.out the text
						// becomes Debug/app.out, while a file outside the project keeps its
						// absolute path.
						path = path.makeRelativeTo(project.getLocation());
					}
					programText.setText(path.toOSString());
				}
			}
		});
	}

	/**
	 * Each field is a titled group with a two-column grid: the text fills the first column, and
	 * the browse button later added to text.getParent() takes the second.
	 */
	private Text createField(Composite parent, String title) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(title);
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		Text text = new Text(group, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Each keystroke refreshes the dialog, so isValid and the error message follow the
				// text as it is typed.
				updateLaunchConfigurationDialog();
			}
		});
		return text;
	}

	private void createBrowseButton(Composite parent, SelectionAdapter listener) {
		Button button = createPushButton(parent, Messages.CSpyMainTab_Browse_ButtonName, null);
		button.addSelectionListener(listener);
	}

	private IProject getProject() {
		// A blank or all-space name gives null, and any other name gives a handle even when no
		// such project exists, which isValid then rejects because such a project is not open.
		String name = projectText.getText().trim();
		return name.isEmpty() ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// With no resource selected in the workbench nothing is set, and applyDebugger does not
		// run, so the version and delegate stay unset until the first apply.
		IResource resource = DebugUITools.getSelectedResource();
		if (resource != null) {
			configuration.setAttribute(ICDTLaunchConfigurationConstants.ATTR_PROJECT_NAME, resource.getProject().getName());
			applyDebugger(configuration);
		}
	}

	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			// Missing attributes read as empty strings, so a new configuration shows blank fields.
			projectText.setText(configuration.getAttribute(ICDTLaunchConfigurationConstants.ATTR_PROJECT_NAME, "")); //$NON-NLS-1$
			programText.setText(configuration.getAttribute(ICDTLaunchConfigurationConstants.ATTR_PROGRAM_NAME, "")); //$NON-NLS-1$
		} catch (CoreException e) {
			setErrorMessage(e.getMessage());
		}
		super.initializeFrom(configuration);
	}

	/**
	 * Empty because the project and program live in CDT attributes rather than in the C-SPY
	 * configuration.
	 */
	@Override
	public void initializeFrom(CSpyConfiguration config) {
	}

	@Override
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// Values are stored trimmed, and an empty field stores an empty string rather than
		// removing the attribute.
		configuration.setAttribute(ICDTLaunchConfigurationConstants.ATTR_PROJECT_NAME, projectText.getText().trim());
		configuration.setAttribute(ICDTLaunchConfigurationConstants.ATTR_PROGRAM_NAME, programText.getText().trim());
		// Run on every apply, so after the project changes, the stored version and delegate follow
		// the new project's debugger.
		applyDebugger(configuration);
		super.performApply(configuration);
	}

	/**
	 * Stores the version of the project's debugger and makes its launch delegate the preferred one.
	 */
	private void applyDebugger(ILaunchConfigurationWorkingCopy configuration) {
		// A provider that is not a debugger provider, including null, writes nothing and leaves
		// any earlier version and delegate in place.
		ISdkProvider provider = getSdkProvider(configuration);
		if (provider instanceof IDebuggerSdkProvider) {
			IDebuggerSdkProvider debuggerProvider = (IDebuggerSdkProvider) provider;
			LaunchUtils.setLaunchConfigurationVersion(configuration, debuggerProvider.getLaunchConfigurationVersion());
			// The preference covers only the set holding debug mode, so the delegates for other
			// mode sets are left as they were.
			configuration.setPreferredLaunchDelegate(Collections.singleton(ILaunchManager.DEBUG_MODE),
					debuggerProvider.getLaunchDelegateId());
		}
	}

	@Override
	public void performApply(CSpyConfiguration config) {
	}

	@Override
	public boolean isValid(ILaunchConfiguration configuration) {
		// Clears the previous message first, so a configuration that passes every check shows no
		// error.
		setErrorMessage(null);
		IProject project = getProject();
		if (project == null || !project.isOpen()) {
			setErrorMessage(Messages.CSpyMainTab_NoProject_ErrorText);
			return false;
		}
		String program = programText.getText().trim();
		if (program.isEmpty()) {
			setErrorMessage(Messages.CSpyMainTab_NoProgram_ErrorText);
			return false;
		}
		// The checks run in order and stop at the first failure, so only one message shows:
		// project first, then program, then debugger.
		if (!(getSdkProvider(configuration) instanceof IDebuggerSdkProvider)) {
			setErrorMessage(Messages.CSpyMainTab_NoDebugger_ErrorText);
			return false;
		}
		return true;
	}

	@Override
	public String getName() {
		return Messages.CSpyMainTab_TabName;
	}

	@Override
	public String getId() {
		return TAB_ID;
	}
}
