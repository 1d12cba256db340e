/* Stand-in for Eclipse CDT make scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.make.core.scannerconfig;

import java.util.Properties;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Finds built-in scanner information (e.g. by running the compiler) and hands it to the
 * collector; the run element of a discovery profile names it.
 */
public interface IExternalScannerInfoProvider {

	boolean invokeProvider(IProgressMonitor monitor, IResource resource, String providerId,
			IScannerConfigBuilderInfo2 buildInfo, IScannerInfoCollector collector);

	boolean invokeProvider(IProgressMonitor monitor, IResource resource, InfoContext context, String providerId,
			IScannerConfigBuilderInfo2 buildInfo, IScannerInfoCollector collector, Properties env);
}
