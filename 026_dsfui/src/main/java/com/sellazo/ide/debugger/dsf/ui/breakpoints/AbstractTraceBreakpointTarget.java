package com.sellazo.ide.debugger.dsf.ui.breakpoints;

import com.sellazo.ide.debugger.dsf.ui.breakpoints.editors.LocEtcDescriptorEditor;

/**
 * A target of trace breakpoints (trace start, stop, filter, ...). Each has its own marks; it
 * creates breakpoints from scratch only if it says so.
 */
public abstract class AbstractTraceBreakpointTarget<E extends LocEtcDescriptorEditor> extends AbstractBreakpointTarget<E> {

	@Override
	public boolean canCreateBreakpointFromScratch() {
		return false;
	}
}
