package tests;

import java.io.File;
import java.io.FileWriter;

import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

import stubs.launcher.Launcher;

/**
 * Starts the Eclipse platform once per test JVM on a fresh workspace under target/, with the EW
 * installation stand-in as the EW path. With a display (DISPLAY set, e.g. under xvfb-run) the EW
 * IDE itself runs, as the README starts it, so that screens can be tested; without one the
 * platform runs headless, with no application.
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
			File prefs = new File(workspace, ".metadata/.plugins/org.eclipse.core.runtime/.settings/com.sellazo.ew.prefs");
			prefs.getParentFile().mkdirs();
			try (FileWriter w = new FileWriter(prefs)) {
				w.write("EwPath=" + EW.getPath().replace("\\", "\\\\") + "\n");
			}
			if (System.getenv("DISPLAY") == null) {
				context = Launcher.startPlatform(workspace);
			} else {
				Thread ide = new Thread(() -> {
					try {
						Launcher.runApplication("com.sellazo.ew.application", workspace, new String[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}, "EW IDE");
				ide.setDaemon(true);
				ide.start();
				long end = System.currentTimeMillis() + 120000;
				while (!PlatformUI.isWorkbenchRunning() || PlatformUI.getWorkbench().isStarting()) {
					if (System.currentTimeMillis() > end) {
						throw new IllegalStateException("The EW IDE did not start");
					}
					Thread.sleep(100);
				}
				context = FrameworkUtil.getBundle(PlatformUI.class).getBundleContext();
			}
		}
		return context;
	}
}
