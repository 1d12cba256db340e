/*
 * Publishes the toolchain compiler version as text build macros: the full version under
 * "compilerVersion" and its four parts under "compilerVersion.major", ".minor", ".bugfix" and
 * ".build". Each nested subclass overrides only the name and the value, inheriting the value type
 * and the null list value from the outer class. Every value is read from ToolchainInfo when it is
 * requested, so nothing is cached here.
 */
package com.sellazo.cdt.arm5.toolchain.macros;

import com.sellazo.ew.ToolchainInfo;
import com.sellazo.ew.UnsupportedToolchainException;

import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CompilerVersionMacro implements IBuildMacro {

	@Override
	public String getName() {
		return "compilerVersion";
	}

	@Override
	public int getMacroValueType() {
		// Text type: the value comes from getStringValue, and getStringListValue stays null.
		return IBuildMacro.VALUE_TEXT;
	}

	@Override
	public String getStringValue() throws BuildMacroException {
		// An unsupported toolchain is reported as a BuildMacroException carrying an ERROR status
		// under the "com.sellazo.ew" plugin id, keeping the cause.
		try {
			return ToolchainInfo.getCompilerVersion();
		} catch (UnsupportedToolchainException e) {
			throw new BuildMacroException(new Status(IStatus.ERROR,
					"com.sellazo.ew", "Unsupported toolchain version",
					e));
		}
	}

	@Override
	public String[] getStringListValue() throws BuildMacroException {
		return null;
	}

	@Override
	public int getValueType() {
		return 0;
	}

	// Version parts, e.g. for 3.30.1.29344:
	// Major = 3
	// minor = 30
	// bugfix = 1
	// Build = 29344
	public static class CompilerMajorVersionMacro extends CompilerVersionMacro {

		@Override
		public String getName() {
			return "compilerVersion.major";
		}

		@Override
		public String getStringValue() throws BuildMacroException {
			try {
				// The error mapping is the same as in the outer getStringValue; only the Version
				// part requested differs.
				return ToolchainInfo
						.getCompilerVersion(ToolchainInfo.Version.Major);
			} catch (UnsupportedToolchainException e) {
				throw new BuildMacroException(new Status(IStatus.ERROR,
						"com.sellazo.ew",
						"Unsupported toolchain version", e));
			}
		}
	};

	/**
	 * Resolves to the second version part, e.g. "30" for 3.30.1.29344, with the same error mapping
	 * as the major macro.
	 */
	public static class CompilerMinorVersionMacro extends CompilerVersionMacro {

		@Override
		public String getName() {
			return "compilerVersion.minor";
		}

		@Override
		public String getStringValue() throws BuildMacroException {
			try {
				return ToolchainInfo
						.getCompilerVersion(ToolchainInfo.Version.Minor);
			} catch (UnsupportedToolchainException e) {
				throw new BuildMacroException(new Status(IStatus.ERROR,
						"com.sellazo.ew",
						"Unsupported toolchain version", e));
			}
		}
	};

	/**
	 * Resolves to the third version part, e.g. "1" for 3.30.1.29344.
	 */
	public static class CompilerBugfixVersionMacro extends CompilerVersionMacro {

		@Override
		public String getName() {
			return "compilerVersion.bugfix";
		}

		@Override
		public String getStringValue() throws BuildMacroException {
			try {
				return ToolchainInfo
						.getCompilerVersion(ToolchainInfo.Version.Bugfix);
			} catch (UnsupportedToolchainException e) {
				throw new BuildMacroException(new Status(IStatus.ERROR,
						"com.sellazo.ew",
						"Unsupported toolchain version", e));
			}
		}
	};

	/**
	 * Resolves to the fourth version part, e.g. "29344" for 3.30.1.29344.
	 */
	public static class CompilerBuildVersionMacro extends CompilerVersionMacro {

		@Override
		public String getName() {
			return "compilerVersion.build";
		}

		@Override
		public String getStringValue() throws BuildMacroException {
			try {
				return ToolchainInfo
						.getCompilerVersion(ToolchainInfo.Version.Build);
			} catch (UnsupportedToolchainException e) {
				throw new BuildMacroException(new Status(IStatus.ERROR,
						"com.sellazo.ew",
						"Unsupported toolchain version", e));
			}
		}
	};
}
