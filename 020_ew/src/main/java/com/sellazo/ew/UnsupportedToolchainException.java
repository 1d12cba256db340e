/*
 * Checked exception thrown when the toolchain directory or tool versions are missing.
 */
package com.sellazo.ew;

public class UnsupportedToolchainException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedToolchainException() {
		super();
	}
}
