/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.index;

import org.eclipse.cdt.core.model.ICElement;

/**
 * The indexer of the C model.
 */
public interface IIndexManager {

	/**
	 * Asks for the element to be indexed again.
	 */
	void reindex(ICElement element);
}
