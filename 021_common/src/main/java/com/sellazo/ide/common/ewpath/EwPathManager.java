package com.sellazo.ide.common.ewpath;

import java.lang.reflect.Method;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

import com.sellazo.ide.common.LogUtils;
import com.sellazo.ide.common.providers.ISdkProvider;

/**
 * Gives the SDK providers the EW installation directory: the {@code EwPath} preference of the
 * {@code com.sellazo.ew} plug-in, which its EW setup preference page edits.
 */
public class EwPathManager {

	private static final String EW_PLUGIN_ID = "com.sellazo.ew";

	private static final String EW_PATH_KEY = "EwPath";

	/**
	 * Returns the EW installation directory. In the IDE, an unset path is asked for on the EW setup
	 * page; without a window the stored value, possibly empty, is returned.
	 */
	public static String getEwPath(ISdkProvider provider) {
		String path = Platform.getPreferencesService().getString(EW_PLUGIN_ID, EW_PATH_KEY, "", null);
		Bundle ew = Platform.getBundle(EW_PLUGIN_ID);
		if (path.isEmpty() && ew != null && PlatformUI.isWorkbenchRunning()) {
			try {
				Method page = ew.loadClass("com.sellazo.ew.EwSetupPreferencePage").getMethod("getEwPath");
				path = (String) page.invoke(null);
			} catch (ReflectiveOperationException e) {
				LogUtils.logError(EW_PLUGIN_ID, "Cannot open the EW setup page for " + provider.getId(), e);
			}
		}
		return path;
	}
}
