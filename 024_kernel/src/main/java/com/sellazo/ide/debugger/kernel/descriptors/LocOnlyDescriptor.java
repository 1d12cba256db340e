package com.sellazo.ide.debugger.kernel.descriptors;

/**
 * The settings of a C-SPY breakpoint that C-SPY needs besides its kind: the id of its breakpoint
 * category, whether it is enabled, and its location as a ULE (the location expression C-SPY
 * reads). Subclasses add their own values after these, in {@link #serialize(DescriptorWriter)}
 * and in the reading constructor, in the same order.
 */
public class LocOnlyDescriptor {

	private final String categoryId;

	private boolean enabled = true;

	private String ule;

	/**
	 * Creates an enabled descriptor.
	 */
	public LocOnlyDescriptor(String categoryId, String ule) {
		this.categoryId = categoryId;
		this.ule = ule;
	}

	/**
	 * Reads a serialized descriptor.
	 */
	public LocOnlyDescriptor(DescriptorReader reader) throws DescriptorFormatException {
		categoryId = reader.readString();
		enabled = reader.readBoolean();
		ule = reader.readString();
	}

	/**
	 * Writes the values; a subclass writes its own after calling this.
	 */
	protected void serialize(DescriptorWriter writer) {
		writer.write(categoryId);
		writer.write(enabled);
		writer.write(ule);
	}

	/**
	 * @return the descriptor string, which the reading constructor of the same class reads back
	 */
	public final String serialize() {
		DescriptorWriter writer = new DescriptorWriter();
		serialize(writer);
		return writer.toString();
	}

	public String getCategoryId() {
		return categoryId;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getUle() {
		return ule;
	}

	public void setUle(String ule) {
		this.ule = ule;
	}
}
