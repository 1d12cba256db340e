/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.model;

/**
 * The assembly language: its directive and preprocessor keywords.
 */
public class AssemblyLanguage extends AbstractLanguage {

	private static final String[] NO_KEYWORDS = {};

	@Override
	public String getId() {
		return "org.eclipse.cdt.core.assembly";
	}

	public String[] getDirectiveKeywords() {
		return NO_KEYWORDS;
	}

	public String[] getPreprocessorKeywords() {
		return NO_KEYWORDS;
	}
}
