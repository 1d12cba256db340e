/* Stand-in for Eclipse CDT build scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.build.core.scannerconfig;

import java.util.Map;

import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;

/**
 * The scanner discovery settings of a configuration, per context.
 */
public interface ICfgScannerConfigBuilderInfo2Set {

	CfgInfoContext[] getContexts();

	Map<CfgInfoContext, IScannerConfigBuilderInfo2> getInfoMap();
}
