/*
 * Passes compiler and tool output lines through a CDT ErrorParserManager set up with only the
 * plug-in's parser, and checks the problem markers it reports and what its listeners receive. A
 * single workspace project with a main.c is made once for all tests. Each test builds its own
 * manager, whose marker generator appends to that test instance's markers list, so marker counts
 * and indexes are per test. Output comes either from running the compiler on main.c or from lines
 * the test writes itself, including indented continuation lines that refer back to an earlier
 * message.
 */
package com.sellazo.cdt.errorParser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.cdt.core.ErrorParserManager;
import org.eclipse.cdt.core.IMarkerGenerator;
import org.eclipse.cdt.core.ProblemMarkerInfo;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sellazo.cdt.errorParser.ErrorParser.SeverityLevel;

import tests.Platform;

/**
 * The compiler's output lines, given to the error parser registered as
 * com.sellazo.cdt.errorParser.ErrorParser, become problem markers, and reach its listeners.
 */
class ErrorParserTest {

	static IProject project;
	static IFile main;
	/**
	 * A thread-safe list because markers on external files are added from a job while the test
	 * polls it; JUnit's new instance per test starts each test with it empty.
	 */
	final List<ProblemMarkerInfo> markers = new CopyOnWriteArrayList<ProblemMarkerInfo>();

	@BeforeAll
	static void createProject() throws Exception {
		Platform.start();
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("errorParser");
		project.create(null);
		project.open(null);
		main = project.getFile("main.c");
		main.create(new ByteArrayInputStream("#include \"ext.h\"\nint x;\n#error main is not ready\n".getBytes()),
				true, null);
	}

	ErrorParserManager manager() {
		// The project location is the working directory against which relative file names in the
		// output are resolved; markers::add records each marker instead of putting it on a
		// resource.
		return new ErrorParserManager(project, project.getLocation(), markers::add,
				new String[] { "com.sellazo.cdt.errorParser.ErrorParser" });
	}

	ProblemMarkerInfo awaitMarkerOn(String name) throws Exception {
		// The marker of a file outside the workspace comes from a job, once the link is made.
		for (int i = 0; i < 100; i++) {
			for (ProblemMarkerInfo m : markers) {
				if (m.file.getName().equals(name)) {
					return m;
				}
			}
			Thread.sleep(100);
		}
		// The failure lists the markers seen so far.
		throw new AssertionError("no marker on " + name + ": " + markers);
	}

	@Test
	void compilerDiagnosticsBecomeMarkersAndExternalFilesAreLinked(@TempDir File external) throws Exception {
		Files.writeString(new File(external, "ext.h").toPath(), "\n#warning outside the workspace\n");
		// Runs the compiler from the EW installation in the project folder, so main.c and main.o
		// are relative to it; stderr is merged so the parser sees every line in order.
		Process p = new ProcessBuilder(new File(Platform.EW, "arm/bin/iccarm").getPath(), "main.c", "-I",
				external.getPath(), "-o", "main.o").directory(project.getLocation().toFile())
				.redirectErrorStream(true).start();
		ErrorParserManager epm = manager();
		try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
			// Lines are handed to the manager in output order until the process closes its stream.
			out.lines().forEach(epm::processLine);
		}
		assertEquals(2, p.waitFor());

		ProblemMarkerInfo error = awaitMarkerOn("main.c");
		assertEquals(3, error.lineNumber);
		assertEquals(IMarkerGenerator.SEVERITY_ERROR_RESOURCE, error.severity);
		assertEquals("Error[Cc035]: #error directive: main is not ready", error.description);

		ProblemMarkerInfo warning = awaitMarkerOn("ext.h");
		// The warning from the header outside the workspace lands on a linked file in the
		// project's "External files" folder, which points at the real path.
		assertEquals(project.getFolder("External files").getFile("ext.h"), warning.file);
		assertTrue(((IFile) warning.file).isLinked());
		assertEquals(new File(external, "ext.h").getPath(), warning.file.getLocation().toOSString());
		assertEquals(2, warning.lineNumber);
		assertEquals(IMarkerGenerator.SEVERITY_WARNING, warning.severity);
		// Exactly one marker for each of the two diagnostics.
		assertEquals(2, markers.size(), markers.toString());
	}

	@Test
	void toolLinesWithoutFileAreMarkedOnTheProjectAndListenersSeeThem() throws Exception {
		List<String> lines = new ArrayList<String>();
		List<ErrorParser.ErrorMessage> messages = new ArrayList<ErrorParser.ErrorMessage>();
		IErrorParserListener listener = new IErrorParserListener() {
			@Override
			public void handleOutput(String line) {
				lines.add(line);
			}

			@Override
			public void handleErrorMessage(ErrorParser.ErrorMessage m) {
				messages.add(m);
			}
		};
		// Listeners are registered on ErrorParser itself, so removing this one in finally keeps it
		// from seeing lines from later tests.
		ErrorParser.addListener(listener);
		ErrorParserManager epm = manager();
		try {
			epm.processLine("Error[Li005]: no definition for \"main\"");
			epm.processLine("ielftool error: checksum symbol \"sum\" is not defined in a loaded section");
			epm.processLine("Remark[Cc177]: variable was declared but never referenced");
			epm.processLine("iccarm: 1 error(s), 0 warning(s)");
		} finally {
			ErrorParser.removeListener(listener);
		}
		// All four lines reach handleOutput, the summary too, but only three become markers; none
		// names a file, so each is put on the project, as error, build error and info.
		assertEquals(4, lines.size(), lines.toString());
		assertEquals("Error[Li005]: no definition for \"main\"", messages.get(0).toString());
		assertEquals(List.of(SeverityLevel.IAR_Error, SeverityLevel.IAR_Remark),
				List.of(messages.get(0).getSeverityLevel(), messages.get(2).getSeverityLevel()));
		assertEquals(3, markers.size(), markers.toString());
		assertEquals(List.of(project, project, project), markers.stream().map(m -> m.file).toList());
		assertEquals(List.of(IMarkerGenerator.SEVERITY_ERROR_RESOURCE, IMarkerGenerator.SEVERITY_ERROR_BUILD,
				IMarkerGenerator.SEVERITY_INFO), markers.stream().map(m -> m.severity).toList());
	}

	@Test
	void anIndentedInstantiationLineKeepsItsFileAndLine() throws Exception {
		ErrorParserManager epm = manager();
		// A diagnostic with a quoted path and line, followed by an indented line that names
		// another line of the same file.
		epm.processLine("\"" + main.getLocation() + "\",2  Error[Cc020]: identifier \"T\" is undefined");
		epm.processLine("          instantiation of \"f<int>\" at line 3 of \"" + main.getLocation() + "\"");
		ProblemMarkerInfo instantiation = markers.get(1);
		assertEquals(main, instantiation.file);
		assertEquals(3, instantiation.lineNumber);
	}

	@Test
	void aContinuationLineBeforeAnyMessageIsPassedOver() throws Exception {
		ErrorParserManager epm = manager();
		// An indented line with no message before it has nothing to attach to and yields no
		// marker; the normal diagnostic after it is still parsed.
		epm.processLine("          detected during instantiation of \"f<int>\" at line 3");
		epm.processLine("\"" + main.getLocation() + "\",3  Error[Cc035]: #error directive: main is not ready");
		assertEquals(1, markers.size(), markers.toString());
		assertEquals(main, markers.get(0).file);
		assertEquals(3, markers.get(0).lineNumber);
	}
}
