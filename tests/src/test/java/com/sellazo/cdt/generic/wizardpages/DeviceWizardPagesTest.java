package com.sellazo.cdt.generic.wizardpages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.ui.wizards.CProjectWizard;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.project.utils.SdkProviderUtilities;
import com.sellazo.ide.common.devices.DeviceUtils;
import com.sellazo.ide.common.providers.IDeviceProvider;

import tests.Platform;

/**
 * The device page of the new-project wizard and its operation, the switch device
 * command, the device property page and the isCSpyProject test, as the plug-ins' plugin.xml join
 * them to the running EW IDE (the screen tests need a display).
 */
public class DeviceWizardPagesTest {

	static final String PAGE_ID = "iar.arm.wizardPages.deviceSelection";

	static final String SWITCH_DEVICE = "com.sellazo.cdt.generic.wizardPages.switchDevice";

	static final String PROPERTY_PAGE = "com.sellazo.cdt.generic.wizardPages.devicePropertyPage";

	static IProject armProject;

	static IProject plainProject;

	@BeforeAll
	static void start() throws Exception {
		Platform.start();
		System.setProperty(ArmSdkProvider.ARM_SDKLOCATION_PROPERTY, Platform.EW.getPath());
		armProject = CProjectWizard.createProject("devices-page", null, ManagedBuildManager.getProjectType(ArmSdkProvider.EXE_PROJECT_ID), null);
		plainProject = ResourcesPlugin.getWorkspace().getRoot().getProject("devices-plain");
		plainProject.create(null);
		plainProject.open(null);
	}

	/**
	 * The expression of the element of the extension point whose attribute has the value, found
	 * along the path of child element names.
	 */
	static Expression expression(String point, String attribute, String value, String... path) throws Exception {
		for (IConfigurationElement element : org.eclipse.core.runtime.Platform.getExtensionRegistry().getConfigurationElementsFor(point)) {
			for (IConfigurationElement child : element.getChildren()) {
				if (value.equals(child.getAttribute(attribute))) {
					element = child;
				}
			}
			if (value.equals(element.getAttribute(attribute))) {
				for (String name : path) {
					element = element.getChildren(name)[0];
				}
				return ExpressionConverter.getDefault().perform(element.getChildren()[0]);
			}
		}
		throw new AssertionError(point + " has no " + value);
	}

	static String device(IConfiguration config) throws Exception {
		return config.getToolChain().getOptionBySuperClassId("iar.arm.toolchain.option.deviceInfo.v5.4.3").getStringValue();
	}

	static String deviceName(IConfiguration config) throws Exception {
		return config.getToolChain().getOptionBySuperClassId("iar.arm.toolchain.option.deviceName.v5.5.0").getStringValue();
	}

	/**
	 * File > New > C Project: after the name and the ARM project type, the device page shows the
	 * default device; Finish makes the project and its operation applies the picked device, or the
	 * default one when none was picked, to every configuration, which keeps it across a restart.
	 */
	@Test
	void devicePageAndOperationSetTheChosenDeviceOnTheNewProject() throws Exception {
		Display display = tests.Workbench.start();
		tests.Workbench.ui(() -> newProject(display, "devices-wizard", "STM32F407VG"));
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("devices-wizard");
		// Closed and opened, the project reads its settings back from .cproject, as after a restart.
		project.close(null);
		project.open(null);
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		for (IConfiguration config : info.getManagedProject().getConfigurations()) {
			assertEquals("config/devices/ST/STM32F407VG.menu", device(config));
			assertEquals("Cortex-M4", ArmSdkProvider.getCoreName(config));
		}
		tests.Workbench.ui(() -> newProject(display, "devices-defaulted", null));
		info = ManagedBuildManager.getBuildInfo(ResourcesPlugin.getWorkspace().getRoot().getProject("devices-defaulted"));
		assertEquals("config/devices/Default.menu", device(info.getDefaultConfiguration()));
	}

