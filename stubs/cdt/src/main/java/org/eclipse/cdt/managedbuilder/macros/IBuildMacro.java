/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.macros;

/**
 * A build macro: a name and a text or list value.
 */
public interface IBuildMacro {

	int VALUE_TEXT = 1;
	int VALUE_TEXT_LIST = 2;

	String getName();

	int getMacroValueType();

	int getValueType();

	String getStringValue() throws BuildMacroException;

	String[] getStringListValue() throws BuildMacroException;
}
