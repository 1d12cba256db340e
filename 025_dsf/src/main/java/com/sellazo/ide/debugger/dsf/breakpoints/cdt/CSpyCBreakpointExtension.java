package com.sellazo.ide.debugger.dsf.breakpoints.cdt;

import com.sellazo.ide.debugger.kernel.descriptors.DescriptorFormatException;
import com.sellazo.ide.debugger.kernel.descriptors.DescriptorReader;
import com.sellazo.ide.debugger.kernel.descriptors.LocOnlyDescriptor;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.core.runtime.CoreException;

/**
 * The C-SPY part of a C/C++ breakpoint: the descriptor of its C-SPY breakpoint, kept as an
 * attribute of the breakpoint's marker, so that it is saved with the breakpoint.
 */
public class CSpyCBreakpointExtension {

	/** The marker attribute that holds the descriptor string. */
	public static final String DESCRIPTOR_ATTRIBUTE = "com.sellazo.ide.debugger.dsf.descriptor"; //$NON-NLS-1$

	private final ICBreakpoint breakpoint;

	public CSpyCBreakpointExtension(ICBreakpoint breakpoint) {
		this.breakpoint = breakpoint;
	}

	/**
	 * @return the stored descriptor string, or null if the breakpoint has none
	 */
	public String getDescriptor() {
		return breakpoint.getMarker().getAttribute(DESCRIPTOR_ATTRIBUTE, null);
	}

	public void setDescriptor(LocOnlyDescriptor descriptor) throws CoreException {
		breakpoint.getMarker().setAttribute(DESCRIPTOR_ATTRIBUTE, descriptor.serialize());
	}

	/**
	 * @return the category of the stored descriptor, or null if the breakpoint has none
	 */
	public String getCategoryId() throws DescriptorFormatException {
		String descriptor = getDescriptor();
		return descriptor == null ? null : new LocOnlyDescriptor(new DescriptorReader(descriptor)).getCategoryId();
	}
}
