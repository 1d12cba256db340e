/* Stand-in for Eclipse CDT managed build (internal macros): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.macros;

import java.io.File;

import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.core.ManagedProject;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;
import org.eclipse.cdt.managedbuilder.macros.IProjectBuildMacroSupplier;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.variables.VariablesPlugin;

/**
 * A macro context with the macros CDT gives there: the file macros of a tool's input and output,
 * the configuration's (its tool-chain's supplier, then the built-in ones), the project's (its
 * project type's supplier, then the built-in ones), and the environment with Eclipse's variables.
 */
public class MacroContextInfo implements IMacroContextInfo {

	private final int contextType;
	private final Object contextData;

	public MacroContextInfo(int contextType, Object contextData) {
		this.contextType = contextType;
		this.contextData = contextData;
	}

	@Override
	public IMacroContextInfo getNext() {
		switch (contextType) {
		case IBuildMacroProvider.CONTEXT_FILE:
			FileContextData fileData = (FileContextData) contextData;
			if (fileData.getOption() != null) {
				return new MacroContextInfo(IBuildMacroProvider.CONTEXT_OPTION, fileData.getOption());
			}
			return configurationContext(fileData.getTool());
		case IBuildMacroProvider.CONTEXT_OPTION:
			return configurationContext(((IOption) contextData).getOptionHolder());
		case IBuildMacroProvider.CONTEXT_TOOL:
			return configurationContext((ITool) contextData);
		case IBuildMacroProvider.CONTEXT_CONFIGURATION:
			IManagedProject project = ((IConfiguration) contextData).getManagedProject();
			return project == null ? new MacroContextInfo(IBuildMacroProvider.CONTEXT_WORKSPACE, null)
					: new MacroContextInfo(IBuildMacroProvider.CONTEXT_PROJECT, project);
		case IBuildMacroProvider.CONTEXT_PROJECT:
			return new MacroContextInfo(IBuildMacroProvider.CONTEXT_WORKSPACE, null);
		case IBuildMacroProvider.CONTEXT_WORKSPACE:
			return new MacroContextInfo(IBuildMacroProvider.CONTEXT_ECLIPSEENV, null);
		default:
			return null;
		}
	}

	/** The configuration context of the configuration a tool or tool-chain belongs to. */
	private static IMacroContextInfo configurationContext(IHoldsOptions holder) {
		IBuildObject parent = holder;
		while (parent != null && !(parent instanceof IConfiguration)) {
			if (parent instanceof IToolChain) {
				parent = ((IToolChain) parent).getParent();
			} else if (parent instanceof ITool) {
				parent = ((ITool) parent).getParent();
			} else {
				parent = null;
			}
		}
		return parent == null ? new MacroContextInfo(IBuildMacroProvider.CONTEXT_WORKSPACE, null)
				: new MacroContextInfo(IBuildMacroProvider.CONTEXT_CONFIGURATION, parent);
	}

	@Override
	public IBuildMacro getMacro(String name) {
		String value;
		switch (contextType) {
		case IBuildMacroProvider.CONTEXT_FILE:
			value = getFileMacro(name, (FileContextData) contextData);
			break;
		case IBuildMacroProvider.CONTEXT_CONFIGURATION:
			IConfiguration configuration = (IConfiguration) contextData;
			// A configuration's macros come here only from the tool-chain's supplier and the
			// built-in names below; the build variables a user defines for a configuration, which
			// CDT also gives in this context, do not exist in this stub.
			IConfigurationBuildMacroSupplier supplier = configuration.getToolChain().getBuildMacroSupplier();
			IBuildMacro supplied = supplier == null ? null
					: supplier.getMacro(name, configuration, ManagedBuildManager.getBuildMacroProvider());
			if (supplied != null) {
				return supplied;
			}
			value = getConfigurationMacro(name, configuration);
			break;
		case IBuildMacroProvider.CONTEXT_PROJECT:
			IManagedProject project = (IManagedProject) contextData;
			IProjectBuildMacroSupplier projectSupplier = project instanceof ManagedProject
					? ((ManagedProject) project).getBuildMacroSupplier() : null;
			IBuildMacro projectMacro = projectSupplier == null ? null
					: projectSupplier.getMacro(name, project, ManagedBuildManager.getBuildMacroProvider());
			if (projectMacro != null) {
				return projectMacro;
			}
			value = getProjectMacro(name, project);
			break;
		case IBuildMacroProvider.CONTEXT_WORKSPACE:
			value = getWorkspaceMacro(name);
			break;
		case IBuildMacroProvider.CONTEXT_ECLIPSEENV:
			value = getEnvironmentMacro(name);
			break;
		default:
			value = null;
			break;
		}
		return value == null ? null : new BuildMacro(name, value);
	}

