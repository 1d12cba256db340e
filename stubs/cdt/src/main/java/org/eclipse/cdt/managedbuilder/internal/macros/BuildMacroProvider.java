/* Stand-in for Eclipse CDT managed build (internal macros): the members the EW plug-ins call. */
package org.eclipse.cdt.managedbuilder.internal.macros;

import org.eclipse.cdt.core.cdtvariables.CdtVariableException;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;
import org.eclipse.cdt.managedbuilder.macros.IBuildMacroProvider;
import org.eclipse.cdt.utils.cdtvariables.CdtVariableResolver;
import org.eclipse.cdt.utils.cdtvariables.SupplierBasedCdtVariableSubstitutor;

/**
 * Resolves build macros through the contexts of MacroContextInfo.
 */
public class BuildMacroProvider implements IBuildMacroProvider {

	private static final BuildMacroProvider INSTANCE = new BuildMacroProvider();

	public static BuildMacroProvider getDefault() {
		return INSTANCE;
	}

	public IMacroContextInfo getMacroContextInfo(int contextType, Object contextData) {
		return new MacroContextInfo(contextType, contextData);
	}

	@Override
	public String resolveValue(String value, String nonexistentMacrosValue, String listDelimiter, int contextType,
			Object contextData) throws BuildMacroException {
		try {
			return CdtVariableResolver.resolveToString(value, new SupplierBasedCdtVariableSubstitutor(
					getMacroContextInfo(contextType, contextData), nonexistentMacrosValue, listDelimiter));
		} catch (CdtVariableException e) {
			throw new BuildMacroException(e.getStatus());
		}
	}
}
