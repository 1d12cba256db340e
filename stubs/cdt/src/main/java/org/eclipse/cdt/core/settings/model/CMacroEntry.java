/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * A macro (predefined symbol) setting entry.
 */
public final class CMacroEntry extends CSettingEntry {

	public CMacroEntry(String name, String value, int flags) {
		super(MACRO, name, value, flags);
	}
}
