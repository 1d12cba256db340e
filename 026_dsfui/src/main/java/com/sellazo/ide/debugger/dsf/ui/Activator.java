package com.sellazo.ide.debugger.dsf.ui;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the C-SPY debugger UI plug-in; its image registry holds the plug-in's images.
 */
public class Activator extends AbstractUIPlugin {

	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.sellazo.ide.debugger.dsf.ui"; //$NON-NLS-1$

	/** Breakpoint marks of the breakpoint targets. */
	public static final String IMG_CODE_BP_MARK = "IMG_CODE_BP_MARK"; //$NON-NLS-1$
	public static final String IMG_CODE_BP_MARK_DISABLED = "IMG_CODE_BP_MARK_DISABLED"; //$NON-NLS-1$
	public static final String IMG_DATA_BP_MARK = "IMG_DATA_BP_MARK"; //$NON-NLS-1$
	public static final String IMG_DATA_BP_MARK_DISABLED = "IMG_DATA_BP_MARK_DISABLED"; //$NON-NLS-1$
	public static final String IMG_TRACE_START_BP_MARK = "IMG_TRACE_START_BP_MARK"; //$NON-NLS-1$
	public static final String IMG_TRACE_STOP_BP_MARK = "IMG_TRACE_STOP_BP_MARK"; //$NON-NLS-1$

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

	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		registry.put(IMG_CODE_BP_MARK, imageDescriptorFromPlugin(PLUGIN_ID, "icons/code_bp.png")); //$NON-NLS-1$
		registry.put(IMG_CODE_BP_MARK_DISABLED, imageDescriptorFromPlugin(PLUGIN_ID, "icons/code_bp_disabled.png")); //$NON-NLS-1$
		registry.put(IMG_DATA_BP_MARK, imageDescriptorFromPlugin(PLUGIN_ID, "icons/data_bp.png")); //$NON-NLS-1$
		registry.put(IMG_DATA_BP_MARK_DISABLED, imageDescriptorFromPlugin(PLUGIN_ID, "icons/data_bp_disabled.png")); //$NON-NLS-1$
		registry.put(IMG_TRACE_START_BP_MARK, imageDescriptorFromPlugin(PLUGIN_ID, "icons/trace_start_bp.png")); //$NON-NLS-1$
		registry.put(IMG_TRACE_STOP_BP_MARK, imageDescriptorFromPlugin(PLUGIN_ID, "icons/trace_stop_bp.png")); //$NON-NLS-1$
	}
}
