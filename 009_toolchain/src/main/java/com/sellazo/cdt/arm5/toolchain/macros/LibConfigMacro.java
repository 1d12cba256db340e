/*
 * Build macros naming the library configuration header: "fullLibConfig" and "normalLibConfig"
 * resolve to DLib_Config_Full.h or DLib_Config_Normal.h inside the toolchain include directory.
 * ConfigMacroSupplier creates one instance per entry in names.
 */
package com.sellazo.cdt.arm5.toolchain.macros;

import com.sellazo.ew.ToolchainInfo;

import java.io.File;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.core.runtime.CoreException;

public class LibConfigMacro extends ConfigBuildMacro {
	private final String name;

	/**
	 * Builds a full option id from a short one, e.g. "x" becomes "iar.arm5.toolchain.x".
	 */
	static String getOptionId(String option) {
		return "iar.arm5.toolchain." + option;
	}

	/**
	 * Index 0 is the full config and index 1 the normal config; getStringValue depends on this
	 * order.
	 */
	public static final String names[] = { "fullLibConfig", "normalLibConfig" };

	public LibConfigMacro(IConfiguration config, String name) {
		super(config);
		this.name = name;
	}

	public static boolean isLibMacroName(String name) {
		for (String libName : names) {
			if (libName.equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getMacroValueType() {
		return 3;
	}

	@Override
	public String getStringValue() throws BuildMacroException {

		// With an include directory "/tc/inc", normalLibConfig yields
		// "/tc/inc/DLib_Config_Normal.h" on a Unix-style system; a name outside names yields null.
		if (name.equals(names[1])) // Normal config
		{
			return new File(includeDir(), "DLib_Config_Normal.h")
			.toString();
		}
		if (name.equals(names[0])) // Full config
		{
			return new File(includeDir(), "DLib_Config_Full.h")
			.toString();
		}

		return null;
	}

	/**
	 * The toolchain include directory; a failure to find it is reported as a BuildMacroException
	 * with the same status.
	 */
	private static String includeDir() throws BuildMacroException {
		try {
			return ToolchainInfo.ewPaths.getIncludeDir();
		} catch (CoreException e) {
			throw new BuildMacroException(e.getStatus());
		}
	}

	@Override
	public String[] getStringListValue() throws BuildMacroException {
		return null;
	}

	@Override
	public int getValueType() {
		return VALUE_TEXT;
	}
}
