package tests;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The running EW IDE's display, for tests of screens and editors; they run their steps on the UI
 * thread with {@link #ui}. Needs a display (DISPLAY set, e.g. under xvfb-run).
 */
public final class Workbench {

	/** A test step that may throw. */
	public interface Step {
		void run() throws Exception;
	}

	private Workbench() {
	}

	public static Display start() throws Exception {
		Platform.start();
		if (!PlatformUI.isWorkbenchRunning()) {
			throw new IllegalStateException("No display: run the tests under xvfb-run");
		}
		return PlatformUI.getWorkbench().getDisplay();
	}

	/**
	 * Runs the step on the IDE's UI thread, and throws what it throws (the workbench would only log
	 * it).
	 */
	public static void ui(Step step) throws Exception {
		Throwable[] failure = new Throwable[1];
		start().syncExec(() -> {
			try {
				step.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		if (failure[0] instanceof Exception) {
			throw (Exception) failure[0];
		}
		if (failure[0] != null) {
			throw (Error) failure[0];
		}
	}
}
