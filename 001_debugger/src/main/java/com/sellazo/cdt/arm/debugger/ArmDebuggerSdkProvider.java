/*
 * Locates the C-SPY kernel and ARM driver directories and prepares ARM debug launches.
 * adjustLaunchConfiguration copies the project's CPU, FPU and endian choices into the C-SPY
 * configuration and adds device, semihosting, DDF and board-file settings from the device's INI
 * data. It stores the executable, board file, board-file arguments, attach flag and device macros
 * in instance fields. preLoadModule then reads those fields to load macro files and flash the
 * board file, so an earlier adjustLaunchConfiguration call on the same instance is required.
 * Default configurations are cached after the first successful read, with the simulator moved to
 * the front.
 */
package com.sellazo.cdt.arm.debugger;

import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.project.utils.ToolchainUtilities;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;
import com.sellazo.ide.common.devices.DeviceConfigFileException;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;
import com.sellazo.ide.debugger.kernel.sdk.CSpyConfigurationUtils;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerConfigurationProvider;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerSdkProvider;
import com.sellazo.ide.debugger.kernel.session.CSpyException;
import com.sellazo.ide.debugger.kernel.session.ICSpySession;
import com.sellazo.ide.utils.INIFileContents;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

public class ArmDebuggerSdkProvider extends ArmSdkProvider implements IDebuggerSdkProvider {

	private static Logger logger = Logger.getLogger(ArmDebuggerSdkProvider.class);
	/**
	 * When this system property is set, both location methods return subfolders of its value
	 * without checking that anything exists there, and the lookup under the installation is
	 * skipped.
	 */
	private static final String ARM_DEBUGGERLOCATION_PROPERTY = "iar.toolchain.arm.debuggerLocation";

	/**
	 * Matched as a substring of each configuration type to recognize the simulator; the text comes
	 * from the message bundle, so changing that bundle entry changes which configurations count as
	 * the simulator.
	 */
	public static final String SIMULATOR_CONFIG_TYPE = MessagesArmDebugger.ArmDebuggerSdkProvider_SimulatorConfigTypeName;

	private static final String LAUNCH_DELEGATE_ID = "com.sellazo.cdt.arm.debugger.launchDelegate";

	/**
	 * Filled by the first successful getDefaultDebuggerConfigurations call and returned unchanged
	 * afterwards; it stays null after a failed read, so the next call tries again.
	 */
	private List<CSpyConfiguration> configurations = null;

	private final String MISSING_FRAGMENT_ERROR_MESSAGE = MessagesArmDebugger.ArmDebuggerSdkProvider_DriversPluginNotFound_ErrorText;

	/**
	 * Returns <forced>/common when the override property is set; otherwise it requires the
	 * CSpyServer executable under <installation>/common/bin and returns <installation>/common,
	 * throwing MissingComponentException when the server is not found.
	 */
	@Override
	public File getKernelLocation() throws MissingComponentException {
		String forcedLocation;
		if ((forcedLocation = System.getProperty(ARM_DEBUGGERLOCATION_PROPERTY)) != null) {
			logger.info("iar.toolchain.arm.debuggerLocation is set. Forcing kernel stage location to: " + forcedLocation);
			return new File(forcedLocation, "common");
		}

		File ewloc = getEWLocation();

		File debugServer = OSUtils.findExe(OSUtils.join(ewloc, "common", "bin", "CSpyServer"));
		if (debugServer == null || !debugServer.exists()) {
			throw new MissingComponentException(MISSING_FRAGMENT_ERROR_MESSAGE);
		}
		logger.info("Using debug server EW: " + debugServer);
		return new File(ewloc, "common");

	}

	/**
	 * Follows the same pattern as getKernelLocation, but for the arm folder, and checks for the
	 * armsim2 library under arm/bin.
	 */
	@Override
	public File getDebuggerTargetLocation() throws MissingComponentException {

		String forcedLocation;
		if ((forcedLocation = System.getProperty(ARM_DEBUGGERLOCATION_PROPERTY)) != null) {
			logger.info("iar.toolchain.arm.debuggerLocation is set. Driver fragments are disabled. " +
					"Forcing driver stage location to: " + forcedLocation);
			return new File(forcedLocation, "arm");
		}

		File ewloc = getEWLocation();
		File ewarmsim = OSUtils.findLib(OSUtils.join(ewloc, "arm", "bin"), "armsim2");
		if (!ewarmsim.exists()) {
			throw new MissingComponentException(MISSING_FRAGMENT_ERROR_MESSAGE);
		}
		logger.info("Using ARM drivers from EW: " + ewloc);
		return new File(ewloc, "arm");
	}



