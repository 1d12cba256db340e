/*
 * Builds a tool's command line by adding flags made from each option of the tool's parent
 * toolchain to the flags CDT passed in, then hands the combined list to CDT's standard generator.
 * Subclasses decide which options are skipped and which diagnostic tag prefixes are allowed. Empty
 * strings are dropped before handing off. A BuildException or CoreException ends option
 * collection, but a line is still built from the flags gathered so far.
 */
package com.sellazo.cdt.arm5.toolchain;

import com.sellazo.ew.ToolchainInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedCommandLineGenerator;
import org.eclipse.core.runtime.CoreException;

public abstract class CommandLineGenerator extends ManagedCommandLineGenerator {
	private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm5.toolchain");

	abstract String[] getExcludeList();
	abstract String[] getDiagnosticsTags();
	abstract String[] getNoinheritOptions();
	
	/* (non-Javadoc)
	 * @see org.eclipse.cdt.managedbuilder.internal.core.ManagedCommandLineGenerator#generateCommandLineInfo(org.eclipse.cdt.managedbuilder.core.ITool, java.lang.String, java.lang.String[], java.lang.String, java.lang.String, java.lang.String, java.lang.String[], java.lang.String)
	 */
	@Override
	public IManagedCommandLineInfo generateCommandLineInfo(ITool tool,
			String commandName, String[] flags, String outputFlag,
			String outputPrefix, String outputName, String[] inputResources,
			String commandLinePattern) {

		List<String> allFlags = new ArrayList<String>();
		for (String f : flags) {
			allFlags.add(f);
		}
		try {
			// Assumes the tool's parent is a toolchain; any other parent type fails this cast,
			// which the catch below does not handle.
			IToolChain tc = (IToolChain) tool.getParent();
			IOption[] options = tc.getOptions();
			for (IOption o : options) {
				boolean exclude = false;
				// Matching is by substring anywhere in the option id, so the exclude list and the
				// no-inherit list have the same effect here.
				for (String excl : getExcludeList()) {
					if (o.getId().contains(excl)) {
						exclude = true;
					}
				}

				for (String excl : getNoinheritOptions()) {
					if (o.getId().contains(excl)) {
						exclude = true;
					}
				}
				if (!exclude) {
					switch (o.getValueType()) {
					case IOption.ENUMERATED: {
						allFlags.add(o.getEnumCommand(o.getSelectedEnum()));
						break;
					}
					case IOption.BOOLEAN: {
						if (o.getBooleanValue()) {
							allFlags.add(o.getCommand());
						} else {
							allFlags.add(o.getCommandFalse());
						}
						break;
					}
					case IOption.INCLUDE_PATH: {
						for (String s : o.getIncludePaths()) {
							// Each path is quoted so that paths with spaces stay one argument.
							allFlags.add("\"-I" + new File(s).toString() + "\"");
						}
						// The installation's include directory is added after each INCLUDE_PATH
						// option's own paths, so it is searched last.
						allFlags.add("\"-I"
								+ new File(ToolchainInfo.ewPaths.getIncludeDir()) + "\"");
						break;
					}
					case IOption.PREPROCESSOR_SYMBOLS: {
						for (String s : o.getDefinedSymbols()) {
							allFlags.add("-D" + s);
						}
						break;
					}

					case IOption.STRING: {
						// An option with a command emits only that command, and only when its
						// value is non-empty; without a command, the raw value itself is the
						// argument.
						if (o.getCommand().length() > 0) {
							if (o.getStringValue().length()>0) {
								allFlags.add(o.getCommand());
							}
						} else {
							allFlags.add(o.getStringValue());
						}
						break;
					}
					case IOption.STRING_LIST: {
						String cmd = o.getCommand();
						for (String s : o.getStringListValue()) {
							if (cmd == null || cmd.length() == 0) {
								allFlags.add(s);
							} else {
								// For --diag commands, each entry must start with an accepted tag;
								// with the compiler's tags, "Pe177" passes, while "Xx1" is printed
								// and skipped.
								if (cmd.startsWith("--diag")) {
									boolean acceptedTag = false;
									for (String tag: getDiagnosticsTags()) {
										if (s.startsWith(tag)) {
											acceptedTag = true;
										}
									}
									if (!acceptedTag) {
										System.out.println("Diagnostics tag " + s + " not accepted by tool: " + tool.getName());
										continue;
									}
								}
								// With cmd "--diag_suppress=${value}" and s "Pe177", this yields
								// the single argument "--diag_suppress=Pe177"; a cmd without the
								// placeholder becomes two arguments, cmd then s.
								if (cmd.contains("${value}")) {
									allFlags
									.add(cmd.replace("${value}", s));
								}
								else {
									allFlags.add(cmd);
									allFlags.add(s);
								}
							}
						}
						break;
					}

					default: {
						System.out.println("Unknown option type "
								+ o.getValueType() + " for " + o.getName());
						break;
					}
					}
				}
			}

		} catch (BuildException | CoreException e) {
			e.printStackTrace();
		}
		// Removes empty strings, such as a false boolean option whose false command is empty, so
		// no blank arguments reach the command line.
		List<String> list = new ArrayList<String>();
		for (String f : allFlags) {
			if (f.length() > 0) {
				list.add(f);
			}
		}
		flags = list.toArray(new String[0]);

		for (String f : flags) {
			logger.trace("arg = \"" + f + "\"");
		}

		return super.generateCommandLineInfo(tool, commandName, flags,
				outputFlag, outputPrefix, outputName, inputResources,
				commandLinePattern);
	}
}
