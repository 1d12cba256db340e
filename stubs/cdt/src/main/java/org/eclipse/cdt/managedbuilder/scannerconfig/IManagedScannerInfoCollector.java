/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.scannerconfig;

import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;

/**
 * A scanner-info collector of a managed project.
 */
public interface IManagedScannerInfoCollector extends IScannerInfoCollector {
}
