/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.core.settings.model.extension.CResourceData;
import org.eclipse.core.runtime.IPath;

/**
 * The build settings of a folder or file of a configuration.
 */
public interface IResourceInfo extends IBuildObject {

	IConfiguration getParent();

	IPath getPath();

	ITool[] getTools();

	CResourceData getResourceData();
}
