package com.sellazo.ide.common.devices;

import java.io.File;
import java.util.Arrays;

/**
 * Reads the device tree of an EW installation: each folder under {@code config/devices} is a
 * {@link DeviceFolder}, each {@code .menu} file a {@link DeviceInfo}.
 */
public class DeviceUtils {

    public static final String MENU_FILE_EXTENSION = ".menu";

    /**
     * Reads the device tree below the given directory.
     * @throws DeviceConfigFileException if the directory can't be read
     */
    public static DeviceFolder getMenuFiles(File configDir) throws DeviceConfigFileException {
        DeviceFolder root = new DeviceFolder(configDir.getName());
        File[] files = configDir.listFiles();
        if (files == null) {
            throw new DeviceConfigFileException("Cannot read device directory " + configDir, null);
        }
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                root.getContents().add(getMenuFiles(f));
            } else if (f.getName().endsWith(MENU_FILE_EXTENSION)) {
                root.getContents().add(DeviceInfo.parseMenuFile(f));
            }
        }
        return root;
    }

    /**
     * Returns the first device in the tree whose attribute has the given value, or null. Only
     * the given folder is searched unless recurse is set.
     */
    public static DeviceInfo findDeviceForAttribute(String attribute, String value, DeviceFolder folder, boolean recurse) {
        for (IDeviceInfo entry : folder.getContents()) {
            if (entry instanceof DeviceInfo) {
                try {
                    if (value.equals(((DeviceInfo) entry).getAttribute(attribute))) {
                        return (DeviceInfo) entry;
                    }
                } catch (DeviceConfigFileException e) {
                    // a device whose file can't be read matches nothing
                }
            } else if (recurse && entry instanceof DeviceFolder) {
                DeviceInfo found = findDeviceForAttribute(attribute, value, (DeviceFolder) entry, true);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
