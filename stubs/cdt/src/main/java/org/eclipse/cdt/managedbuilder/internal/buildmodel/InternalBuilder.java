/* Stand-in for Eclipse CDT managed build (internal build model): CDT's internal builder. */
package org.eclipse.cdt.managedbuilder.internal.buildmodel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.ErrorParserManager;
import org.eclipse.cdt.core.IMarkerGenerator;
import org.eclipse.cdt.core.resources.ACBuilder;
import org.eclipse.cdt.internal.core.BuildConsole;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedOutputNameProvider;
import org.eclipse.cdt.managedbuilder.core.IOutputType;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.envvar.EnvironmentVariableProvider;
import org.eclipse.cdt.managedbuilder.internal.macros.FileContextData;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyCommands;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyGenerator2;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyGeneratorType;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyInfo;
import org.eclipse.cdt.utils.CommandLineUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Builds a configuration as CDT's internal builder does: each source goes to the tool whose input
 * type takes its extension, in the configuration's build folder; then the tool that takes those
 * outputs makes the artifact. Each tool runs with the command line its generator makes, with the
 * build macros resolved, in the environment the suppliers give; its output goes to the console and
 * the error parsers.
 */
public class InternalBuilder {

	private final IProject project;
	private final IConfiguration configuration;
	private final IMarkerGenerator markerGenerator;
	private IPath buildLocation;
	private IFolder buildFolder;
	private Map<String, String> environment;
	private ErrorParserManager errorParserManager;
	private int failedSteps;

	public InternalBuilder(IProject project, IConfiguration configuration, IMarkerGenerator markerGenerator) {
		this.project = project;
		this.configuration = configuration;
		this.markerGenerator = markerGenerator;
	}

	/**
	 * Builds.
	 *
	 * @return true if every step succeeded
	 */
	public boolean build(IProgressMonitor monitor) throws CoreException {
		long start = System.currentTimeMillis();
		print("**** Build of configuration " + configuration.getName() + " for project " + project.getName()
				+ " ****");
		print("Info: Internal Builder is used for build");
		project.deleteMarkers(ACBuilder.PROBLEM_MARKER_TYPE, true, IResource.DEPTH_INFINITE);
		buildLocation = ManagedBuildManager.getBuildLocation(configuration, configuration.getBuilder());
		buildFolder = project.getFolder(configuration.getName());
		create(buildFolder, monitor);
		environment = EnvironmentVariableProvider.getDefault().getEnvironment(configuration, true);
		errorParserManager = new ErrorParserManager(project, buildLocation, markerGenerator,
				configuration.getErrorParserList());

		List<IPath> outputs = new ArrayList<IPath>();
		// Every source is compiled on each build, with no check of whether its output is already
		// up to date. CDT's internal builder, unlike this, runs only the steps whose outputs are
		// out of date.
		for (IFile source : collectSources()) {
			if (monitor.isCanceled()) {
				break;
			}
			ITool tool = getSourceTool(source);
			if (tool != null) {
				IPath output = compile(tool, source, monitor);
				if (output != null) {
					outputs.add(output);
				}
			}
		}
		if (failedSteps == 0 && !monitor.isCanceled()) {
			link(outputs, monitor);
		}
		buildFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		long seconds = (System.currentTimeMillis() - start) / 1000;
		if (failedSteps > 0 || errorParserManager.hasErrors()) {
			print("Build Failed. " + failedSteps + " step(s) failed. (took " + seconds + "s)");
			return false;
		}
		print("Build Finished. 0 errors. (took " + seconds + "s)");
		return true;
	}

	/** The project's files, except those in build folders, derived and hidden ones. */
	private List<IFile> collectSources() throws CoreException {
		final List<IFile> sources = new ArrayList<IFile>();
		final List<String> buildFolders = new ArrayList<String>();
		for (IConfiguration cfg : configuration.getManagedProject().getConfigurations()) {
			buildFolders.add(cfg.getName());
		}
		project.accept(resource -> {
			if (resource.getName().startsWith(".") || resource.isDerived()
					|| resource.getType() == IResource.FOLDER && resource.getParent() == project
							&& buildFolders.contains(resource.getName())) {
				return resource == project;
			}
			if (resource.getType() == IResource.FILE && !resource.isLinked()) {
				sources.add((IFile) resource);
			}
			return true;
		});
		sources.sort((a, b) -> a.getProjectRelativePath().toString().compareTo(b.getProjectRelativePath().toString()));
		return sources;
	}

