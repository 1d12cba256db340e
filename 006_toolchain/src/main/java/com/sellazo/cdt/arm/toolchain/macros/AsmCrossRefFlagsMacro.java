/*
 * Builds the assembler cross-reference flag letters for the crossRefFlags macro from three boolean
 * options. Letters are appended in the fixed order D, I, 2, each only when its option is set. The
 * bare letters are returned with no prefix or separator. Option lookup failures are logged and
 * rethrown as BuildMacroException.
 */
package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class AsmCrossRefFlagsMacro extends AbstractTextBuildMacro implements IBuildMacro {
    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm.toolchain");
    public AsmCrossRefFlagsMacro(IConfiguration config) {
        super(config);
    }

    /**
     * This method returns string value of given macro, many of which might be controlled by options of different
     * nature, thus reflect this in result accordingly.
     * @return Value of this macro as string, but exactly in the format expected by toolchain.
     */
    @Override
    public String getStringValue() throws BuildMacroException {
        try {
            IOption         defines         =   searchOption("iar.arm.toolchain.assembler.option.crossRefDefines.v6.2.0"); 
            IOption         internal        =   searchOption("iar.arm.toolchain.assembler.option.crossRefInternalSymbols.v6.2.0"); 
            IOption         dualSpacing     =   searchOption("iar.arm.toolchain.assembler.option.crossRefDualLineSpacing.v6.2.0"); 
            // Example: defines on, internal symbols off and dual spacing on give D2; all three off
            // give an empty string.
            StringBuilder   x               =   new StringBuilder();

            if (defines.getBooleanValue())
                x.append("D");

            if (internal.getBooleanValue())
                x.append("I");

            if (dualSpacing.getBooleanValue())
                x.append("2");


            return x.toString();
        } catch (BuildException e) {
            // The exception is printed and logged, then wrapped with its own message, so the
            // caller sees the same text.
            e.printStackTrace();
            logger.error(e);
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", e.getMessage(),e));
        }
    }

    /**
     * Public and static so the macro name is available without an instance.
     */
    static public final String name = "crossRefFlags";

    @Override
    public String getName() {
        return name;
    }
}
