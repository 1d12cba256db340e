/* Stand-in for Eclipse CDT variables (org.eclipse.cdt.utils.cdtvariables): the members the EW plug-ins call. */
package org.eclipse.cdt.utils.cdtvariables;

import org.eclipse.cdt.core.cdtvariables.CdtVariableException;

/**
 * Gives the value of a variable (macro) by name.
 */
public interface IVariableSubstitutor {

	String resolveToString(String macroName) throws CdtVariableException;
}
