package com.sellazo.ide.debugger.kernel;

/**
 * A breakpoint as C-SPY sets it. Its settings travel between the IDE and C-SPY as a descriptor
 * (see {@link com.sellazo.ide.debugger.kernel.descriptors.LocOnlyDescriptor}).
 */
public interface ICSpyBreakpoint {

	/**
	 * The memory accesses a data breakpoint triggers on. Stored in descriptors by its ordinal.
	 */
	enum AccessType {
		Read, Write, ReadWrite
	}
}
