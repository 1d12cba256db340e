/*
 * Builds a managed ARM project the way a command-line user would: the project is made in this JVM,
 * then a second JVM runs CDT's headless build application on its folder, and that build's output
 * and exit code are checked. The first build, of two C files and an assembler file, must succeed,
 * show each tool's command line and leave the linked output file. After twice.c is rewritten with
 * an #error, a second build must fail and print the error parser's line for it. Each child run
 * gets a fresh workspace whose preferences point it at the EW installation.
 */
package com.sellazo.cdt.arm.toolchain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.ManagedBuilderCorePlugin;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

import com.sellazo.cdt.project.utils.ProjectUtils;

import tests.Platform;

/**
 * CDT's headless build of a made ARM project, as a CI user runs it: the tools run with the command
 * lines of the plug-ins' generators, the error parser turns the compiler's #error into a marker.
 */
public class HeadlessBuildTest {

	@Test
	public void headlessBuildRunsToolsAndMarksErrors() throws Exception {
		Platform.start();
		IProject project = ProjectUtils.createProject("HeadlessArm", null,
				ManagedBuilderCorePlugin.MANAGED_MAKE_PROJECT_ID, "iar.arm.toolchain.project.exe.v5.4.0", false,
				new NullProgressMonitor());
		create(project, "main.c", "int twice(int x);\nint main(void) { return twice(2); }\n");
		create(project, "twice.c", "int twice(int x) { return 2 * x; }\n");
		create(project, "start.s", "start:\n  NOP\n");
		// The child imports the project from disk, so the folder's file-system location is what it
		// is given.
		File dir = project.getLocation().toFile();

		List<String> out = new ArrayList<String>();
		// Exit code 0 means every tool ran; the "../" in the source paths shows the tools run from
		// the Debug build folder.
		assertEquals(0, headlessBuild(dir, out));
		assertTrue(out.stream().anyMatch(l -> l.startsWith("iccarm ../main.c -o main.o --cpu=ARM7TDMI")), out::toString);
		assertTrue(out.stream().anyMatch(l -> l.startsWith("iasmarm ../start.s -o start.o --cpu ARM7TDMI")), out::toString);
		assertTrue(out.stream().anyMatch(l -> l.contains("ilinkarm") && l.contains("HeadlessArm.out")), out::toString);
		assertTrue(new File(dir, "Debug/HeadlessArm.out").isFile());

		// Written straight to disk; each build imports into a new workspace, so the child sees the
		// new text.
		Files.write(new File(dir, "twice.c").toPath(), "int twice(int x);\n\n#error no twice\n".getBytes());
		out.clear();
		// A failed build returns 1.
		assertEquals(1, headlessBuild(dir, out));
		assertTrue(out.contains("Error: /HeadlessArm/twice.c:3: Error[Cc035]: #error directive: no twice"), out::toString);
	}

	private static void create(IProject project, String name, String text) throws Exception {
		project.getFile(name).create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	/** Runs the headless build in its own JVM and workspace, with the EW stand-in as EW path. */
	private static int headlessBuild(File dir, List<String> out) throws Exception {
		// A new directory under target for every run, so each build starts from a fresh import.
		File workspace = Files.createTempDirectory(new File("target").toPath(), "headless").toFile().getAbsoluteFile();
		// The instance-scope preference file the child reads; EwPath gives it the installation
		// location.
		File prefs = new File(workspace, ".metadata/.plugins/org.eclipse.core.runtime/.settings/com.sellazo.ew.prefs");
		prefs.getParentFile().mkdirs();
		Files.write(prefs.toPath(), ("EwPath=" + Platform.EW.getPath() + "\n").getBytes());
		// Starts the same Java with this test's class path and a launcher class, which runs the
		// headless build application: it imports the project folder into the new workspace and
		// builds all configurations.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "stubs.launcher.Launcher", "-application",
				"org.eclipse.cdt.managedbuilder.core.headlessbuild", "-data", workspace.getPath(), "-import",
				dir.getPath(), "-build", "all").redirectErrorStream(true).start();
		// All output, with stderr merged in, is read before waitFor, so a full pipe cannot block
		// the child.
		out.addAll(new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList());
		return process.waitFor();
	}
}
