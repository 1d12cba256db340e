/* Stand-in for Eclipse CDT: the members the EW plug-ins call. */
package org.eclipse.cdt.debug.internal.core.breakpoints;

import java.util.Map;

import org.eclipse.cdt.debug.core.model.ICLineBreakpoint;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * A C/C++ breakpoint at a line of a source file.
 */
public class CLineBreakpoint extends CBreakpoint implements ICLineBreakpoint {

	public CLineBreakpoint() {
	}

	public CLineBreakpoint(IResource resource, Map<String, Object> attributes, boolean add) throws CoreException {
		super(resource, attributes, add);
	}

	@Override
	protected String getMarkerType() {
		return "org.eclipse.cdt.debug.core.cLineBreakpointMarker"; //$NON-NLS-1$
	}

	@Override
	public int getLineNumber() throws CoreException {
		return ensureMarker().getAttribute(IMarker.LINE_NUMBER, -1);
	}

	@Override
	public int getCharStart() throws CoreException {
		return ensureMarker().getAttribute(IMarker.CHAR_START, -1);
	}

	@Override
	public int getCharEnd() throws CoreException {
		return ensureMarker().getAttribute(IMarker.CHAR_END, -1);
	}

	@Override
	public String getFunction() throws CoreException {
		return ensureMarker().getAttribute(FUNCTION, ""); //$NON-NLS-1$
	}
}
