/* Stand-in for Eclipse CDT make scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.make.core.scannerconfig;

/**
 * A collector that works for a configuration of a project.
 */
public interface IScannerInfoCollector3 extends IScannerInfoCollector2 {

	void setInfoContext(InfoContext context);
}
