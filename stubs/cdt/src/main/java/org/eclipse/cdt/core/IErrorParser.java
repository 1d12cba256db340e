/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core;

/**
 * An error parser: reads the lines of a tool's output; registered by the
 * org.eclipse.cdt.core.ErrorParser extension point.
 */
public interface IErrorParser {

	boolean processLine(String line, ErrorParserManager eoParser);
}
