package com.sellazo.cdt.generic.wizardpages;

import com.sellazo.cdt.generic.wizardpages.internal.MessagesWizardPages;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;

import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is the dialog shown when the switch device action is performed by the user.
 */
public class DeviceSwitchDialog extends Dialog implements DeviceWizardUI.IDeviceWizardUIClient {

  /**  The SDK provider. */
  private final IDeviceProvider provider;
  
  /** The initial device to select in the UI component. */
  private final DeviceInfo initDevice;
  
  /** The build information for the current project. */
  private final IManagedBuildInfo buildInfo;
  
  /** The UI component. */
  DeviceWizardUI ui;

  /**
   * Class constructor.
   * @param parentShell The parent shell.
   * @param provider The SDK provider for devices.
   * @param initialDevice The initial device info used for selecting in the UI component. 
   * @param buildInfo The build info for the current project.
   */
  protected DeviceSwitchDialog(Shell parentShell, IDeviceProvider provider, DeviceInfo initialDevice, IManagedBuildInfo buildInfo) {
    super(parentShell);
    this.provider = provider;
    this.initDevice = initialDevice;
    this.buildInfo = buildInfo;
  }

  /** The result of the dialog. */
  DeviceWizardUI.DeviceSwitchDialogResult result = null;

  /**
   * {@inheritDoc}
   */
  @Override
  protected Control createDialogArea(Composite parent) {
    // The default dialog area is discarded; the device UI is built directly on the parent.
    super.createDialogArea(parent);
    
    ui = new DeviceWizardUI(parent, this, provider, initDevice, buildInfo);
    getShell().setText(MessagesWizardPages.DeviceSwitchDialog_Title);
    
    return ui;
  }
  
  /**
   * Gets the device after prompting the user with the dialog.
   * @return The selected device.
   */
  public DeviceWizardUI.DeviceSwitchDialogResult getDevice() {
    // open() blocks until the dialog closes; the result holds the last reported selection even
    // after Cancel, so callers must check getReturnCode().
    open();
    return result;
  }
  
  @Override
  protected Control createButtonBar(Composite parent) {
    // This local shadows the result field; it is the button bar, not the dialog result.
    Control result = super.createButtonBar(parent);
    
    // OK stays disabled until a device has been selected
    Button okButton =  getButton(Dialog.OK);
    // Because OK stays disabled until deviceSelected runs, an OK return code implies a non-null
    // result.
    okButton.setEnabled(false);
    
    return result;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void deviceSelected(DeviceWizardUI.DeviceSwitchDialogResult result) {
    this.result = result;
    // Every selection re-enables OK; nothing disables it again.
    getButton(Dialog.OK).setEnabled(true);
  }
}
