package com.sellazo.cdt.generic.toolchain.macros;

import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.cdt.project.utils.OptionUtils;

import java.text.MessageFormat;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;

/**
 * A text macro whose value is computed from the options of one configuration. Subclasses give
 * the name and the value.
 */
public abstract class AbstractTextBuildMacro implements IBuildMacro {

	private final IConfiguration configuration;

	public AbstractTextBuildMacro(IConfiguration configuration) {
		this.configuration = configuration;
	}

	/**
	 * @return the configuration the value is computed for
	 */
	public IConfiguration getConfiguration() {
		return configuration;
	}

	/**
	 * Finds an option of the configuration (tool-chain first, then its tools) by its superclass
	 * id.
	 * 
	 * @throws BuildException if the configuration has no such option
	 */
	protected IOption searchOption(String optionId) throws BuildException {
		IOption option = OptionUtils.findOption(configuration, optionId);
		if (option == null) {
			throw new BuildException(MessageFormat.format(
					MessagesGenericToolchain.AbstractTextBuildMacro_CannotRetrieveOption_ErrorText, optionId,
					configuration.getName()));
		}
		return option;
	}

	@Override
	public abstract String getName();

	@Override
	public abstract String getStringValue() throws BuildMacroException;

	@Override
	public int getMacroValueType() {
		return IBuildMacro.VALUE_TEXT;
	}

	@Override
	public int getValueType() {
		return IBuildMacro.VALUE_TEXT;
	}

	/**
	 * A text macro has no list value.
	 */
	@Override
	public String[] getStringListValue() throws BuildMacroException {
		return null;
	}
}
