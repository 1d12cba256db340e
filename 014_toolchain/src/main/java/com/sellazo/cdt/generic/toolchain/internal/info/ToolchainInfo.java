/*
 * Probes a toolchain in a directory by running its compiler, assembler and linker executables, and
 * exposes their names, resolved command paths, version strings and parsed versions. The
 * constructor does all of this up front. It first runs the compiler under a time limit to check
 * that it works. It then runs each tool again to match a version regexp against its output, splits
 * each version string into Major/Minor/Bugfix/Build sections, and builds numeric version info from
 * those sections. Separately, scanPredefinedSymbols runs the compiler on an empty temporary C file
 * and collects its predefined macros as NAME or NAME=VALUE strings.
 */
package com.sellazo.cdt.generic.toolchain.internal.info;

import com.sellazo.cdt.generic.toolchain.info.IToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.ToolchainNotWorkingException;
import com.sellazo.cdt.generic.toolchain.info.UnsupportedToolchainException;
import com.sellazo.cdt.generic.toolchain.info.Version;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.cdt.project.utils.ProjectUtils;
import com.sellazo.ide.common.CommandUtils;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;
import com.sellazo.ide.common.ProcessReaper;
import com.sellazo.ide.common.WinUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * Provides information about a toolchain located in a directory. The names of
 * the compiler, assembler and linker executables are used to extract the
 * information.
 * 
 */
public class ToolchainInfo implements IToolchainInfo {

	private static final Logger logger = Logger.getLogger(ToolchainInfo.class);

	/**
	 * The time in seconds after which the initial compiler invocation is
	 * assumed to have stalled.
	 */
	public static final int INITIAL_AUDIT_TIME = 30; // seconds

	/**
	 * The directory the toolchain is located in.
	 */
	private final String targetDir;

	/**
	 * The name of the compiler executable.
	 */
	private final String compilerName;

	/**
	 * The version of the compiler.
	 */
	private final String compilerVersionString;

	/**
	 * Numeric version built from the Major, Minor and Bugfix sections, with a fourth field of 0;
	 * it is null when no version regexp was given.
	 */
	private final WinUtils.EWVersionResourceInfo compilerVersionInfo;

	/**
	 * The name of the assembler executable.
	 */
	private final String assemblerName;

	/**
	 * The version of the assembler.
	 */
	private final String assemblerVersionString;

	private final WinUtils.EWVersionResourceInfo assemblerVersionInfo;

	/**
	 * The name of the linker executable.
	 */
	private final String linkerName;

	/**
	 * The version of the linker.
	 */
	private final String linkerVersionString;

	private final WinUtils.EWVersionResourceInfo linkerVersionInfo;

	/**
	 * Section-to-text map produced by parseVersion. It is null when no regexp was given, so the
	 * section getters must not be called on such an instance because they dereference this map.
	 */
	private final Map<Version, String> compilerVersion;

	private final Map<Version, String> assemblerVersion;

	private final Map<Version, String> linkerVersion;

