/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * A library path setting entry.
 */
public final class CLibraryPathEntry extends CSettingEntry {

	public CLibraryPathEntry(String value, int flags) {
		super(LIBRARY_PATH, value, null, flags);
	}
}
