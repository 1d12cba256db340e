/* Stand-in for Eclipse CDT make scanner discovery (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.make.internal.core.scannerconfig2;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.make.core.scannerconfig.IExternalScannerInfoProvider;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector2;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector3;
import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A discovery profile made ready for a project: its collector and its providers, created from the
 * profile's extension.
 */
public class SCProfileInstance {

	private final IConfigurationElement[] providerElements;
	private IScannerInfoCollector collector;

	public SCProfileInstance(IProject project, InfoContext context, IConfigurationElement[] profile) {
		List<IConfigurationElement> providers = new ArrayList<IConfigurationElement>();
		for (IConfigurationElement element : profile) {
			if ("scannerInfoCollector".equals(element.getName())) {
				try {
					collector = (IScannerInfoCollector) element.createExecutableExtension("class");
				} catch (CoreException e) {
					ManagedBuildManager.log(e.getStatus());
				}
			} else if ("scannerInfoProvider".equals(element.getName())) {
				providers.add(element);
			}
		}
		providerElements = providers.toArray(new IConfigurationElement[providers.size()]);
		if (collector instanceof IScannerInfoCollector3) {
			((IScannerInfoCollector3) collector).setInfoContext(context);
		} else if (collector instanceof IScannerInfoCollector2) {
			((IScannerInfoCollector2) collector).setProject(project);
		}
	}

	public IScannerInfoCollector getScannerInfoCollector() {
		return collector;
	}

	public String[] getProviderIds() {
		String[] ids = new String[providerElements.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = providerElements[i].getAttribute("providerId");
		}
		return ids;
	}

	public IExternalScannerInfoProvider createExternalScannerInfoProvider(String providerId) {
		for (IConfigurationElement provider : providerElements) {
			if (providerId.equals(provider.getAttribute("providerId"))) {
				for (IConfigurationElement run : provider.getChildren("run")) {
					try {
						return (IExternalScannerInfoProvider) run.createExecutableExtension("class");
					} catch (CoreException e) {
						ManagedBuildManager.log(e.getStatus());
					}
				}
			}
		}
		return null;
	}
}
