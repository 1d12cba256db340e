package com.sellazo.ide.debugger.dsf.ui.breakpoints.editors;

import com.sellazo.ide.debugger.dsf.breakpoints.BreakpointCategories;
import com.sellazo.ide.debugger.dsf.breakpoints.categories.AbstractUleBreakpointCategory;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.BreakpointUtils;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.CSpyCBreakpointExtension;
import com.sellazo.ide.debugger.dsf.ui.Activator;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.Messages;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;
import com.sellazo.ide.debugger.kernel.descriptors.LocEtcDescriptor;
import com.sellazo.ide.debugger.kernel.descriptors.LocOnlyDescriptor;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the descriptor of a C-SPY breakpoint of one category: its location (ULE) and, where the
 * category supports them, the size, the condition and the action. A standalone editor (in the new
 * breakpoint dialog) also takes the location, condition and skip count of the breakpoint to
 * create; otherwise these belong to the platform breakpoint and are only shown.
 * <p>
 * A size is kept in the descriptor's ULE as a suffix {@code ,size}.
 */
public class LocEtcDescriptorEditor {

	private static final String SIZE_SEPARATOR = ","; //$NON-NLS-1$

	private final String categoryId;
	private final boolean supportsSize;
	private final boolean isStandalone;
	private final boolean supportsCondition;
	private final boolean supportsAction;

	private Text textUle;
	private Text textSize;
	private Text textCondition;
	private Button btnConditionTrue;
	private Button btnConditionChanged;
	private Spinner spinnerSkipCount;
	private Text actionExpressionText;

	public LocEtcDescriptorEditor(String categoryId, boolean supportsSize, boolean isStandalone,
			boolean supportsCondition, boolean supportsAction) {
		this.categoryId = categoryId;
		this.supportsSize = supportsSize;
		this.isStandalone = isStandalone;
		this.supportsCondition = supportsCondition;
		this.supportsAction = supportsAction;
	}

