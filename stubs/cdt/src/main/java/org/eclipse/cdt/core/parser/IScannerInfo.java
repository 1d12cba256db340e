/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.parser;

/**
 * What the scanner of a file knows: include paths and defined symbols.
 */
public interface IScannerInfo {
}
