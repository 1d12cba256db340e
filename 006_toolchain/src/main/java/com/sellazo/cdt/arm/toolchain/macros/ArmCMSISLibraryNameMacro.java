/*
 * Builds the file name of the CMSIS math library for the current configuration from three parts.
 * The core family comes from ArmSdkProvider checks, an endianness letter from the endian option,
 * and an FPU letter from the FPU option combined with the installed compiler version.
 * getStringValue gathers these in that order and formats them as
 * iar_cortex<core><endian><fpu>_math.a. Every failure, from the toolchain lookup to a missing
 * option or an unsupported core, leaves as a BuildMacroException.
 */
package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.cdt.generic.toolchain.info.IToolchainInfo;
import com.sellazo.cdt.generic.toolchain.info.SdkToolchainInfo;
import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.OSUtils;

import java.text.MessageFormat;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Macro that expands to the CMSIS library name.
 * 
 */
public class ArmCMSISLibraryNameMacro extends AbstractTextBuildMacro implements IBuildMacro {

    public ArmCMSISLibraryNameMacro(IConfiguration config) {
        super(config);
    }

    @Override
    public String getName() {
        return "CMSIS_LibraryName";
    }

    @Override
    public String getStringValue() throws BuildMacroException {

        try {
            
            // Set only when the compiler version compares at or below 6.21.1.52794. For example,
            // exactly that version makes it true, and any later version makes it false.
            boolean is620;

            try {
                IToolchainInfo tcInfo = SdkToolchainInfo.getInfo("arm", ArmConstants.SUPPORTED_VERSION,"(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+");

                String compilerVerson = tcInfo.getCompilerVersion();

                // Compilers up to this version use the old library name suffix
                is620 = OSUtils.compareVersions(compilerVerson, "6.21.1.52794") <= 0;
            }
            catch (Exception ex) {
                // BuildMacroException is a CoreException, so the outer CoreException handler
                // catches this and rethrows it with the same status.
                throw new BuildMacroException(new Status(IStatus.ERROR,
                        "com.sellazo.cdt.arm.toolchain", "Cannot expand CMSIS library version", ex));
            }
            
            IOption opt;

            
            opt = OptionUtils.findOption(getConfiguration(),"iar.arm.toolchain.option.fpu.v5.4.0");
            
            IOption fpuOpt = opt;
            if (opt == null) {
                // Both option lookups must succeed before any core is examined. A null result
                // aborts with a BuildException, which the outer handler wraps.
                throw new BuildException("Missing FPU option");
            }
            opt = OptionUtils.findOption(getConfiguration(),"iar.arm.toolchain.option.endianMode.v5.4.0");
      
            IOption endianOpt = opt;
            if (opt == null) {
                throw new BuildException("Missing endian option");
            }
            
            // The three checks below are not exclusive. Each match overwrites core, so the last
            // matching group wins, and core stays null when none match.
            String core = null;
            if(ArmSdkProvider.isCortexM0ChosenOnGeneral(getConfiguration()) ||
                    ArmSdkProvider.isCortexM0pChosenOnGeneral(getConfiguration()) || 
                    ArmSdkProvider.isCortexM1ChosenOnGeneral(getConfiguration()) || 
                    ArmSdkProvider.isCortexMS1ChosenOnGeneral(getConfiguration())){
                core = "M0";
            }
            if(ArmSdkProvider.isCortexM3ChosenOnGeneral(getConfiguration())) {
                core = "M3";
            }
            if(ArmSdkProvider.isCortexM4ChosenOnGeneral(getConfiguration()) ||
                    ArmSdkProvider.isCortexM4FChosenOnGeneral(getConfiguration())) {
                core = "M4";
            }
            
            // Defaults to little endian; only the big-endian enum id switches the letter to b.
            String endian = "l";
            if(endianOpt.getSelectedEnum().equals("iar.arm.toolchain.option.endianMode.big.v5.4.0")){
                endian = "b";
            }
            String fpu = "";
            // Any FPU choice other than none adds a letter: v when is620 holds and f otherwise.
            // Example: Cortex-M4, little endian, FPU on and compiler 6.21.1.52794 give
            // iar_cortexM4lv_math.a; with a newer compiler the name becomes iar_cortexM4lf_math.a.
            if(!fpuOpt.getSelectedEnum().equals("iar.arm.toolchain.common.option.fpu.none.v5.4.0")){
            	if(is620){
            		fpu = "v";
            	}
            	else{
            		fpu = "f";
            	}
               
            }
            String ret;
            // An unsupported core is logged and then reported through the BuildException path
            // rather than producing an empty name.
            if(core == null){
                String msg = "The current core is not supported by CMSIS";
                LogUtils.logError("com.sellazo.cdt.arm.toolchain", msg);
                throw new BuildException(msg);

            }else{
                ret = MessageFormat.format("iar_cortex{0}{1}{2}_math.a", core, endian, fpu);
            }
            
            return ret;
        }
        catch (CoreException ce) {
            // Keeps the original status, so the toolchain-lookup message from above passes through
            // unchanged.
            throw new BuildMacroException(ce.getStatus());
        }
        catch (BuildException be) {
            throw new BuildMacroException(new Status(IStatus.ERROR,
                    "com.sellazo.cdt.arm.toolchain", "An exception occurred while determining CMSIS symbols", be));
        }
    }
}
