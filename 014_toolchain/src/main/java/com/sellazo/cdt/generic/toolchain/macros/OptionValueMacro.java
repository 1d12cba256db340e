package com.sellazo.cdt.generic.toolchain.macros;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;

import java.text.MessageFormat;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Macro that gives the value of one option: "true" or "false" for a boolean, the string value
 * (for an enumerated option the id of the selected value) otherwise. It is named like
 * {@link OptionCommandMacro}: "iar.arm.toolchain.option.mfc.v5.5.2" gives "mfc".
 */
public class OptionValueMacro extends AbstractTextBuildMacro {

	private final String optionId;

	/**
	 * @throws BuildException if the configuration has no such option
	 */
	public OptionValueMacro(IConfiguration config, String optionId) throws BuildException {
		super(config);
		this.optionId = optionId;
		searchOption(optionId);
	}

	@Override
	public String getName() {
		return OptionCommandMacro.shortName(optionId);
	}

	@Override
	public String getStringValue() throws BuildMacroException {
		try {
			IOption option = searchOption(optionId);
			if (option.getValueType() == IOption.BOOLEAN) {
				return Boolean.toString(option.getBooleanValue());
			}
			String value = option.getStringValue();
			return value == null ? "" : value;
		} catch (BuildException e) {
			throw new BuildMacroException(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
					MessageFormat.format(MessagesGenericToolchain.OptionValueMacro_Generic_ErrorText, optionId), e));
		}
	}
}
