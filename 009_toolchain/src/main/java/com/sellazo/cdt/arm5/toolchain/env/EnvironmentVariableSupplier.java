/*
 * Exposes one build environment variable, the PATH prepend from PathEnvironmentVariable, to the
 * managed build at both project and configuration level. Both getVariable overloads delegate to
 * one private name lookup over the vars array. Both getVariables overloads return that same array,
 * so the two scopes see identical variables.
 */
package com.sellazo.cdt.arm5.toolchain.env;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;
import org.eclipse.cdt.managedbuilder.envvar.IProjectEnvironmentVariableSupplier;

public class EnvironmentVariableSupplier implements IProjectEnvironmentVariableSupplier, IConfigurationEnvironmentVariableSupplier {

	/**
	 * One slot, filled in the constructor; the name lookup calls getName on every slot, so each
	 * must be non-null.
	 */
	IBuildEnvironmentVariable[] vars = new IBuildEnvironmentVariable[1];
	
	public EnvironmentVariableSupplier() {

		vars[0] = new PathEnvironmentVariable();
	}

	private IBuildEnvironmentVariable getVariable(String variableName) {
		// The match is exact and case-sensitive, so "Path" does not find "PATH"; any miss yields
		// null.
		for (IBuildEnvironmentVariable var : vars) {
			if (var.getName().equals(variableName)) {
				return vars[0];
			}
		}
	
		return null;
	}
	
	@Override
	public IBuildEnvironmentVariable getVariable(String variableName, IManagedProject project, IEnvironmentVariableProvider provider) {
		return getVariable(variableName);
	}

	@Override
	public IBuildEnvironmentVariable[] getVariables(IManagedProject project, IEnvironmentVariableProvider provider) {
		return vars;
	}

	@Override
	public IBuildEnvironmentVariable getVariable(String variableName,	IConfiguration configuration, IEnvironmentVariableProvider provider) {
		return getVariable(variableName);
	}

	@Override
	public IBuildEnvironmentVariable[] getVariables(IConfiguration configuration, IEnvironmentVariableProvider provider) {
		return vars;
	}
			
}
