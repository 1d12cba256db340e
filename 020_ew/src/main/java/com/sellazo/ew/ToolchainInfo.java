/*
 * Finds the installed ARM compiler, assembler and linker and gives their paths and versions
 * through static getters. The first getter call builds one cached instance. Building it runs each
 * tool once from the target directory, pulls a V-prefixed version out of its output and splits
 * that into four parts. A missing directory or version raises UnsupportedToolchainException, and
 * reset() drops the cached instance so the next getter probes again.
 */
package com.sellazo.ew;

import com.sellazo.ide.common.CommandUtils;
import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;
import com.sellazo.ide.common.ProcessReaper.ProcessException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;

public class ToolchainInfo {

	/**
	 * Together these form the "5.10" string passed to ewPaths below, since 5 + "." + 10
	 * concatenates from left to right.
	 */
	public static final int SUPPORTED_MAJOR_VERSION = 5;
	public static final int SUPPORTED_MINOR_VERSION = 10;
	
	/**
	 * Keys for the four dot-separated parts of a tool version, in order from left to right.
	 */
	public enum Version {
		Major,
		Minor,
		Bugfix,
		Build
	}
	
	/**
	 * Only the base file names; the *Command() methods add the directory and, on Windows, the .exe
	 * suffix.
	 */
	private String compilerName = "iccarm";
	private String compilerVersionString;
	private String assemblerName = "iasmarm";
	private String assemblerVersionString;
	private String linkerName = "ilinkarm";
	private String linkerVersionString;
	/**
	 * Filled by parseVersion only after all three version strings are found; a map is null when
	 * its string does not split into exactly four pieces.
	 */
	private Map<Version, String> compilerVersion;
	private Map<Version, String> assemblerVersion;
	private Map<Version, String> linkerVersion;
	
	public static Logger logger = Logger.getLogger("com.sellazo.ew");
	
	/**
	 * Built lazily by getInstance and cleared by reset; stays null if construction throws.
	 */
	private static ToolchainInfo instance;

	/** The paths of the ARM SDK that the registry provides; also used by the EW 5 toolchain. */
	public static final EwPaths ewPaths = new EwPaths("arm", SUPPORTED_MAJOR_VERSION + "." + SUPPORTED_MINOR_VERSION);

	private ToolchainInfo() throws UnsupportedToolchainException {
		// Matches text such as V8.11.1.13263: a V, three numeric parts and a tail of non-space
		// characters. Because \S+ can contain dots, a tail like 13.2 gives five pieces in
		// parseVersion.
		Pattern versionPattern = Pattern.compile("V\\d+\\.\\d+\\.\\d+\\.\\S+");
		
		compilerVersionString = findVersion(versionPattern,
			new String[] { compilerCommand() });
		logger.info("Version of " + compilerCommand() + " is: " + compilerVersionString);
		
		assemblerVersionString = findVersion(versionPattern,
			new String[] { assemblerCommand() });
		logger.info("Version of " + assemblerCommand() + " is: " + assemblerVersionString);
		
		linkerVersionString = findVersion(versionPattern,
			new String[] { linkerCommand() });
		logger.info("Version of " + linkerCommand() + " is: " + linkerVersionString);
		
		// All three versions are checked before parsing, so parseVersion never receives null, and
		// one missing tool makes the whole toolchain unsupported.
		if (compilerVersionString == null || assemblerVersionString == null || linkerVersionString == null) {
			throw new UnsupportedToolchainException();
		}
		
		compilerVersion = parseVersion(compilerVersionString);
		assemblerVersion = parseVersion(assemblerVersionString);
		linkerVersion = parseVersion(linkerVersionString);
	}
	
	/**
	 * Drops the leading V and splits the rest on dots, so V8.11.1.13263 maps Major to 8, Minor to
	 * 11, Bugfix to 1 and Build to 13263. Returns null for strings shorter than two characters,
	 * strings not starting with V, or splits that don't give exactly four pieces.
	 */
	private Map<Version, String> parseVersion(String version) {
		if (version.length() < 2) {
			return null;
		}
			
		if (version.charAt(0) != 'V') {
			return null;
		}
		
		version = version.substring(1);
		String[] parse = version.split("\\.");
		if (parse.length != 4) {
			return null;
		}

		Map<Version, String> result = new HashMap<Version, String>();
		result.put(Version.Major, parse[0]);
		result.put(Version.Minor, parse[1]);
		result.put(Version.Bugfix, parse[2]);
		result.put(Version.Build, parse[3]);
		
		return result;
	}
	
