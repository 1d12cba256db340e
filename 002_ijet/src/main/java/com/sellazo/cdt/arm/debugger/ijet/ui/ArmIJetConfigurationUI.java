/*
 * Builds a tabbed SWT editor (Setup, JTAG/SWD, SWO, Breakpoints) for debug probe settings and
 * keeps it in step with an EMF configuration model through JFace data binding. createControl lays
 * out the widgets, creates an empty model and fills the enum combo viewers. It then wires widgets
 * to model features in initDataBindings, and adds derived enablement, validation and change
 * listeners in initAdditionalBindings, which reads fields the first pass sets. initializeFrom
 * gathers device, core, stdout and SDK facts from the launch and hands them to the model, whose
 * changes flow back into the widgets; performApply copies the model into the debugger
 * configuration. Any model change also schedules a short-delayed UI job that tells the hosting tab
 * its parameters changed.
 */
package com.sellazo.cdt.arm.debugger.ijet.ui;

import com.sellazo.cdt.arm.debugger.ArmDebuggerSdkProvider;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetConfiguration;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategy;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IJetResetStrategyId;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetDefaultBreakpointType;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetFactory;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.IjetPackage;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.JtagSpeeds;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOPrescaler;
import com.sellazo.cdt.arm.debugger.ijet.model.ijet.SWOProtocol;
import com.sellazo.cdt.arm.toolchain.devices.ArmTaChipInfo;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.cdt.project.utils.SdkProviderUtilities;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.MissingComponentException;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.common.dialogs.validators.LongToStringConverter;
import com.sellazo.ide.common.dialogs.validators.StringToLongConverter;
import com.sellazo.ide.common.providers.ISdkProvider;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;
import com.sellazo.ide.debugger.kernel.ui.config.CSpyConfigurationUI;
import com.sellazo.ide.debugger.kernel.ui.config.ICSpyDebuggerConfigurationUIHost;
import com.sellazo.ide.debugger.kernel.ui.project.properties.BooleanNotConverter;

import java.io.IOException;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Both initializeFrom and performApply use the model and widgets created in createControl, so
 * createControl must run on an instance before either of them.
 */
public class ArmIJetConfigurationUI extends CSpyConfigurationUI {

	/**
	 * Used only for trace output from the deferred host-tab update job.
	 */
	private static final Logger logger = Logger.getLogger(ArmIJetConfigurationUI.class);
	
	/**
	 * Set in initDataBindings; initAdditionalBindings takes its model-side observable to listen
	 * for reset strategy changes, whichever side caused them.
	 */
	private Binding resetStrategyBinding;
	/**
	 * Set in initDataBindings; plays the same role for the SWO protocol, whose changes drive
	 * enableSWOControls.
	 */
	private Binding swoProtocolBinding;
	/**
	 * Created in createControl before any binding exists, filled by initializeFrom, edited by the
	 * bindings and read back by performApply.
	 */
	private IJetConfiguration ijetConfiguration;
	private Button btnFromTheProbe;
	private Button btnLeaveOnAfter;
	private Button btnSwitchOffAfter;
	private ComboViewer resetStrategyComboViewer;
	private Spinner spinnerDuration;
	private Spinner spinnerDelay;
	/**
	 * May be null; the deferred update job checks it before calling configParametersChanged.
	 */
	private ICSpyDebuggerConfigurationUIHost hostingTab;
	private Text txtLogCommunication;
	private Text txtTAPnumber;
	private Spinner spinnerPrecedingBits;
	private Text textRestoreBreakpoints;
	private BreakpointsGroup breakpointsGroup;
	private Button buttonJTAG;
	private Button buttonSWD;
	private Button btnMultiTargetDebugSystem;
	private Button btnScanChainContains;
	private ComboViewer comboViewerJtagSwdSpeed;
	private Label lblTapNumber;
	private Label lblPrecedingBits;
	private Group groupInterface;
	private ComboViewer comboViewerSwoProtocol;
	private Label labelCPUClock;
	private Spinner spinnerCPUClock;
	private Label labelCPUClockMhz;
	private Label lblSwoPrescaler;
	private ComboViewer comboViewerSwoPrescaler;
	private Combo comboSwoPrescaler;
	private Button btnSwoOnD0Pin;
	private ComboViewer comboViewerDefaultBreakpointType;
	private Combo comboDefaultBreakpointType;
	private Button btnRestoreSoftwareBreakpoints;
	private Button btnLogCommunication;
	private Combo comboSwoProtocol;
	private Group grpProbeConfig;
	private Text txtProbeConfigFile;
	private Button btnOverrideDefault;
	private Button btnFromFile;
	private Button btnProbeConfigBrowse;
	private Label lblCpu;
	private Button btnExplicit;
	private Button btnMultipleCpus;
	private Label lblCpuNumberOn;
	private Spinner spinnerCpuNumber;
	private ComboViewer cpuListComboViewer;
	/**
	 * Display-name maps over the reset strategy content provider's known elements; built in
	 * initDataBindings and reused by the label provider in initAdditionalBindings, so both label
	 * providers read the same names.
	 */
	private IObservableMap[] resetStrategyComboViewerObserveMaps;
	/**
	 * Its known elements are the set the display-name maps above observe, so the two must stay
	 * paired.
	 */
	private ObservableListContentProvider resetStrategyComboViewerListContentProvider;
	private Combo cpuListCombo;
	private Button btnAuto;
	/**
	 * SDK root directory; null until initializeFrom gets an SDK provider. The browse button
	 * substitutes it for the $TOOLKIT_DIR$ placeholder in the probe config path.
	 */
	private String toolkitDirPath;

	public ArmIJetConfigurationUI() {
		// The default option list given to the base class selects switch_off for probe power and
		// SWD as interface; entries written as <undefined> are passed exactly as listed.
		super("I-jet/JTAGjet", "armproc", "armJET", Arrays.asList(new String[] { "--backend", "-B", "--endian=little", "--cpu=<undefined>",
				"--fpu=<undefined>", "-p", "<undefined>", "--drv_verify_download", "--semihosting", "--device=<undefined>",
				"--jet_power_from_probe=switch_off", "--jet_interface=SWD", "--drv_catch_exceptions=0x000" }));
		// Restrict CSpyConfiguration to matching boards
		this.setCompatibleTypes(Arrays.asList("I-jet"));
		// The provider id and the internal boardFile option are handed to the base class, which
		// decides how they are used.
		this.setConfigurationProviderId("com.sellazo.cdt.arm.debugger.ijet.driver");
		this.setInternalOption("boardFile");
	}
	
