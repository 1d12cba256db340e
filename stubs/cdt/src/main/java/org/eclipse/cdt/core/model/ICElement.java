/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.model;

import org.eclipse.core.runtime.IAdaptable;

/**
 * An element of the C model.
 */
public interface ICElement extends IAdaptable {

	String getElementName();
}
