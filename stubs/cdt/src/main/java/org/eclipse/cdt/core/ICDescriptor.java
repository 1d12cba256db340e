/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core;

import org.eclipse.core.runtime.CoreException;

/**
 * The CDT extensions a project uses (e.g. its scanner info provider), kept with the project's
 * build settings.
 */
public interface ICDescriptor {

	void create(String extensionPointId, String id) throws CoreException;

	void remove(String extensionPointId) throws CoreException;

	/** Saves the project's settings. */
	void saveProjectData() throws CoreException;
}
