/*
 * Rewrites the linker command line that CDT's managed generator produces, adding ielftool steps
 * and command files when needed. The inputs are sorted by file name and the superclass builds the
 * default line. That line is split into tokens, and --fill/--checksum pairs and output-format
 * flags are pulled away from the linker arguments. If the macro-expanded line fits its length
 * limit, no ielftool flag is present and the builder is not makefile-based, the superclass result
 * is returned unchanged. Otherwise the linker arguments may go into an .xcl file read with -f,
 * ielftool calls are chained after the linker, and the chain may be wrapped in a shell and stored
 * in a .bat file that becomes the whole command.
 */
package com.sellazo.cdt.generic.toolchain.cmdline;

import com.sellazo.cdt.project.utils.ProjectUtils;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.OS;
import com.sellazo.ide.common.OSUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.core.cdtvariables.CdtVariableException;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineGenerator;
import org.eclipse.cdt.managedbuilder.core.IManagedCommandLineInfo;
import org.eclipse.cdt.managedbuilder.core.IOption;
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
import org.eclipse.core.filesystem.URIUtil;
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
 * Contains logic for ilink and ielftool command line generation.
 */
public abstract class IlinkCommandLineGenerator extends ManagedCommandLineGenerator implements IManagedCommandLineGenerator {
	
	/**
	 * Max command line is 30k
	 */
	private static final int MAX_COMMAND_LINE_LENGTH = 30000;
	
	/**
	 * ielftool has a shorter max command line length
	 */
	private static final int MAX_COMMAND_LINE_LENGTH_IELFTOOL = 8000;
	
	/**
	 * splitAroundQuotes regular expression, matches unquoted tokens or whole quoted strings
	 */
	private static final String quotesRegexp = "[^\\s\"']+|\"[^\"]*\"|'[^']*'";

	/**
	 * If the OS is Linux then put backslash before ;
	 * @param s command line part to change, if applicable
	 * @return posix compatible command line part
	 */
	private String quote(String s) {
		// On Linux each ';' gets a backslash so a POSIX shell does not treat it as a command
		// separator, e.g. "a;b.out" becomes "a\;b.out". Strings on other hosts are returned
		// unchanged.
		if (OSUtils.getHostOS() == OS.Linux){ //Posix commands use character quoting instead of quotation
			if (s.contains(";")){ //escapes ; in filename with \
				return s.replace(";", "\\;"); //single escaped \
			}
			return(s);  //default return if ";" not found
										
		}
		else {
			return s; //default return for other OSes
		}
		
	}
	