	/** The tool that compiles a source: one whose input type takes its extension one at a time. */
	private ITool getSourceTool(IFile source) {
		String extension = source.getFileExtension();
		if (extension == null) {
			return null;
		}
		for (ITool tool : getTools(source)) {
			IInputType inputType = tool.getInputType(extension);
			if (inputType != null && !inputType.getMultipleOfType()) {
				return tool;
			}
		}
		return null;
	}

	/** The tools of the file's own settings, or else of the configuration. */
	private ITool[] getTools(IFile source) {
		for (IResourceInfo info : configuration.getResourceInfos()) {
			if (info.getPath().equals(source.getProjectRelativePath())) {
				return info.getTools();
			}
		}
		return configuration.getTools();
	}

	private IPath compile(ITool tool, IFile source, IProgressMonitor monitor) throws CoreException {
		String extension = source.getFileExtension();
		IPath relativeSource = source.getProjectRelativePath();
		IPath output = relativeSource.removeFileExtension().addFileExtension(tool.getOutputExtension(extension));
		for (IOutputType outputType : tool.getOutputTypes()) {
			IManagedOutputNameProvider nameProvider = outputType.getNameProvider();
			if (nameProvider != null) {
				IPath[] names = nameProvider.getOutputNames(tool, new IPath[] { relativeSource });
				if (names != null && names.length > 0) {
					output = relativeSource.removeLastSegments(1).append(names[0]);
				}
			}
		}
		create(buildFolder.getFolder(output.removeLastSegments(1)), monitor);
		String input = source.getLocation().makeRelativeTo(buildLocation).toString();
		List<String> extraFlags = new ArrayList<String>();
		IManagedDependencyCommands depCommands = getDependencyCommands(tool, source);
		if (depCommands != null) {
			for (String option : depCommands.getDependencyCommandOptions()) {
				extraFlags.add(option);
			}
			runCommands(depCommands.getPreToolDependencyCommands(), tool, source.getLocation(), output);
		}
		boolean ok = runTool(tool, new String[] { input }, output, source.getLocation(), extraFlags);
		if (depCommands != null && ok) {
			runCommands(depCommands.getPostToolDependencyCommands(), tool, source.getLocation(), output);
			IManagedDependencyGenerator2 generator = (IManagedDependencyGenerator2) tool
					.getDependencyGeneratorForExtension(extension);
			for (IPath dependencyFile : depCommands.getDependencyFiles()) {
				generator.postProcessDependencyFile(dependencyFile, configuration, tool, buildFolder.getProjectRelativePath());
			}
		}
		return ok ? output : null;
	}

	/** The dependency commands of a tool whose calculator works through the build command. */
	private IManagedDependencyCommands getDependencyCommands(ITool tool, IFile source) {
		IManagedDependencyGeneratorType generator = tool.getDependencyGeneratorForExtension(source.getFileExtension());
		if (!(generator instanceof IManagedDependencyGenerator2)
				|| generator.getCalculatorType() != IManagedDependencyGeneratorType.TYPE_BUILD_COMMANDS) {
			return null;
		}
		IManagedDependencyInfo info = ((IManagedDependencyGenerator2) generator).getDependencySourceInfo(
				source.getProjectRelativePath(), source, configuration, tool, buildFolder.getProjectRelativePath());
		return info instanceof IManagedDependencyCommands ? (IManagedDependencyCommands) info : null;
	}

	/** Runs the tool that takes the outputs of the compile steps, to make the artifact. */
	private void link(List<IPath> outputs, IProgressMonitor monitor) throws CoreException {
		for (ITool tool : configuration.getTools()) {
			List<String> inputs = new ArrayList<String>();
			for (IPath output : outputs) {
				IInputType inputType = tool.getInputType(output.getFileExtension());
				if (inputType != null && inputType.getMultipleOfType()) {
					inputs.add(output.toString());
				}
			}
			if (inputs.isEmpty()) {
				continue;
			}
			String artifact = configuration.getArtifactName();
			try {
				artifact = ManagedBuildManager.getBuildMacroProvider().resolveValue(artifact, "", " ",
						IBuildMacroProvider.CONTEXT_CONFIGURATION, configuration);
			} catch (BuildMacroException e) {
				ManagedBuildManager.log(e.getStatus());
			}
			String extension = configuration.getArtifactExtension();
			if (extension.isEmpty()) {
				extension = tool.getOutputExtension(null);
			}
			String outputName = tool.getOutputPrefix() + artifact + (extension.isEmpty() ? "" : "." + extension);
			runTool(tool, inputs.toArray(new String[inputs.size()]), new Path(outputName),
					null, new ArrayList<String>());
			return;
		}
	}

