/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IManagedOutputNameProvider;
import org.eclipse.cdt.managedbuilder.core.IOutputType;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * An output type of a tool definition: the extension, prefix and name provider of its outputs.
 */
public class OutputType extends BuildObject implements IOutputType {

	public OutputType(IConfigurationElement element) {
		super(element);
	}

	@Override
	public String[] getOutputExtensions(ITool tool) {
		return getListAttribute("outputs");
	}

	@Override
	public String getOutputPrefix() {
		String prefix = getAttribute("outputPrefix");
		return prefix == null ? "" : prefix;
	}

	@Override
	public IManagedOutputNameProvider getNameProvider() {
		return (IManagedOutputNameProvider) getExecutable("nameProvider");
	}
}
