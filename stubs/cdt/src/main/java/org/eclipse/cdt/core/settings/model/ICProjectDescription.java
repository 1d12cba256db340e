/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The CDT description of a project: its configurations and which of them is active.
 */
public interface ICProjectDescription {

	IProject getProject();

	ICConfigurationDescription[] getConfigurations();

	ICConfigurationDescription getConfigurationByName(String name);

	ICConfigurationDescription getActiveConfiguration();

	void setActiveConfiguration(ICConfigurationDescription cfg);

	void setDefaultSettingConfiguration(ICConfigurationDescription cfg);

	/**
	 * Creates a configuration description for the data of a build configuration.
	 *
	 * @return the new configuration description
	 */
	ICConfigurationDescription createConfiguration(String buildSystemId, CConfigurationData data)
			throws CoreException;
}
