/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.dom.parser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the scanner extension configurations: keeps the added keywords and macros.
 */
public abstract class AbstractScannerExtensionConfiguration implements IScannerExtensionConfiguration {

	private final Map<String, Integer> keywords = new LinkedHashMap<String, Integer>();
	private final Map<String, String> macros = new LinkedHashMap<String, String>();

	@Override
	public boolean supportAtSignInIdentifiers() {
		return false;
	}

	@Override
	public Map<String, Integer> getAdditionalKeywords() {
		return keywords;
	}

	@Override
	public Map<String, String> getAdditionalMacros() {
		return macros;
	}

	protected void addKeyword(char[] name, int tokenKind) {
		keywords.put(new String(name), tokenKind);
	}

	protected void addMacro(String signature, String value) {
		macros.put(signature, value);
	}
}
