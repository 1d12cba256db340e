package com.sellazo.cdt.arm.toolchain.devices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.ui.wizards.CProjectWizard;
import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.ide.common.devices.DeviceFolder;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.devices.DeviceUtils;
import com.sellazo.ide.common.devices.IDeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.SdkRegistry;

import tests.Platform;

/**
 * The ARM device tree of the EW installation stand-in, the default device, the
 * device a project stores, the chip data of a device, and applying a device to the build
 * settings of every configuration, of an executable or a library project.
 */
class ArmDevicesTest {

	static IDeviceProvider provider;

	@BeforeAll
	static void start() throws Exception {
		Platform.start();
		System.setProperty(ArmSdkProvider.ARM_SDKLOCATION_PROPERTY, Platform.EW.getPath());
		provider = (IDeviceProvider) SdkRegistry.getInstance().getProvider("arm", ArmConstants.SUPPORTED_VERSION);
	}

	/** A new project of the ARM executable type, as the new-project wizard makes it. */
	static IProject armProject(String name) throws Exception {
		return CProjectWizard.createProject(name, null, ManagedBuildManager.getProjectType(ArmSdkProvider.EXE_PROJECT_ID), null);
	}

	static DeviceInfo device(String tag) throws Exception {
		return DeviceUtils.findDeviceForAttribute("tag", tag, provider.getDevices(), true);
	}

	static String value(IConfiguration config, String optionId) throws Exception {
		IOption option = OptionUtils.findOption(config, optionId);
		return option.getValueType() == IOption.ENUMERATED ? option.getSelectedEnum() : option.getStringValue();
	}

	@Test
	void deviceTreeDefaultDeviceStoredDeviceAndChipData() throws Exception {
		DeviceFolder tree = provider.getDevices();
		List<String> top = new ArrayList<String>();
		for (IDeviceInfo entry : tree.getContents()) {
			top.add(entry instanceof DeviceFolder ? ((DeviceFolder) entry).getName() : ((DeviceInfo) entry).getAttribute("tag"));
		}
		assertEquals(Arrays.asList("Atmel", "ARM7TDMI", "NXP", "ST", "TI"), top);
		// The default device is the one directly in config/devices, not the first of a vendor.
		assertEquals("Default ARM7TDMI", provider.getDefaultDevice().getAttribute("display"));

		ArmTaChipInfo chip = ArmTaChipInfo.readIniFile(device("STM32F407VG"));
		assertEquals("STM32F407VG", chip.getChipName());
		assertEquals("Cortex-M4", chip.getCoreName());
		assertEquals(ArmTaChipInfo.PossibleEndianModes.kLE_support, chip.getEndianSupport());
		assertEquals(ArmTaChipInfo.PossibleFPUs.kVFPv4, chip.getFPUSupport());
		assertEquals("$TOOLKIT_DIR$/config/linker/ST/stm32f407xG.icf", chip.getLinkerFileName());
		assertEquals("ST/STM32F407VG.ddf", chip.getDDFFileName());
		assertEquals(chip.getFlashLoaderLe(), chip.getFlashLoaderBe());
		// A Cortex-M core has no ARM mode and gets SWD without a swd key.
		assertEquals(false, chip.getArmSupport());
		assertEquals(true, chip.getSWDSupport());

		IToolChain toolChain = ManagedBuildManager.getBuildInfo(armProject("devices-stored")).getDefaultConfiguration().getToolChain();
		provider.storeDeviceInfo(device("TMS570LS3137"), toolChain);
		assertEquals("config/devices/TI/TMS570LS3137.menu", toolChain.getOptionBySuperClassId(provider.getDeviceOptionId()).getStringValue());
		assertEquals("TI TMS570LS3137", provider.retrieveDeviceInfo(toolChain).getAttribute("display"));
	}

	/**
	 * A project whose stored menu file is gone gets the device of its stored tag, an old tag through
	 * the conversion table, or else the default device.
	 */
	@Test
	void aStoredDeviceWhoseMenuFileIsGoneIsFoundByItsTag() throws Exception {
		IConfiguration config = ManagedBuildManager.getBuildInfo(armProject("devices-moved")).getDefaultConfiguration();
		IToolChain toolChain = config.getToolChain();
		OptionUtils.setOptionValue(toolChain.getOptionToSet(toolChain.getOptionBySuperClassId(provider.getDeviceOptionId()), false),
				"config/devices/ST/Removed.menu");
		IOption tag = OptionUtils.findOption(config, "iar.arm.toolchain.option.deviceTag.v6.3.1");
		OptionUtils.setOptionValue(tag, "STM32F407VG");
		assertEquals("ST STM32F407VG", provider.retrieveDeviceInfo(toolChain).getAttribute("display"));
		OptionUtils.setOptionValue(tag, "STM32F10xxB");
		assertEquals("ST STM32F103xB", provider.retrieveDeviceInfo(toolChain).getAttribute("display"));
		OptionUtils.setOptionValue(tag, "");
		OptionUtils.setOptionValue(OptionUtils.findOption(config, "iar.arm.toolchain.option.deviceName.v5.5.0"), "Acme Unknown1");
		assertEquals(provider.getDefaultDevice(), provider.retrieveDeviceInfo(toolChain));
	}

