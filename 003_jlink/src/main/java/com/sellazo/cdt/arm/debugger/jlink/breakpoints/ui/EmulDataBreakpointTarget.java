/*
 * Data breakpoint target for the category "EMUL_DATA". Its editors have every option on (size,
 * condition, access, action, trigger range and match data) and take the caller's standalone flag.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.cdt.arm.debugger.jlink.internal.MessagesJLink;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.AbstractDataBreakpointTarget;

public class EmulDataBreakpointTarget
    extends AbstractDataBreakpointTarget<EmulDataBreakpointEditor> {

  @Override
  public EmulDataBreakpointEditor getEditor(boolean isStandalone) {
    return new EmulDataBreakpointEditor(getCategoryId(), 
        true, isStandalone, true, true, true, true, true);
  }

  public String getCategoryId() {
    return "EMUL_DATA";
  }

  public String getName() {
    return MessagesJLink.EmulDataBreakpointTarget_Name;
  }
  
}
