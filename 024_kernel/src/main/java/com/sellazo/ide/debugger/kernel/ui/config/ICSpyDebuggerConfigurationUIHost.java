package com.sellazo.ide.debugger.kernel.ui.config;

/**
 * The launch tab that shows a {@link CSpyConfigurationUI}.
 */
public interface ICSpyDebuggerConfigurationUIHost {

	/**
	 * Tells the host that the user changed a setting, so that the launch dialog can update.
	 */
	void configParametersChanged();
}
