/* Stand-in for Eclipse CDT core (DOM parser): the members the EW plug-ins and the CDT editor call. */
package org.eclipse.cdt.core.dom.ast;

/**
 * A top-level declaration or function definition.
 */
public interface IASTDeclaration {
}
