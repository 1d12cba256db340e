/*
 * Holds localized strings that NLS loads from the messages bundle into the static fields when the
 * class is first initialized.
 */
package com.sellazo.cdt.generic.toolchain.language.internal;

import org.eclipse.osgi.util.NLS;

public class MessagesGenericLanguage extends NLS
{
	private static final String BUNDLE_NAME = "com.sellazo.cdt.generic.toolchain.language.internal.messages";

	static
	{
		NLS.initializeMessages(BUNDLE_NAME, MessagesGenericLanguage.class);
	}

	private MessagesGenericLanguage()
	{
	}

	public static String Generic_ErrorText;
}
