/*
 * Finds a toolchain's compiler, assembler and linker executables under a target directory and
 * reads their version resources once, in the constructor. It keeps each version both as a string
 * and as a map of sections. It also runs the compiler on an empty temporary C file to learn two
 * things: its predefined macros, parsed from the file written by --predef_macros, and its built-in
 * include paths, parsed from its output. Both scans go through runCommandWithOptions, which
 * appends the matching tool's arguments from the build configuration. They also read the
 * useNCG_IDE3Options flag, so useNCGOption must be called before a scan to take effect.
 */
package com.sellazo.cdt.generic.toolchain.internal.info;

import com.sellazo.cdt.generic.toolchain.info.IToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.ToolchainNotWorkingException;
import com.sellazo.cdt.generic.toolchain.info.Version;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.cdt.project.utils.ProjectUtils;
import com.sellazo.ide.common.CommandUtils;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;
import com.sellazo.ide.common.ProcessReaper.ProcessException;
import com.sellazo.ide.common.WinUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

public class ToolchainInfo2 implements IToolchainInfo {

	private static final Logger logger = Logger.getLogger(ToolchainInfo2.class);

	private static final String TEMP_FILE_NAME_PREFIX = "iar_toolchainInfo";
	private static final String PREDEF_MACROS_OPT = "--predef_macros";
	private static final String PREPROCESS_OPT = "--preprocess";

	private final String targetDir;
	private final String compilerName;
	private final String compilerVersionString;
	private final WinUtils.EWVersionResourceInfo compilerVersionInfo;
	private final String assemblerName;
	private final String assemblerVersionString;
	private final WinUtils.EWVersionResourceInfo assemblerVersionInfo;
	private final String linkerName;
	private final String linkerVersionString;
	private final WinUtils.EWVersionResourceInfo linkerVersionInfo;
	/**
	 * Set only through useNCGOption and read at the start of each scan; it starts false.
	 */
	private boolean useNCG_IDE3Options;

	/**
	 * Filled by parseVersion in the constructor with the four sections Major, Minor, Bugfix and
	 * Build; never changed afterwards.
	 */
	private final Map<Version, String> compilerVersion;
	private final Map<Version, String> assemblerVersion;
	private final Map<Version, String> linkerVersion;

	public ToolchainInfo2(String targetDir, String compilerName, String assemblerName, String linkerName) throws ToolchainNotWorkingException {
		this.targetDir = targetDir;
		this.compilerName = compilerName;
		this.assemblerName = assemblerName;
		this.linkerName = linkerName;
		this.useNCG_IDE3Options = false;
		// The name and directory fields are assigned before this block because the get*Command
		// methods read them to locate each executable.
		try {
			this.compilerVersionInfo = WinUtils.getEWVersionResourceInfo(getCompilerCommand());
			this.assemblerVersionInfo = WinUtils.getEWVersionResourceInfo(getAssemblerCommand());
			this.linkerVersionInfo = WinUtils.getEWVersionResourceInfo(getLinkerCommand());
		} catch (CoreException e) {
			throw new ToolchainNotWorkingException(e);
		}
		this.compilerVersionString = compilerVersionInfo.toString();
		this.assemblerVersionString = assemblerVersionInfo.toString();
		this.linkerVersionString = linkerVersionInfo.toString();
		this.compilerVersion = parseVersion(compilerVersionInfo);
		this.assemblerVersion = parseVersion(assemblerVersionInfo);
		this.linkerVersion = parseVersion(linkerVersionInfo);
	}

	/**
	 * Turns each numeric part into a decimal string, so a resource with major 8 and minor 40 gives
	 * "8" and "40".
	 */
	private Map<Version, String> parseVersion(WinUtils.EWVersionResourceInfo iccarmVersionInfo) {
		Map<Version, String> result = new HashMap<Version, String>();
		result.put(Version.Major, Integer.toString(iccarmVersionInfo.major));
		result.put(Version.Minor, Integer.toString(iccarmVersionInfo.minor));
		result.put(Version.Bugfix, Integer.toString(iccarmVersionInfo.bugfix));
		result.put(Version.Build, Integer.toString(iccarmVersionInfo.build));
		return result;
	}

	@Override
	public String getCompilerCommand() {
		// Recomputed on every call from targetDir and the tool name, so every scan resolves the
		// executable again.
		return OSUtils.findExe(OSUtils.join(targetDir, compilerName)).toString();
	}

