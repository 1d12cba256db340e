package com.sellazo.ide.common;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;

/**
 * Finds files that a plug-in or one of its fragments ships.
 */
public class FragmentUtils {

    /**
     * Returns the first file in the given directory of the bundle (or its fragments) whose name
     * matches the pattern, or null when there is none.
     */
    public static File locateInFragments(Bundle bundle, String directory, String pattern) {
        if (bundle == null) {
            return null;
        }
        URL url = bundle.getEntry(directory);
        if (url == null) {
            return null;
        }
        try {
            File dir = new File(FileLocator.toFileURL(url).getPath());
            File[] files = dir.listFiles();
            if (files != null) {
                Pattern p = Pattern.compile(pattern);
                for (File f : files) {
                    if (p.matcher(f.getName()).matches()) {
                        return f;
                    }
                }
            }
        } catch (IOException e) {
            LogUtils.logError(Activator.PLUGIN_ID, "Cannot locate " + directory + " in " + bundle.getSymbolicName(), e);
        }
        return null;
    }
}
