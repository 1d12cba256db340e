/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * Listens to project description events: loaded, about to apply, applied.
 */
public interface ICProjectDescriptionListener {

	void handleEvent(CProjectDescriptionEvent event);
}
