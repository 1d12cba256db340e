/*
 * Creates and parses emulator data log breakpoint descriptors for the EMUL_DATA_LOG category, on
 * top of the data log category base. createDescriptor builds a descriptor from the location string
 * and access type without reading the watchpoint, so extended range starts switched off.
 * parseDescriptor rebuilds a descriptor from a string written by the same descriptor type.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.categories.CSpyDataLogBreakpointCategory;
import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;

import org.eclipse.cdt.debug.core.model.ICWatchpoint;
import org.eclipse.core.runtime.CoreException;

public class EmulDataLogBreakpointCategory extends CSpyDataLogBreakpointCategory {

  public static final String ID = "EMUL_DATA_LOG";

  public EmulDataLogBreakpointDescriptor createDescriptor(String ule, ICWatchpoint breakpoint, ICSpyBreakpoint.AccessType access) throws CoreException {
    EmulDataLogBreakpointDescriptor descriptor = new EmulDataLogBreakpointDescriptor(ID, ule, access);
    return descriptor;
  }

  public EmulDataLogBreakpointDescriptor parseDescriptor(String descriptorString) throws DescriptorFormatException {
    EmulDataLogBreakpointDescriptor descr = new EmulDataLogBreakpointDescriptor(new DescriptorReader(descriptorString));
    return descr;
  }

  public String getId() {
    return ID;
  }

  

}
