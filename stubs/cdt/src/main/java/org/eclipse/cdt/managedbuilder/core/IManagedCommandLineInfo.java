/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * A tool's command line and the parts it was made of.
 */
public interface IManagedCommandLineInfo {

	String getCommandLine();

	String getCommandLinePattern();

	String getCommandName();

	String getFlags();

	String getOutputFlag();

	String getOutputPrefix();

	String getOutput();

	String getInputs();
}
