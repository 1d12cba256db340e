package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Expands to the compiler's --preprocess flags when preprocessor output to a file is on, "" otherwise.
 * The letters are "c" for comments kept, then "l" for #line directives or "n" for none; the file
 * goes to the build directory.
 */
public class PreprocessorOutputFlagsMacro extends AbstractTextBuildMacro implements IBuildMacro {
    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm.toolchain");

    public PreprocessorOutputFlagsMacro(IConfiguration config) {
        super(config);
    }

    @Override
    public String getName() {
        return "preprocessorOutputFlags";
    }

    @Override
    public String getStringValue() throws BuildMacroException {
        try {
            if (!searchOption("iar.arm.toolchain.compiler.option.preprocessToFile.v6.2.0").getBooleanValue()) {
                return "";
            }
            StringBuilder x = new StringBuilder("--preprocess=");
            if (searchOption("iar.arm.toolchain.compiler.option.preserveComments.v6.2.0").getBooleanValue())
                x.append("c");
            x.append(searchOption("iar.arm.toolchain.compiler.option.generateLineDirectives.v6.2.0").getBooleanValue() ? "l" : "n");
            return x.append(" .").toString();
        } catch (BuildException e) {
            logger.error(e);
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", e.getMessage(), e));
        }
    }
}
