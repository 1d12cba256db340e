/*
 * Builds a three-tab SWT settings panel for a debugger driver and maps its widgets to and from the
 * string options of a CSpyConfiguration. createControl must run first: it builds every widget, the
 * shared modifyListener and the spinner scale factor digitsConstant. initializeFrom then reads the
 * device's .i79 INI contents and the project's core, and pushes each saved option into the
 * widgets. performApply walks the widgets back into options, setting or removing each one. Widget
 * listeners report edits through host.configParametersChanged(), and the nested ResetStrategies
 * enum converts reset options of the form "delay,number" to combo entries and back.
 */
package com.sellazo.cdt.arm.debugger.jlink;

import com.sellazo.cdt.arm.debugger.ArmDebuggerSdkProvider;
import com.sellazo.cdt.arm.debugger.jlink.internal.MessagesJLink;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.project.utils.ToolchainUtilities;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.ui.config.CSpyConfigurationUI;
import com.sellazo.ide.debugger.kernel.ui.config.ICSpyDebuggerConfigurationUIHost;
import com.sellazo.ide.utils.INIFileContents;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * This class defines the configuration of the J-Link driver, with respect to both CSpyConfiguration and
 * the settings of the UI when creating a new launch configuration.
 */
@SuppressWarnings("restriction")
public final class ArmJLinkConfiguration extends CSpyConfigurationUI {

    /**
     * Holds the caught-exception bitmask, which performApply writes as 0x-prefixed upper-case hex.
     * The EXC_LABEL_* strings below serve both as checkbox texts and as keys of the two button
     * maps, so a label and its lookup must stay identical.
     */
    private static final String JLINK_DRV_CATCH_EXCEPTIONS_OPT = "--drv_catch_exceptions"; //$NON-NLS-1$
    private static final String EXC_LABEL_HARDERR = "HARDERR"; //$NON-NLS-1$
    private static final String EXC_LABEL_CHRERR = "CHRERR"; //$NON-NLS-1$
    private static final String EXC_LABEL_INTERR = "INTERR"; //$NON-NLS-1$
    private static final String EXC_LABEL_NOCPERR = "NOCPERR"; //$NON-NLS-1$
    private static final String EXC_LABEL_BUSERR = "BUSERR"; //$NON-NLS-1$
    private static final String EXC_LABEL_MMERR = "MMERR"; //$NON-NLS-1$
    private static final String EXC_LABEL_STATERR = "STATERR"; //$NON-NLS-1$
    private static final String EXC_LABEL_CORERESET = "CORERESET"; //$NON-NLS-1$
    private static final String EXC_LABEL_DATA = "Data"; //$NON-NLS-1$
    private static final String EXC_LABEL_FIQ = "FIQ"; //$NON-NLS-1$
    private static final String EXC_LABEL_SWI = "SWI"; //$NON-NLS-1$
    private static final String EXC_LABEL_IRQ = "IRQ"; //$NON-NLS-1$
    private static final String EXC_LABEL_UNDEF = "Undef"; //$NON-NLS-1$
    private static final String EXC_LABEL_PREFETCH = "Prefetch"; //$NON-NLS-1$
    private static final String EXC_LABEL_RESET = "Reset"; //$NON-NLS-1$

    /**
     * The value is the symbol at which software breakpoints are restored. The option's presence
     * alone ticks restoreCheck. DEFAULT_RESTORE_BP_SYMBOL fills the text field when the value is
     * missing or empty.
     */
    private static final String JLINK_RESTORE_BP_OPTION = "--drv_restore_breakpoints"; //$NON-NLS-1$
    private static final String DEFAULT_RESTORE_BP_SYMBOL = "main"; //$NON-NLS-1$

    /**
     * "1" selects Hardware and "2" selects Software. Any other value, or no option, means the Auto
     * radio, and performApply removes the option when Auto is chosen.
     */
    private static final String JLINK_DEFAULT_BREAKPOINT_OPT = "--drv_default_breakpoint"; //$NON-NLS-1$
    /**
     * Marker value that the default constructor writes into the -p, --device and script-file
     * parameters; initJLinkScriptOption later replaces or removes the script-file one.
     */
    private static final String NOT_INITIALIZED = "___NOT_INITIALIZED__"; //$NON-NLS-1$

    /**
     * Written only while the non-ARM devices box is both ticked and enabled. Its value is the
     * bitsText content, passed through unchecked.
     */
    private static final String JLINK_IR_LENGTH_OPT = "--jlink_ir_length"; //$NON-NLS-1$

    /**
     * Written only while the scan-chain box is both ticked and enabled, with the TAP number from
     * tapText. initScanChainGroup restores it only when the JTAG radio is already selected.
     */
    private static final String JLINK_DEVICE_SELECT_OPT = "--jlink_device_select"; //$NON-NLS-1$

    /**
     * Set from the CHIP section's JLinkScriptFile entry of the .i79 contents, or removed when that
     * entry is missing or empty.
     */
    public static final String JLINK_SCRIPT_FILE_OPT = "--jlink_script_file"; //$NON-NLS-1$

    private static Logger logger = Logger.getLogger(ArmJLinkConfiguration.class);

    /**
     * The value has the form "delay,number", such as the default "0,0". ResetStrategies both
     * parses and builds it. Only the halt-after-delay strategy carries a delay other than 0.
     */
    private static final String JLINK_RESET_STRATEGY_OPT = "--jlink_reset_strategy"; //$NON-NLS-1$

    /**
     * DEFAULT_SPEED is the starting value of both speed spinners and the default
     * --jlink_initial_speed. Both spinners are bounded to MIN_SPEED..MAX_SPEED, that is 1 to
     * 25000.
     */
    private static final int DEFAULT_SPEED = 32;
    private static final int MAX_SPEED = 25000;
    private static final int MIN_SPEED = 1;

    /**
     * Defaults used by SWOSettings whenever --drv_swo_clock_setup is missing, lacks three fields,
     * or fails to parse. Formatted, they give "72000000,0,2000000", the same string as the
     * constructor's default parameter.
     */
    private static final long DEFAULT_CLOCK_SPEED = 72000000;
    private static final long DEFAULT_SWO_SPEED = 2000000;
    private static final boolean DEFAULT_SWO_AUTODETECT_ENABLED = false;

    /**
     * Prefixes of the --drv_communication value. "USB" is followed by the combo index, as in
     * "USB0"; "TCPIP:" is followed by the text typed into tcpText.
     */
    private static final String USB_PREFIX = "USB"; //$NON-NLS-1$
    private static final String TCPIP_PREFIX = "TCPIP:"; //$NON-NLS-1$

    private Group commGroup;
    private Button usbRadio;
    private Button tcpRadio;
    private Combo usbCombo;
    private Text tcpText;
    /**
     * Shared listener that only calls host.configParametersChanged(). createControl assigns it
     * before building any group, because text fields and spinners in several groups register this
     * same instance.
     */
    private ModifyListener modifyListener;

    private Button jtagRadio;
    private Button swdRadio;

    private Button autoRadio;
    private Label autoLabel;
    private Spinner autoSpinner;
    private Label autoKhzLabel;
    private Button fixedRadio;
    private Spinner fixedSpinner;
    private Label fixedKhzLabel;
    private Button adaptiveRadio;

    private Group resetGroup;
    private Text resetText;
    private Combo resetCombo;
    /**
     * Reset strategies currently in resetCombo, in the same order as its items, so combo index i
     * maps to list element i. initResetGroup rebuilds it; it stays empty until that method has
     * filled the combo.
     */
    private final List<ResetStrategies> enabledResetStrategies = new ArrayList<ResetStrategies>();

    private Button scanChainButton;
    private Label tapLabel;
    private Text tapText;
    private Button nonArmButton;
    private Label bitsLabel;
    private Text bitsText;

    /**
     * INI contents of the device's .i79 file. initializeFrom stores them before calling
     * initResetGroup, which reads the CHIP name from them.
     */
    private INIFileContents i79FileContents;

    private Label cpuClockLabel;
    private Spinner cpuClockSpinner;
    private Label MHzLabel;
    private Spinner swoWantedSpeedSpinner;
    private Button swoAutodetectButton;
    /**
     * 10 raised to the clock spinners' decimal digits: 1000 for the 3 digits set in
     * createClockSetupGroup. A spinner selection divided by this factor gives the number the
     * spinner shows.
     */
    private long digitsConstant;

    private Button bpAutoRadio;
    private Button bpHwRadio;
    private Button bpSwRadio;

    private Button restoreCheck;
    private Text restoreText;

    /**
     * Checkbox maps keyed by label, both created by createExceptionGroup: one for the ARM
     * exception table and one for the Cortex-M table. They are null until createControl has run.
     */
    private Map<String, Button> armExceptionButtons;
    private Map<String, Button> cortexExceptionButtons;

    private Composite setupTabComposite;

    private Composite connectionTabComposite;

    private Composite breakpointsTabComposite;

    private Label swoClockLabel;

    private ArmJLinkConfiguration(String name, String processorName, String driverName, List<String> parameters) {
        super(name, processorName, driverName, parameters);
    }

    /**
     * Creates the configuration with its default name, and default settings for the J-Link driver.
     */
    public ArmJLinkConfiguration() {
        // Default driver parameters. Most options are single strings such as "--jlink_speed=auto",
        // while some flags take their value from the next list entry, such as "--cpu" followed by
        // "Cortex-M3". The reset value "0,0" decodes to kResetHwCtxMNormal on Cortex-M cores and
        // to kResetHwDelay with delay 0 otherwise.
        this(MessagesJLink.ArmJLinkConfiguration_Name, "armproc", "armjlink", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
             Arrays.asList("--backend", //$NON-NLS-1$
                           "-B", //$NON-NLS-1$
                           "--endian", //$NON-NLS-1$
                           "little", //$NON-NLS-1$
                           "--cpu", //$NON-NLS-1$
                           "Cortex-M3", //$NON-NLS-1$
                           "--fpu", //$NON-NLS-1$
                           "None", //$NON-NLS-1$
                           "-p", //$NON-NLS-1$
                           NOT_INITIALIZED,
                           "--drv_verify_download", //$NON-NLS-1$
                           "--semihosting", //$NON-NLS-1$
                           "--device=" + NOT_INITIALIZED, //$NON-NLS-1$
                           "--drv_communication=USB0", //$NON-NLS-1$
                           "--jlink_speed=auto", //$NON-NLS-1$
                           "--jlink_initial_speed=" + DEFAULT_SPEED, //$NON-NLS-1$
                           "--jlink_reset_strategy=0,0", //$NON-NLS-1$
                           "--jlink_interface=SWD", //$NON-NLS-1$
                           JLINK_SCRIPT_FILE_OPT + "=" + NOT_INITIALIZED, //$NON-NLS-1$
                           "--drv_swo_clock_setup=72000000,0,2000000" //$NON-NLS-1$
             ));
        setInternalOption("boardFile"); //$NON-NLS-1$
        setConfigurationProviderId("com.sellazo.cdt.arm.debugger.jlink.driver"); //$NON-NLS-1$
    }

