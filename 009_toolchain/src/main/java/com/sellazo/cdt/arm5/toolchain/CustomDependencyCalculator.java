/*
 * Computes the header dependencies of one source file for the managed build by running the
 * compiler or assembler in a dependency-listing mode and caching the parsed list as a .d file
 * under the top build directory. Construction reads the options of the tool and of its toolchain
 * once into a ToolchainOptions snapshot, which holds include paths, the library configuration
 * command and the C++ language flag. getDependencies passes that snapshot to
 * getDependenciesInternal, which rebuilds the cache only when it is missing or not newer than the
 * source. Each rebuild also schedules a delayed refresh of the project's build directories, using
 * one refresh job per project name that all instances share through a static map.
 */
package com.sellazo.cdt.arm5.toolchain;

import com.sellazo.ew.EwSetupPreferencePage;
import com.sellazo.ew.ToolchainInfo;
import com.sellazo.ew.UnsupportedToolchainException;
import com.sellazo.ide.common.CommandUtils;
import com.sellazo.ide.common.ProcessReaper.ProcessException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.cdt.core.settings.model.ICOutputEntry;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.cdt.managedbuilder.macros.IConfigurationBuildMacroSupplier;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyCalculator;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * A class for handling dependency scanning using the compiler.
 */
public class CustomDependencyCalculator implements IManagedDependencyCalculator {

    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm5.toolchain");  //$NON-NLS-1$

    /**
     * Selects which tool runs the dependency scan; getInputType picks it from the file extension.
     */
    private enum InputType { Assembler, Compiler };

    private IPath source;
    private IResource resource;
    private IBuildObject buildContext;
    private ITool tool;
    private IToolChain toolChain;
    private ToolchainOptions toolchainOptions;
    private IPath topBuildDirectory;
    private IConfiguration configuration;
    /**
     * One ProcessBuilder per instance, used both for the dependency run and for the diagnostic
     * rerun after a failure.
     */
    private ProcessBuilder procBuilder = new ProcessBuilder();
    private IConfigurationBuildMacroSupplier macroSupplier;
    /**
     * Keyed by project name and shared by all instances, so dependency scans of many files in one
     * project reuse one refresh job instead of creating one each; the get-or-create step is also
     * guarded by synchronized(jobMap).
     */
    private static Map<String, RefreshProjectJob> jobMap = Collections.synchronizedMap(new HashMap<String, RefreshProjectJob>());

    /**
     * The order matters: ToolchainOptions reads macroSupplier and configuration from this
     * instance, so both must be set before it is constructed. buildContext must be an
     * IConfiguration or the cast throws.
     */
    private void init() {
        toolChain = (IToolChain) tool.getParent();
        macroSupplier = toolChain.getBuildMacroSupplier();
        configuration = (IConfiguration) buildContext;
        try {
            toolchainOptions = new ToolchainOptions(tool);
        } catch (BuildException | CoreException e) {
            logger.error("Failed to scan options for tool: " + tool);
            // A null snapshot marks a failed scan; getDependencies then returns an empty array on
            // every call instead of scanning again.
            toolchainOptions = null;
        }
    }

    /**
     * Leaves every field null, so getDependencies on such an instance returns null because
     * resource is null.
     */
    public CustomDependencyCalculator() {
    	// no-op constructor
    }

    public CustomDependencyCalculator(IPath source, IResource resource, IBuildObject buildContext, ITool tool,
            IPath topBuildDirectory) {
        this.source = source;
        this.resource = resource;
        this.buildContext = buildContext;
        this.tool = tool;
        this.topBuildDirectory = topBuildDirectory;
        init();
    }

    /**
     * Without a resource, getDependencies returns null, so an instance built this way only answers
     * the getter methods.
     */
    public CustomDependencyCalculator(IPath source, IBuildObject buildContext, ITool tool,
            IPath topBuildDirectory) {
        this.source = source;
        this.resource = null;
        this.buildContext = buildContext;
        this.tool = tool;
        this.topBuildDirectory = topBuildDirectory;
        init();
    }

