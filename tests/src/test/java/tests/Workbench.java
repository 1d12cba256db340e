package tests;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The running EW IDE's display, for tests of screens and editors; they run their steps on the UI
 * thread with {@link Display#syncExec}. Needs a display (DISPLAY set, e.g. under xvfb-run).
 */
public final class Workbench {

	private Workbench() {
	}

	public static Display start() throws Exception {
		Platform.start();
		if (!PlatformUI.isWorkbenchRunning()) {
			throw new IllegalStateException("No display: run the tests under xvfb-run");
		}
		return PlatformUI.getWorkbench().getDisplay();
	}
}
