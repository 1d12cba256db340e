package com.sellazo.ide.common.devices;

/**
 * An entry of the device tree: a {@link DeviceFolder} or a {@link DeviceInfo}.
 */
public interface IDeviceInfo {
}
