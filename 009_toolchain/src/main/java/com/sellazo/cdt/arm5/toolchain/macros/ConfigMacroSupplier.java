/*
 * Supplies the configuration-level build macros: two library config macros, ewDir and the five
 * compiler version macros, eight in all. Both lookups first call updateMacroList. It returns early
 * when config is the same reference as cachedMacrosConfig; otherwise it clears and refills the
 * shared cachedMacros list.
 */
package com.sellazo.cdt.arm5.toolchain.macros;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;

public class ConfigMacroSupplier implements IConfigurationBuildMacroSupplier {

	IConfiguration cachedMacrosConfig;
	List<IBuildMacro> cachedMacros = new ArrayList<IBuildMacro>();

	@Override
	public IBuildMacro getMacro(String macroName, IConfiguration config,
			IBuildMacroProvider provider) {

		updateMacroList(config);

		// The first exact name match wins; unknown names return null.
		for (IBuildMacro macro : cachedMacros) {
			if (macro.getName().equals(macroName)) {
				return macro;
			}
		}

		return null;
	}

	@Override
	public IBuildMacro[] getMacros(IConfiguration config,
			IBuildMacroProvider provider) {

		updateMacroList(config);

		IBuildMacro[] all = {};
		// Passing an empty array makes toArray allocate a new array sized to the list, so each
		// call returns a fresh array.
		return cachedMacros.toArray(all);
	}

	public void updateMacroList(IConfiguration config) {
		if (cachedMacrosConfig == config) {
			return;
		}

		// Clearing first stops entries from piling up across refills; LibConfigMacro holds its
		// configuration, so those entries are recreated for the config passed in.
		cachedMacros.clear();

		for (String name : LibConfigMacro.names) {
			cachedMacros.add(new LibConfigMacro(config, name));
		}

		cachedMacros.add(new EwDirBuildMacro());
		
		cachedMacros.add(new CompilerVersionMacro());
		cachedMacros.add(new CompilerVersionMacro.CompilerMajorVersionMacro());
		cachedMacros.add(new CompilerVersionMacro.CompilerMinorVersionMacro());
		cachedMacros.add(new CompilerVersionMacro.CompilerBugfixVersionMacro());
		cachedMacros.add(new CompilerVersionMacro.CompilerBuildVersionMacro());
	}
}
