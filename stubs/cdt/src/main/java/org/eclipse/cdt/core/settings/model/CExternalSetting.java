/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * Setting entries an external settings provider contributes to a configuration, for the given
 * languages, content types and file extensions (null: all).
 */
public class CExternalSetting {

	public CExternalSetting(String[] languageIds, String[] contentTypeIds, String[] extensions,
			ICSettingEntry[] entries) {
	}
}
