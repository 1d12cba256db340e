/* Stand-in for Eclipse CDT build scanner discovery (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.build.internal.core.scannerconfig;

import org.eclipse.cdt.build.core.scannerconfig.CfgInfoContext;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredPathInfo;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredScannerInfoStore;
import org.eclipse.core.resources.IProject;

/**
 * Gives the discovered paths and symbols of a configuration.
 */
public class CfgDiscoveredPathManager {

	private static final CfgDiscoveredPathManager INSTANCE = new CfgDiscoveredPathManager();

	public static CfgDiscoveredPathManager getInstance() {
		return INSTANCE;
	}

	public DiscoveredPathInfo getDiscoveredInfo(IProject project, CfgInfoContext context) {
		return DiscoveredScannerInfoStore.getInstance().loadDiscoveredScannerInfoFromState(project,
				context.toInfoContext());
	}

	/**
	 * Drops what discovery found for a configuration.
	 */
	public void removeDiscoveredInfo(IProject project, CfgInfoContext context) {
		DiscoveredScannerInfoStore.getInstance().remove(context.toInfoContext());
	}
}
