/* Stand-in for Eclipse CDT core (internal): the build console. */
package org.eclipse.cdt.internal.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * The build console: the lines of a build go to the standard output, and in the IDE also to the
 * "CDT Build Console" of the Console view.
 */
public class BuildConsole {

	private static final String CONSOLE_NAME = "CDT Build Console";

	private static MessageConsoleStream stream;

	public static synchronized void println(IProject project, String line) {
		System.out.println(line);
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		if (stream == null) {
			MessageConsole console = new MessageConsole(CONSOLE_NAME, null);
			ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] { console });
			stream = console.newMessageStream();
		}
		stream.println(line);
	}
}
