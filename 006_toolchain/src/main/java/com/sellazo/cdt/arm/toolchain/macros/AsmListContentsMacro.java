/*
 * Builds the assembler listing-contents switch for the asmListContents macro from five boolean
 * options. When listing is on, letters are added for the selected content choices; when it is off,
 * D is used alone. Any collected letters are returned behind -c, otherwise an empty string is
 * returned.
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

public class AsmListContentsMacro extends AbstractTextBuildMacro implements IBuildMacro {
    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm.toolchain");
    public AsmListContentsMacro(IConfiguration config) {
        super(config);
    }

    /**
     * This method returns string value of given macro, many of which might be controlled by options of different
     * nature, thus reflect this in result accordingly.
     * 
     * @return Value of this macro as string, but exactly in the format expected by toolchain.
     */
    @Override
    public String getStringValue() throws BuildMacroException {
        try {
            IOption listingOpt = searchOption("iar.arm.toolchain.assembler.option.asmListContents.v6.2.0");

            IOption macDefs = searchOption("iar.arm.toolchain.assembler.option.includeMacroDefinitions.v6.2.0");

            IOption macExps = searchOption("iar.arm.toolchain.assembler.option.includeMacroExpansions.v6.2.0"); 

            IOption onlyAssed = searchOption("iar.arm.toolchain.assembler.option.includeAsmLinesOnly.v6.2.0"); 

            IOption multiLine = searchOption("iar.arm.toolchain.assembler.option.includeMultilineCode.v6.2.0"); 

            StringBuilder x = new StringBuilder();
            // The four content options count only when listing is on; otherwise their values have
            // no effect.
            if (listingOpt.getBooleanValue()) {

                // E is added when macro expansions are turned off, the reverse of the other three
                // letters, which follow their options directly.
                if (!macExps.getBooleanValue())
                    x.append("E");

                if (onlyAssed.getBooleanValue())
                    x.append("A");

                if (multiLine.getBooleanValue())
                    x.append("O");

                // Letters always come out in the order E, A, O, M. Example: listing on, expansions
                // off, macro definitions on and the rest off give -cEM.
                if (macDefs.getBooleanValue())
                    x.append("M");
            } else {
                x.append("D");
            }

            // x is empty only when listing is on, expansions are on and the other three options
            // are off. That case yields an empty string rather than a bare -c.
            if (x.length() > 0)
                return "-c" + x.toString();
            else
                return "";
        } catch (BuildException e) {
            e.printStackTrace();
            logger.error(e);
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", e.getMessage(),e));
        }
    }

    static public final String name = "asmListContents";

    @Override
    public String getName() {
        return name;
    }
}
