package com.sellazo.ide.debugger.dsf.console;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IOConsole;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.ui.PlatformUI;

/**
 * The C-SPY debug log: the console where a C-SPY session reports what it does. Its console type
 * lets console pattern-match listeners (source references) join it.
 */
public class CSpyDebugConsole extends IOConsole {

	private static Logger logger = Logger.getLogger(CSpyDebugConsole.class);

	/** The console type of the C-SPY debug log. */
	public static final String CONSOLE_TYPE = "com.sellazo.ide.debugger.cspyConsole"; //$NON-NLS-1$

	private CSpyDebugConsole() {
		super(Messages.CSpyDebugConsole_Name, CONSOLE_TYPE, null, StandardCharsets.UTF_8.name(), true);
	}

	/**
	 * @return the C-SPY debug log of the console manager, added to it on first use
	 */
	public static synchronized CSpyDebugConsole getConsole() {
		IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
		for (IConsole console : manager.getConsoles()) {
			if (console instanceof CSpyDebugConsole) {
				return (CSpyDebugConsole) console;
			}
		}
		CSpyDebugConsole console = new CSpyDebugConsole();
		manager.addConsoles(new IConsole[] { console });
		return console;
	}

	/**
	 * Clears the log and shows it, for a new debug session. Without a workbench (a headless run)
	 * the lines only go to the logger.
	 * 
	 * @return a stream to the log; each line written to it is also logged
	 */
	public PrintStream startDebugLog() {
		final IOConsoleOutputStream stream;
		if (PlatformUI.isWorkbenchRunning()) {
			clearConsole();
			ConsolePlugin.getDefault().getConsoleManager().showConsoleView(this);
			stream = newOutputStream();
		} else {
			stream = null;
		}
		return new PrintStream(new OutputStream() {

			private final ByteArrayOutputStream line = new ByteArrayOutputStream();

			private int shown;

			@Override
			public synchronized void write(int b) throws IOException {
				line.write(b);
				if (b == '\n') {
					emitLine();
				}
			}

			@Override
			public synchronized void flush() throws IOException {
				byte[] bytes = line.toByteArray();
				if (stream != null && bytes.length > shown) {
					stream.write(bytes, shown, bytes.length - shown);
					shown = bytes.length;
				}
			}

			@Override
			public synchronized void close() throws IOException {
				if (line.size() > 0) {
					emitLine();
				}
				if (stream != null) {
					stream.close();
				}
			}

			private void emitLine() throws IOException {
				byte[] bytes = line.toByteArray();
				line.reset();
				logger.info(new String(bytes, StandardCharsets.UTF_8).trim());
				if (stream != null) {
					stream.write(bytes, shown, bytes.length - shown);
				}
				shown = 0;
			}
		}, true, StandardCharsets.UTF_8);
	}
}
