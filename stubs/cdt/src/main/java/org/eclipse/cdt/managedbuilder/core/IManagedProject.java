/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.resources.IResource;

/**
 * The managed-build part of a project: its project type and configurations.
 */
public interface IManagedProject extends IBuildObject {

	IResource getOwner();

	IProjectType getProjectType();

	IConfiguration[] getConfigurations();

	/**
	 * Creates a configuration from a parent configuration.
	 *
	 * @return the new configuration
	 */
	IConfiguration createConfiguration(IConfiguration parent, String id);

	String getDefaultArtifactName();
}
