/*
 * Edits a trace breakpoint by adding access-type and link-condition controls to the data
 * breakpoint editor's panel. createControl must run first, because it builds the widgets that
 * initializeFrom and applyChanges use. initializeFrom works out capability flags from the
 * breakpoint's build configuration, parses the stored descriptor string and fills every control.
 * initializeAccessControls then uses those flags to enable or disable controls. applyChanges goes
 * the other way: it builds a fresh descriptor from the current control states and stores it on the
 * breakpoint.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulTraceBreakpointDescriptor;
import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulTraceBreakpointDescriptor.EmulTraceBreakpointAccessType;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.BreakpointUtils;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;

import java.beans.Beans;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class EmulTraceBreakpointEditor extends EmulDataBreakpointEditor {
    private Group groupLinkCondition;

    private Button btnAccessCycle;
    private Button btnAccessWrite;
    private Button btnAccessRead;
    private Button btnAccessOpfetch;
    private Button btnAccessReadwrite;
    private Button btnLinkConditionInverse;
    private Button btnLinkConditionAND;
    private Button btnLinkConditionOR;

    /**
     * Capability flags start false and are set only in initializeFrom. They are read by
     * initializeAccessControls and by the link-condition enabling step, so they decide which
     * controls the user may change.
     */
    private boolean mIsMatchDataSupportedByDriver = false;
    private boolean mIsMatchDataSupportedByCPU = false;
    private boolean mIsLinkConditionSupported = false;
    private boolean mIsAccCyclesSupported = false;

    /**
     * The category id and standalone flag are forwarded; the other options passed to the data
     * breakpoint editor are fixed for every trace breakpoint editor.
     */
    public EmulTraceBreakpointEditor(String categoryId, boolean isStandalone) {
        super(categoryId, true, isStandalone, false, false, false, true, true);
    }

    @Override
    public Composite createControl(Composite parent) throws CoreException {
        Composite parentControl;

        // In a GUI designer a plain one-column composite stands in for the parent's panel, so the
        // added groups can be previewed without building the base editor.
        if (Beans.isDesignTime()) {
            parentControl = new Composite(parent, SWT.NONE);
            parentControl.setLayout(new GridLayout(1, false));
        } else {
            parentControl = super.createControl(parent);
        }

        Group grpAccessType = new Group(parentControl, SWT.NONE);
        GridData gd_grpAccessType = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        // With the null layout below, the five radio buttons sit at y = 20, 42, 64, 86 and 108,
        // each 16 high, so the last ends at 124 and a height of 132 keeps it inside the group.
        gd_grpAccessType.heightHint = 132;
        grpAccessType.setLayoutData(gd_grpAccessType);
        grpAccessType.setText("Access type");
        // No layout manager, so the setBounds calls below fix each button's position and size.
        grpAccessType.setLayout(null);

        btnAccessReadwrite = new Button(grpAccessType, SWT.RADIO);
        btnAccessReadwrite.setBounds(10, 20, 90, 16);
        btnAccessReadwrite.setText("Read/Write");

        btnAccessRead = new Button(grpAccessType, SWT.RADIO);
        btnAccessRead.setBounds(10, 42, 90, 16);
        btnAccessRead.setText("Read");

        btnAccessWrite = new Button(grpAccessType, SWT.RADIO);
        btnAccessWrite.setBounds(10, 64, 90, 16);
        btnAccessWrite.setText("Write");

        btnAccessOpfetch = new Button(grpAccessType, SWT.RADIO);
        btnAccessOpfetch.setBounds(10, 86, 90, 16);
        btnAccessOpfetch.setText("OP-Fetch");

        btnAccessCycle = new Button(grpAccessType, SWT.RADIO);
        btnAccessCycle.setBounds(10, 108, 90, 16);
        btnAccessCycle.setText("Cycle");

        groupLinkCondition = new Group(parentControl, SWT.NONE);
        groupLinkCondition.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        groupLinkCondition.setText("Link condition");
        // Two columns: Inverse and AND fill the first row, then an empty label takes the first
        // cell of the second row so OR lines up under AND.
        groupLinkCondition.setLayout(new GridLayout(2, false));

        btnLinkConditionInverse = new Button(groupLinkCondition, SWT.CHECK);
        btnLinkConditionInverse.setText("Inverse");

        btnLinkConditionAND = new Button(groupLinkCondition, SWT.RADIO);
        btnLinkConditionAND.setText("AND");

        new Label(groupLinkCondition, SWT.NONE);

        btnLinkConditionOR = new Button(groupLinkCondition, SWT.RADIO);
        btnLinkConditionOR.setText("OR");

        // Defaults for a fresh panel; initializeFrom overwrites both groups from the stored
        // descriptor.
        btnAccessReadwrite.setSelection(true);
        btnLinkConditionOR.setSelection(true);

        return parentControl;
    }

    // Initialize trace specific controls from a breakpoint.
    @Override
    public void initializeFrom(ICBreakpoint breakpoint) throws CoreException {

        // Without a build configuration, all four capabilities are assumed to be supported.
        IConfiguration config = BreakpointUtils.getBuildConfigurationFromBreakpoint(breakpoint);
        if (config == null) {
            mIsMatchDataSupportedByDriver = true;
            mIsMatchDataSupportedByCPU = true;
            mIsLinkConditionSupported = true;
            mIsAccCyclesSupported = true;
        } else {
            // Driver support for match data is always assumed. Match data on the CPU needs
            // Cortex-M selected in the General options, or a core name starting with ARM7 or ARM9.
            // Link conditions and cycle access need Cortex-M.
            mIsMatchDataSupportedByDriver = true;

            try {
                String coreName = ArmSdkProvider.getCoreName(config);
                if (ArmSdkProvider.isCortexMChosenOnGeneral(config) || coreName.startsWith("ARM7")
                        || coreName.startsWith("ARM9")) {
                    mIsMatchDataSupportedByCPU = true;
                }
                if (ArmSdkProvider.isCortexMChosenOnGeneral(config)) {
                    mIsLinkConditionSupported = true;
                    mIsAccCyclesSupported = true;
                }
            } catch (BuildException e) {
                // On failure the error is only logged; the flags keep the values they already had
                // and loading the descriptor still goes ahead.
                LogUtils.logError("com.sellazo.cdt.arm.debugger.jlink", "Cannot determine CPU option value", e);
            }
        }

        // The ULE text is filled before the descriptor is parsed, so it is set even if parsing
        // later fails.
        initializeUle(breakpoint);
        String descriptorString = getDescriptor(breakpoint);
        try {
            EmulTraceBreakpointDescriptor descr = new EmulTraceBreakpointDescriptor(new DescriptorReader(descriptorString));

            initializeAccessControls(descr);

            btnLinkConditionInverse.setSelection(descr.isLinkWithNegate());
            btnLinkConditionAND.setSelection(descr.isLinkWithAND());
            // OR is set as the complement of AND, so exactly one of the two radios is selected
            // whatever the descriptor holds.
            btnLinkConditionOR.setSelection(!descr.isLinkWithAND());

            // Enabling follows the CPU capability, but the selections above still show the stored
            // values even when the controls are disabled.
            btnLinkConditionInverse.setEnabled(mIsLinkConditionSupported);
            btnLinkConditionAND.setEnabled(mIsLinkConditionSupported);
            btnLinkConditionOR.setEnabled(mIsLinkConditionSupported);

            initMatchDataControls(descr.isUseMatchData(), descr.getDataValue(), descr.getDataMask());

            getButtonExtendRange().setSelection(descr.isUseExtendedRange());
            initializeSizeControls(descr.getUle());
        } catch (DescriptorFormatException e) {
            // A malformed descriptor string is reported as a CoreException, leaving any controls
            // not reached yet in their previous state.
            throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger.jlink",
                    "Unable to read breakpoint attributes", e));
        }
    }

    /**
     * Clears all five access radios, then selects the one matching the descriptor's access type.
     * An unmatched value leaves none selected, which getSelectedTraceAccessType later reads as
     * Read/Write.
     */
    private void initializeAccessControls(EmulTraceBreakpointDescriptor descr) {
        // Radio buttons set programmatically do not deselect their siblings.
        btnAccessReadwrite.setSelection(false);
        btnAccessRead.setSelection(false);
        btnAccessWrite.setSelection(false);
        btnAccessOpfetch.setSelection(false);
        btnAccessCycle.setSelection(false);
        switch (descr.getAccess()) {
        case kDriverTraceStart_ReadWrite:
            btnAccessReadwrite.setSelection(true);
            break;
        case kDriverTraceStart_Read:
            btnAccessRead.setSelection(true);
            break;
        case kDriverTraceStart_Write:
            btnAccessWrite.setSelection(true);
            break;
        case kDriverTraceStart_Fetch:
            btnAccessOpfetch.setSelection(true);
            break;
        case kDriverTraceStart_Cycles:
            btnAccessCycle.setSelection(true);
            break;
        default:
            break;
        }
        btnAccessCycle.setEnabled(mIsAccCyclesSupported);
        // Data matching is offered only when both the CPU and the driver support it.
        enableDataMatchControls(mIsMatchDataSupportedByCPU && mIsMatchDataSupportedByDriver);
    }

    /**
     * Checks the radios in a fixed order, and the first selected one wins. If none is selected,
     * for example after an unmatched access type, it falls back to Read/Write.
     */
    public EmulTraceBreakpointDescriptor.EmulTraceBreakpointAccessType getSelectedTraceAccessType() {
        if (btnAccessReadwrite.getSelection()) {
            return EmulTraceBreakpointAccessType.kDriverTraceStart_ReadWrite;
        } else if (btnAccessRead.getSelection()) {
            return EmulTraceBreakpointAccessType.kDriverTraceStart_Read;
        } else if (btnAccessWrite.getSelection()) {
            return EmulTraceBreakpointAccessType.kDriverTraceStart_Write;
        } else if (btnAccessOpfetch.getSelection()) {
            return EmulTraceBreakpointAccessType.kDriverTraceStart_Fetch;
        } else if (btnAccessCycle.getSelection()) {
            return EmulTraceBreakpointAccessType.kDriverTraceStart_Cycles;
        } else {
            return EmulTraceBreakpointAccessType.kDriverTraceStart_ReadWrite; // Default
        }

    }

    @Override
    public boolean applyChanges(ICBreakpoint breakpoint) throws CoreException {
        // The ULE comes from the breakpoint, not from the text field, and is copied into the field
        // for display. An empty ULE stores nothing and returns false.
        String ule = getUleFromBreakpoint(breakpoint);
        getTextUle().setText(ule);
        if (ule.isEmpty()) {
            return false;
        }

        EmulTraceBreakpointDescriptor descriptor = new EmulTraceBreakpointDescriptor(getCategoryId(), ule);

        descriptor.setUle(ule);
        descriptor.setAccess(getSelectedTraceAccessType());
        // The link and match settings are stored from the current selections even when those
        // controls are disabled.
        descriptor.setLinkWithNegate(btnLinkConditionInverse.getSelection());
        descriptor.setLinkWithAND(btnLinkConditionAND.getSelection());
        descriptor.setUseMatchData(getButtonMatchEnabled().getSelection());
        // Value and mask text both go through parseDataField before being stored.
        descriptor.setDataValue(parseDataField(getTextDataValue().getText()));
        descriptor.setDataMask(parseDataField(getTextDataMask().getText()));
        descriptor.setUseExtendedRange(getButtonExtendRange().getSelection());

        // Returns true only after the new descriptor has been written to the breakpoint.
        storeDescriptor(breakpoint, descriptor);
        return true;
    }

}
