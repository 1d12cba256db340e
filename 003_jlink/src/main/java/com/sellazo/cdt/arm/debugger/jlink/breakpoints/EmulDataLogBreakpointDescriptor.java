/*
 * Extends the data log descriptor with a single extended-range flag, stored after the superclass
 * fields. The creating constructor sets the flag to false. The reading constructor reads it last
 * and serialize writes it last, so EmulDataBreakpointDescriptor, which extends this class, places
 * its own fields after this flag.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;
import com.sellazo.ide.debugger.kernel.descriptors.DataLogBreakpointDescriptor;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorWriter;

public class EmulDataLogBreakpointDescriptor extends DataLogBreakpointDescriptor {

  protected boolean useExtendedRange;
 
  /**
   * Create a descriptor for the given access type, without extended range.
   */
  public EmulDataLogBreakpointDescriptor(String categoryId, String ule, ICSpyBreakpoint.AccessType accessType) {
    super(categoryId, ule, accessType);
    useExtendedRange = false;
  }

  /**
   * Read a serialized descriptor
   */
  public EmulDataLogBreakpointDescriptor(DescriptorReader reader) throws DescriptorFormatException {
    super(reader);
    useExtendedRange = reader.readBoolean();
  }
  
  public boolean usesExtendedRange() {
    return useExtendedRange;
  }
  
  public void setUseExtendedRange(boolean useExtendedRange) {
    this.useExtendedRange = useExtendedRange;
  }

  protected void serialize(DescriptorWriter writer) {
    super.serialize(writer);
    writer.write(useExtendedRange);
  }
}