    /**
     * Initializes the configuration from an already existing configuration of the driver. The given
     * <code>DeviceInfo</code> is a device from the SDK.
     *
     * @param cfg The configuration to import/copy from.
     * @param launch Launch configuration, needed to determine the device to look up in i79 files.
     * @param device The target device we're configuring the driver for.
     */
    @SuppressWarnings("boxing")
    @Override
    public void initializeFrom(final CSpyConfiguration cfg, final ILaunchConfiguration launch, final DeviceInfo device) {
        // Without a device there is no .i79 file to read, so every widget keeps its current state.
        if (device == null) {
            return;
        }
        final INIFileContents contents;
        // A lookup that throws, or one that returns no contents, is logged and ends initialisation
        // before any widget is touched.
        try {
            contents = ArmSdkProvider.getINIFileContents(device);
        } catch (final IOException e) {
            LogUtils.logError("com.sellazo.cdt.arm.debugger.jlink", //$NON-NLS-1$
                              MessagesJLink.ArmJLinkConfiguration_CannotAccessI79File_ErrorText,
                              e);
            return;
        }
        if (contents == null) {
            LogUtils.logError("com.sellazo.cdt.arm.debugger.jlink",
                              "Cannot read .i79 file for device " + device);
            return;
        }
        // Order matters here. The contents are stored before initResetGroup reads the chip name
        // from them. initInterfaceGroup must precede initScanChainGroup, which restores the
        // scan-chain option only when the JTAG radio is selected. Every init method writes to
        // widgets, so createControl must already have run.
        setI79FileContents(contents);
        // The script-file option is rewritten in cfg itself from the .i79 CHIP section rather than
        // shown in a widget, so the next apply keeps whatever the device file names.
        initJLinkScriptOption(cfg, contents);
        initCommunicationGroup(cfg);
        initInterfaceGroup(cfg, launch);
        initJtagSpeedGroup(cfg);
        initResetGroup(cfg, launch, device);
        initScanChainGroup(cfg);
        initClockSetupGroup(cfg);
        initDefaultBreakpointTypeGroup(cfg, launch);
        initRestoreBpGroup(cfg, launch);
        initExceptionGroup(cfg, launch);
    }

    /**
     *
     * @param corename The name of the core
     * @return True if this core supports the ARM exception table, false if this core supports the Cortex exception
     *         table.
     */
    private boolean isARMExceptionCore(String corename) {
        // True for ARM (ARM7, ARM9, ARM11), Cortex-R and Cortex-A core names. A null name gives false.
        return corename != null && (corename.startsWith("ARM") || corename.startsWith("Cortex-R") || corename.startsWith("Cortex-A")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Restores the exception checkboxes from --drv_catch_exceptions. ARM-table buttons are enabled
     * for ARM, Cortex-R and Cortex-A core names, and Cortex buttons for Cortex-M core names. Only
     * the table matching the core is decoded; the other table's boxes keep their previous state.
     */
    private void initExceptionGroup(CSpyConfiguration cfg, ILaunchConfiguration launch) {
        String coreName = getSelectedCoreInProject(launch);
        boolean isArmProject = isARMExceptionCore(coreName);
        for (Button b : armExceptionButtons.values())
            b.setEnabled(isArmProject);
        for (Button b : cortexExceptionButtons.values())
            b.setEnabled(ArmSdkProvider.isCortexMCoreName(coreName));
        // A null option means no exception is caught. Both tables are then cleared, even though
        // only one of them is enabled.
        String bitmaskString = cfg.getOption(JLINK_DRV_CATCH_EXCEPTIONS_OPT);
        if (bitmaskString == null) {
            logger.trace("J-Link exception bp not set. Resetting all the checkboxes.");
            for (Button b : armExceptionButtons.values())
                b.setSelection(false);
            for (Button b : cortexExceptionButtons.values())
                b.setSelection(false);
            return;
        }
        // Accepts decimal or 0x/0X-prefixed hex. performApply always writes hex, so "0x41" is the
        // usual form and parses to 65. A value that is neither makes parseLong throw
        // NumberFormatException.
        boolean hex = false;
        if (bitmaskString.startsWith("0x") || bitmaskString.startsWith("0X")) {
            bitmaskString = bitmaskString.substring(2);
            hex = true;
        }
        long bitmask = hex ? Long.parseLong(bitmaskString, 16) : Long.parseLong(bitmaskString);
        logger.trace("Initializing J-Link exception bps, bitmask: " + Long.toBinaryString(bitmask) + ", arm mode: "
                + isArmProject);
        // ARM-table bit positions: Reset 0, Undef 1, SWI 2, Data 4, Prefetch 5, IRQ 6, FIQ 7; bit
        // 3 has no button. For example, 0x41 (binary 1000001) ticks Reset and IRQ only.
        if (isArmProject) {
            getExceptionButton(armExceptionButtons, EXC_LABEL_RESET).setSelection((bitmask & (1 << 0)) != 0);
            getExceptionButton(armExceptionButtons, EXC_LABEL_UNDEF).setSelection((bitmask & (1 << 1)) != 0);
            getExceptionButton(armExceptionButtons, EXC_LABEL_SWI).setSelection((bitmask & (1 << 2)) != 0);
            getExceptionButton(armExceptionButtons, EXC_LABEL_DATA).setSelection((bitmask & (1 << 4)) != 0);
            getExceptionButton(armExceptionButtons, EXC_LABEL_PREFETCH).setSelection((bitmask & (1 << 5)) != 0);
            getExceptionButton(armExceptionButtons, EXC_LABEL_IRQ).setSelection((bitmask & (1 << 6)) != 0);
            getExceptionButton(armExceptionButtons, EXC_LABEL_FIQ).setSelection((bitmask & (1 << 7)) != 0);
        } else {
            // Cortex-M table bit positions: CORERESET 0, MMERR 4, NOCPERR 5, CHRERR 6, STATERR 7,
            // BUSERR 8, INTERR 9, HARDERR 10; bits 1 to 3 have no button. For example, 0x401 ticks
            // CORERESET and HARDERR. This branch is also taken when the core name is null.
            getExceptionButton(cortexExceptionButtons, EXC_LABEL_CORERESET).setSelection((bitmask & (1 << 0)) != 0);
            getExceptionButton(cortexExceptionButtons, EXC_LABEL_MMERR).setSelection((bitmask & (1 << 4)) != 0);
            getExceptionButton(cortexExceptionButtons, EXC_LABEL_NOCPERR).setSelection((bitmask & (1 << 5)) != 0);
            getExceptionButton(cortexExceptionButtons, EXC_LABEL_CHRERR).setSelection((bitmask & (1 << 6)) != 0);
            getExceptionButton(cortexExceptionButtons, EXC_LABEL_STATERR).setSelection((bitmask & (1 << 7)) != 0);
            getExceptionButton(cortexExceptionButtons, EXC_LABEL_BUSERR).setSelection((bitmask & (1 << 8)) != 0);
            getExceptionButton(cortexExceptionButtons, EXC_LABEL_INTERR).setSelection((bitmask & (1 << 9)) != 0);
            getExceptionButton(cortexExceptionButtons, EXC_LABEL_HARDERR).setSelection((bitmask & (1 << 10)) != 0);
        }
    }

    /**
     * Inverse of initExceptionGroup: packs the checkboxes of the table chosen by the project's
     * core into the same bit positions. Only that one table is read, so ticks left in the disabled
     * table are not saved.
     */
    private void applyExceptionGroup(CSpyConfiguration cfg, ILaunchConfiguration launch) {
        String coreName = getSelectedCoreInProject(launch);
        boolean isArmProject = isARMExceptionCore(coreName);
        long bitmask = 0;
        if (isArmProject) {
            bitmask |= (getExceptionButton(armExceptionButtons, EXC_LABEL_RESET).getSelection() ? 1 : 0) << 0;
            bitmask |= (getExceptionButton(armExceptionButtons, EXC_LABEL_UNDEF).getSelection() ? 1 : 0) << 1;
            bitmask |= (getExceptionButton(armExceptionButtons, EXC_LABEL_SWI).getSelection() ? 1 : 0) << 2;
            bitmask |= (getExceptionButton(armExceptionButtons, EXC_LABEL_DATA).getSelection() ? 1 : 0) << 4;
            bitmask |= (getExceptionButton(armExceptionButtons, EXC_LABEL_PREFETCH).getSelection() ? 1 : 0) << 5;
            bitmask |= (getExceptionButton(armExceptionButtons, EXC_LABEL_IRQ).getSelection() ? 1 : 0) << 6;
            bitmask |= (getExceptionButton(armExceptionButtons, EXC_LABEL_FIQ).getSelection() ? 1 : 0) << 7;
            logger.trace("Setting ARM J-Link exceptions, bitmask: " + Long.toBinaryString(bitmask));
        } else {
            bitmask |= (getExceptionButton(cortexExceptionButtons, EXC_LABEL_CORERESET).getSelection() ? 1 : 0) << 0;
            bitmask |= (getExceptionButton(cortexExceptionButtons, EXC_LABEL_MMERR).getSelection() ? 1 : 0) << 4;
            bitmask |= (getExceptionButton(cortexExceptionButtons, EXC_LABEL_NOCPERR).getSelection() ? 1 : 0) << 5;
            bitmask |= (getExceptionButton(cortexExceptionButtons, EXC_LABEL_CHRERR).getSelection() ? 1 : 0) << 6;
            bitmask |= (getExceptionButton(cortexExceptionButtons, EXC_LABEL_STATERR).getSelection() ? 1 : 0) << 7;
            bitmask |= (getExceptionButton(cortexExceptionButtons, EXC_LABEL_BUSERR).getSelection() ? 1 : 0) << 8;
            bitmask |= (getExceptionButton(cortexExceptionButtons, EXC_LABEL_INTERR).getSelection() ? 1 : 0) << 9;
            bitmask |= (getExceptionButton(cortexExceptionButtons, EXC_LABEL_HARDERR).getSelection() ? 1 : 0) << 10;
            logger.trace("Setting Cortex J-Link exceptions, bitmask: " + Long.toBinaryString(bitmask));
        }
        // An empty mask removes the option instead of writing "0x0". Otherwise, for example,
        // CORERESET plus HARDERR gives 1 | 1024 = 1025, which is written as "0x401".
        if (bitmask == 0) {
            cfg.removeOption(JLINK_DRV_CATCH_EXCEPTIONS_OPT);
        } else {
            cfg.setOption(JLINK_DRV_CATCH_EXCEPTIONS_OPT, "0x" + Long.toHexString(bitmask).toUpperCase(), true);
        }

    }

    /**
     * Creates an SWT control hierarchy for the configuration panel for the CDT launch configuration UI.
     *
     * @param parent The parent component where the group will be added.
     * @param host The host which wants to know whenever a setting changes.
     */
    @SuppressWarnings("cast")
    @Override
    public void createControl(final Composite parent, final ICSpyDebuggerConfigurationUIHost host, DeviceInfo device) {
        // The parent gets a single column holding the tab folder. Each tab composite gets its own
        // grid, and its groups fill that grid left to right in the order they are created.
        parent.setLayout(new GridLayout(1, true));
        final TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
        GridData gridData = new GridData(SWT.CENTER, SWT.TOP, true, false);
        tabFolder.setLayoutData(gridData);
        // Must exist before any create*Group call below, because those methods register this
        // listener on their text fields and spinners.
        modifyListener = new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                host.configParametersChanged();
            }
        };
        final TabItem setupTabItem = new TabItem(tabFolder, SWT.NONE);
        setupTabItem.setText(MessagesJLink.ArmJLinkConfiguration_Setup_TabName);
        setupTabComposite = new Composite(tabFolder, SWT.NONE);
        setupTabItem.setControl(setupTabComposite);
        // Two equal columns: the reset group spans both, and the speed and clock-setup groups then
        // sit side by side in the next row.
        setupTabComposite.setLayout(new GridLayout(2, true));
        createResetGroup(setupTabComposite, host);
        createJtagSpeedGroup(setupTabComposite, host);
        createClockSetupGroup(setupTabComposite, host);
        setupTabComposite.pack();
        final TabItem connectionTabItem = new TabItem(tabFolder, SWT.NONE);
        connectionTabItem.setText(MessagesJLink.ArmJLinkConfiguration_Connection_TabName);
        connectionTabComposite = new Composite(tabFolder, SWT.NONE);
        connectionTabItem.setControl(connectionTabComposite);
        // The communication group spans both columns, so the interface and scan-chain groups share
        // the second row.
        connectionTabComposite.setLayout(new GridLayout(2, false));
        createCommunicationGroup(connectionTabComposite, host);
        createInterfaceGroup(connectionTabComposite, host);
        createScanChainGroup(connectionTabComposite, host);
        connectionTabComposite.pack();
        final TabItem breakpointsTabItem = new TabItem(tabFolder, SWT.NONE);
        breakpointsTabItem.setText(MessagesJLink.ArmJLinkConfiguration_Breakpoints_TabName);
        breakpointsTabComposite = new Composite(tabFolder, SWT.NONE);
        breakpointsTabItem.setControl(breakpointsTabComposite);
        // createDefaultBreakpointTypeGroup sets this tab's two-column grid itself, which is why
        // breakpointsTabComposite is assigned first. The restore group sits beside it, and the
        // exception group spans both columns below.
        createDefaultBreakpointTypeGroup(breakpointsTabComposite, host);
        createRestoreBpGroup(breakpointsTabComposite, host);
        createExceptionGroup(breakpointsTabComposite, host);
        breakpointsTabComposite.pack();

        tabFolder.pack();
    }

