package com.sellazo.ide.debugger.dsf.breakpoints;

/**
 * Marks a breakpoint category whose breakpoints the user creates on their own, from the category's
 * breakpoint target, rather than by toggling a code breakpoint or a watchpoint.
 */
public interface IUserBreakpointCategory {
}
