package com.sellazo.cdt.generic.toolchain.macros;

import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;

/**
 * Configuration macro supplier whose macros are contributed, per configuration, by a subclass.
 * Both lookups ask the subclass again, so a macro always reflects the configuration's current
 * option values.
 */
public abstract class AbstractConfigMacroSupplier implements IConfigurationBuildMacroSupplier {

	/**
	 * @param config the configuration the macros are computed for
	 * @return the macros of the configuration, never null
	 */
	public abstract List<IBuildMacro> contributeMacros(IConfiguration config);

	/**
	 * Returns the first contributed macro with the given name, or null.
	 */
	@Override
	public IBuildMacro getMacro(String macroName, IConfiguration configuration, IBuildMacroProvider provider) {
		for (IBuildMacro macro : contributeMacros(configuration)) {
			if (macro.getName().equals(macroName)) {
				return macro;
			}
		}
		return null;
	}

	@Override
	public IBuildMacro[] getMacros(IConfiguration configuration, IBuildMacroProvider provider) {
		return contributeMacros(configuration).toArray(new IBuildMacro[0]);
	}
}