	/**
	 * The result keeps the superclass info's pattern, flags, output and inputs, and replaces only
	 * the command line.
	 */
	@Override
	public IManagedCommandLineInfo generateCommandLineInfo(ITool tool,
			String commandName, String[] flags, String outputFlag,
			String outputPrefix, String outputName, String[] inputResources,
			String commandLinePattern) {
		// A null array is treated as empty so the quote-stripping loop and the sort below run
		// without a special case.
		if (inputResources == null) {
			inputResources = new String[0];
		}
		
		// Strip quotes from input resources, then sort them by file name
		for (int i = 0; i < inputResources.length; i++) {
			final String inputName = inputResources[i];
			// Quotes are removed before sorting so that Path parses the real name rather than a
			// quoted one.
			inputResources[i] = stripQuotes(inputName);
		}
		
		List<String> sortedInputs = new ArrayList<String>(Arrays.asList(inputResources));
		// Compares only the last path segment, ignoring case, so "lib/a.o" sorts before "src/B.o"
		// whatever the directories are. Collections.sort is stable, so equal names keep their
		// original order.
		Collections.sort(sortedInputs, new Comparator<String>() {

			@Override
			public int compare(String o1, String o2) {
				IPath p1 = new Path(o1);
				IPath p2 = new Path(o2);
				String obj1 = p1.lastSegment().toLowerCase();
				String obj2 = p2.lastSegment().toLowerCase();
				return obj1.compareTo(obj2);
			}
		});
		// Only this sorted copy reaches the superclass; the caller's array got the stripped names
		// but keeps its order.
		inputResources = sortedInputs.toArray(new String[0]);
		
		// The superclass line is the source for all token handling below, and its info is returned
		// as-is on the fast path.
		IManagedCommandLineInfo info = super.generateCommandLineInfo(tool, commandName, flags,
                outputFlag, outputPrefix, outputName, inputResources, commandLinePattern);
        //The original output name might have quotes around it
        outputName = stripQuotes(outputName);
        // Both are stripped because they are later compared with stripped tokens and joined into
        // file names.
        outputPrefix = stripQuotes(outputPrefix);
        
        final String commandLine = info.getCommandLine();
        // Quoted tokens keep their quotes, so ilinkArgs can be rejoined with spaces without losing
        // grouping.
        final List<String> args = splitAroundQuotes(commandLine);

        final List<String> ilinkArgs = new ArrayList<String>();
        final List<String> postProcessArgs = new ArrayList<String>();
        final List<String> conversionArgs = new ArrayList<String>();
        boolean isUsingIelftool = false;
        // split ielftool settings args out of command line.
        ListIterator<String> it = args.listIterator();
        while(it.hasNext()) {
        	String arg = it.next();
        	// Each of these flags takes the next token as its parameter, and the pair is moved as
        	// a unit to the post-processing list.
        	if (arg.equals("--fill") || arg.equals("--checksum")) {
        		isUsingIelftool = true;
        		postProcessArgs.add(arg);
        		// A flag that is the last token has no parameter, so an IllegalArgumentException
        		// is thrown.
        		if (!it.hasNext()) {
        			throw new IllegalArgumentException("The following ielftool flag is missing a required parameter: " + arg);
        		}
        		postProcessArgs.add(it.next());
        	} else if (OutputFormats.fromOption(arg) != null) {
        		isUsingIelftool = true;
        		conversionArgs.add(arg);
        	} else {
        		ilinkArgs.add(arg);
        	}
        }
        
    	// The builder passed here is the root of the tool chain builder's superclass chain.
    	final boolean isUsingMake = ProjectUtils.isMakefileBuilder(this.getBuilderFromTool(tool));
        final IPath buildOutputFolder = this.getBuildOutputFolder(tool).getLocation();
		// getLocation is null when the folder has no local file system location, and then the URI
		// is reported instead.
		if (buildOutputFolder == null) {
			throw new AssertionError("Cannot determine build output folder location for URI "
					+ this.getBuildOutputFolder(tool).getLocationURI().toString());
		}
    	IPath inputPath = null;
        // The first input after sorting serves as the input path of the file macro context; with
        // no inputs it stays null.
        if (inputResources != null &&  inputResources.length != 0){
			inputPath = buildOutputFolder.append(inputResources[0]);
		}
        // The limit is 8000 characters as soon as any ielftool flag was found, and 30000
        // otherwise.
        final int maxLength = isUsingIelftool ? MAX_COMMAND_LINE_LENGTH_IELFTOOL : MAX_COMMAND_LINE_LENGTH;
        final String expandedCommandLine;
		try {
			// The length is measured after macros are expanded, because the raw pattern can be
			// much shorter than what is finally run.
			expandedCommandLine = this.expandPathVariables(commandLine.toString(), tool, inputPath, buildOutputFolder.append(outputName));
		} catch (CdtVariableException e) {
			throw new AssertionError(e);
		}
        final boolean isCommandLineTooLong = expandedCommandLine.length() > maxLength;

		// Fast path: the superclass result is enough.
		if (isCommandLineTooLong == false && isUsingIelftool == false && isUsingMake == false) {
			return info;
		}
        
		final boolean isUsingShell = isUsingIelftool && !isUsingMake;
		final boolean isUsingXclFile = isCommandLineTooLong && !isUsingMake;
		// isUsingShell already requires that make is not used, so the batch flag always equals
		// isUsingShell.
		final boolean isUsingBatchFile = isUsingShell && !isUsingMake;
		
        // Setup ielftool post-processing if needed
		if (!postProcessArgs.isEmpty()) {
			// The loop removes --strip from the linker arguments and hands it to ielftool instead.
			boolean shouldStrip = false;
			// redirect the linker output to an intermediate file that ielftool then post-processes,
			// but only if --fill/--checksum were used
			ListIterator<String> ilinkIterator = ilinkArgs.listIterator();
			while (ilinkIterator.hasNext()) {
				String arg = ilinkIterator.next();
				if (arg.equals("--strip")) {
					ilinkIterator.remove();
					shouldStrip = true;
					continue;
				}
				// Tokens other than the output flag are left in place for the linker.
				if (!arg.equals(outputFlag)) {
					continue;
				}
				// The file name after the output flag is removed, and the intermediate name is
				// later inserted in its place.
				String fileName = stripQuotes(ilinkIterator.next());
				ilinkIterator.remove();
				// When the prefix appears as a separate token, the next token must be the plain
				// output name or an AssertionError is thrown.
				if (outputPrefix != null && outputPrefix.length() > 0
						&& fileName.equals(outputPrefix)) {
					fileName = stripQuotes(ilinkIterator.next());
					if (!fileName.equals(outputName)) {
						throw new AssertionError(MessageFormat.format("Unexpected command line structure: {0}", commandLine));
					}
					ilinkIterator.remove();
				}
				// outputName now includes the prefix, and the .xcl, .bat and conversion names
				// below use this value. Example: prefix "" and name "app.out" stay "app.out".
				outputName = outputPrefix + outputName;
                // The linker writes "app.out.tmp", and ielftool reads it and writes "app.out", in
                // that order after the fill/checksum pair.
                final String intermediate = "\"" + outputName + ".tmp\"";
				ilinkIterator.add(intermediate);
				postProcessArgs.add(intermediate);
				postProcessArgs.add("\"" + outputName + "\"");
			}
			if (shouldStrip) {
				postProcessArgs.add("--strip");
			}
            // --verbose always ends the post-processing arguments.
            postProcessArgs.add("--verbose");
		}
		
		StringBuilder newCommandLine = new StringBuilder();
		if (isUsingShell) {
			// Windows runs the chain through "cmd /c" and Linux or Unknown through /bin/sh -c.
			// Other host values get no prefix but still get the opening quote.
			switch(OSUtils.getHostOS()) {
			case Windows:
				newCommandLine.append("cmd /c ");
				break;
			case Linux:
			case Unknown:
				newCommandLine.append("\"/bin/sh\" \"-c\" ");
				break;
			default:
				break;
			}
			// The opening quote here and the closing one after the last command make the whole
			// chain one argument for the shell.
			newCommandLine.append("\" ");
		}

		// Create command files for arguments, if needed
		
		final String xclFileName = String.format("ilinkCommandLine_%s.xcl", outputName);
		if (isUsingXclFile) {
			// The first token is the command name, which is written before -f, so only the
			// remaining tokens go into the file.
			final List<String> xclArgs = ilinkArgs.subList(1, ilinkArgs.size());
			StringBuilder xclFileContentsBuilder = new StringBuilder();
			for (String c : xclArgs) {
				if (isUsingMake && (("$(LIBS)").equals(c) || ("$(OBJS)").equals(c) || ("$(USER_OBJS)").equals(c))) {
					continue;
				}
				xclFileContentsBuilder.append(c);
				xclFileContentsBuilder.append(" ");  //white space between arguments
			}
			String xclFileContents = xclFileContentsBuilder.toString();
			try {
				// The linker reads this file itself, so macros must be resolved before the file is
				// written.
				xclFileContents = this.expandPathVariables(xclFileContents, tool, inputPath, buildOutputFolder.append(outputName));
			} catch (CdtVariableException e) {
				throw new AssertionError(e);
			}
			// The returned path is the absolute OS location of the file, quoted on the command
			// line so spaces survive.
			final String xclFileLocation = createFileInBuildOutputDir(tool, xclFileContents, xclFileName);
			newCommandLine.append(commandName);
			newCommandLine.append(" -f \"");
			newCommandLine.append(xclFileLocation);
			newCommandLine.append("\"");
		} else {
			// Without an .xcl file the tokens are rejoined with single spaces, leaving a trailing
			// space.
			for (String arg : ilinkArgs){
				newCommandLine.append(arg);
				newCommandLine.append(' ');
			}
		}
		
		// Add ielftool command to command line, if needed
		if (isUsingIelftool && !postProcessArgs.isEmpty()) {
			// The separator is "&&" inside a shell, a newline and tab (a new recipe line) for
			// make, and only a space otherwise.
			appendCommandSequenceOperator(isUsingMake, isUsingShell,newCommandLine);
			newCommandLine.append("ielftool ");
			for (String arg : postProcessArgs) {
				// Each post-processing argument is escaped for ';' on Linux hosts.
				newCommandLine.append(quote(arg));
				newCommandLine.append(' ');
			}
		}
		
		if (isUsingIelftool && !conversionArgs.isEmpty()) {
			appendCommandSequenceOperator(isUsingMake, isUsingShell,newCommandLine);
			newCommandLine.append("ielftool ");

			// Only the first format flag picks the extension, e.g. "app.out" with --ihex gives
			// "app.hex".
			final OutputFormats format = OutputFormats.fromOption(conversionArgs.get(0));
			String convertedFileName = new Path(outputName).removeFileExtension().toString()
					+ format.getFileExtension();

			// The converted file name can be replaced by the alternate output file from the linker options
			
			try {
				// If the override option is true and the alternate name is not empty, that name
				// replaces the derived one. A BuildException is logged and the derived name is
				// kept.
				final IOption overrideOut = tool.getOptionBySuperClassId(getOverrideDefaultOutputFileOptionId());
				if (overrideOut != null && overrideOut.getBooleanValue()) {
					IOption outputFileOpt = tool.getOptionBySuperClassId(getAlternateOutputFileOptionId());
					String value = outputFileOpt.getStringValue();
					if (value.length() > 0) {
						convertedFileName = value;
					}
				}
			} catch (BuildException e) {
				LogUtils.logError("com.sellazo.cdt.generic.toolchain", "Error in linker options", e);
			}
			// Every format flag comes first, then --verbose, the linked file as input and the
			// converted file as output.
			conversionArgs.add("--verbose");
			conversionArgs.add(outputName);
			conversionArgs.add(convertedFileName);
			
			for (String arg : conversionArgs) {
				newCommandLine.append(quote(arg));
				newCommandLine.append(' ');
			}
			
		}
		
		if (isUsingShell) {
			// This closes the quote opened after the shell prefix.
			newCommandLine.append(" \"");
		}
		// Create batch files on command line instead, if needed
		if (isUsingBatchFile) {
			// The .bat name is used on every host; on non-Windows hosts the file is run by sh.
			String batchCommandFilename = String.format("ilinkCommandLine_%s.bat", outputName);
			String fileContents;
			try {
				// Batch contents are expanded because the file runs outside the build's macro
				// handling.
				fileContents = this.expandPathVariables(newCommandLine.toString(), tool, inputPath, buildOutputFolder.append(outputName));
			} catch (CdtVariableException e) {
				throw new AssertionError(e);
			}
			if (OSUtils.getHostOS() == OS.Windows){
				// In a Windows batch file a single '%' starts a variable reference, so each one is
				// doubled. The file is written in the Cp850 code page.
				fileContents = fileContents.replace("%", "%%"); // Windows needs this to be replaced
				this.createFileInBuildOutputDir(tool, fileContents, 
					batchCommandFilename, Charset.forName("Cp850"));
			} else {
				this.createFileInBuildOutputDir(tool, fileContents, 
						batchCommandFilename, null);
			}

			if (OSUtils.getHostOS() != OS.Windows) {
				// The relative "./" path means sh looks for the file in the current working
				// directory.
				batchCommandFilename = "sh ./" + batchCommandFilename;
			}
			// The command line becomes only the batch invocation; the real commands are inside the
			// file.
			newCommandLine = new StringBuilder(batchCommandFilename);
		}

		if (isUsingMake && isUsingXclFile){
			String echoCmd = "echo.";
			if (OSUtils.getHostOS() != OS.Windows) {
				echoCmd = "echo";
			}

			StringBuilder makefileCommandBuilder = new StringBuilder();
			makefileCommandBuilder.append("@echo 'Adding linker inputs to "+xclFileName+"'\n\t");
			makefileCommandBuilder.append(echoCmd +" $(foreach file,$(LIBS), $(file)) >> "+xclFileName+"\n\t");
			makefileCommandBuilder.append(echoCmd+ "$(foreach file,$(OBJS), $(file)) >> "+xclFileName+"\n\t");
			makefileCommandBuilder.append(echoCmd+ "$(foreach file,$(USER_OBJS), $(file)) >> "+xclFileName+"\n\t");
			makefileCommandBuilder.append("@echo 'Invoking linker reading args from file: "+ xclFileName+"'\n\t" );
			makefileCommandBuilder.append(newCommandLine);
			newCommandLine = makefileCommandBuilder;
		}
		// Output and inputs are taken from the superclass info, so the rewritten line does not
		// change how CDT tracks dependencies.
		return new ManagedCommandLineInfo(newCommandLine.toString(),info.getCommandLinePattern(),
				info.getCommandName(), info.getFlags(), info.getOutputFlag(),
				info.getOutputPrefix(),info.getOutput(), info.getInputs());
	}
	
