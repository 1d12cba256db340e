/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.settings.model.extension.CResourceData;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFileInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.runtime.IPath;

/**
 * The build settings of one file of a configuration: its own tools, which derive from the
 * configuration's tools, so that the file has the configuration's option values except those it
 * sets itself.
 */
public class ResourceConfiguration extends BuildObject implements IFileInfo {

	private final Configuration parent;
	private final IPath path;
	private final List<Tool> tools = new ArrayList<Tool>();

	ResourceConfiguration(Configuration parent, IPath path, String id) {
		super(null, id);
		this.parent = parent;
		this.path = path;
		this.name = path.lastSegment();
	}

	/**
	 * Gives the file its own copy of each configuration tool that builds it.
	 */
	void createTools() {
		String extension = path.getFileExtension();
		for (ITool tool : parent.getTools()) {
			if (extension != null && tool.buildsFileType(extension)) {
				tools.add(new Tool(this, (Tool) tool, ManagedBuildManager.calculateChildId(tool.getId(), null)));
			}
		}
	}

	void addTool(Tool tool) {
		tools.add(tool);
	}

	@Override
	public IConfiguration getParent() {
		return parent;
	}

	@Override
	public IPath getPath() {
		return path;
	}

	@Override
	public String getResourcePath() {
		return path.toString();
	}

	@Override
	public ITool[] getTools() {
		return tools.toArray(new ITool[tools.size()]);
	}

	public boolean hasCustomSettings() {
		for (Tool tool : tools) {
			for (Option option : tool.getOwnOptions()) {
				if (option.getOwnValue() != null) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public CResourceData getResourceData() {
		return new CResourceData() {

			@Override
			public boolean hasCustomSettings() {
				return ResourceConfiguration.this.hasCustomSettings();
			}
		};
	}
}
