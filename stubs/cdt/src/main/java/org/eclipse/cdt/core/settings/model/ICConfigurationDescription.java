/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

import org.eclipse.cdt.core.settings.model.extension.CConfigurationData;

/**
 * A configuration of a project description.
 */
public interface ICConfigurationDescription {

	String getId();

	String getName();

	CConfigurationData getConfigurationData();

	ICFolderDescription getRootFolderDescription();

	ICFolderDescription[] getFolderDescriptions();
}
