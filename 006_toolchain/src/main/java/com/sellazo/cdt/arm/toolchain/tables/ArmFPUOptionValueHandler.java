package com.sellazo.cdt.arm.toolchain.tables;

import com.sellazo.cdt.arm.toolchain.internal.MessagesArm;
import com.sellazo.cdt.project.utils.OptionUtils;
import com.sellazo.ide.common.LogUtils;

import java.text.MessageFormat;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedOptionValueHandler;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedOptionValueHandler;

/**
 * Restricts the FPU option values to those supported by the selected CPU core.
 */
public class ArmFPUOptionValueHandler extends ManagedOptionValueHandler implements IManagedOptionValueHandler {
    /**
     * Checks whether the FPU value is a valid combination with the currently selected CPU core.
     */
    @Override
    public boolean isEnumValueAppropriate(IBuildObject configuration,
                                           IHoldsOptions holder,
                                           IOption option,
                                           String extraArgument,
                                           String enumValue) {
        // CPU and FPU enum command strings are matched against registry display names, so the two
        // must stay identical.
        try {
            // Look up the selected CPU core
            IResourceInfo info = OptionUtils.convertToResourceInfo(configuration);
            IConfiguration config = info.getParent();
            // An unknown CPU command maps to kARM7TDMI, which leaves only None, VFPv2 and VFP9-S
            // as allowed FPU values. An unknown FPU command maps to kNoFpu and is accepted for
            // every registered core.
            IOption cpuOpt = OptionUtils.findOption(config, "iar.arm.toolchain.option.cpuCore.v5.4.0");
            String cpu = OptionUtils.getCommandFromOption(cpuOpt);
            String fpu = option.getEnumCommand(enumValue);

            ArmCoreFpuRegistry registry = ArmCoreFpuRegistry.getInstance();
            ArmCoreFpuRegistry.Cores coreTag = registry.GetCoreTag(cpu);
            ArmCoreFpuRegistry.Fpus fpuTag = registry.GetFpuTag(fpu);

            return ArmCoreFpuRegistry.getInstance().checkCpuFpu(coreTag, fpuTag);

        } catch (BuildException e) {
            LogUtils.logError("com.sellazo.cdt.arm.toolchain", MessageFormat.format(MessagesArm.ArmFPUOptionValueHandler_CannotDetermineFPUValidity_ErrorText, enumValue));
            return true; //we can't determine validity - return true on error rather than falsely stopping the user.
        }
    }

}
