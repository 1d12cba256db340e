package com.sellazo.ide.debugger.dsf.breakpoints.categories;

import com.sellazo.ide.debugger.dsf.breakpoints.cdt.CSpyCBreakpointExtension;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.LocOnlyDescriptor;

import java.util.Map;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * A breakpoint category: a kind of C-SPY breakpoint, located by a ULE, whose settings a descriptor
 * of type D holds. Categories are registered through the extension point
 * {@code com.sellazo.ide.debugger.dsf.breakpointCategories} (see
 * {@link com.sellazo.ide.debugger.dsf.breakpoints.BreakpointCategories}).
 */
public abstract class AbstractUleBreakpointCategory<D extends LocOnlyDescriptor> {

	/**
	 * @return the category id, which the category's descriptors carry
	 */
	public abstract String getId();

	/**
	 * Creates the descriptor of a platform breakpoint that has none yet.
	 */
	public abstract D createDescriptor(ICBreakpoint breakpoint, CSpyCBreakpointExtension ext) throws CoreException;

	/**
	 * Reads a descriptor string written by a descriptor of this category.
	 */
	public abstract D parseDescriptor(String descriptorString) throws DescriptorFormatException;

	/**
	 * Applies the changed attributes of the platform breakpoint to its descriptor. The delta maps
	 * the names of the changed marker attributes to their new values; an absent name did not
	 * change. Here the enabled state, which every descriptor holds.
	 */
	public void updateDescriptor(D descriptor, Map<String, Object> delta) {
		Boolean enabled = (Boolean) delta.get(IBreakpoint.ENABLED);
		if (enabled != null) {
			descriptor.setEnabled(enabled);
		}
	}
}