    /**
     * Extension-defined options carry the declared ID directly; for any other option the
     * superclass ID is used, so both kinds compare equal to the OptionConstants IDs.
     */
    private String getOptionId(IOption opt) {
        String id;
        if (opt.isExtensionElement()) {
            id = opt.getId();
        } else {
            id = opt.getSuperClass().getId();
        }
        return id;
    }

    /**
     * Returns null for any option other than the include-path option; the caller treats null as
     * "not this option".
     */
    private String[] getIncludeOptionValue(IOption opt) throws BuildException {
        String id = getOptionId(opt);
        if (id.equals(OptionConstants.INCLUDE_PATH_OPTION)) {
            return opt.getIncludePaths();
        }
        return null;
    }

    /**
     * Returns the command of the selected enum value of the library configuration option, or null
     * for any other option; ToolchainOptions then expands the first ${...} placeholder in it.
     */
    private String getDLibOptionValue(IOption opt) throws BuildException {
        String id = getOptionId(opt);
        if (id.equals(OptionConstants.LIB_CONFIG_OPTION)) {
            return opt.getEnumCommand(opt.getSelectedEnum());
        }
        return null;
    }

    /**
     * Same pattern for the C++ language option; when no tool or toolchain option has this ID,
     * cppLanguageOption stays null and no language flag is passed.
     */
    private String getLanguageOptionValue(IOption opt) throws BuildException {
        String id = getOptionId(opt);
        if (id.equals(OptionConstants.CPP_LANGUAGE_OPTION)) {
            return opt.getEnumCommand(opt.getSelectedEnum());
        }
        return null;
    }

    public IPath[] getAdditionalTargets() {
        return null;
    }

    /**
     * Returns null when there is no resource, an empty array after any failure (which is logged),
     * and otherwise the cached or freshly generated dependency list.
     */
    public IPath[] getDependencies() {
        if (resource == null) {
            return null;
        }
        try {
            if (toolchainOptions == null) {
                // No point trying again if it failed once
                throw new BuildException("Scanning the toolchain options did not succeed");
            }
            return getDependenciesInternal(toolchainOptions.includePaths, resource.getLocation().toFile());
        } catch (Exception e) {
            logger.warn("Failed to calculate dependencies for " + resource + ": " + e);
            e.printStackTrace();
            return new IPath[0];
        }
    }

    /**
     * Splits on single spaces outside double quotes and drops the quote characters themselves.
     * Example: a "b c" d gives [a, b c, d]; two spaces in a row give an empty token, and an empty
     * string gives one empty token. A quote character inside a token cannot be escaped.
     */
    public static List<String> simpleCommandLineTokenizer(String s) {
        // Most command lines are fairly simple, don't let StringTokenizer
        // handle the case when the tokens happen to contain spaces.
        StringBuffer buf = new StringBuffer();
        List<String> list = new ArrayList<String>();
        boolean inQuote = false;
        for (char c : s.toCharArray()) {
            if (c == ' ' && !inQuote) {
                list.add(buf.toString());
                buf.setLength(0);
            } else if (c == '\"') {
                inQuote = !inQuote;
            } else {
                buf.append(c);
            }
        }
        list.add(buf.toString());
        return list;
    }

    /**
     * Reads one path per line of a .d file written by getDependenciesInternal; an empty file
     * yields an empty array.
     */
    static IPath[] readFileNames(File file) throws IOException {
        List<IPath> list = new ArrayList<IPath>();
        LineNumberReader reader = new LineNumberReader(new FileReader(file));
        String filename;
        while ((filename = reader.readLine()) != null) {
            list.add(new Path(filename));
        }
        reader.close();
        return list.toArray(new IPath[0]);
    }

