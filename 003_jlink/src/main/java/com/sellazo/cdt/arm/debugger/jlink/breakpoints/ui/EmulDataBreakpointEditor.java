/*
 * Extends the data-log breakpoint editor with optional match data: a checkbox that turns matching
 * on, plus value and mask text fields. The constructor's last flag decides whether those controls
 * exist; when it is off, createControl adds nothing and the match-data getters throw
 * IllegalStateException. initializeFrom first lets the parent load location, access and extended
 * range, then reads the same descriptor string as a data breakpoint descriptor to fill the match
 * fields. applyChanges builds its own data breakpoint descriptor and parses the value and mask
 * text as hex or decimal longs before storing it.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulDataBreakpointDescriptor;
import com.sellazo.cdt.arm.debugger.jlink.internal.MessagesJLink;
import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;

import java.beans.Beans;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EmulDataBreakpointEditor extends EmulDataLogBreakpointEditor {

    /**
     * Shown in the value and mask fields until a descriptor is loaded; parseDataField reads them
     * as 0 and 4294967295.
     */
    private static final String DEFAULT_MATCH_VALUE = "0x00000000";
    private static final String DEFAULT_MATCH_MASK = "0xFFFFFFFF";
    
    private Text textDataValue;
    private Text textDataMask;
    private Button buttonMatchEnabled;

    /**
     * Fixed at construction; every match-data control and getter is guarded by this flag.
     */
    private final boolean matchDataSupported;

    public EmulDataBreakpointEditor(String categoryId, boolean supportsSize,
                                    boolean isStandalone, boolean supportsCondition,
                                    boolean supportsAccess, boolean supportsAction, 
                                    boolean supportsTriggerRange, boolean supportsMatchData) {
        super(categoryId, supportsSize, isStandalone, supportsCondition, supportsAccess, supportsAction, supportsTriggerRange);
        this.matchDataSupported = supportsMatchData;
    }

    @Override
    public Composite createControl(Composite parent) throws CoreException {
        Composite parentControl;
        if (Beans.isDesignTime()) {
            parentControl = new Composite(parent, SWT.NONE);
            parentControl.setLayout(new GridLayout(1, false));
        } else
            parentControl = super.createControl(parent);

        // The group, checkbox and text fields are created only with match data support, so those
        // fields stay null otherwise.
        if (isMatchDataSupported()) {
            Group groupMatchData = new Group(parentControl, SWT.NONE);

            GridData gd_groupMatchData = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
            gd_groupMatchData.widthHint = 430;
            groupMatchData.setLayoutData(gd_groupMatchData);

            groupMatchData.setLayout(new GridLayout(2, false));
            groupMatchData.setText(MessagesJLink.EmulDataBreakpointEditor_MatchData_GroupName);

            this.buttonMatchEnabled = new Button(groupMatchData, SWT.CHECK);
            // Keeps the value and mask fields enabled exactly while the match checkbox is ticked.
            this.buttonMatchEnabled.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    boolean selection = buttonMatchEnabled.getSelection();
                    enableDataMatchControls(selection);
                }
            });
            buttonMatchEnabled.setText(MessagesJLink.EmulDataBreakpointEditor_MatchEnabledButton_Label);
            buttonMatchEnabled.setSelection(false);

            // An empty label fills the second column of the two-column grid so the value label
            // starts a new row.
            new Label(groupMatchData, SWT.NONE);

            Label labelValue;
            labelValue = new Label(groupMatchData, SWT.NONE);
            labelValue.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
            labelValue.setText(MessagesJLink.EmulDataBreakpointEditor_ValueText_Label);

            this.textDataValue = new Text(groupMatchData, SWT.BORDER);
            GridData gd_textDataValue = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
            gd_textDataValue.widthHint = 140;
            textDataValue.setLayoutData(gd_textDataValue);
            textDataValue.setText(DEFAULT_MATCH_VALUE);

            Label labelMask;
            labelMask = new Label(groupMatchData, SWT.NONE);
            labelMask.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
            labelMask.setText(MessagesJLink.EmulDataBreakpointEditor_MaskText_Label);

            this.textDataMask = new Text(groupMatchData, SWT.BORDER);
            GridData gd_textDataMask = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
            gd_textDataMask.widthHint = 140;
            textDataMask.setLayoutData(gd_textDataMask);
            textDataMask.setText(DEFAULT_MATCH_MASK);

            // Disable the action expression only if match data controls are shown.
            if (this.isActionSupported()) {
                getActionExpressionText().setEnabled(false);
            }

            // The checkbox starts unticked, so value and mask begin disabled.
            enableDataMatchControls(buttonMatchEnabled.getSelection());
        }
        return parentControl;
    }

    /**
     * Requires the match text fields that createControl builds with match data support; it only
     * toggles their enabled state and leaves their text alone.
     */
    protected void enableDataMatchControls(boolean selection) {
        textDataValue.setEnabled(selection);
        textDataMask.setEnabled(selection);
    }

    @Override
    public boolean applyChanges(ICBreakpoint breakpoint) throws CoreException {

        // An empty location stores nothing and returns false.
        String ule = getUleFromBreakpoint(breakpoint);
        if (ule.isEmpty())
            return false;

        // Built from scratch rather than through the parent's applyChanges, so enabled state and
        // extended range are set again here alongside the match data.
        EmulDataBreakpointDescriptor descriptor = new EmulDataBreakpointDescriptor(getCategoryId(),
                ule, getAccessType());

        descriptor.setEnabled(breakpoint.isEnabled());

        // store 'use extended range' attribute
        if (isTriggerRangeSupported())
            descriptor.setUseExtendedRange(getButtonExtendRange().getSelection());

        // store match data attributes
        if (isMatchDataSupported()) {
            boolean useMatchData = getButtonMatchEnabled().getSelection();
            descriptor.setUseMatchData(useMatchData);

            // Value and mask are parsed even when matching is off. An unparsable entry throws
            // CoreException before storeDescriptor, leaving the breakpoint unchanged.
            descriptor.setDataValue(parseDataField(getTextDataValue().getText()));
            descriptor.setDataMask(parseDataField(getTextDataMask().getText()));
        }

        storeDescriptor(breakpoint, descriptor);
        return true;
    }

    /**
     * Trims the text, then reads a 0x or 0X prefix as hex and anything else as signed decimal.
     * "0x1F" gives 31, " 42 " gives 42 and "0xFFFFFFFF" gives 4294967295, while "abc" throws
     * CoreException with code 1000 naming the trimmed text.
     */
    protected long parseDataField(String s) throws CoreException {
        // throws CoreException if value is not a number
        s = s.trim();
        try {
            if (s.startsWith("0x") || s.startsWith("0X"))
                return Long.parseLong(s.substring(2), 16);
            else
                return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.ide.common", 1000,
                            "Invalid number: " + s, e));
        }
    }

    @Override
    public void initializeFrom(ICBreakpoint breakpoint) throws CoreException {
        // The parent loads the location, access buttons, greyed condition controls and extended
        // range from the descriptor string; this method then reparses that string as a data
        // breakpoint descriptor.
        super.initializeFrom(breakpoint);

        String descriptorString = getDescriptor(breakpoint);
        try {
            EmulDataBreakpointDescriptor descriptor = new EmulDataBreakpointDescriptor(
                    new DescriptorReader(descriptorString));
            if (this.isAccessSupported()) {
                ICSpyBreakpoint.AccessType access = descriptor.getAccess();
                getBtnRead().setSelection(access == ICSpyBreakpoint.AccessType.Read);
                getBtnWrite().setSelection(access == ICSpyBreakpoint.AccessType.Write);
                getBtnReadWrite().setSelection(access == ICSpyBreakpoint.AccessType.ReadWrite);
            }
            // disable conditional breakpoints GUI controls
            if (this.isActionSupported()) {
                getBtnConditionTrue().setEnabled(false);
                getBtnConditionChanged().setEnabled(false);
                getActionExpressionText().setEnabled(false);
            }

            // Initialize match data controls
            if (isMatchDataSupported()) {
                // Loads the match flag, value and mask; editors without match data skip this
                // because their controls do not exist.
                initMatchDataControls(descriptor.usesMatchData(), descriptor.getDataValue(), descriptor.getDataMask());
            }

        } catch (DescriptorFormatException e) {
            // Any descriptor parse failure surfaces as an error CoreException wrapping the cause.
            throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger.jlink",
                    "Error while initializing breakpoint editor", e));
        }
    }

    /**
     * Ticks or clears the checkbox, syncs the fields' enabled state to it, and writes value and
     * mask as upper-case hex with a 0x prefix: 255 becomes "0xFF" and 4294967295 becomes
     * "0xFFFFFFFF".
     */
    protected void initMatchDataControls(boolean usesMatchData, long dataValue, long dataMask) {
        getButtonMatchEnabled().setSelection(usesMatchData);
        enableDataMatchControls(getButtonMatchEnabled().getSelection());
        String valueTextString = "0x" + Long.toHexString(dataValue).toUpperCase();
        String maskTextString = "0x" + Long.toHexString(dataMask).toUpperCase();
        getTextDataValue().setText(valueTextString);
        getTextDataMask().setText(maskTextString);
    }

    /**
     * Throws IllegalStateException when match data is unsupported; otherwise returns the checkbox,
     * which is null until createControl runs.
     */
    public Button getButtonMatchEnabled() {
        if (this.isMatchDataSupported() == false)
            throw new IllegalStateException("Match data controls are disabled");
        return this.buttonMatchEnabled;
    }

    public Text getTextDataValue() {
        if (this.isMatchDataSupported() == false)
            throw new IllegalStateException("Match data controls are disabled");
        return this.textDataValue;
    }

    public Text getTextDataMask() {
        if (this.isMatchDataSupported() == false)
            throw new IllegalStateException("Match data controls are disabled");
        return this.textDataMask;
    }

    public boolean isMatchDataSupported() {
        return matchDataSupported;
    }

}
