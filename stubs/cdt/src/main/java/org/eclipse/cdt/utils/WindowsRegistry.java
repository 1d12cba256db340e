/* Stand-in for Eclipse CDT utils: the members the EW plug-ins call. */
package org.eclipse.cdt.utils;

/**
 * Reads the Windows registry. The stand-in runs where there is no Windows registry: like CDT off
 * Windows, it gives none.
 */
public class WindowsRegistry {

	public static WindowsRegistry getRegistry() {
		return null;
	}

	public String getLocalMachineKeyName(String subkey, int index) {
		return null;
	}

	public String getLocalMachineValue(String subkey, String name) {
		return null;
	}
}
