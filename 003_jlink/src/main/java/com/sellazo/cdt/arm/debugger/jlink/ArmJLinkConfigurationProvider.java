/*
 * Gives the debugger kernel one default debugger configuration, and prepares a configuration for a
 * device before it is used. The static block puts the shared jlinkConfig object into a one-element
 * unmodifiable list, so every call to getDefaultConfigurations returns the same list and the same
 * configuration object. adjustConfiguration asks ArmSdkProvider for the device's INI contents and
 * passes them to ArmJLinkConfiguration. Any IOException from that step is rethrown as a
 * CoreException with error status.
 */
package com.sellazo.cdt.arm.debugger.jlink;

import com.sellazo.cdt.arm.debugger.jlink.internal.MessagesJLink;
import com.sellazo.cdt.arm.toolchain.sdk.ArmSdkProvider;
import com.sellazo.ide.common.devices.DeviceInfo;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerConfigurationProvider;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerSdkProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ArmJLinkConfigurationProvider implements IDebuggerConfigurationProvider {

  /**
   * Shared by every instance of this class and of subclasses such as ArmJLinkDriver, and the only
   * element of cfgList.
   */
  protected static final CSpyConfiguration jlinkConfig = new ArmJLinkConfiguration();
  private static final List<CSpyConfiguration> cfgList;

  static {
    List<CSpyConfiguration> l = new ArrayList<CSpyConfiguration>();
    l.add(jlinkConfig);
    // Callers cannot add or remove entries, because every provider hands out this one shared list.
    cfgList = Collections.unmodifiableList(l);
  }

  public ArmJLinkConfigurationProvider() {

  }

  public List<CSpyConfiguration> getDefaultConfigurations() {
    return cfgList;
  }

  public String getId() {
    return ArmJLinkConstants.JLINK_CONFIG_PROVIDER_ID;
  }

@Override
public void adjustConfiguration(CSpyConfiguration cspyConfig, DeviceInfo deviceInfo, IDebuggerSdkProvider dbgProvider, IProject project)
      throws CoreException {
    try {
      // The script file of the device, as the panel sets it, also for a launch whose panel was never opened.
      ArmJLinkConfiguration.initJLinkScriptOption(cspyConfig, ArmSdkProvider.getINIFileContents(deviceInfo));
    } catch (IOException e) {
      // The IOException is kept as the status cause, so the underlying error stays visible in the
      // CoreException.
      throw new CoreException(new Status(IStatus.ERROR, "com.sellazo.cdt.arm.debugger.jlink", MessagesJLink.ArmJLinkConfiguration_CannotAccessI79File_ErrorText, e));
    }
    }

  

}
