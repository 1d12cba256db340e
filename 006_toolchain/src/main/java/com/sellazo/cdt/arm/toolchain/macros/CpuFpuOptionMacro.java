package com.sellazo.cdt.arm.toolchain.macros;

import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.arm.toolchain.tables.ArmCoreFpuRegistry;
import com.sellazo.cdt.generic.toolchain.macros.AbstractTextBuildMacro;
import com.sellazo.cdt.project.utils.OptionUtils;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Expands to the --cpu or --fpu value that the compiler or the assembler needs for the chosen
 * core and FPU, as the core/FPU registry pairs them. For example a Cortex-M4 with VFPv4 gives
 * "Cortex-M4" for the CPU and "VFPv4_sp" for the FPU.
 */
public class CpuFpuOptionMacro extends AbstractTextBuildMacro implements IBuildMacro {
    private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm.toolchain");

    public enum MacroType { CPU, FPU }

    public enum ToolType { Compiler, Assembler }

    private final MacroType macroType;
    private final ToolType toolType;

    public CpuFpuOptionMacro(IConfiguration config, MacroType macroType, ToolType toolType) {
        super(config);
        this.macroType = macroType;
        this.toolType = toolType;
    }

    /**
     * "compilerCpu", "compilerFpu", "assemblerCpu" or "assemblerFpu".
     */
    @Override
    public String getName() {
        return toolType.name().toLowerCase() + (macroType == MacroType.CPU ? "Cpu" : "Fpu");
    }

    @Override
    public String getStringValue() throws BuildMacroException {
        String cpu = getCommand("iar.arm.toolchain.option.cpuCore.v5.4.0", MessagesArm.FpuOptionMacro_MissingCpuOptionErrorText);
        String fpu = getCommand("iar.arm.toolchain.option.fpu.v5.4.0", MessagesArm.FpuOptionMacro_MissingFpuOptionErrorText);

        ArmCoreFpuRegistry registry = ArmCoreFpuRegistry.getInstance();
        ArmCoreFpuRegistry.Cores core = registry.GetCoreTag(cpu);
        ArmCoreFpuRegistry.Fpus fpuTag = registry.GetFpuTag(fpu);
        if (toolType == ToolType.Compiler) {
            return macroType == MacroType.CPU ? registry.GetIccCpuOption(core, fpuTag) : registry.GetIccFpuOption(core, fpuTag);
        }
        return macroType == MacroType.CPU ? registry.GetAsmCpuOption(core, fpuTag) : registry.GetAsmFpuOption(core, fpuTag);
    }

    /**
     * The enumeration command of an option, which is the registry name of the core or FPU.
     */
    private String getCommand(String optionId, String missingText) throws BuildMacroException {
        try {
            IOption option = OptionUtils.findOption(getConfiguration(), optionId);
            if (option == null) {
                throw new BuildException(missingText);
            }
            return OptionUtils.getCommandFromOption(option);
        } catch (BuildException e) {
            logger.error(e);
            throw new BuildMacroException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.toolchain", e.getMessage(), e));
        }
    }
}
