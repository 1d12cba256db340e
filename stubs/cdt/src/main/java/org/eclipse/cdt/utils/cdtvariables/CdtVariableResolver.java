/* Stand-in for Eclipse CDT variables (org.eclipse.cdt.utils.cdtvariables): the members the EW plug-ins call. */
package org.eclipse.cdt.utils.cdtvariables;

import org.eclipse.cdt.core.cdtvariables.CdtVariableException;

/**
 * Replaces the ${name} references in a text with the values a substitutor gives.
 */
public class CdtVariableResolver {

	public static String resolveToString(String string, IVariableSubstitutor substitutor)
			throws CdtVariableException {
		if (string == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		int position = 0;
		while (true) {
			int start = string.indexOf("${", position);
			int end = start < 0 ? -1 : findClosingBrace(string, start + 2);
			if (end < 0) {
				result.append(string.substring(position));
				return result.toString();
			}
			result.append(string, position, start);
			result.append(substitutor.resolveToString(string.substring(start + 2, end)));
			position = end + 1;
		}
	}

	/** Finds the brace closing a reference, past any reference nested in it. */
	private static int findClosingBrace(String string, int from) {
		int depth = 0;
		for (int i = from; i < string.length(); i++) {
			char c = string.charAt(i);
			if (c == '{') {
				depth++;
			} else if (c == '}') {
				if (depth == 0) {
					return i;
				}
				depth--;
			}
		}
		return -1;
	}
}
