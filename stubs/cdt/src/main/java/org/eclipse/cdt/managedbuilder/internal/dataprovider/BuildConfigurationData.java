/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.dataprovider;

import org.eclipse.cdt.core.settings.model.CSettingEntry;
import org.eclipse.cdt.core.settings.model.ICOutputEntry;
import org.eclipse.cdt.core.settings.model.ICSettingEntry;
import org.eclipse.cdt.core.settings.model.extension.CBuildData;
import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;
import org.eclipse.cdt.managedbuilder.internal.core.Configuration;

/**
 * The build-system data of a managed configuration, as the project description sees it.
 */
public class BuildConfigurationData extends CConfigurationData {

	private final Configuration configuration;

	public BuildConfigurationData(Configuration configuration) {
		this.configuration = configuration;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	@Override
	public CBuildData getBuildData() {
		return new CBuildData() {

			/** The output directory is the folder named after the configuration. */
			@Override
			public ICOutputEntry[] getOutputDirectories() {
				return new ICOutputEntry[] { new CSettingEntry(ICSettingEntry.OUTPUT_PATH, configuration.getName(), null,
						ICSettingEntry.VALUE_WORKSPACE_PATH | ICSettingEntry.RESOLVED) };
			}
		};
	}
}
