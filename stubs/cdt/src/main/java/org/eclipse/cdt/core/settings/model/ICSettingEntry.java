/* Stand-in for Eclipse CDT core project model (org.eclipse.cdt.core.settings.model): the members the EW plug-ins call. */
package org.eclipse.cdt.core.settings.model;

/**
 * A setting entry: an include path, macro, output directory, ...
 */
public interface ICSettingEntry {

	int BUILTIN = 1;
	int READONLY = 1 << 1;
	int VALUE_WORKSPACE_PATH = 1 << 3;
	int RESOLVED = 1 << 4;

	int INCLUDE_PATH = 1;
	int MACRO = 1 << 1;
	int LIBRARY_PATH = 1 << 2;
	int OUTPUT_PATH = 1 << 6;

	int getFlags();
}
