/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * A preprocessor macro: name and value.
 */
public interface ICMacroEntry extends ICLanguageSettingEntry {
}
