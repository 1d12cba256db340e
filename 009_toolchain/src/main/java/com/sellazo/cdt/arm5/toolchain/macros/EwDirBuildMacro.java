/*
 * Provides the "ewDir" build macro, whose value is the path returned by
 * EwSetupPreferencePage.getEwPath(), read anew on each request.
 */
package com.sellazo.cdt.arm5.toolchain.macros;

import com.sellazo.ew.EwSetupPreferencePage;

import java.io.File;

import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;

public class EwDirBuildMacro implements IBuildMacro {

	@Override
	public String getName() {
		return "ewDir";
	}

	@Override
	public int getMacroValueType() {
		return 3;
	}

	@Override
	public String getStringValue() throws BuildMacroException {
		// Passing through java.io.File normalises the path string, e.g. a trailing separator is
		// dropped.
		return new File(EwSetupPreferencePage.getEwPath()).toString();
	}

	@Override
	public String[] getStringListValue() throws BuildMacroException {
		return null;
	}

	@Override
	public int getValueType() {
		return 0;
	}

}
