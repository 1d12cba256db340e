/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.resources.IResource;

/**
 * The build information of a project: its managed project and the default configuration.
 */
public interface IManagedBuildInfo {

	IManagedProject getManagedProject();

	IResource getOwner();

	IConfiguration getDefaultConfiguration();

	IConfiguration getSelectedConfiguration();

	void setDefaultConfiguration(IConfiguration configuration);

	void setValid(boolean valid);

	void setDirty(boolean dirty);
}
