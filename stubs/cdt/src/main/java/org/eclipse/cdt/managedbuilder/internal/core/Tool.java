/* Stand-in for Eclipse CDT managed build (internal model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IInputType;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineGenerator;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IOptionApplicability;
import org.eclipse.cdt.managedbuilder.core.IOutputType;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.internal.macros.FileContextData;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyGeneratorType;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;

/**
 * A tool: command, options, input and output types, and the classes that make its command line
 * and dependencies.
 */
public class Tool extends HoldsOptions implements ITool {

	private final BuildObject parent;
	private final List<InputType> inputTypes = new ArrayList<InputType>();
	private final List<OutputType> outputTypes = new ArrayList<OutputType>();

	/**
	 * A definition.
	 */
	public Tool(ToolChain parent, IConfigurationElement element) {
		super(element);
		this.parent = parent;
		for (IConfigurationElement child : element.getChildren("inputType")) {
			InputType inputType = new InputType(child);
			inputTypes.add(inputType);
			ManagedBuildManager.addExtensionObject(inputType);
		}
		for (IConfigurationElement child : element.getChildren("outputType")) {
			OutputType outputType = new OutputType(child);
			outputTypes.add(outputType);
			ManagedBuildManager.addExtensionObject(outputType);
		}
	}

	/**
	 * A project tool made from another: a definition becomes its super-class; a project tool is
	 * copied with the values it sets.
	 */
	public Tool(ToolChain parent, Tool template, String id) {
		super(template.isExtensionElement() ? template : template.getSuperClass(), id);
		this.parent = parent;
		if (!template.isExtensionElement()) {
			ToolChain.copyOptions(template, this);
		}
	}

	/**
	 * A tool of a file's own settings.
	 */
	public Tool(ResourceConfiguration parent, Tool superClass, String id) {
		super(superClass, id);
		this.parent = parent;
	}

	@Override
	public IBuildObject getParent() {
		return parent;
	}

	@Override
	public IConfiguration getParentConfiguration() {
		if (parent instanceof ResourceConfiguration) {
			return ((ResourceConfiguration) parent).getParent();
		}
		return parent == null ? null : ((ToolChain) parent).getParent();
	}

	@Override
	public Tool getSuperClass() {
		return (Tool) getSuperClassObject();
	}

	@Override
	public String getToolCommand() {
		String command = getAttribute("command");
		return command == null ? "" : command;
	}

	@Override
	public String getCommandLinePattern() {
		return getAttribute("commandLinePattern");
	}

	@Override
	public String getOutputFlag() {
		String flag = getAttribute("outputFlag");
		return flag == null ? "" : flag;
	}

	@Override
	public String getOutputPrefix() {
		for (IOutputType outputType : getOutputTypes()) {
			if (!outputType.getOutputPrefix().isEmpty()) {
				return outputType.getOutputPrefix();
			}
		}
		String prefix = getAttribute("outputPrefix");
		return prefix == null ? "" : prefix;
	}

	@Override
	public IInputType[] getInputTypes() {
		// When the tool has input types of its own, this stub returns only those and drops the
		// super-class's, unlike CDT, which merges the super-class's input types with the tool's
		// own, the tool's own taking precedence.
		if (inputTypes.isEmpty() && getSuperClass() != null) {
			return getSuperClass().getInputTypes();
		}
		return inputTypes.toArray(new IInputType[inputTypes.size()]);
	}

	@Override
	public IOutputType[] getOutputTypes() {
		// Output types fall back the same way: own ones replace the super-class's entirely in this
		// stub, where CDT merges them.
		if (outputTypes.isEmpty() && getSuperClass() != null) {
			return getSuperClass().getOutputTypes();
		}
		return outputTypes.toArray(new IOutputType[outputTypes.size()]);
	}

	@Override
	public boolean buildsFileType(String extension) {
		return getInputType(extension) != null;
	}

	@Override
	public IInputType getInputType(String extension) {
		for (IInputType inputType : getInputTypes()) {
			if (inputType.isSourceExtension(this, extension)) {
				return inputType;
			}
		}
		return null;
	}

	@Override
	public String getOutputExtension(String inputExtension) {
		// The input extension is ignored in this stub: the first extension of the first output
		// type that has any is returned for every input, unlike CDT, which picks the output by the
		// input type of the given extension.
		for (IOutputType outputType : getOutputTypes()) {
			String[] extensions = outputType.getOutputExtensions(this);
			if (extensions.length > 0) {
				return extensions[0];
			}
		}
		return "";
	}

	@Override
	public String[] getErrorParserList() {
		return getListAttribute("errorParsers");
	}

	/**
	 * Makes the flags of the options used on the command line, with their macros resolved for the
	 * input and output file.
	 */
	@Override
	public String[] getToolCommandFlags(IPath inputFileLocation, IPath outputFileLocation) throws BuildException {
		List<String> flags = new ArrayList<String>();
		// The calculators get the resource info the tool belongs to: the file's, or the configuration.
		IBuildObject configuration = parent instanceof ResourceConfiguration ? parent : getParentConfiguration();
		for (IOption option : getOptions()) {
			IOptionApplicability applicability = option.getApplicabilityCalculator();
			if (applicability != null && !applicability.isOptionUsedInCommandLine(configuration, this, option)) {
				continue;
			}
			String command = option.getCommand() == null ? "" : option.getCommand();
			switch (option.getValueType()) {
			case IOption.BOOLEAN:
				String flag = option.getBooleanValue() ? command : option.getCommandFalse();
				addFlag(flags, flag);
				break;
			case IOption.ENUMERATED:
				addFlag(flags, option.getEnumCommand(option.getSelectedEnum()));
				break;
			case IOption.STRING:
				String value = option.getStringValue();
				if (!value.isEmpty()) {
					addFlag(flags, applyCommand(command, value));
				}
				break;
			default:
				for (String item : (String[]) option.getValue()) {
					if (!item.isEmpty()) {
						addFlag(flags, applyCommand(command, item));
					}
				}
				break;
			}
		}
		IBuildMacroProvider provider = ManagedBuildManager.getBuildMacroProvider();
		FileContextData fileData = new FileContextData(inputFileLocation, outputFileLocation, null, this);
		for (int i = 0; i < flags.size(); i++) {
			try {
				flags.set(i, provider.resolveValue(flags.get(i), null, " ",
						IBuildMacroProvider.CONTEXT_FILE, fileData));
			} catch (BuildMacroException e) {
				// A macro the context does not know stays for the command-line generator.
			}
		}
		return flags.toArray(new String[flags.size()]);
	}

	private static void addFlag(List<String> flags, String flag) {
		if (flag != null && !flag.isEmpty()) {
			flags.add(flag);
		}
	}

	/** A command with ${value} takes the value there; otherwise the value follows it. */
	private static String applyCommand(String command, String value) {
		if (command.contains("${value}")) {
			return command.replace("${value}", value);
		}
		return command + value;
	}

	@Override
	public IManagedCommandLineGenerator getCommandLineGenerator() {
		IManagedCommandLineGenerator generator = (IManagedCommandLineGenerator) getExecutable("commandLineGenerator");
		return generator == null ? ManagedCommandLineGenerator.getCommandLineGenerator() : generator;
	}

	@Override
	public IManagedDependencyGeneratorType getDependencyGeneratorForExtension(String sourceExt) {
		IInputType inputType = getInputType(sourceExt);
		return inputType == null ? null : inputType.getDependencyGenerator();
	}
}
