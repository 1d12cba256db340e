/* Stand-in for Eclipse CDT core (DOM parser): the members the EW plug-ins and the CDT editor call. */
package org.eclipse.cdt.core.dom.ast;

/**
 * The declarator of a declared name.
 */
public interface IASTDeclarator {

	IASTName getName();
}
