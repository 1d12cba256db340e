/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model.extension;

/**
 * The data of a folder or file of a configuration.
 */
public abstract class CResourceData {

	public abstract boolean hasCustomSettings();
}
