/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.runtime.CoreException;

/**
 * The builder of a tool-chain.
 */
public interface IBuilder extends IBuildObject {

	IBuilder getSuperClass();

	void setManagedBuildOn(boolean on) throws CoreException;
}
