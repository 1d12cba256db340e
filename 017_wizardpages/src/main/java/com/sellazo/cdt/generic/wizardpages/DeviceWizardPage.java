package com.sellazo.cdt.generic.wizardpages;

import com.sellazo.cdt.generic.wizardpages.internal.MessagesWizardPages;
import com.sellazo.cdt.project.utils.SdkProviderUtilities;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;
import com.sellazo.ide.common.providers.ISdkProvider;

import java.util.TreeSet;

import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPage;
import org.eclipse.cdt.managedbuilder.ui.wizards.MBSCustomPageManager;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Wizard page that lets the user pick a device for a new project and records the choice in
 * MBSCustomPageManager under this page's id.
 */
public abstract class DeviceWizardPage extends MBSCustomPage  implements
    DeviceWizardUI.IDeviceWizardUIClient {
  
  /**
   * The UI component to represent this page in the wizard.
   */
  DeviceWizardUI uiComponent;
  
  /** The property key for the key that holds the wanted DeviceInfo object. */
  public static final String DEVICE_INFO_PROPERTY_KEY = "iar.devicewizard.deviceInfoPropertyKey";
  
  /** The property key for the key that holds a ISdkProvider implementation object. */
  public static final String SDK_PROVIDER_PROPERTY_KEY = "iar.devicewizard.sdkProviderPropertyKey";
  
  /** The property key for the key that holds a Boolean with indication for whether to use device for all configurations or just the current. */
  public static final String FOR_ALL_CONFIGURATIONS_PROPERTY_KEY = "iar.devicewizard.forAllConfigurations";

  /**
   * Constructor with the page id.
   * @param pageId The page id.
   */
  public DeviceWizardPage(String pageId) {
    super(pageId);
  }

  /**
   * Constructor without argument.
   */
  public DeviceWizardPage() {
    // getPageId is called from the constructor, before subclass fields are set, so implementations
    // must not depend on instance fields.
    this.pageID = getPageId();
  }
  
  /**
   * Returns the page id.
   * @return the page id.
   */
  public abstract String getPageId();

  /**
   * This page performs no checks, so it is always considered complete.
   */
  @Override
  protected boolean isCustomPageComplete() {
    return true;
  }

  /**
   * Returns the name of a settings page, used in displaying the left-hand navigation bar.
   * @return The name.
   */
  public String getName() {
    return MessagesWizardPages.DeviceWizardPage_PageName;
  }

  /**
   * Creates the page contents.
   * @param parent The parent composite.
   */
  public void createControl(Composite parent) {
    
    ISdkProvider sdkProvider;
    try {
      // On failure the UI is not built, and getControl then returns null.
      sdkProvider = retrieveSdkProvider();
    } catch (CoreException e1) {
      Activator.getDefault().getLog().log(e1.getStatus());
      return;
    }
    
    // This also covers a null provider.
    if (!(sdkProvider instanceof IDeviceProvider)) {
      // The selected toolchain does not support device switching. Cannot build page.
      LogUtils.logError("com.sellazo.cdt.generic.wizardPages", MessagesWizardPages.DeviceWizardPage_NoDeviceProvider_ErrorText);
      return;
    }
    IDeviceProvider deviceProvider = (IDeviceProvider) sdkProvider;
    
    DeviceInfo defaultDevice = null;
    
    try {
      // If there is no default device, the error is logged and the UI is still built with a null
      // initial device.
      defaultDevice = deviceProvider.getDefaultDevice();
    } catch (CoreException e) {
      LogUtils.logError("com.sellazo.cdt.generic.wizardPages", MessagesWizardPages.DeviceWizardPage_MissingDefaultDevice_ErrorText, e);
      Activator.getDefault().getLog().log(e.getStatus());
    }
    
    // The build info is null because the project does not exist yet while the wizard is open.
    uiComponent = new DeviceWizardUI(parent, this, deviceProvider, defaultDevice, null);
  }

  /**
   * Return the root Control associated with this element.
   * @return The control.
   */
  public Control getControl() {
    return uiComponent;
  }

  /**
   * Return the description associated with a settings page.
   * @return The description.
   */
  public String getDescription() {
    return MessagesWizardPages.DeviceWizardPage_PageDescription;
  }

  /**
   * Return the error message associated with this element.
   * @return The error message.
   */
  public String getErrorMessage() {
    return null;
  }

  /**
   * Return the image associated with this page.
   * @return The image.
   */
  public Image getImage() {
    return null;
  }

  /**
   * Return the message associated with this element.
   * @return The message.
   */
  public String getMessage() {
    return MessagesWizardPages.DeviceWizardPage_PageMessage;
  }
  
  /**
   * Return the title associated with a settings page.
   * @return The title.
   */
  public String getTitle() {
    return MessagesWizardPages.DeviceWizardPage_PageTitle;
  }
  
  public void performHelp() {
    // Do nothing
  }
  
  /**
   * Title, description, image and visibility are fixed by the getters above; these setters ignore
   * what they are given.
   */
  public void setDescription(String description) {
    // Do nothing
  }
  
  public void setImageDescriptor(ImageDescriptor image) {
    // Do nothing
  }
  
  public void setTitle(String title) {
    // Do nothing
  }
  
  public void setVisible(boolean visible) {
    // Do nothing
  }
  
  
  @Override
  public void dispose() {
    // The check is needed because createControl can return before the UI is created.
    if (uiComponent != null) {
      uiComponent.dispose();
    }
  }
  
  /**
   * Utility method to retrieve the sdk provider for the current project being created.
   * @return The sdk provider for the new project
   * @throws CoreException If the project type property is of an unsupported type.
   */
  static public ISdkProvider retrieveSdkProvider() throws CoreException {
    // Get the project type selected
    Object projProperty = MBSCustomPageManager.getPageProperty("org.eclipse.cdt.managedbuilder.ui.wizard.platformPage", "projectType");

    // The projProperty can be either a TreeSet or a String object.
    String projTypeId;
    // Only the smallest id in the set is used; an empty set makes first() throw
    // NoSuchElementException. The elements are assumed to be Strings.
    if (projProperty instanceof TreeSet) {
      TreeSet<String> proj = (TreeSet<String>) projProperty;
      projTypeId = proj.first();
    } else if (projProperty instanceof String) {
      projTypeId = (String)projProperty;
    } else {
      // Unsupported property type
      throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.generic.wizardPages", MessagesWizardPages.DeviceWizardPage_UnsupportedProjectProperty_ErrorText));
    }
    
    // Get the SDK Provider
    ISdkProvider sdkProvider = SdkProviderUtilities.getSdkProviderForProjectType(projTypeId);
    return sdkProvider;
}

  /**
   * {@inheritDoc}
   */
  @Override
  public void deviceSelected(DeviceWizardUI.DeviceSwitchDialogResult result) {
    // Store the DeviceInfo object in the page manager for later retrieval
    MBSCustomPageManager.addPageProperty(getPageId(), DeviceWizardPage.DEVICE_INFO_PROPERTY_KEY, result.selectedDevice);
    // A later selection overwrites both values under the same keys.
    MBSCustomPageManager.addPageProperty(getPageId(),  DeviceWizardPage.FOR_ALL_CONFIGURATIONS_PROPERTY_KEY, result.forAllConfigurations);
  }
}
