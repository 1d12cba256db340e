/*
 * Converts code breakpoints between the platform breakpoint model and emulator code breakpoint
 * descriptors, in both directions. createDescriptor copies the enabled state, condition and ignore
 * count into a new descriptor of the driver default type. updateDescriptor lets the superclass
 * handle the delta first, then applies only the condition and ignore count keys that are present.
 * updateBreakpoint copies the condition and skip count back onto the platform breakpoint.
 * parseDescriptor restores a descriptor from its serialized string.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.categories.AbstractUleBreakpointCategory;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.BreakpointUtils;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.CSpyCBreakpointExtension;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;

import java.util.Map;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;

public class EmulCodeBreakpointCategory extends AbstractUleBreakpointCategory<EmulCodeBreakpointDescriptor> {

  public static final String ID = "EMUL_CODE";

  
  @Override
  public String getId() {
    return ID;
  }

  @Override
  public EmulCodeBreakpointDescriptor createDescriptor(ICBreakpoint breakpoint, CSpyCBreakpointExtension ext) throws CoreException {
    String ule = BreakpointUtils.createUleFromPlatformBp(breakpoint);
    
    // A new code breakpoint always starts as the driver default type; no other type is chosen
    // here.
    EmulCodeBreakpointDescriptor descriptor 
      = new EmulCodeBreakpointDescriptor(ID, ule, EmulCodeBreakpointDescriptor.EmulCodeBreakpointType.kDriverDefaultBreakpoint);
    
    descriptor.setEnabled(breakpoint.isEnabled());
    descriptor.setCondition(breakpoint.getCondition());
    descriptor.setSkipCount(breakpoint.getIgnoreCount());
    
    return descriptor;
  }

  
  public void updateDescriptor(EmulCodeBreakpointDescriptor descr, Map<String, Object> delta) {
    super.updateDescriptor(descr, delta);

    // Condition
    String newCondition = (String) delta.get(ICBreakpoint.CONDITION);
    // A key missing from the delta leaves the condition as it is, while an empty string present in
    // the delta is still applied.
    if (newCondition != null) {
      descr.setCondition(newCondition);
    }

    // Skip Count
    Integer newSkipCount = (Integer) delta.get(ICBreakpoint.IGNORE_COUNT);
    // Null means the ignore count key is absent; the value is cast to Integer, so the map must
    // store that type for this key.
    if (newSkipCount != null) {
      descr.setSkipCount(newSkipCount);
    }
  }

  @Override
  public  EmulCodeBreakpointDescriptor parseDescriptor(String descriptorString) throws DescriptorFormatException {
    EmulCodeBreakpointDescriptor descr = new EmulCodeBreakpointDescriptor(new DescriptorReader(descriptorString));
    return descr;
  }
  
  public void updateBreakpoint(ICBreakpoint cdtBreak, CSpyCBreakpointExtension cSpyExtension, EmulCodeBreakpointDescriptor descriptor)
      throws CoreException {
    // The descriptor's breakpoint type is not written back, because the platform breakpoint only
    // receives the condition and the skip count.
    cdtBreak.setCondition(descriptor.getCondition());
    cdtBreak.setIgnoreCount(descriptor.getSkipCount());
  }

}
