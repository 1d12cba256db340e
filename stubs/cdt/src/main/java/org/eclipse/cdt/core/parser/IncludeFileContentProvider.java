/* Stand-in for Eclipse CDT core (DOM parser): the members the EW plug-ins and the CDT editor call. */
package org.eclipse.cdt.core.parser;

/**
 * Gives the parser the contents of included files; the stand-in parser reads no includes.
 */
public abstract class IncludeFileContentProvider {
}