	/**
	 * Appends a separator between two commands
	 * @param isUsingMake Set to true to append '\n\t' as a command seperator, meant for makefiles
	 * @param isUsingShell Set to true to append && as a command seperator, meant for storing
	 * multiple commands in a .bat file.
	 * @param newCommandLine Command line the separator is appended to
	 */
	private void appendCommandSequenceOperator(boolean isUsingMake, boolean isUsingShell, StringBuilder newCommandLine) {
		// isUsingShell is checked first, so "&&" wins when both flags are set.
		newCommandLine.append(" ");
		if (isUsingShell){
			newCommandLine.append("&& ");
		} else if (isUsingMake) {
			newCommandLine.append("\n\t");
		}
	}
	
	/**
	 * Walks up to the builder with no superclass, and that root builder is passed to the
	 * makefile-builder check. A parent that is not a tool chain causes an AssertionError.
	 */
	private IBuilder getBuilderFromTool(ITool options) {
		if (options.getParent() instanceof IToolChain){
			IToolChain tc = (IToolChain) options.getParent();
			IBuilder tcb =  tc.getBuilder();
            while(tcb.getSuperClass() != null){
                tcb = tcb.getSuperClass();
            }
			return(tcb);
		}
		throw new AssertionError("Unsupported parent build object: " + options.getParent().getClass());
	}
	

