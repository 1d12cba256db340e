package com.sellazo.cdt.generic.wizardpages;

import com.sellazo.cdt.generic.wizardpages.internal.MessagesWizardPages;
import com.sellazo.cdt.project.utils.SdkProviderUtilities;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.ISdkProvider;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This class implements the Device property page that is shown for an IAR C-SPY managed build project.
 */
public class DevicePropertyPage extends PropertyPage implements IWorkbenchPropertyPage, DeviceWizardUI.IDeviceWizardUIClient {

  /** The device provider for the current project. */
  private IDeviceProvider dbgProvider;

  /** The result of the dialog. */
  private DeviceWizardUI.DeviceSwitchDialogResult switchInfo;

  /** The project that this property page is shown for. */
  private IProject project;

  /**
   * {@inheritDoc}
   */
  @Override
  protected Control createContents(final Composite parent) {
    // The element is cast straight to IProject, so this page only works when it is contributed for
    // projects; any other element fails the cast.
    project = (IProject) getElement();

    // Retrieve the SDK provider
    ISdkProvider provider;
    try {
      provider = SdkProviderUtilities.getSdkProviderForProject(project);
    } catch (CoreException e1) {
      // Failures here are thrown as Error and not handled, so the page cannot be built without an
      // SDK provider.
      throw new Error(MessagesWizardPages.DevicePropertyPage_MissingSdkProvider_ErrorText, e1);
    }
    
    // Check that an SDK provider was found for the project
    if (provider == null || !(provider instanceof IDeviceProvider)) {
      // A null provider and one that does not implement IDeviceProvider are both rejected with the
      // same error.
      throw new Error(MessageFormat.format(MessagesWizardPages.DevicePropertyPage_NoDeviceSupport_ErrorText, project));
    }
    dbgProvider = (IDeviceProvider) provider;
    
    // Retrieve the current device info from the project
    IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project);
    // The initial device is read from the default configuration's toolchain only, even when the
    // user later applies a device to all configurations.
    IToolChain toolchain = buildInfo.getDefaultConfiguration().getToolChain();
    DeviceInfo currentDevice;
    try {
      currentDevice = dbgProvider.retrieveDeviceInfo(toolchain);
    } catch (CoreException e) {
      throw new Error(MessagesWizardPages.DevicePropertyPage_CannotInitializeDialog_ErrorText, e);
    }
    
    return new DeviceWizardUI(parent, this, dbgProvider, currentDevice, buildInfo);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void deviceSelected(DeviceWizardUI.DeviceSwitchDialogResult info) {
    // Only the latest selection is kept; performOk applies whatever was reported last.
    switchInfo = info;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean performOk() {
    // Without a selection nothing is stored, and the property dialog may still close.
    if (switchInfo == null) {
      return true;
    }
    
    // Get the IManagedBuildInfo object
    IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project);

    // Get which configurations to set device for
    List<IConfiguration> configurations = new ArrayList<IConfiguration>();
    if (switchInfo.forAllConfigurations) {
      configurations.addAll(Arrays.asList(buildInfo.getManagedProject().getConfigurations()));
    } else {
      IConfiguration currentConfig = buildInfo.getDefaultConfiguration();
      configurations.add(currentConfig);
    }

    // Adjust build settings
    for (IConfiguration config : configurations) {
      // A failure in one configuration is logged and the loop goes on, so the other configurations
      // are still updated and saved.
      try {
        // If storing the device throws, adjustBuildSettings is skipped for that configuration.
        dbgProvider.storeDeviceInfo(switchInfo.selectedDevice, config.getToolChain());
        dbgProvider.adjustBuildSettings(switchInfo.selectedDevice, config);
      } catch (CoreException e) {
        Activator.getDefault().getLog().log(e.getStatus());
      }
    }
    // Build info is saved once, after all configurations, even if some of them failed.
    ManagedBuildManager.saveBuildInfo(project, true);
    return true;
  }

}
