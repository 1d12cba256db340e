/* Stand-in for Eclipse CDT managed build UI: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.ui.wizards;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * The pages of the new project wizard, the wizard's own and those of the
 * org.eclipse.cdt.managedbuilder.ui.newWizardPages extension point, and the properties the pages
 * share.
 */
public final class MBSCustomPageManager {

	public static final String NEW_WIZARD_PAGES_EXTENSION_POINT_ID = "org.eclipse.cdt.managedbuilder.ui.newWizardPages";
	public static final String PAGE_ID = "org.eclipse.cdt.managedbuilder.ui.wizard.platformPage";
	public static final String PROJECT_TYPE = "projectType";

	private static final Map<String, MBSCustomPageData> pages = new LinkedHashMap<String, MBSCustomPageData>();
	private static final Map<String, Map<String, Object>> properties = new HashMap<String, Map<String, Object>>();

	private MBSCustomPageManager() {
	}

	/** Forgets the pages and properties of a previous wizard. */
	public static void init() {
		pages.clear();
		properties.clear();
	}

	/**
	 * Adds one of the wizard's own pages.
	 */
	public static void addStockPage(IWizardPage page, String pageID) {
		pages.put(pageID, new MBSCustomPageData(pageID, page, null, true));
	}

	/** Adds the pages of the newWizardPages extensions. */
	public static void loadExtensions() throws CoreException {
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor(NEW_WIZARD_PAGES_EXTENSION_POINT_ID)) {
			if (!"wizardPage".equals(element.getName())) {
				continue;
			}
			try {
				IWizardPage page = (IWizardPage) element.createExecutableExtension("pageClass");
				Runnable operation = element.getAttribute("operationClass") == null ? null
						: (Runnable) element.createExecutableExtension("operationClass");
				MBSCustomPageData data = new MBSCustomPageData(element.getAttribute("ID"), page, operation, false);
				for (IConfigurationElement child : element.getChildren()) {
					if ("projectType".equals(child.getName())) {
						data.getProjectTypes().add(child.getAttribute("projectTypeID"));
					} else if ("toolchain".equals(child.getName())) {
						data.getToolchains().add(child.getAttribute("toolchainID"));
					} else if ("nature".equals(child.getName())) {
						data.getNatures().add(child.getAttribute("natureID"));
					}
				}
				pages.put(data.getID(), data);
			} catch (CoreException e) {
				ManagedBuildManager.log(e.getStatus());
			}
		}
	}

	public static MBSCustomPageData getPageData(String pageID) {
		return pages.get(pageID);
	}

	public static Collection<MBSCustomPageData> getPages() {
		return pages.values();
	}

	public static void addPageProperty(String pageID, String key, Object value) {
		Map<String, Object> pageProperties = properties.get(pageID);
		if (pageProperties == null) {
			pageProperties = new HashMap<String, Object>();
			properties.put(pageID, pageProperties);
		}
		pageProperties.put(key, value);
	}

	public static Object getPageProperty(String pageID, String key) {
		Map<String, Object> pageProperties = properties.get(pageID);
		return pageProperties == null ? null : pageProperties.get(key);
	}

	/**
	 * A page is shown when it names no project type, or names the project type chosen on the
	 * platform page.
	 *
	 * @return true if the page is shown
	 */
	public static boolean isPageVisible(String pageID) {
		MBSCustomPageData data = pages.get(pageID);
		if (data == null) {
			return false;
		}
		if (data.isStockPage() || data.getProjectTypes().isEmpty()) {
			return true;
		}
		Object projectType = getPageProperty(PAGE_ID, PROJECT_TYPE);
		return projectType != null && data.getProjectTypes().contains(projectType.toString());
	}

	public static IWizardPage getNextPage(String pageID) {
		boolean found = false;
		for (MBSCustomPageData data : pages.values()) {
			if (found && isPageVisible(data.getID())) {
				return data.getWizardPage();
			}
			found |= data.getID().equals(pageID);
		}
		return null;
	}

	public static IWizardPage getPreviousPage(String pageID) {
		IWizardPage previous = null;
		for (MBSCustomPageData data : pages.values()) {
			if (data.getID().equals(pageID)) {
				return previous;
			}
			if (isPageVisible(data.getID())) {
				previous = data.getWizardPage();
			}
		}
		return null;
	}

	public static List<Runnable> getOperations() {
		List<Runnable> operations = new ArrayList<Runnable>();
		for (MBSCustomPageData data : pages.values()) {
			if (data.getOperation() != null && isPageVisible(data.getID())) {
				operations.add(data.getOperation());
			}
		}
		return operations;
	}
}