	/**
	 * Makes a tool's command line with its generator and runs it.
	 *
	 * @return true if the tool succeeded
	 */
	private boolean runTool(ITool tool, String[] inputs, IPath output, IPath inputLocation, List<String> extraFlags) {
		String commandLine;
		try {
			List<String> flags = new ArrayList<String>();
			for (String flag : tool.getToolCommandFlags(inputLocation, buildLocation.append(output))) {
				flags.add(flag);
			}
			flags.addAll(extraFlags);
			// The output prefix is already part of the output name.
			IManagedCommandLineInfo info = tool.getCommandLineGenerator().generateCommandLineInfo(tool,
					tool.getToolCommand(), flags.toArray(new String[flags.size()]), tool.getOutputFlag(), "",
					output.toString(), inputs, tool.getCommandLinePattern());
			commandLine = resolve(info.getCommandLine(), tool, inputLocation, buildLocation.append(output));
		} catch (BuildException | RuntimeException | Error e) {
			failedSteps++;
			String message = "Cannot make the command line of " + tool.getName() + ": " + e;
			print(message);
			errorParserManager.generateMarker(project, -1, message, IMarkerGenerator.SEVERITY_ERROR_BUILD, null);
			return false;
		}
		return run(commandLine);
	}

	private void runCommands(String[] commands, ITool tool, IPath inputLocation, IPath output) {
		if (commands != null) {
			for (String command : commands) {
				run(resolve(command, tool, inputLocation, buildLocation.append(output)));
			}
		}
	}

	/** Resolves the build macros of a file context in a command; one it cannot resolve stays. */
	private static String resolve(String command, ITool tool, IPath inputLocation, IPath outputLocation) {
		try {
			return ManagedBuildManager.getBuildMacroProvider().resolveValue(command, null, " ",
					IBuildMacroProvider.CONTEXT_FILE, new FileContextData(inputLocation, outputLocation, null, tool));
		} catch (BuildMacroException e) {
			return command;
		}
	}

	/**
	 * Runs a command line in the build folder, its output to the console and the error parsers.
	 *
	 * @return true if it exited with 0
	 */
	private boolean run(String commandLine) {
		print(commandLine);
		List<String> arguments = CommandLineUtil.argumentsToList(commandLine);
		if (arguments.isEmpty()) {
			return true;
		}
		arguments.set(0, findProgram(arguments.get(0)));
		ProcessBuilder builder = new ProcessBuilder(arguments);
		builder.directory(buildLocation.toFile());
		builder.environment().clear();
		builder.environment().putAll(environment);
		builder.redirectErrorStream(true);
		try {
			Process process = builder.start();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					print(line);
					errorParserManager.processLine(line);
				}
			}
			int exitCode = process.waitFor();
			if (exitCode != 0) {
				failedSteps++;
				print("Command exited with " + exitCode);
			}
			return exitCode == 0;
		} catch (IOException e) {
			failedSteps++;
			String message = "Cannot run " + arguments.get(0) + ": " + e.getMessage();
			print(message);
			errorParserManager.generateMarker(project, -1, message, IMarkerGenerator.SEVERITY_ERROR_BUILD, null);
			return false;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			failedSteps++;
			return false;
		}
	}

	/** A program named without a path is looked up on the PATH of the build environment. */
	private String findProgram(String program) {
		if (program.contains("/") || program.contains(File.separator)) {
			return program;
		}
		String path = environment.get("PATH");
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				for (String name : new String[] { program, program + ".exe" }) {
					File candidate = new File(dir, name);
					if (candidate.isFile() && candidate.canExecute()) {
						return candidate.getAbsolutePath();
					}
				}
			}
		}
		return program;
	}

	private static void create(IContainer container, IProgressMonitor monitor) throws CoreException {
		if (!container.exists() && container instanceof IFolder) {
			create(container.getParent(), monitor);
			((IFolder) container).create(IResource.FORCE | IResource.DERIVED, true, monitor);
		}
	}

	private void print(String line) {
		BuildConsole.println(project, line);
	}
}
