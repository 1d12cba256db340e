/*
 * Lets a breakpoint UI create trace breakpoints from scratch. Subclasses supply only the category
 * id. The editor built from that id collects a location and an access type, and the chosen access
 * type becomes the read and write flags of a platform watchpoint.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulTraceBreakpointDescriptor;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.BreakpointUtils;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.AbstractTraceBreakpointTarget;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;

public abstract class AbstractEmulTraceBreakpointTarget
    extends AbstractTraceBreakpointTarget<EmulTraceBreakpointEditor> {

  /**
   * Always true, so the from-scratch path below is offered for every subclass.
   */
  public boolean canCreateBreakpointFromScratch() {
    return true;
  }

  @Override
  public EmulTraceBreakpointEditor getEditor(boolean isStandalone) {
    return new EmulTraceBreakpointEditor(getCategoryId(), isStandalone);
  }

  abstract public String getCategoryId();

  @Override
  public ICBreakpoint createBreakpointFromScratch(EmulTraceBreakpointEditor editor, boolean register) throws CoreException {
    String ule = editor.getTextUle().getText().trim();
    EmulTraceBreakpointDescriptor.EmulTraceBreakpointAccessType access = editor.getSelectedTraceAccessType();
    // Each flag is cleared only by the opposite single-direction type: Read gives write=false and
    // read=true, Write gives write=true and read=false, and any other type keeps both true.
    boolean write = access != EmulTraceBreakpointDescriptor.EmulTraceBreakpointAccessType.kDriverTraceStart_Read;
    boolean read = access != EmulTraceBreakpointDescriptor.EmulTraceBreakpointAccessType.kDriverTraceStart_Write;
    ICBreakpoint watchpoint = BreakpointUtils.createPlatformWatchpoint(true, ule, write, read);
    return watchpoint;
  }

}
