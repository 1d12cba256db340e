/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.model;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A language of the CDT editor and indexer, registered by the org.eclipse.cdt.core.language
 * extension point.
 */
public interface ILanguage extends IAdaptable {

	String getId();

	String getName();
}
