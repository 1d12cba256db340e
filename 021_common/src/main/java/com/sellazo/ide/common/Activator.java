package com.sellazo.ide.common;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the common plug-in; its log is the Eclipse error log that {@link LogUtils}
 * writes to.
 */
public class Activator extends Plugin {

    public static final String PLUGIN_ID = "com.sellazo.ide.common";

    private static Activator plugin;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    public static Activator getDefault() {
        return plugin;
    }
}
