/* Stand-in for Eclipse CDT core: the members the EW plug-ins call. */
package org.eclipse.cdt.core.dom.parser;

/**
 * The scanner extension of the GNU C and C++ languages.
 */
public class GCCScannerExtensionConfiguration extends AbstractScannerExtensionConfiguration {

	private static final GCCScannerExtensionConfiguration INSTANCE = new GCCScannerExtensionConfiguration();

	public static GCCScannerExtensionConfiguration getInstance() {
		return INSTANCE;
	}
}
