/* Stand-in for Eclipse CDT make scanner discovery: the members the EW plug-ins call. */
package org.eclipse.cdt.make.core.scannerconfig;

/**
 * The kinds of scanner information a provider hands the collector.
 */
public final class ScannerInfoTypes {

	public static final ScannerInfoTypes INCLUDE_PATHS = new ScannerInfoTypes(10);
	public static final ScannerInfoTypes SYMBOL_DEFINITIONS = new ScannerInfoTypes(12);
	public static final ScannerInfoTypes TARGET_SPECIFIC_OPTION = new ScannerInfoTypes(13);

	private final int type;

	private ScannerInfoTypes(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return Integer.toString(type);
	}
}