    private void createCommunicationGroup(final Composite parent, final ICSpyDebuggerConfigurationUIHost host) {
        // commGroup uses absolute positioning (its layout is null), so the widgets inside it are
        // placed with setBounds.
        GridData spanTwoColumns = new GridData(SWT.FILL, SWT.TOP, false, false);
        spanTwoColumns.widthHint = 459;
        spanTwoColumns.horizontalSpan = 2;
        commGroup = new Group(parent, SWT.NONE);
        commGroup.setText(MessagesJLink.ArmJLinkConfiguration_Communication_TabName);
        commGroup.setLayout(null);
        commGroup.setLayoutData(spanTwoColumns);
        // This GridData object stays attached to commGroup, so each later horizontalSpan
        // assignment changes the group's own layout data. Only the last assignment counts, and it
        // leaves the span at 2.
        spanTwoColumns.horizontalSpan = 1;
        usbRadio = new Button(commGroup, SWT.RADIO);
        usbRadio.setBounds(8, 22, 42, 16);
        usbRadio.setText(USB_PREFIX);
        spanTwoColumns.horizontalSpan = 2;
        usbCombo = new Combo(commGroup, SWT.DROP_DOWN);
        usbCombo.setBounds(72, 20, 251, 23);
        // Item order matters. performApply writes the selected index after "USB", and
        // initCommunicationGroup selects the item by that number, so "USB2" corresponds to the
        // third item.
        usbCombo.setItems(MessagesJLink.ArmJLinkConfiguration_Device0_ComboItem,
                          MessagesJLink.ArmJLinkConfiguration_Device1_ComboItem,
                          MessagesJLink.ArmJLinkConfiguration_Device2_ComboItem,
                          MessagesJLink.ArmJLinkConfiguration_Device3_ComboItem);
        spanTwoColumns.horizontalSpan = 2;
        tcpRadio = new Button(commGroup, SWT.RADIO);
        tcpRadio.setBounds(8, 50, 58, 16);
        tcpRadio.setText(MessagesJLink.ArmJLinkConfiguration_TcpIp_RadioButtonName);
        spanTwoColumns.horizontalSpan = 2;
        tcpText = new Text(commGroup, SWT.SINGLE | SWT.BORDER | SWT.CENTER);
        tcpText.setBounds(72, 48, 251, 21);
        tcpText.setText(MessagesJLink.ArmJLinkConfiguration_IpAddress_DefaultText);
        spanTwoColumns.horizontalSpan = 2;
        final SelectionListener radioListener = new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {}

            @Override
            public void widgetSelected(final SelectionEvent e) {
                final Button b = (Button) e.widget;
                final Control target;
                if (b == usbRadio) {
                    target = usbCombo;
                } else if (b == tcpRadio) {
                    target = tcpText;
                } else
                    throw new AssertionError("Unrecognized radio button");
                if (b.getSelection()) {
                    b.setSelection(true);
                    // enable corresponding target
                    target.setEnabled(true);
                    host.configParametersChanged();
                } else {
                    b.setSelection(false);
                    // disable corresponding target
                    target.setEnabled(false);
                }
            }
        };
        usbRadio.addSelectionListener(radioListener);
        tcpRadio.addSelectionListener(radioListener);

