/* Stand-in for Eclipse CDT make scanner discovery (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.make.internal.core.scannerconfig2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector3;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollectorCleaner;
import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.cdt.make.core.scannerconfig.ScannerInfoTypes;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredPathInfo;
import org.eclipse.cdt.make.internal.core.scannerconfig.DiscoveredScannerInfoStore;
import org.eclipse.cdt.managedbuilder.scannerconfig.IManagedScannerInfoCollector;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Collects the include paths and symbols scanner discovery finds for a project, and stores them
 * for the project's language settings.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class PerProjectSICollector implements IScannerInfoCollector3, IScannerInfoCollectorCleaner,
		IManagedScannerInfoCollector {

	private IProject project;
	private InfoContext context;
	private final Set<String> includePaths = new LinkedHashSet<String>();
	private final Map<String, String> symbols = new LinkedHashMap<String, String>();

	public PerProjectSICollector() {
	}

	@Override
	public void setProject(IProject project) {
		this.project = project;
		if (context == null) {
			context = new InfoContext(project);
		}
	}

	@Override
	public void setInfoContext(InfoContext context) {
		this.context = context;
		this.project = context.getProject();
	}

	@Override
	public synchronized void contributeToScannerConfig(Object resource, Map scannerInfo) {
		if (project == null && resource instanceof IResource) {
			setProject(((IResource) resource).getProject());
		}
		add((List<String>) scannerInfo.get(ScannerInfoTypes.INCLUDE_PATHS), includePaths);
		List<String> definitions = (List<String>) scannerInfo.get(ScannerInfoTypes.SYMBOL_DEFINITIONS);
		if (definitions != null) {
			for (String definition : definitions) {
				int eq = definition.indexOf('=');
				symbols.put(eq < 0 ? definition.trim() : definition.substring(0, eq).trim(),
						eq < 0 ? "" : definition.substring(eq + 1).trim());
			}
		}
	}

	public void contributeToScannerConfig(IProject project, Map scannerInfo, boolean isSystem) {
		contributeToScannerConfig((Object) project, scannerInfo);
	}

	private static void add(List<String> values, Set<String> to) {
		if (values != null) {
			for (String value : values) {
				to.add(value.trim());
			}
		}
	}

	@Override
	public synchronized List getCollectedScannerInfo(Object resource, ScannerInfoTypes type) {
		List<String> result = new ArrayList<String>();
		// This stub keeps only include paths and symbol definitions: target-specific options
		// handed in are dropped, and asking for them gives an empty list, unlike CDT's collector,
		// which keeps them.
		if (type == ScannerInfoTypes.INCLUDE_PATHS) {
			result.addAll(includePaths);
		} else if (type == ScannerInfoTypes.SYMBOL_DEFINITIONS) {
			for (Map.Entry<String, String> symbol : symbols.entrySet()) {
				result.add(symbol.getValue().isEmpty() ? symbol.getKey() : symbol.getKey() + "=" + symbol.getValue());
			}
		}
		return result;
	}

	@Override
	public synchronized void updateScannerConfiguration(IProgressMonitor monitor) {
		DiscoveredPathInfo info = new DiscoveredPathInfo(project);
		info.getIncludePaths().addAll(includePaths);
		info.getSymbols().putAll(symbols);
		DiscoveredScannerInfoStore.getInstance().saveDiscoveredScannerInfoToState(project, context, info);
	}

	@Override
	public synchronized void deleteAll(IResource resource) {
		includePaths.clear();
		symbols.clear();
		if (project != null) {
			updateScannerConfiguration(null);
		}
	}
}
