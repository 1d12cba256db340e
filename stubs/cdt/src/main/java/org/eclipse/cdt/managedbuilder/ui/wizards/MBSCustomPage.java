/* Stand-in for Eclipse CDT managed build UI: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.ui.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Base of the pages a plug-in adds to the new project wizard; the pages come and go as
 * MBSCustomPageManager shows them.
 */
public abstract class MBSCustomPage implements IWizardPage {

	protected String pageID;
	protected IWizard wizard;
	protected IWizardPage previousPage;

	public MBSCustomPage(String pageID) {
		this.pageID = pageID;
	}

	/** A page whose id is set by the subclass. */
	public MBSCustomPage() {
	}

	protected abstract boolean isCustomPageComplete();

	@Override
	public boolean canFlipToNextPage() {
		return isPageComplete() && getNextPage() != null;
	}

	@Override
	public String getName() {
		return pageID;
	}

	@Override
	public IWizardPage getNextPage() {
		return MBSCustomPageManager.getNextPage(pageID);
	}

	@Override
	public IWizardPage getPreviousPage() {
		return previousPage != null ? previousPage : MBSCustomPageManager.getPreviousPage(pageID);
	}

	@Override
	public IWizard getWizard() {
		return wizard;
	}

	@Override
	public boolean isPageComplete() {
		return isCustomPageComplete();
	}

	@Override
	public void setPreviousPage(IWizardPage page) {
		previousPage = page;
	}

	@Override
	public void setWizard(IWizard newWizard) {
		wizard = newWizard;
	}
}
