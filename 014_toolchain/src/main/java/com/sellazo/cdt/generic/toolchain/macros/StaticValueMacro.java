/*
 * Text macro whose name and value are fixed at construction and returned unchanged on every call,
 * with no configuration or lookup involved.
 */
package com.sellazo.cdt.generic.toolchain.macros;

import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;

/**
 * A text macro with a value fixed at construction, e.g. "toolchainTarget" = "arm".
 */
public class StaticValueMacro implements IBuildMacro {

	private final String name;
	private final String value;

	/**
	 * Neither argument is checked, so a null value is returned as null.
	 */
	public StaticValueMacro(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getStringValue() {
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
}
