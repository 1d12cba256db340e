/*
 * Supplies project-level build macros; only "ewDir" is registered, once, in the constructor.
 * Lookups ignore the project and provider arguments and search this fixed list by exact name.
 */
package com.sellazo.cdt.arm5.toolchain.macros;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.macros.IProjectBuildMacroSupplier;

public class ProjectMacroSupplier implements IProjectBuildMacroSupplier {

	List<IBuildMacro> allMacros = new ArrayList<IBuildMacro>();

	public ProjectMacroSupplier() {
		allMacros.add(new EwDirBuildMacro());
	}

	@Override
	public IBuildMacro getMacro(String macroName, IManagedProject project,
			IBuildMacroProvider provider) {

		// The first exact name match is returned; any other name gives null.
		for (IBuildMacro macro : allMacros) {
			if (macro.getName().equals(macroName)) {
				return macro;
			}
		}

		return null;
	}

	@Override
	public IBuildMacro[] getMacros(IManagedProject project,
			IBuildMacroProvider provider) {
		IBuildMacro[] all = {};
		// The empty array makes toArray return a new array sized to the list, so callers cannot
		// change the list through it.
		return allMacros.toArray(all);
	}
}
