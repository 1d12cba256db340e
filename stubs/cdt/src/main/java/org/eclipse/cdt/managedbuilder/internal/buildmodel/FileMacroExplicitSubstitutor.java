/* Stand-in for Eclipse CDT managed build (internal build model): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.buildmodel;

import org.eclipse.cdt.managedbuilder.core.IBuilder;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.internal.macros.IMacroContextInfo;
import org.eclipse.cdt.utils.cdtvariables.SupplierBasedCdtVariableSubstitutor;

/**
 * Resolves macros for a tool's command line with the file macros as explicit paths (as the build
 * runs the tool, not as a makefile would name them).
 */
public class FileMacroExplicitSubstitutor extends SupplierBasedCdtVariableSubstitutor {

	public FileMacroExplicitSubstitutor(IMacroContextInfo contextInfo, IConfiguration cfg, IBuilder builder,
			String inexistentMacroValue, String listDelimiter) {
		super(contextInfo, inexistentMacroValue, listDelimiter);
	}
}
