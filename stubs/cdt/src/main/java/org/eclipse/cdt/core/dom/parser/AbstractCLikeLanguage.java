/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.dom.parser;

import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.index.IIndex;
import org.eclipse.cdt.core.model.AbstractLanguage;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IParserLogService;
import org.eclipse.cdt.core.parser.IncludeFileContentProvider;
import org.eclipse.cdt.internal.core.dom.parser.DeclarationParser;
import org.eclipse.cdt.core.parser.IScannerInfo;

/**
 * Base of the C and C++ languages: the scanner extension of the language.
 */
public abstract class AbstractCLikeLanguage extends AbstractLanguage {

	protected abstract IScannerExtensionConfiguration getScannerExtensionConfiguration();

	protected IScannerExtensionConfiguration getScannerExtensionConfiguration(IScannerInfo info) {
		return getScannerExtensionConfiguration();
	}

	/** Parses the file's declarations with the language's scanner extension for that file. */
	@Override
	public IASTTranslationUnit getASTTranslationUnit(FileContent reader, IScannerInfo scanInfo,
			IncludeFileContentProvider fileCreator, IIndex index, int options, IParserLogService log) {
		return new DeclarationParser(getScannerExtensionConfiguration(scanInfo)).parse(reader.getSource());
	}
}
