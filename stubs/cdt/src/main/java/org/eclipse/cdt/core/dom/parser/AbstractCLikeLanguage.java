/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.dom.parser;

import org.eclipse.cdt.core.model.AbstractLanguage;
import org.eclipse.cdt.core.parser.IScannerInfo;

/**
 * Base of the C and C++ languages: the scanner extension of the language.
 */
public abstract class AbstractCLikeLanguage extends AbstractLanguage {

	protected abstract IScannerExtensionConfiguration getScannerExtensionConfiguration();

	protected IScannerExtensionConfiguration getScannerExtensionConfiguration(IScannerInfo info) {
		return getScannerExtensionConfiguration();
	}
}
