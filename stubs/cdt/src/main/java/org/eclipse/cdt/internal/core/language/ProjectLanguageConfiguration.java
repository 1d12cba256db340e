/* Stand-in for Eclipse CDT core (org.eclipse.cdt.internal.core.language): the members the EW plug-ins call. */
package org.eclipse.cdt.internal.core.language;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;

/**
 * The language mappings of one project: content type id to language id. The stand-in keeps the
 * project-wide mappings only; LanguageManager loads and stores them.
 */
public class ProjectLanguageConfiguration {

	private final Map<String, String> contentTypeMappings = new TreeMap<String, String>();

	/** @return the project-wide mappings, content type id to language id */
	public Map<String, String> getContentTypeMappings() {
		return Collections.unmodifiableMap(contentTypeMappings);
	}

	/**
	 * @param configuration the configuration the mapping is for; null (all of them) only here
	 * @param contentType the content type id
	 * @param language the language id
	 */
	public void addContentTypeMapping(ICConfigurationDescription configuration, String contentType, String language) {
		contentTypeMappings.put(contentType, language);
	}
}
