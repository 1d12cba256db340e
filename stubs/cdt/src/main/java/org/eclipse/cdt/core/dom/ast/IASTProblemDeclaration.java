/* Stand-in for Eclipse CDT core (DOM parser): the members the EW plug-ins and the CDT editor call. */
package org.eclipse.cdt.core.dom.ast;

/**
 * A declaration the parser could not read: a syntax error.
 */
public interface IASTProblemDeclaration extends IASTDeclaration {
}
