package com.sellazo.cdt.arm54.toolchain;

/**
 * Constants of the EW ARM 5.4 toolchain.
 */
public class Arm54Constants {

	/**
	 * The toolchain version under which the 5.4 languages and SDK provider are looked up in the
	 * SDK registry; the same as Arm54SdkProvider.getVersion().
	 */
	public static final String SUPPORTED_VERSION = "5.4"; //$NON-NLS-1$
}
