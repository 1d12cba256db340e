package com.sellazo.cdt.generic.wizardpages;

import com.sellazo.cdt.generic.wizardpages.internal.MessagesWizardPages;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.devices.DeviceConfigFileException;
import com.sellazo.ide.common.devices.DeviceFolder;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.devices.IDeviceInfo;
import com.sellazo.ide.common.providers.IDeviceProvider;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This class creates the user interface for
 * the Device Wizard page.
 */
public class DeviceWizardUI extends Composite {

	/**
	 * Value handed to the client on every notification. selectedDevice can be null when the
	 * checkbox is toggled before any device has been picked.
	 */
	public static class DeviceSwitchDialogResult {
		public final DeviceInfo selectedDevice;
		public final boolean forAllConfigurations;

		public DeviceSwitchDialogResult(DeviceInfo selectedDevice, boolean forAllConfigurations) {
			this.selectedDevice = selectedDevice;
			this.forAllConfigurations = forAllConfigurations;
		}
	}

	/**
	 * Called on every device pick from the popup and on every toggle of the active-configuration
	 * checkbox.
	 */
	public interface IDeviceWizardUIClient {
		void deviceSelected(DeviceSwitchDialogResult dialogResult);
	}

	/**
	 * Shown only when the constructor receives no initial device.
	 */
	private static final String DEFAULT_DEVICE_TEXT = "<Not specified>"; //$NON-NLS-1$

	private static Logger logger = Logger.getLogger(DeviceWizardUI.class);

	/* user interface components */
	public final Text deviceText;

	public final Button deviceBrowseButton;

	/**
	 * Popup menus cached per device provider.
	 */
	public Map<IDeviceProvider, Menu> popupMenuCache = new HashMap<IDeviceProvider, Menu>();

	/**
	 * Must be non-null; notifyClient() calls it without a check.
	 */
	IDeviceWizardUIClient client;

	private final IDeviceProvider dbgProvider;

	private final Button btnOnlyForActiveConfig;

	private boolean forAllConfigurations;

	private DeviceInfo selectedDevice;

	/**
	 *
	 * @param parent Parent composite.
	 * @param dbgProvider The DebugProvider to create the menu for.
	 */
	public DeviceWizardUI(Composite parent, IDeviceWizardUIClient client, IDeviceProvider dbgProvider) {
		this(parent, client, dbgProvider, null, null);
	}

