/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A setting entry: include path, macro or output directory (one class for the entry kinds used).
 */
public class CSettingEntry implements ICIncludePathEntry, ICMacroEntry, ICOutputEntry {

	private final int kind;
	private final String name;
	private final String value;
	private final int flags;

	public CSettingEntry(int kind, String name, String value, int flags) {
		this.kind = kind;
		this.name = name;
		this.value = value == null ? "" : value;
		this.flags = flags;
	}

	@Override
	public int getFlags() {
		return flags;
	}

	@Override
	public boolean isValueWorkspacePath() {
		return (flags & VALUE_WORKSPACE_PATH) != 0;
	}

	@Override
	public IPath getFullPath() {
		return isValueWorkspacePath() ? new Path(name) : null;
	}

	@Override
	public IPath getLocation() {
		if (!isValueWorkspacePath()) {
			return new Path(name);
		}
		// A workspace path is resolved to where its project lies in the file system.
		IPath path = new Path(name);
		IPath projectLocation = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0)).getLocation();
		return projectLocation == null ? null : projectLocation.append(path.removeFirstSegments(1));
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CSettingEntry)) {
			return false;
		}
		CSettingEntry other = (CSettingEntry) obj;
		return kind == other.kind && name.equals(other.name) && value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return name.hashCode() + kind;
	}

	@Override
	public String toString() {
		return kind == MACRO ? name + "=" + value : name;
	}
}
