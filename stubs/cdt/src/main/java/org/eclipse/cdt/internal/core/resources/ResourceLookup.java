/* Stand-in for Eclipse CDT core (internal resources): the members the EW plug-ins call. */
package org.eclipse.cdt.internal.core.resources;

import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Finds the workspace files at a location in the file system.
 */
public class ResourceLookup {

	public static IFile[] findFilesForLocation(IPath location) {
		return ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(URIUtil.toURI(location));
	}
}
