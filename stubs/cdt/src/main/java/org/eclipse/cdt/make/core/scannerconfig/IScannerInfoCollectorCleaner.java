/* Stand-in for Eclipse CDT make scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.make.core.scannerconfig;

import org.eclipse.core.resources.IResource;

/**
 * A collector whose collected information can be dropped.
 */
public interface IScannerInfoCollectorCleaner {

	void deleteAll(IResource resource);
}
