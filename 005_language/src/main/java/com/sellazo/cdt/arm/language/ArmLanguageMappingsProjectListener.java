/*
 * Maps the two ARM toolchain project types to this plugin's C, C++ and assembly languages through
 * the shared base listener.
 */
package com.sellazo.cdt.arm.language;

import com.sellazo.cdt.generic.toolchain.project.AbstractLanguageMappingsProjectListener;

public class ArmLanguageMappingsProjectListener extends AbstractLanguageMappingsProjectListener
{
	private static final String C_LANGUAGE_ID = ArmGCCLanguage.getDefault().getId();
	private static final String CPP_LANGUAGE_ID = ArmGPPLanguage.getDefault().getId();
	private static final String ASM_LANGUAGE_ID = ArmAssemblyLanguage.getDefault().getId();

	public ArmLanguageMappingsProjectListener()
	{
		// The language ids come from each default instance's getId, so changing one there changes
		// the mapping here.
		super(new String[] {"iar.arm.toolchain.project.exe.v5.4.0", "iar.arm.toolchain.project.library.v5.4.0"},  //$NON-NLS-1$ //$NON-NLS-2$
			  C_LANGUAGE_ID, CPP_LANGUAGE_ID, ASM_LANGUAGE_ID);
	}
}
