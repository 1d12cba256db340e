/*
 * Adds optional value matching to the data log descriptor, as a flag, a value and a mask. These
 * three fields are stored after everything the superclass writes. The creating constructor turns
 * matching off and sets both value and mask to zero. The reading constructor and serialize handle
 * the flag, then the value, then the mask, and this order must stay the same in both, or stored
 * descriptors will not read back correctly.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints;

import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorWriter;

public class EmulDataBreakpointDescriptor extends EmulDataLogBreakpointDescriptor {
  
  private boolean useMatchData;
  private long dataValue;
  private long dataMask;
  
  /**
   * Create a descriptor for the given access type, with data matching turned off.
   */
  public EmulDataBreakpointDescriptor(String categoryId, String ule, ICSpyBreakpoint.AccessType accessType) {
    super(categoryId, ule, accessType);
    useMatchData = false;
    dataValue = 0;
    dataMask = 0;
  }

  /**
   * Read a serialized descriptor
   */
  public EmulDataBreakpointDescriptor(DescriptorReader reader) throws DescriptorFormatException {
    super(reader);
    useMatchData = reader.readBoolean();
    dataValue = reader.readLong();
    dataMask = reader.readLong();
  }

  protected void serialize(DescriptorWriter writer) {
    super.serialize(writer);
    writer.write(useMatchData);
    writer.write(dataValue);
    writer.write(dataMask);

  }
  
  public boolean usesMatchData() {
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
  
}
