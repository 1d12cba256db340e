/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.makegen;

import org.eclipse.core.runtime.IPath;

/**
 * Dependency calculation done by the tool's own command: the options to add and the files it
 * writes.
 */
public interface IManagedDependencyCommands extends IManagedDependencyInfo {

	IPath[] getDependencyFiles();

	String[] getPreToolDependencyCommands();

	String[] getDependencyCommandOptions();

	String[] getPostToolDependencyCommands();

	boolean areCommandsGeneric();
}
