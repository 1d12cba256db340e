package com.sellazo.ide.common;

import java.io.IOException;

/**
 * Thrown when a part of the EW installation (a folder, a tool or a file) cannot be found.
 */
public class MissingComponentException extends IOException {

    private static final long serialVersionUID = 1L;

    public MissingComponentException() {
        super();
    }

    public MissingComponentException(String message) {
        super(message);
    }

    public MissingComponentException(String message, Throwable cause) {
        super(message, cause);
    }

    public MissingComponentException(Throwable cause) {
        super(cause);
    }
}
