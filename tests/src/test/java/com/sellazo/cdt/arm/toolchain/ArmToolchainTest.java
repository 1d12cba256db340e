/*
 * Drives the ARM toolchain plug-in inside a running platform. Most tests make an executable
 * project through the wizard's creation path, change options on its first configuration, and then
 * check what the build-macro provider, option applicability, the log, the discovered scanner info
 * and the SDK provider report. start() runs once and starts the platform, then fetches the
 * provider that the SDK tests share. Each test names its own project, so settings changed in one
 * test do not show up in another. Where background jobs do the work, the test waits on the job
 * manager through waitForJobs before asserting.
 */
package com.sellazo.cdt.arm.toolchain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.core.language.settings.providers.ScannerDiscoveryLegacySupport;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.ui.wizards.CProjectWizard;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.cdt.project.utils.ProjectUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.providers.SdkRegistry;

import tests.Platform;

/**
 * The ARM toolchain plug-in as the platform joins it through its plugin.xml: build macros,
 * multi-file compilation (21), the FPU filter (22), the activator's listeners (23) and the SDK
 * provider (25), on projects made as the new-project wizard makes them.
 */
class ArmToolchainTest {

	/**
	 * Option ids as the toolchain declares them for the core, the FPU and multi-file compilation;
	 * LINKER is only a prefix, and each linker option's own suffix is appended to it.
	 */
	static final String CPU = "iar.arm.toolchain.option.cpuCore.v5.4.0";
	static final String FPU = "iar.arm.toolchain.option.fpu.v5.4.0";
	static final String MFC = "iar.arm.toolchain.option.mfc.v5.5.2";
	static final String LINKER = "iar.arm.toolchain.linker.option.";

	/**
	 * Fetched once in start() with the supported version and shared by the SDK provider tests; the
	 * registry hands back this same provider while that version is the last one asked for.
	 */
	static ArmSdkProvider provider;

	@BeforeAll
	static void start() throws Exception {
		// The platform must be running before SdkRegistry or ManagedBuildManager is used by any
		// test.
		Platform.start();
		// As the new-project wizard's device page does, which gets the provider first.
		provider = (ArmSdkProvider) SdkRegistry.getInstance().getProvider("arm", ArmConstants.SUPPORTED_VERSION);
	}

	/**
	 * Projects made here get the configurations and toolchain options of the ARM executable
	 * project type, as the wizard would give them.
	 */
	static IProject project(String name) throws Exception {
		return CProjectWizard.createProject(name, null, ManagedBuildManager.getProjectType(ArmSdkProvider.EXE_PROJECT_ID), null);
	}

	/**
	 * Returns the project's first configuration; every option the tests change or read is on this
	 * one.
	 */
	static IConfiguration debug(IProject project) {
		return ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations()[0];
	}

	/**
	 * A Boolean value goes through the boolean setter and anything else is treated as a String.
	 */
	static IOption set(IConfiguration config, String optionId, Object value) throws Exception {
		IOption option = OptionUtils.findOption(config, optionId);
		if (value instanceof Boolean) {
			OptionUtils.setOptionValue(option, (Boolean) value);
		} else {
			// For an enumerated option, a display name such as "Cortex-M4" is turned into its
			// enumeration id first; if no entry has that name, the string is passed as given, so
			// callers may pass either a name or an id.
			OptionUtils.setOptionValue(option, option.getValueType() == IOption.ENUMERATED
					&& option.getEnumeratedId((String) value) != null ? option.getEnumeratedId((String) value) : (String) value);
		}
		// Finds the option again, so the caller reads what the configuration holds after the
		// change instead of the instance it wrote through.
		return OptionUtils.findOption(config, optionId);
	}

	/**
	 * Wraps the name in "${...}" and lets the provider expand it in the given context type; an
	 * undefined macro resolves to the empty string, and a space joins list values. The
	 * BuildMacroException expected in the fill/checksum test therefore comes from the macro's own
	 * evaluation.
	 */
	static String macro(Object context, int type, String name) throws BuildMacroException {
		return ManagedBuildManager.getBuildMacroProvider().resolveValue("${" + name + "}", "", " ", type, context);
	}

	/**
	 * Sleeps 300 ms first so that jobs scheduled by the previous call are queued, then polls
	 * isIdle every 100 ms for at most 300 rounds, about 30 seconds.
	 */
	static void waitForJobs() throws Exception {
		Thread.sleep(300);
		// A timeout ends the loop silently, so the next assertion is what reports jobs that did
		// not finish.
		for (int i = 0; i < 300 && !Job.getJobManager().isIdle(); i++) {
			Thread.sleep(100);
		}
	}

