/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core;

/**
 * Makes problem markers for what the error parsers find.
 */
public interface IMarkerGenerator {

	int SEVERITY_INFO = 0;
	int SEVERITY_WARNING = 1;
	int SEVERITY_ERROR_RESOURCE = 2;
	int SEVERITY_ERROR_BUILD = 3;

	void addMarker(ProblemMarkerInfo problemMarkerInfo);
}
