/* Stand-in for Eclipse CDT core (DOM parser): the members the EW plug-ins and the CDT editor call. */
package org.eclipse.cdt.core.parser;

/**
 * Takes the parser's trace output.
 */
public interface IParserLogService {
}
