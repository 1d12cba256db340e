/* Stand-in for Eclipse CDT core project model (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.internal.core.settings.model;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICFolderDescription;
import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;

/**
 * A configuration of a project description: a view of a managed build configuration.
 */
public class CConfigurationDescription implements ICConfigurationDescription {

	private final Configuration configuration;

	CConfigurationDescription(Configuration configuration) {
		this.configuration = configuration;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	@Override
	public String getId() {
		return configuration.getId();
	}

	@Override
	public String getName() {
		return configuration.getName();
	}

	@Override
	public CConfigurationData getConfigurationData() {
		return configuration.getConfigurationData();
	}

	@Override
	public ICFolderDescription getRootFolderDescription() {
		return new CFolderDescription(this);
	}

	@Override
	public ICFolderDescription[] getFolderDescriptions() {
		return new ICFolderDescription[] { getRootFolderDescription() };
	}
}
