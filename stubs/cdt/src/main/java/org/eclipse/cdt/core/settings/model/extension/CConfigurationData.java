/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model.extension;

/**
 * The build-system data of a configuration.
 */
public abstract class CConfigurationData {

	public abstract CBuildData getBuildData();
}