	/**
	 * Callers receive the cached list itself, so a change made by one caller is seen by every
	 * later caller. A CoreException is logged and answered with a fresh empty list that is not
	 * cached.
	 */
	@Override
	public List<CSpyConfiguration> getDefaultDebuggerConfigurations() {
		try {
			if (configurations != null) {
				return configurations;
			}
			configurations = CSpyConfigurationUtils.getConfigurations("arm");

			// Place the C-SPY Simulator configuration first
			if (configurations.size() > 1) {
				CSpyConfiguration first = configurations.get(0);
				CSpyConfiguration sim = null;
				// Swaps the first simulator found with the entry at index 0. Example: [A, B, Sim,
				// C] writes A over Sim's slot, then Sim into slot 0, giving [Sim, B, A, C]. If Sim
				// is already first, i.set writes it back in place and the check below skips the
				// swap; with no simulator the list is unchanged.
				ListIterator<CSpyConfiguration> i = configurations.listIterator();
				while (i.hasNext()) {
					CSpyConfiguration c = i.next();
					if (c.getType().contains(ArmDebuggerSdkProvider.SIMULATOR_CONFIG_TYPE)) {
						sim = c;
						i.set(first);
						break;
					}
				}

				if (sim != null && first != sim) {
					configurations.set(0,  sim);
				}
			}

			return configurations;
		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
			LogUtils.logError("com.sellazo.cdt.arm.debugger",
					MessagesArmDebugger.ArmDebuggerSdkProvider_CannotRetrieveDebugConfig_ErrorText, e);
			return new ArrayList<CSpyConfiguration>();
		}

	}

	/**
	 * Per-launch state written by adjustLaunchConfiguration and read by preLoadModule; one
	 * instance therefore holds the settings of its most recent launch only.
	 */
	private File boardFile = null;
	private String boardFileArgs = null;
	private File executable;
	private boolean shouldAttach = false;
	private List<String> deviceMacros = null;

