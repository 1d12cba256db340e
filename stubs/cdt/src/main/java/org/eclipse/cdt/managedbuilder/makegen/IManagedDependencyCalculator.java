/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.makegen;

import org.eclipse.core.runtime.IPath;

/**
 * A dependency calculation that yields the dependencies itself.
 */
public interface IManagedDependencyCalculator extends IManagedDependencyInfo {

	IPath[] getDependencies();

	IPath[] getAdditionalTargets();
}
