/*
 * Tests the ArmIJetConfigurationUI probe setup at three levels: its provider adjusting a project's
 * .dni settings file, the IJetConfiguration option model writing driver options through
 * performApply and reading them back through initializeFrom, and the SWT page and BreakpointsGroup
 * built in a throwaway Shell. Each model test gets a configuration from ijetDefault and restores a
 * model from it with restore for a chosen core and probe script. Where a reset strategy is picked,
 * strategy looks it up among the ones that model offers. The UI tests first call JLink.start,
 * which sets the display and device provider that JLink.device and each new Shell rely on.
 */
package com.sellazo.cdt.arm.debugger.ijet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static com.sellazo.cdt.generic.wizardpages.DeviceWizardPagesTest.find;

import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetFactory;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol;
import com.sellazo.cdt.arm.debugger.ijet.ui.ArmIJetConfigurationUI;
import com.sellazo.cdt.arm.debugger.ijet.ui.BreakpointsGroup;
import com.sellazo.cdt.arm.debugger.jlink.JLink;
import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.SdkRegistry;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerConfigurationProvider;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerSdkProvider;
import com.sellazo.ide.utils.INIFileContents;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.sdk.CSpyConfigurationUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tests.Workbench;

/**
 * The I-jet probe: its provider as the registry gives it, its settings page, and the option
 * model behind that page.
 */
class IJetTest {

	@BeforeAll
	static void start() throws Exception {
		tests.Platform.start();
	}

	/** A copy of the I-jet default configuration that the registry lists for ARM. */
	private static CSpyConfiguration ijetDefault() throws Exception {
		// The first configuration whose class is the page class wins; the loop returns a new
		// CSpyConfiguration built from it rather than the registered object itself.
		for (CSpyConfiguration c : CSpyConfigurationUtils.getConfigurations("arm")) {
			if (c instanceof ArmIJetConfigurationUI) {
				return new CSpyConfiguration(c);
			}
		}
		// Failing with an AssertionError here, instead of returning null, makes a missing
		// registration show as a clear test failure.
		throw new AssertionError("no I-jet configuration registered");
	}

	/** The option model restored from a configuration, as the page does for a core. */
	private static IJetConfiguration restore(CSpyConfiguration config, String core, String probeScript) {
		IJetConfiguration model = IjetFactory.eINSTANCE.createIJetConfiguration();
		// Only the core and the probe script vary between tests; they decide which default
		// breakpoint types and reset strategies the model accepts, as the tests at the end show.
		model.initializeFrom(config, "sdk", probeScript, false, core, "", true, true);
		return model;
	}

	/**
	 * Looks up by id tag among the strategies this model offers, so a strategy the core or probe
	 * script does not allow fails the test here instead of being set anyway.
	 */
	private static IJetResetStrategy strategy(IJetConfiguration model, IJetResetStrategyId id) {
		for (IJetResetStrategy s : model.getAvailableResetStrategies()) {
			if (s.getIdTag() == id) {
				return s;
			}
		}
		throw new AssertionError(id + " not offered");
	}

	@Test
	void providerIsRegisteredAndAdjustsTheProjectDniFile() throws Exception {
		// The provider id resolves to an ArmIJetConfigurationProvider, and the default
		// configuration reports that same id, so both lookups lead to the same provider.
		IDebuggerConfigurationProvider provider = CSpyConfigurationUtils.getConfigurationProvider(ArmIJetConstants.IJET_CONFIG_PROVIDER_ID);
		assertTrue(provider instanceof ArmIJetConfigurationProvider);
		CSpyConfiguration config = ijetDefault();
		assertEquals(List.of("I-jet/JTAGjet", "armJET", ArmIJetConstants.IJET_CONFIG_PROVIDER_ID),
				List.of(config.getType(), config.getDriverName(), config.getConfigurationProviderId()));

		// The .dni file is written by hand with FirstRun=1 and FillEnabled=0, so the asserts below
		// can tell which keys adjustConfiguration rewrites and which it keeps.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("IJetDni");
		project.create(null);
		project.open(null);
		File dni = new File(project.getLocation().toFile(), "settings/IJetDni.dni");
		dni.getParentFile().mkdirs();
		Files.writeString(dni.toPath(), "[PlDriver]\nFirstRun=1\n[Stack]\nFillEnabled=0\n");
		// The -p option names a chip file through the $TOOLKIT_DIR$ prefix; the adjusted file must
		// hold the path with that prefix replaced by the SDK location.
		config.setOption("-p", "$TOOLKIT_DIR$/config/debugger/ST/STM32F407VG.ddf", false);
		IDebuggerSdkProvider sdk = (IDebuggerSdkProvider) SdkRegistry.getInstance().getProvider("arm", ArmConstants.SUPPORTED_VERSION);
		// No device is passed; the chip file comes only from the -p option set just above.
		provider.adjustConfiguration(config, null, sdk, project);

		INIFileContents written = new INIFileContents(dni);
		// Expected results: FirstRun changes from 1 to 0; MemConfigValue becomes the SDK location
		// joined with config/debugger/ST/STM32F407VG.ddf; EnableCache=0 is added under ArmDriver;
		// FillEnabled keeps its 0.
		assertEquals(List.of("0", new File(sdk.getSdkLocation(), "config/debugger/ST/STM32F407VG.ddf").getPath(), "0", "0"),
				List.of(written.getProperty("PlDriver", "FirstRun"), written.getProperty("PlDriver", "MemConfigValue"),
						written.getProperty("ArmDriver", "EnableCache"), written.getProperty("Stack", "FillEnabled")));
	}

