package com.sellazo.ide.debugger.dsf.ui.breakpoints.editors;

import com.sellazo.ide.debugger.dsf.ui.breakpoints.Messages;
import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Edits the descriptor of a data breakpoint: the location editor with the memory access the
 * breakpoint triggers on, where the category supports it. A data descriptor holds no condition,
 * skip count or action, so these are not offered.
 */
public class DataLocEtcDescriptorEditor extends LocEtcDescriptorEditor {

	private final boolean supportsAccess;

	private Button btnRead;
	private Button btnWrite;
	private Button btnReadWrite;

	public DataLocEtcDescriptorEditor(String categoryId, boolean supportsSize, boolean isStandalone,
			boolean supportsCondition, boolean supportsAccess, boolean supportsAction) {
		super(categoryId, supportsSize, isStandalone, supportsCondition, supportsAction);
		this.supportsAccess = supportsAccess;
	}

	@Override
	public Composite createControl(Composite parent) throws CoreException {
		Composite composite = super.createControl(parent);
		disableConditionAndAction();
		if (supportsAccess) {
			Group grpAccess = new Group(composite, SWT.NONE);
			grpAccess.setText(Messages.DataLocEtcDescriptorEditor_Access_GroupName);
			grpAccess.setLayout(new RowLayout(SWT.HORIZONTAL));
			grpAccess.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			btnRead = new Button(grpAccess, SWT.RADIO);
			btnRead.setText(Messages.DataLocEtcDescriptorEditor_Read_ButtonName);
			btnWrite = new Button(grpAccess, SWT.RADIO);
			btnWrite.setText(Messages.DataLocEtcDescriptorEditor_Write_ButtonName);
			btnReadWrite = new Button(grpAccess, SWT.RADIO);
			btnReadWrite.setText(Messages.DataLocEtcDescriptorEditor_ReadWrite_ButtonName);
		}
		return composite;
	}

	public boolean isAccessSupported() {
		return supportsAccess;
	}

	/**
	 * Selects the radio of the access type and clears the others.
	 */
	public void selectAccessType(ICSpyBreakpoint.AccessType access) {
		btnRead.setSelection(access == ICSpyBreakpoint.AccessType.Read);
		btnWrite.setSelection(access == ICSpyBreakpoint.AccessType.Write);
		btnReadWrite.setSelection(access == ICSpyBreakpoint.AccessType.ReadWrite);
	}

	/**
	 * @return the selected access type; ReadWrite when the category has no access choice or none
	 *         is selected
	 */
	public ICSpyBreakpoint.AccessType getAccessType() {
		if (supportsAccess && btnRead.getSelection()) {
			return ICSpyBreakpoint.AccessType.Read;
		}
		if (supportsAccess && btnWrite.getSelection()) {
			return ICSpyBreakpoint.AccessType.Write;
		}
		return ICSpyBreakpoint.AccessType.ReadWrite;
	}

	public Button getBtnRead() {
		return btnRead;
	}

	public Button getBtnWrite() {
		return btnWrite;
	}

	public Button getBtnReadWrite() {
		return btnReadWrite;
	}
}
