/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Reads, creates and applies project descriptions, and tells listeners about them.
 */
public interface ICProjectDescriptionManager {

	ICProjectDescription getProjectDescription(IProject project);

	ICProjectDescription getProjectDescription(IProject project, boolean write);

	/**
	 * Creates a new, empty description to fill and apply.
	 */
	ICProjectDescription createProjectDescription(IProject project, boolean loadIfExists, boolean creating)
			throws CoreException;

	/**
	 * Applies a description: it becomes the project's and its settings are saved.
	 */
	void setProjectDescription(IProject project, ICProjectDescription des) throws CoreException;

	void addCProjectDescriptionListener(ICProjectDescriptionListener listener, int eventTypes);

	void removeCProjectDescriptionListener(ICProjectDescriptionListener listener);
}
