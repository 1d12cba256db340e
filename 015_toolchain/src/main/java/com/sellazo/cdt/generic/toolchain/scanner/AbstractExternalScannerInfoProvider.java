/*
 * Turns the include paths and predefined symbols supplied by subclasses into a scanner info map
 * and hands it to a CDT scanner info collector. The short invokeProvider builds an InfoContext for
 * the resource's project and delegates to the long one with a null environment. The long one
 * queries the abstract getters and normalizes path separators. It then contributes INCLUDE_PATHS,
 * SYMBOL_DEFINITIONS and an empty TARGET_SPECIFIC_OPTION list.
 */
package com.sellazo.cdt.generic.toolchain.scanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.eclipse.cdt.make.core.scannerconfig.IExternalScannerInfoProvider;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;
import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.cdt.make.core.scannerconfig.ScannerInfoTypes;
import org.eclipse.cdt.make.internal.core.scannerconfig2.PerProjectSICollector;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractExternalScannerInfoProvider implements IExternalScannerInfoProvider {

	private static final Logger logger = Logger.getLogger(AbstractExternalScannerInfoProvider.class);

	public boolean invokeProvider(IProgressMonitor monitor, IResource resource, String providerId,
								  IScannerConfigBuilderInfo2 buildInfo, IScannerInfoCollector collector) {
		logger.trace("ExternalScannerInfoProvider invocation: " + resource);
		// The context is always built from the resource's project, even when the resource is a
		// file or folder.
		return invokeProvider(monitor, resource, new InfoContext(resource.getProject()), providerId,
							  buildInfo, collector, null);
	}

	/**
	 * Invoke the scanner info provider to collect paths and symbols.
	 */
	public boolean invokeProvider(IProgressMonitor monitor, IResource resource, InfoContext context,
								  String providerId, IScannerConfigBuilderInfo2 buildInfo,
								  IScannerInfoCollector collector, Properties env) {
		logger.trace("ExternalScannerInfoProvider invocation: " + resource);

		List<String> includes = getIncludePaths();
		// Backslashes become forward slashes before the paths are contributed, e.g. C:\sdk\include
		// becomes C:/sdk/include.
		includes = convertToForwardSlashes(includes);
		List<String> symbols;
		// A failed symbol lookup does not stop the call. The collector then receives the include
		// paths together with an empty symbol list.
		try {
			symbols = getPredefinedSymbols();
		} catch (CoreException e) {
			// Already logged by the provider; the include paths are still handed on.
			symbols = new ArrayList<String>();
		}
		List<String> targetSpecificOptions = new ArrayList<String>();

		Map<ScannerInfoTypes, List<String>> scannerInfo = new HashMap<ScannerInfoTypes, List<String>>();

		scannerInfo.put(ScannerInfoTypes.INCLUDE_PATHS, includes);
		scannerInfo.put(ScannerInfoTypes.SYMBOL_DEFINITIONS, symbols);
		scannerInfo.put(ScannerInfoTypes.TARGET_SPECIFIC_OPTION, targetSpecificOptions);

		// Only a per-project collector that is given a project takes the three-argument overload.
		// Every other combination goes through the generic interface method.
		if (collector instanceof PerProjectSICollector && resource instanceof IProject) {
			PerProjectSICollector ppjCollector = (PerProjectSICollector) collector;
			IProject project = (IProject) resource;
			ppjCollector.contributeToScannerConfig(project, scannerInfo, true);
		} else {
			collector.contributeToScannerConfig(resource, scannerInfo);
		}

		// Returns true whether or not any paths or symbols were found.
		return true;
	}

	/**
	 * Convert the separators for each path in a list of strings to forward
	 * slashes
	 *
	 * @param list
	 *          Input path list
	 * @return Converted list
	 */
	private static List<String> convertToForwardSlashes(List<String> list) {
		// Builds a new list rather than editing the input in place. An empty input gives an empty
		// list, and a null input throws NullPointerException in the loop.
		List<String> result = new ArrayList<String>();
		for (String s : list) {
			s = s.replace('\\', '/');
			result.add(s);
		}
		return result;
	}

	public abstract List<String> getIncludePaths();

	public abstract List<String> getIncludePaths(IConfiguration config);

	public abstract List<String> getPredefinedSymbols() throws CoreException;

	public abstract List<String> getPredefinedSymbols(IConfiguration config) throws CoreException;

}
