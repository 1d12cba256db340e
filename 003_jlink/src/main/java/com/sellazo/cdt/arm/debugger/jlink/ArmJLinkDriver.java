/*
 * Takes its default configurations, id and device adjustment from ArmJLinkConfigurationProvider,
 * and adds the driver interface, which names the emulator code and data breakpoint categories by
 * their ID constants.
 */
package com.sellazo.cdt.arm.debugger.jlink;

import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulCodeBreakpointCategory;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulDataBreakpointCategory;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerDriver;

public class ArmJLinkDriver extends ArmJLinkConfigurationProvider implements IDebuggerDriver {

  public String getCodeBreakpointCategoryId() {
    return EmulCodeBreakpointCategory.ID;
  }

  public String getDataBreakpointCategoryId() {
    return EmulDataBreakpointCategory.ID;
  }

}
