/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.core.resources.IResource;

/**
 * The build information of a project: its managed project, the default configuration and the
 * extensions the project uses.
 */
public class ManagedBuildInfo implements IManagedBuildInfo {

	private final IResource owner;
	private ManagedProject managedProject;
	private IConfiguration defaultConfiguration;
	private boolean valid;
	private boolean dirty;
	private String version;
	private final Map<String, String> extensions = new LinkedHashMap<String, String>();

	public ManagedBuildInfo(IResource owner) {
		this.owner = owner;
	}

	@Override
	public IResource getOwner() {
		return owner;
	}

	@Override
	public ManagedProject getManagedProject() {
		return managedProject;
	}

	public void setManagedProject(ManagedProject managedProject) {
		this.managedProject = managedProject;
		dirty = true;
	}

	@Override
	public IConfiguration getDefaultConfiguration() {
		if (defaultConfiguration == null && managedProject != null
				&& managedProject.getConfigurations().length > 0) {
			return managedProject.getConfigurations()[0];
		}
		return defaultConfiguration;
	}

	@Override
	public IConfiguration getSelectedConfiguration() {
		// The selection is not kept apart from the default here, unlike CDT's build info, which
		// has its own field and setter for the selected configuration.
		return getDefaultConfiguration();
	}

	@Override
	public void setDefaultConfiguration(IConfiguration configuration) {
		defaultConfiguration = configuration;
		dirty = true;
	}

	@Override
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	@Override
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Map<String, String> getExtensions() {
		return extensions;
	}
}
