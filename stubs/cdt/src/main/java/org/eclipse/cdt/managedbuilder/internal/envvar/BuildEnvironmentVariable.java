/* Stand-in for Eclipse CDT managed build (internal environment): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.envvar;

import java.io.File;

import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;

/**
 * A build environment variable with a known value.
 */
public class BuildEnvironmentVariable implements IBuildEnvironmentVariable {

	private final String name;
	private final String value;
	private final int operation;
	private final String delimiter;

	public BuildEnvironmentVariable(String name, String value, int operation, String delimiter) {
		this.name = name;
		this.value = value;
		this.operation = operation;
		this.delimiter = delimiter == null ? File.pathSeparator : delimiter;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public int getOperation() {
		return operation;
	}

	@Override
	public String getDelimiter() {
		return delimiter;
	}
}
