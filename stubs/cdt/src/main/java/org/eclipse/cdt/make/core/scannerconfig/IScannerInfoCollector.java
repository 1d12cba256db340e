/* Stand-in for Eclipse CDT make scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.make.core.scannerconfig;

import java.util.List;
import java.util.Map;

/**
 * Collects what scanner discovery finds: include paths and symbols.
 */
@SuppressWarnings("rawtypes")
public interface IScannerInfoCollector {

	void contributeToScannerConfig(Object resource, Map scannerInfo);

	List getCollectedScannerInfo(Object resource, ScannerInfoTypes type);
}
