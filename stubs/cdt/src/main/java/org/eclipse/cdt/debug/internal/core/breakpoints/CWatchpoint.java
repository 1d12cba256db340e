/* Stand-in for Eclipse CDT: the members the EW plug-ins call. */
package org.eclipse.cdt.debug.internal.core.breakpoints;

import java.util.Map;

import org.eclipse.cdt.debug.core.model.ICWatchpoint;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * A C/C++ watchpoint on the memory its EXPRESSION attribute names.
 */
public class CWatchpoint extends CBreakpoint implements ICWatchpoint {

	public CWatchpoint() {
	}

	public CWatchpoint(IResource resource, Map<String, Object> attributes, boolean add) throws CoreException {
		super(resource, attributes, add);
	}

	@Override
	protected String getMarkerType() {
		return "org.eclipse.cdt.debug.core.cWatchpointMarker"; //$NON-NLS-1$
	}

	@Override
	public String getExpression() throws CoreException {
		return ensureMarker().getAttribute(EXPRESSION, ""); //$NON-NLS-1$
	}

	@Override
	public boolean isReadType() throws CoreException {
		return ensureMarker().getAttribute(READ, false);
	}

	@Override
	public boolean isWriteType() throws CoreException {
		return ensureMarker().getAttribute(WRITE, false);
	}
}
