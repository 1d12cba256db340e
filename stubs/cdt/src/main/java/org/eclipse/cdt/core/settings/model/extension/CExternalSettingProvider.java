/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model.extension;

import org.eclipse.cdt.core.settings.model.CExternalSetting;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.core.resources.IProject;

/**
 * Contributes settings to the configurations of projects (CDT's externalSettingsProvider
 * extension point).
 */
public abstract class CExternalSettingProvider {

	public abstract CExternalSetting[] getSettings(IProject project, ICConfigurationDescription cfg);
}
