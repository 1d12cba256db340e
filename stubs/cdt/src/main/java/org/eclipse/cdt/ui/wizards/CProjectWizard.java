/* Stand-in for Eclipse CDT: its "New C Project" wizard (org.eclipse.cdt.ui.wizards), plain. */
package org.eclipse.cdt.ui.wizards;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionManager;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.core.ManagedCProjectNature;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageData;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * CDT's "New C Project" wizard: the name and project-type page, then the pages that plug-ins
 * register for the chosen type; Finish makes the managed project with the configurations of the
 * type and then runs the operations of the registered pages.
 */
public class CProjectWizard extends Wizard implements INewWizard {

	private CDTMainWizardPage mainPage;

	public CProjectWizard() {
		setWindowTitle("New C Project"); //$NON-NLS-1$
		setForcePreviousAndNextButtons(true);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	@Override
	public void addPages() {
		MBSCustomPageManager.init();
		mainPage = new CDTMainWizardPage(CDTMainWizardPage.PAGE_ID);
		addPage(mainPage);
		MBSCustomPageManager.addStockPage(mainPage, CDTMainWizardPage.PAGE_ID);
		try {
			MBSCustomPageManager.loadExtensions();
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), getWindowTitle(), "Cannot load the wizard pages.", e.getStatus()); //$NON-NLS-1$
		}
		for (MBSCustomPageData data : MBSCustomPageManager.getPages()) {
			if (!data.isStockPage()) {
				data.getWizardPage().setWizard(this);
			}
		}
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		if (page == mainPage) {
			return MBSCustomPageManager.getNextPage(CDTMainWizardPage.PAGE_ID);
		}
		return super.getNextPage(page);
	}

	@Override
	public boolean performFinish() {
		final String name = mainPage.getProjectName();
		final URI location = mainPage.useDefaults() ? null : mainPage.getLocationURI();
		final IProjectType type = ManagedBuildManager.getProjectType(mainPage.getProjectTypeId());
		try {
			getContainer().run(false, false, monitor -> {
				try {
					ResourcesPlugin.getWorkspace().run(m -> createProject(name, location, type, m), monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				}
			});
		} catch (InvocationTargetException e) {
			IStatus status = e.getCause() instanceof CoreException ? ((CoreException) e.getCause()).getStatus()
					: new Status(IStatus.ERROR, "org.eclipse.cdt.stub", String.valueOf(e.getCause()), e.getCause()); //$NON-NLS-1$
			ErrorDialog.openError(getShell(), getWindowTitle(), "Cannot create the project.", status); //$NON-NLS-1$
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		for (Runnable operation : MBSCustomPageManager.getOperations()) {
			operation.run();
		}
		return true;
	}

	/**
	 * Makes the project a managed C project of the given type, with a configuration for each of
	 * the type's, the first the default.
	 */
	public static IProject createProject(String name, URI location, IProjectType type, IProgressMonitor monitor) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(name);
		IProjectDescription description = workspace.newProjectDescription(name);
		description.setLocationURI(location);
		CCorePlugin.getDefault().createCDTProject(description, project, monitor);
		CProjectNature.addCNature(project, monitor);
		ManagedCProjectNature.addManagedNature(project, monitor);
		ManagedCProjectNature.addManagedBuilder(project, monitor);

		ICProjectDescriptionManager manager = CoreModel.getDefault().getProjectDescriptionManager();
		ICProjectDescription des = manager.createProjectDescription(project, false, false);
		ManagedBuildInfo info = ManagedBuildManager.createBuildInfo(project);
		ManagedProject managedProject = new ManagedProject(project, type);
		info.setManagedProject(managedProject);
		for (IConfiguration parent : type.getConfigurations()) {
			String id = ManagedBuildManager.calculateChildId(parent.getId(), null);
			Configuration config = new Configuration(managedProject, (Configuration) parent, id, false, true);
			ICConfigurationDescription cfgDes = des.createConfiguration(ManagedBuildManager.CFG_DATA_PROVIDER_ID, config.getConfigurationData());
			config.setConfigurationDescription(cfgDes);
			config.exportArtifactInfo();
			IBuilder builder = config.getEditableBuilder();
			if (builder != null) {
				builder.setManagedBuildOn(true);
			}
			config.setName(parent.getName());
			config.setArtifactName(managedProject.getDefaultArtifactName());
		}
		manager.setProjectDescription(project, des);
		ManagedBuildManager.setDefaultConfiguration(project, managedProject.getConfigurations()[0]);
		ManagedBuildManager.saveBuildInfo(project, true);
		return project;
	}

	@Override
	public void dispose() {
		for (MBSCustomPageData data : MBSCustomPageManager.getPages()) {
			if (!data.isStockPage()) {
				data.getWizardPage().dispose();
			}
		}
		super.dispose();
	}
}
