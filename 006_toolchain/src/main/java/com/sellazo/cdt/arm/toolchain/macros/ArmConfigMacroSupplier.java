/*
 * Assembles the full list of build macros for an ARM configuration on every call to
 * contributeMacros. Static values and the configuration-bound ARM macros are added first, outside
 * any error handling. The SDK, compiler-version and option-backed macros follow inside one try
 * block. If a constructor there throws, the error is printed and logged, the rest of that block is
 * skipped, and the list built so far is still returned, so this method never propagates either
 * exception.
 */
package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.arm.toolchain.ArmConstants;
import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.generic.toolchain.macros.AbstractConfigMacroSupplier;
import com.sellazo.cdt.generic.toolchain.macros.CompilerVersionMacro;
import com.sellazo.cdt.generic.toolchain.macros.MisraCMacro;
import com.sellazo.cdt.generic.toolchain.macros.OptionCommandMacro;
import com.sellazo.cdt.generic.toolchain.macros.OptionValueMacro;
import com.sellazo.cdt.generic.toolchain.macros.SdkLocationMacro;
import com.sellazo.cdt.generic.toolchain.macros.StaticValueMacro;
import com.sellazo.cdt.generic.toolchain.macros.ToolkitDirMacro;
import com.sellazo.ide.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;

/**
 * Configuration macro supplier for ARM projects.
 * 
 */
public class ArmConfigMacroSupplier extends AbstractConfigMacroSupplier {

    @Override
    public List<IBuildMacro> contributeMacros(IConfiguration config) {
        // A fresh list is built on each call; nothing is kept between calls or configurations.
        List<IBuildMacro> result = new ArrayList<IBuildMacro>();

        // Version and target are fixed values, not read from the configuration, so they expand the
        // same way for every project.
        result.add(new StaticValueMacro("toolchainVersion", ArmConstants.SUPPORTED_VERSION));

        result.add(new StaticValueMacro("toolchainTarget", "arm"));

        
        // These constructors sit outside the try block. A constructor added here that declares a
        // checked exception would have to move inside it.
        result.add(new DLibConfigHeaderMacro(config));

        result.add(new LinkerLogFlagsMacro(config));
        
        result.add(new SemihostingOptionsMacro(config));
        
        result.add(new FillChecksumOptionsMacro(config));
        
        result.add(new IsCortexMChosenMacro(config));
        
        result.add(new AsmListContentsMacro(config));
        result.add(new AsmCrossRefFlagsMacro(config));
        result.add(new PreprocessorOutputFlagsMacro(config));
        
        // Both CMSIS macros are always registered. The DSP option is consulted only when the
        // symbol macro is evaluated, not here.
        result.add(new ArmCMSISSymbolMacro(config));
        result.add(new ArmCMSISLibraryNameMacro(config));

        // Order inside this block matters on failure: a throw stops at that entry, so later
        // entries are missing from the result while earlier ones remain.
        try {
            result.add(new SdkLocationMacro("arm", ArmConstants.SUPPORTED_VERSION));

            result.add(new ToolkitDirMacro("arm", ArmConstants.SUPPORTED_VERSION));

            // All five compiler-version macros receive the same SDK id, version and version
            // pattern that ArmCMSISLibraryNameMacro passes to SdkToolchainInfo.
            result.add(new CompilerVersionMacro("arm", ArmConstants.SUPPORTED_VERSION,"(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+"));
            result.add(new CompilerVersionMacro.CompilerMajorVersionMacro("arm", ArmConstants.SUPPORTED_VERSION,"(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+"));
            result.add(new CompilerVersionMacro.CompilerMinorVersionMacro("arm", ArmConstants.SUPPORTED_VERSION,"(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+"));
            result.add(new CompilerVersionMacro.CompilerBugfixVersionMacro("arm", ArmConstants.SUPPORTED_VERSION,"(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+"));
            result.add(new CompilerVersionMacro.CompilerBuildVersionMacro("arm", ArmConstants.SUPPORTED_VERSION,"(X|V)\\d+\\.\\d+\\.\\d+\\.\\S+"));

            result.add(new OptionCommandMacro(config, "iar.arm.toolchain.option.cpuCore.v5.4.0"));
            // Four instances cover each pairing of CPU or FPU with compiler or assembler.
            result.add(new CpuFpuOptionMacro(config,CpuFpuOptionMacro.MacroType.CPU,CpuFpuOptionMacro.ToolType.Compiler));
            result.add(new CpuFpuOptionMacro(config,CpuFpuOptionMacro.MacroType.CPU,CpuFpuOptionMacro.ToolType.Assembler));
            result.add(new CpuFpuOptionMacro(config,CpuFpuOptionMacro.MacroType.FPU,CpuFpuOptionMacro.ToolType.Compiler));
            result.add(new CpuFpuOptionMacro(config,CpuFpuOptionMacro.MacroType.FPU,CpuFpuOptionMacro.ToolType.Assembler));
            result.add(new ArmVFEFlagsMacro(config));
            result.add(new OptionCommandMacro(config, "iar.arm.toolchain.option.endianMode.v5.4.0"));
            result.add(new OptionCommandMacro(config, "iar.arm.toolchain.option.bigEndianFormat.v5.4.0"));
            result.add(new OptionCommandMacro(config, "iar.arm.toolchain.option.printfFormatter.v5.4.0"));
            result.add(new OptionCommandMacro(config, "iar.arm.toolchain.option.scanfFormatter.v5.4.0"));
            result.add(new OptionCommandMacro(config, "iar.arm.toolchain.option.bufferedOutput.v6.1.0"));
            // Receives an option-id prefix rather than a full option id.
            result.add(new MisraCMacro(config,"iar.arm.toolchain.option."));
            result.add(new OptionValueMacro(config,"iar.arm.toolchain.option.mfc.v5.5.2"));

        }
        catch (BuildMacroException e) {
            // Both handlers log the same generic text with the cause attached, then fall through
            // to return the partial list.
            e.printStackTrace();
            LogUtils.logError("com.sellazo.cdt.arm.toolchain", MessagesArm.ArmConfigMacroSupplier_GenericErrorText, e);
        }
        catch (BuildException be) {
            be.printStackTrace();
            LogUtils.logError("com.sellazo.cdt.arm.toolchain", MessagesArm.ArmConfigMacroSupplier_GenericErrorText, be);
        }

        return result;
    }

}