	@Override
	public void createControl(Composite parent, ICSpyDebuggerConfigurationUIHost hostingTab, DeviceInfo device) {
		// Stored before the change adapter is created, since the adapter's UI job reaches the host
		// through this field.
		this.hostingTab = hostingTab;
		
		parent.setLayout(new GridLayout(1, true));
		
		// The four tab composites are created in Setup, JTAG/SWD, SWO, Breakpoints order, which is
		// the order the tabs appear in.
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, true, false));
		
		TabItem tbtmSetup = new TabItem(tabFolder, SWT.NONE);
		tbtmSetup.setText("Setup");
		
		Composite composite = new Composite(tabFolder, SWT.NONE);
		tbtmSetup.setControl(composite);
		GridLayout gl_composite = new GridLayout(1, false);
		gl_composite.marginLeft = 5;
		gl_composite.marginRight = 5;
		gl_composite.marginTop = 5;
		gl_composite.marginBottom = 5;
		composite.setLayout(gl_composite);
		
		Group grpReset = new Group(composite, SWT.NONE);
		// Six columns: the strategy combo spans all six, then label, spinner and unit repeat once
		// for duration and once for delay.
		grpReset.setLayout(new GridLayout(6, false));
		grpReset.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		grpReset.setText("Reset");
		
		// Content and labels are attached later: the model's strategy list in initDataBindings,
		// then a label provider that marks the default strategy in initAdditionalBindings.
		resetStrategyComboViewer = new ComboViewer(grpReset, SWT.NONE);
		Combo combo = resetStrategyComboViewer.getCombo();
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 6, 1));
		
		Label lblDuration = new Label(grpReset, SWT.NONE);
		lblDuration.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblDuration.setText("Duration:");
		
		// Milliseconds from 0 to 99999 with a page step of 100; enableResetStrategyControls
		// enables it only for the hardware reset strategy.
		spinnerDuration = new Spinner(grpReset, SWT.BORDER);
		spinnerDuration.setPageIncrement(100);
		spinnerDuration.setMaximum(99999);
		GridData gd_spinnerDuration = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_spinnerDuration.widthHint = 53;
		spinnerDuration.setLayoutData(gd_spinnerDuration);
		
		Label lblMs = new Label(grpReset, SWT.NONE);
		GridData gd_lblMs = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblMs.widthHint = 62;
		lblMs.setLayoutData(gd_lblMs);
		lblMs.setText("ms");
		
		Label lblDelayAfter = new Label(grpReset, SWT.NONE);
		lblDelayAfter.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblDelayAfter.setText("Delay after:");
		
		// Same range and step as the duration spinner and enabled by the same rule.
		spinnerDelay = new Spinner(grpReset, SWT.BORDER);
		spinnerDelay.setPageIncrement(100);
		spinnerDelay.setMaximum(99999);
		GridData gd_spinnerDelay = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_spinnerDelay.widthHint = 53;
		spinnerDelay.setLayoutData(gd_spinnerDelay);
		
		// Has no layout data, so it takes the grid's default cell alignment.
		Label lblMsDelay = new Label(grpReset, SWT.NONE);
		lblMsDelay.setText("ms");
		
		// No layout is set on this group, so its checkbox and radios are placed by the absolute
		// setBounds calls below.
		Group grpTargetPower = new Group(composite, SWT.NONE);
		GridData gd_grpTargetPower = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
		gd_grpTargetPower.minimumWidth = 336;
		gd_grpTargetPower.widthHint = 325;
		grpTargetPower.setLayoutData(gd_grpTargetPower);
		grpTargetPower.setText("Target power");
		
		// Its selection is bound two-way to POWER_FROM_PROBE and also drives, one way, the enabled
		// state of the two radios below.
		btnFromTheProbe = new Button(grpTargetPower, SWT.CHECK);
		btnFromTheProbe.setBounds(10, 23, 103, 16);
		btnFromTheProbe.setText("From the probe");
		
		// This radio and the next are both bound to POWER_LEAVE_ON_AFTER_DEBUGGING, this one
		// directly and the other through BooleanNotConverter.
		btnLeaveOnAfter = new Button(grpTargetPower, SWT.RADIO);
		btnLeaveOnAfter.setBounds(30, 45, 156, 16);
		btnLeaveOnAfter.setText("Leave on after debugging");
		
		btnSwitchOffAfter = new Button(grpTargetPower, SWT.RADIO);
		btnSwitchOffAfter.setBounds(30, 67, 162, 16);
		btnSwitchOffAfter.setText("Switch off after debugging");
		
		// Bound two-way to LOG_COMMUNICATION; its selection also enables the file text below.
		btnLogCommunication = new Button(composite, SWT.CHECK);
		btnLogCommunication.setText("Log communication");
		
		// Holds the log file name, bound on every Modify event to LOG_COMMUNICATION_FILE.
		txtLogCommunication = new Text(composite, SWT.BORDER);
		txtLogCommunication.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		TabItem tbtmJtagswd = new TabItem(tabFolder, SWT.NONE);
		tbtmJtagswd.setText("JTAG/SWD");
		
		Composite jtagSwdComposite = new Composite(tabFolder, SWT.NONE);
		tbtmJtagswd.setControl(jtagSwdComposite);
		jtagSwdComposite.setLayout(new GridLayout(2, false));
		
		// No layout is set, so the three radios use absolute bounds; being radios in one parent,
		// selecting one deselects the others.
		grpProbeConfig = new Group(jtagSwdComposite, SWT.NONE);
		GridData gd_grpProbeConfig = new GridData(SWT.LEFT, SWT.FILL, true, false, 1, 1);
		gd_grpProbeConfig.widthHint = 151;
		gd_grpProbeConfig.heightHint = 83;
		grpProbeConfig.setLayoutData(gd_grpProbeConfig);
		grpProbeConfig.setText("Probe config");
		
		// The initial selection holds only until initAdditionalBindings binds it to the computed
		// isProbeConfigAuto value. Clicking Auto still works because the sibling radios get
		// deselected, their two-way bindings clear both model flags, and the computed value then
		// agrees.
		btnAuto = new Button(grpProbeConfig, SWT.RADIO);
		btnAuto.setSelection(true);
		btnAuto.setBounds(10, 21, 90, 16);
		btnAuto.setText("Auto");
		
		// Bound two-way to IS_PROBE_CONFIG_FROM_FILE; that flag enables the override checkbox, the
		// CPU label and the CPU combo.
		btnFromFile = new Button(grpProbeConfig, SWT.RADIO);
		btnFromFile.setBounds(10, 43, 90, 16);
		btnFromFile.setText("From file");
		
		// Bound two-way to IS_PROBE_CONFIG_EXPLICIT; that flag gates every control in the explicit
		// probe configuration group.
		btnExplicit = new Button(grpProbeConfig, SWT.RADIO);
		btnExplicit.setBounds(10, 65, 90, 16);
		btnExplicit.setText("Explicit");
			
		Group grpProbeConfigurationFile = new Group(jtagSwdComposite, SWT.NONE);
		GridData gd_grpProbeConfigurationFile = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		gd_grpProbeConfigurationFile.heightHint = 86;
		grpProbeConfigurationFile.setLayoutData(gd_grpProbeConfigurationFile);
		grpProbeConfigurationFile.setText("Probe configuration file");
		
		// Its selection is bound two-way to IS_DEFAULT_PROBE_CONFIG. initializeFrom also reads it
		// directly to choose between the typed path and the device's default file.
		btnOverrideDefault = new Button(grpProbeConfigurationFile, SWT.CHECK);
		btnOverrideDefault.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		btnOverrideDefault.setBounds(10, 20, 118, 16);
		btnOverrideDefault.setText("Override default");
		
		// Bound on Modify to PROBE_CONFIG_PATH; enabled only when From file is selected and
		// Override default is checked.
		txtProbeConfigFile = new Text(grpProbeConfigurationFile, SWT.BORDER);
		txtProbeConfigFile.setBounds(10, 42, 226, 21);
		
		btnProbeConfigBrowse = new Button(grpProbeConfigurationFile, SWT.NONE);
		btnProbeConfigBrowse.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Read before the dialog opens so the dialog can start in the folder of the
				// current entry.
				String currentPath = txtProbeConfigFile.getText();
				FileDialog fileDialog = new FileDialog(btnProbeConfigBrowse.getShell());
				fileDialog.setFilterExtensions(new String[] {"*.ProbeConfig", "*.*"});
				// Example: toolkitDirPath "/opt/tk" and text "$TOOLKIT_DIR$/cfg/a.ProbeConfig"
				// give "/opt/tk/cfg/a.ProbeConfig", and removeLastSegments(1) leaves "/opt/tk/cfg"
				// as the starting folder. Before initializeFrom has set toolkitDirPath the text is
				// used unchanged.
				fileDialog.setFilterPath(new Path(toolkitDirPath != null ? currentPath.replace("$TOOLKIT_DIR$", toolkitDirPath) : currentPath).removeLastSegments(1).toOSString());
				String path = fileDialog.open();
				// A cancelled dialog returns null
				if (path != null) {
					// The chosen absolute path replaces the text without the placeholder; the
					// Modify binding then pushes it into PROBE_CONFIG_PATH.
					txtProbeConfigFile.setText(path);
				}
			}
		});
		btnProbeConfigBrowse.setBounds(242, 40, 21, 25);
		btnProbeConfigBrowse.setText("...");
		
		// Enabled, together with the CPU combo, only while the probe configuration comes from a
		// file.
		lblCpu = new Label(grpProbeConfigurationFile, SWT.NONE);
		lblCpu.setBounds(10, 72, 28, 15);
		lblCpu.setText("CPU:");
		
		// Lists the model's available CPUs via initAdditionalBindings; the single selection is
		// bound two-way to SELECTED_CPU.
		cpuListComboViewer = new ComboViewer(grpProbeConfigurationFile, SWT.NONE);
		cpuListCombo = cpuListComboViewer.getCombo();
		cpuListCombo.setBounds(44, 69, 219, 23);
		
		// Null layout with absolute child bounds; the group and both radios are enabled only while
		// the model reports IS_JTAG_SWD_CHOICE_POSSIBLE.
		groupInterface = new Group(jtagSwdComposite, SWT.NONE);
		GridData gd_groupInterface = new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1);
		gd_groupInterface.heightHint = 62;
		groupInterface.setLayoutData(gd_groupInterface);
		groupInterface.setLayout(null);
		groupInterface.setText("Interface");
		
		// Bound two-way to INTERFACE_IS_JTAG; the SWD radio binds the same feature through
		// BooleanNotConverter in both directions.
		buttonJTAG = new Button(groupInterface, SWT.RADIO);
		buttonJTAG.setText("JTAG");
		buttonJTAG.setBounds(6, 20, 48, 16);
		
		buttonSWD = new Button(groupInterface, SWT.RADIO);
		buttonSWD.setText("SWD");
		buttonSWD.setBounds(6, 42, 46, 16);
		
		// Spans three grid rows, so it sits beside the Interface group and the speed row in the
		// two-column layout.
		Group grpJtagScanChain = new Group(jtagSwdComposite, SWT.NONE);
		GridData gd_grpJtagScanChain = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 3);
		gd_grpJtagScanChain.heightHint = 131;
		gd_grpJtagScanChain.widthHint = 267;
		grpJtagScanChain.setLayoutData(gd_grpJtagScanChain);
		grpJtagScanChain.setText("Explicit probe configuration");
		
		// Enabled only while the explicit probe configuration is selected; its selection is bound
		// two-way to SCAN_CHAIN_HAS_MULTIPLE_TARGETS.
		btnMultiTargetDebugSystem = new Button(grpJtagScanChain, SWT.CHECK);
		btnMultiTargetDebugSystem.setBounds(10, 21, 253, 16);
		btnMultiTargetDebugSystem.setText("Multi-target debug system");
		
		lblTapNumber = new Label(grpJtagScanChain, SWT.NONE);
		lblTapNumber.setFont(SWTResourceManager.getFont("Segoe UI", 8, SWT.NORMAL));
		lblTapNumber.setBounds(10, 43, 185, 15);
		lblTapNumber.setText("Target number (TAP or Multidrop ID)");
		
		// Enabled only when explicit configuration, multi-target and JTAG all hold. Its own
		// selection, read straight from the widget, enables the preceding-bits controls.
		btnScanChainContains = new Button(grpJtagScanChain, SWT.CHECK);
		btnScanChainContains.setBounds(10, 103, 253, 16);
		btnScanChainContains.setText("JTAG scan chain contains non-ARM devices");
		
		// Free text for the target number; initAdditionalBindings accepts only non-negative values
		// that Long.decode can parse before converting them to the model's long.
		txtTAPnumber = new Text(grpJtagScanChain, SWT.BORDER);
		txtTAPnumber.setBounds(204, 40, 59, 21);
		
		lblPrecedingBits = new Label(grpJtagScanChain, SWT.NONE);
		lblPrecedingBits.setFont(SWTResourceManager.getFont("Segoe UI", 8, SWT.NORMAL));
		lblPrecedingBits.setBounds(102, 129, 79, 15);
		lblPrecedingBits.setText("Preceding bits:");
		
		// Range 0 to 64; bound two-way to SCAN_CHAIN_PRECEDING_BITS.
		spinnerPrecedingBits = new Spinner(grpJtagScanChain, SWT.BORDER);
		spinnerPrecedingBits.setMaximum(64);
		spinnerPrecedingBits.setBounds(187, 125, 76, 21);
		
		// Enabled with the target-number controls; its selection is bound two-way to
		// IS_MULTIPLE_CPUS.
		btnMultipleCpus = new Button(grpJtagScanChain, SWT.CHECK);
		btnMultipleCpus.setBounds(10, 64, 159, 16);
		btnMultipleCpus.setText("Target with multiple CPUs");
		
		// Range 0 to 255; enabled only when the target-number controls are enabled and multiple
		// CPUs is also checked.
		spinnerCpuNumber = new Spinner(grpJtagScanChain, SWT.BORDER);
		spinnerCpuNumber.setMaximum(255);
		spinnerCpuNumber.setBounds(204, 78, 59, 22);
		
		lblCpuNumberOn = new Label(grpJtagScanChain, SWT.NONE);
		lblCpuNumberOn.setFont(SWTResourceManager.getFont("Segoe UI", 8, SWT.NORMAL));
		lblCpuNumberOn.setBounds(79, 82, 118, 15);
		lblCpuNumberOn.setText("CPU number on target:");
		
		Label lblJtagswdSpeed = new Label(jtagSwdComposite, SWT.NONE);
		lblJtagswdSpeed.setText("JTAG/SWD speed");
		
		// Filled with every JtagSpeeds value; the selection is bound two-way to JTAG_SWD_SPEED.
		comboViewerJtagSwdSpeed = new ComboViewer(jtagSwdComposite, SWT.NONE);
		Combo comboJtagSwdSpeed = comboViewerJtagSwdSpeed.getCombo();
		GridData gd_comboJtagSwdSpeed = new GridData(SWT.LEFT, SWT.TOP, true, true, 1, 1);
		gd_comboJtagSwdSpeed.heightHint = 39;
		gd_comboJtagSwdSpeed.widthHint = 181;
		comboJtagSwdSpeed.setLayoutData(gd_comboJtagSwdSpeed);
		
		TabItem tbtmSwo = new TabItem(tabFolder, SWT.NONE);
		tbtmSwo.setText("SWO");
		
		Composite swoComposite = new Composite(tabFolder, SWT.NONE);
		tbtmSwo.setControl(swoComposite);
		swoComposite.setLayout(new GridLayout(2, false));
		
		Group grpProtocol = new Group(swoComposite, SWT.NONE);
		grpProtocol.setText("Protocol");
		GridData gd_grpProtocol = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_grpProtocol.heightHint = 114;
		gd_grpProtocol.widthHint = 163;
		grpProtocol.setLayoutData(gd_grpProtocol);
		
		// The protocol combo is enabled only while the model's isCortexM flag is true.
		comboViewerSwoProtocol = new ComboViewer(grpProtocol, SWT.NONE);
		comboSwoProtocol = comboViewerSwoProtocol.getCombo();
		comboSwoProtocol.setBounds(10, 22, 149, 23);
		
		Group groupClock = new Group(swoComposite, SWT.NONE);
		GridData gd_groupClock = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_groupClock.heightHint = 108;
		groupClock.setLayoutData(gd_groupClock);
		groupClock.setLayout(null);
		groupClock.setText("Clock Setup");
		
		labelCPUClock = new Label(groupClock, SWT.NONE);
		labelCPUClock.setText("CPU clock:");
		labelCPUClock.setBounds(10, 23, 57, 15);
		
		// With three digits the integer 72000 shows as 72.000 next to the MHz label. The step of
		// 1000 is 1.000 and the maximum 10000000 is 10000.000. SWO_CLOCK_SPEED stores the raw
		// integer, for example 72000, and binding replaces this initial value with the model's.
		spinnerCPUClock = new Spinner(groupClock, SWT.BORDER);
		spinnerCPUClock.setPageIncrement(10000);
		spinnerCPUClock.setMaximum(10000000);
		spinnerCPUClock.setSelection(72000);
		spinnerCPUClock.setIncrement(1000);
		spinnerCPUClock.setDigits(3);
		spinnerCPUClock.setBounds(73, 20, 116, 22);
		
		labelCPUClockMhz = new Label(groupClock, SWT.NONE);
		labelCPUClockMhz.setText("MHz");
		labelCPUClockMhz.setBounds(195, 23, 25, 15);
		
		lblSwoPrescaler = new Label(groupClock, SWT.NONE);
		lblSwoPrescaler.setText("SWO prescaler:");
		lblSwoPrescaler.setBounds(10, 52, 85, 15);
		
		// Enabled by enableSWOControls only for a core flagged isCortexM with Manchester or UART
		// protocol.
		comboViewerSwoPrescaler = new ComboViewer(groupClock, SWT.NONE);
		comboSwoPrescaler = comboViewerSwoPrescaler.getCombo();
		comboSwoPrescaler.setBounds(98, 48, 91, 23);
		
		// Enabled only while isCortexM is true; its selection is bound two-way to SWO_ON_D0_PIN.
		btnSwoOnD0Pin = new Button(swoComposite, SWT.CHECK);
		btnSwoOnD0Pin.setText("SWO on the TraceD0 pin");
		// An empty label fills the second column of the two-column grid, so the checkbox row is
		// complete.
		new Label(swoComposite, SWT.NONE);
		
		TabItem tbtmBreakpoints = new TabItem(tabFolder, SWT.NONE);
		tbtmBreakpoints.setText("Breakpoints");
		
		Composite breakpointsComposite = new Composite(tabFolder, SWT.NONE);
		tbtmBreakpoints.setControl(breakpointsComposite);
		breakpointsComposite.setLayout(new GridLayout(2, false));
		
		Group grpDefaultBreakpointType = new Group(breakpointsComposite, SWT.NONE);
		GridData gd_grpDefaultBreakpointType = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_grpDefaultBreakpointType.heightHint = 81;
		grpDefaultBreakpointType.setLayoutData(gd_grpDefaultBreakpointType);
		grpDefaultBreakpointType.setText("Default breakpoint type");
		
		// Enabled only while isCortexM is true; the selection is bound two-way to
		// DEFAULT_BREAKPOINT_TYPE.
		comboViewerDefaultBreakpointType = new ComboViewer(grpDefaultBreakpointType, SWT.NONE);
		comboDefaultBreakpointType = comboViewerDefaultBreakpointType.getCombo();
		comboDefaultBreakpointType.setBounds(10, 21, 122, 23);
		
		Group groupRestoreBreakpoints = new Group(breakpointsComposite, SWT.NONE);
		GridData gd_groupRestoreBreakpoints = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		gd_groupRestoreBreakpoints.widthHint = 226;
		groupRestoreBreakpoints.setLayoutData(gd_groupRestoreBreakpoints);
		
		// Bound two-way to RESTORE_SOFTWARE_BREAKPOINTS; its selection also enables the label text
		// below.
		btnRestoreSoftwareBreakpoints = new Button(groupRestoreBreakpoints, SWT.CHECK);
		btnRestoreSoftwareBreakpoints.setBounds(10, 10, 193, 16);
		btnRestoreSoftwareBreakpoints.setText("Restore software breakpoints at");
		
		textRestoreBreakpoints = new Text(groupRestoreBreakpoints, SWT.BORDER);
		textRestoreBreakpoints.setBounds(20, 32, 170, 21);
		
		// getState() exposes the observable bitmasks and core flags that initDataBindings binds to
		// the exception breakpoint features.
		breakpointsGroup = new BreakpointsGroup(breakpointsComposite, SWT.NONE);
		breakpointsGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1));
		
		// The model must exist before any binding. Binding with default strategies first copies
		// model values into the widgets, so values set above, such as 72000 in the clock spinner,
		// are replaced by model defaults.
		ijetConfiguration = IjetFactory.eINSTANCE.createIJetConfiguration();
		// Viewers get their inputs before binding, so their single-selection observables can
		// select model enum values among existing elements.
		initializeJtagSwdSpeedComboViewer();
		initializeSWOProtocolComboViewer();
		initializeSWOPrescalerComboViewer();
		initializeDefaultBreakpointTypeComboViewer();
		// initDataBindings must run first: it sets resetStrategyBinding, swoProtocolBinding and
		// the display-name maps that initAdditionalBindings reads.
		DataBindingContext bindingContext = initDataBindings();
		initAdditionalBindings(bindingContext);
	}

	private void initializeJtagSwdSpeedComboViewer() {
		// ArrayContentProvider lists the enum's values() array, so the combo follows the enum's
		// declaration order.
		comboViewerJtagSwdSpeed.setContentProvider(ArrayContentProvider.getInstance());
		comboViewerJtagSwdSpeed.setInput(JtagSpeeds.values());
		comboViewerJtagSwdSpeed.setLabelProvider(new LabelProvider() {

			@Override
			public String getText(Object element) {
				JtagSpeeds speed = (JtagSpeeds)element;
				// Each listed speed gets a fixed display text; any value not listed falls back to
				// its EMF literal.
				switch (speed) {
				case KAUTO:
					return "Auto detect";
				case KADAPTIVE:
					return "Adaptive";
				case K32_MHZ:
					return "32MHz";
				case K24_MHZ:
					return "24MHz";
				case K16_MHZ:
					return "16MHz";
				case K12_MHZ:
					return "12MHz";
				case K8_MHZ:
					return "8MHz";
				case K4_MHZ:
					return "4MHz";
				case K1_MHZ:
					return "1MHz";
				case K250K_HZ:
					return "250kHz";
				case K32K_HZ:
					return "32kHz";
				default:
					return speed.getLiteral();
				}
			}
		});
	}
	
	private void initializeSWOProtocolComboViewer() {
		comboViewerSwoProtocol.setContentProvider(ArrayContentProvider.getInstance());
		// Shows every SWOProtocol value; the selection drives enableSWOControls through the
		// protocol binding's listener.
		comboViewerSwoProtocol.setInput(SWOProtocol.values());
		comboViewerSwoProtocol.setLabelProvider(new LabelProvider() {

			@Override
			public String getText(Object element) {
				SWOProtocol protocol = (SWOProtocol)element;
				// Fixed texts for the three listed protocols; anything else shows its literal.
				switch (protocol)  {
				case KAUTO:
					return "Auto";
				case KMANCHESTER:
					return "Manchester";
				case KUART:
					return "UART";
				default:
					return protocol.getLiteral();
				}
			}
		});
	}
	
	private void initializeSWOPrescalerComboViewer() {
		comboViewerSwoPrescaler.setContentProvider(ArrayContentProvider.getInstance());
		comboViewerSwoPrescaler.setInput(SWOPrescaler.values());
		comboViewerSwoPrescaler.setLabelProvider(new LabelProvider()  {
			
			@Override
			public String getText(Object element) {
				SWOPrescaler prescaler = (SWOPrescaler)element;
				// Each listed prescaler maps to its number as text; an unlisted value breaks out
				// and shows its literal.
				switch (prescaler) {
				case KAUTO: return "Auto";
				case KONE: return "1";
				case KTWO: return "2";
				case KTHREE: return "3";
				case KFOUR: return "4";
				case KFIVE: return "5";
				case KSIX: return "6";
				case KSEVEN: return "7";
				case KEIGHT: return "8";
				case KNINE: return "9";
				case KTEN: return "10";
				case KTWENTY: return "20";
				case KTHIRTY: return "30";
				case KFOURTY: return "40";
				case KFIFTY: return "50";
				case KSIXTY: return "60";
				case KSEVENTY: return "70";
				case KEIGHTY: return "80";
				case KNINETY: return "90";
				case KHUNDRED: return "100";
				default:
					break;
				}
				return prescaler.getLiteral();
			}
		});
	}
	
	private void initializeDefaultBreakpointTypeComboViewer() {
		comboViewerDefaultBreakpointType.setContentProvider(ArrayContentProvider.getInstance());
		// Shows every default breakpoint type value, labelled by the switch below.
		comboViewerDefaultBreakpointType.setInput(IjetDefaultBreakpointType.values());
		comboViewerDefaultBreakpointType.setLabelProvider(new LabelProvider()  {
			
			@Override
			public String getText(Object element) {
				IjetDefaultBreakpointType prescaler = (IjetDefaultBreakpointType)element;
				// Fixed texts for auto, hardware and software; any other value shows its literal.
				switch (prescaler) {
				case KAUTO: return "Auto";
				case KHARDWARE: return "Hardware";
				case KSOFTWARE: return "Software";
				default:
					break;
				}
				return prescaler.getLiteral();
			}
		});
	}
	
	@Override	
	public void initializeFrom(CSpyConfiguration config, ILaunchConfiguration launch, DeviceInfo device) {
		ArmTaChipInfo chipInfo;
		try {
			// If the device's chip information cannot be read, the error is logged and the method
			// returns before touching the model, so earlier values stay.
			chipInfo = ArmTaChipInfo.readIniFile(device);
		} catch (IOException e) {
			LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "Cannot read device information for " + device, e);
			return;
		}
		String probeScriptFile = chipInfo.getIarProbeScriptFile();
		String probeConfigFile;
		// With Override default checked the typed path, trimmed, wins; otherwise the device's
		// default probe configuration file is used. Because it reads the widget, the result
		// depends on the checkbox state left from earlier loads or edits.
		if (btnOverrideDefault.getSelection()) {
			probeConfigFile = txtProbeConfigFile.getText().trim();
		} else {
			probeConfigFile = chipInfo.getIarProbeConfigFile();
		}
		String coreName;
		// Stays false unless the core check and option lookup below succeed.
		boolean isStdOutOnSwo = false;
		try {
			// Without a core name initialization stops here, and the model is left unchanged.
			coreName = ArmDebuggerSdkProvider.getCpuCoreFromLaunch(launch);
		} catch (CoreException e) {
			LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "Cannot read CPU core name from project", e);
			return;
		}
		
		try {
			// Stdout-on-SWO is looked up only when isCortexMCoreName accepts the core. It takes
			// the low-level interface option from the project's default build configuration and
			// sets the flag when the selected enum id contains the semihosted SWO id.
			if (ArmSdkProvider.isCortexMCoreName(coreName)) {
				IProject projectFromLaunch = LaunchUtils.getProjectFromLaunch(launch);
				IManagedBuildInfo buildInfo = ManagedBuildManager.getBuildInfo(projectFromLaunch);
				IOption lowLevelInterfaceCortex = OptionUtils.findOption(buildInfo.getDefaultConfiguration(), "iar.arm.toolchain.option.lowLevelInterfaceCortex.v5.4.0");
				isStdOutOnSwo = lowLevelInterfaceCortex.getSelectedEnum().contains("iar.arm.toolchain.option.lowLevelInterfaceCortex.semihostedSWO.v5.4.0"); 
			}
		} catch (BuildException e) {
			LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "Cannot determine stdout implementation", e);
		} catch (CoreException e) {
			LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "Cannot determine stdout implementation", e);
		}
		try {
			ISdkProvider sdkProvider = SdkProviderUtilities.getSDKProviderForLaunch(launch);
			// Kept so the browse dialog can expand the $TOOLKIT_DIR$ placeholder.
			toolkitDirPath = sdkProvider.getSdkLocation().getAbsolutePath();
			// All gathered facts go to the model in one call; its changes reach the widgets
			// through the bindings and schedule the host-tab update job.
			ijetConfiguration.initializeFrom(config, sdkProvider.getSdkLocation().getAbsolutePath(), probeScriptFile, isStdOutOnSwo, coreName, probeConfigFile, chipInfo.getJTAGSupport(), chipInfo.getSWDSupport());
		} catch (CoreException e) {
			// The core error's status goes to handleStatus with this UI as context; after either
			// failure the model keeps whatever state it had.
			LogUtils.handleStatus(e.getStatus(), this);
		} catch (MissingComponentException e) {
			LogUtils.logError("com.sellazo.cdt.arm.debugger.ijet", "An error occurred while initializing the I-jet options", e);
		}
	}

	@Override
	public void performApply(CSpyConfiguration config, ILaunchConfiguration launchConfig) {
		// Copies the model, as edited through the bindings, into config.
		this.ijetConfiguration.performApply(config);
	}
	
	private void initAdditionalBindings(DataBindingContext bindingContext) {
		// Replaces the label provider set in initDataBindings but keeps the same display-name
		// maps, so labels still track each strategy's name. The strategy whose isDefault is true
		// gets " (default)" appended, so a name N shows as "N (default)"; other elements pass
		// through unchanged.
		resetStrategyComboViewer.setLabelProvider(new ObservableMapLabelProvider(resetStrategyComboViewerObserveMaps) {

			@Override
			public String getColumnText(Object element, int columnIndex) {
				if (element instanceof IJetResetStrategy) {
					IJetResetStrategy s = (IJetResetStrategy)element;
					if (s.isDefault()) {
						return super.getColumnText(element, columnIndex) + " (default)";
					}
				}
				return super.getColumnText(element, columnIndex);
			}
		});
		
		// The combo's content is an observable view of AVAILABLE_CP_US, so entries follow the
		// model list as it changes; the plain LabelProvider shows each element's toString.
		ObservableListContentProvider listContentProvider = new ObservableListContentProvider();
		IObservableList observeList = EMFObservables.observeList(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__AVAILABLE_CP_US);
		cpuListComboViewer.setLabelProvider(new LabelProvider());
		cpuListComboViewer.setContentProvider(listContentProvider);
		cpuListComboViewer.setInput(observeList);
		
		// Model side of the two stored bindings; listening here catches changes whether they come
		// from the combo or from the model.
		IObservableValue ijetConfigurationResetStrategyObserveValue = (IObservableValue) resetStrategyBinding.getModel();
		IObservableValue ijetConfigurationSwoProtocolObserveValue = (IObservableValue) swoProtocolBinding.getModel();
		
		
		// Use an asynchronous job to issue a configuration changed message only when the I-jet tab has finished updating
		Adapter changeListener = new Adapter() {

			// A single job instance serves this adapter, so it can be cancelled and rescheduled on
			// every notification.
			final UIJob hostTabUpdater = new UIJob ("Updating I-jet tabs") {

				@Override
				public IStatus runInUIThread(IProgressMonitor monitor) {
					// Trace output only, marking each run of the deferred host update.
					logger.trace("I-jet tab is updating Setup tab");
					// Before createControl has stored a host there is nobody to notify, so the run
					// ends with OK.
					if (hostingTab == null) {
						return Status.OK_STATUS;
					}
					hostingTab.configParametersChanged();
					return Status.OK_STATUS;
				}
			}; 
			
			@Override
			public void notifyChanged(Notification notification) {
				// Cancel followed by schedule(10) coalesces bursts. When several attributes are
				// set in a row, each notification pushes the pending run back, so
				// configParametersChanged runs once, on the UI thread, about 10 ms after the last
				// change.
				hostTabUpdater.cancel();
				hostTabUpdater.schedule(10);
		}

			@Override
			public Notifier getTarget() {
				// Always reports the model as its target, whatever setTarget was given.
				return ijetConfiguration;
			}

			@Override
			public void setTarget(Notifier newTarget) {
			}

			@Override
			public boolean isAdapterForType(Object type) {
				return false;
			}
		};
		
		
		// Receives every notification from this model object, including those caused by widget
		// edits through the bindings.
		ijetConfiguration.eAdapters().add(changeListener);
				
		ijetConfigurationResetStrategyObserveValue.addValueChangeListener(new IValueChangeListener() {
			
			@Override
			public void handleValueChange(ValueChangeEvent event) {
				// Passes null or a reset strategy through; null disables the timing spinners, and
				// any other value type is ignored.
				if (event.diff.getNewValue() == null || event.diff.getNewValue() instanceof IJetResetStrategy) {
					IJetResetStrategy newValue = (IJetResetStrategy) event.diff.getNewValue();
					enableResetStrategyControls(newValue);
				}
			}
		});
		
		// Value change listeners fire only on later changes, so the current strategy is applied
		// once here.
		enableResetStrategyControls((IJetResetStrategy) ijetConfigurationResetStrategyObserveValue.getValue());
		
		ijetConfigurationSwoProtocolObserveValue.addValueChangeListener(new IValueChangeListener() {
			
			@Override
			public void handleValueChange(ValueChangeEvent event) {
				
				// isCortexM is read from the model at the moment the protocol changes; this
				// listener observes only the protocol value.
				SWOProtocol newValue = (SWOProtocol) event.diff.getNewValue();
				enableSWOControls(newValue, ijetConfiguration.isIsCortexM());
			}
		});
		
		// Applies the current protocol and core flag once, since the listener above reacts only to
		// later changes.
		enableSWOControls((SWOProtocol)ijetConfigurationSwoProtocolObserveValue.getValue(), ijetConfiguration.isIsCortexM());

		// Helper bindings for the enabled state of the Probe Config controls
		IObservableValue ijetConfigurationIsProbeConfigFromFileObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_PROBE_CONFIG_FROM_FILE);
		IObservableValue ijetConfigurationIsProbeConfigExplicitObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_PROBE_CONFIG_EXPLICIT);
		IObservableValue ijetConfigurationScanChainHasMultipleTargetsObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SCAN_CHAIN_HAS_MULTIPLE_TARGETS);
		IObservableValue ijetConfigurationInterfaceIsJTAGObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__INTERFACE_IS_JTAG);
		IObservableValue ijetConfigurationIsTargetWithMultipleCPUs = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_MULTIPLE_CPUS);
		
		// A ComputedValue records the observables read in calculate and recomputes when any of
		// them changes. Auto is true only when neither flag is set: file=false and explicit=false
		// give true, and file=true gives false.
		ComputedValue isProbeConfigAuto = new ComputedValue() {
			@Override
			protected Object calculate() {
				boolean file = (boolean)ijetConfigurationIsProbeConfigFromFileObserveValue.getValue();
				boolean explicit = (boolean)ijetConfigurationIsProbeConfigExplicitObserveValue.getValue();
				if (!file && !explicit) {
					return true;
				}
				else {
					return false;
				}
			}
		};
		
		IObservableValue btnAutoObserveWidget = SWTObservables.observeSelection(btnAuto);
		// POLICY_NEVER in the widget-to-model direction means the computed value drives the Auto
		// radio, and the radio never writes back.
		bindingContext.bindValue(btnAutoObserveWidget, isProbeConfigAuto, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);

		// Probe config file controls binding the controls to the value from model (enabled / disabled)
		IObservableValue btnOverrideDefaultObserveWidget = SWTObservables.observeEnabled(btnOverrideDefault);
		// The From-file flag alone enables the override checkbox, the CPU label and the CPU combo.
		bindingContext.bindValue(btnOverrideDefaultObserveWidget, ijetConfigurationIsProbeConfigFromFileObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue lblCpuObserveWidget = SWTObservables.observeEnabled(lblCpu);
		bindingContext.bindValue(lblCpuObserveWidget, ijetConfigurationIsProbeConfigFromFileObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue cpuComboObserveWidget = SWTObservables.observeEnabled(cpuListCombo);
		bindingContext.bindValue(cpuComboObserveWidget, ijetConfigurationIsProbeConfigFromFileObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue ijetConfigurationIsDefaultProbeConfigObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_DEFAULT_PROBE_CONFIG);
		ComputedValue isProbeConfigFileControlEnabled = new ComputedValue() {
			@Override
			protected Object calculate() {
				// Needs From file selected and IS_DEFAULT_PROBE_CONFIG, which is bound to the
				// Override default checkbox. Example: From file selected with override unchecked
				// gives false, and both the path text and the browse button are disabled.
				if ((boolean)ijetConfigurationIsProbeConfigFromFileObserveValue.getValue() && (boolean)ijetConfigurationIsDefaultProbeConfigObserveValue.getValue()) {
					return true;
				}
				else {
					return false;
				}
			}
		};
		IObservableValue configFileTextEnabledObserveWidget = SWTObservables.observeEnabled(txtProbeConfigFile);
		bindingContext.bindValue(configFileTextEnabledObserveWidget, isProbeConfigFileControlEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue probeConfigBrowseBtnEnabledObserveWidget = SWTObservables.observeEnabled(btnProbeConfigBrowse);
		bindingContext.bindValue(probeConfigBrowseBtnEnabledObserveWidget, isProbeConfigFileControlEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		ComputedValue isExplicitConfigControlsEnabled = new ComputedValue() {
			@Override
			protected Object calculate() {
				// Needs Explicit selected and multi-target checked. Example: Explicit with
				// multi-target unchecked gives false, so the target-number controls and the
				// multiple-CPU checkbox stay disabled.
				if ((boolean)ijetConfigurationIsProbeConfigExplicitObserveValue.getValue() && (boolean)ijetConfigurationScanChainHasMultipleTargetsObserveValue.getValue()) {
					return true;
				}
				else {
					return false;
				}
			}
		};
		IObservableValue lblTargetNumberEnabledObserveWidget = SWTObservables.observeEnabled(lblTapNumber);
		bindingContext.bindValue(lblTargetNumberEnabledObserveWidget, isExplicitConfigControlsEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue spinnerTapNumberEnabledObserveWidget = SWTObservables.observeEnabled(txtTAPnumber);
		bindingContext.bindValue(spinnerTapNumberEnabledObserveWidget, isExplicitConfigControlsEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);		
		// Observes each Modify event, so every keystroke goes through the validator below.
		IObservableValue textTAPnumberObserveTextObserveWidget = SWTObservables.observeText(txtTAPnumber,SWT.Modify);
		IObservableValue ijetConfigurationScanChainTAPNumberObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SCAN_CHAIN_TAP_NUMBER);
		UpdateValueStrategy tapNumberTarget2ModelStrategy = new UpdateValueStrategy();
		// Runs on the raw text before conversion; an error status blocks the model update and is
		// shown by the decoration.
		tapNumberTarget2ModelStrategy.setAfterGetValidator(new IValidator() {
			
			@Override
			public IStatus validate(Object value) {
				if (value instanceof String) {
					try {
						// Long.decode takes decimal, 0x, 0X or # hex and leading-zero octal with
						// an optional sign, so "16", "0x10" and "020" all pass as 16. "-1" fails
						// the range check; "abc" or an empty text throws and is reported as an
						// invalid number.
						long size = Long.decode((String)value);
						if (size < 0) {
							return ValidationStatus.error("Invalid number");
						}
						return ValidationStatus.ok();
					}
					catch (NumberFormatException e) {
						return ValidationStatus.error("Invalid number");
					}
				}
				// Any non-string value is rejected with the same message.
				return ValidationStatus.error("Invalid number");
			}
		});
		// Text that passes validation is converted by StringToLongConverter, and model values are
		// shown through LongToStringConverter.
		tapNumberTarget2ModelStrategy.setConverter(new StringToLongConverter());
		UpdateValueStrategy tapNumberModel2TargetStrategy = new UpdateValueStrategy();
		tapNumberModel2TargetStrategy.setConverter(new LongToStringConverter());
		Binding tapBinding = bindingContext.bindValue(textTAPnumberObserveTextObserveWidget, ijetConfigurationScanChainTAPNumberObserveValue, tapNumberTarget2ModelStrategy, tapNumberModel2TargetStrategy);
		// Shows the binding's validation status as a decoration at the field's top-left.
		ControlDecorationSupport.create(tapBinding, SWT.TOP | SWT.LEFT);
		
		// Multiple CPUs interface logic
		IObservableValue multipleCpuEnabledObserveWidget = SWTObservables.observeEnabled(btnMultipleCpus);
		bindingContext.bindValue(multipleCpuEnabledObserveWidget, isExplicitConfigControlsEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		// Computed values can depend on other computed values: this one recomputes whenever
		// isExplicitConfigControlsEnabled or IS_MULTIPLE_CPUS changes. Example: explicit=true,
		// multi-target=true, multiple CPUs=false gives false, so the CPU number spinner is
		// disabled.
		ComputedValue isCPUNumberControlsEnabled = new ComputedValue() {
			@Override
			protected Object calculate() {
				if ((boolean)isExplicitConfigControlsEnabled.getValue() && (boolean)ijetConfigurationIsTargetWithMultipleCPUs.getValue()) {
					return true;
				}
				else {
					return false;
				}
			}
		};
		IObservableValue lblCpuNumberEnabledObserveWidget = SWTObservables.observeEnabled(lblCpuNumberOn);
		bindingContext.bindValue(lblCpuNumberEnabledObserveWidget, isCPUNumberControlsEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue spinnerCpuNumberEnabledObserveWidget = SWTObservables.observeEnabled(spinnerCpuNumber);
		bindingContext.bindValue(spinnerCpuNumberEnabledObserveWidget, isCPUNumberControlsEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);		

		ComputedValue isJtagScanChainButtonEnabled = new ComputedValue() {
			@Override
			protected Object calculate() {
				// The scan-chain checkbox needs the explicit controls enabled and the JTAG
				// interface; with SWD selected it is disabled.
				if ((boolean)isExplicitConfigControlsEnabled.getValue() && (boolean)ijetConfigurationInterfaceIsJTAGObserveValue.getValue()) {
					return true;
				}
				else {
					return false;
				}
			}
		};
		
		IObservableValue scanChainMultipleTargetsEnabledObserveWidget = SWTObservables.observeEnabled(btnScanChainContains);
		bindingContext.bindValue(scanChainMultipleTargetsEnabledObserveWidget, isJtagScanChainButtonEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		// Reads the checkbox's own selection rather than the model feature, so the preceding-bits
		// controls follow the widget directly.
		IObservableValue btnScanChainSelectionObserveWidget = SWTObservables.observeSelection(btnScanChainContains);
		
		ComputedValue isJtagScanChainControlsEnabled = new ComputedValue() {
			@Override
			protected Object calculate() {
				// Example: explicit=true, multi-target=true, JTAG selected and the checkbox
				// checked give true; clearing any one of these disables the preceding-bits spinner
				// and label.
				if ((boolean)isJtagScanChainButtonEnabled.getValue() && (boolean)btnScanChainSelectionObserveWidget.getValue()) {
					return true;
				}
				else {
					return false;
				}
			}
		};
		IObservableValue spinnerPrecedingBitsObserveEnabledObserveWidget = SWTObservables.observeEnabled(spinnerPrecedingBits);
		bindingContext.bindValue(spinnerPrecedingBitsObserveEnabledObserveWidget, isJtagScanChainControlsEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		IObservableValue lblPrecedingBitsEnabledObserveWidget = SWTObservables.observeEnabled(lblPrecedingBits);
		bindingContext.bindValue(lblPrecedingBitsEnabledObserveWidget, isJtagScanChainControlsEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
	}

	private void enableResetStrategyControls(IJetResetStrategy newValue) {
		// Only KJET_HARDWARE_RESET enables the duration and delay spinners; null or any other
		// strategy disables both.
		boolean additionalResetControlsEnabled = newValue != null && newValue.getIdTag() == IJetResetStrategyId.KJET_HARDWARE_RESET;
		spinnerDelay.setEnabled(additionalResetControlsEnabled);
		spinnerDuration.setEnabled(additionalResetControlsEnabled);
	}

	private void enableSWOControls(SWOProtocol newValue, boolean isCortexM) {
		// The CPU clock needs UART only, whatever the core; the prescaler also needs isCortexM.
		// Examples: KAUTO turns both off; KMANCHESTER with isCortexM gives prescaler on and clock
		// off; KUART without isCortexM gives clock on and prescaler off.
		boolean isCpuClockControlEnabled = newValue == SWOProtocol.KUART;
		boolean isPrescalerEnabled = isCortexM && (newValue == SWOProtocol.KMANCHESTER || newValue == SWOProtocol.KUART);
		labelCPUClock.setEnabled(isCpuClockControlEnabled);
		spinnerCPUClock.setEnabled(isCpuClockControlEnabled);
		labelCPUClockMhz.setEnabled(isCpuClockControlEnabled);
		lblSwoPrescaler.setEnabled(isPrescalerEnabled);
		comboSwoPrescaler.setEnabled(isPrescalerEnabled);
	}
	
	/**
	 * Each bindValue takes target, model, target-to-model strategy and model-to-target strategy;
	 * null means the default two-way update in that direction, and POLICY_NEVER blocks that
	 * direction.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();
		
		IObservableValue btnFromTheProbeObserveSelectionObserveWidget = SWTObservables.observeSelection(btnFromTheProbe);
		IObservableValue ijetConfigurationPowerFromProbeObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__POWER_FROM_PROBE);
		// Two-way binding; with default strategies the model value is copied into the widget once
		// at bind time.
		bindingContext.bindValue(btnFromTheProbeObserveSelectionObserveWidget, ijetConfigurationPowerFromProbeObserveValue, null, null);
		
		IObservableValue btnLeaveOnAfterObserveSelectionObserveWidget = SWTObservables.observeSelection(btnLeaveOnAfter);
		IObservableValue ijetConfigurationPowerLeaveOnAfterDebuggingObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__POWER_LEAVE_ON_AFTER_DEBUGGING);
		bindingContext.bindValue(btnLeaveOnAfterObserveSelectionObserveWidget, ijetConfigurationPowerLeaveOnAfterDebuggingObserveValue, null, null);
		
		IObservableValue btnSwitchOffAfterObserveSelectionObserveWidget = SWTObservables.observeSelection(btnSwitchOffAfter);
		UpdateValueStrategy switchOffToModelStrategy = new UpdateValueStrategy();
		// Both directions go through BooleanNotConverter, so the Switch off radio and the Leave on
		// radio share the same model feature.
		switchOffToModelStrategy.setConverter(new BooleanNotConverter());
		UpdateValueStrategy switchOffToTargetStrategy = new UpdateValueStrategy();
		switchOffToTargetStrategy.setConverter(new BooleanNotConverter());
		bindingContext.bindValue(btnSwitchOffAfterObserveSelectionObserveWidget, ijetConfigurationPowerLeaveOnAfterDebuggingObserveValue, switchOffToModelStrategy, switchOffToTargetStrategy);
		
		// A fresh observable per binding. The checkbox selection is the target and drives the
		// radio's enabled state; POLICY_NEVER keeps enablement from writing back into the
		// selection.
		IObservableValue btnFromTheProbeObserveSelectionObserveWidgetForLeaveOn = SWTObservables.observeSelection(btnFromTheProbe);
		IObservableValue btnLeaveOnAfterObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnLeaveOnAfter);
		// When the checkbox is unchecked both radios are disabled, but
		// POWER_LEAVE_ON_AFTER_DEBUGGING keeps its value.
		bindingContext.bindValue(btnFromTheProbeObserveSelectionObserveWidgetForLeaveOn, btnLeaveOnAfterObserveEnabledObserveWidget, null, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
		
		IObservableValue btnFromTheProbeObserveSelectionObserveWidgetForSwitchOff = SWTObservables.observeSelection(btnFromTheProbe);
		IObservableValue btnSwitchOffAfterObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnSwitchOffAfter);
		bindingContext.bindValue(btnFromTheProbeObserveSelectionObserveWidgetForSwitchOff, btnSwitchOffAfterObserveEnabledObserveWidget, null, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
		
		IObservableValue spinnerDurationObserveSelectionObserveWidget = SWTObservables.observeSelection(spinnerDuration);
		IObservableValue ijetConfigurationResetDurationObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__RESET_DURATION);
		// Two-way between the duration spinner and RESET_DURATION, in milliseconds.
		bindingContext.bindValue(spinnerDurationObserveSelectionObserveWidget, ijetConfigurationResetDurationObserveValue, null, null);
		
		IObservableValue spinnerDelayObserveSelectionObserveWidget = SWTObservables.observeSelection(spinnerDelay);
		IObservableValue ijetConfigurationResetDelayObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__RESET_DELAY);
		bindingContext.bindValue(spinnerDelayObserveSelectionObserveWidget, ijetConfigurationResetDelayObserveValue, null, null);
		
		IObservableValue comboViewerObserveSingleSelection = ViewersObservables.observeSingleSelection(resetStrategyComboViewer);
		IObservableValue ijetConfigurationResetStrategyObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__RESET_STRATEGY);
		// Stored so initAdditionalBindings can attach its strategy listener to the model side.
		resetStrategyBinding = bindingContext.bindValue(comboViewerObserveSingleSelection, ijetConfigurationResetStrategyObserveValue, null, null);
		
		// Uses the default realm explicitly; the strategy list feeds the content provider, whose
		// known elements feed the display-name maps.
		IObservableList ijetConfigurationAvailableResetStrategiesObserveList = EMFObservables.observeList(Realm.getDefault(), ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__AVAILABLE_RESET_STRATEGIES);
		resetStrategyComboViewerListContentProvider = new ObservableListContentProvider();
		resetStrategyComboViewerObserveMaps = EMFObservables.observeMaps(resetStrategyComboViewerListContentProvider.getKnownElements(), new EStructuralFeature[] { IjetPackage.Literals.IJET_RESET_STRATEGY__DISPLAY_NAME });
		resetStrategyComboViewer.setLabelProvider(new ObservableMapLabelProvider(resetStrategyComboViewerObserveMaps));
		resetStrategyComboViewer.setContentProvider(resetStrategyComboViewerListContentProvider);
		resetStrategyComboViewer.setInput(ijetConfigurationAvailableResetStrategiesObserveList);
		
		IObservableValue buttonJTAGObserveSelectionObserveWidget = SWTObservables.observeSelection(buttonJTAG);
		IObservableValue ijetConfigurationInterfaceIsJTAGObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__INTERFACE_IS_JTAG);
		// The JTAG radio mirrors INTERFACE_IS_JTAG in both directions.
		bindingContext.bindValue(buttonJTAGObserveSelectionObserveWidget, ijetConfigurationInterfaceIsJTAGObserveValue, null, null);
		
		IObservableValue buttonSWDObserveSelectionObserveWidget = SWTObservables.observeSelection(buttonSWD);
		UpdateValueStrategy swdToModelStrategy = new UpdateValueStrategy();
		swdToModelStrategy.setConverter(new BooleanNotConverter());
		UpdateValueStrategy swdToTargetStrategy = new UpdateValueStrategy();
		swdToTargetStrategy.setConverter(new BooleanNotConverter());
		// The SWD radio is bound to the same feature through BooleanNotConverter in both
		// directions.
		bindingContext.bindValue(buttonSWDObserveSelectionObserveWidget, ijetConfigurationInterfaceIsJTAGObserveValue, swdToModelStrategy, swdToTargetStrategy);
		
		IObservableValue btnJtagScanChainObserveSelectionObserveWidget = SWTObservables.observeSelection(btnMultiTargetDebugSystem);
		IObservableValue ijetConfigurationScanChainHasMultipleTargetsObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SCAN_CHAIN_HAS_MULTIPLE_TARGETS);
		bindingContext.bindValue(btnJtagScanChainObserveSelectionObserveWidget, ijetConfigurationScanChainHasMultipleTargetsObserveValue, null, null);
		
		IObservableValue btnScanChainContainsObserveSelectionObserveWidget = SWTObservables.observeSelection(btnScanChainContains);
		IObservableValue ijetConfigurationScanChainContainsNonARMDevicesObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SCAN_CHAIN_CONTAINS_NON_ARM_DEVICES);
		bindingContext.bindValue(btnScanChainContainsObserveSelectionObserveWidget, ijetConfigurationScanChainContainsNonARMDevicesObserveValue, null, null);
		
		IObservableValue spinnerPrecedingBitsObserveSelectionObserveWidget = SWTObservables.observeSelection(spinnerPrecedingBits);
		IObservableValue ijetConfigurationScanChainPrecedingBitsObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SCAN_CHAIN_PRECEDING_BITS);
		bindingContext.bindValue(spinnerPrecedingBitsObserveSelectionObserveWidget, ijetConfigurationScanChainPrecedingBitsObserveValue, null, null);
		
		IObservableValue comboViewerJtagSwdSpeedObserveSingleSelection = ViewersObservables.observeSingleSelection(comboViewerJtagSwdSpeed);
		IObservableValue ijetConfigurationJtagSwdSpeedObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__JTAG_SWD_SPEED);
		bindingContext.bindValue(comboViewerJtagSwdSpeedObserveSingleSelection, ijetConfigurationJtagSwdSpeedObserveValue, null, null);
		
		IObservableValue buttonJTAGObserveEnabledObserveWidget = SWTObservables.observeEnabled(buttonJTAG);
		IObservableValue ijetConfigurationIsJtagSwdChoicePossibleObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_JTAG_SWD_CHOICE_POSSIBLE);
		// IS_JTAG_SWD_CHOICE_POSSIBLE enables the JTAG radio, the SWD radio and their group; the
		// model drives them one way.
		bindingContext.bindValue(buttonJTAGObserveEnabledObserveWidget, ijetConfigurationIsJtagSwdChoicePossibleObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue buttonSWDObserveEnabledObserveWidget = SWTObservables.observeEnabled(buttonSWD);
		bindingContext.bindValue(buttonSWDObserveEnabledObserveWidget, ijetConfigurationIsJtagSwdChoicePossibleObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue groupInterfaceObserveEnabledObserveWidget = SWTObservables.observeEnabled(groupInterface);
		bindingContext.bindValue(groupInterfaceObserveEnabledObserveWidget, ijetConfigurationIsJtagSwdChoicePossibleObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue comboViewerSwoProtocolObserveSingleSelection = ViewersObservables.observeSingleSelection(comboViewerSwoProtocol);
		IObservableValue ijetConfigurationSwoProtocolObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SWO_PROTOCOL);
		// Stored so initAdditionalBindings can react to protocol changes on the model side.
		swoProtocolBinding = bindingContext.bindValue(comboViewerSwoProtocolObserveSingleSelection, ijetConfigurationSwoProtocolObserveValue, null, null);
		
		IObservableValue comboViewerSwoPrescalerObserveSingleSelection = ViewersObservables.observeSingleSelection(comboViewerSwoPrescaler);
		IObservableValue ijetConfigurationSwoPrescalerObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SWO_PRESCALER);
		// Two-way between the prescaler combo selection and SWO_PRESCALER; enablement is handled
		// separately by enableSWOControls.
		bindingContext.bindValue(comboViewerSwoPrescalerObserveSingleSelection, ijetConfigurationSwoPrescalerObserveValue, null, null);
		
		IObservableValue btnSwoOnD0PinObserveSelectionObserveWidget = SWTObservables.observeSelection(btnSwoOnD0Pin);
		IObservableValue ijetConfigurationSwoOnD0PinObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SWO_ON_D0_PIN);
		bindingContext.bindValue(btnSwoOnD0PinObserveSelectionObserveWidget, ijetConfigurationSwoOnD0PinObserveValue, null, null);
		
		IObservableValue comboViewerDefaultBreakpointTypeObserveSingleSelection = ViewersObservables.observeSingleSelection(comboViewerDefaultBreakpointType);
		IObservableValue ijetConfigurationDefaultBreakpointTypeObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__DEFAULT_BREAKPOINT_TYPE);
		bindingContext.bindValue(comboViewerDefaultBreakpointTypeObserveSingleSelection, ijetConfigurationDefaultBreakpointTypeObserveValue, null, null);
		
		IObservableValue comboDefaultBreakpointTypeObserveEnabledObserveWidget = SWTObservables.observeEnabled(comboDefaultBreakpointType);
		IObservableValue ijetConfigurationIsCortexMObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_CORTEX_M);
		// The isCortexM observable created here also gates the SWO protocol combo and the D0-pin
		// checkbox further down.
		bindingContext.bindValue(comboDefaultBreakpointTypeObserveEnabledObserveWidget, ijetConfigurationIsCortexMObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue btnRestoreSoftwareBreakpointsObserveSelectionObserveWidget = SWTObservables.observeSelection(btnRestoreSoftwareBreakpoints);
		IObservableValue ijetConfigurationRestoreSoftwareBreakpointsObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS);
		bindingContext.bindValue(btnRestoreSoftwareBreakpointsObserveSelectionObserveWidget, ijetConfigurationRestoreSoftwareBreakpointsObserveValue, null, null);
		
		IObservableValue textRestoreBreakpointsObserveTextObserveWidget = SWTObservables.observeText(textRestoreBreakpoints, SWT.Modify);
		IObservableValue ijetConfigurationRestoreSoftwareBreakpointsAtLabelObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL);
		// Observes Modify events, so every keystroke updates
		// RESTORE_SOFTWARE_BREAKPOINTS_AT_LABEL.
		bindingContext.bindValue(textRestoreBreakpointsObserveTextObserveWidget, ijetConfigurationRestoreSoftwareBreakpointsAtLabelObserveValue, null, null);
		
		IObservableValue textRestoreBreakpointsObserveEnabledObserveWidget = SWTObservables.observeEnabled(textRestoreBreakpoints);
		IObservableValue btnRestoreSoftwareBreakpointsSelectionForEnabled = SWTObservables.observeSelection(btnRestoreSoftwareBreakpoints);
		// The checkbox selection drives the text's enabled state; the text keeps its value while
		// disabled.
		bindingContext.bindValue(textRestoreBreakpointsObserveEnabledObserveWidget, btnRestoreSoftwareBreakpointsSelectionForEnabled, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue ijetConfigurationExceptionBreakpointsMaskARMObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_ARM);
		// The breakpoints group's ARM mask and, below, its Cortex mask are bound two-way to the
		// model's exception breakpoint masks.
		bindingContext.bindValue(breakpointsGroup.getState().getBitmaskARM(), ijetConfigurationExceptionBreakpointsMaskARMObserveValue, null, null);
		
		IObservableValue ijetConfigurationExceptionBreakpointsMaskCortexObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__EXCEPTION_BREAKPOINTS_MASK_CORTEX);
		bindingContext.bindValue(breakpointsGroup.getState().getBitmaskCortex(), ijetConfigurationExceptionBreakpointsMaskCortexObserveValue, null, null);
		
		IObservableValue ijetConfigurationUsingARMExceptionsObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__USING_ARM_EXCEPTIONS);
		// The model decides which exception set the group uses; POLICY_NEVER keeps the group from
		// writing these flags back.
		bindingContext.bindValue(breakpointsGroup.getState().getIsARM(), ijetConfigurationUsingARMExceptionsObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue ijetConfigurationUsingCortexExceptionsObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__USING_CORTEX_EXCEPTIONS);
		bindingContext.bindValue(breakpointsGroup.getState().getIsCortexM(), ijetConfigurationUsingCortexExceptionsObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue txtLogCommunicationObserveEnabledObserveWidget = SWTObservables.observeEnabled(txtLogCommunication);
		IObservableValue btnLogCommunicationObserveSelectionObserveWidget = SWTObservables.observeSelection(btnLogCommunication);
		// The log checkbox drives the log file text's enabled state.
		bindingContext.bindValue(txtLogCommunicationObserveEnabledObserveWidget, btnLogCommunicationObserveSelectionObserveWidget, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue btnLogCommunicationObserveSelectionForValue = SWTObservables.observeSelection(btnLogCommunication);
		IObservableValue ijetConfigurationLogCommunicationObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__LOG_COMMUNICATION);
		bindingContext.bindValue(btnLogCommunicationObserveSelectionForValue, ijetConfigurationLogCommunicationObserveValue, null, null);
		
		IObservableValue txtLogCommunicationObserveTextObserveWidget = SWTObservables.observeText(txtLogCommunication, SWT.Modify);
		IObservableValue ijetConfigurationLogCommunicationFileObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__LOG_COMMUNICATION_FILE);
		bindingContext.bindValue(txtLogCommunicationObserveTextObserveWidget, ijetConfigurationLogCommunicationFileObserveValue, null, null);
		
		IObservableValue comboSwoProtocolObserveEnabledObserveWidget = SWTObservables.observeEnabled(comboSwoProtocol);
		bindingContext.bindValue(comboSwoProtocolObserveEnabledObserveWidget, ijetConfigurationIsCortexMObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue btnSwoOnD0PinObserveEnabledObserveWidget = SWTObservables.observeEnabled(btnSwoOnD0Pin);
		bindingContext.bindValue(btnSwoOnD0PinObserveEnabledObserveWidget, ijetConfigurationIsCortexMObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue spinnerCPUClockObserveSelectionObserveWidget = SWTObservables.observeSelection(spinnerCPUClock);
		IObservableValue ijetConfigurationSwoClockSpeedObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SWO_CLOCK_SPEED);
		// The spinner's raw integer is stored, for example 72000 for 72.000 MHz shown with three
		// digits.
		bindingContext.bindValue(spinnerCPUClockObserveSelectionObserveWidget, ijetConfigurationSwoClockSpeedObserveValue, null, null);
		
		IObservableValue ijetConfigurationIsProbeConfigFromFileObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_PROBE_CONFIG_FROM_FILE);
		IObservableValue observeSelectionBtnFromFileObserveWidget = WidgetProperties.selection().observe(btnFromFile);
		// The argument order is swapped, with the model observable as target and the widget as
		// model. Both directions still update, but the initial sync copies the second argument
		// into the first, so here the model flag takes the radio's current selection.
		bindingContext.bindValue(ijetConfigurationIsProbeConfigFromFileObserveValue, observeSelectionBtnFromFileObserveWidget, null, null);
		
		IObservableValue ijetConfigurationIsProbeConfigExplicitObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_PROBE_CONFIG_EXPLICIT);
		IObservableValue observeSelectionBtnExplicitObserveWidget = WidgetProperties.selection().observe(btnExplicit);
		// Same swapped order as the From file binding, so at bind time IS_PROBE_CONFIG_EXPLICIT
		// takes the Explicit radio's selection.
		bindingContext.bindValue(ijetConfigurationIsProbeConfigExplicitObserveValue, observeSelectionBtnExplicitObserveWidget, null, null);
		
		IObservableValue ijetConfigurationProbeConfigPath = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__PROBE_CONFIG_PATH);
		IObservableValue observeProbeConfigPathTextObserveWidget = WidgetProperties.text(SWT.Modify).observe(txtProbeConfigFile);
		// Observes Modify events, so typed and browsed paths both reach PROBE_CONFIG_PATH at once.
		bindingContext.bindValue(observeProbeConfigPathTextObserveWidget, ijetConfigurationProbeConfigPath, null, null);
		
		IObservableValue cpuComboViewerObserveSingleSelection = ViewersObservables.observeSingleSelection(cpuListComboViewer);
		IObservableValue ijetConfigurationSelectedCpuObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__SELECTED_CPU);
		// The selected CPU string is exchanged two-way with SELECTED_CPU, and the combo's items
		// come from AVAILABLE_CP_US.
		bindingContext.bindValue(cpuComboViewerObserveSingleSelection, ijetConfigurationSelectedCpuObserveValue, null, null);
		
		IObservableValue ijetConfigurationIsMultipleCpus = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_MULTIPLE_CPUS);
		IObservableValue multipleCpusObserveWidget = WidgetProperties.selection().observe(btnMultipleCpus);
		// Swapped order again: at bind time IS_MULTIPLE_CPUS takes the checkbox's selection, and
		// afterwards both sides stay in step.
		bindingContext.bindValue(ijetConfigurationIsMultipleCpus,multipleCpusObserveWidget, null, null);
		
		IObservableValue ijetConfigurationCpuNumberObservable = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__CPU_NUMBER);
		IObservableValue cpuNumberObserveWidget = WidgetProperties.selection().observe(spinnerCpuNumber);
		// Swapped order again: at bind time CPU_NUMBER takes the spinner's value, 0 for a new
		// spinner, and afterwards both sides stay in step.
		bindingContext.bindValue(ijetConfigurationCpuNumberObservable, cpuNumberObserveWidget, null, null);
		
		IObservableValue btnMultiTargetEnabledObserveWidget = SWTObservables.observeEnabled(btnMultiTargetDebugSystem);
		// The multi-target checkbox is enabled only while Explicit is selected.
		bindingContext.bindValue(btnMultiTargetEnabledObserveWidget, ijetConfigurationIsProbeConfigExplicitObserveValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), null);
		
		IObservableValue ijetConfigurationIsDefaultProbeConfigObserveValue = EMFObservables.observeValue(ijetConfiguration, IjetPackage.Literals.IJET_CONFIGURATION__IS_DEFAULT_PROBE_CONFIG);
		IObservableValue observeSelectionBtnOverrideDefaultObserveWidget = WidgetProperties.selection().observe(btnOverrideDefault);
		// Swapped order: the Override default selection and IS_DEFAULT_PROBE_CONFIG hold the same
		// value, and at bind time the flag takes the checkbox state.
		// isProbeConfigFileControlEnabled reads this flag.
		bindingContext.bindValue(ijetConfigurationIsDefaultProbeConfigObserveValue, observeSelectionBtnOverrideDefaultObserveWidget, null, null);
		
		// Returned so initAdditionalBindings adds its bindings to the same context.
		return bindingContext;
	}
	
}