	/**
	 * If the constructor throws, nothing is cached, so the next call runs the tools again.
	 */
	private static ToolchainInfo getInstance() throws UnsupportedToolchainException {
		if (instance == null) {
			instance = new ToolchainInfo();
		}
		return instance;
	}
	
	/**
	 * Runs the tool and returns the first match of the pattern in its output; a tool that can't
	 * be run gives no version.
	 */
	private static String findVersion(Pattern versionPattern, String[] command) {
		try {
			return CommandUtils.findPatternInCommandOutput(versionPattern, command);
		} catch (ProcessException e) {
			logger.error("Cannot run " + command[0], e);
			return null;
		}
	}

	/**
	 * Turns a lookup failure in ewPaths into UnsupportedToolchainException, so callers handle a
	 * single exception type.
	 */
	private static String targetDir() throws UnsupportedToolchainException {
		try {
			return ewPaths.getTargetDir();
		} catch (CoreException e) {
			logger.error("No target directory", e);
			throw new UnsupportedToolchainException();
		}
	}

	/**
	 * The next getter then rebuilds the instance, reading the target directory and running all
	 * three tools again.
	 */
	public static void reset() {
		instance = null;
	}
	
	/**
	 * On Windows, for example, dir\iccarm becomes dir\iccarm.exe; on other hosts the path is
	 * returned unchanged.
	 */
	private static String addExeExtension(String command) {
		OS os;
		os = OSUtils.getHostOS();

		if (os == OS.Windows) {
			command += ".exe";
		}
		return command;
	}
	
	private String compilerCommand() throws UnsupportedToolchainException {
		String compilerCommand;
		// The path is rebuilt from targetDir() on every call, not stored when the
		// instance is built.
		compilerCommand = targetDir() + File.separator + compilerName;
			
		return addExeExtension(compilerCommand);
	}
	
	private String assemblerCommand() throws UnsupportedToolchainException {
		String assemblerCommand;
		assemblerCommand = targetDir() + File.separator + assemblerName;
			
		return addExeExtension(assemblerCommand);
	}
	
	private String linkerCommand() throws UnsupportedToolchainException {
		String linkerCommand;
		linkerCommand = targetDir() + File.separator + linkerName;
			
		return addExeExtension(linkerCommand);
	}
	
	/**
	 * Each command getter rebuilds the path from the current target directory, so it can throw
	 * even after the instance exists.
	 */
	public static String getCompilerCommand() throws UnsupportedToolchainException {
		return getInstance().compilerCommand();
	}
	
	public static String getAssemblerCommand() throws UnsupportedToolchainException {
		return getInstance().assemblerCommand();
	}
	
	public static String getLinkerCommand() throws UnsupportedToolchainException {
		return getInstance().linkerCommand();
	}
	
	/**
	 * The name getters return fixed names but still build the instance, so they throw when the
	 * toolchain is unsupported.
	 */
	public static String getCompilerName() throws UnsupportedToolchainException {
		return getInstance().compilerName;
	}
	
	public static String getCompilerVersion() throws UnsupportedToolchainException {
		return getInstance().compilerVersionString;
	}
	
	public static String getAssemblerName() throws UnsupportedToolchainException {
		return getInstance().assemblerName;
	}
	
	public static String getAssemblerVersion() throws UnsupportedToolchainException {
		return getInstance().assemblerVersionString;
	}
	
	public static String getLinkerName() throws UnsupportedToolchainException {
		return getInstance().linkerName;
	}
	
	public static String getLinkerVersion() throws UnsupportedToolchainException {
		return getInstance().linkerVersionString;
	}
	
	/**
	 * Reads one part from the parsed map; for example, Version.Minor for V8.11.1.13263 gives 11.
	 */
	public static String getCompilerVersion(Version versionSection) throws UnsupportedToolchainException {
		return getInstance().compilerVersion.get(versionSection);
	}
	
	public static String getAssemblerVersion(Version versionSection) throws UnsupportedToolchainException {
		return getInstance().assemblerVersion.get(versionSection);
	}
	
	public static String getLinkerVersion(Version versionSection) throws UnsupportedToolchainException {
		return getInstance().linkerVersion.get(versionSection);
	}
}