    /**
     * Case-sensitive suffix check: main.s and boot.asm go to the assembler, while main.S, main.c
     * and every other name go to the compiler.
     */
    private InputType getInputType(File inputFile) {
        if (inputFile.getPath().endsWith(".asm") || inputFile.getPath().endsWith(".s")) { //$NON-NLS-1$ //$NON-NLS-2$
            return InputType.Assembler;
        } else {
            return InputType.Compiler;
        }
    }

    /**
     * Returns the dependencies for the given source file.
     * Invokes the compiler or assembler with the '--IDE2' option and caches that result into a .d file in the top build dir.
     * If the file is already cached and up to date, it is used without invoking the tool.
     * @param includePaths - the project options include paths
     * @param inputFile - input source file
     * @return a list of filesystem paths, each representing one dependency.
     * @throws IOException
     * @throws InterruptedException
     * @throws CoreException
     * @throws ProcessException if the tool cannot be run
     */
    private IPath[] getDependenciesInternal(List<File> includePaths, File inputFile) throws IOException, InterruptedException, CoreException, ProcessException {
        // Start time for the trace message at the end of the method.
        long t0 = System.currentTimeMillis();
        // The cache file mirrors the workspace path of the resource under the top build directory
        // with the extension replaced, e.g. /proj/src/main.c gives <top>/proj/src/main.d.
        File depFile = new File(topBuildDirectory.toFile(), resource.getFullPath().removeFileExtension() + ".d"); //$NON-NLS-1$
        // Regenerates when the cache is missing or not strictly newer than the source. Only the
        // source's own timestamp is compared, so editing an included header alone does not rebuild
        // the cache.
        if (!depFile.exists() || depFile.lastModified() <= inputFile.lastModified()) {
            List<String> cmdline = new ArrayList<String>();
            // ensure that the build directory tree exists prior to running the dep command
            depFile.getParentFile().mkdirs();
            String cmd = null;
            try {
                // An UnsupportedToolchainException from either lookup becomes a CoreException,
                // which getDependencies logs and answers with an empty array.
                switch (getInputType(inputFile)) {
                    case Assembler:
                        cmd = ToolchainInfo.getAssemblerCommand();
                        break;
                    case Compiler:
                        cmd = ToolchainInfo.getCompilerCommand();
                        break;
                    default:
                        assert(false);
                }
            } catch (UnsupportedToolchainException e) {
                throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm5.toolchain", "Cannot invoke dependency tool. The toolchain version is not supported."));  //$NON-NLS-1$
            }
            if (toolchainOptions == null) {
                throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm5.toolchain", "Cannot invoke dependency tool. The toolchain options could not be retrieved correctly."));  //$NON-NLS-1$
            }
            cmdline.add(cmd);
            cmdline.add("--IDE2"); //$NON-NLS-1$
            if (toolchainOptions.cppLanguageOption != null) { // null if not compiling C++
                cmdline.add(toolchainOptions.cppLanguageOption);
            }
            // dbgLibCommand is split at its first space into two arguments, e.g. "opt some/file.h"
            // becomes "opt" and "some/file.h"; everything after that space stays one argument even
            // if it holds more spaces.
            int spaceLoc = toolchainOptions.dbgLibCommand.indexOf(' ');
            cmdline.add(toolchainOptions.dbgLibCommand.substring(0, spaceLoc));
            String libconfig = toolchainOptions.dbgLibCommand.substring(spaceLoc + 1);
            cmdline.add(libconfig);
            cmdline.add("--silent"); //$NON-NLS-1$
            // We don't have an option to generate the dep file only, so have
            // to add an output file.
            File output = File.createTempFile("iararm5", ".o"); //$NON-NLS-1$ //$NON-NLS-2$
            cmdline.add("-o"); //$NON-NLS-1$
            cmdline.add(output.getPath());
            // Each include path is passed as its own argument wrapped in quote characters, in the
            // order ToolchainOptions collected them.
            for (File arg : includePaths) {
                cmdline.add("\"-I" + arg.getPath() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // input file to process
            cmdline.add(inputFile.getPath());
            procBuilder.command(cmdline);
            List<String> out = new ArrayList<String>();
            // out receives the tool's output lines; they are parsed below only when the exit code
            // is 0 or 1.
            int code = CommandUtils.runCommand(procBuilder, out);
            // Delete the output file now or on exit (on windows the file cannot
            // be deleted immediately because the file is opened by the compiler).
            if (!output.delete()) {
                logger.warn("Failed to delete temporary file: " + output);
                output.deleteOnExit();
            }
            // Any other exit code leaves the cache file unwritten, so the next call for this file
            // runs the tool again; this call returns no dependencies.
            if (code != 0 && code != 1) {  // exit code 1 is accepted as well
                // Run again without "--IDE2" to log the tool output
                logger.warn("Dependency command failed with error code: " + code);
                logger.warn("Failed command was: " + cmdline.toString());
                for (String s : out) {
                    logger.trace(">> " + s);
                }
                cmdline.remove("--IDE2"); //$NON-NLS-1$
                out = new ArrayList<String>();
                CommandUtils.runCommand(procBuilder, out);
                for (String s : out) {
                    logger.warn(">> " + s);
                }
                return new IPath[0];
            }
            FileWriter writer = new FileWriter(depFile);
            try {
            for (String s : out) {
                // Lines after the end marker are ignored, even if they look like dependency lines.
                if (s.contains("$$TOOL_EXIT")) { //$NON-NLS-1$
                    // end-of-dependencies-list marker
                    break;
                }
                // A dependency line must split into at least six tokens with $$DEP_BEGIN as the
                // fourth; the sixth token is the path, stored with quote characters removed and
                // doubled backslashes collapsed, so C:\\inc\\a.h is written as C:\inc\a.h.
                List<String> elems = simpleCommandLineTokenizer(s);
                if (elems.size() > 5 && elems.get(3).equals("$$DEP_BEGIN")) { //$NON-NLS-1$
                    writer.append(elems.get(5).replace("\"", "").replace("\\\\", "\\")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                    writer.append("\n"); //$NON-NLS-1$
                }
            }
            } finally {
                writer.close();
            }
            // schedule project refresh
            if (resource != null) {
                String projectName = resource.getProject().getName();
                RefreshProjectJob job;
                // Get-or-create under the map lock so concurrent scans of one project share a
                // single job; the job takes the configuration of the latest caller.
                synchronized (jobMap) {
                    job = jobMap.get(projectName);
                    if (job == null) {
                        job = new RefreshProjectJob(resource.getProject(), configuration);
                        jobMap.put(projectName, job);
                    }
                    job.configuration = configuration;
                }
                logger.debug("Scheduling project refresh in 1 second.");
                // Cancelling and rescheduling pushes the refresh back by one second for every
                // regenerated file, so a burst of scans leads to a single refresh after the last
                // one.
                job.cancel();
                job.schedule(1000);
            }
            logger.info("Generated dependencies for " + inputFile);
        } else {
            logger.debug("Using cached dependency info for " + inputFile);
        }
        // Both the fresh and the cached branch end here, so the returned list is always read back
        // from the .d file.
        IPath[] deps = readFileNames(depFile);
        t0 = System.currentTimeMillis() - t0;
        // Without trace logging the method returns here; the per-dependency listing below runs
        // only when trace is enabled.
        if (logger.isTraceEnabled()) {
            logger.trace("Found " + deps.length + " dependencies in " + t0 + " msecs for: " + inputFile);
        } else {
            return deps;
        }
        for (IPath dep : deps) {
            logger.trace("dependency: " + dep.toOSString());
        }
        return deps;
    }


    public IBuildObject getBuildContext() {
        return buildContext;
    }

    public IPath getSource() {
        return source;
    }

    public ITool getTool() {
        return tool;
    }

    public IPath getTopBuildDirectory() {
        return topBuildDirectory;
    }

    /**
     * Class for scanning compiler options.
     */
    private class ToolchainOptions {

        /**
         * Include directories in collection order; each include-path option contributes its own
         * paths followed by the install include directory.
         */
        List<File> includePaths = new ArrayList<File>();
        /**
         * Library configuration command with its macro expanded; getDependenciesInternal splits it
         * at the first space into two arguments.
         */
        String dbgLibCommand;
        /**
         * Stays null unless an option with the C++ language ID is found.
         */
        String cppLanguageOption;

        /**
         * Tool options are scanned before the toolchain's, so when both define the library or
         * language option, the toolchain's value is the one kept.
         */
        ToolchainOptions(ITool tool) throws BuildException, CoreException {
            List<IOption> optList = new ArrayList<IOption>();
            for (IOption opt: tool.getOptions()) {
                optList.add(opt);
            }
            IToolChain toolChain = (IToolChain) tool.getParent();
            for (IOption opt: toolChain.getOptions()) {
                optList.add(opt);
            }
            for (IOption opt: optList) {
                String[] inclPaths = getIncludeOptionValue(opt);
                if (inclPaths != null) {
                    for (String p: inclPaths) {
                        // Only ${ewDir} is expanded in include paths; each expanded path is also
                        // passed to CSpyDiscoveredScannerInfo.addPath and the setup preference
                        // page's restart-required flag is set.
                        for (String macroName: new String[] { OptionConstants.MACRO_EWDIR }) {
                            IBuildMacro macro = macroSupplier.getMacro(macroName, configuration,
                                    ManagedBuildManager.getBuildMacroProvider());
                            try {
                                p = p.replace("${" + macroName + "}", macro.getStringValue());  //$NON-NLS-1$ //$NON-NLS-2$
                                CSpyDiscoveredScannerInfo.addPath(p);
                                EwSetupPreferencePage.setRestartRequired(true);
                            } catch (BuildMacroException e) {
                                throw e;
                            }
                        }
                        includePaths.add(new File(p));
                    }
                    // Added once per include-path option, after that option's own paths, even when
                    // the option holds no paths.
                    includePaths.add(new File(ToolchainInfo.ewPaths.getIncludeDir()));  // always add the 'include' directory
                }
                String raw = getDLibOptionValue(opt);
                if (raw != null) {
                    // The macro name is the text between the first { and the first }, e.g. "x
                    // ${fullLibConfig}" gives fullLibConfig, whose value replaces the placeholder;
                    // if expansion throws, the unexpanded text is kept.
                    String macroName = raw.substring(raw.indexOf('{') + 1, raw.indexOf('}'));
                    IBuildMacro macro = macroSupplier.getMacro(macroName, configuration,
                            ManagedBuildManager.getBuildMacroProvider());
                    try {
                        raw = raw.replace("${" + macroName + "}", macro.getStringValue());  //$NON-NLS-1$ //$NON-NLS-2$

                    } catch (BuildMacroException e) {
                        e.printStackTrace();
                    }
                    dbgLibCommand = raw;
                }
                String lang = getLanguageOptionValue(opt);
                if (lang != null) {
                    cppLanguageOption = lang;
                }
            }
        }
    }

    /**
     * A delayed job that refreshes the build directories of a project (recursively).
     */
    class RefreshProjectJob extends Job {

        private IProject project;
        /**
         * Replaced by getDependenciesInternal each time the job is reused, so a run refreshes the
         * output directories of the most recent caller's configuration.
         */
        private IConfiguration configuration;

        public RefreshProjectJob(IProject project, IConfiguration configuration) {
            super("Refreshing project");
            this.project = project;
            this.configuration = configuration;
        }

        @Override
        protected IStatus run(IProgressMonitor monitor) {
            for (ICOutputEntry buildDir: configuration.getBuildData().getOutputDirectories()) {
                try {
                    IResource d = project.findMember(buildDir.getFullPath());
                    if (d != null) {
                        logger.info("Refreshing build dir: " + d);
                        d.refreshLocal(IResource.DEPTH_INFINITE, monitor);
                    }
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }
            return Status.OK_STATUS;
        }
    }

}
