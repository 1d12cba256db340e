/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * Setting entries an external settings provider contributes to a configuration, for the given
 * languages, content types and file extensions (null: all).
 */
public class CExternalSetting {

	private final String[] languageIds;
	private final String[] contentTypeIds;
	private final String[] extensions;
	private final ICSettingEntry[] entries;

	public CExternalSetting(String[] languageIds, String[] contentTypeIds, String[] extensions,
			ICSettingEntry[] entries) {
		this.languageIds = languageIds;
		this.contentTypeIds = contentTypeIds;
		this.extensions = extensions;
		this.entries = entries.clone();
	}

	public String[] getCompatibleLanguageIds() {
		return languageIds;
	}

	public String[] getCompatibleContentTypeIds() {
		return contentTypeIds;
	}

	public String[] getCompatibleExtensions() {
		return extensions;
	}

	public ICSettingEntry[] getEntries() {
		return entries.clone();
	}
}
