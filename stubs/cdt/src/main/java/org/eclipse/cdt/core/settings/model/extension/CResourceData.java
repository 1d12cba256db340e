/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model.extension;

import org.eclipse.core.runtime.IPath;

/**
 * The data of a folder or file of a configuration.
 */
public abstract class CResourceData {

	public abstract IPath getPath();

	public abstract boolean hasCustomSettings();
}
