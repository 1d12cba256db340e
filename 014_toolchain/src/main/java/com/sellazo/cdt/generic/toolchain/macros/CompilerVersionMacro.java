/*
 * Publishes the compiler version of an SDK as build macros: one base macro with the whole version
 * string and four nested subclasses that each give one part. Each instance only stores the SDK
 * name, SDK version and version regexp; every getStringValue call asks SdkToolchainInfo.getInfo
 * for the toolchain info and reads the version from it, so this class keeps no result between
 * calls. The subclasses differ only in the name and the Version part they pass to the private
 * constructor.
 */
package com.sellazo.cdt.generic.toolchain.macros;

import com.sellazo.cdt.generic.toolchain.Activator;
import com.sellazo.cdt.generic.toolchain.info.IToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.SdkToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.ToolchainNotWorkingException;
import com.sellazo.cdt.generic.toolchain.info.UnsupportedToolchainException;
import com.sellazo.cdt.generic.toolchain.info.Version;
import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;

import java.text.MessageFormat;

import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Macro "compilerVersion": the compiler version as the toolchain reports it (the match of the
 * version regexp, e.g. "V6.50.3.2741"). The nested macros "compilerVersion.major", ".minor",
 * ".bugfix" and ".build" give one part each, without the prefix (e.g. "50" for the minor part).
 */
public class CompilerVersionMacro implements IBuildMacro {

	/**
	 * Name and version of the SDK, used together as the key for SdkToolchainInfo.getInfo; the name
	 * also appears in error texts.
	 */
	private final String sdkName;
	private final String sdkVersion;
	/**
	 * Passed through to SdkToolchainInfo, whose match of it is reported as the compiler version.
	 */
	private final String versionRegexp;
	/**
	 * "compilerVersion" for the base macro, with a dotted suffix such as ".major" for each part.
	 */
	private final String name;
	/** The part of the version this macro gives, or null for the whole version. */
	private final Version part;

	/**
	 * Public constructor for the whole-version macro; the null part is what getStringValue treats
	 * as the whole string.
	 */
	public CompilerVersionMacro(String sdkName, String sdkVersion, String versionRegexp) {
		this(sdkName, sdkVersion, versionRegexp, "compilerVersion", null);
	}

	/**
	 * Private so that only the nested subclasses can choose a name and part; each pairs its suffix
	 * with the matching Version constant.
	 */
	private CompilerVersionMacro(String sdkName, String sdkVersion, String versionRegexp, String name, Version part) {
		this.sdkName = sdkName;
		this.sdkVersion = sdkVersion;
		this.versionRegexp = versionRegexp;
		this.name = name;
		this.part = part;
	}

	/**
	 * @return the toolchain of the SDK, run once per SDK location by {@link SdkToolchainInfo}
	 */
	protected IToolchainInfo getToolchainInfo() throws BuildMacroException {
		// Both failures below are reported with the SDK name only; the SDK version is not part of
		// either message.
		try {
			return SdkToolchainInfo.getInfo(sdkName, sdkVersion, versionRegexp);
		} catch (UnsupportedToolchainException e) {
			throw new BuildMacroException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, MessageFormat.format(
					MessagesGenericToolchain.CompilerVersionMacro_UnsupportedToolchain_ErrorText, sdkName), e));
		} catch (ToolchainNotWorkingException e) {
			throw new BuildMacroException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, MessageFormat.format(
					MessagesGenericToolchain.CompilerVersionMacro_ToolchainNotWorking_ErrorText, sdkName), e));
		}
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * @throws BuildMacroException if the compiler version has no such part
	 */
	@Override
	public String getStringValue() throws BuildMacroException {
		// Only a part lookup is checked for null; the whole version is returned as the toolchain
		// info gives it.
		if (part == null) {
			return getToolchainInfo().getCompilerVersion();
		}
		// For "V6.50.3.2741" the Minor part is "50"; a version without the requested part gives
		// null here and fails below.
		String value = getToolchainInfo().getCompilerVersion(part);
		if (value == null) {
			throw new BuildMacroException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, MessageFormat.format(
					MessagesGenericToolchain.CompilerVersionMacro_MissingCompilerVersion_ErrorText, part)));
		}
		return value;
	}

	@Override
	public String[] getStringListValue() {
		return null;
	}

	@Override
	public int getMacroValueType() {
		return IBuildMacro.VALUE_TEXT;
	}

	@Override
	public int getValueType() {
		return IBuildMacro.VALUE_TEXT;
	}

	/**
	 * Macro "compilerVersion.major"; the three subclasses below follow the same pattern with their
	 * own suffix and Version constant.
	 */
	public static class CompilerMajorVersionMacro extends CompilerVersionMacro {
		public CompilerMajorVersionMacro(String sdkName, String sdkVersion, String versionRegexp) {
			super(sdkName, sdkVersion, versionRegexp, "compilerVersion.major", Version.Major);
		}
	}

	public static class CompilerMinorVersionMacro extends CompilerVersionMacro {
		public CompilerMinorVersionMacro(String sdkName, String sdkVersion, String versionRegexp) {
			super(sdkName, sdkVersion, versionRegexp, "compilerVersion.minor", Version.Minor);
		}
	}

	public static class CompilerBugfixVersionMacro extends CompilerVersionMacro {
		public CompilerBugfixVersionMacro(String sdkName, String sdkVersion, String versionRegexp) {
			super(sdkName, sdkVersion, versionRegexp, "compilerVersion.bugfix", Version.Bugfix);
		}
	}

	public static class CompilerBuildVersionMacro extends CompilerVersionMacro {
		public CompilerBuildVersionMacro(String sdkName, String sdkVersion, String versionRegexp) {
			super(sdkName, sdkVersion, versionRegexp, "compilerVersion.build", Version.Build);
		}
	}
}
