/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * An output type of a tool: the extension and name of its outputs.
 */
public interface IOutputType extends IBuildObject {

	String[] getOutputExtensions(ITool tool);

	String getOutputPrefix();

	IManagedOutputNameProvider getNameProvider();
}
