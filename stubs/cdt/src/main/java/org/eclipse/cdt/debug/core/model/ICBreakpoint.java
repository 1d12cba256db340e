/* Stand-in for Eclipse CDT debug core: the members the EW plug-ins call. */
package org.eclipse.cdt.debug.core.model;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * A C/C++ breakpoint: its condition and ignore count are marker attributes.
 */
public interface ICBreakpoint extends IBreakpoint {

	String CONDITION = "org.eclipse.cdt.debug.core.condition";
	String IGNORE_COUNT = "org.eclipse.cdt.debug.core.ignoreCount";
	String SOURCE_HANDLE = "org.eclipse.cdt.debug.core.sourceHandle";

	String getCondition() throws CoreException;

	void setCondition(String condition) throws CoreException;

	int getIgnoreCount() throws CoreException;

	void setIgnoreCount(int ignoreCount) throws CoreException;

	String getSourceHandle() throws CoreException;
}