	@Test
	void buildMacrosGiveTheToolsTheCoreFpuAndLinkerSettings() throws Exception {
		IProject project = project("Macros");
		IConfiguration config = debug(project);
		set(config, CPU, "Cortex-M4");
		set(config, FPU, "VFPv4");
		// With Cortex-M4 and VFPv4 selected, both the compiler and the assembler FPU macros give
		// "VFPv4_sp", not the name that was set.
		int cfg = IBuildMacroProvider.CONTEXT_CONFIGURATION;
		assertEquals("arm", macro(config, cfg, "toolchainTarget"));
		assertEquals("6.50.1", macro(config, cfg, "toolchainVersion"));
		assertEquals("Cortex-M4 VFPv4_sp Cortex-M4 VFPv4_sp true", macro(config, cfg, "compilerCpu") + " "
				+ macro(config, cfg, "compilerFpu") + " " + macro(config, cfg, "assemblerCpu") + " "
				+ macro(config, cfg, "assemblerFpu") + " " + macro(config, cfg, "isCortexM"));
		// Compared through File so that the platform's separator is used in the expected path
		// below the EW installation.
		assertEquals(new File(Platform.EW, "arm/inc/DLib_Config_Normal.h").getPath(), macro(config, cfg, "dlibConfigHeader"));
		assertEquals("--semihosting", macro(config, cfg, "semihostingOptions"));
		assertEquals("-cD", macro(config, cfg, "asmListContents"));

		set(config, LINKER + "fill.v5.5.2", true);
		set(config, LINKER + "checksum.v5.5.2", true);
		set(config, LINKER + "fillEnd.v5.5.2", "0x7FFF");
		// The fill and checksum parts cover the same range, ending at the 0x7FFF just set; the
		// parts that were not set come from the options' defaults.
		assertEquals("--fill 0xFF;0x0-0x7FFF --checksum __checksum:2,crc16,0x0;0x0-0x7FFF",
				macro(config, cfg, "fillChecksumOptions"));
		set(config, LINKER + "fillPattern.v5.5.2", "FF");
		// With this fill pattern the same macro no longer resolves and throws instead of giving a
		// command line.
		assertThrows(BuildMacroException.class, () -> macro(config, cfg, "fillChecksumOptions"));

		// 007's project macro: the EW installation
		assertEquals(Platform.EW.getPath(), macro(config.getManagedProject(), IBuildMacroProvider.CONTEXT_PROJECT, "ewDir"));
	}

	@Test
	void perFileCompilerSettingSwitchesMultiFileCompilationOff() throws Exception {
		IProject project = project("Mfc");
		IConfiguration config = debug(project);
		// Multi-file compilation is on and enabled while no file has settings of its own.
		IOption mfc = set(config, MFC, true);
		assertTrue(mfc.getApplicabilityCalculator().isOptionEnabled(config, config.getToolChain(), mfc));
		// The file has to exist before a resource configuration can be made for it.
		project.getFile("fast.c").create(new ByteArrayInputStream("int f;\n".getBytes()), true, null);

		// Collects only WARNING-level log entries; the listener is removed in finally so that log
		// traffic from later tests is not recorded.
		List<String> warnings = new ArrayList<String>();
		ILogListener listener = (status, plugin) -> {
			if (status.getSeverity() == IStatus.WARNING) {
				warnings.add(status.getMessage());
			}
		};
		// Only the per-file change below runs while the listener is attached, so any warning
		// caught here comes from it.
		org.eclipse.core.runtime.Platform.addLogListener(listener);
		try {
			// Giving fast.c its own configuration and changing its optimization level makes the
			// plug-in switch the option off and log a warning that names the project.
			IResourceConfiguration file = config.createResourceConfiguration(project.getFile("fast.c"));
			ITool compiler = file.getTools()[0];
			IOption optLevel = compiler.getOptionBySuperClassId("iar.arm.toolchain.compiler.option.optLevel.v5.4.0");
			ManagedBuildManager.setOption(file, compiler, optLevel, "iar.arm.toolchain.compiler.option.optLevel.highSpeed.v5.4.0");
		} finally {
			org.eclipse.core.runtime.Platform.removeLogListener(listener);
		}
		// Read again, because the earlier reference was taken before the plug-in changed the
		// value.
		mfc = OptionUtils.findOption(config, MFC);
		assertFalse(mfc.getBooleanValue());
		assertTrue(warnings.stream().anyMatch(w -> w.contains("Mfc")), warnings::toString);
		// While a file has settings of its own, the option stays disabled.
		assertFalse(mfc.getApplicabilityCalculator().isOptionEnabled(config, config.getToolChain(), mfc));
	}

	@Test
	void fpuValuesOfferedForACoreAreThoseTheRegistryPairsWithIt() throws Exception {
		IConfiguration config = debug(project("Fpu"));
		// Each row holds a core name followed by exactly the FPU names, in order, that the FPU
		// option must offer once that core is selected.
		String[][] offered = { { "ARM7TDMI", "None", "VFPv2", "VFP9-S" }, { "Cortex-M3", "None" },
				{ "Cortex-M4", "None", "VFPv4" }, { "Cortex-A9", "None", "VFPv3", "VFPv3 + NEON" } };
		for (String[] core : offered) {
			set(config, CPU, core[0]);
			// subList(1, length) drops the core name, which is used as the failure message
			// instead.
			assertEquals(Arrays.asList(core).subList(1, core.length),
					Arrays.asList(OptionUtils.findOption(config, FPU).getApplicableValues()), core[0]);
		}
	}

