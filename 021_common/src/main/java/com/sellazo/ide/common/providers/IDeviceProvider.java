package com.sellazo.ide.common.providers;

import com.sellazo.ide.common.devices.DeviceFolder;
import com.sellazo.ide.common.devices.DeviceInfo;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.runtime.CoreException;

/**
 * Interface for providing information about device configurations in an SDK.
 */
public interface IDeviceProvider extends ISdkProvider {
  
  /**
   * Returns the folder tree with target variants.
   * @return Root of devices folder hierarchy.
   * @throws CoreException
   */
  DeviceFolder getDevices() throws CoreException;


  /**
   * Returns the default device for this tool chain.
   * @return The default device for this tool chain.
   * @throws CoreException
   */
  DeviceInfo getDefaultDevice() throws CoreException;

  /**
   * Returns the managed build option ID for the device option.
   * @return The managed build option ID for the device option.
   */
  String getDeviceOptionId();
  
  /** Adjust build setting based on required memories.
   * @param deviceInfo The selected device
   * @param buildInfo The build info
   * @return Whether or not the settings was adjusted
   */
  boolean adjustBuildSettings( DeviceInfo deviceInfo, IManagedBuildInfo buildInfo )
      throws CoreException;

  /** Adjust the build settings of one configuration to the selected device.
   * @param deviceInfo The selected device
   * @param config The configuration to adjust
   * @return Whether or not the settings was adjusted
   */
  boolean adjustBuildSettings( DeviceInfo deviceInfo, IConfiguration config )
      throws CoreException;

  /**
   * Persistently stores the DeviceInfo for the given tool chain.
   * @param device Device info to store
   * @param tc Tool chain to associate with the device
   */
  void storeDeviceInfo( DeviceInfo device, IToolChain tc ) throws CoreException;
  
  /**
   * Returns the device selected for the given tool chain, null if the
   * information cannot be found.
   * @param tc Tool chain to get associated device from
   * @return DeviceInfo selected in the tc, or null if not found
   */
  DeviceInfo retrieveDeviceInfo( IToolChain tc ) throws CoreException;
}
