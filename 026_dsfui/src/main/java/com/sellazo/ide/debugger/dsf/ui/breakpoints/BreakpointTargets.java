package com.sellazo.ide.debugger.dsf.ui.breakpoints;

import com.sellazo.ide.debugger.dsf.breakpoints.BreakpointCategories;
import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;
import com.sellazo.ide.debugger.kernel.config.LaunchUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugUIConstants;

/**
 * Reads the breakpoint targets registered through the extension point
 * {@code com.sellazo.ide.debugger.dsf.ui.breakpointTargets}.
 */
public class BreakpointTargets {

	public static final String BREAKPOINT_TARGETS_EXTENSION_POINT_ID = "com.sellazo.ide.debugger.dsf.ui.breakpointTargets"; //$NON-NLS-1$

	/**
	 * @return the targets of the categories registered for the configuration provider of the
	 *         launch's C-SPY configuration, in registry order
	 */
	public static List<AbstractBreakpointTarget<?>> getTargets(ILaunchConfiguration launch) throws CoreException {
		List<AbstractBreakpointTarget<?>> targets = new ArrayList<AbstractBreakpointTarget<?>>();
		String providerId = getProviderId(launch);
		if (providerId == null) {
			return targets;
		}
		List<String> categoryIds = BreakpointCategories.getCategoryIds(providerId);
		for (AbstractBreakpointTarget<?> target : getAllTargets()) {
			if (categoryIds.contains(target.getCategoryId())) {
				targets.add(target);
			}
		}
		return targets;
	}

	/**
	 * @return the target of the category, or null if none is registered
	 */
	public static AbstractBreakpointTarget<?> getTarget(String categoryId) throws CoreException {
		for (AbstractBreakpointTarget<?> target : getAllTargets()) {
			if (target.getCategoryId().equals(categoryId)) {
				return target;
			}
		}
		return null;
	}

	private static List<AbstractBreakpointTarget<?>> getAllTargets() throws CoreException {
		List<AbstractBreakpointTarget<?>> targets = new ArrayList<AbstractBreakpointTarget<?>>();
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor(BREAKPOINT_TARGETS_EXTENSION_POINT_ID)) {
			targets.add((AbstractBreakpointTarget<?>) element.createExecutableExtension("class")); //$NON-NLS-1$
		}
		return targets;
	}

	/**
	 * @return the configuration provider id of the launch's C-SPY configuration, or null
	 */
	public static String getProviderId(ILaunchConfiguration launch) throws CoreException {
		CSpyConfiguration config = LaunchUtils.createDebuggerConfigFromLaunch(launch);
		return config == null ? null : config.getConfigurationProviderId();
	}

	/**
	 * @return the launch configuration of the launch selected in the debug views, else of the
	 *         latest launch, else the one debugged last, or null
	 */
	public static ILaunchConfiguration getCurrentLaunchConfiguration() {
		IAdaptable context = DebugUITools.getDebugContext();
		ILaunch launch = context == null ? null : context.getAdapter(ILaunch.class);
		if (launch != null && launch.getLaunchConfiguration() != null) {
			return launch.getLaunchConfiguration();
		}
		ILaunch[] launches = DebugPlugin.getDefault().getLaunchManager().getLaunches();
		for (int i = launches.length - 1; i >= 0; i--) {
			if (launches[i].getLaunchConfiguration() != null) {
				return launches[i].getLaunchConfiguration();
			}
		}
		return DebugUITools.getLastLaunch(IDebugUIConstants.ID_DEBUG_LAUNCH_GROUP);
	}
}
