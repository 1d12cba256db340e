package com.sellazo.ide.debugger.kernel.descriptors;

/**
 * A location descriptor with the rest of a code breakpoint: the condition, whether C-SPY stops
 * when the condition is true (or else when its value changed), the number of hits to skip, and
 * the expression C-SPY evaluates as the breakpoint's action.
 */
public class LocEtcDescriptor extends LocOnlyDescriptor {

	private String condition = ""; //$NON-NLS-1$

	private boolean stopWhenTrue = true;

	private int skipCount;

	private String action = ""; //$NON-NLS-1$

	public LocEtcDescriptor(String categoryId, String ule) {
		super(categoryId, ule);
	}

	/**
	 * Reads a serialized descriptor.
	 */
	public LocEtcDescriptor(DescriptorReader reader) throws DescriptorFormatException {
		super(reader);
		condition = reader.readString();
		stopWhenTrue = reader.readBoolean();
		skipCount = reader.readInteger();
		action = reader.readString();
	}

	@Override
	protected void serialize(DescriptorWriter writer) {
		super.serialize(writer);
		writer.write(condition);
		writer.write(stopWhenTrue);
		writer.write(skipCount);
		writer.write(action);
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public boolean isStopWhenTrue() {
		return stopWhenTrue;
	}

	public void setStopWhenTrue(boolean stopWhenTrue) {
		this.stopWhenTrue = stopWhenTrue;
	}

	public int getSkipCount() {
		return skipCount;
	}

	public void setSkipCount(int skipCount) {
		this.skipCount = skipCount;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
