/*
 * Describes PATH for the build: the toolchain target directory is prepended, joined with the
 * platform path separator (";" on Windows, ":" elsewhere).
 */
package com.sellazo.cdt.arm5.toolchain.env;

import com.sellazo.ew.ToolchainInfo;

import java.io.File;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.core.runtime.CoreException;

public class PathEnvironmentVariable implements IBuildEnvironmentVariable {
	private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm5.toolchain");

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
		try {
			// The directory is looked up on every call, so a changed toolchain setup is seen
			// without recreating this object.
			return ToolchainInfo.ewPaths.getTargetDir();
		} catch (CoreException e) {
			// Without a target directory, nothing is prepended.
			logger.error("Cannot retrieve the target directory", e);
			return null;
		}
	}

}
