package com.sellazo.ide.debugger.dsf.breakpoints.cdt;

import com.sellazo.ide.debugger.kernel.ICSpyBreakpoint;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.cdt.debug.core.model.ICLineBreakpoint;
import org.eclipse.cdt.debug.core.model.ICWatchpoint;
import org.eclipse.cdt.debug.internal.core.breakpoints.CFunctionBreakpoint;
import org.eclipse.cdt.debug.internal.core.breakpoints.CLineBreakpoint;
import org.eclipse.cdt.debug.internal.core.breakpoints.CWatchpoint;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Converts between C/C++ platform breakpoints and the ULEs (location expressions) of C-SPY
 * breakpoints. A source line is the ULE {@code {file}.line.column}; a function, an address or a
 * watched expression is its own ULE.
 */
public class BreakpointUtils {

	private static final Pattern LINE_ULE = Pattern.compile("\\{(.*)\\}\\.(\\d+)\\.\\d+"); //$NON-NLS-1$

	/**
	 * @return the ULE of the platform breakpoint's location, empty for a breakpoint with none (no
	 *         expression, function or file)
	 */
	public static String createUleFromPlatformBp(ICBreakpoint breakpoint) throws CoreException {
		if (breakpoint instanceof ICWatchpoint) {
			return ((ICWatchpoint) breakpoint).getExpression();
		}
		ICLineBreakpoint lineBreakpoint = (ICLineBreakpoint) breakpoint;
		if (lineBreakpoint.getFunction().length() > 0) {
			return lineBreakpoint.getFunction();
		}
		if (lineBreakpoint.getSourceHandle().isEmpty()) {
			return ""; //$NON-NLS-1$
		}
		return "{" + lineBreakpoint.getSourceHandle() + "}." + lineBreakpoint.getLineNumber() + ".1"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Creates an enabled code breakpoint at the ULE: a line breakpoint on the workspace file that
	 * a source line ULE names, otherwise a function breakpoint with the ULE as its location.
	 * 
	 * @param register whether to add it to the breakpoint manager
	 */
	public static ICBreakpoint createPlatformCodeBreakpoint(boolean register, String ule) throws CoreException {
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put(IBreakpoint.ENABLED, Boolean.TRUE);
		Matcher matcher = LINE_ULE.matcher(ule);
		IFile file = matcher.matches()
				? ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(matcher.group(1)))
				: null;
		if (file != null) {
			attributes.put(ICBreakpoint.SOURCE_HANDLE, matcher.group(1));
			attributes.put(IMarker.LINE_NUMBER, Integer.valueOf(matcher.group(2)));
			return new CLineBreakpoint(file, attributes, register);
		}
		attributes.put(ICLineBreakpoint.FUNCTION, ule);
		return new CFunctionBreakpoint(ResourcesPlugin.getWorkspace().getRoot(), attributes, register);
	}

	/**
	 * Creates an enabled watchpoint on the expression that the ULE names.
	 * 
	 * @param register whether to add it to the breakpoint manager
	 */
	public static ICBreakpoint createPlatformWatchpoint(boolean register, String ule, boolean write, boolean read)
			throws CoreException {
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put(IBreakpoint.ENABLED, Boolean.TRUE);
		attributes.put(ICWatchpoint.EXPRESSION, ule);
		attributes.put(ICWatchpoint.WRITE, Boolean.valueOf(write));
		attributes.put(ICWatchpoint.READ, Boolean.valueOf(read));
		return new CWatchpoint(ResourcesPlugin.getWorkspace().getRoot(), attributes, register);
	}

	/**
	 * @return the accesses the watchpoint triggers on
	 */
	public static ICSpyBreakpoint.AccessType getAccessType(ICWatchpoint watchpoint) throws CoreException {
		if (!watchpoint.isWriteType()) {
			return ICSpyBreakpoint.AccessType.Read;
		}
		return watchpoint.isReadType() ? ICSpyBreakpoint.AccessType.ReadWrite : ICSpyBreakpoint.AccessType.Write;
	}

	/**
	 * @return the active build configuration of the project the breakpoint is in, or null for a
	 *         breakpoint outside a managed build project
	 */
	public static IConfiguration getBuildConfigurationFromBreakpoint(ICBreakpoint breakpoint) {
		IResource resource = breakpoint.getMarker().getResource();
		if (resource.getProject() == null) {
			return null;
		}
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(resource.getProject());
		return info == null ? null : info.getDefaultConfiguration();
	}
}