	/**
	 * Initializes a new toolchain.
	 * 
	 * @param targetDir
	 *            The location of the toolchain
	 * @param compilerName
	 *            The name of the compiler executable
	 * @param assemblerName
	 *            The name of the assembler executable
	 * @param linkerName
	 *            The name of the linker executable
	 * @param versionRegexp
	 *            A regexp to extract version strings from commands
	 * @throws UnsupportedToolchainException
	 *             if the tool versions cannot be read
	 * @throws ToolchainNotWorkingException
	 *             if the compiler cannot be run or exits with a fatal error
	 */
	public ToolchainInfo(String targetDir, String compilerName, String assemblerName,
			String linkerName, String versionRegexp) throws UnsupportedToolchainException,
			ToolchainNotWorkingException {
		// Assigned before anything else because getCompilerCommand and the other command getters
		// read targetDir and the tool names.
		this.targetDir = targetDir;
		this.compilerName = compilerName;
		this.assemblerName = assemblerName;
		this.linkerName = linkerName;

		logger.debug("Checking presence and licensing of toolchain at " + targetDir);
		try {
			ProcessBuilder b = new ProcessBuilder(getCompilerCommand());
			List<String> commands = new ArrayList<String>();
			// The compiler runs with no arguments and is bounded by INITIAL_AUDIT_TIME seconds;
			// its output goes into the commands list.
			int retCode = CommandUtils.runCommand(b, commands, INITIAL_AUDIT_TIME);
			// Only return codes above 2 count as fatal: a code of 1 passes, while 3 throws with
			// the command and the code in the message.
			if (retCode > 2) {
				throw new ToolchainNotWorkingException(
						MessageFormat.format(
								MessagesGenericToolchain.ToolchainInfo_FatalCompilerError_ErrorText,
								getCompilerCommand(), retCode));
			}
		} catch (InterruptedException e) {
			throw new ToolchainNotWorkingException(e);
		} catch (ProcessReaper.ProcessException e) {
			throw new ToolchainNotWorkingException(
					MessagesGenericToolchain.ToolchainInfo_GenericCompilerError_ErrorText
							+ getCompilerCommand(), e);
		}

		logger.debug("Collecting information about toolchain at " + targetDir);

		// Java requires every final field to be assigned on each path, so all nine version fields
		// get empty or null values before the early return. The instance can still resolve
		// commands and scan symbols, but it has no version data.
		if (versionRegexp == null) {
			logger.error("Cannot extract toolchain version: no version regexp defined. Version information will not be available.");
			assemblerVersion = null;
			assemblerVersionInfo = null;
			assemblerVersionString = "";
			compilerVersion = null;
			compilerVersionInfo = null;
			compilerVersionString = "";
			linkerVersion = null;
			linkerVersionInfo = null;
			linkerVersionString = "";
			return;
		}

		// One pattern is shared by all three tools, so each tool's output must match the same
		// regexp.
		Pattern pattern = Pattern.compile(versionRegexp);


		try {
			// Each tool is run with no arguments. A null result is not rejected here; it is caught
			// by the combined check after all three runs.
			String[] compilerCommand = { getCompilerCommand() };
			compilerVersionString = CommandUtils.findPatternInCommandOutput(pattern,
					compilerCommand);
			logger.debug("Version of " + getCompilerCommand() + " is: " + compilerVersionString);
		} catch (ProcessReaper.ProcessException e) {
			logger.error("Failed to execute compiler command: " + getCompilerCommand());
			throw new UnsupportedToolchainException(e);
		}
		try {
			String[] assemblerCommand = { getAssemblerCommand() };
			assemblerVersionString = CommandUtils.findPatternInCommandOutput(pattern,
					assemblerCommand);
			logger.debug("Version of " + getAssemblerCommand() + " is: " + assemblerVersionString);
		} catch (ProcessReaper.ProcessException e) {
			logger.error("Failed to execute assembler command: " + getAssemblerCommand());
			throw new UnsupportedToolchainException(e);
		}
		try {
			String[] linkerCommand = { getLinkerCommand() };
			linkerVersionString = CommandUtils.findPatternInCommandOutput(pattern, linkerCommand);
			logger.debug("Version of " + getLinkerCommand() + " is: " + linkerVersionString);
		} catch (ProcessReaper.ProcessException e) {
			logger.error("Failed to execute linker command: " + getLinkerCommand());
			throw new UnsupportedToolchainException(e);
		}

		// If any one tool's output gave no match, the whole construction fails, even when the
		// other two tools were read.
		if (compilerVersionString == null || assemblerVersionString == null
				|| linkerVersionString == null) {
			throw new UnsupportedToolchainException(
					MessagesGenericToolchain.ToolchainInfo_CannotReadToolVersions_ErrorText);
		}

		// parseVersion returns null for a string without a V or X prefix or without a dot, so such
		// strings also end here as unsupported.
		compilerVersion = parseVersion(compilerVersionString);
		assemblerVersion = parseVersion(assemblerVersionString);
		linkerVersion = parseVersion(linkerVersionString);
		if (compilerVersion == null || assemblerVersion == null || linkerVersion == null) {
			throw new UnsupportedToolchainException(
					MessagesGenericToolchain.ToolchainInfo_CannotReadToolVersions_ErrorText);
		}

		// Major and Minor go through Integer.parseInt, so a section such as "10a" raises
		// NumberFormatException out of the constructor. A missing Bugfix becomes 0. For example,
		// "V7.10.1" gives (7, 10, 1, 0) and "V7.01R" gives (7, 1, 17, 0).
		compilerVersionInfo = new WinUtils.EWVersionResourceInfo(Integer.parseInt(getCompilerVersion(Version.Major)),
				Integer.parseInt(getCompilerVersion(Version.Minor)),
				parseSection(getCompilerVersion(Version.Bugfix)), 0);
		assemblerVersionInfo = new WinUtils.EWVersionResourceInfo(Integer.parseInt(getAssemblerVersion(Version.Major)),
				Integer.parseInt(getAssemblerVersion(Version.Minor)),
				parseSection(getAssemblerVersion(Version.Bugfix)), 0);
		linkerVersionInfo = new WinUtils.EWVersionResourceInfo(Integer.parseInt(getLinkerVersion(Version.Major)),
				Integer.parseInt(getLinkerVersion(Version.Minor)),
				parseSection(getLinkerVersion(Version.Bugfix)), 0);
	}

