/*
 * Runs the device switch command for a project selected in a view. It finds the project's device
 * provider and reads the device stored in the default configuration's toolchain, falling back to
 * the provider's default device and then to null. It then queues a DeviceSwitchDialog on the
 * display thread. If the user confirms, it stores the chosen device and adjusts build settings in
 * all configurations or only the default one, then saves the build info. Problems found before the
 * dialog opens raise ExecutionException, while failures for a single configuration are logged and
 * the loop moves on.
 */
package com.sellazo.cdt.generic.wizardpages;

import com.sellazo.cdt.project.utils.SdkProviderUtilities;
import com.sellazo.cdt.project.utils.ToolchainUtilities;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.ISdkProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * This handler is added as a handler to the device switch command under a Managed Make C Project in the Project View.
 */
public class DeviceSwitchHandler extends AbstractHandler {
  
  /**
   * {@inheritDoc}
   * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
   */
  @Override
  public Object execute(ExecutionEvent event) throws ExecutionException {
    // Get the project
    ISelection selection = HandlerUtil.getCurrentSelectionChecked(event);
    // A selection that is not structured is ignored quietly instead of being reported as an error.
    if (!(selection instanceof IStructuredSelection)) {
      return null;
    }

    // Only the first selected element is used. An empty selection gives null, which fails the
    // instanceof test and throws.
    Object selected = ((IStructuredSelection) selection).getFirstElement();
    if (!(selected instanceof IProject)) {
      throw new ExecutionException("Device switch can only be performed on CSpy projects. Received object: " + selected);
    }
    
    final IProject project = (IProject) selected;
    
    // Retrieve the sdk provider from the project selection
    ISdkProvider provider = null;
    try {
      provider = SdkProviderUtilities.getSdkProviderForProject(project);
    } catch (CoreException e1) {
      throw new ExecutionException("An error occurred while retrieving the sdk provider: ", e1);
    }
    if (provider == null || !(provider instanceof IDeviceProvider)) {
      throw new ExecutionException("The selected project '" + project + "' does not support CSpy devices");
    }
    final IDeviceProvider dvcProvider = (IDeviceProvider) provider;
    
    // Get initial device info
    IToolChain toolchain = ManagedBuildManager.getBuildInfo(project).getDefaultConfiguration().getToolChain();
    DeviceInfo currentDevice;
    // If the device file cannot be read, the provider's default device is used. If that also
    // fails, the dialog opens with a null initial device.
    try {
      currentDevice = dvcProvider.retrieveDeviceInfo(toolchain);
    } catch (CoreException e1) {
      // Could not access device file; use default device
      LogUtils.logError("com.sellazo.cdt.generic.wizardPages", "Device file cannot be accessed. Using default device.", e1.getStatus()
          .getException());
      try {
        currentDevice = dvcProvider.getDefaultDevice();
      } catch (CoreException e2) {
        currentDevice = null;
      }
    }
    // These are copied into final locals so the anonymous Runnable can capture them. The shell is
    // looked up now, while the event is still at hand.
    final DeviceInfo currentDeviceFinal = currentDevice;
    final Shell shell = HandlerUtil.getActiveWorkbenchWindowChecked(event).getShell();
    
    // asyncExec queues the work on the display thread and returns at once, so execute returns null
    // before the dialog has even opened.
    PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable(){
      
      @Override
      public void run() {
        // Do switching of the device
        IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project);
        DeviceSwitchDialog dialog = new DeviceSwitchDialog(shell, dvcProvider, currentDeviceFinal, buildInfo);
        // This will open the dialog and wait until OK or Cancel is pressed
        DeviceWizardUI.DeviceSwitchDialogResult result = dialog.getDevice();
        // Cancel or closing the dialog gives a return code other than OK. The result may be null
        // in that case, so the code returns before reading it.
        if (dialog.getReturnCode() != Window.OK) {
          return;
        }
        DeviceInfo device = result.selectedDevice;
        
        // Get which configurations to set device for
        List<IConfiguration> configurations = new ArrayList<IConfiguration>();
        // When this is true, every configuration of the managed project is updated; otherwise only
        // the default configuration is.
        if (result.forAllConfigurations) {
          configurations.addAll(Arrays.asList(buildInfo.getManagedProject().getConfigurations()));
        } else {
          IConfiguration currentConfig = buildInfo.getDefaultConfiguration();
          configurations.add(currentConfig);
        }

        // Adjust build settings
        for (IConfiguration config : configurations) {
          if (!ToolchainUtilities.isIARToolchain(config.getToolChain())) {
            // Cannot set device for this toolchain. Log warning and continue with next configuration
            LogUtils.logWarning("com.sellazo.cdt.generic.wizardPages", "Cannot set device for non-IAR configuration \"" + config + "\"");
            continue;
          }
          // The device is stored in the toolchain before the build settings are adjusted. If
          // storeDeviceInfo throws, adjustBuildSettings is skipped for that configuration, the
          // status is logged, and the next configuration is processed.
          try {
            dvcProvider.storeDeviceInfo(device, config.getToolChain());
            dvcProvider.adjustBuildSettings(device, config);
          } catch (CoreException e) {
            Activator.getDefault().getLog().log(e.getStatus());
          }
        }
        // The build info is saved once after the loop, even if some configurations were skipped or
        // failed. The true argument forces the save.
        ManagedBuildManager.saveBuildInfo(project, true);
      }
    });
    return null;
  }
}
