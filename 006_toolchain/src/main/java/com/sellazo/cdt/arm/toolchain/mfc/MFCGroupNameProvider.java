package com.sellazo.cdt.arm.toolchain.mfc;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.IManagedOutputNameProvider;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 *
 *         Provides a output object for multiple file compilation.
 */
public class MFCGroupNameProvider implements IManagedOutputNameProvider {
    private static Logger logger = Logger.getLogger(MFCGroupNameProvider.class);

    public MFCGroupNameProvider() {
    }

    @Override
    public IPath[] getOutputNames(ITool tool, IPath[] primaryInputNames) {
        // The same empty array is returned, so no output object is produced.
        if (primaryInputNames.length == 0) {
            // no source files selected
            return primaryInputNames;
        }

        // use basic file name of first selected source
        final String firstSrcName = primaryInputNames[0].removeFileExtension().lastSegment();
        // One relative object path for the whole group, named after the first input; for inputs
        // "src/main.c" and "util.c" the result is "main.o".
        final IPath newObj = new Path(firstSrcName + ".o"); //$NON-NLS-1$
        logger.trace("Multi-file compilation output object file set to " + newObj.toString()); //$NON-NLS-1$

        return new IPath[] { newObj };
    }

}
