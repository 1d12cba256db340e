/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * An include path setting entry.
 */
public final class CIncludePathEntry extends CSettingEntry {

	public CIncludePathEntry(String value, int flags) {
		super(INCLUDE_PATH, value, null, flags);
	}
}
