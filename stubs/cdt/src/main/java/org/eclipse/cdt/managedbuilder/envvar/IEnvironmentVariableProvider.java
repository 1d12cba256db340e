/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.envvar;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;

/**
 * Gives the build environment of a configuration.
 */
public interface IEnvironmentVariableProvider {

	IBuildEnvironmentVariable getVariable(String variableName, IConfiguration configuration, boolean resolveMacros);

	IBuildEnvironmentVariable[] getVariables(IConfiguration configuration, boolean resolveMacros);
}
