/* Stand-in for Eclipse CDT make scanner discovery (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.make.internal.core.scannerconfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * What scanner discovery found for a project: built-in include paths and symbols.
 */
public class DiscoveredPathInfo {

	private final List<String> includePaths = new ArrayList<String>();
	private final Map<String, String> symbols = new LinkedHashMap<String, String>();

	public DiscoveredPathInfo(IProject project) {
	}

	public List<String> getIncludePaths() {
		return includePaths;
	}

	public Map<String, String> getSymbols() {
		return symbols;
	}
}
