package com.sellazo.cdt.arm.debugger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the ARM debugger plug-in; its log receives the plug-in's errors.
 */
public class Activator extends Plugin {

	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.sellazo.cdt.arm.debugger"; //$NON-NLS-1$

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

	/**
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
