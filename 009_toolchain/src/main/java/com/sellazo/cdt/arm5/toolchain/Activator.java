package com.sellazo.cdt.arm5.toolchain;

import com.sellazo.ide.common.Log4jInitializer;

import org.apache.log4j.Logger;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.sellazo.cdt.arm5.toolchain";

	// The shared instance
	private static Activator plugin;
	private static Logger logger = Logger.getLogger(PLUGIN_ID);
	
	
	/**
	 * The constructor
	 */
	public Activator() {
		// Runs before start(), so whatever logging setup it does is in place before the trace in
		// start().
		Log4jInitializer.init();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		logger.trace("Started plugin.");
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// The shared instance is cleared before the superclass stops, so getDefault() returns null
		// from here on.
		plugin = null;
		super.stop(context);
		logger.trace("Stopped plugin: " + this);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

}
