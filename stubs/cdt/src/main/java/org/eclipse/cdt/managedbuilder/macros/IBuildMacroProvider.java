/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.macros;

/**
 * Resolves build macros in a context: a file, an option, a configuration or a project.
 */
public interface IBuildMacroProvider {

	int CONTEXT_FILE = 1;
	int CONTEXT_OPTION = 2;
	int CONTEXT_CONFIGURATION = 3;
	int CONTEXT_PROJECT = 4;
	int CONTEXT_WORKSPACE = 5;
	int CONTEXT_ECLIPSEENV = 7;
	int CONTEXT_TOOL = 8;

	String resolveValue(String value, String nonexistentMacrosValue, String listDelimiter, int contextType,
			Object contextData) throws BuildMacroException;
}
