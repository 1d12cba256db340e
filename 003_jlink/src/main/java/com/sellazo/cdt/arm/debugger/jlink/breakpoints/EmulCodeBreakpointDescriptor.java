/*
 * Adds a code breakpoint type to the location descriptor and stores it as an integer after the
 * superclass fields. The reading constructor reads the superclass fields and then one integer, and
 * serialize writes them in the same order, so the two must change together. fromInt and toInt map
 * 0, 1 and 2 to the default, hardware and software types and back.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorWriter;
import com.sellazo.ide.debugger.kernel.descriptors.LocEtcDescriptor;

public class EmulCodeBreakpointDescriptor extends LocEtcDescriptor {
  
  public enum EmulCodeBreakpointType {
    kDriverDefaultBreakpoint,
    kDriverHardwareBreakpoint,
    kDriverSoftwareBreakpoint;

    public static EmulCodeBreakpointType fromInt(int type) {
      switch (type) {
      case 0:
        return kDriverDefaultBreakpoint;
      case 1:
        return kDriverHardwareBreakpoint;
      case 2:
        return kDriverSoftwareBreakpoint;
      }
      // Reached for any other integer, for example a stored 3, so reading such a descriptor fails
      // with an AssertionError rather than a DescriptorFormatException.
      throw new AssertionError("Invalid value: "+type);
    }
    
    public int toInt() {
      switch (this) {
      case kDriverDefaultBreakpoint:
        return 0;
      case kDriverHardwareBreakpoint:
        return 1;
      case kDriverSoftwareBreakpoint:
        return 2;
      }
      throw new AssertionError("Invalid value: "+this);
    }
  }
  
  

  /**
   * Package-private, so classes in this package can read or set it without going through the
   * accessors.
   */
  EmulCodeBreakpointType type;
  
  public EmulCodeBreakpointType getType() {
    return type;
  }

  public void setType(EmulCodeBreakpointType type) {
    this.type = type;
  }

  /**
   * Read a serialized descriptor
   */
  public EmulCodeBreakpointDescriptor(DescriptorReader reader) throws DescriptorFormatException {
    super(reader);
    
    type = EmulCodeBreakpointType.fromInt(reader.readInteger());
  }

  /**
   * Create a descriptor from the given data
   */
  public EmulCodeBreakpointDescriptor(String categoryId, String ule, EmulCodeBreakpointType type) {
    super(categoryId, ule);
    this.type = type;
  }
  
  public void serialize(DescriptorWriter writer) {
    super.serialize(writer);
    // toInt is called on the field, so a null type fails here with a NullPointerException.
    writer.write(type.toInt());
  }

}
