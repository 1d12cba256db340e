/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyGeneratorType;

/**
 * An input type of a tool: the file extensions it takes.
 */
public interface IInputType extends IBuildObject {

	String[] getSourceExtensions(ITool tool);

	boolean isSourceExtension(ITool tool, String ext);

	boolean getMultipleOfType();

	IManagedDependencyGeneratorType getDependencyGenerator();
}
