/*
 * Gives data breakpoint targets a path for creating breakpoints from scratch, and the data
 * breakpoint marks.
 */
package com.sellazo.ide.debugger.dsf.ui.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.cdt.BreakpointUtils;
import com.sellazo.ide.debugger.dsf.ui.Activator;
import com.sellazo.ide.debugger.dsf.ui.breakpoints.editors.DataLocEtcDescriptorEditor;
import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.graphics.Image;

/**
 * A target of data breakpoints: it creates a watchpoint on the editor's location for the
 * editor's access type, with no condition.
 */
public abstract class AbstractDataBreakpointTarget<E extends DataLocEtcDescriptorEditor> extends AbstractBreakpointTarget<E> {

	@Override
	public boolean canCreateBreakpointFromScratch() {
		return true;
	}

	@Override
	public ICBreakpoint createBreakpointFromScratch(E editor, boolean register) throws CoreException {
		ICSpyBreakpoint.AccessType access = editor.getAccessType();
		// The two flags encode the access type so that BreakpointUtils.getAccessType reads it back
		// unchanged: Read gives write false and read true, Write gives true and false, and
		// ReadWrite gives both true.
		ICBreakpoint breakpoint = BreakpointUtils.createPlatformWatchpoint(register,
				editor.getTextUle().getText().trim(), access != ICSpyBreakpoint.AccessType.Read,
				access != ICSpyBreakpoint.AccessType.Write);
		return breakpoint;
	}

	@Override
	public Image getEnabledImage() {
		// Activator.getDefault() is null until the plug-in has started, so the marks are only
		// available after that.
		return Activator.getDefault().getImageRegistry().get(Activator.IMG_DATA_BP_MARK);
	}

	@Override
	public Image getDisabledImage() {
		return Activator.getDefault().getImageRegistry().get(Activator.IMG_DATA_BP_MARK_DISABLED);
	}
}
