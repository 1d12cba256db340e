/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.dom.parser;

import java.util.Map;

/**
 * What a language adds to the C scanner: keywords, macros, characters in identifiers.
 */
public interface IScannerExtensionConfiguration {

	boolean supportAtSignInIdentifiers();

	Map<String, Integer> getAdditionalKeywords();

	Map<String, String> getAdditionalMacros();
}
