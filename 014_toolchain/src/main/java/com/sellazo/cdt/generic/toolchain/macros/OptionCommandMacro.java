package com.sellazo.cdt.generic.toolchain.macros;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.cdt.project.utils.OptionUtils;

import java.text.MessageFormat;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Macro that gives the command line text of one option in its current state (the command of the
 * selected enumerated value, the command or false-command of a boolean, the command otherwise).
 * It is named after the option id without its version and prefix: the option
 * "iar.arm.toolchain.option.cpuCore.v5.4.0" gives the macro "cpuCore".
 */
public class OptionCommandMacro extends AbstractTextBuildMacro {

	private final String optionId;

	/**
	 * @throws BuildException if the configuration has no such option
	 */
	public OptionCommandMacro(IConfiguration config, String optionId) throws BuildException {
		super(config);
		this.optionId = optionId;
		searchOption(optionId);
	}

	/**
	 * @return the last segment of the option id without its version, e.g. "cpuCore"
	 */
	static String shortName(String optionId) {
		String id = OptionUtils.stripVersionInfo(optionId);
		return id.substring(id.lastIndexOf('.') + 1);
	}

	@Override
	public String getName() {
		return shortName(optionId);
	}

	@Override
	public String getStringValue() throws BuildMacroException {
		try {
			String command = OptionUtils.getCommandFromOption(searchOption(optionId));
			return command == null ? "" : command;
		} catch (BuildException e) {
			throw new BuildMacroException(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
					MessageFormat.format(MessagesGenericToolchain.OptionCommandMacro_Generic_ErrorText, optionId), e));
		}
	}
}
