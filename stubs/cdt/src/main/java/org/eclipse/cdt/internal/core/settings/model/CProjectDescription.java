/* Stand-in for Eclipse CDT core project model (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.internal.core.settings.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;
import org.eclipse.cdt.managedbuilder.internal.dataprovider.BuildConfigurationData;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A project description: the configurations of a project and which is active. Changes take
 * effect when the description is applied with setProjectDescription.
 */
public class CProjectDescription implements ICProjectDescription {

	private final IProject project;
	private final List<CConfigurationDescription> configurations = new ArrayList<CConfigurationDescription>();
	private ICConfigurationDescription active;
	private ICConfigurationDescription defaultSetting;

	public CProjectDescription(IProject project) {
		this.project = project;
	}

	ICConfigurationDescription addConfiguration(Configuration configuration) {
		CConfigurationDescription description = new CConfigurationDescription(configuration);
		configurations.add(description);
		configuration.setConfigurationDescription(description);
		return description;
	}

	@Override
	public IProject getProject() {
		return project;
	}

	@Override
	public ICConfigurationDescription[] getConfigurations() {
		return configurations.toArray(new ICConfigurationDescription[configurations.size()]);
	}

	@Override
	public ICConfigurationDescription getConfigurationByName(String name) {
		for (ICConfigurationDescription configuration : configurations) {
			if (configuration.getName().equals(name)) {
				return configuration;
			}
		}
		return null;
	}

	@Override
	public ICConfigurationDescription getActiveConfiguration() {
		if (active == null && !configurations.isEmpty()) {
			return configurations.get(0);
		}
		return active;
	}

	@Override
	public void setActiveConfiguration(ICConfigurationDescription cfg) {
		active = cfg;
	}

	@Override
	public void setDefaultSettingConfiguration(ICConfigurationDescription cfg) {
		// This stub stores the value but never reads it back. CDT uses it to choose the
		// configuration whose settings the indexer sees.
		defaultSetting = cfg;
	}

	@Override
	public ICConfigurationDescription createConfiguration(String buildSystemId, CConfigurationData data)
			throws CoreException {
		// This stub throws for any data but a managed build configuration's, and uses
		// buildSystemId only in the message. CDT creates the configuration for whichever build
		// system the id names.
		if (!(data instanceof BuildConfigurationData)) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.cdt.stub",
					"Only managed build configurations are supported: " + buildSystemId));
		}
		return addConfiguration(((BuildConfigurationData) data).getConfiguration());
	}
}
