/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IProject;

/**
 * A C/C++ project of the C model.
 */
public interface ICProject extends ICElement {

	IProject getProject();
}
