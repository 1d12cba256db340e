package com.sellazo.cdt.generic.toolchain.macros;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.cdt.project.utils.OptionUtils;

import java.util.regex.Pattern;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Macro "misraCFlags": the command line text of every MISRA C option of the configuration, i.e.
 * of each option whose id starts with the given prefix followed by "misraC" (with the prefix
 * "iar.arm.toolchain.option." for example "iar.arm.toolchain.option.misraC.v6.1.0"), joined by
 * spaces. A string option gives its command followed by its value; empty when none is set.
 */
public class MisraCMacro extends AbstractTextBuildMacro {

	private final String optionIdPrefix;

	public MisraCMacro(IConfiguration config, String optionIdPrefix) {
		super(config);
		this.optionIdPrefix = optionIdPrefix;
	}

	@Override
	public String getName() {
		return "misraCFlags";
	}

	@Override
	public String getStringValue() throws BuildMacroException {
		StringBuilder result = new StringBuilder();
		try {
			for (IOption option : OptionUtils.getAllOptionsRegex(getConfiguration(),
					"^" + Pattern.quote(optionIdPrefix + "misraC"))) {
				String command = OptionUtils.getCommandFromOption(option);
				if (command == null || command.isEmpty()) {
					continue;
				}
				if (option.getValueType() == IOption.STRING) {
					if (option.getStringValue().isEmpty()) {
						continue;
					}
					command += option.getStringValue();
				}
				result.append(result.length() > 0 ? " " : "").append(command);
			}
		} catch (BuildException e) {
			throw new BuildMacroException(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
					MessagesGenericToolchain.MisraCMacro_Generic_ErrorText, e));
		}
		return result.toString();
	}
}
