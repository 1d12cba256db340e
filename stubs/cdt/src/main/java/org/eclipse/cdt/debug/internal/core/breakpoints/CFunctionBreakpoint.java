/* Stand-in for Eclipse CDT: the members the EW plug-ins call. */
package org.eclipse.cdt.debug.internal.core.breakpoints;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * A C/C++ breakpoint at the start of a function, named by its FUNCTION attribute.
 */
public class CFunctionBreakpoint extends CLineBreakpoint {

	public CFunctionBreakpoint() {
	}

	public CFunctionBreakpoint(IResource resource, Map<String, Object> attributes, boolean add) throws CoreException {
		super(resource, attributes, add);
	}

	@Override
	protected String getMarkerType() {
		return "org.eclipse.cdt.debug.core.cFunctionBreakpointMarker"; //$NON-NLS-1$
	}
}
