package com.sellazo.cdt.arm.debugger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellazo.cdt.arm.debugger.jlink.JLink;
import com.sellazo.cdt.arm.debugger.tabs.ArmCSpyPluginsTab;
import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.devices.DeviceUtils;
import com.sellazo.ide.common.providers.SdkRegistry;
import com.sellazo.ide.debugger.dsf.console.CSpyDebugConsole;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;
import com.sellazo.ide.debugger.kernel.sdk.CSpyConfigurationUtils;
import com.sellazo.ide.debugger.kernel.session.CSpyServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.eclipse.cdt.debug.core.ICDTLaunchConfigurationConstants;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.ui.wizards.CProjectWizard;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchDelegate;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate2;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * C-SPY debugging of ARM projects: the launch type's ARM delegate run on made ARM
 * projects with a device, as the C-SPY session stand-in reports it in the C-SPY debug log; the
 * launch tabs as registered and run on a launch; the simulator configuration.
 */
class ArmDebuggerTest {

	static ArmDebuggerSdkProvider provider;

	@BeforeAll
	static void start() throws Exception {
		tests.Platform.start();
		provider = (ArmDebuggerSdkProvider) SdkRegistry.getInstance().getProvider("arm", ArmConstants.SUPPORTED_VERSION);
	}

	/** A built ARM executable project with the device, as the wizard and a build make it. */
	static IProject armProject(String name, String deviceTag) throws Exception {
		IProject project = CProjectWizard.createProject(name, null,
				ManagedBuildManager.getProjectType(ArmSdkProvider.EXE_PROJECT_ID), null);
		DeviceInfo device = DeviceUtils.findDeviceForAttribute("tag", deviceTag, provider.getDevices(), true);
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		provider.adjustBuildSettings(device, info);
		for (IConfiguration config : info.getManagedProject().getConfigurations()) {
			provider.storeDeviceInfo(device, config.getToolChain());
		}
		project.getFile("main.c").create(new ByteArrayInputStream("int main(void)\n{\n  return 0;\n}\n".getBytes()),
				true, null);
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		return project;
	}

	/** The executable the build made. */
	static String executable(IProject project) throws Exception {
		for (IResource folder : project.members()) {
			if (folder.getType() == IResource.FOLDER) {
				for (IResource file : project.getFolder(folder.getName()).members()) {
					if (file.getName().endsWith(".out")) {
						return file.getProjectRelativePath().toString();
					}
				}
			}
		}
		throw new AssertionError("no executable built in " + project.getName());
	}

