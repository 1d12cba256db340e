/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.dom.ast.gnu.c;

import org.eclipse.cdt.core.dom.parser.AbstractCLikeLanguage;
import org.eclipse.cdt.core.dom.parser.GCCScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration;

/**
 * The GNU C language.
 */
public class GCCLanguage extends AbstractCLikeLanguage {

	private static final GCCLanguage DEFAULT_INSTANCE = new GCCLanguage();

	public static GCCLanguage getDefault() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public String getId() {
		return "org.eclipse.cdt.core.gcc";
	}

	@Override
	protected IScannerExtensionConfiguration getScannerExtensionConfiguration() {
		return GCCScannerExtensionConfiguration.getInstance();
	}
}
