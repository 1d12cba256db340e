/*
 * Holds the settings of one trace breakpoint on top of a location descriptor. These are an access
 * type, a flag for extended or predefined ranges, a range size, optional data matching with a
 * value and a mask, and two linking flags. A descriptor built from a category id and location
 * keeps the declared defaults. The reading constructor and serialize handle access, the two range
 * and match flags, value, mask, range size and the two linking flags in the same order, and both
 * must keep it.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorWriter;
import com.sellazo.ide.debugger.kernel.descriptors.LocOnlyDescriptor;

public class EmulTraceBreakpointDescriptor extends LocOnlyDescriptor {

  
  // Amalgamate of hardware dependent access types
  public enum EmulTraceBreakpointAccessType {
    kDriverTraceStart_ReadWrite,
    kDriverTraceStart_Read,
    kDriverTraceStart_Write,
    kDriverTraceStart_Fetch,  // is the default value.
    kDriverTraceStart_Cycles;
    
    public static EmulTraceBreakpointAccessType fromInt(int i) {
      // Any value outside the five constants, such as 5 or -1, is rejected; this bound has to
      // change if a constant is added.
      if (i < 0 || i > 4) {
        throw new IllegalArgumentException("Unknown int value for trace breakpoint access type: "+i);
      }
      
      EmulTraceBreakpointAccessType [] allEnums = values();
      // Indexing by position matches toInt, which returns the ordinal, so reordering the constants
      // would change the meaning of stored descriptors.
      return allEnums [i];
    }
    
    public int toInt() {
      return this.ordinal();
    }
  }
    
  // Corresponds to kDriverTraceStart*
  private EmulTraceBreakpointAccessType access = EmulTraceBreakpointAccessType.kDriverTraceStart_Fetch;  // default
  
  private boolean useExtendedRange = false; // true: Extended Range, false: Standard, Predefined Ranges 
    
  // Ranges
  private long     rangeSize = 3435973836L;  // default value {  0xCCCCCCCC }
  
  // Extended Range - match data
  private boolean useMatchData = false;
  private long dataValue = 0;
  /**
   * 4294967295 is 2^32 - 1, so by default the mask keeps all 32 low bits.
   */
  private long dataMask = 4294967295L;  // default: { 0xFFFF_FFFF }, max unsigned int 32
     
  // Breakpoint linking.
  private boolean linkWithNegate = false;
  private boolean linkWithAND = false;
  

  /**
   * Every trace field keeps its declared default: fetch access, standard ranges, no data matching,
   * full mask and no linking.
   */
  public EmulTraceBreakpointDescriptor(String categoryId, String ule) {
    super(categoryId, ule);
    
  }
  
  public EmulTraceBreakpointDescriptor(DescriptorReader reader) throws DescriptorFormatException {
    super(reader);
    
    // A stored access integer outside 0 to 4 makes this constructor throw
    // IllegalArgumentException, not DescriptorFormatException.
    access = EmulTraceBreakpointAccessType.fromInt(reader.readInteger());
    useExtendedRange = reader.readBoolean();
    useMatchData = reader.readBoolean();
    dataValue = reader.readLong();
    dataMask = reader.readLong();
    // The range size is read after the mask rather than next to the extended range flag, to match
    // the order used by serialize.
    rangeSize = reader.readLong();
    linkWithNegate = reader.readBoolean();
    linkWithAND = reader.readBoolean();
  }
  
  protected void serialize(DescriptorWriter writer) {
    super.serialize(writer);
    
    writer.write(access.toInt());
    writer.write(useExtendedRange);
    writer.write(useMatchData);
    writer.write(dataValue);
    writer.write(dataMask);
    writer.write(rangeSize);
    writer.write(linkWithNegate);
    writer.write(linkWithAND);
    
    
  }
  
  public EmulTraceBreakpointAccessType getAccess() {
    return access;
  }

  public void setAccess(EmulTraceBreakpointAccessType access) {
    this.access = access;
  }

  public boolean isUseExtendedRange() {
    return useExtendedRange;
  }

  public void setUseExtendedRange(boolean useExtendedRange) {
    this.useExtendedRange = useExtendedRange;
  }

  public boolean isUseMatchData() {
    return useMatchData;
  }

  public void setUseMatchData(boolean useMatchData) {
    this.useMatchData = useMatchData;
  }

  public long getDataValue() {
    return dataValue;
  }

  public void setDataValue(long dataValue) {
    this.dataValue = dataValue;
  }

  public long getDataMask() {
    return dataMask;
  }

  public void setDataMask(long dataMask) {
    this.dataMask = dataMask;
  }

  public long getRangeSize() {
    return rangeSize;
  }

  public void setRangeSize(long rangeSize) {
    this.rangeSize = rangeSize;
  }

  public boolean isLinkWithNegate() {
    return linkWithNegate;
  }

  public void setLinkWithNegate(boolean linkWithNegate) {
    this.linkWithNegate = linkWithNegate;
  }

  public boolean isLinkWithAND() {
    return linkWithAND;
  }

  public void setLinkWithAND(boolean linkWithAnd) {
    this.linkWithAND = linkWithAnd;
  }



}