	private static String getFileMacro(String name, FileContextData data) {
		IPath input = data.getInputFileLocation();
		IPath output = data.getOutputFileLocation();
		switch (name) {
		case "InputFileName":
			return input == null ? null : input.lastSegment();
		case "InputFileExt":
			return input == null ? null : nonNull(input.getFileExtension());
		case "InputFileBaseName":
			return input == null ? null : input.removeFileExtension().lastSegment();
		// Both names give the location as it was passed in, with nothing made relative in this
		// stub, unlike CDT, where the RelPath macros are relative to the build directory;
		// InputDirRelPath and the Output names below do the same.
		case "InputFileRelPath":
		case "InputFilePath":
			return input == null ? null : input.toString();
		case "InputDirRelPath":
			return input == null ? null : input.removeLastSegments(1).toString();
		case "OutputFileName":
			return output == null ? null : output.lastSegment();
		case "OutputFileExt":
			return output == null ? null : nonNull(output.getFileExtension());
		case "OutputFileBaseName":
			return output == null ? null : output.removeFileExtension().lastSegment();
		case "OutputFileRelPath":
		case "OutputFilePath":
			return output == null ? null : output.toString();
		case "OutputDirRelPath":
			return output == null ? null : output.removeLastSegments(1).toString();
		default:
			return null;
		}
	}

	private static String getConfigurationMacro(String name, IConfiguration configuration) {
		String extension = configuration.getArtifactExtension();
		switch (name) {
		case "ConfigName":
			return configuration.getName();
		// This stub gives the configuration's name here, unlike CDT, which gives the
		// configuration's description.
		case "ConfigDescription":
			return nonNull(configuration.getName());
		case "BuildArtifactFileBaseName":
			return configuration.getArtifactName();
		case "BuildArtifactFileExt":
			return extension;
		case "BuildArtifactFileName":
			return configuration.getArtifactName() + (extension.isEmpty() ? "" : "." + extension);
		case "CWD":
		case "PWD":
			IPath location = ManagedBuildManager.getBuildLocation(configuration, configuration.getBuilder());
			return location == null ? null : location.toOSString();
		default:
			return null;
		}
	}

	private static String getProjectMacro(String name, IManagedProject project) {
		switch (name) {
		case "ProjName":
			return project.getOwner().getName();
		case "ProjDirPath":
			return project.getOwner().getLocation() == null ? null : project.getOwner().getLocation().toOSString();
		default:
			return null;
		}
	}

	private static String getWorkspaceMacro(String name) {
		switch (name) {
		// Only these two workspace macros exist in this stub; CDT also gives others in this
		// context, such as HostOsName.
		case "DirectoryDelimiter":
			return File.separator;
		case "PathDelimiter":
			return File.pathSeparator;
		default:
			return null;
		}
	}

	/** An environment variable, else one of Eclipse's variables (e.g. workspace_loc:/p). */
	private static String getEnvironmentMacro(String name) {
		String value = System.getenv(name);
		if (value != null) {
			return value;
		}
		try {
			return VariablesPlugin.getDefault().getStringVariableManager()
					.performStringSubstitution("${" + name + "}", true);
		} catch (CoreException e) {
			return null;
		}
	}

	private static String nonNull(String text) {
		return text == null ? "" : text;
	}
}
