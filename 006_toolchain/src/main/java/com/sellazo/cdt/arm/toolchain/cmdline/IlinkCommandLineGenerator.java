package com.sellazo.cdt.arm.toolchain.cmdline;

import com.sellazo.cdt.arm.toolchain.ArmConstants;

/**
 * The ilink command line generator of the ARM linker: the generic one with the ids of the ARM
 * linker's output file options.
 */
public class IlinkCommandLineGenerator extends com.sellazo.cdt.generic.toolchain.cmdline.IlinkCommandLineGenerator {

	@Override
	public String getOverrideDefaultOutputFileOptionId() {
		return ArmConstants.IAR_ARM_LINKER_OPTION_OVERRIDE_DEFAULT_OUTPUT_FILE;
	}

	@Override
	public String getAlternateOutputFileOptionId() {
		return ArmConstants.IAR_ARM__LINKER_OPTION_ALT_OUTPUT_FILE;
	}
}
