/*
 * Holds a process-wide static registry of include paths and preprocessor symbols: callers add
 * entries, read them back as fresh arrays, and call clear() to empty both sets. Duplicates
 * collapse because both are HashSets, and array order is unspecified.
 */
package com.sellazo.cdt.arm5.toolchain;

import java.util.HashSet;
import java.util.Set;

public class CSpyDiscoveredScannerInfo {

	private static Set<String> discoveredPaths = new HashSet<String>();
	private static Set<String> discoveredSymbols = new HashSet<String>();
	
	public static void clear() {
		discoveredPaths.clear();
		discoveredSymbols.clear();
	}
	
	public static void addPath(String p) {
		discoveredPaths.add(p);
	}
	
	public static String[] getDiscoveredPaths() {
		return discoveredPaths.toArray(new String[discoveredPaths.size()]);
	}
	
	public static String[] getDiscoveredSymbols() {
		return discoveredSymbols.toArray(new String[discoveredSymbols.size()]);
	}
	
	public static void addSymbol(String s) {
		discoveredSymbols.add(s);
	}
}
