/*
 * A narrower ToolchainNotWorkingException, thrown, for example, when no SDK provider is found;
 * every constructor just forwards its arguments to the parent.
 */
package com.sellazo.cdt.generic.toolchain.info;

/**
 * Exception used in the SdkToolchainInfo factory class.
 * 
 */
public class UnsupportedToolchainException extends ToolchainNotWorkingException {
	
	private static final long serialVersionUID = 1L;
	
	public UnsupportedToolchainException() { super(); }
	public UnsupportedToolchainException(String message, Throwable cause) { super(message, cause); }
	public UnsupportedToolchainException(String message) { super(message); }
	public UnsupportedToolchainException(Throwable cause) { super(cause); }
		
}
