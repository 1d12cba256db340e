/*
 * Adds the memory access type to a location descriptor; it is written after the location values as
 * the enum ordinal and read back by checking that ordinal.
 */
package com.sellazo.ide.debugger.kernel.descriptors;

import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;

/**
 * A location descriptor with the memory access a data or data log breakpoint triggers on.
 */
public class DataLogBreakpointDescriptor extends LocOnlyDescriptor {

	private final ICSpyBreakpoint.AccessType access;

	public DataLogBreakpointDescriptor(String categoryId, String ule, ICSpyBreakpoint.AccessType access) {
		super(categoryId, ule);
		this.access = access;
	}

	/**
	 * Reads a serialized descriptor.
	 */
	public DataLogBreakpointDescriptor(DescriptorReader reader) throws DescriptorFormatException {
		super(reader);
		int ordinal = reader.readInteger();
		ICSpyBreakpoint.AccessType[] values = ICSpyBreakpoint.AccessType.values();
		// An ordinal outside 0 to values().length - 1 is rejected here instead of failing on the
		// array index.
		if (ordinal < 0 || ordinal >= values.length) {
			throw new DescriptorFormatException("Unknown access type: " + ordinal); //$NON-NLS-1$
		}
		access = values[ordinal];
	}

	@Override
	protected void serialize(DescriptorWriter writer) {
		super.serialize(writer);
		// Stored as the ordinal, so reordering or inserting AccessType constants changes how
		// stored descriptors read back.
		writer.write(access.ordinal());
	}

	public ICSpyBreakpoint.AccessType getAccess() {
		return access;
	}
}
