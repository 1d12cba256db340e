/* Stand-in for Eclipse CDT make scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.make.core.scannerconfig;

import org.eclipse.core.resources.IProject;

/**
 * The project (and configuration instance) a scanner discovery run is for.
 */
public class InfoContext {

	private final IProject project;
	private final String instanceId;

	public InfoContext(IProject project) {
		this(project, null);
	}

	public InfoContext(IProject project, String instanceId) {
		this.project = project;
		this.instanceId = instanceId;
	}

	public IProject getProject() {
		return project;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof InfoContext)) {
			return false;
		}
		InfoContext other = (InfoContext) obj;
		return project.equals(other.project)
				&& (instanceId == null ? other.instanceId == null : instanceId.equals(other.instanceId));
	}

	@Override
	public int hashCode() {
		return project.hashCode() + (instanceId == null ? 0 : instanceId.hashCode());
	}
}
