package com.sellazo.ew;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the EW plug-in; its preference store holds the EW installation path
 * ({@code EwPath}).
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.sellazo.ew";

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
