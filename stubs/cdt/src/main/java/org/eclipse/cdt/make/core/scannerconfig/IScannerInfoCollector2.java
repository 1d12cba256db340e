/* Stand-in for Eclipse CDT make scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.make.core.scannerconfig;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A collector that keeps what it collected for a project.
 */
public interface IScannerInfoCollector2 extends IScannerInfoCollector {

	void setProject(IProject project);

	/** Stores the collected information with the project. */
	void updateScannerConfiguration(IProgressMonitor monitor) throws CoreException;
}