	@Override
	public String getAssemblerCommand() {
		return OSUtils.findExe(OSUtils.join(targetDir, assemblerName)).toString();
	}

	@Override
	public String getLinkerCommand() {
		return OSUtils.findExe(OSUtils.join(targetDir, linkerName)).toString();
	}

	@Override
	public String getCompilerName() {
		return compilerName;
	}

	@Override
	public String getCompilerVersion() {
		return compilerVersionString;
	}

	@Override
	public String getAssemblerName() {
		return assemblerName;
	}

	@Override
	public String getAssemblerVersion() {
		return assemblerVersionString;
	}

	@Override
	public String getLinkerName() {
		return linkerName;
	}

	@Override
	public String getLinkerVersion() {
		return linkerVersionString;
	}

	@Override
	public String getCompilerVersion(Version versionSection) {
		// HashMap.get gives null for a section that parseVersion did not store.
		return compilerVersion.get(versionSection);
	}

	@Override
	public String getAssemblerVersion(Version versionSection) {
		return assemblerVersion.get(versionSection);
	}

	@Override
	public String getLinkerVersion(Version versionSection) {
		return linkerVersion.get(versionSection);
	}

	/**
	 * @deprecated Use {@link ToolchainInfo2#getPredefinedSymbols(IConfiguration)}
	 */
	@Override
	@Deprecated
	public List<String> getPredefinedSymbols() {
		// A null configuration means runCommandWithOptions adds no project tool arguments.
		return scanPredefinedSymbols(null);
	}

	@Override
	public List<String> getPredefinedSymbols(IConfiguration config) {
		return scanPredefinedSymbols(config);
	}

