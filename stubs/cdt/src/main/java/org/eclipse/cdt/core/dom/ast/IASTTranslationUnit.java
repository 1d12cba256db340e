/* Stand-in for Eclipse CDT core (DOM parser): the members the EW plug-ins and the CDT editor call. */
package org.eclipse.cdt.core.dom.ast;

/**
 * The syntax tree of a file: its top-level declarations.
 */
public interface IASTTranslationUnit {

	IASTDeclaration[] getDeclarations();
}
