/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.envvar;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;

/**
 * Supplies environment variables for a configuration; named by a tool-chain's
 * configurationEnvironmentSupplier attribute.
 */
public interface IConfigurationEnvironmentVariableSupplier {

	IBuildEnvironmentVariable getVariable(String variableName, IConfiguration configuration,
			IEnvironmentVariableProvider provider);

	IBuildEnvironmentVariable[] getVariables(IConfiguration configuration, IEnvironmentVariableProvider provider);
}