	/**
	 * Writes with the platform default charset.
	 */
	private String createFileInBuildOutputDir(ITool tool, final String contents, final String commandFileName) {
		return this.createFileInBuildOutputDir(tool, contents, commandFileName, null);
	}
	
	/**
	 * The work runs as one workspace runnable, so folder creation and file writing form a single
	 * workspace operation. A StringBuilder carries the resulting location out of the anonymous
	 * class, and a CoreException from the run is rethrown as an Error.
	 */
	private String createFileInBuildOutputDir(ITool tool, final String contents,
			final String commandFileName, final Charset charset) throws Error {
		final IFolder buildOutputFolder = this.getBuildOutputFolder(tool);
        final StringBuilder commandLocation = new StringBuilder();
		IWorkspaceRunnable job = new IWorkspaceRunnable() {
			@Override
			public void run(IProgressMonitor monitor) throws CoreException {
				this.create(buildOutputFolder);
				
				Charset c;
				if (charset == null) {
					c = Charset.defaultCharset();
				} else {
					c = charset;
				}
				
				final InputStream source = new ByteArrayInputStream(contents.getBytes(c));
				final IFile commandFile = buildOutputFolder.getFile(commandFileName);
				// An existing file is overwritten with force set, and otherwise it is created.
				if (commandFile.exists()) {
					commandFile.setContents(source, true, false, null);
				} else {
					commandFile.create(source, true, null);
				}
				// The file is refreshed and marked derived after writing, and its OS path is then
				// recorded for the caller.
				commandFile.refreshLocal(IResource.DEPTH_INFINITE, null);
				commandFile.setDerived(true, null);
				commandLocation.append(commandFile.getLocation().toOSString());
			}
			
			// Recurses up to the first existing ancestor and creates folders on the way back down.
			// Only IFolder containers are created, and a failure is logged rather than thrown.
			private void create(IContainer c) {
				if (!c.exists()) {
					if (!c.getParent().exists()) {
						this.create(c.getParent());
					}
					if (c instanceof IFolder) {
						try {
							((IFolder)c).create(true, true, null);
						} catch (CoreException e) {
							LogUtils.handleStatus(e.getStatus(), this);
						}
					}
				}
			}
		};
		try {
			ResourcesPlugin.getWorkspace().run(job, null);
		} catch (CoreException e) {
			throw new Error(e);
		}

		return commandLocation.toString();
	}
	
