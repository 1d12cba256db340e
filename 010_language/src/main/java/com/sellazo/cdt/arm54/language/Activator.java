package com.sellazo.cdt.arm54.language;

import com.sellazo.cdt.generic.toolchain.project.AbstractLanguageMappingsProjectListener;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator; sets up the automatic language-mapping listener only when
 * ENABLE_AUTO_LANGUAGE_MAPPINGS is true.
 */
public class Activator extends AbstractUIPlugin {
    public static final String PLUGIN_ID = "com.sellazo.cdt.arm54.language";
    
    /**
     * Flag to enable/disable automatic language mappings.
     * Set to true to enable automatic language mappings, false to disable them.
     */
    public static final boolean ENABLE_AUTO_LANGUAGE_MAPPINGS = true;
    
    private static Activator plugin;
    private AbstractLanguageMappingsProjectListener listener;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		
		// Initialize automatic language mappings only if enabled
		if (ENABLE_AUTO_LANGUAGE_MAPPINGS) {
			// The listener is created only here, so it stays null when mappings are disabled,
			// which is why stop checks for null.
			listener = new Arm54LanguageMappingsProjectListener();
		}
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
		
		// Stop automatic language mappings only if it was started
		if (ENABLE_AUTO_LANGUAGE_MAPPINGS && listener != null) {
			listener.stop();
		}
	}

	
	/**
	 * Returns null before start and after stop.
	 */
	public static Activator getDefault() {
		return plugin;
	}

}
