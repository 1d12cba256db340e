/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.envvar;

import org.eclipse.cdt.managedbuilder.core.IManagedProject;

/**
 * Supplies environment variables for a project; named by a project type's
 * projectEnvironmentSupplier attribute.
 */
public interface IProjectEnvironmentVariableSupplier {

	IBuildEnvironmentVariable getVariable(String variableName, IManagedProject project,
			IEnvironmentVariableProvider provider);

	IBuildEnvironmentVariable[] getVariables(IManagedProject project, IEnvironmentVariableProvider provider);
}
