/* Stand-in for Eclipse CDT managed build (internal macros): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.macros;

import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;

/**
 * A macro context: its type and data, its macros, and the context macros are looked up in next.
 */
public interface IMacroContextInfo {

	IBuildMacro getMacro(String name);

	IMacroContextInfo getNext();
}
