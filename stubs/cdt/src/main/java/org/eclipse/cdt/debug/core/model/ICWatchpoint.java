/* Stand-in for Eclipse CDT debug core: the members the EW plug-ins call. */
package org.eclipse.cdt.debug.core.model;

import org.eclipse.core.runtime.CoreException;

/**
 * A C/C++ watchpoint: an expression watched for reads or writes.
 */
public interface ICWatchpoint extends ICBreakpoint {

	String EXPRESSION = "org.eclipse.cdt.debug.core.expression";
	String READ = "org.eclipse.cdt.debug.core.read";
	String WRITE = "org.eclipse.cdt.debug.core.write";

	String getExpression() throws CoreException;

	boolean isReadType() throws CoreException;

	boolean isWriteType() throws CoreException;
}
