/*
 * Supplies the simulator debugger configurations that are offered by default. One fixed list is
 * built once at class load and handed out on every request. The provider's identifier is the same
 * string stamped on each configuration it builds. Configurations come back unchanged for any
 * device or project.
 */
package com.sellazo.cdt.arm.debugger.sim;

import com.sellazo.cdt.arm.debugger.ArmDebuggerSdkProvider;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerConfigurationProvider;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerSdkProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class ArmSimConfigurationProvider implements IDebuggerConfigurationProvider  {

	/**
	 * Kept out of the default list. It differs from sim2Config by passing --proc_semihosting and a
	 * --proc_driver sim pair where sim2Config passes only --semihosting.
	 */
	@Deprecated
	protected static final CSpyConfiguration simConfig =
        new CSpyConfiguration(ArmDebuggerSdkProvider.SIMULATOR_CONFIG_TYPE,
            "armproc", 
            "armsim", 
            Arrays.asList( 
                "--backend",
                "-B",
                /*** ENDIANNESS ***/
                "--endian",
                "little",
                "--cpu",
                "ARM7TDMI",
                "--fpu",
                "None",
                "--proc_semihosting",
                "--proc_driver",
                "sim", 
                "-p", 
                "__invalid_value__", 
                "--device=__invalid_value__")).setConfigurationProviderId("com.sellazo.cdt.arm.debugger.sim.driver"); //$NON-NLS-1$
    
	
    /**
     * Simulator configuration offered by default.
     */
    protected static final CSpyConfiguration sim2Config =
        new CSpyConfiguration(ArmDebuggerSdkProvider.SIMULATOR_CONFIG_TYPE,
            "armPROC",
            "armSIM2",
            Arrays.asList(
                "--backend",
                "-B",
                /*** ENDIANNESS ***/
                "--endian",
                "little",
                "--cpu",
                "ARM7TDMI",
                "--fpu",
                "None",
                "--semihosting",
                "-p",
                "__invalid_value__",
                "--device=__invalid_value__")).setConfigurationProviderId("com.sellazo.cdt.arm.debugger.sim.driver"); //$NON-NLS-1$
    
    /**
     * Built once in the static block and wrapped as unmodifiable, so callers cannot add to or
     * remove from the shared defaults; any attempt throws UnsupportedOperationException.
     */
    private static final List<CSpyConfiguration> cfgList;

    static {
        List<CSpyConfiguration> l = new ArrayList<CSpyConfiguration>();
        // Only sim2Config is added, so the default list always has exactly one element.
        l.add(sim2Config);
        cfgList = Collections.unmodifiableList(l);
    }
    
    @Override
    public List<CSpyConfiguration> getDefaultConfigurations() {
        // Each call returns the same list instance rather than a fresh copy.
        return cfgList;
    }

    @Override
    public String getId() {
        // Equals the id given to setConfigurationProviderId on both configurations above.
        return "com.sellazo.cdt.arm.debugger.sim.driver";
    }

    /**
     * The body is empty, so cspyConfig is left exactly as passed in, whatever device, provider or
     * project is supplied.
     */
    @Override
    public void adjustConfiguration(CSpyConfiguration cspyConfig, DeviceInfo deviceInfo,
            IDebuggerSdkProvider debuggerProvider, IProject project) {
    }

}
