/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

import java.util.List;

/**
 * The settings of one language in a folder: the entries the indexer uses.
 */
public interface ICLanguageSetting {

	List<ICLanguageSettingEntry> getSettingEntriesList(int kind);
}
