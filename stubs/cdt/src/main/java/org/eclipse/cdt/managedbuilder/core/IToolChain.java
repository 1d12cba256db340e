/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;

/**
 * A tool-chain: tools, a builder, options and the suppliers of the environment and macros.
 */
public interface IToolChain extends IHoldsOptions {

	IConfiguration getParent();

	ITool[] getTools();

	IBuilder getBuilder();

	String getScannerConfigDiscoveryProfileId();

	IConfigurationEnvironmentVariableSupplier getEnvironmentVariableSupplier();

	IConfigurationBuildMacroSupplier getBuildMacroSupplier();
}
