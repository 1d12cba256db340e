/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model.extension;

import org.eclipse.cdt.core.settings.model.ICOutputEntry;

/**
 * The build data of a configuration: where the build runs and writes.
 */
public abstract class CBuildData {

	public abstract ICOutputEntry[] getOutputDirectories();
}
