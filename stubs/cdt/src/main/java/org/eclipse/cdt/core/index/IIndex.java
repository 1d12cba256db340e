/* Stand-in for Eclipse CDT core (DOM parser): the members the EW plug-ins and the CDT editor call. */
package org.eclipse.cdt.core.index;

/**
 * The index the parser may consult; the stand-in parser consults none.
 */
public interface IIndex {
}