        // Text fields should just invoke the update of all
        usbCombo.addModifyListener(modifyListener);
        tcpText.addModifyListener(modifyListener);
    }

    private void initCommunicationGroup(final CSpyConfiguration cfg) {
        // A value containing "USB", such as "USB2", has the prefix stripped and selects combo item
        // 2. Any other value is treated as TCP/IP: "TCPIP:" is removed and the rest goes into
        // tcpText. The unused input is then disabled, so only the chosen transport can be edited.
        final String usbOptValue = cfg.getOption("--drv_communication"); //$NON-NLS-1$
        final boolean useUsb = usbOptValue.contains(USB_PREFIX);
        final String address;
        if (useUsb) {
            address = usbOptValue.replace(USB_PREFIX, ""); //$NON-NLS-1$
        } else {
            address = usbOptValue.replace(TCPIP_PREFIX, ""); //$NON-NLS-1$
        }
        int usbComboSelectionIndex = 0;
        if (useUsb) {
            // The remainder after stripping "USB" must be a plain integer; otherwise
            // Integer.parseInt throws NumberFormatException.
            usbComboSelectionIndex = Integer.parseInt(address);
            usbCombo.select(usbComboSelectionIndex);
        } else {
            tcpText.setText(address);
        }
        usbRadio.setSelection(useUsb);
        tcpRadio.setSelection(!useUsb);
        if (useUsb) {
            usbCombo.setEnabled(true);
            tcpText.setEnabled(false);
        } else {
            usbCombo.setEnabled(false);
            tcpText.setEnabled(true);
        }

    }

    private void createInterfaceGroup(final Composite parent, final ICSpyDebuggerConfigurationUIHost host) {
        final Group interfaceGroup = new Group(parent, SWT.NONE);
        interfaceGroup.setLayout(null);
        final GridData gd_interfaceGroup = new GridData(SWT.LEFT, SWT.FILL, false, false);
        gd_interfaceGroup.widthHint = 181;
        interfaceGroup.setLayoutData(gd_interfaceGroup);
        interfaceGroup.setText(MessagesJLink.ArmJLinkConfiguration_Interface_GroupName);

        jtagRadio = new Button(interfaceGroup, SWT.RADIO);
        jtagRadio.setBounds(6, 37, 48, 16);
        jtagRadio.setText(MessagesJLink.ArmJLinkConfiguration_InterfaceJTAG_RadioButtonName);

        swdRadio = new Button(interfaceGroup, SWT.RADIO);
        swdRadio.setBounds(6, 65, 46, 16);
        swdRadio.setText(MessagesJLink.ArmJLinkConfiguration_Interface_SWD_RadioButtonName);
        final SelectionListener radioListener = new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {}

            @Override
            public void widgetSelected(final SelectionEvent e) {
                final Button b = (Button) e.widget;
                // If we don't reset the selections, the radio buttons
                // everything will turn into checkboxes
                if (b.getSelection()) {
                    b.setSelection(true);
                    // Switching to SWD while adaptive speed is selected falls back to auto speed,
                    // because enableJtagAdaptiveControls ties adaptive speed to the JTAG radio.
                    // Scan-chain controls are enabled only under JTAG.
                    if (b == swdRadio) {
                        if (adaptiveRadio.getSelection())
                            enableJtagAutoControls();
                        enableScanChainControls(false);
                    } else {
                        enableScanChainControls(true);
                    }
                    host.configParametersChanged();
                } else {
                    b.setSelection(false);
                }
            }
        };
        jtagRadio.addSelectionListener(radioListener);
        swdRadio.addSelectionListener(radioListener);
    }

    /**
     * Enables the scan-chain controls from the top down. The TAP and non-ARM controls also need
     * the scan-chain box ticked, and the bits controls need the non-ARM box ticked. Check states
     * are left alone, so going back to JTAG restores the earlier enabled pattern.
     */
    private void enableScanChainControls(boolean enabled) {
        scanChainButton.setEnabled(enabled);
        tapLabel.setEnabled(enabled && scanChainButton.getSelection());
        tapText.setEnabled(enabled && scanChainButton.getSelection());
        nonArmButton.setEnabled(enabled && scanChainButton.getSelection());
        bitsLabel.setEnabled(enabled && nonArmButton.getSelection());
        bitsText.setEnabled(enabled && nonArmButton.getSelection());
    }

    private void initInterfaceGroup(final CSpyConfiguration cfg, ILaunchConfiguration launch) {
        boolean isCortexMChosen;
        boolean usesSWOOutput;
        try {
            // Reads the project's core and low-level interface choices from the toolchain options
            // of the launch. A missing option raises IllegalArgumentException, which is not caught
            // here.
            IToolChain toolchain = ToolchainUtilities.getToolchainFromLaunch(launch);
            IOption cpuOption = toolchain.getOptionBySuperClassId("iar.arm.toolchain.option.cpuCore.v5.4.0"); //$NON-NLS-1$
            if (cpuOption == null) {
                throw new IllegalArgumentException("iar.arm.toolchain.option.cpuCore.v5.4.0 option not found in project"); //$NON-NLS-1$
            }
            // The command string of the selected enum entry is the core name, which
            // isCortexMCoreName then tests.
            String enumId = cpuOption.getSelectedEnum();
            String coreName = cpuOption.getEnumCommand(enumId);
            isCortexMChosen = ArmSdkProvider.isCortexMCoreName(coreName);
            IOption ipOption = toolchain.getOptionBySuperClassId("iar.arm.toolchain.option.lowLevelInterfaceCortex.v5.4.0"); //$NON-NLS-1$
            if (ipOption == null) {
                throw new IllegalArgumentException("iar.arm.toolchain.option.lowLevelInterfaceCortex.v5.4.0"
                        + " option not found in project"); //$NON-NLS-1$
            }
            enumId = ipOption.getSelectedEnum();
            usesSWOOutput = enumId.contains("iar.arm.toolchain.option.lowLevelInterfaceCortex.semihostedSWO.v5.4.0"); //$NON-NLS-1$
        } catch (CoreException e) {
            LogUtils.logError("com.sellazo.cdt.arm.debugger.jlink",
                              MessagesJLink.ArmJLinkConfiguration_CannotDetermineCPU_ErrorText,
                              e);
            return;
        } catch (BuildException e) {
            LogUtils.logError("com.sellazo.cdt.arm.debugger.jlink",
                              MessagesJLink.ArmJLinkConfiguration_CannotDetermineCPU_ErrorText,
                              e);
            return;
        }
        if (isCortexMChosen) {
            // On Cortex-M, the interface cannot be changed while SWO output is used.
            jtagRadio.setEnabled(usesSWOOutput == false);
            swdRadio.setEnabled((usesSWOOutput == false));
        }

        // Get the saved option
        final String interfaceOptValue = cfg.getOption("--jlink_interface"); //$NON-NLS-1$
        // Only the exact value "SWD" selects SWD from the saved option, but SWO output forces it:
        // a saved "JTAG" with SWO still gives useSWD true. The scan-chain controls follow, enabled
        // only when JTAG results.
        boolean useSWD = interfaceOptValue.equals("SWD");
        useSWD |= usesSWOOutput;
        jtagRadio.setSelection(!useSWD);
        swdRadio.setSelection(useSWD);
        enableScanChainControls(useSWD == false);
    }

    private void createJtagSpeedGroup(final Composite parent, final ICSpyDebuggerConfigurationUIHost host) {
        // Four columns. The auto row fills them with a radio, a label, a spinner and a unit label.
        // The fixed radio spans two cells before its spinner and unit label. The adaptive radio
        // spans all four.
        final GridLayout fourColumnsLayout = new GridLayout(4, false);
        final Group jtagSpeedGroup = new Group(parent, SWT.NONE);
        jtagSpeedGroup.setLayout(fourColumnsLayout);
        final GridData fill = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
        fill.horizontalAlignment = SWT.FILL;
        fill.horizontalSpan = 1;
        jtagSpeedGroup.setLayoutData(fill);
        jtagSpeedGroup.setText(MessagesJLink.ArmJLinkConfiguration_JTAGSpeed_GroupName);

        // Note: when a radio button has significant text, it becomes too wide if we
        // use grid data with horizontal space. And we cannot use ordinary Button data
        // since the text is too wide. Hence the clumsy solution of a separate label.
        GridData textFieldsWidth = new GridData(80, SWT.DEFAULT);
        textFieldsWidth.horizontalAlignment = SWT.FILL;

        autoRadio = new Button(jtagSpeedGroup, SWT.RADIO);
        autoRadio.setText(MessagesJLink.ArmJLinkConfiguration_JTAGSpeed_AutoButtonName);
        autoLabel = new Label(jtagSpeedGroup, SWT.RIGHT);
        autoLabel.setText(MessagesJLink.ArmJLinkConfiguration_JTAGSpeed_InitialTextName);
        autoSpinner = new Spinner(jtagSpeedGroup, SWT.SINGLE | SWT.BORDER | SWT.CENTER);
        autoSpinner.setLayoutData(textFieldsWidth);
        autoSpinner.setMinimum(MIN_SPEED);
        autoSpinner.setMaximum(MAX_SPEED);
        autoKhzLabel = new Label(jtagSpeedGroup, SWT.LEFT);
        autoKhzLabel.setText(MessagesJLink.ArmJLinkConfiguration_JTAGSpeed_InitialTextSuffix);

        fixedRadio = new Button(jtagSpeedGroup, SWT.RADIO);
        fixedRadio.setText(MessagesJLink.ArmJLinkConfiguration_JTAGSpeed_FixedButtonName);
        fixedRadio.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false, 2, 1));

        fixedSpinner = new Spinner(jtagSpeedGroup, SWT.SINGLE | SWT.BORDER | SWT.CENTER);
        textFieldsWidth.horizontalAlignment = SWT.FILL;
        fixedSpinner.setLayoutData(new GridData(80, SWT.DEFAULT));
        fixedSpinner.setMinimum(MIN_SPEED);
        fixedSpinner.setMaximum(MAX_SPEED);

        fixedKhzLabel = new Label(jtagSpeedGroup, SWT.LEFT);
        fixedKhzLabel.setText(MessagesJLink.ArmJLinkConfiguration_JTAGSpeed_FixedTextSuffix);

        adaptiveRadio = new Button(jtagSpeedGroup, SWT.RADIO);
        adaptiveRadio.setText(MessagesJLink.ArmJLinkConfiguration_JTAGSpeed_AdaptiveButtonName);
        adaptiveRadio.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false, 4, 1));

        // Implement behavior for radio buttons
        final SelectionListener jtagSpeedListener = new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {}

            @Override
            public void widgetSelected(final SelectionEvent e) {
                // Events also arrive for the radio being deselected. Those are ignored, so only
                // the newly chosen mode updates the controls and notifies the host.
                final Button b = (Button) e.widget;
                if (!b.getSelection()) {
                    return;
                }
                if (b == autoRadio) {
                    enableJtagAutoControls();
                } else if (b == fixedRadio) {
                    enableJtagFixedControls();
                } else if (b == adaptiveRadio) {
                    enableJtagAdaptiveControls();
                }
                host.configParametersChanged();
            }
        };
        // One listener serves all three speed radios and tells them apart by the widget that sent
        // the event.
        autoRadio.addSelectionListener(jtagSpeedListener);
        fixedRadio.addSelectionListener(jtagSpeedListener);
        adaptiveRadio.addSelectionListener(jtagSpeedListener);

        // Ensure default is available
        autoSpinner.setSelection(DEFAULT_SPEED);
        fixedSpinner.setSelection(DEFAULT_SPEED);

        // Listeners for spinners
        fixedSpinner.addModifyListener(modifyListener);
        autoSpinner.addModifyListener(modifyListener);

    }

    /**
     * --jlink_speed holds "auto", "adaptive" or a fixed number such as "4000", and a missing value
     * counts as auto. --jlink_initial_speed matters only for auto; when it is absent the spinner
     * keeps DEFAULT_SPEED. A fixed value that is not an integer makes parseInt throw.
     */
    private void initJtagSpeedGroup(final CSpyConfiguration cfg) {
        String jlinkOptValue = cfg.getOption("--jlink_speed"); //$NON-NLS-1$
        if (jlinkOptValue == null) {
            jlinkOptValue = "auto"; //$NON-NLS-1$
        }
        if (jlinkOptValue.equals("auto")) { //$NON-NLS-1$
            final String initialSpeed = cfg.getOption("--jlink_initial_speed"); //$NON-NLS-1$
            if (initialSpeed != null) {
                autoSpinner.setSelection(Integer.parseInt(initialSpeed));
            }
            enableJtagAutoControls();
        } else if (jlinkOptValue.equals("adaptive")) { //$NON-NLS-1$
            enableJtagAdaptiveControls();
        } else {
            fixedSpinner.setSelection(Integer.parseInt(jlinkOptValue));
            enableJtagFixedControls();
        }
    }

    /**
     * Each of the three enable methods selects one speed radio, clears the other two and enables
     * only that radio's inputs. This is needed because a programmatic setSelection on an SWT radio
     * does not deselect its siblings.
     */
    private void enableJtagFixedControls() {
        fixedRadio.setSelection(true);
        fixedSpinner.setEnabled(true);
        fixedKhzLabel.setEnabled(true);
        autoRadio.setSelection(false);
        autoSpinner.setEnabled(false);
        autoLabel.setEnabled(false);
        autoKhzLabel.setEnabled(false);
        adaptiveRadio.setSelection(false);
    }

    /**
     * Adaptive speed has no numeric input, so both spinners and their labels are disabled.
     */
    private void enableJtagAdaptiveControls() {
        adaptiveRadio.setSelection(true);
        autoRadio.setSelection(false);
        autoSpinner.setEnabled(false);
        autoLabel.setEnabled(false);
        autoKhzLabel.setEnabled(false);
        fixedRadio.setSelection(false);
        fixedSpinner.setEnabled(false);
        fixedKhzLabel.setEnabled(false);

        // Adaptive can only be used on JTAG
        jtagRadio.setSelection(true);
        swdRadio.setSelection(false);
    }

    private void enableJtagAutoControls() {
        autoRadio.setSelection(true);
        autoLabel.setEnabled(true);
        autoSpinner.setEnabled(true);
        autoKhzLabel.setEnabled(true);
        fixedRadio.setSelection(false);
        fixedSpinner.setEnabled(false);
        fixedKhzLabel.setEnabled(false);
        adaptiveRadio.setSelection(false);
    }

    /**
     * Returns the strategy corresponding to the currently selected item in the combo list.
     *
     * @param itemIndex The index of the element in the combo list.
     * @return The <code>ResetStrategies</code> element of the selected item.
     */
    public ResetStrategies comboItemToTag(final int itemIndex) {
        // Relies on enabledResetStrategies being built in step with resetCombo's items. An index
        // of -1 (no selection) or any index past the end of the list is rejected.
        if (itemIndex < 0 || itemIndex >= enabledResetStrategies.size()) {
            throw new IllegalArgumentException("Invalid reset strategy element: "
                    //$NON-NLS-1$
                    + itemIndex + ", " + resetCombo.getItem(itemIndex));
        }
        return enabledResetStrategies.get(itemIndex);
    }

    /**
     * Check whether a particular reset strategy is enabled, i.e. if it makes sense to show in the UI for the chosen
     * device. Calling this method before the reset group has been initialized is a programmer error, so an exception
     * is raised.
     */
    public boolean isResetStrategyEnabled(final ResetStrategies strategy) {
        // An empty list means initResetGroup has not yet filled the combo. Once it has, the list
        // holds at least five strategies.
        if (enabledResetStrategies.isEmpty()) {
            throw new IllegalStateException("initResetGroup() has not been called.");
        }
        return enabledResetStrategies.contains(strategy);
    }

    /**
     * Returns the map held in the field, not a copy, so changes to it affect the panel. The result
     * is null before createControl has built the exception group.
     */
    public Map<String, Button> getArmExceptionButtons() {
        return armExceptionButtons;
    }

    public Map<String, Button> getCortexExceptionButtons() {
        return cortexExceptionButtons;
    }

    private void createScanChainGroup(final Composite parent, final ICSpyDebuggerConfigurationUIHost host) {
        final Group scanChainGroup = new Group(parent, SWT.NONE);
        final GridData gd_scanChainGroup = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        gd_scanChainGroup.widthHint = 276;
        scanChainGroup.setLayoutData(gd_scanChainGroup);
        final GridData fill = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
        fill.horizontalAlignment = SWT.FILL;
        scanChainGroup.setText(MessagesJLink.ArmJLinkConfiguration_ScanChain_GroupName);
        scanChainGroup.setLayout(null);

        scanChainButton = new Button(scanChainGroup, SWT.CHECK);
        scanChainButton.setBounds(8, 20, 219, 16);
        scanChainButton.setText(MessagesJLink.ArmJLinkConfiguration_ScanChain_ScanChainButtonName);
        final SelectionListener scanChainButtonListener = new SelectionListener() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                enableTAPControls(scanChainButton.getSelection());
                host.configParametersChanged();
            }

            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {}
        };
        scanChainButton.addSelectionListener(scanChainButtonListener);

        tapLabel = new Label(scanChainGroup, SWT.NONE);
        tapLabel.setBounds(67, 42, 70, 15);
        tapLabel.setText(MessagesJLink.ArmJLinkConfiguration_ScanChain_TapNumberTextName);

        tapText = new Text(scanChainGroup, SWT.SINGLE | SWT.LEFT | SWT.BORDER);
        tapText.setBounds(143, 41, 111, 21);
        tapText.setText("0"); //$NON-NLS-1$

        nonArmButton = new Button(scanChainGroup, SWT.CHECK);
        nonArmButton.setBounds(8, 67, 223, 16);
        nonArmButton.setText(MessagesJLink.ArmJLinkConfiguration_ScanChain_NonArmDevicesButtonName);
        final SelectionListener nonArmButtonListener = new SelectionListener() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                enableNonARMControls(nonArmButton.getSelection());
                host.configParametersChanged();
            }

            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {}
        };
        nonArmButton.addSelectionListener(nonArmButtonListener);

        bitsLabel = new Label(scanChainGroup, SWT.NONE);
        bitsLabel.setBounds(53, 89, 84, 15);
        bitsLabel.setText(MessagesJLink.ArmJLinkConfiguration_ScanChain_PreceedingBitsTextName);

        bitsText = new Text(scanChainGroup, SWT.SINGLE | SWT.LEFT | SWT.BORDER);
        bitsText.setBounds(143, 88, 111, 21);
        bitsText.setText("0"); //$NON-NLS-1$
        // The group starts with the TAP and non-ARM rows disabled and the non-ARM box cleared;
        // they are enabled when the scan-chain box is ticked.
        enableTAPControls(false);
    }

    /**
     * Turning the scan chain off also clears the non-ARM box and disables its bits field, so a
     * later re-enable starts with non-ARM off. Turning it on leaves the bits field to its own
     * checkbox.
     */
    private void enableTAPControls(final boolean enabled) {
        tapLabel.setEnabled(enabled);
        tapText.setEnabled(enabled);
        nonArmButton.setEnabled(enabled);
        if (!enabled) {
            nonArmButton.setSelection(false);
            enableNonARMControls(false);
        }
    }

    private void enableNonARMControls(final boolean enabled) {
        bitsLabel.setEnabled(enabled);
        bitsText.setEnabled(enabled);
    }

    private void initScanChainGroup(final CSpyConfiguration cfg) {
        // The scan-chain box is ticked only when the device-select option exists and JTAG is
        // selected, so this must run after initInterfaceGroup. The IR-length option is restored
        // separately: its presence alone ticks the non-ARM box and enables the bits field.
        final String tapOptValue = cfg.getOption(JLINK_DEVICE_SELECT_OPT);
        final boolean selected = (tapOptValue != null) && jtagRadio.getSelection();
        scanChainButton.setSelection(selected);
        if (selected) {
            tapText.setText(tapOptValue);
        }
        enableTAPControls(selected);
        final String nonArmOptValue = cfg.getOption(JLINK_IR_LENGTH_OPT);
        final boolean nonArmEnabled = (nonArmOptValue != null);
        enableNonARMControls(nonArmEnabled);
        if (nonArmEnabled) {
            nonArmButton.setSelection(true);
            bitsText.setText(nonArmOptValue);
        }
    }

    private void createResetGroup(final Composite parent, final ICSpyDebuggerConfigurationUIHost host) {
        RowLayout rowLayout = new RowLayout();
        resetGroup = new Group(parent, SWT.NONE);
        resetGroup.setLayout(rowLayout);
        resetGroup.setText(MessagesJLink.ArmJLinkConfiguration_Reset_GroupName);
        resetGroup.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 2, 1));
        // Items are added later by initResetGroup. The text field next to the combo holds the
        // delay and is enabled only for the halt-after-delay strategy.
        resetCombo = new Combo(resetGroup, SWT.DROP_DOWN);
        resetCombo.setLayoutData(new RowData(160, SWT.DEFAULT));
        resetText = new Text(resetGroup, SWT.SINGLE | SWT.BORDER | SWT.CENTER);
        resetText.setLayoutData(new RowData(30, SWT.DEFAULT));
        resetText.setText("1000"); //$NON-NLS-1$
        final SelectionListener selListener = new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {}

            @Override
            public void widgetSelected(final SelectionEvent e) {
                // A new strategy choice first re-evaluates whether the delay field can be edited,
                // then tells the host.
                updateResetTextField();
                host.configParametersChanged();
            }
        };
        resetCombo.addSelectionListener(selListener);
        resetText.addModifyListener(modifyListener);
    }

    private void updateResetTextField() {
        // Needs a valid combo selection: comboItemToTag throws IllegalArgumentException for -1. It
        // is therefore called only after initResetGroup has selected an item, or from the combo's
        // own selection event.
        ResetStrategies strategy = comboItemToTag(resetCombo.getSelectionIndex());
        switch (strategy) {
            case kResetHwDelay:
                resetText.setEnabled(true);
                break;
            default:
                resetText.setEnabled(false);
                break;
        }
    }

    /**
     * Without a launch, or without a resolvable core below, the combo and the strategy list keep
     * whatever they held before, which is nothing on first use.
     */
    private void initResetGroup(CSpyConfiguration cfg, ILaunchConfiguration launch, DeviceInfo device) {
        if (launch == null) {
            return;
        }
        // The chip name from the CHIP section's name entry decides the chip-specific entries below
        // by its prefix or contents.
        String chipname = getI79FileContents().getProperty("CHIP", "name"); //$NON-NLS-1$ //$NON-NLS-2$

        // The list of allowed reset strategies depends on the CPU core
        String coreName = getSelectedCoreInProject(launch);
        if (coreName == null) {
            return;
        }
        boolean isCortexM = ArmSdkProvider.isCortexMCoreName(coreName);
        boolean isADI = chipname.startsWith("AD");
        boolean isLPC1200 = chipname.startsWith("LPC12");
        boolean isS3FN60D = chipname.startsWith("S3FN60D");
        resetCombo.removeAll();
        enabledResetStrategies.clear();

        // Now, time to enable valid strategies. Order is important.
        String optValue = cfg.getOption(JLINK_RESET_STRATEGY_OPT);
        // The saved value is decoded before the list is rebuilt. For example, "0,0" gives
        // kResetHwCtxMNormal on a Cortex-M core and kResetHwDelay otherwise, and a missing value
        // gives kResetSw. A null result matches no entry, so the first item ends up selected.
        ResetStrategies selected = ResetStrategies.optionValueToTag(optValue, isCortexM);
        if (selected == ResetStrategies.kResetHwDelay)
            resetText.setText(optValue.split(",")[0]); // The saved delay, which performApply() writes back
        boolean restored = false;
        // Each call appends the strategy when its condition holds, and selects it if it is the
        // decoded one. Combo order follows these calls, not enum order. A non-Cortex-M chip always
        // gets the five generic entries, plus extra ones when its name starts with AD, contains
        // SAM7 or contains LPC.
        restored |= enableResetListChoice(ResetStrategies.kResetHwDelay, !isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwBrkpt, !isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwHalt0, !isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwDBGRQ, !isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetSw, !isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetSwADI, !isCortexM && isADI, selected);

        // J-Link erroneously has a separate section for ADI projects based on Cortex-M3. This
        // shall be treated just as a regular Cortex-M3 project for everything but HaltAfterBoot.
        boolean isADCtxM3 = isADI && coreName.startsWith("Cortex-M3");
        boolean isFreescaleKinetis = chipname.startsWith("K") && coreName.startsWith("Cortex-M4");

        restored |= enableResetListChoice(ResetStrategies.kResetHwSAM7, !isCortexM && chipname.contains("SAM7"),
                                          selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwLPC, !isCortexM && chipname.contains("LPC"),
                                          selected);
        // A Cortex-M core always gets six generic entries and exactly one of the two
        // halt-after-boot variants, seven in all, before any chip-specific entries.
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMNormal, isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMCore, isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMCoreAndPeriph, isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMResetPin, isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMConnDuringReset, isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMHaltAfterBoot, isCortexM && !isADCtxM3, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMADIHaltAfterBoot, isADCtxM3, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMHaltBeforeBoot, isCortexM, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMFSKinetis, isFreescaleKinetis, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxLPC1200, isLPC1200, selected);
        restored |= enableResetListChoice(ResetStrategies.kResetHwCtxMS3FN60D, isS3FN60D, selected);

        // In case we did not find a strategy, select the first in the list
        if (!restored) {
            resetCombo.select(0);
        }
        // Also ensure that the delay value text field is disabled appropriately.
        updateResetTextField();
    }

    private void createDefaultBreakpointTypeGroup(final Composite parent, final ICSpyDebuggerConfigurationUIHost host) {
        // Sets the breakpoints tab's two-column grid here, so this must be the first group created
        // in that tab.
        breakpointsTabComposite.setLayout(new GridLayout(2, false));
        RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
        Group defaultBpTypeGroup = new Group(parent, SWT.NONE);
        defaultBpTypeGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));

        defaultBpTypeGroup.setLayout(rowLayout);
        defaultBpTypeGroup.setText("Default breakpoint type"); //$NON-NLS-1$
        bpAutoRadio = new Button(defaultBpTypeGroup, SWT.RADIO);
        bpAutoRadio.setText("Auto"); //$NON-NLS-1$
        bpHwRadio = new Button(defaultBpTypeGroup, SWT.RADIO);
        bpHwRadio.setText("Hardware"); //$NON-NLS-1$
        bpSwRadio = new Button(defaultBpTypeGroup, SWT.RADIO);
        bpSwRadio.setText("Software"); //$NON-NLS-1$
    }

    private void initDefaultBreakpointTypeGroup(final CSpyConfiguration cfg, ILaunchConfiguration launch) {
        String coreName = getSelectedCoreInProject(launch);
        boolean isCortexMChosen = ArmSdkProvider.isCortexMCoreName(coreName);
        // On Cortex-M the choice is forced to Auto and all three radios are disabled. performApply
        // then removes the option, because neither Hardware nor Software is selected.
        if (isCortexMChosen) {
            // This option is not available for Cortex-M targets.
            bpAutoRadio.setSelection(true);
            bpHwRadio.setSelection(false);
            bpSwRadio.setSelection(false);
        } else {
            String defaultBreakpointTypeValue = cfg.getOption(JLINK_DEFAULT_BREAKPOINT_OPT);
            // Any value other than "1" or "2", including null, ticks Auto; for example, "2" ticks
            // only Software.
            bpHwRadio.setSelection("1".equals(defaultBreakpointTypeValue));
            bpSwRadio.setSelection("2".equals(defaultBreakpointTypeValue));
            bpAutoRadio.setSelection(!"1".equals(defaultBreakpointTypeValue)
                    && !"2".equals(defaultBreakpointTypeValue));
        }
        bpAutoRadio.setEnabled(isCortexMChosen == false);
        bpHwRadio.setEnabled(isCortexMChosen == false);
        bpSwRadio.setEnabled(isCortexMChosen == false);
    }

    private void createRestoreBpGroup(final Composite parent, final ICSpyDebuggerConfigurationUIHost host) {
        GridLayout restoreBpLayout = new GridLayout(1, false);
        restoreBpLayout.verticalSpacing = 12;

        Group restoreBpGroup = new Group(parent, SWT.NONE);
        restoreBpGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));

        restoreBpGroup.setLayout(restoreBpLayout);
        restoreBpGroup.setText(""); //$NON-NLS-1$
        restoreCheck = new Button(restoreBpGroup, SWT.CHECK);
        restoreCheck.setText("Restore software breakpoints at"); //$NON-NLS-1$
        restoreCheck.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        restoreText = new Text(restoreBpGroup, SWT.SINGLE | SWT.BORDER);
        // Set dummy text to be able to calculate a reasonable size for the text
        restoreText.setText(DEFAULT_RESTORE_BP_SYMBOL);
        restoreText.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

        final SelectionListener checkListener = new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {}

            @Override
            public void widgetSelected(final SelectionEvent e) {
                final Button b = (Button) e.widget;
                restoreText.setEnabled(b.getSelection());
                host.configParametersChanged();
            }
        };
        // Unticking only disables the text field. The typed symbol is kept and written again once
        // the box is ticked.
        restoreCheck.addSelectionListener(checkListener);
        restoreText.addModifyListener(modifyListener);
        restoreText.setEnabled(restoreCheck.getSelection());
    }

    private void initRestoreBpGroup(CSpyConfiguration configuration, ILaunchConfiguration launch) {
        final String value = configuration.getOption(JLINK_RESTORE_BP_OPTION);
        // The option's presence alone ticks the box, even when its value is empty. The text field
        // then shows DEFAULT_RESTORE_BP_SYMBOL, which performApply would write back as the value.
        restoreCheck.setSelection(value != null);
        restoreText.setEnabled(value != null);
        if ((value == null) || value.isEmpty()) {
            // Ensure a proper name is shown as the default value.
            restoreText.setText(DEFAULT_RESTORE_BP_SYMBOL);
        } else {
            restoreText.setText(value);
        }
    }

    private void createExceptionGroup(final Composite parent, final ICSpyDebuggerConfigurationUIHost host) {
        GridLayout exceptionLayout = new GridLayout(2, false);

        Group exceptionGroup = new Group(parent, SWT.NONE);
        exceptionGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));

        exceptionGroup.setLayout(exceptionLayout);
        exceptionGroup.setText("Catch exceptions"); //$NON-NLS-1$

        // The TreeMap orders keys by label, but that order is used only for lookup. On screen, the
        // buttons appear in the order they are added below.
        armExceptionButtons = new TreeMap<String, Button>();

        GridData armGroupData = new GridData(SWT.FILL, SWT.TOP, true, false);
        armGroupData.horizontalSpan = 1;
        Group armGroup = new Group(exceptionGroup, SWT.NONE);
        GridLayout armLayout = new GridLayout(2, false);
        armGroup.setLayout(armLayout);
        armGroup.setText(""); //$NON-NLS-1$
        armGroup.setLayoutData(armGroupData);

        // One shared listener serves every exception checkbox and only notifies the host. The
        // bitmask is computed later, in applyExceptionGroup.
        SelectionListener l = new SelectionListener() {
            @Override
            public void widgetDefaultSelected(final SelectionEvent e) {}

            @Override
            public void widgetSelected(final SelectionEvent e) {
                host.configParametersChanged();
            }
        };
        // Buttons fill each two-column grid row by row in the order added, so the ARM side shows
        // Reset/Prefetch, Undef/IRQ, SWI/FIQ, then Data.
        addExceptionButton(armExceptionButtons, armGroup, EXC_LABEL_RESET, l);
        addExceptionButton(armExceptionButtons, armGroup, EXC_LABEL_PREFETCH, l);

        addExceptionButton(armExceptionButtons, armGroup, EXC_LABEL_UNDEF, l);
        addExceptionButton(armExceptionButtons, armGroup, EXC_LABEL_IRQ, l);

        addExceptionButton(armExceptionButtons, armGroup, EXC_LABEL_SWI, l);
        addExceptionButton(armExceptionButtons, armGroup, EXC_LABEL_FIQ, l);

        addExceptionButton(armExceptionButtons, armGroup, EXC_LABEL_DATA, l);
        // Fills the eighth cell, so the ARM grid has four complete rows like the Cortex-M grid.
        new Label(armGroup, SWT.NONE);

        cortexExceptionButtons = new TreeMap<String, Button>();

        GridData cortexGroupData = new GridData(SWT.FILL, SWT.TOP, true, false);
        cortexGroupData.horizontalSpan = 1;
        Group cortexGroup = new Group(exceptionGroup, SWT.NONE);
        GridLayout cortexLayout = new GridLayout(2, false);
        cortexGroup.setLayout(cortexLayout);
        cortexGroup.setText(""); //$NON-NLS-1$
        cortexGroup.setLayoutData(cortexGroupData);

        // The eight Cortex-M boxes fill four rows: CORERESET/STATERR, MMERR/BUSERR,
        // NOCPERR/INTERR, CHRERR/HARDERR.
        addExceptionButton(cortexExceptionButtons, cortexGroup, EXC_LABEL_CORERESET, l);
        addExceptionButton(cortexExceptionButtons, cortexGroup, EXC_LABEL_STATERR, l);

        addExceptionButton(cortexExceptionButtons, cortexGroup, EXC_LABEL_MMERR, l);
        addExceptionButton(cortexExceptionButtons, cortexGroup, EXC_LABEL_BUSERR, l);

        addExceptionButton(cortexExceptionButtons, cortexGroup, EXC_LABEL_NOCPERR, l);
        addExceptionButton(cortexExceptionButtons, cortexGroup, EXC_LABEL_INTERR, l);

        addExceptionButton(cortexExceptionButtons, cortexGroup, EXC_LABEL_CHRERR, l);
        addExceptionButton(cortexExceptionButtons, cortexGroup, EXC_LABEL_HARDERR, l);
    }

    /**
     * Creates a checkbox in the given group, labels it, attaches the listener and registers it
     * under its label. A second button with the same label would replace the earlier entry in the
     * map.
     */
    private void addExceptionButton(Map<String, Button> buttons,
                                    Group armGroup,
                                    String label,
                                    SelectionListener listener) {
        Button b = new Button(armGroup, SWT.CHECK);
        b.setText(label);
        b.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        b.addSelectionListener(listener);
        buttons.put(label, b);
    }

    private Button getExceptionButton(Map<String, Button> buttons, String label) {
        // Returns null for a label that was never registered, so the labels used in init and apply
        // must match those added in createExceptionGroup.
        return (buttons.get(label));
    }

    /**
     * Returns the core name from the launch, or null after logging when it cannot be determined.
     * initResetGroup returns early on null, and isARMExceptionCore gives false for it.
     */
    private String getSelectedCoreInProject(ILaunchConfiguration launch) {
        try {
            return ArmDebuggerSdkProvider.getCpuCoreFromLaunch(launch);
        } catch (CoreException e) {
            LogUtils.logError("com.sellazo.cdt.arm.debugger.jlink",
                              MessagesJLink.ArmJLinkConfiguration_CannotDetermineCPU_ErrorText,
                              e);
        }
        return null;
    }

    /**
     * Adds the strategy's display name and the strategy itself together, keeping combo index i and
     * list index i in step. Returns true only when the added strategy is the decoded one, which
     * then becomes the selected item.
     */
    private boolean enableResetListChoice(ResetStrategies strategy, boolean condition, ResetStrategies selected) {
        if (condition) {
            resetCombo.add(strategy.getName());
            enabledResetStrategies.add(strategy);
            if (selected == strategy) {
                resetCombo.select(resetCombo.getItemCount() - 1);
                return true;
            }
        }
        return false;
    }

    private void createClockSetupGroup(final Composite parent, final ICSpyDebuggerConfigurationUIHost host) {
        final Group clockSetupGroup = new Group(parent, SWT.NONE);
        clockSetupGroup.setLayout(null);
        final GridData fill = new GridData(SWT.BEGINNING, SWT.FILL, true, false);
        fill.horizontalAlignment = SWT.FILL;
        clockSetupGroup.setLayoutData(fill);
        clockSetupGroup.setText(MessagesJLink.ArmJLinkConfiguration_ClockSetupGroup_Name);

        cpuClockLabel = new Label(clockSetupGroup, SWT.NONE);
        cpuClockLabel.setBounds(10, 23, 57, 15);
        cpuClockLabel.setText(MessagesJLink.ArmJLinkConfiguration_cpuClockLabel_text);

        cpuClockSpinner = new Spinner(clockSetupGroup, SWT.BORDER);
        cpuClockSpinner.setBounds(73, 20, 116, 22);
        // With 3 decimal digits, a step of 1000 selection units changes the shown MHz value by
        // 1.000, and a page step by 10.000.
        cpuClockSpinner.setIncrement(1000);
        cpuClockSpinner.setPageIncrement(10000);
        cpuClockSpinner.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                host.configParametersChanged();
            }
        });
        // This maximum is replaced by initClockSetupGroup, which sets both bounds from
        // digitsConstant.
        cpuClockSpinner.setMaximum(10000000);
        cpuClockSpinner.setDigits(3);

        MHzLabel = new Label(clockSetupGroup, SWT.NONE);
        MHzLabel.setBounds(195, 23, 25, 15);
        MHzLabel.setText(MessagesJLink.ArmJLinkConfiguration_MHzLabel_text);

        swoClockLabel = new Label(clockSetupGroup, SWT.NONE);
        swoClockLabel.setBounds(10, 52, 67, 15);
        swoClockLabel.setText(MessagesJLink.ArmJLinkConfiguration_swoClockGroup_text);

        swoAutodetectButton = new Button(clockSetupGroup, SWT.CHECK);
        swoAutodetectButton.setBounds(83, 48, 114, 22);
        swoAutodetectButton.setText(MessagesJLink.ArmJLinkConfiguration_swoAutodetectButton_text);

        swoWantedSpeedSpinner = new Spinner(clockSetupGroup, SWT.BORDER);
        swoWantedSpeedSpinner.setBounds(73, 73, 116, 22);
        swoWantedSpeedSpinner.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                host.configParametersChanged();
            }
        });
        swoWantedSpeedSpinner.setDigits(3);
        // With 3 decimal digits, a step of 1000 changes the shown kHz value by 1.000.
        swoWantedSpeedSpinner.setIncrement(1000);
        swoWantedSpeedSpinner.setPageIncrement(10000);
        GridData gd_swoWantedSpeedSpinner = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        gd_swoWantedSpeedSpinner.widthHint = 77;
        swoWantedSpeedSpinner.setLayoutData(gd_swoWantedSpeedSpinner);

        swoAutodetectButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Autodetect disables manual entry of the SWO speed. The spinner value is still
                // saved by performApply.
                swoWantedSpeedSpinner.setEnabled(swoAutodetectButton.getSelection() == false);
                host.configParametersChanged();
            }
        });

        Label kHzLabel = new Label(clockSetupGroup, SWT.NONE);
        kHzLabel.setBounds(201, 82, 25, 15);
        kHzLabel.setText(MessagesJLink.ArmJLinkConfiguration_kHzLabel_text);

        // Factor between a spinner's integer selection and the value it shows, given the
        // number of decimal digits in the spinners.
        long digitsInSpinners = cpuClockSpinner.getDigits();
        // With 3 digits the loop gives 1 × 10 × 10 × 10 = 1000. performApply divides 1000000 and
        // 1000 by this factor using integer division, so it must stay a divisor of 1000.
        digitsConstant = 1;
        for (int i = 0; i < digitsInSpinners; ++i) {
            digitsConstant *= 10;
        }

    }

    /*
     * We define a simpler class here to contain the 3 different SWO settings we need to store in the string option
     * it has more intuitive methods for checking the existence of values.
     */
    private static class SWOSettings {

        /**
         * CPU clock in Hz, the SWO autodetect flag and the wanted SWO speed in Hz, written in that
         * order as "clock,flag,speed".
         */
        long clockSpeed;
        boolean autodetect;
        long swoSpeed;

        SWOSettings() {
            clockSpeed = DEFAULT_CLOCK_SPEED;
            autodetect = DEFAULT_SWO_AUTODETECT_ENABLED;
            swoSpeed = DEFAULT_SWO_SPEED;
        }

        @Override
        public String toString() {
            // The numbers are passed as strings because MessageFormat formats Number arguments
            // with locale grouping, which would put separators such as commas inside the
            // comma-separated fields. The defaults produce "72000000,0,2000000".
            return MessageFormat.format("{0},{1},{2}",
                                        Long.toString(clockSpeed),
                                        autodetect ? "1" : "0",
                                        Long.toString(swoSpeed));
        }

    }

    private void initClockSetupGroup(final CSpyConfiguration cfg) {

        // The older option name is read only if the new one is missing, and it is then removed
        // from cfg, so the next performApply leaves only --drv_swo_clock_setup.
        String jlinkSWOValue = cfg.getOption("--drv_swo_clock_setup");
        if (jlinkSWOValue == null) {
            // For backwards compatibility
            jlinkSWOValue = cfg.getOption("--jlink_swo_clock_setup");
            if (jlinkSWOValue != null) {
                cfg.removeOption("--jlink_swo_clock_setup");
            }
        }
        SWOSettings swoSettings = new SWOSettings();
        if (jlinkSWOValue != null) {
            try {
                String[] split = jlinkSWOValue.split(",");
                // A value without exactly three fields is ignored silently and the defaults
                // remain. Any non-zero middle field turns autodetect on.
                if (split.length == 3) {
                    swoSettings.clockSpeed = Long.parseLong(split[0]);
                    int autodetectValue = Integer.parseInt(split[1]);
                    swoSettings.autodetect = (autodetectValue != 0);
                    swoSettings.swoSpeed = Long.parseLong(split[2]);
                }
            } catch (NumberFormatException e) {
                // Thrown if a value cannot be parsed.
                LogUtils.logError("com.sellazo.cdt.arm.debugger.jlink",
                                  MessageFormat.format("The value of the --drv_swo_clock_setup option is corrupt (''{0}''). Using default values.",
                                                       jlinkSWOValue));
                // Make sure values are back to default
                swoSettings = new SWOSettings();
            }
        }

        // Bounds: 0.001 × 1000 = 1, shown as 0.001 MHz, and 10000.0 × 1000 = 10000000, shown as
        // 10000.000 MHz.
        cpuClockSpinner.setMinimum((int) (0.001 * digitsConstant));// minimum value equals 1kHz
        // maximum value equals 10GHz not for comparing against but for not having to think about rounding
        cpuClockSpinner.setMaximum((int) (10000.0 * digitsConstant));
        // selection index equals speed in Hz -> MHz
        double speedInMHz = (double) swoSettings.clockSpeed / 1000000.0;
        // Example: 72000000 Hz gives 72.0 MHz, which gives selection 72000, shown as 72.000.
        // performApply multiplies back by 1000000 / 1000 = 1000 to get 72000000 again.
        int spinnerValue = (int) (speedInMHz * (double) digitsConstant);
        cpuClockSpinner.setSelection(spinnerValue);

        swoAutodetectButton.setSelection(swoSettings.autodetect);
        // 500000 × 1000 = 500000000, shown as 500000.000 kHz, and the minimum 1000 is shown as
        // 1.000 kHz. The default 2000000 Hz becomes 2000 kHz, which is selection 2000000.
        swoWantedSpeedSpinner.setMaximum((int) (500000 * digitsConstant));// maximum equals 500MHz
        swoWantedSpeedSpinner.setMinimum(1000);// minimum value equals 1kHz.
        // selection index equals speed in Hz -> kHz
        swoWantedSpeedSpinner.setSelection((int) ((double) swoSettings.swoSpeed / 1000.0 * digitsConstant));

        // The autodetect rule is applied again here because a programmatic setSelection does not
        // fire the checkbox's selection listener.
        swoWantedSpeedSpinner.setEnabled(swoAutodetectButton.getSelection() == false);
    }

    /**
     * Writes widget state back into cfg, section by section. Each option is set when its control
     * is selected (and, where checked, enabled) and is removed otherwise, so an option turned off
     * in the panel does not survive in cfg.
     */
    @Override
    public void performApply(final CSpyConfiguration cfg, ILaunchConfiguration launch) {
        String value;
        // Communication: drv_communication
        if (usbRadio.getSelection()) {
            // For example, combo index 2 gives "USB2". TCP/IP gives "TCPIP:" followed by the text
            // exactly as typed.
            value = USB_PREFIX + usbCombo.getSelectionIndex();
            cfg.setOption("--drv_communication", value, true); //$NON-NLS-1$
        } else if (tcpRadio.getSelection()) {
            value = TCPIP_PREFIX + tcpText.getText();
            cfg.setOption("--drv_communication", value, true); //$NON-NLS-1$
        }
        // Interface: jlink_interface
        if (swdRadio.getSelection()) {
            cfg.setOption("--jlink_interface", "SWD", true);
        } else if (jtagRadio.getSelection()) {
            cfg.setOption("--jlink_interface", "JTAG", true);
        }
        // JTAG Speed: jlink_initial_speed
        if (autoRadio.getSelection()) {
            value = "auto"; //$NON-NLS-1$
            cfg.setOption("--jlink_speed", value, true); //$NON-NLS-1$
            cfg.setOption("--jlink_initial_speed", autoSpinner.getText(), true); //$NON-NLS-1$
        } else if (fixedRadio.getSelection()) {
            value = fixedSpinner.getText();
            cfg.setOption("--jlink_speed", value, true); //$NON-NLS-1$
            cfg.removeOption("--jlink_initial_speed"); //$NON-NLS-1$
        } else if (adaptiveRadio.getSelection()) {
            value = "adaptive"; //$NON-NLS-1$
            cfg.setOption("--jlink_speed", value, true); //$NON-NLS-1$
            cfg.removeOption("--jlink_initial_speed"); //$NON-NLS-1$
        }

        SWOSettings swoSettings = new SWOSettings();
        swoSettings.autodetect = swoAutodetectButton.getSelection();
        // Converting selections to Hz: 72000 × (1000000 / 1000) = 72000000 for the CPU clock, and
        // 2000000 × (1000 / 1000) = 2000000 for SWO.
        swoSettings.clockSpeed = cpuClockSpinner.getSelection() * (1000000 / digitsConstant);
        swoSettings.swoSpeed = swoWantedSpeedSpinner.getSelection() * (1000 / digitsConstant);
        cfg.setOption("--drv_swo_clock_setup", swoSettings.toString(), true);

        // Reset strategy
        final int selectionIndex = resetCombo.getSelectionIndex();
        // With no item selected, nothing after this point is written: the reset, scan-chain,
        // IR-length, breakpoint type, restore and exception options all keep their current values
        // in cfg.
        if (selectionIndex == -1) {
            return;
        }
        ResetStrategies tag = comboItemToTag(selectionIndex);
        // kResetSw yields an empty value, which removes the option. The delay strategy with text
        // "500" gives "500,0", and kResetHwCtxMCore gives "0,1".
        String resetStrategyOptValue = getResetStrategyOptValue(tag);
        if (resetStrategyOptValue.length() > 0) {
            cfg.setOption(JLINK_RESET_STRATEGY_OPT, resetStrategyOptValue, true);
        } else
            cfg.removeOption(JLINK_RESET_STRATEGY_OPT);
        // isEnabled() is checked as well, so a box left ticked while disabled (for example under
        // SWD) writes nothing and the option is removed.
        if (scanChainButton.getSelection() && scanChainButton.isEnabled()) {
            cfg.setOption(JLINK_DEVICE_SELECT_OPT, tapText.getText(), true);
        } else {
            cfg.removeOption(JLINK_DEVICE_SELECT_OPT);
        }
        if (nonArmButton.getSelection() && nonArmButton.isEnabled()) {
            cfg.setOption(JLINK_IR_LENGTH_OPT, bitsText.getText(), true);
        } else {
            cfg.removeOption(JLINK_IR_LENGTH_OPT);
        }

        // Auto, including the forced Auto on Cortex-M, removes the option.
        if (bpHwRadio.getSelection()) {
            cfg.setOption(JLINK_DEFAULT_BREAKPOINT_OPT, "1", true);
        } else if (bpSwRadio.getSelection()) {
            cfg.setOption(JLINK_DEFAULT_BREAKPOINT_OPT, "2", true);
        } else {
            cfg.removeOption(JLINK_DEFAULT_BREAKPOINT_OPT);
        }

        if (restoreCheck.getSelection()) {
            cfg.setOption(JLINK_RESTORE_BP_OPTION, restoreText.getText(), true);
        } else {
            cfg.removeOption(JLINK_RESTORE_BP_OPTION);
        }

        applyExceptionGroup(cfg, launch);

    }

    /**
     * Returns the appropriate configuration value for the value "--jlink_reset_strategy", given the reset strategy
     * selected from the combo list. The returned string can be empty, indicating no value at all should be configured.
     *
     * @return The correct configuration value.
     */
    public String getResetStrategyOptValue(ResetStrategies tag) {
        // Only halt-after-delay takes its delay from resetText, with an empty field counting as
        // "0"; every other strategy gets delay "0". The text is not checked to be numeric.
        String delay = "0"; //$NON-NLS-1$
        if (tag == ResetStrategies.kResetHwDelay) {
            delay = resetText.getText();
            if (delay.isEmpty()) {
                delay = "0"; //$NON-NLS-1$
            }
        }
        return tag.getResetStrategyOptValue(delay);
    }

    /**
     * Works only on cfg and the .i79 contents, never on widgets. A missing or empty
     * JLinkScriptFile entry removes the option, replacing the NOT_INITIALIZED value set by the
     * default constructor.
     */
    static void initJLinkScriptOption(CSpyConfiguration cfg, INIFileContents contents) {
        String scriptFile = contents.getProperty("CHIP", "JLinkScriptFile"); //$NON-NLS-1$ //$NON-NLS-2$
        if (scriptFile == null || scriptFile.length() == 0) {
            cfg.removeOption(JLINK_SCRIPT_FILE_OPT);
        } else {
            cfg.setOption(JLINK_SCRIPT_FILE_OPT, scriptFile, true);
        }
    }

    /**
     * @param i79FileContents The i79FileContents to set
     */
    private void setI79FileContents(INIFileContents i79FileContents) {
        this.i79FileContents = i79FileContents;
    }

    /**
     * @return the i79FileContents
     */
    private INIFileContents getI79FileContents() {
        return i79FileContents;
    }

    /**
     * The different reset strategies which are selectable in the UI.
     */
    public enum ResetStrategies {
        /**
         * Declaration order is significant. getName indexes comboEntries by ordinal(), and
         * optionValueToTag returns the first matching constant, so on a non-Cortex-M core "4"
         * resolves to kResetHwBrkpt before kResetHwCtxMHaltAfterBoot.
         */
        kResetHwDelay, // HardwareResetWithDelay
        kResetHwBrkpt, // HardwareResetWithBreakpoint
        kResetHwHalt0, // HardwareResetHaltingAtAddress0
        kResetHwDBGRQ, // HardwareResetWithDBGRQ
        kResetHwSAM7, // AT91SAM7
        kResetSw, // Software Only
        kResetSwADI, // ADI (resets via ADI & halts at 0x00)
        kResetHwCtxMNormal, // CortexM3_Normal
        kResetHwCtxMCore, // CortexM3_Core
        kResetHwCtxMResetPin, // CortexM3_ResetPin
        kResetHwLPC, // NXP/LPC
        kResetHwCtxMConnDuringReset, // CortexM3_ConnectDuringReset
        kResetHwCtxMHaltAfterBoot, // CortexM3_HaltAfterBoot
        kResetHwCtxMHaltBeforeBoot, // CortecM3_HaltBeforeBoot
        kResetHwCtxMADIHaltAfterBoot, // CortecM3_ADIExternalBoot
        kResetHwCtxMFSKinetis, // Freescale Kinetis
        kResetHwCtxMCoreAndPeriph, // CortexM3_CoreAndPeripherals
        kResetHwCtxLPC1200, // LPC1200
        kResetHwCtxMS3FN60D;// CortecM3_S3FN60D

        /**
         * The strategies which are applicable only to Cortex-M targets.
         */
        private static final List<ResetStrategies> cortexMEntries = Arrays.asList(kResetHwCtxMNormal,
                                                                                 kResetHwCtxMCore,
                                                                                 kResetHwCtxMCoreAndPeriph,
                                                                                 kResetHwCtxMResetPin,
                                                                                 kResetHwCtxMConnDuringReset,
                                                                                 kResetHwCtxMHaltAfterBoot,
                                                                                 kResetHwCtxMADIHaltAfterBoot,
                                                                                 kResetHwCtxMHaltBeforeBoot,
                                                                                 kResetHwCtxMFSKinetis,
                                                                                 kResetHwCtxLPC1200,
                                                                                 kResetHwCtxMS3FN60D);

        /**
         * One display name per constant, in declaration order: nineteen entries for nineteen
         * constants, some sharing the same text. A new constant needs a name at the matching
         * position, or getName returns the wrong text or throws IndexOutOfBoundsException.
         */
        private static final List<String> comboEntries = Arrays.asList(MessagesJLink.ArmJLinkConfiguration_ResetStrategy_HaltAfterDelay_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_HaltUsingBreakpoint_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_HaltAtZero_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_HaltUsingDBGRQ_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_AtmelAT91SAM7_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_Software_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_AnalogDevices_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_Normal_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_Core_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_ResetPin_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_NXPLPC_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_ConnectDuringReset_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_HaltAfterBootloader_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_HaltBeforeBootloader_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_HaltAfterBootloader_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_NormalDisableWatchdog_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_CoreAndPeripherals_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_NormalDisableWatchdog_ComboItem,
                                                                      MessagesJLink.ArmJLinkConfiguration_ResetStrategy_NormalDisableWatchdog_ComboItem);

        /**
         * Mapping from the raw string representation of the reset type option to the enumeration tag of the appropriate
         * entry, or null if no such match was found. If <code>isCortexM</code> is set to true, the option is
         * treated as if it could be interpreted only as a Cortex-M target.
         */
        public static ResetStrategies optionValueToTag(final String optValue, final boolean isCortexM) {
            if (optValue == null || optValue.length() == 0)
                return kResetSw; // Default selected for no value
            // Only the number after the comma is compared; the delay is ignored. "1000,0" gives
            // kResetHwDelay on a non-Cortex-M core, since it precedes kResetHwCtxMNormal, and
            // kResetHwCtxMNormal on Cortex-M, where other constants are skipped. On non-Cortex-M
            // cores the Cortex-M constants stay in play, so "0,10" resolves to
            // kResetHwCtxMS3FN60D.
            final String strategy = optValue.split(",")[1]; //$NON-NLS-1$
            for (final ResetStrategies k : ResetStrategies.values()) {
                // Check for ambiguity, i.e. an index which corresponds to two
                // strategies. In such a case, check also isCortexM, in order to resolve the
                // ambiguity. If we have a Cortex-M target, and the current strategy is not a
                // Cortex-M specific, it cannot match.
                if (isCortexM && !k.isCortexMSpecific())
                    continue;
                if (k.getResetOptValue().equals(strategy))
                    return k;
            }
            return null;
        }

        /**
         * Returns true if this strategy is applicable only to Cortex-M targets.
         */
        public boolean isCortexMSpecific() {
            // Membership in cortexMEntries decides this, so kResetHwCtxLPC1200 and
            // kResetHwCtxMS3FN60D count as Cortex-M specific, and optionValueToTag can match them
            // on Cortex-M cores.
            return cortexMEntries.contains(this);
        }

        @Override
        public String toString() {
            // Debugging text such as "[kResetHwCtxMCore, name, Cortex-M specific:true, option
            // value: <delay>,1]". For kResetSw the option part is empty.
            return MessageFormat.format("[{0}, {1}, Cortex-M specific:{2}, option value: {3}]",
                                        super.toString(),
                                        getName(),
                                        isCortexMSpecific(),
                                        getResetStrategyOptValue("<delay>"));
        }

        /**
         * Returns the name by which this strategy can be identified in the UI.
         */
        public String getName() {
            return comboEntries.get(ordinal());
        }

        /**
         * The same number names different strategies in the two core families, so optionValueToTag
         * needs isCortexM to choose. For example, "8" is kResetHwSAM7 or
         * kResetHwCtxMCoreAndPeriph, and "9" is kResetHwLPC or kResetHwCtxLPC1200. kResetSw has no
         * number at all.
         */
        private String getResetOptValue() {
            String strategy = ""; //$NON-NLS-1$
            switch (this) {
                case kResetHwBrkpt:
                    strategy = "4"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMADIHaltAfterBoot:
                    strategy = "7"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMConnDuringReset:
                    strategy = "3"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMCore:
                    strategy = "1"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMHaltAfterBoot:
                    strategy = "4"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMHaltBeforeBoot:
                    strategy = "5"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMNormal:
                    strategy = "0"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMResetPin:
                    strategy = "2"; //$NON-NLS-1$
                    break;
                case kResetHwDBGRQ:
                    strategy = "5"; //$NON-NLS-1$
                    break;
                case kResetHwDelay:
                    strategy = "0"; //$NON-NLS-1$
                    break;
                case kResetHwHalt0:
                    strategy = "1"; //$NON-NLS-1$
                    break;
                case kResetHwLPC:
                    strategy = "9"; //$NON-NLS-1$
                    break;
                case kResetHwSAM7:
                    strategy = "8"; //$NON-NLS-1$
                    break;
                case kResetSw:
                    strategy = ""; //$NON-NLS-1$
                    break;
                case kResetSwADI:
                    strategy = "2"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMFSKinetis:
                    strategy = "6"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMCoreAndPeriph:
                    strategy = "8"; //$NON-NLS-1$
                    break;
                case kResetHwCtxLPC1200:
                    strategy = "9"; //$NON-NLS-1$
                    break;
                case kResetHwCtxMS3FN60D:
                    strategy = "10"; //$NON-NLS-1$
                    break;
                default:
                    // Reached only by a constant without a case above; every current constant has
                    // one.
                    throw new AssertionError("No reset strategy number defined for: " + this);
            }
            return strategy;
        }

        /**
         * Returns the appropriate configuration value for the value "--jlink_reset_strategy", given the delay to pass
         * as a string. The returned string can be empty, indicating no value at all should be configured.
         *
         * @return The correct configuration value.
         */
        public String getResetStrategyOptValue(String delay) {
            // For example, kResetHwDelay with "250" gives "250,0", and kResetHwCtxMResetPin with
            // "0" gives "0,2". kResetSw gives "" because it has no number, and performApply then
            // removes the option.
            String strategy = getResetOptValue();
            if (strategy.length() == 0)
                return ""; //$NON-NLS-1$
            return delay + "," + strategy; //$NON-NLS-1$
        }

    }

}