	/**
	 * Parses a version section, treating a missing section as 0.
	 */
	private static int parseSection(String section) {
		// The section is null only when the version string had no Bugfix part, as with "V7.10".
		return section == null ? 0 : Integer.parseInt(section);
	}

	/**
	 * Convert into a list of components. Examples:
	 * 
	 * V7.10.1 => ['7','10','1']
	 * 
	 * V7.01R => ['7','01','17']
	 * 
	 * @param version
	 *            The version string, starting with 'V' or 'X'
	 * @return A map of versions for each element, or null if the string cannot
	 *         be parsed
	 */
	private Map<Version, String> parseVersion(final String version) {

		// Requires at least the prefix letter plus one character.
		if (version.length() < 2) {
			return null;
		}

		// The check is case-sensitive: lowercase "v" is rejected.
		if (version.charAt(0) != 'V' && version.charAt(0) != 'X') {
			return null;
		}

		final String rest = version.substring(1);
		// The split is on literal dots. "V7" yields one part and returns null, and so does "V7.",
		// because String.split drops trailing empty strings.
		final String[] parse = rest.split("\\.");
		if (parse.length < 2) {
			return null;
		}

		final Map<Version, String> result = new HashMap<Version, String>();
		result.put(Version.Major, parse[0]);

		// This is always true after the length check above.
		if (parse.length > 1) {
			final String minor = parse[1];
			// A minor part ending in an uppercase letter encodes the bugfix as that letter's
			// offset from 'A': "01R" gives Minor "01" and Bugfix "17" ('R' minus 'A'). Any third
			// or fourth dot part is then ignored.
			if (minor.matches(".*[A-Z]$")) {
				int minverslen = minor.length() - 1;
				result.put(Version.Minor, minor.substring(0, minverslen));
				result.put(Version.Bugfix, String.valueOf(minor.charAt(minverslen) - 'A'));
			} else {
				result.put(Version.Minor, minor);

				// Bugfix and Build come from the third and fourth parts; any parts beyond the
				// fourth are ignored.
				if (parse.length > 2) {
					result.put(Version.Bugfix, parse[2]);

					if (parse.length > 3) {
						result.put(Version.Build, parse[3]);
					}
				}
			}
		}

		logger.trace(String.format("Parsed %s as %s", rest, result));

		return result;
	}

