/*
 * Produces the preprocessor define that selects the CMSIS math variant for the chosen core, or an
 * empty string when the DSP library option is off. getStringValue checks that option first, then
 * tests core families in order and returns the first match.
 */
package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.ide.common.LogUtils;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Macro that expands to the CMSIS symbol.
 *
 */
public class ArmCMSISSymbolMacro extends AbstractTextBuildMacro implements IBuildMacro {

    public ArmCMSISSymbolMacro(IConfiguration config) {
        super(config);
    }

    @Override
    public String getName() {
        return "CMSIS_Symbol";
    }

    @Override
    public String getStringValue() throws BuildMacroException {

        try {

            IOption dspOpt = OptionUtils.findOption(getConfiguration(),"iar.arm.toolchain.option.useDSPLibrary.v6.2.2");
            // A missing DSP option raises AssertionError, an Error that neither catch clause below
            // handles, so it leaves the macro unwrapped.
            if (dspOpt == null) {
                throw new AssertionError("Cannot find DSP option");
            }
            // With the DSP library disabled no core check runs, so an unsupported core raises no
            // error in that case.
            if(!dspOpt.getBooleanValue()){
                return "";
            }
            
            // Branches are tried in order and the first true one returns. M0, M1 and MS1 share the
            // CM0 define, and M4 and M4F share CM4.
            if (ArmSdkProvider.isCortexM0ChosenOnGeneral(getConfiguration()) || 
                    ArmSdkProvider.isCortexM1ChosenOnGeneral(getConfiguration()) || 
                    ArmSdkProvider.isCortexMS1ChosenOnGeneral(getConfiguration())) {

                return "-D ARM_MATH_CM0";

            } else if (ArmSdkProvider.isCortexM3ChosenOnGeneral(getConfiguration())) {

                return "-D ARM_MATH_CM3";

            } else if (ArmSdkProvider.isCortexM4ChosenOnGeneral(getConfiguration()) ||
                    ArmSdkProvider.isCortexM4FChosenOnGeneral(getConfiguration())) {
                
                return "-D ARM_MATH_CM4";
                
            } else {
                // Reached only with DSP enabled and none of the listed cores chosen. The error is
                // logged, then turned into a BuildMacroException by the handler below.
                String msg = "The current core is not supported by CMSIS";
                LogUtils.logError("com.sellazo.cdt.arm.toolchain", msg);
                throw new BuildException(msg);

            }
        }
        catch (CoreException ce) {
            throw new BuildMacroException(ce.getStatus());
        }
        catch (BuildException be) {
            throw new BuildMacroException(new Status(IStatus.ERROR,
                    "com.sellazo.cdt.arm.toolchain", "An exception occurred while determining CMSIS symbols", be));
        }
    }
}