	@Test
	void settingsBecomeDriverOptionsAndAreReadBack() throws Exception {
		CSpyConfiguration config = ijetDefault();
		IJetConfiguration model = restore(config, "Cortex-M4", "");
		// Picks the hardware-reset strategy; with the duration 200 and delay 50 set next, the
		// reset option is expected to read "2,200,50".
		model.setResetStrategy(strategy(model, IJetResetStrategyId.KJET_HARDWARE_RESET));
		model.setResetDuration(200);
		model.setResetDelay(50);
		model.setInterfaceIsJTAG(true);
		model.setJtagSwdSpeed(JtagSpeeds.K4_MHZ);
		model.setSwoProtocol(SWOProtocol.KUART);
		model.setSwoClockSpeed(48000);
		model.setSwoPrescaler(SWOPrescaler.KTEN);
		model.setDefaultBreakpointType(IjetDefaultBreakpointType.KSOFTWARE);
		model.setExceptionBreakpointsMaskCortex(0x11);
		// performApply writes the model's values as driver options into config, and restore below
		// reads them back from those options alone.
		model.performApply(config);

		assertEquals("2,200,50", config.getOption("--jet_standard_reset"));
		// With the JTAG interface chosen, no --jet_interface option is written at all.
		assertNull(config.getOption("--jet_interface"));
		assertEquals("4000", config.getOption("--jet_jtag_speed"));
		assertEquals("UART", config.getOption("--jet_swo_protocol"));
		// The SWO clock is stored in the model as 48000 but written as 48000000, so the option
		// carries 1000 times the model's value.
		assertEquals("48000000", config.getOption("--jet_cpu_clock"));
		assertEquals("10", config.getOption("--jet_swo_prescaler"));
		assertEquals("2", config.getOption("--drv_default_breakpoint"));
		assertEquals("0x11", config.getOption("--drv_catch_exceptions"));

		// A fresh model restored from the same options must return every value set above, which
		// proves that writing and reading agree.
		IJetConfiguration reopened = restore(config, "Cortex-M4", "");
		assertEquals(IJetResetStrategyId.KJET_HARDWARE_RESET, reopened.getResetStrategy().getIdTag());
		assertEquals(List.of(200, 50), List.of(reopened.getResetDuration(), reopened.getResetDelay()));
		assertTrue(reopened.isInterfaceIsJTAG());
		assertEquals(JtagSpeeds.K4_MHZ, reopened.getJtagSwdSpeed());
		assertEquals(SWOProtocol.KUART, reopened.getSwoProtocol());
		assertEquals(48000, reopened.getSwoClockSpeed());
		assertEquals(SWOPrescaler.KTEN, reopened.getSwoPrescaler());
		assertEquals(IjetDefaultBreakpointType.KSOFTWARE, reopened.getDefaultBreakpointType());
		assertEquals(0x11, reopened.getExceptionBreakpointsMaskCortex());
	}

	/**
	 * The settings page built on a launch's configuration: what it shows is applied back as options;
	 * the probe power box shows whether they take power from the probe, and both power radios follow it.
	 */
	@Test
	void pageShowsTheOptionsAndAppliesThemBack() throws Exception {
		// Starts the display and device provider that JLink.device and the Shell below use.
		JLink.start();
		Workbench.ui(() -> {
			DeviceInfo device = JLink.device("STM32F407VG");
			CSpyConfiguration options = ijetDefault();
			options.setOption("--jet_standard_reset", "2,200,50", true);
			options.setOption("--jet_jtag_speed", "4000", true);
			options.setOption("--jet_swo_protocol", "UART", true);
			options.setOption("--jet_cpu_clock", "48000000", true);
			options.setOption("--drv_default_breakpoint", "2", true);
			options.setOption("--drv_catch_exceptions", "0x11", true);
			// With no --jet_power_from_probe option, the "From the probe" box is expected to start
			// unchecked, as asserted further down.
			options.removeOption("--jet_power_from_probe");
			ILaunchConfiguration launch = JLink.launch(JLink.project("ijet-page", device), options);
			ArmIJetConfigurationUI page = new ArmIJetConfigurationUI();
			Shell shell = new Shell(JLink.display);
			try {
				page.createControl(shell, () -> {
				}, device);
				page.initializeFrom(options, launch, device);
				// Applies into a fresh default configuration, so each matching option must come
				// from the page and cannot be left over from options.
				CSpyConfiguration applied = ijetDefault();
				page.performApply(applied, launch);
				for (String option : new String[] { "--jet_standard_reset", "--jet_jtag_speed", "--jet_swo_protocol",
						"--jet_cpu_clock", "--drv_default_breakpoint", "--drv_catch_exceptions" }) {
					assertEquals(options.getOption(option), applied.getOption(option), option);
				}
				Button fromProbe = find(shell, Button.class, b -> b.getText().equals("From the probe"));
				assertFalse(fromProbe.getSelection());
				// SWT does not send a Selection event when setSelection is called from code, so
				// each toggle fires one with notifyListeners for the page's listeners to enable or
				// disable both radios.
				for (boolean on : new boolean[] { true, false }) {
					fromProbe.setSelection(on);
					fromProbe.notifyListeners(SWT.Selection, new Event());
					assertEquals(List.of(on, on), List.of(find(shell, Button.class, b -> b.getText().startsWith("Leave on")).isEnabled(),
							find(shell, Button.class, b -> b.getText().startsWith("Switch off")).isEnabled()));
				}
			} finally {
				shell.dispose();
			}
		});
	}

