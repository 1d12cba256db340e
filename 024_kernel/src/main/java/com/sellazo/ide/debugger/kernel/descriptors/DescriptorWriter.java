package com.sellazo.ide.debugger.kernel.descriptors;

/**
 * Writes the values of a descriptor, in order, into a descriptor string that a
 * {@link DescriptorReader} reads back in the same order. Every value ends with a space; numbers
 * are decimal, booleans 1 or 0, and a string is its length, a colon and its characters, so that
 * it may hold any character.
 */
public class DescriptorWriter {

	static final char SEPARATOR = ' ';

	static final char LENGTH_END = ':';

	private final StringBuilder buffer = new StringBuilder();

	public void write(int value) {
		buffer.append(value).append(SEPARATOR);
	}

	public void write(long value) {
		buffer.append(value).append(SEPARATOR);
	}

	public void write(boolean value) {
		buffer.append(value ? '1' : '0').append(SEPARATOR);
	}

	public void write(String value) {
		buffer.append(value.length()).append(LENGTH_END).append(value).append(SEPARATOR);
	}

	/**
	 * @return the descriptor string written so far
	 */
	@Override
	public String toString() {
		return buffer.toString();
	}
}