	/**
	 * Debugs the project with a configuration as the launch tabs store it, and returns what the
	 * C-SPY debug log shows, then "Launch failed: " and the error if the launch failed.
	 */
	static List<String> debug(IProject project, CSpyConfiguration config) throws Exception {
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationWorkingCopy launch = manager.getLaunchConfigurationType(
				"com.sellazo.ide.debugger.dsf.launchConfigurationType").newInstance(null, project.getName());
		launch.setAttribute(ICDTLaunchConfigurationConstants.ATTR_PROJECT_NAME, project.getName());
		launch.setAttribute(ICDTLaunchConfigurationConstants.ATTR_PROGRAM_NAME, executable(project));
		LaunchUtils.setLaunchConfigurationVersion(launch, provider.getLaunchConfigurationVersion());
		LaunchUtils.applyDebuggerConfig(launch, config);
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), log);
		Logger.getLogger(CSpyDebugConsole.class).addAppender(appender);
		try {
			// The registered delegate, run as the launch manager runs it after its pre-launch checks
			// (which prompt in the workbench).
			ILaunchDelegate delegate = launch.getType().getDelegates(Collections.singleton(ILaunchManager.DEBUG_MODE))[0];
			assertEquals(provider.getLaunchDelegateId(), delegate.getId());
			ILaunch session = ((ILaunchConfigurationDelegate2) delegate.getDelegate()).getLaunch(launch, ILaunchManager.DEBUG_MODE);
			try {
				delegate.getDelegate().launch(launch, ILaunchManager.DEBUG_MODE, session, null);
				session.terminate();
			} catch (CoreException e) {
				log.write("Launch failed: " + e.getMessage() + "\n");
			}
		} finally {
			Logger.getLogger(CSpyDebugConsole.class).removeAppender(appender);
		}
		return Arrays.asList(log.toString().split("\n"));
	}

	static CSpyConfiguration probeConfiguration() {
		for (CSpyConfiguration config : provider.getDefaultDebuggerConfigurations()) {
			if (!config.getType().contains(ArmDebuggerSdkProvider.SIMULATOR_CONFIG_TYPE)) {
				return new CSpyConfiguration(config);
			}
		}
		throw new AssertionError("no probe configuration registered");
	}

	static String line(List<String> log, String start) {
		for (String line : log) {
			if (line.startsWith(start)) {
				return line;
			}
		}
		return null;
	}

	static String ew(String path) {
		return new File(tests.Platform.EW, path).getPath();
	}

	/**
	 * A probe launch gets the project's core, FPU, endian, device and device description,
	 * loads the device macros, flashes with the device's board file and arguments, then loads the
	 * executable.
	 */
	@Test
	void aProbeLaunchAdaptsToTheProjectLoadsMacrosFlashesAndLoads() throws Exception {
		IProject project = armProject("debug-probe", "AT91SAM9260");
		List<String> log = debug(project, probeConfiguration());

		String arguments = line(log, "Arguments: ");
		for (String option : new String[] { "--cpu=ARM926EJ-S", "--fpu=None", "--endian=little", "--device=AT91SAM9260",
				"-p " + ew("arm/config/debugger/Atmel/AT91SAM9260.ddf") }) {
			assertTrue(arguments.contains(" " + option), arguments);
		}
		int macros = log.indexOf(line(log, "Loaded macro file: "));
		int flash = log.indexOf("Flash loader: " + ew("arm/config/flashloader/Atmel/FlashAT91SAM9260.board")
				+ " arguments: [--erase_all]");
		int load = log.indexOf(line(log, "Loaded module " + project.getLocation().append(executable(project)).toOSString()));
		assertTrue(line(log, "Loaded macro file: ").contains(ew("arm/config/debugger/Atmel/AT91SAM9260.mac")), log.toString());
		assertTrue(0 <= macros && macros < flash && flash < load, log.toString());
		assertTrue(log.contains("Flash download of " + project.getLocation().append(executable(project)).toOSString() + " done"),
				log.toString());
	}

	/**
	 * The simulator comes first among the configurations, is the default of a new
	 * launch, and flashes nothing.
	 */
	@Test
	void theSimulatorIsTheDefaultAndFlashesNothing() throws Exception {
		List<CSpyConfiguration> configs = provider.getDefaultDebuggerConfigurations();
		assertEquals(CSpyConfigurationUtils.getConfigurations("arm").size(), configs.size());
		assertEquals(ArmDebuggerSdkProvider.SIMULATOR_CONFIG_TYPE, configs.get(0).getType());
		assertEquals("com.sellazo.cdt.arm.debugger.sim.driver", configs.get(0).getConfigurationProviderId());

		IProject project = armProject("debug-sim", "STM32F103xB");
		List<String> log = debug(project, new CSpyConfiguration(configs.get(0)));
		assertTrue(line(log, "Driver: ").endsWith("libarmsim2.so"), log.toString());
		assertTrue(line(log, "Arguments: ").contains(" --device=STM32F103xB"), log.toString());
		assertNull(line(log, "Flash loader: "), log.toString());
		assertTrue(line(log, "Loaded module ") != null, log.toString());
	}

	/**
	 * The ARM tabs are contributed to the C-SPY tab group for the ARM delegate under the ids
	 * they return, in the order Main, Download, Debugger, Extra Options, C-SPY Plug-ins. A launch
	 * made with no project, then given a project and a probe configuration, goes through each tab's
	 * initializeFrom and performApply unchanged: the Driver combo shows the probe's name, and the
	 * checked C-SPY plug-in reaches the session.
	 */
	@Test
	void theTabsAreContributedUnderTheirIdsAndKeepTheLaunchSettings() throws Exception {
		List<String> ids = new ArrayList<String>();
		List<AbstractLaunchConfigurationTab> tabs = new ArrayList<AbstractLaunchConfigurationTab>();
		for (IConfigurationElement tab : Platform.getExtensionRegistry().getConfigurationElementsFor(
				"org.eclipse.debug.ui.launchConfigurationTabs")) {
			if ("com.sellazo.ide.debugger.dsf.ui.launchConfigurationTabGroup".equals(tab.getAttribute("group"))) {
				assertEquals(provider.getLaunchDelegateId(), tab.getChildren("associatedDelegate")[0].getAttribute("delegate"));
				tabs.add((AbstractLaunchConfigurationTab) tab.createExecutableExtension("class"));
				assertEquals(tab.getAttribute("id"), tabs.get(tabs.size() - 1).getId());
				ids.add(tab.getAttribute("id"));
			}
		}
		assertEquals(Arrays.asList("com.sellazo.cdt.arm.debugger.tabs.main", "com.sellazo.cdt.arm.debugger.tabs.download",
				"com.sellazo.cdt.arm.debugger.tabs.debugsettings", "com.sellazo.cdt.arm.debugger.tabs.extraoptions",
				"com.sellazo.cdt.arm.debugger.tabs.cspyplugins"), ids);

		IProject project = armProject("debug-tabs", "AT91SAM9260");
		CSpyConfiguration config = probeConfiguration();
		config.setOption("--drv_verify_download", null, false);
		config.setInternalOption("boardFile");
		config.setInternalOption(CSpyServer.USE_EXTRA_OPTIONS);
		config.setInternalOption(CSpyServer.EXTRA_OPTIONS, "--drv_log");
		config.setInternalOption(CSpyServer.PLUGINS, ew("common/plugins/libcoverage.so"));
		ILaunchConfigurationWorkingCopy launch = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType("com.sellazo.ide.debugger.dsf.launchConfigurationType").newInstance(null, "tabs");
		tests.Workbench.ui(() -> {
			Shell shell = new Shell(Display.getCurrent());
			try {
				shell.setLayout(new FillLayout());
				TabFolder folder = new TabFolder(shell, SWT.NONE);
				for (AbstractLaunchConfigurationTab tab : tabs) {
					tab.createControl(folder);
					new TabItem(folder, SWT.NONE).setControl(tab.getControl());
					tab.initializeFrom(launch);
				}
				// The Debugger tab as the launch dialog shows it before a project is chosen.
				folder.setSelection(2);
				shell.setSize(900, 700);
				shell.layout(true, true);

				launch.setAttribute(ICDTLaunchConfigurationConstants.ATTR_PROJECT_NAME, project.getName());
				launch.setAttribute(ICDTLaunchConfigurationConstants.ATTR_PROGRAM_NAME, executable(project));
				LaunchUtils.setLaunchConfigurationVersion(launch, provider.getLaunchConfigurationVersion());
				launch.setPreferredLaunchDelegate(Collections.singleton(ILaunchManager.DEBUG_MODE), provider.getLaunchDelegateId());
				LaunchUtils.applyDebuggerConfig(launch, config);
				ILaunchConfigurationWorkingCopy applied = launch.copy("applied");
				for (AbstractLaunchConfigurationTab tab : tabs) {
					tab.initializeFrom(launch);
				}
				Combo driver = (Combo) ((Composite) tabs.get(2).getControl()).getChildren()[1];
				assertEquals(config.getType(), driver.getText());
				assertTrue(driver.getSize().x >= driver.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, driver.getSize().toString());
				for (AbstractLaunchConfigurationTab tab : tabs) {
					tab.performApply(applied);
				}
				assertEquals(launch.getAttributes(), applied.getAttributes());
			} finally {
				shell.dispose();
			}
		});
		List<String> log = debug(project, LaunchUtils.createDebuggerConfigFromLaunch(launch));
		assertTrue(line(log, "Arguments: ").endsWith(" --plugin " + ew("common/plugins/libcoverage.so")), log.toString());
	}

	/**
	 * A saved C-SPY plug-in that is no longer on disk stays in the launch when the C-SPY Plug-ins tab
	 * applies its settings.
	 */
	@Test
	void aSavedPluginThatIsNotOnDiskIsKept() throws Exception {
		CSpyConfiguration config = probeConfiguration();
		String plugins = ew("common/plugins/libgone.so") + ";" + ew("common/plugins/libcoverage.so");
		config.setInternalOption(CSpyServer.PLUGINS, plugins);
		ILaunchConfigurationWorkingCopy launch = JLink.launch(armProject("debug-plugins", "AT91SAM9260"), config);
		tests.Workbench.ui(() -> {
			Shell shell = new Shell(Display.getCurrent());
			try {
				ArmCSpyPluginsTab tab = new ArmCSpyPluginsTab();
				tab.createControl(shell);
				tab.initializeFrom(launch);
				tab.performApply(launch);
			} finally {
				shell.dispose();
			}
		});
		assertEquals(plugins, LaunchUtils.createDebuggerConfigFromLaunch(launch).getInternalOption(CSpyServer.PLUGINS));
	}

	/**
	 * A device whose default board file is not there disables the flash loader: no board file is
	 * given to the session.
	 */
	@Test
	void aMissingDefaultBoardFileGivesNoBoardFile() throws Exception {
		File toolkit = Files.createTempDirectory("toolkit").toFile();
		File menu = new File(toolkit, "config/devices/Missing.menu");
		File chip = new File(toolkit, "config/debugger/Missing.i79");
		menu.getParentFile().mkdirs();
		chip.getParentFile().mkdirs();
		Files.write(menu.toPath(), "<device><tag>Missing</tag><data>$TOOLKIT_DIR$/config/debugger/Missing.i79</data></device>"
				.getBytes(StandardCharsets.UTF_8));
		Files.write(chip.toPath(), "[FLASH LOADER]\nname=$TOOLKIT_DIR$/config/flashloader/Missing.board\n"
				.getBytes(StandardCharsets.UTF_8));
		assertNull(provider.getDefaultBoardFile(new DeviceInfo(menu), false));
	}

	/**
	 * A probe launch on a device whose chip file names no flash loader (the default device of a new
	 * project) loads without flashing.
	 */
	@Test
	void aDeviceWithoutFlashLoaderIsDebuggedWithoutFlashing() throws Exception {
		IProject project = armProject("debug-noflash", "ARM7TDMI");
		List<String> log = debug(project, probeConfiguration());
		assertNull(line(log, "Flash loader: "), log.toString());
		assertTrue(line(log, "Loaded module ") != null, log.toString());
	}

	/**
	 * A launch whose executable cannot be loaded (an empty file) fails, and its C-SPY session ends.
	 */
	@Test
	void aLaunchThatFailsEndsItsSession() throws Exception {
		IProject project = armProject("debug-failed", "STM32F103xB");
		project.getFile(executable(project)).setContents(new ByteArrayInputStream(new byte[0]), true, false, null);
		List<String> log = debug(project, new CSpyConfiguration(provider.getDefaultDebuggerConfigurations().get(0)));
		assertTrue(line(log, "Launch failed: ").endsWith(" is not an ELF32 executable"), log.toString());
		assertTrue(log.contains("Debug session ended"), log.toString());
	}

	/**
	 * A launch with an explicit board file after a launch with the device's default board file
	 * flashes without the default board file's arguments.
	 */
	@Test
	void anExplicitBoardFileGetsNoArgumentsOfAnEarlierDefault() throws Exception {
		IProject project = armProject("debug-board", "AT91SAM9260");
		CSpyConfiguration config = probeConfiguration();
		assertTrue(line(debug(project, config), "Flash loader: ").endsWith(" arguments: [--erase_all]"));
		String board = ew("arm/config/flashloader/Atmel/FlashAT91SAM9260.board");
		config.setInternalOption("boardFile", board);
		List<String> log = debug(project, config);
		assertEquals("Flash loader: " + board + " arguments: []", line(log, "Flash loader: "), log.toString());
	}
}