	@Test
	void applyingADeviceSetsEveryConfigurationFromItsChipFile() throws Exception {
		DeviceInfo tms570 = device("TMS570LS3137");
		List<IConfiguration> configs = new ArrayList<IConfiguration>();
		// An executable and a library project: a library has no linker, yet holds the chip's linker file.
		for (String type : new String[] { ArmSdkProvider.EXE_PROJECT_ID, ArmSdkProvider.LIB_PROJECT_ID }) {
			IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(CProjectWizard.createProject("devices-applied-"
					+ configs.size(), null, ManagedBuildManager.getProjectType(type), null));
			// Applied twice, as a second switch to the same device does.
			provider.adjustBuildSettings(tms570, info);
			provider.adjustBuildSettings(tms570, info);
			configs.addAll(Arrays.asList(info.getManagedProject().getConfigurations()));
		}
		assertEquals(4, configs.size());
		for (IConfiguration config : configs) {
			assertEquals("Cortex-R4F", ArmSdkProvider.getCoreName(config), config.getName());
			assertEquals("iar.arm.toolchain.option.endianMode.big.v5.4.0", value(config, "iar.arm.toolchain.option.endianMode.v5.4.0"));
			assertEquals("iar.arm.toolchain.compiler.option.cpuMode.arm.v5.4.0", value(config, "iar.arm.toolchain.compiler.option.cpuMode.v5.4.0"));
			assertEquals(ArmConstants.FPU_TO_ENUM_ID.get(ArmTaChipInfo.PossibleFPUs.kVFPv3), value(config, "iar.arm.toolchain.option.fpu.v5.4.0"));
			assertEquals(new File(Platform.EW, "arm/config/linker/TI/TMS570LS3137.icf").getCanonicalFile(),
					new File(value(config, "iar.arm.toolchain.linker.option.icfFile.v5.4.0")).getCanonicalFile());
			assertEquals("", value(config, "iar.arm.toolchain.linker.option.devicePostProcess.v5.5.2"));
			assertEquals("TI TMS570LS3137", value(config, "iar.arm.toolchain.option.deviceName.v5.5.0"));
			assertEquals("TMS570LS3137", value(config, "iar.arm.toolchain.option.deviceTag.v6.3.1"));
			List<String> symbols = Arrays.asList(OptionUtils.findOption(config, "iar.arm.toolchain.compiler.option.defines.v5.4.0").getDefinedSymbols());
			boolean release = config.getBuildProperties().getProperty("org.eclipse.cdt.build.core.buildType").getValue().getId().endsWith("release");
			assertEquals(release ? 1 : 0, symbols.stream().filter("NDEBUG"::equals).count(), config.getName());
		}
	}

	/**
	 * A chip without a linker file gets the generic file beside the option's default; a switch
	 * replaces the previous chip's post-process step and, on a Cortex-M core, selects Thumb.
	 */
	@Test
	void aChipWithoutLinkerFileGetsTheGenericOne() throws Exception {
		IConfiguration config = ManagedBuildManager.getBuildInfo(armProject("devices-generic")).getDefaultConfiguration();
		provider.adjustBuildSettings(device("LPC2148"), config);
		assertEquals("--ihex", value(config, "iar.arm.toolchain.linker.option.devicePostProcess.v5.5.2"));
		provider.adjustBuildSettings(provider.getDefaultDevice(), config);
		String icf = value(config, "iar.arm.toolchain.linker.option.icfFile.v5.4.0");
		assertTrue(icf.endsWith("config/generic.icf"), icf);
		assertEquals("", value(config, "iar.arm.toolchain.linker.option.devicePostProcess.v5.5.2"));
		provider.adjustBuildSettings(device("STM32F103xB"), config);
		assertEquals("iar.arm.toolchain.compiler.option.cpuMode.thumb.v5.4.0", value(config, "iar.arm.toolchain.compiler.option.cpuMode.v5.4.0"));
	}
}
