/*
 * Exercises CommandUtils.runCommand for exit codes, output from both streams and the kill on
 * timeout. It also checks that LogUtils.logError reaches both log4j and the Eclipse log, and that
 * INIFileContents parses, changes and writes an INI file. The last test covers the small helpers:
 * path joining, Observable, WaitableProgressMonitor and ExtensionUtils.
 */
package com.sellazo.ide.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sellazo.ide.common.ProcessReaper.ProcessException;
import com.sellazo.ide.common.observable.IListener;
import com.sellazo.ide.common.observable.Observable;
import com.sellazo.ide.utils.INIFileContents;

/**
 * External commands, logging, INI files and the common helpers.
 */
class CommonTest {

	@BeforeAll
	static void start() throws Exception {
		tests.Platform.start();
	}

	@Test
	void runCommandGivesExitCodeAndOutput() throws Exception {
		List<String> out = new ArrayList<>();
		// The shell writes "hi" to stdout and "err" to stderr and exits with 3; runCommand returns
		// the exit code and collects lines from both streams into the list, in no checked order.
		assertEquals(3, CommandUtils.runCommand(new ProcessBuilder("sh", "-c", "echo hi; echo err >&2; exit 3"), out));
		assertTrue(out.containsAll(Arrays.asList("hi", "err")));
		// A normal exit is never reported as a failure.
		for (int i = 0; i < 300; i++) {
			// The loop runs the command 300 times, so a wrong exit code that shows up only on some
			// runs is likely to appear.
			assertEquals(0, CommandUtils.runCommand(new ProcessBuilder("true"), new ArrayList<>()));
		}
	}

	@Test
	void runCommandKillsAProcessPastItsTimeout() {
		long start = System.currentTimeMillis();
		assertThrows(ProcessException.class,
				() -> CommandUtils.runCommand(new ProcessBuilder("sleep", "30"), new ArrayList<>(), 1));
		// sleep would take 30 seconds, so finishing in under 20 shows that the process was killed
		// at the timeout of 1 rather than waited out.
		assertTrue(System.currentTimeMillis() - start < 20000);
	}

	@Test
	void logErrorGoesToLog4jAndTheEclipseLog() {
		List<IStatus> statuses = new ArrayList<>();
		List<String> messages = new ArrayList<>();
		ILogListener listener = (status, plugin) -> statuses.add(status);
		// The appender only records each rendered message; it needs no layout and holds nothing to
		// close.
		AppenderSkeleton appender = new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				messages.add(event.getRenderedMessage());
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}

			@Override
			public void close() {
			}
		};
		Platform.addLogListener(listener);
		Logger.getLogger("com.sellazo.test").addAppender(appender);
		try {
			Exception cause = new Exception("cause");
			LogUtils.logError("com.sellazo.test", "it failed", cause);
			// Exactly one message reaches the log4j logger named by the first argument of
			// logError.
			assertEquals(Arrays.asList("it failed"), messages);
			// The Eclipse log listener sees every status the platform logs, so the status is found
			// by its message; get throws if none arrived.
			IStatus status = statuses.stream().filter(s -> "it failed".equals(s.getMessage())).findFirst().get();
			assertEquals(IStatus.ERROR, status.getSeverity());
			assertEquals("com.sellazo.test", status.getPlugin());
			assertEquals(cause, status.getException());
		} finally {
			// The listener and the appender are removed even on failure, so later logging does not
			// go into these lists.
			Platform.removeLogListener(listener);
			Logger.getLogger("com.sellazo.test").removeAppender(appender);
		}
	}

	@Test
	void iniFileIsReadChangedAndWritten() throws Exception {
		File file = Files.createTempFile("chip", ".dni").toFile();
		try (FileWriter w = new FileWriter(file)) {
			// The file holds a comment line, a CHIP section, a key containing a space ("bad line")
			// and a FLASH section whose value contains $...$ markers.
			w.write("; comment\n[CHIP]\nCore=Cortex-M4\nbad line = x\n[FLASH]\nloader=$TOOLKIT_DIR$/a.board\n");
		}
		INIFileContents ini = new INIFileContents(file);
		assertEquals("Cortex-M4", ini.getProperty("CHIP", "Core"));
		// The key "bad line" is not found as "bad", so the lookup gives null.
		assertEquals(null, ini.getProperty("CHIP", "bad"));
		// PlDriver is a new section; setProperty adds it, and the read-back below shows that write
		// includes it.
		ini.setProperty("PlDriver", "FirstRun", "0");
		ini.write(new FileWriter(file));
		INIFileContents again = INIFileContents.readIniFile(file);
		assertEquals("0", again.getProperty("PlDriver", "FirstRun"));
		// The lookup without a section finds the key in FLASH, and the $TOOLKIT_DIR$ value comes
		// back unchanged.
		assertEquals("$TOOLKIT_DIR$/a.board", again.getProperty("loader"));
		file.delete();
	}

	@Test
	void commonHelpers() throws Exception {
		assertEquals(new File(new File("a", "b"), "c"), OSUtils.join("a", "b", "c"));
		// PathUtils.join gives a String joined with the platform separator, whereas OSUtils.join
		// gives a File.
		assertEquals("a" + File.separator + "b", com.sellazo.ew.PathUtils.join("a", "b"));

		List<String> seen = new ArrayList<>();
		IListener<String> listener = seen::add;
		Observable<IListener<String>, String> observable = new Observable<>();
		observable.addListener(listener);
		// The same listener is added twice but is notified only once, so adding a listener that is
		// already present has no effect.
		observable.addListener(listener);
		observable.notifyListeners("event");
		assertEquals(Arrays.asList("event"), seen);

		WaitableProgressMonitor monitor = new WaitableProgressMonitor();
		new Thread(() -> monitor.done()).start();
		// waitFor blocks until done is called from the other thread; if done never ran, the test
		// would hang here.
		monitor.waitFor();
		assertTrue(ExtensionUtils.isInsideEclipse());
	}
}
