/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

/**
 * Listens to changes of option values.
 */
public interface ISettingsChangeListener {

	void settingsChanged(SettingsChangeEvent event);
}
