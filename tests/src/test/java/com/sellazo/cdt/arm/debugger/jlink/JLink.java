package com.sellazo.cdt.arm.debugger.jlink;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.devices.DeviceUtils;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.SdkRegistry;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;
import com.sellazo.ide.debugger.kernel.sdk.CSpyConfigurationUtils;

import org.eclipse.cdt.debug.core.ICDTLaunchConfigurationConstants;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.ui.wizards.CProjectWizard;
import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.swt.widgets.Display;

import tests.Platform;
import tests.Workbench;

/**
 * What the J-Link and I-jet tests share: the running platform with a display, an ARM project with a device,
 * and a C-SPY launch of it with the J-Link configuration.
 */
public final class JLink {

	static IDeviceProvider provider;

	public static Display display;

	private JLink() {
	}

	public static void start() throws Exception {
		display = Workbench.start();
		System.setProperty(ArmSdkProvider.ARM_SDKLOCATION_PROPERTY, Platform.EW.getPath());
		provider = (IDeviceProvider) SdkRegistry.getInstance().getProvider("arm", ArmConstants.SUPPORTED_VERSION);
	}

	public static DeviceInfo device(String tag) throws Exception {
		return DeviceUtils.findDeviceForAttribute("tag", tag, provider.getDevices(), true);
	}

	/** A new ARM project set to the device, as the new-project wizard and the device page make it. */
	public static IProject project(String name, DeviceInfo device) throws Exception {
		IProject project = CProjectWizard.createProject(name, null, ManagedBuildManager.getProjectType(ArmSdkProvider.EXE_PROJECT_ID), null);
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		provider.adjustBuildSettings(device, info);
		provider.storeDeviceInfo(device, info.getDefaultConfiguration().getToolChain());
		return project;
	}

	/** The J-Link configuration the registry offers for ARM (one object, shared by every launch). */
	static ArmJLinkConfiguration registered() throws Exception {
		for (CSpyConfiguration c : CSpyConfigurationUtils.getConfigurations("arm")) {
			if (c instanceof ArmJLinkConfiguration) {
				return (ArmJLinkConfiguration) c;
			}
		}
		throw new AssertionError("no J-Link configuration registered");
	}

	/** A C-SPY launch of the project holding the configuration. */
	public static ILaunchConfigurationWorkingCopy launch(IProject project, CSpyConfiguration config) throws Exception {
		ILaunchConfigurationWorkingCopy launch = DebugPlugin.getDefault().getLaunchManager()
				.getLaunchConfigurationType("com.sellazo.ide.debugger.dsf.launchConfigurationType")
				.newInstance(null, project.getName());
		launch.setAttribute(ICDTLaunchConfigurationConstants.ATTR_PROJECT_NAME, project.getName());
		LaunchUtils.applyDebuggerConfig(launch, config);
		return launch;
	}
}
