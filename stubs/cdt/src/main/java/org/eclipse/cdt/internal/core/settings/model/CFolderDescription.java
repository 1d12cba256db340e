/* Stand-in for Eclipse CDT core project model (internal): the members the EW plug-ins call. */
package org.eclipse.cdt.internal.core.settings.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.settings.model.ICFolderDescription;
import org.eclipse.cdt.core.settings.model.ICLanguageSetting;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * The settings of the root folder of a configuration: one language setting for each input type
 * of its tools that takes source files.
 */
public class CFolderDescription implements ICFolderDescription {

	private final CConfigurationDescription configuration;

	CFolderDescription(CConfigurationDescription configuration) {
		this.configuration = configuration;
	}

	@Override
	public ICLanguageSetting[] getLanguageSettings() {
		List<ICLanguageSetting> settings = new ArrayList<ICLanguageSetting>();
		for (ITool tool : configuration.getConfiguration().getTools()) {
			for (IInputType inputType : tool.getInputTypes()) {
				if (!inputType.getMultipleOfType()) {
					settings.add(new CLanguageSetting(configuration.getConfiguration(), tool));
				}
			}
		}
		return settings.toArray(new ICLanguageSetting[settings.size()]);
	}
}
