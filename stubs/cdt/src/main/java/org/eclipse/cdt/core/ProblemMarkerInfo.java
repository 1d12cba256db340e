/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core;

import org.eclipse.core.resources.IResource;

/**
 * A problem an error parser found: resource, line, message and severity.
 */
public class ProblemMarkerInfo {

	public IResource file;
	public int lineNumber;
	public String description;
	public int severity;
	public String variableName;

	public ProblemMarkerInfo(IResource file, int lineNumber, String description, int severity, String variableName) {
		this.file = file;
		this.lineNumber = lineNumber;
		this.description = description;
		this.severity = severity;
		this.variableName = variableName;
	}
}
