/* Stand-in for Eclipse CDT variables (org.eclipse.cdt.utils.cdtvariables): the members the EW plug-ins call. */
package org.eclipse.cdt.utils.cdtvariables;

import org.eclipse.cdt.core.cdtvariables.CdtVariableException;
import org.eclipse.cdt.managedbuilder.internal.macros.IMacroContextInfo;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacro;

/**
 * Resolves macros through the suppliers of a context and of the contexts after it.
 */
public class SupplierBasedCdtVariableSubstitutor implements IVariableSubstitutor {

	/** Deeper nesting than this is taken as a macro that refers to itself. */
	private static final int MAX_DEPTH = 32;

	private final IMacroContextInfo contextInfo;
	private final String inexistentMacroValue;
	private final String listDelimiter;
	private int depth;

	public SupplierBasedCdtVariableSubstitutor(IMacroContextInfo contextInfo, String inexistentMacroValue,
			String listDelimiter) {
		this.contextInfo = contextInfo;
		this.inexistentMacroValue = inexistentMacroValue;
		this.listDelimiter = listDelimiter == null ? " " : listDelimiter;
	}

	@Override
	public String resolveToString(String macroName) throws CdtVariableException {
		IBuildMacro macro = null;
		for (IMacroContextInfo info = contextInfo; info != null && macro == null; info = info.getNext()) {
			macro = info.getMacro(macroName);
		}
		if (macro == null || depth > MAX_DEPTH) {
			if (inexistentMacroValue == null) {
				throw new CdtVariableException(macroName, macroName);
			}
			return inexistentMacroValue;
		}
		String value;
		try {
			if (macro.getMacroValueType() == IBuildMacro.VALUE_TEXT_LIST) {
				value = String.join(listDelimiter, macro.getStringListValue());
			} else {
				value = macro.getStringValue();
			}
		} catch (BuildMacroException e) {
			throw new CdtVariableException(e.getStatus());
		}
		depth++;
		try {
			return CdtVariableResolver.resolveToString(value, this);
		} finally {
			depth--;
		}
	}
}
