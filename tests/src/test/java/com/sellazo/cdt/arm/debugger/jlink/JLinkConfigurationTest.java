/*
 * Tests the settings panel of the registered ArmJLinkConfiguration on an AT91SAM9260 device, which
 * has a script named for it. start creates the project, a launch and the panel's controls once;
 * applyThroughPanel loads options into that same panel and applies them into a configuration built
 * from those options. Each test compares options before and after that round trip. The tests also
 * check which reset strategies the panel offers, and that ArmJLinkDriver.adjustConfiguration sets
 * or clears the script option by device.
 */
package com.sellazo.cdt.arm.debugger.jlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellazo.cdt.arm.debugger.jlink.ArmJLinkConfiguration.ResetStrategies;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tests.Platform;
import tests.Workbench;

/**
 * The J-Link probe: the registered configuration, its settings panel on an ARM9 device
 * (AT91SAM9260, whose chip file names a J-Link script), and the script a launch passes.
 */
class JLinkConfigurationTest {

	/**
	 * Shared by every test: the device and launch the panel is opened with, and the Shell holding
	 * its controls.
	 */
	static DeviceInfo device;
	static ILaunchConfiguration launch;
	static Shell shell;

	@BeforeAll
	static void start() throws Exception {
		JLink.start();
		Workbench.ui(() -> {
			device = JLink.device("AT91SAM9260");
			IProject project = JLink.project("jlink-panel", device);
			launch = JLink.launch(project, JLink.registered());
			shell = new Shell(JLink.display);
			// The panel's controls are built once, on the registered object; every
			// applyThroughPanel call reuses them.
			JLink.registered().createControl(shell, () -> {
			}, device);
		});
	}

	@AfterAll
	static void stop() throws Exception {
		Workbench.ui(() -> shell.dispose());
	}

	/** Opens the panel on the options, applies it, and returns the options applied. */
	static CSpyConfiguration applyThroughPanel(CSpyConfiguration options) throws Exception {
		// The same registered object whose controls start built; initializeFrom only refills them.
		ArmJLinkConfiguration panel = JLink.registered();
		panel.initializeFrom(options, launch, device);
		// The target is built from options rather than empty, and performApply writes the panel's
		// values onto it.
		CSpyConfiguration applied = new CSpyConfiguration(options);
		panel.performApply(applied, launch);
		return applied;
	}

	@Test
	void panelKeepsWhatIsAppliedAndALaunchGetsTheChipScript() throws Exception {
		Workbench.ui(() -> {
			CSpyConfiguration options = new CSpyConfiguration(JLink.registered());
			options.setOption("--drv_communication", "TCPIP:127.0.0.1", true);
			options.setOption("--jlink_interface", "JTAG", true);
			options.setOption("--jlink_speed", "4000", true);
			options.setOption("--jlink_reset_strategy", "0,4", true);
			// Six options set to values other than their defaults, each of which must come back
			// unchanged after a pass through the panel.
			options.setOption("--jlink_device_select", "2", true);
			options.setOption("--drv_default_breakpoint", "2", true);
			CSpyConfiguration applied = applyThroughPanel(options);
			// The strategies of a non-Cortex-M chip that is no SAM7, LPC or ADI device.
			List<ResetStrategies> offered = new ArrayList<ResetStrategies>();
			for (ResetStrategies strategy : ResetStrategies.values()) {
				// Asks the panel which strategies it enables, now that it is open on this device.
				if (JLink.registered().isResetStrategyEnabled(strategy)) {
					offered.add(strategy);
				}
			}
			assertEquals(Arrays.asList(ResetStrategies.kResetHwDelay, ResetStrategies.kResetHwBrkpt, ResetStrategies.kResetHwHalt0,
					ResetStrategies.kResetHwDBGRQ, ResetStrategies.kResetSw), offered);
			// Applying the applied result again must give the same options, so a second round trip
			// changes nothing.
			assertEquals(applied.getOptions(), applyThroughPanel(applied).getOptions());
			for (String option : new String[] { "--drv_communication", "--jlink_interface", "--jlink_speed", "--jlink_reset_strategy",
					"--jlink_device_select", "--drv_default_breakpoint" }) {
				assertEquals(options.getOption(option), applied.getOption(option), option);
			}
			String script = "$TOOLKIT_DIR$/config/debugger/Atmel/AT91SAM9260.jlinkscript";
			// The script option was never set in options; applying the panel on this device fills
			// it with the chip's script path.
			assertEquals(script, applied.getOption(ArmJLinkConfiguration.JLINK_SCRIPT_FILE_OPT));
			// The file the option names must really exist under the arm folder of Platform.EW, the
			// location JLink.start sets as the SDK location.
			assertTrue(new File(Platform.EW, "arm/config/debugger/Atmel/AT91SAM9260.jlinkscript").isFile());

			// A launch whose panel was never opened: the provider sets the script at launch time.
			CSpyConfiguration neverOpened = new CSpyConfiguration(JLink.registered());
			// No SDK or project is needed: the device alone decides the script option.
			new ArmJLinkDriver().adjustConfiguration(neverOpened, device, null, null);
			assertEquals(script, neverOpened.getOption(ArmJLinkConfiguration.JLINK_SCRIPT_FILE_OPT));
			// A device with no script clears the option, so a script from the earlier device does
			// not stay.
			new ArmJLinkDriver().adjustConfiguration(neverOpened, JLink.device("STM32F407VG"), null, null);
			assertEquals(null, neverOpened.getOption(ArmJLinkConfiguration.JLINK_SCRIPT_FILE_OPT));
		});
	}

	/**
	 * The delay of the delay strategy, the restore option and an ARM9 core's ARM exceptions survive
	 * reopening.
	 */
	@Test
	void delayRestoreLabelAndArm9ExceptionsSurviveReopening() throws Exception {
		Workbench.ui(() -> {
			CSpyConfiguration options = new CSpyConfiguration(JLink.registered());
			// "1500,0" picks the delay strategy with a delay of 1500, which must come back
			// unchanged.
			options.setOption("--jlink_reset_strategy", "1500,0", true);
			options.setOption("--drv_restore_breakpoints", "restart", true);
			options.setOption("--drv_catch_exceptions", "0x86", true);
			CSpyConfiguration applied = applyThroughPanel(options);
			assertEquals("1500,0", applied.getOption("--jlink_reset_strategy"));
			assertEquals("restart", applied.getOption("--drv_restore_breakpoints"));
			assertEquals("0x86", applied.getOption("--drv_catch_exceptions"));
			// With an ARM9 device the panel enables the ARM exception boxes, such as Undef.
			assertTrue(JLink.registered().getArmExceptionButtons().get("Undef").isEnabled());
		});
	}

	/** Reopening the panel shows only the stored default breakpoint type, not the one shown before. */
	@Test
	void reopeningShowsOnlyTheStoredDefaultBreakpointType() throws Exception {
		Workbench.ui(() -> {
			CSpyConfiguration options = new CSpyConfiguration(JLink.registered());
			// Stores 1, then 2, then removes the option; each apply must show only what is stored
			// at that moment.
			options.setOption("--drv_default_breakpoint", "1", true);
			assertEquals("1", applyThroughPanel(options).getOption("--drv_default_breakpoint"));
			options.setOption("--drv_default_breakpoint", "2", true);
			assertEquals("2", applyThroughPanel(options).getOption("--drv_default_breakpoint"));
			options.removeOption("--drv_default_breakpoint");
			// Once the option is removed, the panel writes none, instead of keeping the 2 applied
			// before.
			assertNull(applyThroughPanel(options).getOption("--drv_default_breakpoint"));
		});
	}
}
