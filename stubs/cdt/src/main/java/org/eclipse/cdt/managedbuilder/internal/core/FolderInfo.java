/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.core.settings.model.extension.CResourceData;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * The settings of the root folder of a configuration: its tool-chain and tools. The stand-in keeps
 * no settings per folder or file, so the root folder info is the only resource info.
 */
public class FolderInfo implements IFolderInfo {

	private final Configuration configuration;

	public FolderInfo(Configuration configuration) {
		this.configuration = configuration;
	}

	@Override
	public String getId() {
		return configuration.getId() + ".root";
	}

	@Override
	public String getName() {
		return "/";
	}

	@Override
	public String getBaseId() {
		return getId();
	}

	@Override
	public IConfiguration getParent() {
		return configuration;
	}

	@Override
	public IPath getPath() {
		return Path.ROOT;
	}

	@Override
	public ITool[] getTools() {
		return configuration.getTools();
	}

	@Override
	public CResourceData getResourceData() {
		return new CResourceData() {

			@Override
			public boolean hasCustomSettings() {
				// The root folder's settings are the configuration's own.
				return false;
			}
		};
	}
}