	/**
	 * Failures from IO, the process or the build model are logged, and the symbols gathered so far
	 * are returned, which is usually an empty list. Only a #define line that cannot be split into
	 * a name escapes as an AssertionError.
	 */
	protected List<String> scanPredefinedSymbols(IConfiguration config) {
		List<String> symbols = new ArrayList<String>();
		File emptyFile = null;
		File symbolsFile = null;
		File ppFile = null;
		try {
			// generate empty file
			emptyFile = File.createTempFile(TEMP_FILE_NAME_PREFIX, ".c");

			// symbols file, absolute path (quoted when running on windows)
			symbolsFile = File.createTempFile(TEMP_FILE_NAME_PREFIX, ".predef");

			// preprocess output file, absolute path (quoted when running on windows)
			ppFile = File.createTempFile(TEMP_FILE_NAME_PREFIX, ".txt");

			// The list is mutable because runCommandWithOptions appends the configured tool
			// arguments to it.
			List<String> command = new ArrayList<String>(Arrays.asList(getCompilerCommand()));
			if (useNCG_IDE3Options) {
				logger.trace("Using --NCG option");
				command.add("--NCG");
			}
			// On Windows each absolute path is wrapped in quotes so that paths with spaces stay a
			// single argument.
			if (OSUtils.getHostOS() == OS.Windows) {
				command.addAll(new ArrayList<String>(Arrays.asList(
						"\"" + emptyFile.getAbsolutePath() + "\"",
						ToolchainInfo2.PREDEF_MACROS_OPT,
						"\"" + symbolsFile.getAbsolutePath() + "\"",
						(ToolchainInfo2.PREPROCESS_OPT + "=n" ),
						"\"" + ppFile.getAbsolutePath() + "\"")));
			} else {
				command.addAll(new ArrayList<String>(Arrays.asList(
						emptyFile.getAbsolutePath(),
						ToolchainInfo2.PREDEF_MACROS_OPT,
						symbolsFile.getAbsolutePath(),
						(ToolchainInfo2.PREPROCESS_OPT + "=n" ),
						ppFile.getAbsolutePath())));
			}
			// expectSuccess is true, so a nonzero exit raises ProcessException, which the catch
			// below logs.
			runCommandWithOptions(config, command, true);
			if (symbolsFile.exists()) {
				if (symbolsFile.length() != 0) {
					BufferedReader reader = new BufferedReader(new FileReader(symbolsFile));
					String line = null;
					while ((line = reader.readLine()) != null) {
						// The split keeps at most three parts: the directive, the name, and the
						// rest of the line as the value. For example, "#define __X__ 1" becomes
						// "__X__=1".
						String[] defineParts = line.split("\\s+", 3);
						if (defineParts[0].equals("#define")) {
							// A function-like macro may have had its parameter list split on
							// whitespace. For "#define F(a, b) a+b" the parts are "#define",
							// "F(a," and "b) a+b"; i is 15, the name becomes line[8..15) = "F(a,
							// b)" and the value becomes line.substring(16) = "a+b".
							if (defineParts[1].indexOf('(') != -1) {
								int i = line.indexOf(')') + 1;
								// indexOf returns -1 when there is no ')', which makes i zero.
								if (i > 0) {
									int start = line.indexOf(defineParts[1]);
									defineParts[1] = line.substring(start, i);
									if (defineParts.length > 2) {
										// When ')' is the last character nothing follows it, so
										// the macro keeps only its name and is added without "=".
										if( i < line.length() ) {
											defineParts[2] = line.substring(i + 1);
										} else {
											String[] defineParts2 = {defineParts[0], defineParts[1]}; //Empty macro definition.
											defineParts = defineParts2;
										}
									}
								} else {
									logger.error("ERROR: Unmatched brackets in macro definition: " + "[" + line + "]");
								}
							}
							String symbol = null;
							// Two parts give a bare name and three give name=value. One part, such
							// as a line holding only "#define", reaches the default branch.
							switch(defineParts.length) {
							case 2:
								symbol = defineParts[1];
								break;
							case 3:
								symbol = defineParts[1] + "=" + defineParts[2];
								break;
							default:
								String msg = "Cannot parse symbol definition: " + Arrays.toString(defineParts);
								logger.error(msg);
								throw new AssertionError(msg);
							}
							// Repeated definitions are dropped, and the list keeps the order of
							// first appearance.
							if (symbol != null && !symbols.contains(symbol)) {
								symbols.add(symbol);
							}
						}
					}
					reader.close();
					// The non-short-circuit | makes sure all three deletions are tried even if an
					// earlier one fails.
					if (!emptyFile.delete() | !symbolsFile.delete() | !ppFile.delete()) {
						logger.error("Failed to delete one of the temporary files while scanning for default symbols");
					}
				} else {
					// An empty or missing symbols file counts as a failed run; it is logged by the
					// ProcessException catch below.
					throw new ProcessException("Symbols file is empty!");
				}
			} else {
				throw new ProcessException("Symbols file not found!");
			}
		} catch (IOException e) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined symbols", e);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers further up can still see the interruption.
			Thread.currentThread().interrupt();
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined symbols", e);
		} catch (BuildException e) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined symbols", e);
		} catch (ProcessException e) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined symbols", e);
		} finally {
			// Runs on every path. After a successful run the files are already gone, so exists()
			// is false and nothing is deleted twice.
			for (File f : new File[] { emptyFile, symbolsFile, ppFile }) {
				if (f != null && f.exists()) {
					f.delete();
				}
			}
		}
		return symbols;
	}
	
	/**
	 * Only the first tool whose command equals the executable's base name adds arguments; a path
	 * ending in "compiler.exe" matches the tool command "compiler". The output lines are returned
	 * to the caller for parsing.
	 */
	private ArrayList<String> runCommandWithOptions(IConfiguration config, List<String> command, boolean expectSuccess) throws BuildException, InterruptedException, ProcessException {
		if(config != null) {
			for (ITool t : config.getTools()) {
				String toolCommand = new Path(command.get(0)).removeFileExtension().lastSegment();
				if(t.getToolCommand().equals(toolCommand)) {
					List<String> toolCommandFlags = ProjectUtils.getToolArgs(t);
					Iterator<String> it = toolCommandFlags.iterator();
					while(it.hasNext()) {
						String c = it.next();
						// The scan supplies its own --predef_macros and --preprocess arguments, so
						// the configured copies are left out. A bare --preprocess also drops the
						// following argument, which is taken to be its value.
						if( c.equals(PREDEF_MACROS_OPT) ) {
							//Do not add problematic options
							continue;
						} else if(c.startsWith(PREPROCESS_OPT)) {
							//Do not add problematic options
							if(!c.contains("=")) {
								//If preprocess option is named without "=" 
								it.next(); //Skip value of this option
							}
						} else {
							command.add(c);
						}
					}					
					break;
				}
			}

		}
		ArrayList<String> output = new ArrayList<String>();
		
		// NullProgressMonitor means the run reports no progress and cannot be cancelled through a
		// monitor.
		int exitCode = CommandUtils.runCommand(output, new NullProgressMonitor(), command.toArray(new String[0]));
		
		// With expectSuccess false the exit code is ignored and the output is returned as-is.
		if (expectSuccess && (exitCode != 0)) {
			StringBuilder errorMessage = new StringBuilder();
			for (String s : output) {
				errorMessage.append(s);
				errorMessage.append("\n");
			}
			throw new ProcessException(String.format("The compiler exited with error code %d. The output was:\n%s\n", exitCode, errorMessage.toString()));
		}
		return output;
	}

	@Override
	public WinUtils.EWVersionResourceInfo getCompilerVersionInfo() {
		return compilerVersionInfo;
	}

	@Override
	public WinUtils.EWVersionResourceInfo getAssemblerVersionInfo() {
		return assemblerVersionInfo;
	}

	@Override
	public WinUtils.EWVersionResourceInfo getLinkerVersionInfo() {
		return linkerVersionInfo;
	}

	@Override
	public void useNCGOption(boolean useNCG) {
		useNCG_IDE3Options = useNCG;
	}

	/**
	 * Matches output lines of the form $$TOOL_BEGIN $$VERSION "n" $$INC_BEGIN $$FILEPATH "path"
	 * $$TOOL_END, and group 1 captures the path. The lines are expected when the compiler runs
	 * with --IDE3.
	 */
	private static Pattern incPathIde3 = Pattern.compile("\\$\\$TOOL_BEGIN \\$\\$VERSION \\\"\\d+\\\" \\$\\$INC_BEGIN \\$\\$FILEPATH \\\"(.+)\\\" \\$\\$TOOL_END");

	@Override
	public List<String> getIncludePaths(IConfiguration config) {
		logger.trace("Updating built-in include paths");

		List<String> result = new ArrayList<String>();
		List<String> command = new ArrayList<String>(Arrays.asList(getCompilerCommand()));
		if (useNCG_IDE3Options) {
			logger.trace("Using --IDE3 and --NCG option");
			command.add("--IDE3");
			command.add("--NCG");
		}

		File emptyFile = null;
		try {
			emptyFile = File.createTempFile(TEMP_FILE_NAME_PREFIX, ".c");
			command.add(emptyFile.getCanonicalPath());
			
			List<File> userIncludePaths = new ArrayList<File>();
			// Only the first option of include-path type is read; the break stops the search.
			// Surrounding quotes are removed so the paths compare equal to the compiler's unquoted
			// ones.
			for (IOption o : OptionUtils.getAllOptions(config)) {
				if( o.getValueType() == IOption.INCLUDE_PATH) {
					for (String p : o.getIncludePaths()) {
						if( p.startsWith("\"") && p.endsWith("\"") ) {
							p = p.substring(1, p.length()-1);
						}
						userIncludePaths.add(new File(p).getAbsoluteFile());
					}
					break;
				}
			}
			ArrayList<String> output = runCommandWithOptions(config, command, true);
			for (String s : output) {
				Matcher m = incPathIde3.matcher(s);

				if (m.find()) {
					final String incPath = m.group(1);
					if (logger.isTraceEnabled()) {
						logger.trace("Include path scanner matched include " + incPath + " from output line: " + s);
					}
					final File p = new File(incPath).getAbsoluteFile();
					// The comparison uses absolute File objects, while the raw matched string is
					// what is added to the result.
					if( !userIncludePaths.contains(p)) {
						if (logger.isTraceEnabled()) {
							logger.trace("Adding built-in include " + p);
						}
						result.add(incPath);
					}
				} else {
					if (logger.isTraceEnabled()) {
						logger.trace("Include path scanner skipped output line: " + s);
					}
				}
			}
		} catch (BuildException e) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined include paths", e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined include paths", e);
		} catch (ProcessException e) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined include paths", e);
		} catch (IOException e) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined include paths", e);
		} finally {
			// The temporary source file is removed whether or not the compiler ran successfully.
			if (emptyFile != null && emptyFile.exists()) {
				emptyFile.delete();
			}
		}
		if (logger.isTraceEnabled()) {
			logger.trace("Updating built-in include paths for configuration " + (config != null ? config.getName() : "null") + ": " + result);
		}
		return result;
	}

}
