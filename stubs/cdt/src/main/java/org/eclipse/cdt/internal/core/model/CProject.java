/* Stand-in for Eclipse CDT core (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.internal.core.model;

import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IProject;

/**
 * A C project of the C model.
 */
public class CProject implements ICProject {

	private final IProject project;

	public CProject(IProject project) {
		this.project = project;
	}

	@Override
	public IProject getProject() {
		return project;
	}

	@Override
	public String getElementName() {
		return project.getName();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(project) ? (T) project : null;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof CProject && ((CProject) obj).project.equals(project);
	}

	@Override
	public int hashCode() {
		return project.hashCode();
	}
}
