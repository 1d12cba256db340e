/* Stand-in for Eclipse CDT make scanner discovery (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.make.internal.core.scannerconfig;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.core.resources.IProject;

/**
 * Keeps what scanner discovery found, per project and configuration, while the workbench runs.
 */
public class DiscoveredScannerInfoStore {

	private static final DiscoveredScannerInfoStore INSTANCE = new DiscoveredScannerInfoStore();

	private final Map<InfoContext, DiscoveredPathInfo> infos = new HashMap<InfoContext, DiscoveredPathInfo>();

	public static DiscoveredScannerInfoStore getInstance() {
		return INSTANCE;
	}

	public synchronized void saveDiscoveredScannerInfoToState(IProject project, InfoContext context,
			DiscoveredPathInfo info) {
		infos.put(context, info);
	}

	public synchronized DiscoveredPathInfo loadDiscoveredScannerInfoFromState(IProject project, InfoContext context) {
		return infos.get(context);
	}

	public synchronized void remove(InfoContext context) {
		infos.remove(context);
	}
}
