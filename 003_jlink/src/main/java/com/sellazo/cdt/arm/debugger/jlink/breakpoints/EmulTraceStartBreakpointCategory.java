/*
 * Trace start category that adds nothing but the EMUL_TRACE_START id and the user category
 * interface; its descriptors come from the shared trace base.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.IUserBreakpointCategory;

/**
 * Breakpoint category for trace start breakpoints.
 */
public class EmulTraceStartBreakpointCategory extends AbstractEmulTraceBreakpointCategory implements IUserBreakpointCategory {

  public static final String ID = "EMUL_TRACE_START";

  public EmulTraceStartBreakpointCategory() {
    super(ID);
  }

}
