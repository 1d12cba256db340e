/*
 * Gives code breakpoint targets a path for creating breakpoints from scratch, and the code
 * breakpoint marks.
 */
package com.sellazo.ide.debugger.dsf.ui.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.cdt.BreakpointUtils;
import com.sellazo.ide.debugger.dsf.ui.Activator;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.editors.LocEtcDescriptorEditor;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.graphics.Image;

/**
 * A target of code breakpoints: it creates a line or function breakpoint at the editor's location.
 */
public abstract class AbstractCodeBreakpointsTarget<E extends LocEtcDescriptorEditor> extends AbstractBreakpointTarget<E> {

	@Override
	public boolean canCreateBreakpointFromScratch() {
		return true;
	}

	@Override
	public ICBreakpoint createBreakpointFromScratch(E editor, boolean register) throws CoreException {
		ICBreakpoint breakpoint = BreakpointUtils.createPlatformCodeBreakpoint(register,
				editor.getTextUle().getText().trim());
		// The editor's condition is applied to the new breakpoint before it is returned.
		editor.applyCondition(breakpoint);
		return breakpoint;
	}

	@Override
	public Image getEnabledImage() {
		return Activator.getDefault().getImageRegistry().get(Activator.IMG_CODE_BP_MARK);
	}

	@Override
	public Image getDisabledImage() {
		return Activator.getDefault().getImageRegistry().get(Activator.IMG_CODE_BP_MARK_DISABLED);
	}
}
