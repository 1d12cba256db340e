package com.sellazo.ide.debugger.kernel.sdk;

/**
 * A C-SPY driver that names the breakpoint categories used for plain code and data breakpoints.
 */
public interface IDebuggerDriver {

	String getCodeBreakpointCategoryId();

	String getDataBreakpointCategoryId();
}