	/**
	 * Creates the controls in a one-column composite, which subclasses add their groups to.
	 */
	public Composite createControl(Composite parent) throws CoreException {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));

		Group grpLocation = createGroup(composite, Messages.LocEtcDescriptorEditor_Location_GroupName, 2);
		textUle = new Text(grpLocation, SWT.BORDER);
		textUle.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		textUle.setEditable(isStandalone);
		if (supportsSize) {
			new Label(grpLocation, SWT.NONE).setText(Messages.LocEtcDescriptorEditor_Size_Label);
			textSize = new Text(grpLocation, SWT.BORDER);
			textSize.setLayoutData(new GridData(80, SWT.DEFAULT));
		}

		if (supportsCondition) {
			Group grpCondition = createGroup(composite, Messages.LocEtcDescriptorEditor_Condition_GroupName, 2);
			new Label(grpCondition, SWT.NONE).setText(Messages.LocEtcDescriptorEditor_Expression_Label);
			textCondition = new Text(grpCondition, SWT.BORDER);
			textCondition.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			textCondition.setEnabled(isStandalone);
			btnConditionTrue = new Button(grpCondition, SWT.RADIO);
			btnConditionTrue.setText(Messages.LocEtcDescriptorEditor_ConditionTrue_ButtonName);
			btnConditionTrue.setSelection(true);
			btnConditionChanged = new Button(grpCondition, SWT.RADIO);
			btnConditionChanged.setText(Messages.LocEtcDescriptorEditor_ConditionChanged_ButtonName);
			new Label(grpCondition, SWT.NONE).setText(Messages.LocEtcDescriptorEditor_SkipCount_Label);
			spinnerSkipCount = new Spinner(grpCondition, SWT.BORDER);
			spinnerSkipCount.setMaximum(Integer.MAX_VALUE);
			spinnerSkipCount.setEnabled(isStandalone);
		}

		if (supportsAction) {
			Group grpAction = createGroup(composite, Messages.LocEtcDescriptorEditor_Action_GroupName, 2);
			new Label(grpAction, SWT.NONE).setText(Messages.LocEtcDescriptorEditor_Expression_Label);
			actionExpressionText = new Text(grpAction, SWT.BORDER);
			actionExpressionText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		}
		return composite;
	}

	private static Group createGroup(Composite parent, String text, int columns) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(text);
		group.setLayout(new GridLayout(columns, false));
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData.widthHint = 430;
		group.setLayoutData(gridData);
		return group;
	}

	/**
	 * Greys the condition, skip count and action controls, for a category whose descriptors hold
	 * none of them.
	 */
	protected void disableConditionAndAction() {
		if (supportsCondition) {
			textCondition.setEnabled(false);
			btnConditionTrue.setEnabled(false);
			btnConditionChanged.setEnabled(false);
			spinnerSkipCount.setEnabled(false);
		}
		if (supportsAction) {
			actionExpressionText.setEnabled(false);
		}
	}

	/**
	 * Shows the breakpoint: its location, condition and skip count, and the descriptor's size,
	 * condition kind and action.
	 */
	public void initializeFrom(ICBreakpoint breakpoint) throws CoreException {
		initializeUle(breakpoint);
		if (supportsCondition) {
			textCondition.setText(breakpoint.getCondition());
			spinnerSkipCount.setSelection(breakpoint.getIgnoreCount());
		}
		try {
			LocEtcDescriptor descriptor = new LocEtcDescriptor(new DescriptorReader(getDescriptor(breakpoint)));
			if (supportsCondition) {
				btnConditionTrue.setSelection(descriptor.isStopWhenTrue());
				btnConditionChanged.setSelection(!descriptor.isStopWhenTrue());
			}
			if (supportsAction) {
				actionExpressionText.setText(descriptor.getAction());
			}
		} catch (DescriptorFormatException e) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
		}
	}

	/**
	 * Stores the editor's settings as the breakpoint's descriptor.
	 * 
	 * @return false if the breakpoint has no location, and nothing was stored
	 */
	public boolean applyChanges(ICBreakpoint breakpoint) throws CoreException {
		String ule = getUleFromBreakpoint(breakpoint);
		if (ule.isEmpty()) {
			return false;
		}
		LocEtcDescriptor descriptor = new LocEtcDescriptor(categoryId, ule);
		descriptor.setEnabled(breakpoint.isEnabled());
		descriptor.setCondition(breakpoint.getCondition());
		descriptor.setSkipCount(breakpoint.getIgnoreCount());
		if (supportsCondition) {
			descriptor.setStopWhenTrue(btnConditionTrue.getSelection());
		}
		if (supportsAction) {
			descriptor.setAction(actionExpressionText.getText());
		}
		storeDescriptor(breakpoint, descriptor);
		return true;
	}

	/**
	 * @return the breakpoint's descriptor string; for a breakpoint without one, the one the
	 *         editor's category creates for it
	 */
	public String getDescriptor(ICBreakpoint breakpoint) throws CoreException {
		CSpyCBreakpointExtension ext = new CSpyCBreakpointExtension(breakpoint);
		String descriptor = ext.getDescriptor();
		if (descriptor != null) {
			return descriptor;
		}
		AbstractUleBreakpointCategory<?> category = BreakpointCategories.getCategory(categoryId);
		if (category == null) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
					NLS.bind(Messages.LocEtcDescriptorEditor_NoCategory_ErrorText, categoryId)));
		}
		return category.createDescriptor(breakpoint, ext).serialize();
	}

	public void storeDescriptor(ICBreakpoint breakpoint, LocOnlyDescriptor descriptor) throws CoreException {
		new CSpyCBreakpointExtension(breakpoint).setDescriptor(descriptor);
	}

	/**
	 * @return the ULE of the breakpoint's location, with the editor's size if one is given
	 */
	public String getUleFromBreakpoint(ICBreakpoint breakpoint) throws CoreException {
		String ule = BreakpointUtils.createUleFromPlatformBp(breakpoint);
		if (supportsSize && !ule.isEmpty() && !textSize.getText().trim().isEmpty()) {
			ule += SIZE_SEPARATOR + textSize.getText().trim();
		}
		return ule;
	}

	/**
	 * Shows the location of the breakpoint and the size its stored descriptor has.
	 */
	public void initializeUle(ICBreakpoint breakpoint) throws CoreException {
		textUle.setText(BreakpointUtils.createUleFromPlatformBp(breakpoint));
		String descriptor = new CSpyCBreakpointExtension(breakpoint).getDescriptor();
		if (supportsSize && descriptor != null) {
			try {
				initializeSizeControls(new LocOnlyDescriptor(new DescriptorReader(descriptor)).getUle());
			} catch (DescriptorFormatException e) {
				throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
			}
		}
	}

	/**
	 * Shows the size of a ULE, none if it has no size suffix.
	 */
	public void initializeSizeControls(String ule) {
		int separator = ule.lastIndexOf(SIZE_SEPARATOR);
		String size = separator < 0 ? "" : ule.substring(separator + 1); //$NON-NLS-1$
		textSize.setText(size.matches("\\d+") ? size : ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * In a standalone editor, gives a newly created breakpoint the condition and skip count
	 * entered.
	 */
	public void applyCondition(ICBreakpoint breakpoint) throws CoreException {
		if (supportsCondition && isStandalone) {
			breakpoint.setCondition(textCondition.getText());
			breakpoint.setIgnoreCount(spinnerSkipCount.getSelection());
		}
	}

	public String getCategoryId() {
		return categoryId;
	}

	public boolean isActionSupported() {
		return supportsAction;
	}

	public Text getTextUle() {
		return textUle;
	}

	public Text getActionExpressionText() {
		return actionExpressionText;
	}

	public Button getBtnConditionTrue() {
		return btnConditionTrue;
	}

	public Button getBtnConditionChanged() {
		return btnConditionChanged;
	}
}
