package com.sellazo.cdt.generic.toolchain.cmdline;

import com.sellazo.cdt.project.utils.ProjectUtils;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.cdt.core.cdtvariables.CdtVariableException;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineGenerator;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.buildmodel.FileMacroExplicitSubstitutor;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedCommandLineGenerator;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.internal.macros.BuildMacroProvider;
import org.eclipse.cdt.managedbuilder.internal.macros.FileContextData;
import org.eclipse.cdt.managedbuilder.internal.macros.IMacroContextInfo;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.utils.cdtvariables.CdtVariableResolver;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * 
 * Used by the build system to generate a command line used to invoke a build tool. Inputs are
 * sorted by file name, and when the expanded command line gets too long the arguments are
 * written to an .xcl file that is passed to the tool with "-f".
 * 
 */
@SuppressWarnings("restriction")
public class IARToolCommandLineGenerator extends ManagedCommandLineGenerator
        implements IManagedCommandLineGenerator {

	private static final int MAX_COMMAND_LINE_LENGTH = 30000;
	private static final String INPUT_FILE_OPTION = "-f";

	private static final Logger logger = Logger.getLogger(IARToolCommandLineGenerator.class);

	public IARToolCommandLineGenerator() {
		super();
	}

	public IManagedCommandLineInfo generateCommandLineInfo(ITool tool,
			String commandName, String[] flags, String outputFlag, String outputPrefix,
			String outputName, String[] inputResources, String commandLinePattern) {

		if (inputResources == null) {
			inputResources = new String[0];
		}
		// Rewrites the caller's array in place, so the caller also sees the unquoted names.
		for (int i = 0; i < inputResources.length; i++) {
			final String inputName = inputResources[i];
			inputResources[i] = stripQuotes(inputName);
		}

		List<String> sortedInputs = new ArrayList<String>(Arrays.asList(inputResources));
		// Orders inputs by file name only, ignoring folders, with case-sensitive String.compareTo,
		// so "b.o" in one folder sorts before "c.o" in another regardless of path.
		Collections.sort(sortedInputs, new Comparator<String>() {

			public int compare(String o1, String o2) {
				IPath p1 = new Path(o1);
				IPath p2 = new Path(o2);
				String obj1 = p1.lastSegment();
				String obj2 = p2.lastSegment();
				return obj1.compareTo(obj2);
			}
		});

		// The sorted order is what the superclass writes into the generated command line.
		inputResources = sortedInputs.toArray(new String[0]);

		IManagedCommandLineInfo info = super.generateCommandLineInfo(tool, commandName, flags, outputFlag,
		        outputPrefix, outputName, inputResources, commandLinePattern);

		outputName = stripQuotes(outputName);

		outputPrefix = stripQuotes(outputPrefix);
		String commandLine = info.getCommandLine();

		// Removes the first occurrence of the command name; what remains becomes the xcl file
		// contents.
		final String commandArgs = commandLine.replaceFirst(Pattern.quote(commandName), "");

		final boolean isUsingMake = ProjectUtils.isMakefileBuilder(getBuilderFromTool(tool));

		IPath buildOutputFolder = getBuildOutputFolder(tool).getLocation();
		if (buildOutputFolder == null) {
			throw new AssertionError("Cannot determine build output folder location for URI "
			        + getBuildOutputFolder(tool).getLocationURI().toString());
		}

		IPath firstInputResourcePath = null;
		if (inputResources != null && inputResources.length != 0) {
			// The first input after sorting, resolved against the build output folder, becomes the
			// file context for macro expansion.
			firstInputResourcePath = buildOutputFolder.append(inputResources[0]);
		}

		String expandedCommandLine;
		try {
			expandedCommandLine =
			        expandPathVariables(commandLine.toString(), tool, firstInputResourcePath,
			                buildOutputFolder.append(outputName));
		} catch (CdtVariableException e) {
			// An unresolvable macro stops command generation with an unchecked error.
			throw new AssertionError(e);
		}

		// Measured after macro expansion, because macros can be far shorter than their values. A
		// 30001-character expanded line exceeds the limit; 30000 does not.
		final boolean isCommandLineTooLong = expandedCommandLine.length() > MAX_COMMAND_LINE_LENGTH;

		if (isCommandLineTooLong || isUsingMake) {

			// Arguments move to an xcl file only when the line is too long and the build is not
			// makefile-based.
			boolean isUsingXclFile = isCommandLineTooLong && !isUsingMake;
			StringBuilder newCommandLine = new StringBuilder();
			// Example: command "cc" and output "a.out" give "ccCommandLine_a.out.xcl". The output
			// name was unquoted above, so no quotes reach the file name.
			final String xclFileName = String.format("%sCommandLine_%s.xcl", commandName, outputName);
			// Only shorten command-line if it is not performed as a wrapper in a makefile
			if (isUsingXclFile) {
				String xclFileContents = commandArgs;

				// Remove the library and object list macros from the file contents.
				xclFileContents = xclFileContents.replace("$(LIBS)", "");
				xclFileContents = xclFileContents.replace("$(OBJS)", "");
				xclFileContents = xclFileContents.replace("$(USER_OBJS)", "");

				try {
					xclFileContents =
					        expandPathVariables(xclFileContents, tool, firstInputResourcePath,
					                buildOutputFolder.append(outputName));
				} catch (CdtVariableException e) {
					throw new AssertionError(e);
				}
				final String xclFileLocation =
				        createFileInBuildOutputDir(tool, xclFileContents, xclFileName);
				logger.trace("XCL file created: " + xclFileLocation + ", contents:");
				logger.trace(xclFileContents);

				newCommandLine.append(commandName);
				// The location is quoted so a path containing spaces stays a single argument.
				newCommandLine.append(" " + INPUT_FILE_OPTION + " \""); //$NON-NLS-1$//$NON-NLS-2$
				newCommandLine.append(xclFileLocation);
				newCommandLine.append("\""); //$NON-NLS-1$
			} else {
				newCommandLine.append(commandLine);
			}
			if (isUsingMake && isUsingXclFile) {
				String echoCmd = "echo.";
				// On Windows, "echo." prints an empty line instead of the echo status when the
				// list expands to nothing.
				if (OSUtils.getHostOS() != OS.Windows) {
					echoCmd = "echo";
				}

				// Makefile recipe that appends the linker inputs to the xcl file before invoking the tool
				StringBuilder makefileCommandBuilder = new StringBuilder();
				// Each "\n\t" starts a new tab-indented recipe line in the makefile.
				makefileCommandBuilder.append("@echo 'Adding linker inputs to "
				        + xclFileName + "'\n\t");

				makefileCommandBuilder.append(echoCmd
				        + " $(foreach file,$(LIBS), $(file)) >> " + xclFileName + "\n\t");
				makefileCommandBuilder.append(echoCmd
				        + "$(foreach file,$(OBJS), $(file)) >> " + xclFileName + "\n\t");
				makefileCommandBuilder.append(echoCmd
				        + "$(foreach file,$(USER_OBJS), $(file)) >> " + xclFileName
				        + "\n\t");

				makefileCommandBuilder.append("@echo 'Invoking linker reading args from file: "
				        + xclFileName + "'\n\t");
				makefileCommandBuilder.append(newCommandLine);
				newCommandLine = makefileCommandBuilder;
			}
			// Keeps the superclass's pattern, flags, output and inputs; only the command line is
			// replaced.
			return new ManagedCommandLineInfo(newCommandLine.toString(),
			        info.getCommandLinePattern(),
			        info.getCommandName(), info.getFlags(), info.getOutputFlag(),
			        info.getOutputPrefix(), info.getOutput(), info.getInputs());
		} else {
			return info;
		}
	}

	private IBuilder getBuilderFromTool(ITool tool) {
		return ProjectUtils.getBuilderFromTool(tool);
	}

	/**
	 * Creates or overwrites a derived file in the build output folder within a workspace
	 * operation and returns its location in the file system.
	 * */
	private String createFileInBuildOutputDir(ITool tool, final String contents,
	        final String commandFileName) throws Error {

		final IFolder buildOutputFolder = getBuildOutputFolder(tool);
		final StringBuilder commandLocation = new StringBuilder();

		IWorkspaceRunnable job = new IWorkspaceRunnable() {

			public void run(IProgressMonitor monitor) throws CoreException {

				// Missing ancestor folders must exist before the file can be created in them.
				create(buildOutputFolder);
				InputStream source = new ByteArrayInputStream(contents.getBytes());
				IFile commandFile = buildOutputFolder.getFile(commandFileName);
				if (commandFile.exists()) {
					// Overwrites a file left by an earlier build.
					commandFile.setContents(source, true, false, null);
				} else {
					commandFile.create(source, true, null);
				}
				commandFile.refreshLocal(IResource.DEPTH_INFINITE, null);
				// Marks the file as generated output rather than a source file.
				commandFile.setDerived(true, null);
				// The location is handed out through the builder because the anonymous runnable
				// cannot assign the method's local variables.
				commandLocation.append(commandFile.getLocation().toOSString());
			}

			private void create(IContainer c) {
				if (!c.exists()) {
					// Recurses up to the first existing ancestor. Only folders are created, and a
					// failure is logged rather than thrown; the file creation that follows then
					// fails and is escalated as an Error.
					if (!c.getParent().exists()) {
						create(c.getParent());
					}
					if (c instanceof IFolder) {
						try {
							((IFolder) c).create(true, true, null);
						} catch (CoreException ex) {
							LogUtils.handleStatus(ex.getStatus(), this);
						}
					}
				}
			}
		};

		try {
			// Running as one workspace operation batches the resource change notifications.
			ResourcesPlugin.getWorkspace().run(job, null);
		} catch (CoreException ex) {
		
			throw new Error(ex); // escalate error condition
		}

		return commandLocation.toString();

	}

	/**
	 * Returns the configured build output folder of the tool.
	 * */
	private IFolder getBuildOutputFolder(ITool tool) throws Error {

		return ProjectUtils.getBuildOutputFolder(tool);
	}

	/**
	 * Expands the macros contained within the command line in the file context of the tool.
	 * 
	 * @param arg - The text to expand
	 * @param tool - The current tool.
	 * @param inputPath - The input file path
	 * @param outputPath - The output file path
	 * @return - The command line with macros resolved
	 * @throws CdtVariableException
	 */
	private String expandPathVariables(final String arg, ITool tool, IPath inputPath, IPath outputPath)
	        throws CdtVariableException {

		final IToolChain toolChain = (IToolChain) tool.getParent();
		final IConfiguration cfg = toolChain.getParent();
		final IBuilder builder = toolChain.getBuilder();
		final BuildMacroProvider prov =
		        (BuildMacroProvider) ManagedBuildManager.getBuildMacroProvider();
		final FileContextData fileData = new FileContextData(inputPath, outputPath, null, tool);
		final IMacroContextInfo info = prov.getMacroContextInfo(IBuildMacroProvider.CONTEXT_FILE,
		        fileData);
		final FileMacroExplicitSubstitutor sub =
		        new FileMacroExplicitSubstitutor(info, cfg, builder, "", " ");
		// Do macro substitution
		final String resolvedPath = CdtVariableResolver.resolveToString(arg, sub);
		return resolvedPath;
	}

	/**
	 * Removes quotes from the beginning and end of a string
	 * 
	 * @param s
	 * @return s with starting and ending quotes removed
	 */
	private String stripQuotes(String s) {
		// Removes at most one quote at each end: "\"a\"" becomes "a", and a lone quote becomes an
		// empty string.
		if (s.startsWith("\"")) {
			s = s.substring(1);
		}
		if (s.endsWith("\"")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

}