	/**
	 * Validates the launch, then builds the C-SPY configuration in a fixed order: toolchain
	 * options, device settings, third-party adjustments, board file. The third-party provider runs
	 * after the built-in settings, so it can override them, and before the board file is chosen,
	 * so a boardFile internal option it sets is honored. Returns true whenever no exception is
	 * thrown.
	 */
	@Override
	public boolean adjustLaunchConfiguration(ILaunchConfigurationWorkingCopy launchConfig) throws CoreException {
		if (!validateLaunchConfiguration(launchConfig)) {
			final String message = MessageFormat.format(MessagesArmDebugger.ArmDebuggerSdkProvider_ObsoleteLaunch_ErrorText, launchConfig.getName());
			Status status = new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger", message);
			throw new CoreException(status);
		}
		// Stored before any later check can throw, so a failed adjustment still leaves this
		// launch's executable in place for preLoadModule.
		executable = LaunchUtils.getExecutableFromLaunch(launchConfig);
		CSpyConfiguration cspyConfig = LaunchUtils.createDebuggerConfigFromLaunch(launchConfig);



		// Falls back to the first default configuration, which is the simulator when one exists,
		// because of the reordering in getDefaultDebuggerConfigurations.
		if (cspyConfig == null) {
			// Try to recover by using the first available configuration
			List<CSpyConfiguration> defaultConfigurations = getDefaultDebuggerConfigurations();
			if (defaultConfigurations.isEmpty()) {
				throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger",
						MessagesArmDebugger.ArmDebuggerSdkProvider_CannotRetrieveDebugConfig_ErrorText));
			}
			cspyConfig = defaultConfigurations.get(0);
			LogUtils.logWarning("com.sellazo.cdt.arm.debugger", MessageFormat.format(MessagesArmDebugger.ArmDebuggerSdkProvider_NoCSpyConfigurationSpecified_WarningText, cspyConfig));
		}

		// Adjust the cSPY configuration based on the toolchain options
		IToolChain toolchain = ToolchainUtilities.getToolchainFromLaunch(launchConfig);

		// A BuildException from any of the three calls skips the calls after it; for example, a
		// missing FPU option also leaves --endian unset.
		try {
	        // Set the --cpu arguments of C-SPY based on the toolchain options (part 1)
	        adjustCSpyConfigOptionWithToolchainEnum(cspyConfig, toolchain,
	                "iar.arm.toolchain.option.cpuCore.v5.4.0",
	                "--cpu");

	        // Set the --fpu arguments of C-SPY based on the toolchain options (part 2)
	        adjustCSpyConfigOptionWithToolchainEnum(cspyConfig, toolchain,
	                "iar.arm.toolchain.option.fpu.v5.4.0",
	                "--fpu");
	        // Set the --endian arguments of C-SPY based on the toolchain options (part 3)
	        adjustCSpyConfigOptionWithToolchainEnum(cspyConfig, toolchain,
	                "iar.arm.toolchain.option.endianMode.v5.4.0",
	                "--endian");
		} catch (BuildException e) {
			fail(MessagesArmDebugger.ArmDebuggerSdkProvider_CannotReadProject_ErrorText, e);
		}

		DeviceInfo deviceInfo = retrieveDeviceInfo(toolchain);
		if (deviceInfo == null) {
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger",
					MessageFormat.format(MessagesArmDebugger.ArmDebuggerSdkProvider_ProjectDoesNotSpecifiyDevice_ErrorText,
							LaunchUtils.getProjectFromLaunch(launchConfig).getName(), cspyConfig.getType())));
		}

		// Determine whether we should attach to a running program
		shouldAttach = cspyConfig.getInternalOption("attachToTarget") != null;

		// Cleared here so that a board file, its arguments or macros from an earlier launch are not reused.
		boardFile = null;
		boardFileArgs = null;
		deviceMacros = null;

		try {
			// Only the iar breakpoint low-level interface sets --semihosting; any other value
			// leaves whatever --semihosting the configuration already has.
			IOption semihostingOption = toolchain.getOptionBySuperClassId("iar.arm.toolchain.option.lowLevelInterface.v5.4.0");
			if (semihostingOption == null) {
				LogUtils.logWarning("com.sellazo.cdt.arm.debugger", MessagesArmDebugger.ArmDebuggerSdkProvider_MissingSemihostingOption_ErrorText);
			} else if (semihostingOption.getValue().equals("iar.arm.toolchain.option.lowLevelInterface.iarbreakpoint.v5.4.0")) {
				cspyConfig.setOption("--semihosting", "iar_breakpoint", true);
			}

			String deviceTag = deviceInfo.getAttribute("tag");
			// --device is rewritten only when the configuration already carries it; its value is
			// then replaced by the device's tag attribute.
			if (cspyConfig.getOption("--device") != null) {
				if (deviceTag == null) {
					fail(MessageFormat.format(MessagesArmDebugger.ArmDebuggerSdkProvider_MissingDeviceTag_ErrorText, deviceInfo));
				} else {
					cspyConfig.setOption("--device", deviceTag, true);
				}
			}

			// With no DDF entry, -p is removed rather than left alone, so a -p value already in
			// the configuration does not survive.
			File ddfFile = getDDFFile(deviceInfo);
			if (ddfFile != null) {
				logger.trace("Using .ddf file: " + ddfFile);
				cspyConfig.setOption("-p", ddfFile.getPath(), false);
			} else {
				cspyConfig.removeOption("-p");
			}

			// Do we have device macros?
			INIFileContents contents = getINIFileContents(deviceInfo);
			// The whole DeviceMacros value becomes one list entry and is later loaded as a single
			// macro file path; it is not split.
			String macros = contents.getProperty("CHIP", "DeviceMacros");
			if (macros != null && macros.length() > 0) {
				deviceMacros = Arrays.asList(macros);
			}
		} catch (IOException e) {
			fail(MessagesArmDebugger.ArmDebuggerSdkProvider_CannotReadDdfFile_ErrorText, e);
		} catch (DeviceConfigFileException e) {
			fail(MessagesArmDebugger.ArmDebuggerSdkProvider_CannotReadDdfFile_ErrorText, e);
		}

		// Check if there is a third-party extension.
		// If so, let it make adjustments to the cspyConfig.
		IDebuggerConfigurationProvider cfgProvider = LaunchUtils.getConfigurationProviderFromLaunch(launchConfig);
		if (cfgProvider != null) {
			IProject project = LaunchUtils.getProjectFromLaunch(launchConfig);
			// set options
			cfgProvider.adjustConfiguration(cspyConfig, deviceInfo, this, project);
		}

		// Determine the board file
		String boardFileName = cspyConfig.getInternalOption("boardFile");

		if (cspyConfig.getType().contains(ArmDebuggerSdkProvider.SIMULATOR_CONFIG_TYPE)) {
			// No board file for simulator
			boardFileName = null;
		}

		// Use the default board file when the board file option is empty
		// (no board file for the simulator)
		try {
			// Big endian is chosen only when the endian option's selected value is exactly the
			// big-endian id; any other selection reads the little-endian board file entry.
			if (boardFileName != null && boardFileName.isEmpty()) {
				IOption endiannessOption =
						toolchain.getOptionBySuperClassId("iar.arm.toolchain.option.endianMode.v5.4.0");
				final boolean bigEndian = "iar.arm.toolchain.option.endianMode.big.v5.4.0".equals(endiannessOption.getSelectedEnum());

				boardFile = getDefaultBoardFile(deviceInfo, bigEndian);
				boardFileArgs = getDefaultBoardFileArgs(deviceInfo);

			} else {
				// An explicit path leaves boardFileArgs null, so preLoadModule passes no arguments
				// with that board file.
				boardFile = (boardFileName == null) ? null : new File(boardFileName);
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger",
					MessagesArmDebugger.ArmDebuggerSdkProvider_CannotReadBoardFile_ErrorText, e));
		} catch (BuildException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger",
					MessagesArmDebugger.ArmDebuggerSdkProvider_CannotReadBoardFile_ErrorText, e));
		}

		// Writes the adjusted configuration back into the launch working copy; a failure that
		// throws earlier never reaches this line.
		LaunchUtils.applyDebuggerConfig(launchConfig, cspyConfig);

		return true;
	}


	/**
	 * Turns the selected enum value of a toolchain option into its command string and stores it
	 * under the given C-SPY option name. A missing toolchain option raises BuildException with the
	 * missing-CPU-option message for each of the three callers.
	 */
	private void adjustCSpyConfigOptionWithToolchainEnum(CSpyConfiguration cspyConfig, IToolChain toolchain, String toolchainOptionId, String cspyConfigOption)
	        throws BuildException {
	    IOption option = toolchain.getOptionBySuperClassId(toolchainOptionId);
	    if (option == null) {
	        throw new BuildException(MessagesArmDebugger.ArmDebuggerSdkProvider_MissingCpuOption_ErrorText);
	    }
	    String enumId = option.getSelectedEnum();
	    String enumCommand = option.getEnumCommand(enumId);
	    cspyConfig.setOption(cspyConfigOption, enumCommand, true);
	}

	/**
	 * Reads the little-endian entry of the flash loader section when no name entry is given.
	 */
	public File getDefaultBoardFile(DeviceInfo deviceInfo) throws IOException {
		return getDefaultBoardFile(deviceInfo, false);
	}


	/**
	 * The "name" key takes precedence. Only when it is null or empty is the "big" or "little" key
	 * read. $TOOLKIT_DIR$ in the name is expanded; null is returned when the file does not exist.
	 */
	public File getDefaultBoardFile(DeviceInfo deviceInfo, boolean bigEndian) throws IOException {
		INIFileContents contents = getINIFileContents(deviceInfo);
		String defaultBoardFileName = contents.getProperty("FLASH LOADER", "name");
		if (defaultBoardFileName == null || defaultBoardFileName.isEmpty()) {
			if (bigEndian) {
				defaultBoardFileName = contents.getProperty("FLASH LOADER", "big");
			} else {
				defaultBoardFileName = contents.getProperty("FLASH LOADER", "little");
			}
		}

		if (defaultBoardFileName == null) {
			logger.trace("Disabling flash loader");
			return null;
		}
		// Example: with an SDK location of /opt/kit, the name $TOOLKIT_DIR$/config/x.board becomes
		// /opt/kit/config/x.board; a directory or a missing file disables flashing, as if no entry
		// existed.
		File defaultBoardFile = new File(expandToolkitDir(defaultBoardFileName, this));
		if (defaultBoardFile.exists() && !defaultBoardFile.isDirectory()) {
			logger.trace("Flash loader enabled, using the " + "device default .board file: " + defaultBoardFile.getAbsolutePath());
		} else {
			logger.trace("Disabling flash loader");
			defaultBoardFile = null;
		}
		return defaultBoardFile;
	}

	/**
	 * Returns the raw args entry, which may be null; preLoadModule splits it on newlines into
	 * separate arguments.
	 */
	public String getDefaultBoardFileArgs(DeviceInfo deviceInfo) throws IOException {
		INIFileContents contents = getINIFileContents(deviceInfo);
		String flashLoaderArgs = contents.getProperty("FLASH LOADER", "args");

		return flashLoaderArgs;
	}

	@Deprecated
	public static String expandToolkitDir(String path, IDebuggerSdkProvider provider) throws MissingComponentException {
		return path.replace("$TOOLKIT_DIR$", provider.getSdkLocation().getAbsolutePath());
	}


	@Override
	public boolean preLoadModule(ICSpySession session) throws CSpyException {
		boolean doneSomething = false;

		if (executable == null) {
			throw new CSpyException(MessagesArmDebugger.ArmDebuggerSdkProvider_NoExecutableSpecified_ErrorText);
		}

		if (deviceMacros != null) {
			for (String macro : deviceMacros) {
				if (macro == null || macro.length() == 0) {
					continue;
				}
				logger.trace("Loading device macro file: " + macro);
				session.loadMacroFile(macro);
			}
			// Set even when every macro entry was empty and nothing was actually loaded.
			doneSomething = true;
		}


		if (boardFile != null) {
			doneSomething = true;
			try {
				final String[] args;
				if (boardFileArgs != null && !boardFileArgs.isEmpty()) {
					// Example: an args value with --a and --b on separate lines yields two
					// arguments, --a and --b.
					args = boardFileArgs.split("\n");
				} else {
					args = new String[0];
				}

				// When attaching, the board file is not flashed, yet doneSomething stays true.
				if (!shouldAttach) {
					session.flashModule(boardFile,   executable, args);
				}
			} catch (CSpyException e) {
				// Rethrow fatal errors, otherwise just log them
				LogUtils.logError("com.sellazo.cdt.arm.debugger", "An exception has occurred during flash loading", e);
				// Only fatal error codes stop the launch; other errors are logged and the method
				// goes on as if flashing had worked.
				if (e.errorCode.isFatal()) {
					throw e;
				}


			}
		}


		return doneSomething;
	}

	@Override
	public String toString() {
		// Resolving both locations can throw; the missing component's message is shown instead.
		try {
			return String.format("ArmDebuggerSdkProvider<dbg=%s,kernel=%s>", getDebuggerTargetLocation(), getKernelLocation());
		} catch (MissingComponentException e) {
			return String.format("ArmDebuggerSdkProvider<[%s]>", e.getMessage());
		}
	}

	/**
	 * Reads the DDF FILE name and, on Linux, turns backslashes into slashes. Relative names go
	 * under $TOOLKIT_DIR$/config/debugger with the token left unexpanded, so dev\chip.ddf on Linux
	 * becomes $TOOLKIT_DIR$/config/debugger/dev/chip.ddf. Returns null when the entry is missing
	 * or empty.
	 */
	public File getDDFFile(DeviceInfo deviceInfo) throws IOException {
		INIFileContents contents = getINIFileContents(deviceInfo);
		String s = contents.getProperty("DDF FILE", "name");
		if (s == null || s.length() == 0) {
			return null;
		}
		if (OSUtils.getHostOS() == OS.Linux) {
			s = s.replace('\\', '/');
		}
		File file = new File(s);
		if (!file.isAbsolute()) {
			file = OSUtils.join("$TOOLKIT_DIR$", "config", "debugger", file);
		}
		return OSUtils.adjustCase(file);
	}

	@Override
	public String getLaunchDelegateId() {
		return LAUNCH_DELEGATE_ID;
	}

	@Override
	public String getLaunchConfigurationVersion() {
		// validateLaunchConfiguration does not compare against this value; any stored version
		// passes.
		return "com.sellazo.cdt.arm.debugger";
	}

	@Override
	public boolean validateLaunchConfiguration(ILaunchConfiguration config) throws CoreException {
		String version = LaunchUtils.getLaunchConfigurationVersion(config);

		if (version != null) {
			return true;
		}

		return false;
	}

	/**
	 * Reads the same cpuCore option that adjustLaunchConfiguration maps to --cpu and returns its
	 * command text. A missing option raises an unchecked IllegalArgumentException, while a
	 * BuildException is wrapped in a CoreException.
	 */
	public static String getCpuCoreFromLaunch(ILaunchConfiguration launch) throws CoreException {
		try {
			final IToolChain toolchain = ToolchainUtilities.getToolchainFromLaunch(launch);
			IOption cpuOption = toolchain.getOptionBySuperClassId("iar.arm.toolchain.option.cpuCore.v5.4.0");
			if (cpuOption == null) {
				throw new IllegalArgumentException("CPU Option not found in project");
			}

			final String enumId = cpuOption.getSelectedEnum();
			final String coreName = cpuOption.getEnumCommand(enumId);
			return coreName;
		} catch (BuildException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger", "Cannot find CPU option", e));
		}
	}


}
