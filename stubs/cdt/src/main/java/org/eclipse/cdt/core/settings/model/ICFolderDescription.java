/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * The settings of a folder of a configuration.
 */
public interface ICFolderDescription {

	ICLanguageSetting[] getLanguageSettings();
}
