/*
 * Creates and parses emulator data breakpoint descriptors for the EMUL_DATA category.
 * createDescriptor builds a descriptor from the location string and access type the caller has
 * already worked out, without reading the watchpoint, so data matching starts switched off.
 * parseDescriptor restores a descriptor from its serialized string.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.categories.AbstractDataBreakpointCategory;
import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;

import org.eclipse.cdt.debug.core.model.ICWatchpoint;
import org.eclipse.core.runtime.CoreException;

public class EmulDataBreakpointCategory extends AbstractDataBreakpointCategory<EmulDataBreakpointDescriptor> {

  public static final String ID = "EMUL_DATA";

  
  public String getId() {
    return ID;
  }

  public EmulDataBreakpointDescriptor createDescriptor(String ule, ICWatchpoint breakpoint, ICSpyBreakpoint.AccessType access) throws CoreException {
    EmulDataBreakpointDescriptor descriptor = new EmulDataBreakpointDescriptor(ID, ule, access);
    return descriptor;
  }

  public EmulDataBreakpointDescriptor parseDescriptor(String descriptorString) throws DescriptorFormatException {
    EmulDataBreakpointDescriptor descr = new EmulDataBreakpointDescriptor(new DescriptorReader(descriptorString));
    return descr;
  }

  

}
