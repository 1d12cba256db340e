package com.sellazo.ide.common.devices;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the device tree (a vendor or a family) with its devices and sub-folders.
 */
public class DeviceFolder implements IDeviceInfo {

    private final String name;

    private final List<IDeviceInfo> contents = new ArrayList<IDeviceInfo>();

    public DeviceFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<IDeviceInfo> getContents() {
        return contents;
    }

    /**
     * All devices of this folder and its sub-folders, in tree order.
     */
    public List<DeviceInfo> getAllDevices() {
        List<DeviceInfo> result = new ArrayList<DeviceInfo>();
        for (IDeviceInfo entry : contents) {
            if (entry instanceof DeviceFolder) {
                result.addAll(((DeviceFolder) entry).getAllDevices());
            } else if (entry instanceof DeviceInfo) {
                result.add((DeviceInfo) entry);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
