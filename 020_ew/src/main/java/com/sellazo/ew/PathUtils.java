/*
 * Joins strings with a delimiter between neighbours, using the file separator for paths or the
 * path-list separator for search lists.
 */
package com.sellazo.ew;

import java.io.File;

public class PathUtils {

	public static String joinDelim(final String delim, final String... elems) {
		final StringBuffer result = new StringBuffer();
		String delim0 = "";
		// For example, joinDelim(",", "a", "b") gives "a,b", and no elements give "".
		for (final String s : elems) {
			result.append(delim0);
			result.append(s);
			delim0 = delim;
		}
		return result.toString();
	}

	public static String join(final String... elems) {
		return joinDelim(File.separator, elems);
	}

	public static String joinPath(final String... elems) {
		return joinDelim(File.pathSeparator, elems);
	}
}
