/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.envvar.IProjectEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.macros.IProjectBuildMacroSupplier;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A project type of the build definitions, with its configurations.
 */
public class ProjectType extends BuildObject implements IProjectType {

	private final List<Configuration> configurations = new ArrayList<Configuration>();

	public ProjectType(IConfigurationElement element) {
		super(element);
		for (IConfigurationElement child : element.getChildren("configuration")) {
			Configuration configuration = new Configuration(this, child);
			configurations.add(configuration);
			ManagedBuildManager.addExtensionObject(configuration);
		}
	}

	@Override
	public IConfiguration[] getConfigurations() {
		if (configurations.isEmpty() && getSuperClass() != null) {
			return getSuperClass().getConfigurations();
		}
		return configurations.toArray(new IConfiguration[configurations.size()]);
	}

	@Override
	public ProjectType getSuperClass() {
		return (ProjectType) getSuperClassObject();
	}

	@Override
	public boolean isAbstract() {
		return Boolean.parseBoolean(element.getAttribute("isAbstract"));
	}

	public IProjectBuildMacroSupplier getBuildMacroSupplier() {
		return (IProjectBuildMacroSupplier) getExecutable("projectMacroSupplier");
	}

	public IProjectEnvironmentVariableSupplier getEnvironmentVariableSupplier() {
		return (IProjectEnvironmentVariableSupplier) getExecutable("projectEnvironmentSupplier");
	}
}
