package com.sellazo.ide.common.devices;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A device of the EW installation, read from its menu file under {@code config/devices}. The menu
 * file is XML: an element per attribute under the root, e.g.
 * {@code <device><tag>..</tag><display>..</display><data>$TOOLKIT_DIR$/config/debugger/x.i79</data></device>}.
 * {@code $TOOLKIT_DIR$} stands for the folder that holds {@code config}.
 */
public class DeviceInfo implements IDeviceInfo {

    private static final String TOOLKIT_DIR = "$TOOLKIT_DIR$";

    private final File menuFile;

    private Map<String, String> attributes;

    public DeviceInfo(File menuFile) {
        this.menuFile = menuFile;
    }

    /**
     * Reads the given menu file.
     * @throws DeviceConfigFileException if the file can't be read
     */
    public static DeviceInfo parseMenuFile(File menuFile) throws DeviceConfigFileException {
        DeviceInfo info = new DeviceInfo(menuFile);
        info.read();
        return info;
    }

    public String getMenuFile() {
        return menuFile.getAbsolutePath();
    }

    /**
     * Returns the attribute's value with {@code $TOOLKIT_DIR$} expanded, or null if the device has
     * no such attribute.
     * @throws DeviceConfigFileException if the menu file can't be read
     */
    public String getAttribute(String key) throws DeviceConfigFileException {
        read();
        return attributes.get(key);
    }

    private synchronized void read() throws DeviceConfigFileException {
        if (attributes != null) {
            return;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(menuFile).getDocumentElement();
            Map<String, String> result = new HashMap<String, String>();
            String toolkitDir = getToolkitDir();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    String value = n.getTextContent().trim();
                    if (toolkitDir != null) {
                        value = value.replace(TOOLKIT_DIR, toolkitDir);
                    }
                    result.put(n.getNodeName(), value);
                }
            }
            attributes = result;
        } catch (Exception e) {
            throw new DeviceConfigFileException("Cannot read device menu file " + menuFile, e);
        }
    }

    /** The folder above the {@code config} folder that holds the menu file. */
    private String getToolkitDir() {
        for (File f = menuFile.getAbsoluteFile().getParentFile(); f != null; f = f.getParentFile()) {
            if ("config".equals(f.getName()) && f.getParentFile() != null) {
                return f.getParentFile().getPath();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        try {
            return getAttribute("display");
        } catch (DeviceConfigFileException e) {
            return menuFile.getName();
        }
    }
}
