/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The CDT extensions a project uses (e.g. its scanner info provider), kept with the project's
 * build settings.
 */
public interface ICDescriptor {

	IProject getProject();

	void create(String extensionPointId, String id) throws CoreException;

	void remove(String extensionPointId) throws CoreException;

	String get(String extensionPointId);

	/** Saves the project's settings. */
	void saveProjectData() throws CoreException;
}
