/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.makegen;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.core.runtime.IPath;

/**
 * The source, tool and context a dependency calculation is for.
 */
public interface IManagedDependencyInfo {

	IPath getSource();

	IBuildObject getBuildContext();

	ITool getTool();

	IPath getTopBuildDirectory();
}
