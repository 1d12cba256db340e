/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyGeneratorType;
import org.eclipse.core.runtime.IPath;

/**
 * A build tool: command, options, input and output types, and the classes that make its command
 * line and dependencies.
 */
public interface ITool extends IHoldsOptions {

	IBuildObject getParent();

	ITool getSuperClass();

	String getToolCommand();

	String getCommandLinePattern();

	String getOutputFlag();

	String getOutputPrefix();

	IInputType[] getInputTypes();

	IOutputType[] getOutputTypes();

	boolean buildsFileType(String extension);

	IInputType getInputType(String extension);

	String getOutputExtension(String inputExtension);

	String[] getErrorParserList();

	/**
	 * Returns the command-line flags made from the tool's options.
	 *
	 * @return the flags
	 */
	String[] getToolCommandFlags(IPath inputFileLocation, IPath outputFileLocation) throws BuildException;

	IManagedCommandLineGenerator getCommandLineGenerator();

	IManagedDependencyGeneratorType getDependencyGeneratorForExtension(String sourceExt);
}
