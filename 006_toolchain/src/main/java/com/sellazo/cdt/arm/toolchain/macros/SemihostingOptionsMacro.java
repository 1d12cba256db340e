/*
 * Publishes the macro semihostingOptions, which resolves the linker's semihosting setting to
 * command-line text. It first reads the boolean semihosting option; only when that is set does it
 * ask ArmSdkProvider which kind of core is chosen, pick the matching low-level interface option
 * and return that option's command. Each lookup failure becomes a BuildException with its own
 * message and leaves as a BuildMacroException.
 */
package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;
import com.sellazo.cdt.project.utils.OptionUtils;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Expands to the linker's semihosting flags: "" when semihosting is off, otherwise the command of
 * the low-level interface chosen for the core (the Cortex-M one for Cortex-M cores).
 */
public class SemihostingOptionsMacro extends AbstractTextBuildMacro implements IBuildMacro {
    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm.toolchain");

    public SemihostingOptionsMacro(IConfiguration config) {
        super(config);
    }

    @Override
    public String getName() {
        return "semihostingOptions";
    }

    @Override
    public String getStringValue() throws BuildMacroException {
        try {
            // OptionUtils.findOption returns null for a missing option instead of throwing, hence
            // the explicit null checks below.
            IOption semihosted = OptionUtils.findOption(getConfiguration(), ArmConstants.IAR_ARM_TOOLCHAIN_OPTION_SEMIHOSTING);
            if (semihosted == null) {
                throw new BuildException(MessagesArm.SemihostingOptionsMacro_MissingSemihostingOptionErrorText);
            }
            // When semihosting is off, the core and interface options are never read, so their
            // absence cannot fail the macro.
            if (!semihosted.getBooleanValue()) {
                return "";
            }
            boolean cortexM;
            try {
                cortexM = ArmSdkProvider.isCortexMChosenOnGeneral(getConfiguration());
            } catch (BuildException e) {
                // The caught exception is replaced by one naming the CPU option; its own message
                // and cause do not reach the outer catch.
                throw new BuildException(MessagesArm.SemihostingOptionsMacro_MissingCpuOptionErrorText);
            }
            // The interface choice lives in two separate options: a Cortex-M core reads the CORTEX
            // one, any other core the general one.
            IOption lowLevel = OptionUtils.findOption(getConfiguration(), cortexM
                    ? ArmConstants.IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE_CORTEX
                    : ArmConstants.IAR_ARM_TOOLCHAIN_OPTION_LOWLEVELINTERFACE);
            if (lowLevel == null) {
                throw new BuildException(MessagesArm.SemihostingOptionsMacro_MissingLowLevelInterfaceOptionErrorText);
            }
            // The result is whatever text OptionUtils.getCommandFromOption derives from the
            // option's current value.
            return OptionUtils.getCommandFromOption(lowLevel);
        } catch (CoreException ce) {
            // A CoreException, as from the core check, keeps its own status.
            throw new BuildMacroException(ce.getStatus());
        } catch (BuildException e) {
            logger.error(e);
            // The message is the one set where the BuildException was created, so each missing
            // option gets its own error text.
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", e.getMessage(), e));
        }
    }
}
