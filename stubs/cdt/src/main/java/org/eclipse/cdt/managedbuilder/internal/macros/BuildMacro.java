/* Stand-in for Eclipse CDT managed build (internal macros): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.macros;

import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;

/**
 * A text macro with a value known when it is made.
 */
public class BuildMacro implements IBuildMacro {

	private final String name;
	private final String value;

	public BuildMacro(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getMacroValueType() {
		return VALUE_TEXT;
	}

	@Override
	public int getValueType() {
		return VALUE_TEXT;
	}

	@Override
	public String getStringValue() {
		return value;
	}

	@Override
	public String[] getStringListValue() {
		return new String[] { value };
	}
}
