/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

import org.eclipse.core.runtime.IPath;

/**
 * The settings of a folder of a configuration.
 */
public interface ICFolderDescription {

	IPath getPath();

	ICLanguageSetting[] getLanguageSettings();

	ICConfigurationDescription getConfiguration();
}
