package com.sellazo.cdt.generic.toolchain.macros;

import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;

/**
 * Macro "TOOLKIT_DIR": the SDK directory under the name the EW tools and files use for it
 * ($TOOLKIT_DIR$), so settings written in that form resolve in CDT as ${TOOLKIT_DIR}.
 */
public class ToolkitDirMacro extends SdkLocationMacro {

	public ToolkitDirMacro(String sdkName, String sdkVersion) throws BuildMacroException {
		super(sdkName, sdkVersion);
	}

	@Override
	public String getName() {
		return "TOOLKIT_DIR";
	}
}