	/**
	 * A null deviceInfo shows the placeholder text. A null buildInfo omits the checkbox, so picks
	 * then apply to all configurations.
	 */
	public DeviceWizardUI(final Composite parent, IDeviceWizardUIClient client, IDeviceProvider dbgProvider, DeviceInfo deviceInfo, IManagedBuildInfo buildInfo) {
		super(parent, SWT.NONE);
		this.dbgProvider = dbgProvider;

		/* Initialize popup menu cache */
		refreshMenuCache(parent, this.dbgProvider);

		this.client = client;

		GridLayout gridLayout = new GridLayout(2, false);
		this.setLayout(gridLayout);

		/* 'Device' text */
		Label deviceTextLabel = new Label(this, SWT.NONE);
		deviceTextLabel.setText(MessagesWizardPages.DeviceWizardUI_Device_TextName);

		GridData gridData =
			new GridData(SWT.DEFAULT, SWT.DEFAULT, false, false, 2, 1);
		deviceTextLabel.setLayoutData(gridData);

		/* 'Device' display field */
		deviceText = new Text(this, SWT.BORDER | SWT.LEFT);
		if (deviceInfo == null) {
			deviceText.setText(DEFAULT_DEVICE_TEXT);
		} else {
			// selectedDevice is set only after the display attribute has been read successfully.
			// On failure it stays null.
			try {
				deviceText.setText(deviceInfo.getAttribute("display")); //$NON-NLS-1$
				selectedDevice = deviceInfo;
			} catch (DeviceConfigFileException e1) {
				LogUtils.logError("com.sellazo.cdt.generic.wizardPages", MessagesWizardPages.DeviceWizardUI_CannotParseMenuFile_ErrorText, e1); //$NON-NLS-1$
				MessageDialog.openError(
					parent.getShell(),
					MessagesWizardPages.DeviceWizardUI_ConfigurationErrorDialog_Title,
					MessagesWizardPages.DeviceWizardUI_ConfigurationErrorDialog_Text);
			}
		}
		deviceText.setSize(400, SWT.DEFAULT);
		// Read-only; the text changes only through the popup menu.
		deviceText.setEditable(false);
		gridData = new GridData(300, SWT.DEFAULT);
		deviceText.setLayoutData(gridData);

		/* 'Device' browse button */
		deviceBrowseButton = new Button(this, SWT.PUSH);
		deviceBrowseButton.setText(MessagesWizardPages.DeviceWizardUI_Device_BrowseButtonName);
		deviceBrowseButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The popup opens at the mouse cursor, not anchored to the button.
				Point cursorLoc = PlatformUI.getWorkbench().getDisplay().getCursorLocation();
				showDevicePopup(cursorLoc.x, cursorLoc.y, deviceText);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		gridData = new GridData(SWT.DEFAULT, SWT.DEFAULT, true, false, 1, 1);
		deviceBrowseButton.setLayoutData(gridData);

		// Without build info there is no checkbox. The flag stays false until a device is picked,
		// when it becomes true.
		if (buildInfo == null) {
			btnOnlyForActiveConfig = null;
			forAllConfigurations = false;
		} else {
			btnOnlyForActiveConfig = new Button(this, SWT.CHECK);
			btnOnlyForActiveConfig.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// The box means "only the active configuration", so a checked box means not
					// for all configurations. The client is notified at once, even if no device
					// has been picked.
					forAllConfigurations = !btnOnlyForActiveConfig.getSelection();
					notifyClient();
				}
			});
			// The message is a format pattern filled with the name of the default configuration.
			String onlyForActiveConfigText = String.format(MessagesWizardPages.DeviceWizardUI_btnOnlyForActiveConfig_text, buildInfo.getDefaultConfiguration().getName());
			btnOnlyForActiveConfig.setText(onlyForActiveConfigText);

			// Filler label
			new Label(this, SWT.NONE);

			forAllConfigurations = btnOnlyForActiveConfig.getSelection();
		}

		/* Dispose Listener */
		this.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				// The cached menus are not children of this composite, so they are disposed here.
				// The isDisposed check skips menus already gone with their own parent.
				for (Menu m : popupMenuCache.values()) {
					if (!m.isDisposed()) {
						m.dispose();
					}
				}
				popupMenuCache.clear();
			}
		});

	}

	/**
	 * Opens the device browse menu at coordinates (x,y) with 'parent' as anchor.
	 *
	 * @param x X coordinate of context menu
	 * @param y Y coordinate of context menu
	 * @param parent Anchor for context menu
	 */
	private void showDevicePopup(int x, int y, Control parent) {
		// No menu is present if the device provider failed or returned no device folder. The
		// browse button then shows an error dialog here.
		Menu menu = popupMenuCache.get(dbgProvider);
		if (menu == null) {
			logger.warn("Devices have not been initialized"); //$NON-NLS-1$
			MessageDialog.openError(
				parent.getShell(),
				MessagesWizardPages.DeviceWizardUI_SdkErrorDialog_Title,
				MessagesWizardPages.DeviceWizardUI_SdkErrorDialog_Text);
			return;
		}
		menu.setLocation(x, y);
		menu.setVisible(true);
	}

	private void refreshMenuCache(Control parent, IDeviceProvider dbgProvider) {
		// Menus are cached per provider and reused; a second call for the same provider builds
		// nothing.
		if (popupMenuCache.get(dbgProvider) != null) {
			// The cache already contains the menu for dbgProvider, so
			// no need to recreate.
			return;
		}

		Menu menu;
		try {
			menu =
				createDevicesPopup(
					parent, dbgProvider.getDevices(), dbgProvider.getDefaultDevice());
		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
			MessageDialog.open(
				MessageDialog.ERROR,
				parent.getShell(),
				MessagesWizardPages.DeviceWizardUI_SdkErrorDialog_Title,
				MessagesWizardPages.DeviceWizardUI_SdkErrorDialog_Text,
				MessageDialog.NONE);
			// Nothing is cached on failure, so a later browse shows the error dialog in
			// showDevicePopup.
			return;
		}

		// menu may be null here when the provider has no devices; get() still returns null
		// afterwards.
		popupMenuCache.put(dbgProvider, menu);
	}

	/**
	 * Create a popup menu with dynamic content.
	 *
	 * @param parent the control the menu belongs to
	 * @param devices the device folder to build the menu from
	 * @param defaultDevice the provider's default device
	 * @return the created menu, or null if there are no devices
	 */
	private Menu createDevicesPopup(Control parent, DeviceFolder devices, DeviceInfo defaultDevice) {
		// Returns null, which the caller caches as-is.
		if (devices == null) {
			return null;
		}

		Menu result = new Menu(parent);

		/* Create a menu list for each device list*/
		createSubMenu(result, devices);

		logger.trace("Created menu " + result); //$NON-NLS-1$

		return result;
	}

	/**
	 * Notify client of a device selection.
	 */
	private void notifyClient() {
		client.deviceSelected(new DeviceSwitchDialogResult(selectedDevice, forAllConfigurations));
	}

	/**
	 * Recursively creates submenus for the folders and menu items for the
	 * devices contained in the given folder.
	 */
	private void createSubMenu(Menu result, DeviceFolder folder) {

		// Folders become cascade submenus, built recursively, and devices become push items. Other
		// IDeviceInfo types are skipped.
		for (IDeviceInfo entry : folder.getContents()) {
			if (entry instanceof DeviceFolder) {
				DeviceFolder subfolder = (DeviceFolder)entry;
				String manufacturer = subfolder.getName();
				MenuItem container = new MenuItem(result, SWT.CASCADE);
				container.setText(manufacturer);

				Menu subMenu = new Menu(result);
				container.setMenu(subMenu);
				createSubMenu(subMenu, subfolder);
			} else if (entry instanceof DeviceInfo) {
				final DeviceInfo device = (DeviceInfo)entry;
				MenuItem subItem = new MenuItem(result, SWT.PUSH);
				try {
					// The menu shows the "tag" attribute, while the text field shows "display". If
					// the tag can't be read, the item has no label but can still be selected.
					subItem.setText(device.getAttribute("tag")); //$NON-NLS-1$
				} catch (DeviceConfigFileException e1) {
					LogUtils.logError("com.sellazo.cdt.generic.wizardPages", MessagesWizardPages.DeviceWizardUI_ConfigurationErrorDialog_Title, e1); //$NON-NLS-1$
					MessageDialog.openError(
						result.getShell(),
						MessagesWizardPages.DeviceWizardUI_ConfigurationErrorDialog_Title,
						MessagesWizardPages.DeviceWizardUI_ConfigurationErrorDialog_Text);
				}
				subItem.addListener(SWT.Selection,	new Listener() {
					@Override
					public void handleEvent(Event e) {
						try {
							deviceText.setText(device.getAttribute("display")); //$NON-NLS-1$
						} catch (DeviceConfigFileException e1) {
							LogUtils.logError("com.sellazo.cdt.generic.wizardPages", MessagesWizardPages.DeviceWizardUI_ConfigurationErrorDialog_Title, e1); //$NON-NLS-1$
							MessageDialog.openError(
								deviceText.getShell(),
								MessagesWizardPages.DeviceWizardUI_ConfigurationErrorDialog_Title,
								MessagesWizardPages.DeviceWizardUI_ConfigurationErrorDialog_Text);
						}
						// The device is selected even if its display text could not be read; the
						// text field then keeps its previous value.
						selectedDevice = device;
						if (btnOnlyForActiveConfig == null) {
							// We have no configuration info. Hence the selected device will act on all configurations.
							forAllConfigurations = true;
						} else {
							forAllConfigurations = !btnOnlyForActiveConfig.getSelection();
						}
						notifyClient();
					}
				});
			}
		}
	}
}