	@Override
	public String getCompilerCommand() {
		// The path is rebuilt on every call from targetDir and the tool name, so each use in the
		// constructor resolves it again through OSUtils.findExe.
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
		// Returns null for a section that the parsed string lacked, such as Build for "V7.10.1".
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

	@Override
	@Deprecated
	public List<String> getPredefinedSymbols() {
		// Scans without a configuration, so no project-specific compiler arguments affect the
		// symbols.
		return scanPredefinedSymbols(null);
	}
	@Override
	public List<String> getPredefinedSymbols(IConfiguration config) {
		return scanPredefinedSymbols(config);
	}
	/**
	 * Fills symbols from the compiler's macro dump file. Any caught failure is logged, and the
	 * symbols gathered so far are returned, possibly none.
	 */
	private List<String> scanPredefinedSymbols(IConfiguration config) {
		List<String> symbols = new ArrayList<String>();
		String tempFilePrefix = "iar_toolchainInfo";
		File emptyFile = null;
		File symbolsFile = null;
		File ppFile = null;
		try {
			// Creates three temporary files: an empty C source as input, the .predef file the
			// compiler writes macros into, and a .txt file for the preprocessed output.
			emptyFile = File.createTempFile(tempFilePrefix, ".c");
			symbolsFile = File.createTempFile(tempFilePrefix, ".predef");
			ppFile = File.createTempFile(tempFilePrefix, ".txt");

			List<String> command;
			// On Windows each file path is wrapped in double quotes; on other hosts the paths are
			// passed as they are.
			if (OSUtils.getHostOS() == OS.Windows) {
				command = new ArrayList<String>(Arrays.asList(getCompilerCommand(),
						"\"" + emptyFile.getAbsolutePath() + "\"", "--predef_macros",
						"\"" + symbolsFile.getAbsolutePath() + "\"", "--preprocess=n", "\""
								+ ppFile.getAbsolutePath() + "\""));
			} else {
				command = new ArrayList<String>(Arrays.asList(getCompilerCommand(),
						emptyFile.getAbsolutePath(), "--predef_macros",
						symbolsFile.getAbsolutePath(), "--preprocess=n", ppFile.getAbsolutePath()));
			}
			// With a configuration, only the first tool whose command equals compilerName
			// contributes its arguments, which are appended after the fixed options; if no tool
			// matches, the command stays as built.
			if(config != null){
				for (ITool t : config.getTools()) {
					if(t.getToolCommand().equals(compilerName)){

						// Pass the compiler tool's configured arguments so the
						// predefined symbols match the ones used in the build.
						List<String> toolCommandFlags = ProjectUtils.getToolArgs(t);
						command.addAll(toolCommandFlags);

						break;
					}
				}
			}
			// The exit code is not examined here; success is judged only from the symbols file
			// below.
			CommandUtils.runCommand(command);

			// A missing or empty symbols file is raised as ProcessException, which the catch below
			// turns into a logged error and an empty result.
			if (!symbolsFile.exists()) {
				throw new ProcessReaper.ProcessException("Symbols file not found!");
			}

			if (symbolsFile.length() == 0) {
				throw new ProcessReaper.ProcessException("Symbols file is empty!");
			}

			String line;
			BufferedReader reader = new BufferedReader(new FileReader(symbolsFile));
			String[] tokens;
			while ((line = reader.readLine()) != null) {
				// The limit of 3 keeps the whole definition, spaces included, in tokens[2]:
				// "#define cmsis_iar "CMSIS_iar.h"" gives three tokens.
				tokens = line.split("\\s+", 3);
				// Blank lines and lines with leading whitespace produce an empty first token and
				// are skipped as well.
				if (!tokens[0].equals("#define")) {
					continue;
				}
				// For a function-like macro, the whitespace split cuts the name inside its
				// parameter list. Take "#define MAX(a, b) ((a)>(b))": tokens[1] is "MAX(a,". The
				// name is rebuilt up to the first ')' as "MAX(a, b)", and the body starts one
				// character after it, giving "((a)>(b))".
				if (tokens[1].indexOf('(') != -1) {
					//Handle case where macro has parameters
					int argEnd = line.indexOf(')') + 1;
					// indexOf returns -1 when there is no ')', which makes argEnd 0; such a line
					// is logged and falls through with its tokens unchanged.
					if (argEnd > 0) {
						int defStart = line.indexOf(tokens[1]);

						tokens[1] = line.substring(defStart, argEnd);

						if (tokens.length > 2) {
							if (argEnd < line.length()) {
								tokens[2] = line.substring(argEnd + 1);
							} else {
								//Macro definition with empty body, no replacement occurs
								String[] tokenNew = { tokens[0], tokens[1] };
								tokens = tokenNew;
							}
						}
					} else {
						logger.error("ERROR: Unmatched brackets in macro definition: ["
								+ line
								+ "]");
					}
				}

				String symbol = null;
				// Two tokens give a bare name, and three give NAME=definition. Any other count
				// throws AssertionError, which the catch clauses below do not handle, so it leaves
				// this method.
				switch (tokens.length) {
				case 2: // symbol
					symbol = tokens[1];
					break;
				case 3: // symbol and definition.
					//example: #define cmsis_iar "CMSIS_iar.h"
					symbol = tokens[1] + '=' + tokens[2];
					break;
				default:
					String msg = "Cannot parse symbol definition: " + Arrays.toString(tokens);
					logger.error(msg);
					throw new AssertionError(msg);
				}
				// Duplicates are dropped while the first-seen order is kept; contains is a linear
				// search per line.
				if (symbol != null && !symbols.contains(symbol)) {
					symbols.add(symbol);
				}
			}
			reader.close();

			// Because && short-circuits, a failed delete skips the remaining ones here; the
			// finally block retries any file that still exists.
			if (emptyFile.delete() && symbolsFile.delete() && ppFile.delete()) {
				// Successful. Do nothing.
			} else {
				logger.error("Failed to delete one of the temporary files while scanning for default symbols");
			}
		} catch (IOException e) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined symbols", e);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so that callers can still see the interruption after it
			// is logged.
			Thread.currentThread().interrupt();
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined symbols", e);
		} catch (BuildException e) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined symbols", e);
		} catch (ProcessReaper.ProcessException e) {
			LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Cannot gather predefined symbols", e);
		} finally {
			// Files still null are skipped, which happens when createTempFile failed part way.
			for (File f : new File[] { emptyFile, symbolsFile, ppFile }) {
				if (f != null && f.exists()) {
					f.delete();
				}
			}
		}
		return symbols;
	}

	/**
	 * This option has no effect in this implementation.
	 */
	@Override
	public void useNCGOption(boolean useNCG) {
		// Do Nothing
		return;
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
	public List<String> getIncludePaths(IConfiguration config) {
		// Always returns the same empty, immutable list whatever the configuration, so callers
		// must not add to it.
		return Collections.emptyList();
	}



}
