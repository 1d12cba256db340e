package com.sellazo.ide.debugger.dsf.breakpoints.categories;

import com.sellazo.ide.debugger.dsf.breakpoints.cdt.BreakpointUtils;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.CSpyCBreakpointExtension;
import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;
import com.sellazo.ide.debugger.kernel.descriptors.DataLogBreakpointDescriptor;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.cdt.debug.core.model.ICWatchpoint;
import org.eclipse.core.runtime.CoreException;

/**
 * A category of data breakpoints, whose platform breakpoints are watchpoints.
 */
public abstract class AbstractDataBreakpointCategory<D extends DataLogBreakpointDescriptor>
		extends AbstractUleBreakpointCategory<D> {

	/**
	 * Creates the descriptor of a watchpoint at the ULE for the access type.
	 */
	public abstract D createDescriptor(String ule, ICWatchpoint breakpoint, ICSpyBreakpoint.AccessType access)
			throws CoreException;

	/**
	 * Takes the ULE and the access type from the watchpoint, and its enabled state.
	 */
	@Override
	public D createDescriptor(ICBreakpoint breakpoint, CSpyCBreakpointExtension ext) throws CoreException {
		ICWatchpoint watchpoint = (ICWatchpoint) breakpoint;
		D descriptor = createDescriptor(BreakpointUtils.createUleFromPlatformBp(watchpoint), watchpoint,
				BreakpointUtils.getAccessType(watchpoint));
		descriptor.setEnabled(watchpoint.isEnabled());
		return descriptor;
	}
}
