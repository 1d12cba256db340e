/* Stand-in for Eclipse CDT managed build UI: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * A page of the new project wizard: the page, the operation to run after the project is made,
 * and the project types, tool-chains and natures it is shown for.
 */
public class MBSCustomPageData {

	private final String id;
	private final IWizardPage wizardPage;
	private final Runnable operation;
	private final boolean isStock;
	private final List<String> projectTypes = new ArrayList<String>();
	private final List<String> toolchains = new ArrayList<String>();
	private final List<String> natures = new ArrayList<String>();

	public MBSCustomPageData(String id, IWizardPage wizardPage, Runnable operation, boolean isStock) {
		this.id = id;
		this.wizardPage = wizardPage;
		this.operation = operation;
		this.isStock = isStock;
	}

	public String getID() {
		return id;
	}

	public IWizardPage getWizardPage() {
		return wizardPage;
	}

	public Runnable getOperation() {
		return operation;
	}

	public boolean isStockPage() {
		return isStock;
	}

	public List<String> getProjectTypes() {
		return projectTypes;
	}

	public List<String> getToolchains() {
		return toolchains;
	}

	public List<String> getNatures() {
		return natures;
	}
}
