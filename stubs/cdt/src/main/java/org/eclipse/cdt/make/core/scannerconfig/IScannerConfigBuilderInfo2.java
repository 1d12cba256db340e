/* Stand-in for Eclipse CDT make scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.make.core.scannerconfig;

/**
 * The scanner discovery settings of a configuration: which profile runs.
 */
public interface IScannerConfigBuilderInfo2 {

	boolean isAutoDiscoveryEnabled();

	String getSelectedProfileId();
}
