/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

import org.eclipse.core.resources.IProject;

/**
 * An event about a project description.
 */
public class CProjectDescriptionEvent {

	public static final int LOADED = 1;
	public static final int ABOUT_TO_APPLY = 1 << 1;
	public static final int APPLIED = 1 << 2;

	private final int eventType;
	private final ICProjectDescription newDescription;
	private final ICProjectDescription oldDescription;

	public CProjectDescriptionEvent(int eventType, ICProjectDescription newDescription,
			ICProjectDescription oldDescription) {
		this.eventType = eventType;
		this.newDescription = newDescription;
		this.oldDescription = oldDescription;
	}

	public int getEventType() {
		return eventType;
	}

	public IProject getProject() {
		return (newDescription != null ? newDescription : oldDescription).getProject();
	}
}
