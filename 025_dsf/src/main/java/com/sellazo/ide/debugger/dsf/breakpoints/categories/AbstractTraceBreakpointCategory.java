package com.sellazo.ide.debugger.dsf.breakpoints.categories;

import com.sellazo.ide.debugger.kernel.descriptors.LocOnlyDescriptor;

/**
 * A category of trace breakpoints (trace start, stop, filter, ...), which start, stop or filter
 * the trace when the location is accessed. One class serves several categories, so the id is
 * given at construction.
 */
public abstract class AbstractTraceBreakpointCategory extends AbstractUleBreakpointCategory<LocOnlyDescriptor> {

	private final String categoryId;

	public AbstractTraceBreakpointCategory(String categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public String getId() {
		return categoryId;
	}
}
