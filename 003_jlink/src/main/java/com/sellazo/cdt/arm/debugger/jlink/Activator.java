package com.sellazo.cdt.arm.debugger.jlink;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the J-Link plug-in; its image registry holds the J-Link breakpoint marks.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.sellazo.cdt.arm.debugger.jlink"; //$NON-NLS-1$

	/** The mark of trace filter breakpoints. */
	public static final String IMG_TRACE_FILTER_BP_MARK = "IMG_TRACE_FILTER_BP_MARK"; //$NON-NLS-1$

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

	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		registry.put(IMG_TRACE_FILTER_BP_MARK, imageDescriptorFromPlugin(PLUGIN_ID, "icons/trace_filter_bp.png")); //$NON-NLS-1$
	}
}
