package com.sellazo.ide.debugger.dsf.breakpoints.categories;

import com.sellazo.ide.debugger.kernel.descriptors.DataLogBreakpointDescriptor;

/**
 * A category of data log breakpoints, which log the accesses to the location instead of stopping.
 */
public abstract class CSpyDataLogBreakpointCategory extends AbstractDataBreakpointCategory<DataLogBreakpointDescriptor> {
}
