/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.cdtvariables;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A failure to resolve a variable (macro) reference.
 */
public class CdtVariableException extends CoreException {

	private static final long serialVersionUID = 1L;

	public CdtVariableException(IStatus status) {
		super(status);
	}

	public CdtVariableException(String variableName, String expression) {
		super(new Status(IStatus.ERROR, "org.eclipse.cdt.stub",
				"Cannot resolve ${" + variableName + "} in: " + expression));
	}
}
