/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.macros;

import org.eclipse.cdt.managedbuilder.core.IManagedProject;

/**
 * Supplies macros for a project; named by a project type's projectMacroSupplier attribute.
 */
public interface IProjectBuildMacroSupplier {

	IBuildMacro getMacro(String macroName, IManagedProject project, IBuildMacroProvider provider);

	IBuildMacro[] getMacros(IManagedProject project, IBuildMacroProvider provider);
}