	/** Runs CDT's new C project wizard of the workbench for an ARM executable, picking the device by tag. */
	static void newProject(Display display, String name, String tag) {
		try {
			INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry().findWizard("org.eclipse.cdt.ui.wizards.CProjectWizard").createWizard();
			wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
			WizardDialog dialog = new WizardDialog(display.getActiveShell(), wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			Composite main = (Composite) dialog.getCurrentPage().getControl();
			find(main, Text.class).setText(name);
			org.eclipse.swt.widgets.List types = find(main, org.eclipse.swt.widgets.List.class);
			types.setSelection(types.indexOf("EW for ARM Executable"));
			types.notifyListeners(SWT.Selection, new Event());
			press(dialog.getShell(), IDialogConstants.NEXT_ID);
			assertEquals(PAGE_ID, ((DeviceWizardPage) dialog.getCurrentPage()).getPageId());
			DeviceWizardUI ui = find(dialog.getShell(), DeviceWizardUI.class);
			assertEquals("Default ARM7TDMI", ui.deviceText.getText());
			if (tag != null) {
				pick(ui, "ST", tag);
			}
			press(dialog.getShell(), IDialogConstants.FINISH_ID);
		} catch (CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The command runs from the popup menu of a project: the dialog opens with the project's
	 * device, a pick from the Browse menu and OK apply it to every configuration, of a library
	 * project too (which has no linker). A project that is not an EW project gets no command, and
	 * the handler refuses it.
	 */
	@Test
	void switchDeviceCommandChangesTheDeviceOfEveryConfiguration() throws Exception {
		Expression enabled = expression("org.eclipse.ui.handlers", "commandId", SWITCH_DEVICE, "enabledWhen");
		Expression visible = expression("org.eclipse.ui.menus", "commandId", SWITCH_DEVICE, "visibleWhen");
		for (Expression e : new Expression[] { enabled, visible }) {
			assertEquals(EvaluationResult.TRUE, e.evaluate(selection(armProject)));
			assertEquals(EvaluationResult.FALSE, e.evaluate(selection(plainProject)));
		}
		ExecutionException refused = assertThrows(ExecutionException.class,
				() -> new DeviceSwitchHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, selection(plainProject))));
		assertTrue(refused.getMessage().contains("does not support CSpy devices"), refused.getMessage());

		IProject project = CProjectWizard.createProject("devices-switched", null, ManagedBuildManager.getProjectType(ArmSdkProvider.LIB_PROJECT_ID), null);
		IDeviceProvider provider = (IDeviceProvider) SdkProviderUtilities.getSdkProviderForProject(project);
		provider.storeDeviceInfo(DeviceUtils.findDeviceForAttribute("tag", "STM32F407VG", provider.getDevices(), true),
				ManagedBuildManager.getBuildInfo(project).getDefaultConfiguration().getToolChain());
		Display display = tests.Workbench.start();
		tests.Workbench.ui(() -> {
			try {
				IHandlerService handlers = PlatformUI.getWorkbench().getService(IHandlerService.class);
				IEvaluationContext context = handlers.createContextSnapshot(true);
				context.addVariable("selection", new StructuredSelection(project));
				ICommandService commands = PlatformUI.getWorkbench().getService(ICommandService.class);
				handlers.executeCommandInContext(ParameterizedCommand.generateCommand(commands.getCommand(SWITCH_DEVICE), null), null, context);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		Shell shell = waitForShell(display, DeviceSwitchDialog.class);
		tests.Workbench.ui(() -> {
			DeviceWizardUI ui = find(shell, DeviceWizardUI.class);
			assertEquals("ST STM32F407VG", ui.deviceText.getText());
			pick(ui, "TI", "TMS570LS3137");
			press(shell, IDialogConstants.OK_ID);
		});
		// The handler switches once the dialog closes, in the UI runnable that opened it.
		display.syncExec(() -> {
		});
		for (IConfiguration config : ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations()) {
			assertEquals("config/devices/TI/TMS570LS3137.menu", device(config));
			assertEquals("Cortex-R4F", ArmSdkProvider.getCoreName(config));
			assertEquals("TI TMS570LS3137", deviceName(config));
		}
	}

	/**
	 * The page on the project's property dialog shows the project's device; OK without a pick closes
	 * the dialog, and a pick for the active configuration only changes that configuration on OK (here
	 * of a library project).
	 */
	@Test
	void devicePropertyPageChangesTheActiveConfiguration() throws Exception {
		assertEquals(EvaluationResult.FALSE, expression("org.eclipse.ui.propertyPages", "id", PROPERTY_PAGE, "enabledWhen")
				.evaluate(new EvaluationContext(null, plainProject)));
		IProject project = CProjectWizard.createProject("devices-properties", null, ManagedBuildManager.getProjectType(ArmSdkProvider.LIB_PROJECT_ID), null);
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		Display display = tests.Workbench.start();
		tests.Workbench.ui(() -> {
			PreferenceDialog unpicked = PreferencesUtil.createPropertyDialogOn(display.getActiveShell(), project, PROPERTY_PAGE, null, null);
			unpicked.setBlockOnOpen(false);
			unpicked.open();
			press(unpicked.getShell(), IDialogConstants.OK_ID);
			assertEquals(Window.OK, unpicked.getReturnCode());
			PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(display.getActiveShell(), project, PROPERTY_PAGE, null, null);
			dialog.setBlockOnOpen(false);
			dialog.open();
			assertInstanceOf(DevicePropertyPage.class, dialog.getSelectedPage());
			DeviceWizardUI ui = find(dialog.getShell(), DeviceWizardUI.class);
			Button onlyActive = find(ui, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
			onlyActive.setSelection(true);
			onlyActive.notifyListeners(SWT.Selection, new Event());
			pick(ui, "NXP", "LPC2148");
			press(dialog.getShell(), IDialogConstants.OK_ID);
		});
		for (IConfiguration config : info.getManagedProject().getConfigurations()) {
			boolean active = config == info.getDefaultConfiguration();
			assertEquals(active ? "config/devices/NXP/LPC2148.menu" : "", device(config), config.getName());
			assertEquals(active ? "NXP LPC2148" : "", deviceName(config), config.getName());
		}
	}

	@Test
	void isCSpyProjectHoldsForProjectsWhoseProviderHasDevices() throws Exception {
		Element test = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("test");
		test.setAttribute("property", "com.sellazo.cdt.generic.wizardPages.isCSpyProject");
		Expression isCSpyProject = ExpressionConverter.getDefault().perform(test);
		assertEquals(EvaluationResult.TRUE, isCSpyProject.evaluate(new EvaluationContext(null, armProject)));
		assertEquals(EvaluationResult.FALSE, isCSpyProject.evaluate(new EvaluationContext(null, plainProject)));
	}

	static EvaluationContext selection(IProject project) {
		EvaluationContext context = new EvaluationContext(null, project);
		context.addVariable("selection", new StructuredSelection(project));
		return context;
	}

	/** Picks the device of the Browse menu, by its folder and tag, as a click on it does. */
	static void pick(DeviceWizardUI ui, String folder, String tag) {
		for (MenuItem vendor : ui.popupMenuCache.values().iterator().next().getItems()) {
			if (vendor.getText().equals(folder)) {
				for (MenuItem item : vendor.getMenu().getItems()) {
					if (item.getText().equals(tag)) {
						item.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
			}
		}
		throw new AssertionError("No device " + folder + "/" + tag);
	}

	/** Presses the dialog button with this id. */
	static void press(Shell shell, int id) {
		Button button = find(shell, Button.class, b -> Integer.valueOf(id).equals(b.getData()));
		assertTrue(button.isEnabled());
		button.notifyListeners(SWT.Selection, new Event());
	}

	static <T extends Control> T find(Control root, Class<T> type) {
		return find(root, type, c -> true);
	}

	public static <T extends Control> T find(Control root, Class<T> type, Predicate<T> test) {
		if (type.isInstance(root) && test.test(type.cast(root))) {
			return type.cast(root);
		}
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				T found = find(child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits, running the UI, until a shell of the given window opens. */
	static Shell waitForShell(Display display, Class<?> window) throws Exception {
		Shell[] shell = new Shell[1];
		waitFor(() -> {
			display.syncExec(() -> {
				for (Shell s : display.getShells()) {
					if (window.isInstance(s.getData()) && s.isVisible()) {
						shell[0] = s;
					}
				}
			});
			return shell[0] != null;
		});
		return shell[0];
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(100);
		}
	}
}
