/*
 * Turns the linker's two VFE options into a single command-line fragment for the vfeFlags macro.
 * getStringValue reads both options through searchOption and maps them to one flag. Lookup
 * failures are printed, logged and rethrown as BuildMacroException.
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

/**
 * Macro that provides ArmVFE flags.
 */
public class ArmVFEFlagsMacro extends AbstractTextBuildMacro implements IBuildMacro {
    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm.toolchain");
    public ArmVFEFlagsMacro(IConfiguration config) {
        super(config);
    }

    @Override
    public String getStringValue() throws BuildMacroException {
        String			result = "";
        try {
            IOption		dEnableVFE = searchOption("iar.arm.toolchain.linker.option.performVFE.v6.2.2");
            IOption		dEnableForceVFE = searchOption("iar.arm.toolchain.linker.option.forceVFE.v6.2.2"); 

            // Both values are read up front, although force matters only when VFE is on.
            boolean		useVFE = dEnableVFE.getBooleanValue(), forceVFE = dEnableForceVFE.getBooleanValue();

            //VFE dependencies...
            if (!useVFE)
                result = "--no_vfe";
            else {
                // Mapping: VFE off gives --no_vfe whatever force says; VFE on without force gives
                // an empty string; VFE on with force gives --vfe=forced.
                if (!forceVFE)
                    result = "";
                else
                    result = "--vfe=forced";
            }
        } catch (BuildException e) {
            e.printStackTrace();
            logger.error(e);
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", e.getMessage(),e));
        }
        return result;
    }

    /**
     * Public and static so the macro name can be referenced without an instance; getName returns
     * it.
     */
    static public final String name = "vfeFlags";

    @Override
    public String getName() {
        return name;
    }
}
