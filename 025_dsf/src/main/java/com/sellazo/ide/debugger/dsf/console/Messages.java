/*
 * Holds the localized name of the C-SPY debug log, which NLS loads from the messages bundle into
 * its static field.
 */
package com.sellazo.ide.debugger.dsf.console;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the C-SPY debug log.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.sellazo.ide.debugger.dsf.console.messages"; //$NON-NLS-1$

	public static String CSpyDebugConsole_Name;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
