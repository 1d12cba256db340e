/*
 * Identifies the ARM SDK to the inherited path supplier by overriding only its name and version
 * accessors; all other PATH handling comes from the base class.
 */
package com.sellazo.cdt.arm.toolchain.env;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.generic.toolchain.env.AbstractPathEnvironmentVariableSupplier;

import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IProjectEnvironmentVariableSupplier;

/** 
 * Supplies the PATH environment variable for ARM builds.
 *
 */
@SuppressWarnings("restriction")
public class ArmPathEnvironmentVariableSupplier extends AbstractPathEnvironmentVariableSupplier implements IProjectEnvironmentVariableSupplier,
IConfigurationEnvironmentVariableSupplier {
    @Override
    public String getSdkName() {
        // The same "arm" id is passed to SdkToolchainInfo and the SDK macros elsewhere in this
        // package.
        return "arm";
    }

    @Override
    public String getSdkVersion() {
        return ArmConstants.SUPPORTED_VERSION;
    }
}
