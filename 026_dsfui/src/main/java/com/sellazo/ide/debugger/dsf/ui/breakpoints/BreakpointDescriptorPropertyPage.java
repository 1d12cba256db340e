/*
 * Shows a C-SPY settings editor on a breakpoint's properties page and writes its changes back on
 * OK. The category comes from the breakpoint's stored descriptor or, when there is none, from the
 * driver of the current launch's provider. That category's target supplies a non-standalone
 * editor, which is initialized from the breakpoint. With no target, or on an error, a plain label
 * is shown and OK applies nothing.
 */
package com.sellazo.ide.debugger.dsf.ui.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.BreakpointCategories;
import com.sellazo.ide.debugger.dsf.breakpoints.cdt.CSpyCBreakpointExtension;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.editors.LocEtcDescriptorEditor;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * The C-SPY page of a C/C++ breakpoint's properties: the editor of the target of the category of
 * its descriptor or, for a breakpoint without one, of the category that the current launch's
 * driver uses for it.
 */
public class BreakpointDescriptorPropertyPage extends PropertyPage {

	/**
	 * Stays null when no editor is shown, which tells performOk to apply nothing.
	 */
	private LocEtcDescriptorEditor editor;

	@Override
	protected Control createContents(Composite parent) {
		ICBreakpoint breakpoint = getBreakpoint();
		try {
			AbstractBreakpointTarget<?> target = BreakpointTargets.getTarget(getCategoryId(breakpoint));
			if (target != null) {
				editor = target.getEditor(false);
				Composite control = editor.createControl(parent);
				editor.initializeFrom(breakpoint);
				return control;
			}
		} catch (CoreException e) {
			// Clearing the editor keeps performOk from applying one that failed partway through
			// setup.
			editor = null;
			setErrorMessage(e.getMessage());
		} catch (DescriptorFormatException e) {
			editor = null;
			setErrorMessage(e.getMessage());
		}
		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.BreakpointDescriptorPropertyPage_NoSettings_Text);
		return label;
	}

	private String getCategoryId(ICBreakpoint breakpoint) throws CoreException, DescriptorFormatException {
		String categoryId = new CSpyCBreakpointExtension(breakpoint).getCategoryId();
		ILaunchConfiguration launch = BreakpointTargets.getCurrentLaunchConfiguration();
		// Only a breakpoint with no stored descriptor falls back to the default category, and only
		// while a launch with a provider is current, so otherwise the result can be null.
		if (categoryId == null && launch != null && BreakpointTargets.getProviderId(launch) != null) {
			categoryId = BreakpointCategories.getDefaultCategoryId(breakpoint, BreakpointTargets.getProviderId(launch));
		}
		return categoryId;
	}

	private ICBreakpoint getBreakpoint() {
		return Adapters.adapt(getElement(), ICBreakpoint.class);
	}

	@Override
	public boolean performOk() {
		if (editor != null) {
			try {
				editor.applyChanges(getBreakpoint());
			} catch (CoreException e) {
				setErrorMessage(e.getMessage());
				// Returning false keeps the page open, showing the error.
				return false;
			}
		}
		return true;
	}
}
