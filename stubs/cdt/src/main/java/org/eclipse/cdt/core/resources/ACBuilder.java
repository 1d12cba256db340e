/* Stand-in for Eclipse CDT core (resources): the members the EW plug-ins call. */
package org.eclipse.cdt.core.resources;

import org.eclipse.cdt.core.IMarkerGenerator;
import org.eclipse.cdt.core.ProblemMarkerInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;

/**
 * Base of the CDT builders: makes the problem markers of the build.
 */
public abstract class ACBuilder extends IncrementalProjectBuilder implements IMarkerGenerator {

	/** The type of CDT's problem markers. */
	public static final String PROBLEM_MARKER_TYPE = "org.eclipse.cdt.core.problem";

	@Override
	public void addMarker(ProblemMarkerInfo info) {
		try {
			IMarker marker = info.file.createMarker(PROBLEM_MARKER_TYPE);
			marker.setAttribute(IMarker.MESSAGE, info.description);
			marker.setAttribute(IMarker.SEVERITY, mapSeverity(info.severity));
			if (info.lineNumber > 0) {
				marker.setAttribute(IMarker.LINE_NUMBER, info.lineNumber);
			}
			if (info.variableName != null) {
				marker.setAttribute(IMarker.LOCATION, info.variableName);
			}
		} catch (CoreException e) {
			ManagedBuildManager.log(e.getStatus());
		}
	}

	public static int mapSeverity(int severity) {
		switch (severity) {
		case SEVERITY_ERROR_BUILD:
		case SEVERITY_ERROR_RESOURCE:
			return IMarker.SEVERITY_ERROR;
		case SEVERITY_WARNING:
			return IMarker.SEVERITY_WARNING;
		default:
			return IMarker.SEVERITY_INFO;
		}
	}
}
