package com.sellazo.cdt.generic.wizardpages;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the device wizard pages plug-in; its log receives the errors of the device
 * page, the switch device command and the device property page.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.sellazo.cdt.generic.wizardPages";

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
