/* Stand-in for Eclipse CDT managed build: the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.macros;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * A failure to resolve a build macro.
 */
public class BuildMacroException extends CoreException {

	private static final long serialVersionUID = 1L;

	public BuildMacroException(IStatus status) {
		super(status);
	}
}
