/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.model;

import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.index.IIndex;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IParserLogService;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.core.parser.IncludeFileContentProvider;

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

	/** The assembler has no syntax tree. */
	@Override
	public IASTTranslationUnit getASTTranslationUnit(FileContent reader, IScannerInfo scanInfo,
			IncludeFileContentProvider fileCreator, IIndex index, int options, IParserLogService log) {
		return null;
	}
}
