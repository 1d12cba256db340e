/* Stand-in for Eclipse CDT UI: the members the EW plug-ins call. */
package org.eclipse.cdt.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * The main page of the new C project wizard: project name and location.
 */
public class CDTMainWizardPage extends WizardNewProjectCreationPage {

	/** The id under which the wizard keeps this page in {@link MBSCustomPageManager}. */
	public static final String PAGE_ID = "org.eclipse.cdt.managedbuilder.ui.wizard.NewModelProjectWizardPage"; //$NON-NLS-1$

	private final List<IProjectType> projectTypes = new ArrayList<IProjectType>();

	private org.eclipse.swt.widgets.List typeList;

	/**
	 * @param pageName the page name
	 */
	public CDTMainWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * Adds the project types of the build definitions below the name and location; the chosen type
	 * is left in {@link MBSCustomPageManager} for the pages that follow.
	 */
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		setTitle("C Project"); //$NON-NLS-1$
		setDescription("Create a C project of the selected type."); //$NON-NLS-1$
		Group group = new Group((Composite) getControl(), SWT.NONE);
		group.setText("Project type:"); //$NON-NLS-1$
		group.setLayout(new FillLayout());
		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		typeList = new org.eclipse.swt.widgets.List(group, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		for (IProjectType type : ManagedBuildManager.getDefinedProjectTypes()) {
			if (!type.isAbstract()) {
				projectTypes.add(type);
				typeList.add(type.getName());
			}
		}
		typeList.addListener(SWT.Selection, e -> {
			MBSCustomPageManager.addPageProperty(MBSCustomPageManager.PAGE_ID, MBSCustomPageManager.PROJECT_TYPE, getProjectTypeId());
			setPageComplete(validatePage());
		});
		if (!projectTypes.isEmpty()) {
			typeList.select(0);
			MBSCustomPageManager.addPageProperty(MBSCustomPageManager.PAGE_ID, MBSCustomPageManager.PROJECT_TYPE, getProjectTypeId());
		}
		setPageComplete(validatePage());
	}

	@Override
	protected boolean validatePage() {
		if (typeList != null && typeList.getSelectionIndex() < 0) {
			setErrorMessage("Select a project type."); //$NON-NLS-1$
			return false;
		}
		return super.validatePage();
	}

	/** @return the id of the chosen project type, or null */
	public String getProjectTypeId() {
		int index = typeList == null ? -1 : typeList.getSelectionIndex();
		return index < 0 ? null : projectTypes.get(index).getId();
	}
}
