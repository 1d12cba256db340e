package com.sellazo.ide.debugger.kernel.session;

/**
 * An error reported by a C-SPY session. Its error code tells whether the session can go on.
 */
public class CSpyException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The kinds of C-SPY errors.
	 */
	public enum ErrorCode {
		/** An error that ends the debug session. */
		FATAL(true),
		/** A file the session was given cannot be read; the session goes on. */
		FILE_NOT_FOUND(false),
		/** The flash download failed; the session goes on. */
		FLASH_FAILED(false);

		private final boolean fatal;

		private ErrorCode(boolean fatal) {
			this.fatal = fatal;
		}

		public boolean isFatal() {
			return fatal;
		}
	}

	public final ErrorCode errorCode;

	/**
	 * Creates a fatal error.
	 */
	public CSpyException(String message) {
		this(message, ErrorCode.FATAL);
	}

	public CSpyException(String message, ErrorCode errorCode) {
		super(message);
		this.errorCode = errorCode;
	}
}
