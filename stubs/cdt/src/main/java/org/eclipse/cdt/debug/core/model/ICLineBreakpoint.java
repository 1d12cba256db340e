/* Stand-in for Eclipse CDT: the members the EW plug-ins call. */
package org.eclipse.cdt.debug.core.model;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.ILineBreakpoint;

/**
 * A C/C++ code breakpoint at a source line, or (with a function) at a function's start.
 */
public interface ICLineBreakpoint extends ICBreakpoint, ILineBreakpoint {

	/** Marker attribute: the function (or other location expression) of a function breakpoint. */
	String FUNCTION = "org.eclipse.cdt.debug.core.function"; //$NON-NLS-1$

	/**
	 * @return the function, "" for a breakpoint at a source line
	 */
	String getFunction() throws CoreException;
}
