/* Stand-in for Eclipse CDT core (DOM parser): the members the EW plug-ins and the CDT editor call. */
package org.eclipse.cdt.core.parser;

/**
 * The contents of a file to parse.
 */
public abstract class FileContent {

	/** @return the text */
	public abstract char[] getSource();

	/**
	 * @param filePath the path of the file
	 * @param contents its text
	 */
	public static FileContent create(final String filePath, final char[] contents) {
		return new FileContent() {
			@Override
			public char[] getSource() {
				return contents;
			}
		};
	}
}
