package com.sellazo.ide.common;

import java.io.File;

/**
 * Maps Windows paths that tools run under Wine print to host paths.
 */
public class WineUtils {

    /**
     * Returns the host path of a path that a tool printed. On Windows, and for a path that is no
     * Windows drive path, the path is returned as it is. Wine's drive Z: is the host's root.
     */
    public static String winePath(String path) {
        if (OSUtils.getHostOS() == OS.Windows || path == null || !path.matches("^[A-Za-z]:[\\\\/].*")) {
            return path;
        }
        String rest = path.substring(2).replace('\\', '/');
        if (Character.toUpperCase(path.charAt(0)) == 'Z') {
            return rest;
        }
        File drive = new File(System.getProperty("user.home"), ".wine/dosdevices/" + Character.toLowerCase(path.charAt(0)) + ":");
        return drive.getPath() + rest;
    }
}
