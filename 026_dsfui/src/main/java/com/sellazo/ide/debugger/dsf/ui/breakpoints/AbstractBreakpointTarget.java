package com.sellazo.ide.debugger.dsf.ui.breakpoints;

import com.sellazo.ide.debugger.dsf.ui.breakpoints.editors.LocEtcDescriptorEditor;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.graphics.Image;

/**
 * A breakpoint target: what the new breakpoint dialog offers for a breakpoint category, with the
 * editor of the category's descriptors. Targets are registered through the extension point
 * {@code com.sellazo.ide.debugger.dsf.ui.breakpointTargets} (see {@link BreakpointTargets}).
 */
public abstract class AbstractBreakpointTarget<E extends LocEtcDescriptorEditor> {

	/**
	 * @return the id of the category whose breakpoints the target creates and edits
	 */
	public abstract String getCategoryId();

	/**
	 * @return the name shown in the new breakpoint dialog
	 */
	public abstract String getName();

	/**
	 * @param isStandalone true for the new breakpoint dialog, false for the properties of an
	 *            existing breakpoint
	 */
	public abstract E getEditor(boolean isStandalone);

	/**
	 * @return whether {@link #createBreakpointFromScratch} can create a breakpoint from the
	 *         editor alone
	 */
	public abstract boolean canCreateBreakpointFromScratch();

	/**
	 * Creates the platform breakpoint for the values of a standalone editor; the editor then
	 * stores its descriptor on it.
	 * 
	 * @param register whether to add the breakpoint to the breakpoint manager
	 */
	public abstract ICBreakpoint createBreakpointFromScratch(E editor, boolean register) throws CoreException;

	public abstract Image getEnabledImage();

	public abstract Image getDisabledImage();
}
