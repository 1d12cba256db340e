/*
 * Publishes the macro isCortexM, whose text is "true" or "false" as
 * ArmSdkProvider.isCortexMChosenOnGeneral reports for the configuration given at construction. The
 * check runs on every getStringValue call, so the text follows the configuration's current
 * options.
 */
package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Expands to "true" when a Cortex-M core (or SC000/SC300) is chosen, "false" otherwise.
 */
public class IsCortexMChosenMacro extends AbstractTextBuildMacro implements IBuildMacro {

    public IsCortexMChosenMacro(IConfiguration config) {
        super(config);
    }

    @Override
    public String getName() {
        return "isCortexM";
    }

    @Override
    public String getStringValue() throws BuildMacroException {
        try {
            // Boolean.toString gives exactly "true" or "false", so build files can compare the
            // text literally.
            return Boolean.toString(ArmSdkProvider.isCortexMChosenOnGeneral(getConfiguration()));
        } catch (CoreException ce) {
            // A CoreException already carries a status, which is passed on unchanged.
            throw new BuildMacroException(ce.getStatus());
        } catch (BuildException be) {
            // BuildException has no status, so one is built at ERROR severity with its message and
            // the exception as cause; both failures reach the caller as BuildMacroException, the
            // only checked type getStringValue may throw.
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", be.getMessage(), be));
        }
    }
}
