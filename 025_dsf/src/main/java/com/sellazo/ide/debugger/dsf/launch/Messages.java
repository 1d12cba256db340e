/*
 * Holds the localized error texts of the C-SPY launch, and NLS fills each public static field from
 * the bundle entry whose key matches its name.
 */
package com.sellazo.ide.debugger.dsf.launch;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the C-SPY launch.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.sellazo.ide.debugger.dsf.launch.messages"; //$NON-NLS-1$

	public static String CSpyLaunchDelegate_NoDebuggerSdkProvider_ErrorText;
	public static String CSpyLaunchDelegate_SessionFailed_ErrorText;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