	private IFolder getBuildOutputFolder(ITool tool) throws Error {
		// The tool's parent is cast to IToolChain without a check, and its parent gives the
		// configuration.
		final IToolChain toolChain = (IToolChain)tool.getParent();
		final IConfiguration config = toolChain.getParent();
		final IPath buildLocation = ManagedBuildManager.getBuildLocation(config, toolChain.getBuilder());
        // A build location containing '$' is rejected with an AssertionError.
        if (buildLocation.toString().contains("$")){
			throw new AssertionError("The project name cannot contain the '$' character"+ buildLocation);
        }
        final URI uri = URIUtil.toURI(buildLocation);
		// The location is mapped back to workspace containers, and the first match is used as the
		// output folder.
		final IContainer[] containers = ResourcesPlugin.getWorkspace().getRoot().findContainersForLocationURI(uri);
		if (containers.length == 0) {
			throw new AssertionError("Cannot find build output folder: " + buildLocation);
		}
		final IFolder buildOutputFolder = (IFolder) containers[0];
		return buildOutputFolder;
	}
	
	private String expandPathVariables(String arg, ITool tool, IPath inputPath, IPath outputPath) throws CdtVariableException {
		final IToolChain toolChain = (IToolChain)tool.getParent();
		final IConfiguration cfg = toolChain.getParent();
		final IBuilder builder = toolChain.getBuilder();
		
		final BuildMacroProvider prov = (BuildMacroProvider) 
				ManagedBuildManager.getBuildMacroProvider();
		// The file context holds the input and output paths, so file-specific macros resolve
		// against them.
		FileContextData fileData = new FileContextData(inputPath, outputPath, null, tool); 		
		final IMacroContextInfo info = prov.getMacroContextInfo(IBuildMacroProvider.CONTEXT_FILE, fileData); 
		final FileMacroExplicitSubstitutor sub = new FileMacroExplicitSubstitutor(
				info, cfg, builder, "", " "); //$NON-NLS-1$ //$NON-NLS-2$
		final String resolvedPath = CdtVariableResolver.resolveToString(arg, sub);
		return resolvedPath;
	}

