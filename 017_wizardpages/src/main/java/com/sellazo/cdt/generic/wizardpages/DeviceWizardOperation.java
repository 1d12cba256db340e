package com.sellazo.cdt.generic.wizardpages;

import com.sellazo.cdt.generic.wizardpages.internal.MessagesWizardPages;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.ISdkProvider;

import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageData;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.cdt.ui.wizards.CDTMainWizardPage;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.PlatformUI;

/**
 * This class handles the postprocessing for a Device wizard page.
 *
 */
public abstract class DeviceWizardOperation implements Runnable {

  /** The logger. */
  private static Logger logger = Logger.getLogger(DeviceWizardOperation.class);

  /** Returns the id of the wizard page. Used to retrieve values stored in the {@link MBSCustomPageManager}.
   * @return The page id of the wizard page.
   */
  public abstract String getPageId();
  
  /**
   * {@inheritDoc}
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    logger.info("DeviceWizardOperation running...");

    // Null when nothing was stored under this page id; the provider is then derived from the
    // project type chosen in the wizard.
    IDeviceProvider sdkProvider = (IDeviceProvider) MBSCustomPageManager.getPageProperty(getPageId(), DeviceWizardPage.SDK_PROVIDER_PROPERTY_KEY);
    if (sdkProvider == null) {
      // No custom device wizard page shown. Retrieve sdk provider manually.
      ISdkProvider prov;
      try {
        prov = DeviceWizardPage.retrieveSdkProvider();
        // instanceof is also false for null, so a missing provider gives the same error.
        if (!(prov instanceof IDeviceProvider)) {
          throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.generic.wizardPages", MessagesWizardPages.DeviceWizardOperation_NoDeviceInfo_ErrorText));
        }
        sdkProvider = (IDeviceProvider) prov;
      } catch (CoreException e1) {
        // On this error the project is left unchanged and nothing is saved.
        Activator.getDefault().getLog().log(e1.getStatus());
        showErrorDialog(e1.getStatus());
        return;
      }
    }
    
    String deviceOptionId = sdkProvider.getDeviceOptionId();
    // A null or empty option id means the provider has no device option, so nothing is changed or
    // saved.
    if (deviceOptionId == null || deviceOptionId.length() == 0) {
      // Skip
      logger.info(MessagesWizardPages.DeviceWizardOperation_NoDeviceStorage_ErrorText);
      return;
    }

    // Relies on CDT's main new-project page being registered under this id; the project name comes
    // from there.
    MBSCustomPageData pageData = MBSCustomPageManager.getPageData("org.eclipse.cdt.managedbuilder.ui.wizard.NewModelProjectWizardPage"); //$NON-NLS-1$
    CDTMainWizardPage page = (CDTMainWizardPage) pageData.getWizardPage();
    String projectName = page.getProjectName();
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    // getProject returns a handle even for a project that does not exist, so existence has to be
    // checked.
    if (!project.exists()) {
      // This code is executed after the project has been created by the New Project wizard.
      // It's an AssertionError if the project does not exist. 
      throw new AssertionError("The project " + projectName
                               + " has not been created by the wizard");
    }
    
    DeviceInfo device = (DeviceInfo) MBSCustomPageManager.getPageProperty(getPageId(), DeviceWizardPage.DEVICE_INFO_PROPERTY_KEY);
    if (device == null) {
      // User has not specified a device in the wizard UI. Use default.
      logger.info("No device info specified, using default device");
      try {
        // If no default device is available, the error is logged and shown, and the loop below
        // still runs.
        device = sdkProvider.getDefaultDevice();
      } catch (CoreException e) {
        LogUtils.logWarning("com.sellazo.cdt.generic.wizardPages", MessageFormat.format(MessagesWizardPages.DeviceWizardOperation_NoDefaultDevice_WarningText, sdkProvider));
        Activator.getDefault().getLog().log(e.getStatus());
        showErrorDialog(e.getStatus());
      }
    }


    IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(project);
    
    // Every configuration of the new project is updated, not only the default one.
    for (IConfiguration config : buildInfo.getManagedProject().getConfigurations()) {
      // Each failing configuration logs a warning and shows its own error dialog; the others are
      // still processed.
      try {
        sdkProvider.storeDeviceInfo(device, config.getToolChain());
        sdkProvider.adjustBuildSettings(device, config);
      } catch (CoreException e) {
        LogUtils.logWarning("com.sellazo.cdt.generic.wizardPages", MessageFormat.format(MessagesWizardPages.DeviceWizardOperation_AdjustFailed_WarningText, buildInfo.getManagedProject(), device));
        Activator.getDefault().getLog().log(e.getStatus());
        showErrorDialog(e.getStatus());
      }
    }
    // Build info is saved once, after all configurations.
    ManagedBuildManager.saveBuildInfo(project, true);

  }
  
  /** Shows an error dialog with the given status.
   * @param status The status to show in the dialog.
   */
  private void showErrorDialog(IStatus status) {
    ErrorDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
        MessagesWizardPages.DeviceWizardOperation_ErrorDialog_Title,
        MessagesWizardPages.DeviceWizardOperation_ErrorDialog_Message, status);
  }
}
