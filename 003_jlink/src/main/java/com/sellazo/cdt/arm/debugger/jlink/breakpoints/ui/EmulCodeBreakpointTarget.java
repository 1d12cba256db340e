/*
 * Code breakpoint target identified by the ID constant; each editor it hands out is a code
 * descriptor editor for that category, built with size support turned off and with the caller's
 * standalone flag.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.ide.debugger.dsf.ui.breakpoints.AbstractCodeBreakpointsTarget;

public class EmulCodeBreakpointTarget extends AbstractCodeBreakpointsTarget<EmulCodeDescriptorEditor> {

  public static final String ID = "EMUL_CODE";
  
  public EmulCodeBreakpointTarget() {
  }

  public String getCategoryId() {
    return ID;
  }

  public String getName() {
    return "C-SPY Code (J-Link/J-Trace/I-jet)";
  }

  @Override
  public EmulCodeDescriptorEditor getEditor(boolean isStandalone) {
      return new EmulCodeDescriptorEditor(getCategoryId(), false, isStandalone);
  }
  
}