	private String stripQuotes(String s) {
		// At most one leading and one trailing double quote are removed, each on its own, so "\"a"
		// becomes "a". Single quotes are left alone.
		if (s.startsWith("\"")) {
			s = s.substring(1);
		}
		if (s.endsWith("\"")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}
	/**
	 * 
	 * @return superclass id of the boolean option telling whether the default output file is overridden
	 */
	abstract public String getOverrideDefaultOutputFileOptionId();

	/**
	 * 
	 * @return superclass id of the option holding the alternate output file name
	 */
	abstract public String getAlternateOutputFileOptionId();

	/**
	 * 
	 * @param input the string to be separated
	 * @return List containing the whitespace separated parts of input, keeping quoted parts whole
	 */
	private List<String> splitAroundQuotes(String input) {
        final List<String> result = new ArrayList<String>();
        // The pattern is compiled on each call.
        final Pattern pattern = Pattern.compile(quotesRegexp);
        final Matcher matcher = pattern.matcher(input);
        
        // Matches runs without whitespace or quotes, or whole quoted strings. Example: `--x="a b"
        // y` gives "--x=", "\"a b\"" and "y". An unpaired quote character matches no alternative
        // and is dropped.
        while(matcher.find()){
        	result.add(matcher.group());
        }
        return result;
	}

	/**
	 * Maps ielftool format flags to converted-file extensions. fromOption returns null for any
	 * other token, and that is how the main method tells format flags from linker arguments.
	 */
	public enum OutputFormats {
		kMotorola,
		kIntelStd,
		kBinary,
		kSimple;

		public static OutputFormats fromOption(final String opt) {
			if (opt.equals("--srec")) {
				return kMotorola;
			} else if (opt.equals("--ihex")) {
				return kIntelStd;
			} else if (opt.equals("--bin")) {
				return kBinary;
			} else if (opt.equals("--simple")) {
				return kSimple;
			} else {
				return null;
			}
		}
		
		/**
		 * Gives the extension, with its leading dot, that replaces the linked file's extension.
		 */
		public String getFileExtension() {
			switch (this) {
			case kMotorola:
				return ".srec";
			case kIntelStd:
				return ".hex";
			case kBinary:
				return ".bin";
			case kSimple:
				return ".sim";
			default:
				return "";
			}
		}
	}
}
