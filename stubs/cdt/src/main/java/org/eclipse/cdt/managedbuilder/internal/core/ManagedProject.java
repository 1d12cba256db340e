/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.envvar.IProjectEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.macros.IProjectBuildMacroSupplier;
import org.eclipse.core.resources.IResource;

/**
 * The managed-build part of a project: its project type and configurations.
 */
public class ManagedProject implements IManagedProject {

	private final IResource owner;
	private final IProjectType projectType;
	private final List<Configuration> configurations = new ArrayList<Configuration>();

	public ManagedProject(IResource owner, IProjectType projectType) {
		this.owner = owner;
		this.projectType = projectType;
	}

	@Override
	public String getId() {
		// The id is made from the owner's name and the project type's id on each call, whereas
		// CDT's managed project keeps the id it was created or loaded with.
		return owner.getName() + "." + projectType.getId();
	}

	/** The name of a managed project is that of its project type. */
	@Override
	public String getName() {
		return projectType.getName();
	}

	@Override
	public String getBaseId() {
		return getId();
	}

	@Override
	public IResource getOwner() {
		return owner;
	}

	@Override
	public IProjectType getProjectType() {
		return projectType;
	}

	@Override
	public IConfiguration[] getConfigurations() {
		return configurations.toArray(new IConfiguration[configurations.size()]);
	}

	@Override
	public IConfiguration createConfiguration(IConfiguration parent, String configurationId) {
		return new Configuration(this, (Configuration) parent, configurationId, true, false);
	}

	void addConfiguration(Configuration configuration) {
		configurations.add(configuration);
	}

	@Override
	public String getDefaultArtifactName() {
		return "${ProjName}";
	}

	public IProjectBuildMacroSupplier getBuildMacroSupplier() {
		return projectType instanceof ProjectType ? ((ProjectType) projectType).getBuildMacroSupplier() : null;
	}

	public IProjectEnvironmentVariableSupplier getEnvironmentVariableSupplier() {
		return projectType instanceof ProjectType ? ((ProjectType) projectType).getEnvironmentVariableSupplier()
				: null;
	}
}
