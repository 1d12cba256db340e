/* Stand-in for Eclipse CDT managed build (org.eclipse.cdt.managedbuilder.core): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.core;

/**
 * A failure to read or use the build model.
 */
public class BuildException extends Exception {

	private static final long serialVersionUID = 1L;

	public BuildException(String msg) {
		super(msg);
	}
}