	/**
	 * The catch-exception boxes show their bits of the mask, and a click sets its bit, with no
	 * binding of the boxes failing.
	 */
	@Test
	void exceptionBoxesShowAndSetTheirBitsOfTheMask() throws Exception {
		JLink.start();
		Workbench.ui(() -> {
			Shell shell = new Shell(JLink.display);
			try {
				List<DataBindingContext> bindings = new ArrayList<DataBindingContext>();
				// The instance initializer of this anonymous subclass runs after the
				// BreakpointsGroup constructor, so it can call initDataBindings on built controls
				// and keep the returned context for the validation check below.
				BreakpointsGroup group = new BreakpointsGroup(shell, SWT.NONE) {
					{
						bindings.add(initDataBindings());
					}
				};
				// Loads the mask 0x11 before the click, so the boxes show its bits and the click
				// only adds one.
				group.getState().getBitmaskCortex().setValue(0x11);
				Button harderr = find(shell, Button.class, b -> b.getText().equals("HARDERR"));
				harderr.setSelection(true);
				harderr.notifyListeners(SWT.Selection, new Event());
				// Checking HARDERR adds its bit 0x400 to 0x11, which gives 0x411; the bits already
				// set must stay.
				assertEquals(0x411, group.getState().getBitmaskCortex().getValue());
				// For the bits of 0x11 the test expects CORERESET and MMERR checked and STATERR
				// unchecked.
				assertEquals(List.of(true, true, false), List.of(find(shell, Button.class, b -> b.getText().equals("CORERESET")).getSelection(),
						find(shell, Button.class, b -> b.getText().equals("MMERR")).getSelection(),
						find(shell, Button.class, b -> b.getText().equals("STATERR")).getSelection()));
				// Each binding's validation status must be OK; a binding that cannot convert
				// between a box and the mask would show up here with its status text.
				for (Binding binding : bindings.get(0).getBindings()) {
					assertTrue(binding.getValidationStatus().getValue().isOK(), binding.getValidationStatus().getValue().toString());
				}
			} finally {
				shell.dispose();
			}
		});
	}

	/** The stored type is kept on Cortex-M, the one core where it can be chosen. */
	@Test
	void defaultBreakpointTypeIsKeptWhereThePageOffersIt() throws Exception {
		CSpyConfiguration config = ijetDefault();
		// The value 1 is read as KHARDWARE on a Cortex-M core; on ARM7TDMI it falls back to KAUTO,
		// because the stored value does not apply there.
		config.setOption("--drv_default_breakpoint", "1", true);
		assertEquals(IjetDefaultBreakpointType.KHARDWARE, restore(config, "Cortex-M3", "").getDefaultBreakpointType());
		assertEquals(IjetDefaultBreakpointType.KAUTO, restore(config, "ARM7TDMI", "").getDefaultBreakpointType());
	}

	/** Off Windows a probe script still offers the predefined reset strategies. */
	@Test
	void probeScriptOffWindowsStillOffersThePredefinedResetStrategies() throws Exception {
		// A JUnit assumption: on Windows the test is reported as skipped, not failed.
		assumeTrue(OSUtils.getHostOS() != OS.Windows);
		IJetConfiguration model = restore(ijetDefault(), "Cortex-M4", "$TOOLKIT_DIR$/config/debugger/ST/STM32F4xx.probescript");
		List<String> names = new ArrayList<String>();
		for (IJetResetStrategy s : model.getAvailableResetStrategies()) {
			names.add(s.getName());
		}
		// Even with a probe script, the full list of five predefined strategies is offered, in
		// this order, and System reset is preselected.
		assertEquals(List.of("No reset", "Software reset", "Hardware reset", "Core reset", "System reset"), names);
		assertEquals(IJetResetStrategyId.KJET_SYSTEM_RESET, model.getResetStrategy().getIdTag());
	}
}
