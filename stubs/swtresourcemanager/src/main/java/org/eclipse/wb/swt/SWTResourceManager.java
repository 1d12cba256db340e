/* Stand-in for WindowBuilder's SWTResourceManager (the helper its designer copies into a project):
 * the member the EW plug-ins call. */
package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * Creates SWT fonts on the current display and keeps them, so that each name, height and style
 * is made once and shared by every widget that asks for it.
 */
public class SWTResourceManager {

	private static final Map<String, Font> fonts = new HashMap<String, Font>();

	/**
	 * Returns the font of the given name, height (points) and SWT style (SWT.NORMAL, SWT.BOLD,
	 * SWT.ITALIC).
	 */
	public static Font getFont(String name, int height, int style) {
		String key = name + '|' + height + '|' + style;
		Font font = fonts.get(key);
		if (font == null) {
			font = new Font(Display.getCurrent(), new FontData(name, height, style));
			fonts.put(key, font);
		}
		return font;
	}
}
