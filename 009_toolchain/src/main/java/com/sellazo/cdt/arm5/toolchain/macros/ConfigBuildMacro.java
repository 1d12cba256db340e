/*
 * Base for build macros whose value depends on one managed build configuration. It holds that
 * configuration and offers an option search across its tools and toolchain.
 */
package com.sellazo.cdt.arm5.toolchain.macros;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;

public abstract class ConfigBuildMacro implements IBuildMacro {
	protected final IConfiguration config;

	public ConfigBuildMacro(IConfiguration config) {
		this.config = config;
	}

	public IConfiguration getConfig() {
		return config;
	}

	/**
	 * Tools are searched in getTools() order and the toolchain last, so the first holder with an
	 * option derived from id wins; the result is null when none has one.
	 */
	protected IOption findOption(String id) {
		IOption op = null;

		List<IHoldsOptions> optionHolders = new ArrayList<IHoldsOptions>();
		for (ITool tool : config.getTools()) {
			optionHolders.add(tool);
		}
		optionHolders.add(config.getToolChain());

		for (IHoldsOptions holder : optionHolders) {
			op = holder.getOptionBySuperClassId(id);
			if (op != null) {
				break;
			}
		}

		return op;
	}

}
