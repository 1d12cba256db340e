/*
 * Supplies CDT managed build with dependency information for the IAR compiler and assembler by
 * having the build command itself write one dependency file per input. Both
 * getDependencySourceInfo overloads create an IARCompilerDependencyCommands holding the source,
 * tool, build directory and context. The builder then asks that object for the options to add to
 * the tool's command line and for the dependency file path, which is the source path with
 * extension "d". Because the calculator type is TYPE_BUILD_COMMANDS, no pre- or post-commands run
 * and the written file is not post-processed.
 */
package com.sellazo.cdt.generic.toolchain.dependency;

import com.sellazo.cdt.generic.toolchain.internal.MessagesGenericToolchain;
import com.sellazo.ide.common.LogUtils;

import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyCommands;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyGenerator2;
import org.eclipse.cdt.managedbuilder.makegen.IManagedDependencyInfo;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/** 
 * Dependency generator for the IAR compiler and assembler.
 *
 */
public class IARDependencyGenerator implements IManagedDependencyGenerator2{

    private static Logger logger = Logger.getLogger(IARDependencyGenerator.class);

    /**
     * Constructor.
	 *
     */
    public IARDependencyGenerator(){   
    }
	/**
	 * Dependency information for one source file and one tool; all fields are set in the
	 * constructor and never change afterwards.
	 */
	public static class IARCompilerDependencyCommands implements IManagedDependencyCommands
	{
		private final IPath sourcePath;
		private final ITool tool;
		private final IPath topBuildDirectory;
		private final IBuildObject buildContext;

		public IARCompilerDependencyCommands(IPath source,
				IBuildObject buildContext, ITool tool, IPath topBuildDirectory) {
            // The assert only runs when assertions are enabled; otherwise a null source fails
            // later, when getDependencyOutputPath calls methods on sourcePath.
            assert source != null;

			this.sourcePath = source;
			this.tool = tool;
			this.topBuildDirectory = topBuildDirectory;
			this.buildContext = buildContext;
		}

        /**
         * The resource argument is dropped; this overload matches the IManagedDependencyGenerator2
         * call that passes one.
         */
        public IARCompilerDependencyCommands(IPath source, IResource resource,
                IBuildObject buildContext, ITool tool, IPath topBuildDirectory) {
            this(source, buildContext, tool, topBuildDirectory);
        }

        @Override
        public boolean areCommandsGeneric() {
			// Returning false tells the builder these options belong to this source rather than to
			// a rule shared by all sources.
			return false;
		}

        /**
         * The compiler and assembler hooks both return the default options; a subclass can
         * override either one to give that tool different options.
         */
        protected String[] getCompilerDependencyOptions() {
            return getDefaultDependencyOptions();
        }

        protected String[] getAssemblerDependencyOptions() {
            return getDefaultDependencyOptions();
        }
        
        private String[] getDefaultDependencyOptions() {
            // ${InputFileBaseName} is a CDT build macro expanded for each input, so for main.c the
            // option names main.d, matching DEPENDENCY_FILE_EXTENSION.
            String opts = "--dependencies=m ${InputFileBaseName}.d"; //$NON-NLS-1$
            IARDependencyGenerator.logger
                    .trace("Dependency generator is returning dependency options " + opts);
            return new String[] { opts };
        }

        @Override
        public String[] getDependencyCommandOptions() {
            // The tool kind is chosen by a substring of the tool id, and the compiler test comes
            // first: an id containing both ".compiler" and ".assembler" is treated as the
            // compiler.
            if ( tool.getId().contains(".compiler") ) //$NON-NLS-1$
            {
                return getCompilerDependencyOptions();
            }
            else if ( tool.getId().contains(".assembler") ) //$NON-NLS-1$
            {
                return getAssemblerDependencyOptions();
            }
            else 
            {
                String text = MessageFormat.format(
                        MessagesGenericToolchain.IARDependencyGenerator_UnknownTool_WarningText, tool.getName());
                LogUtils.logWarning( "com.sellazo.cdt.generic.toolchain", //$NON-NLS-1$
                        text );
                // An empty array adds no dependency option, so no dependency file is produced for
                // this tool; only the warning above records it.
                return new String[0];
            }
        }

		@Override
		public IPath[] getDependencyFiles() {
            IPath dependencyOutputPath = getDependencyOutputPath();
            IARDependencyGenerator.logger
                    .trace("Depedency generator: Returning dependency output path " + dependencyOutputPath);
            return new IPath[] { dependencyOutputPath };
		}
		
        private IPath getDependencyOutputPath() {
            // Example: "Debug/src/main.c" becomes "Debug/src/main.d"; a source with no extension
            // just gains ".d".
            IPath depFilePath = sourcePath.removeFileExtension().addFileExtension(DEPENDENCY_FILE_EXTENSION);

            // Make a relative path inside the build directory relative to it
            if (!depFilePath.isAbsolute() && topBuildDirectory.isPrefixOf(depFilePath) ) {
                // All segments of the build directory are dropped, so the result is relative to it.
                depFilePath = depFilePath.removeFirstSegments(topBuildDirectory.segmentCount());
            }
			// Example: with top build directory "Debug", the relative path "Debug/src/main.d"
			// becomes "src/main.d"; absolute paths and paths outside the build directory are
			// returned unchanged.
			return depFilePath;
		}

		@Override
		public String[] getPostToolDependencyCommands() {
			// No extra commands are needed, because the dependency file comes from the tool's own
			// run through the option above.
			return new String[0];
		}

		@Override
		public String[] getPreToolDependencyCommands() {
			return new String[0];
		}

        @Override
        public IBuildObject getBuildContext() {
			return buildContext;
		}

        @Override
        public IPath getSource() {
			return sourcePath;
		}

        @Override
        public ITool getTool() {
			return tool;
		}

		@Override
		public IPath getTopBuildDirectory() {
			return topBuildDirectory;
		}
    }
    
    /**
     * Shared by getDependencyFileExtension and getDependencyOutputPath so the extension the
     * builder expects matches the path it is given; the option string also writes ".d".
     */
    public static final String DEPENDENCY_FILE_EXTENSION = "d"; //$NON-NLS-1$
    
	/**
	 * The same extension is returned for every configuration and tool; neither argument is read.
	 */
	public String getDependencyFileExtension(IConfiguration buildContext, ITool tool) {
        return DEPENDENCY_FILE_EXTENSION;
	}
    
	public IManagedDependencyInfo getDependencySourceInfo(IPath source, IResource resource, IBuildObject buildContext, ITool tool, IPath topBuildDirectory) {
        return new IARCompilerDependencyCommands(source, resource, buildContext, tool, topBuildDirectory);
	}

	public IManagedDependencyInfo getDependencySourceInfo(IPath source, IBuildObject buildContext, ITool tool, IPath topBuildDirectory)
	{
		return new IARCompilerDependencyCommands(source, buildContext, tool, topBuildDirectory);
	}

    public int getCalculatorType() {
        // Dependencies are produced by the build commands themselves
		return TYPE_BUILD_COMMANDS;
	}
	
	/**
	 * Returns false: the dependency file is left exactly as the tool wrote it.
	 */
	public boolean postProcessDependencyFile(IPath dependencyFile, IConfiguration buildContext, ITool tool, IPath topBuildDirectory) {
		return false;
	}

}
