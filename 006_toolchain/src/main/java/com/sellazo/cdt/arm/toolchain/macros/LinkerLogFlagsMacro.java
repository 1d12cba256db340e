/*
 * Publishes the macro linkerLogFlags, which turns one boolean linker option of the configuration
 * into command-line text: the fixed --log list when the option is set and an empty string
 * otherwise. The option is looked up again on each evaluation through searchOption.
 */
package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Expands to the ilink --log flags when the linker log option is on, "" otherwise.
 */
public class LinkerLogFlagsMacro extends AbstractTextBuildMacro implements IBuildMacro {
    /**
     * Shared by all instances; used only to record a missing option before it is rethrown.
     */
    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm.toolchain");

    public LinkerLogFlagsMacro(IConfiguration config) {
        super(config);
    }

    @Override
    public String getName() {
        return "linkerLogFlags";
    }

    @Override
    public String getStringValue() throws BuildMacroException {
        try {
            // searchOption throws BuildException instead of returning null, so getBooleanValue is
            // never called on a missing option.
            if (searchOption("iar.arm.toolchain.linker.option.logFile.v6.2.2").getBooleanValue()) {
                return "--log initialization,modules,sections,veneers";
            }
            // Empty text rather than null, so the macro adds nothing to the command line.
            return "";
        } catch (BuildException e) {
            // The failure is logged and then rethrown; the status message is the fixed
            // missing-option text, and the exception is kept only as the cause.
            logger.error(e);
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain",
                    MessagesArm.LinkerLogFlagsMacro_MissingOptionErrorText, e));
        }
    }
}
