/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

import org.eclipse.core.runtime.IPath;

/**
 * A setting entry holding a path, in the workspace or in the file system.
 */
public interface ICPathEntry extends ICSettingEntry {

	IPath getFullPath();

	IPath getLocation();

	boolean isValueWorkspacePath();
}
