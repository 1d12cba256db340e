/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * A setting entry of a language: include path, macro, include file, ...
 */
public interface ICLanguageSettingEntry extends ICSettingEntry {
}
