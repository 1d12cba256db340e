/* Stand-in for Eclipse CDT: the members the EW plug-ins call. */
package org.eclipse.cdt.debug.internal.core.breakpoints;

import java.util.Map;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.Breakpoint;

/**
 * A C/C++ breakpoint kept as a marker of its type (declared in this bundle's plugin.xml) on a
 * workspace resource; the debug platform's breakpoint manager restores it from the marker.
 */
public abstract class CBreakpoint extends Breakpoint implements ICBreakpoint {

	/** The debug model of C/C++ breakpoints. */
	public static final String MODEL_ID = "org.eclipse.cdt.debug.core"; //$NON-NLS-1$

	/**
	 * For the breakpoint manager, which then sets the marker.
	 */
	public CBreakpoint() {
	}

	/**
	 * Creates the marker with the attributes and, if add is set, registers the breakpoint with the
	 * breakpoint manager.
	 */
	public CBreakpoint(final IResource resource, final Map<String, Object> attributes, final boolean add)
			throws CoreException {
		IWorkspaceRunnable runnable = monitor -> {
			setMarker(resource.createMarker(getMarkerType()));
			attributes.put(ID, getModelIdentifier());
			getMarker().setAttributes(attributes);
		};
		run(getMarkerRule(resource), runnable);
		if (add) {
			DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(this);
		}
	}

	/**
	 * @return the marker type of the breakpoint's kind
	 */
	protected abstract String getMarkerType();

	@Override
	public String getModelIdentifier() {
		return MODEL_ID;
	}

	@Override
	public String getCondition() throws CoreException {
		return ensureMarker().getAttribute(CONDITION, ""); //$NON-NLS-1$
	}

	@Override
	public void setCondition(String condition) throws CoreException {
		setAttribute(CONDITION, condition);
	}

	@Override
	public int getIgnoreCount() throws CoreException {
		return ensureMarker().getAttribute(IGNORE_COUNT, 0);
	}

	@Override
	public void setIgnoreCount(int ignoreCount) throws CoreException {
		setAttribute(IGNORE_COUNT, ignoreCount);
	}

	@Override
	public String getSourceHandle() throws CoreException {
		return ensureMarker().getAttribute(SOURCE_HANDLE, ""); //$NON-NLS-1$
	}
}
