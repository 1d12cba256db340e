/*
 * Edits data-log breakpoints on top of the inherited data location editor and adds an optional
 * extended trigger range checkbox. createControl builds the controls and preselects read/write
 * access, initializeFrom overwrites them from the breakpoint's stored descriptor, and applyChanges
 * writes a new descriptor with location, access, enabled state and the range flag. Condition and
 * action controls are greyed out on load, and applyChanges stores nothing from them.
 */
package com.sellazo.cdt.arm.debugger.jlink.breakpoints.ui;

import com.sellazo.cdt.arm.debugger.jlink.breakpoints.EmulDataLogBreakpointDescriptor;
import com.sellazo.cdt.arm.debugger.jlink.internal.MessagesJLink;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.editors.DataLocEtcDescriptorEditor;
import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;

import java.beans.Beans;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class EmulDataLogBreakpointEditor extends DataLocEtcDescriptorEditor {

	private Button buttonExtendRange;
	/**
	 * Fixed at construction; when false, no range group is built and getButtonExtendRange throws.
	 */
	private final boolean supportsTriggerRange;
	
	public EmulDataLogBreakpointEditor(String categoryId, boolean supportsSize, 
			boolean isStandalone, boolean supportsCondition, boolean supportsAccess,
			boolean supportsAction, boolean supportsTriggerRange) {
		super(categoryId, supportsSize, isStandalone, supportsCondition, supportsAccess, supportsAction);
		this.supportsTriggerRange = supportsTriggerRange;
	}
	
	@Override
	public Composite createControl(Composite parent) throws CoreException {
		Composite parentControl;
		// In a GUI design tool, a plain one-column composite replaces the inherited controls.
		if (Beans.isDesignTime()) {
			parentControl = new Composite(parent, SWT.NONE);
			parentControl.setLayout(new GridLayout(1, false));		
		} else
			parentControl = super.createControl(parent);
				
		if (isTriggerRangeSupported()) {
			Group groupTriggerRange = new Group(parentControl, SWT.NONE);
			
			GridData gd_groupTriggerRange = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
			gd_groupTriggerRange.widthHint = 430;
			groupTriggerRange.setLayoutData(gd_groupTriggerRange);		
			
			groupTriggerRange.setText(MessagesJLink.DataLogBreakpointEditor_TriggerRange_GroupLabel);
			groupTriggerRange.setLayout(new GridLayout(1, false));
			
			buttonExtendRange = new Button(groupTriggerRange, SWT.CHECK);
			buttonExtendRange.setText(MessagesJLink.DataLogBreakpointEditor_ExtendToRequestedRangeButton_Label);
		}

		// Read/write is the starting access choice for a new breakpoint; initializeFrom replaces
		// it for an existing one.
		if (isAccessSupported())
			selectAccessType(ICSpyBreakpoint.AccessType.ReadWrite);

		return parentControl;
	}
	
	public boolean applyChanges(ICBreakpoint breakpoint) throws CoreException {
	
		String ule = getUleFromBreakpoint(breakpoint);
		// An empty location returns false and stores nothing.
		if (ule.isEmpty())
			return false;

		EmulDataLogBreakpointDescriptor descriptor = new EmulDataLogBreakpointDescriptor(
				getCategoryId(), ule, getAccessType());

		descriptor.setEnabled(breakpoint.isEnabled());

		// store extended range attribute
		if (isTriggerRangeSupported())
			descriptor.setUseExtendedRange(getButtonExtendRange().getSelection());

		storeDescriptor(breakpoint, descriptor);
		return true;
	}

	public void initializeFrom(ICBreakpoint breakpoint) throws CoreException {
		// Loads only the location through initializeUle rather than the parent's full
		// initializeFrom, then fills the remaining controls from the descriptor.
		initializeUle(breakpoint);

		String descriptorString = getDescriptor(breakpoint);
		try {
			EmulDataLogBreakpointDescriptor descriptor = new EmulDataLogBreakpointDescriptor(
					new DescriptorReader(descriptorString));

			// Each access button is selected only when the stored access matches it; for any other
			// value all three are cleared.
			if (isAccessSupported()) {			
				ICSpyBreakpoint.AccessType access = descriptor.getAccess();
				getBtnRead().setSelection(access == ICSpyBreakpoint.AccessType.Read);
				getBtnWrite().setSelection(access == ICSpyBreakpoint.AccessType.Write);
				getBtnReadWrite().setSelection(access == ICSpyBreakpoint.AccessType.ReadWrite);
			}

			// conditional breakpoints disabled, so grey all GUI elements
			if (isActionSupported()) {
				getBtnConditionTrue().setEnabled(false);
				getBtnConditionChanged().setEnabled(false);
				getActionExpressionText().setEnabled(false);
			}

			// The checkbox mirrors the stored flag only when the range group was created.
			if (isTriggerRangeSupported())
				getButtonExtendRange().setSelection(descriptor.usesExtendedRange());

		} catch (DescriptorFormatException e) {
			// A malformed descriptor string becomes an error CoreException wrapping the parse
			// exception.
			throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger.jlink",
					"Error while initializing breakpoint editor", e));
		}
	}

	/**
	 * Guarded by the trigger range flag; the button is still null before createControl runs.
	 */
	public Button getButtonExtendRange() {
		if (!isTriggerRangeSupported())
			throw new IllegalStateException("Trigger range controls are not enabled");
		return buttonExtendRange;
	}

	public boolean isTriggerRangeSupported() {
		return supportsTriggerRange;
	}
}
