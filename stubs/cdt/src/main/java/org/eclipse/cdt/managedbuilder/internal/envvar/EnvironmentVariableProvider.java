/* Stand-in for Eclipse CDT managed build (internal environment): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.envvar;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;
import org.eclipse.cdt.managedbuilder.envvar.IProjectEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;

/**
 * The build environment of a configuration: the environment Eclipse runs in, changed by the
 * project type's supplier and then by the tool-chain's supplier.
 */
public class EnvironmentVariableProvider implements IEnvironmentVariableProvider {

	private static final EnvironmentVariableProvider INSTANCE = new EnvironmentVariableProvider();

	public static EnvironmentVariableProvider getDefault() {
		return INSTANCE;
	}

	public Map<String, String> getEnvironment(IConfiguration configuration, boolean resolveMacros) {
		// The environment starts from the process environment alone; the variables a user sets in
		// CDT's build environment settings are not applied in this stub, unlike CDT, which adds
		// them to the suppliers' changes.
		Map<String, String> environment = new LinkedHashMap<String, String>(System.getenv());
		if (configuration.getManagedProject() instanceof ManagedProject) {
			IProjectEnvironmentVariableSupplier projectSupplier = ((ManagedProject) configuration.getManagedProject())
					.getEnvironmentVariableSupplier();
			if (projectSupplier != null) {
				apply(environment, projectSupplier.getVariables(configuration.getManagedProject(), this),
						configuration, resolveMacros);
			}
		}
		IConfigurationEnvironmentVariableSupplier supplier = configuration.getToolChain()
				.getEnvironmentVariableSupplier();
		if (supplier != null) {
			apply(environment, supplier.getVariables(configuration, this), configuration, resolveMacros);
		}
		return environment;
	}

	private static void apply(Map<String, String> environment, IBuildEnvironmentVariable[] variables,
			IConfiguration configuration, boolean resolveMacros) {
		if (variables == null) {
			return;
		}
		for (IBuildEnvironmentVariable variable : variables) {
			String value = variable.getValue() == null ? "" : variable.getValue();
			if (resolveMacros) {
				try {
					value = ManagedBuildManager.getBuildMacroProvider().resolveValue(value, "",
							variable.getDelimiter(), IBuildMacroProvider.CONTEXT_CONFIGURATION, configuration);
				} catch (BuildMacroException e) {
					ManagedBuildManager.log(e.getStatus());
				}
			}
			String old = environment.get(variable.getName());
			switch (variable.getOperation()) {
			case IBuildEnvironmentVariable.ENVVAR_REMOVE:
				environment.remove(variable.getName());
				break;
			case IBuildEnvironmentVariable.ENVVAR_PREPEND:
				environment.put(variable.getName(), old == null || old.isEmpty() || value.isEmpty() ? value + nonNull(old)
						: value + variable.getDelimiter() + old);
				break;
			case IBuildEnvironmentVariable.ENVVAR_APPEND:
				environment.put(variable.getName(), old == null || old.isEmpty() || value.isEmpty() ? nonNull(old) + value
						: old + variable.getDelimiter() + value);
				break;
			default:
				environment.put(variable.getName(), value);
				break;
			}
		}
	}

	private static String nonNull(String text) {
		return text == null ? "" : text;
	}
}