	@Test
	void activatorListenersAreLiveAfterPlatformStart() throws Exception {
		// The platform has already started the plug-in's activator.
		assertNotNull(Activator.getDefault());
		IProject project = project("Listeners");
		// Lets the jobs started by project creation finish before the discovery state is read.
		waitForJobs();
		// LanguageSettingsProviderListener: the built-in settings come from the toolchain's discovery,
		assertFalse(ScannerDiscoveryLegacySupport.isLanguageSettingsProvidersFunctionalityEnabled(project));
		// which ForceScannerDiscoveryListener runs when the project is loaded (here: opened again).
		assertEquals("[]", ProjectUtils.getPredefinedSymbolEntries(project).toString());
		project.close(null);
		project.open(null);
		// Loads the build information of the reopened project; discovery then runs in jobs, hence
		// the wait before the symbols are checked.
		ManagedBuildManager.getBuildInfo(project);
		waitForJobs();
		assertTrue(ProjectUtils.getPredefinedSymbolEntries(project).toString().contains("__EW_ARM__=1"));
		// ToolchainOptionListener: after a compiler option change they are discovered again.
		ProjectUtils.clearDiscoveredScannerInfo(debug(project).getManagedProject());
		// With nothing left after clearing, the symbols found next can only come from a new
		// discovery.
		assertEquals("[]", ProjectUtils.getPredefinedSymbolEntries(project).toString());
		set(debug(project), "iar.arm.toolchain.compiler.option.cpuMode.v5.4.0", "ARM");
		// The option change schedules discovery in the background, and the wait lets it finish.
		waitForJobs();
		assertTrue(ProjectUtils.getPredefinedSymbolEntries(project).toString().contains("__EW_ARM__=1"));
		// MFCOptionListener: perFileCompilerSettingSwitchesMultiFileCompilationOff
	}

	@Test
	void armSdkProviderFindsTheInstallationAndChecksIt() throws Exception {
		// Every location derives from the EW root: the SDK under "arm", with headers and libraries
		// below it, and the kernel under "common".
		assertEquals(Platform.EW, provider.getEWLocation());
		assertEquals(new File(Platform.EW, "arm"), provider.getSdkLocation());
		assertEquals(new File(Platform.EW, "arm/inc"), provider.getIncludeLocation());
		assertEquals(new File(Platform.EW, "arm/lib"), provider.getLibraryLocation());
		assertEquals(new File(Platform.EW, "common"), provider.getKernelLocation());
		assertEquals("iccarm iasmarm ilinkarm",
				provider.getCompilerName() + " " + provider.getAssemblerName() + " " + provider.getLinkerName());
		assertTrue(provider.getExtendedKeywords().containsAll(Arrays.asList("__no_init", "__ramfunc", "__packed")));
		// EW 5.4's tool paths ask for 5.10 and get the ARM provider (isCompatible is never asked).
		assertInstanceOf(ArmSdkProvider.class, SdkRegistry.getInstance().getProvider("arm", "5.10"));

		// The builder is filled only on failure; the exact-match check on the same builder below
		// shows it stays empty for a valid path.
		StringBuilder message = new StringBuilder();
		assertTrue(provider.isStagePathValid(Platform.EW.getPath(), message), message::toString);
		// Its version check found 6.50, which has the no-code-generation mode.
		assertTrue(provider.supportsNoCodeGenerationMode());
		// A directory without an installation fails, and its missing-path text becomes the
		// builder's only content.
		assertFalse(provider.isStagePathValid(new File("target").getAbsolutePath(), message));
		assertEquals(MessagesArm.ArmSdkProvider_MissingSdkPathErrorText, message.toString());
	}

	@Test
	void armSdkProviderKeepsReportingAMissingInstallationUntilItIsSetRight() throws Exception {
		// Saved so that finally can restore the system property the other tests also read.
		String sdkLocation = System.getProperty(ArmSdkProvider.ARM_SDKLOCATION_PROPERTY);
		// A version other than the last one asked for gives a new provider, which looks the EW up.
		ArmSdkProvider fresh = (ArmSdkProvider) SdkRegistry.getInstance().getProvider("arm", "5.20");
		// Points the property at a directory that does not exist.
		System.setProperty(ArmSdkProvider.ARM_SDKLOCATION_PROPERTY, new File("target/no-ew").getAbsolutePath());
		try {
			assertThrows(MissingComponentException.class, fresh::getEWLocation);
			// A second call still throws, so a failed lookup is not remembered as a result.
			assertThrows(MissingComponentException.class, fresh::getEWLocation);
		} finally {
			// Restores the property exactly: cleared if it was unset before, or given back its
			// earlier value.
			if (sdkLocation == null) {
				System.clearProperty(ArmSdkProvider.ARM_SDKLOCATION_PROPERTY);
			} else {
				System.setProperty(ArmSdkProvider.ARM_SDKLOCATION_PROPERTY, sdkLocation);
			}
		}
		// Once the property is right again, the same provider instance finds the installation.
		assertEquals(Platform.EW, fresh.getEWLocation());
	}
}
