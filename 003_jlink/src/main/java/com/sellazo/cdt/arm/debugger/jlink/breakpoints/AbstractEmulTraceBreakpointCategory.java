/*
 * Shared base for the trace start, stop and filter categories shown here, which differ only in the
 * category id they pass to the constructor. createDescriptor turns a platform breakpoint into its
 * location string and builds a trace descriptor holding the category id and the enabled state. All
 * other trace fields keep the defaults declared in EmulTraceBreakpointDescriptor. parseDescriptor
 * rebuilds a descriptor from its serialized string.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.categories.AbstractTraceBreakpointCategory;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.BreakpointUtils;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.CSpyCBreakpointExtension;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;
import com.sellazo.ide.debugger.kernel.descriptors.LocOnlyDescriptor;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;

/**
 * Base class for ICE trace breakpoint categories.
 */
public abstract class AbstractEmulTraceBreakpointCategory extends AbstractTraceBreakpointCategory {

  public AbstractEmulTraceBreakpointCategory(String categoryId) {
    super(categoryId);
  }

  @Override
  public EmulTraceBreakpointDescriptor createDescriptor(ICBreakpoint breakpoint, CSpyCBreakpointExtension ext)
      throws CoreException {
    String ule = BreakpointUtils.createUleFromPlatformBp(breakpoint);
    EmulTraceBreakpointDescriptor descriptor = new EmulTraceBreakpointDescriptor(getId(), ule);
    descriptor.setEnabled(breakpoint.isEnabled());
    return descriptor;
  }

  /**
   * Declared to return LocOnlyDescriptor, but it always builds an EmulTraceBreakpointDescriptor; a
   * string the reader cannot parse surfaces as DescriptorFormatException.
   */
  public LocOnlyDescriptor parseDescriptor(String descriptorString) throws DescriptorFormatException {
    return new EmulTraceBreakpointDescriptor(new DescriptorReader(descriptorString));
  }

}
