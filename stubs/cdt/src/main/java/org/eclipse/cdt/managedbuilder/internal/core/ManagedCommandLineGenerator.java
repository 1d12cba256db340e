/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineGenerator;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * The default command-line generator: fills the tool's command-line pattern with the parts.
 */
public class ManagedCommandLineGenerator implements IManagedCommandLineGenerator {

	public static final String DEFAULT_PATTERN = "${COMMAND} ${FLAGS} ${OUTPUT_FLAG} ${OUTPUT_PREFIX}${OUTPUT} ${INPUTS}";

	private static ManagedCommandLineGenerator generator;

	public static ManagedCommandLineGenerator getCommandLineGenerator() {
		if (generator == null) {
			generator = new ManagedCommandLineGenerator();
		}
		return generator;
	}

	@Override
	public IManagedCommandLineInfo generateCommandLineInfo(ITool tool, String commandName, String[] flags,
			String outputFlag, String outputPrefix, String outputName, String[] inputResources,
			String commandLinePattern) {
		String pattern = commandLinePattern == null || commandLinePattern.isEmpty() ? DEFAULT_PATTERN
				: commandLinePattern;
		String flagsText = join(flags);
		String inputsText = join(inputResources);
		String output = outputName == null ? "" : outputName;
		String commandLine = pattern.replace("${COMMAND}", commandName)
				.replace("${FLAGS}", flagsText)
				.replace("${OUTPUT_FLAG}", output.isEmpty() ? "" : nonNull(outputFlag))
				.replace("${OUTPUT_PREFIX}", output.isEmpty() ? "" : nonNull(outputPrefix))
				.replace("${OUTPUT}", output)
				.replace("${INPUTS}", inputsText);
		commandLine = commandLine.replaceAll(" +", " ").trim();
		return new ManagedCommandLineInfo(commandLine, pattern, commandName, flagsText, outputFlag, outputPrefix,
				output, inputsText);
	}

	private static String nonNull(String text) {
		return text == null ? "" : text;
	}

	private static String join(String[] parts) {
		StringBuilder text = new StringBuilder();
		if (parts != null) {
			for (String part : parts) {
				if (part != null && !part.isEmpty()) {
					text.append(text.length() == 0 ? "" : " ").append(part);
				}
			}
		}
		return text.toString();
	}
}
