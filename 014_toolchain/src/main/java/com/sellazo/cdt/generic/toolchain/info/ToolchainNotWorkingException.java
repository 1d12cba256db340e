/*
 * Signals that a toolchain could not be located or used; as a MissingComponentException, handlers
 * of that type also catch it, and UnsupportedToolchainException narrows it further.
 */
package com.sellazo.cdt.generic.toolchain.info;

import com.sellazo.ide.common.MissingComponentException;

/**
 * Base class for exceptions pertaining to unsupported SDKs.
 * 
 */
public class ToolchainNotWorkingException extends MissingComponentException {
    
    private static final long serialVersionUID = 1L;
    
    public ToolchainNotWorkingException() { super(); }
    public ToolchainNotWorkingException(String message, Throwable cause) { super(message, cause); }
    public ToolchainNotWorkingException(String message) { super(message); }
    public ToolchainNotWorkingException(Throwable cause) { super(cause); }
     
}
