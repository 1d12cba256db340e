package com.sellazo.cdt.arm5.toolchain.env;

import com.sellazo.ew.EwPaths;

import java.io.File;

import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;

/**
 * Prepends the toolchain target directory to PATH, joined with the host platform's path separator,
 * so its tools are found before others.
 */
public class PathEnvironmentVariable implements IBuildEnvironmentVariable {

	public String getDelimiter() {
		return File.pathSeparator;
	}

	public String getName() {
		return "PATH";
	}

	public int getOperation() {
		return IBuildEnvironmentVariable.ENVVAR_PREPEND;
	}

	public String getValue() {
		return EwPaths.getTargetDir();
	}

}
