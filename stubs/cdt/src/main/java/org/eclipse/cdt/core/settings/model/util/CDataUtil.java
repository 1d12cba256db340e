/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model.util;

import org.eclipse.cdt.core.settings.model.CSettingEntry;
import org.eclipse.cdt.core.settings.model.ICOutputEntry;
import org.eclipse.cdt.core.settings.model.ICSettingEntry;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Helpers for setting entries.
 */
public class CDataUtil {

	/**
	 * Makes a project-relative output entry a workspace path.
	 *
	 * @return the entry with a full workspace path
	 */
	public static ICOutputEntry makeAbsolute(IProject project, ICOutputEntry entry) {
		IPath path = entry.isValueWorkspacePath() ? entry.getFullPath() : entry.getLocation();
		if (path.isAbsolute()) {
			return entry;
		}
		return new CSettingEntry(ICSettingEntry.OUTPUT_PATH, project.getFullPath().append(path).toString(), null,
				entry.getFlags() | ICSettingEntry.VALUE_WORKSPACE_PATH);
	}
}
