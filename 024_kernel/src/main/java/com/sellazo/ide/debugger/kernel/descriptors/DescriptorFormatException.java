package com.sellazo.ide.debugger.kernel.descriptors;

/**
 * Thrown when a descriptor string does not hold the values a descriptor reads from it.
 */
public class DescriptorFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public DescriptorFormatException(String message) {
		super(message);
	}

	public DescriptorFormatException(String message, Throwable cause) {
		super(message, cause);
	}
}
