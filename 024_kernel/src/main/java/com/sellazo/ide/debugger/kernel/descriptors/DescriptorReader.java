package com.sellazo.ide.debugger.kernel.descriptors;

/**
 * Reads the values of a descriptor string written by a {@link DescriptorWriter}, in the order
 * they were written.
 */
public class DescriptorReader {

	private final String descriptor;

	private int position;

	/**
	 * @param descriptor the descriptor string; null reads as an empty one
	 */
	public DescriptorReader(String descriptor) {
		this.descriptor = descriptor == null ? "" : descriptor; //$NON-NLS-1$
	}

	public int readInteger() throws DescriptorFormatException {
		String token = readToken(DescriptorWriter.SEPARATOR);
		try {
			return Integer.parseInt(token);
		} catch (NumberFormatException e) {
			throw new DescriptorFormatException("Not an integer at " + position + ": " + token, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public long readLong() throws DescriptorFormatException {
		String token = readToken(DescriptorWriter.SEPARATOR);
		try {
			return Long.parseLong(token);
		} catch (NumberFormatException e) {
			throw new DescriptorFormatException("Not a number at " + position + ": " + token, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public boolean readBoolean() throws DescriptorFormatException {
		String token = readToken(DescriptorWriter.SEPARATOR);
		if ("1".equals(token)) { //$NON-NLS-1$
			return true;
		}
		if ("0".equals(token)) { //$NON-NLS-1$
			return false;
		}
		throw new DescriptorFormatException("Not a boolean at " + position + ": " + token); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String readString() throws DescriptorFormatException {
		String lengthToken = readToken(DescriptorWriter.LENGTH_END);
		int length;
		try {
			length = Integer.parseInt(lengthToken);
		} catch (NumberFormatException e) {
			throw new DescriptorFormatException("Not a string length at " + position + ": " + lengthToken, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		int end = position + length;
		if (length < 0 || end >= descriptor.length() || descriptor.charAt(end) != DescriptorWriter.SEPARATOR) {
			throw new DescriptorFormatException("String of length " + length + " does not fit at " + position); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String value = descriptor.substring(position, end);
		position = end + 1;
		return value;
	}

	/**
	 * Reads up to the next end character and steps over it.
	 */
	private String readToken(char endChar) throws DescriptorFormatException {
		int end = descriptor.indexOf(endChar, position);
		if (end < 0) {
			throw new DescriptorFormatException("Descriptor ends at " + position + ": " + descriptor); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String token = descriptor.substring(position, end);
		position = end + 1;
		return token;
	}
}
