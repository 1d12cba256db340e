/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * An include path.
 */
public interface ICIncludePathEntry extends ICLanguageSettingEntry, ICPathEntry {
}
