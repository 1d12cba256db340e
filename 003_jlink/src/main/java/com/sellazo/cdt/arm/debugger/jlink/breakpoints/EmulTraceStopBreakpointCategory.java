/*
 * Trace stop category that passes EMUL_TRACE_STOP to the shared trace base, and implements
 * IUserBreakpointCategory with no methods of its own.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.IUserBreakpointCategory;

/**
 * Breakpoint category for trace stop breakpoints.
 */
public class EmulTraceStopBreakpointCategory extends AbstractEmulTraceBreakpointCategory implements IUserBreakpointCategory {

  public static final String ID = "EMUL_TRACE_STOP";

  public EmulTraceStopBreakpointCategory() {
    super(ID);
  }

}
