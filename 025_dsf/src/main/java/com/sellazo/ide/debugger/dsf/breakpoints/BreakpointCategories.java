package com.sellazo.ide.debugger.dsf.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.categories.AbstractUleBreakpointCategory;
import com.sellazo.ide.debugger.kernel.sdk.CSpyConfigurationUtils;
import com.sellazo.ide.debugger.kernel.sdk.IDebuggerDriver;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.cdt.debug.core.model.ICWatchpoint;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the breakpoint categories registered through the extension point
 * {@code com.sellazo.ide.debugger.dsf.breakpointCategories}, each for the configuration provider
 * whose driver sets its breakpoints, and the drivers registered with the {@code driver} element of
 * {@value CSpyConfigurationUtils#CONFIGURATION_PROVIDERS_EXTENSION_POINT_ID}.
 */
public class BreakpointCategories {

	public static final String BREAKPOINT_CATEGORIES_EXTENSION_POINT_ID = "com.sellazo.ide.debugger.dsf.breakpointCategories"; //$NON-NLS-1$

	/**
	 * @return the category registered with the id, or null if there is none
	 */
	public static AbstractUleBreakpointCategory<?> getCategory(String id) throws CoreException {
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor(BREAKPOINT_CATEGORIES_EXTENSION_POINT_ID)) {
			if (id.equals(element.getAttribute("id"))) { //$NON-NLS-1$
				return (AbstractUleBreakpointCategory<?>) element.createExecutableExtension("class"); //$NON-NLS-1$
			}
		}
		return null;
	}

	/**
	 * @return the ids of the categories registered for the configuration provider, in registry order
	 */
	public static List<String> getCategoryIds(String providerId) {
		List<String> ids = new ArrayList<String>();
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor(BREAKPOINT_CATEGORIES_EXTENSION_POINT_ID)) {
			if (providerId.equals(element.getAttribute("provider"))) { //$NON-NLS-1$
				ids.add(element.getAttribute("id")); //$NON-NLS-1$
			}
		}
		return ids;
	}

	/**
	 * @return the category the driver of the configuration provider uses for a plain code
	 *         breakpoint or watchpoint, or null if no driver is registered for the provider
	 */
	public static String getDefaultCategoryId(ICBreakpoint breakpoint, String providerId) throws CoreException {
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor(CSpyConfigurationUtils.CONFIGURATION_PROVIDERS_EXTENSION_POINT_ID)) {
			if ("driver".equals(element.getName()) && providerId.equals(element.getAttribute("id"))) { //$NON-NLS-1$ //$NON-NLS-2$
				IDebuggerDriver driver = (IDebuggerDriver) element.createExecutableExtension("class"); //$NON-NLS-1$
				return breakpoint instanceof ICWatchpoint ? driver.getDataBreakpointCategoryId()
						: driver.getCodeBreakpointCategoryId();
			}
		}
		return null;
	}
}
