/* Stand-in for Eclipse CDT core (DOM parser): the members the EW plug-ins and the CDT editor call. */
package org.eclipse.cdt.core.dom.ast;

/**
 * A declaration of one or more names.
 */
public interface IASTSimpleDeclaration extends IASTDeclaration {

	IASTDeclarator[] getDeclarators();
}
