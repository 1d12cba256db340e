/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * An option of a tool or tool-chain, with its value, command and enumerated values.
 */
public interface IOption extends IBuildObject {

	int BOOLEAN = 0;
	int ENUMERATED = 1;
	int STRING = 2;
	int STRING_LIST = 3;
	int INCLUDE_PATH = 4;
	int PREPROCESSOR_SYMBOLS = 5;
	int LIBRARIES = 6;

	IBuildObject getParent();

	IHoldsOptions getOptionHolder();

	IOption getSuperClass();

	boolean isExtensionElement();

	int getValueType() throws BuildException;

	Object getValue();

	Object getDefaultValue();

	String getCommand();

	String getCommandFalse();

	boolean getBooleanValue() throws BuildException;

	String getStringValue() throws BuildException;

	String[] getStringListValue() throws BuildException;

	String[] getIncludePaths() throws BuildException;

	String[] getDefinedSymbols() throws BuildException;

	String getSelectedEnum() throws BuildException;

	String getEnumCommand(String id) throws BuildException;

	String getEnumName(String id) throws BuildException;

	String getEnumeratedId(String name) throws BuildException;

	String[] getApplicableValues();

	IOptionApplicability getApplicabilityCalculator();

	IManagedOptionValueHandler getValueHandler();

	String getValueHandlerExtraArgument();
}
