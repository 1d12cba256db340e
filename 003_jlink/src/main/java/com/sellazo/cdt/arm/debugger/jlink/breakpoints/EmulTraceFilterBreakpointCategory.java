/*
 * Trace filter category that adds only its id and the IUserBreakpointCategory marker; all
 * descriptor handling comes from AbstractEmulTraceBreakpointCategory.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.IUserBreakpointCategory;

/**
 * Breakpoint category for trace filter breakpoints.
 */
public class EmulTraceFilterBreakpointCategory extends AbstractEmulTraceBreakpointCategory implements IUserBreakpointCategory {

  public static final String ID = "EMUL_TRACE_FILTER";

  public EmulTraceFilterBreakpointCategory() {
    super(ID);
  }

}
