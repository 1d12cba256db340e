package tests;

import java.io.File;

import org.osgi.framework.BundleContext;

import stubs.launcher.Launcher;

/**
 * Starts the Eclipse platform headless (no application) once per test JVM, on a fresh workspace
 * under target/, with the EW installation stand-in as the EW path.
 */
public final class Platform {

	/** The EW installation stand-in. */
	public static final File EW = new File("../stubs/ew").getAbsoluteFile();

	private static BundleContext context;

	private Platform() {
	}

	public static synchronized BundleContext start() throws Exception {
		if (context == null) {
			File workspace = new File("target/workspace-" + ProcessHandle.current().pid()).getAbsoluteFile();
			context = Launcher.startPlatform(workspace);
		}
		return context;
	}
}
