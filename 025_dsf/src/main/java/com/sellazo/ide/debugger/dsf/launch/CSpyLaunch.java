/*
 * Ties an Eclipse launch to a C-SPY session: the delegate hands over the session and its debug log
 * once the session starts, and from then on the launch takes its terminated state from the session
 * and ends both together.
 */
package com.sellazo.ide.debugger.dsf.launch;

import com.sellazo.ide.debugger.kernel.session.ICSpySession;

import java.io.PrintStream;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.ISourceLocator;

/**
 * A C-SPY launch: it lives as long as its C-SPY session.
 */
public class CSpyLaunch extends Launch {

	/**
	 * Null until setSession, and while null the launch cannot be terminated.
	 */
	private ICSpySession session;

	private PrintStream debugLog;

	public CSpyLaunch(ILaunchConfiguration launchConfiguration, String mode, ISourceLocator locator) {
		super(launchConfiguration, mode, locator);
	}

	void setSession(ICSpySession session, PrintStream debugLog) {
		this.session = session;
		this.debugLog = debugLog;
		fireChanged();
	}

	@Override
	public boolean canTerminate() {
		return session != null && !session.isTerminated();
	}

	@Override
	public boolean isTerminated() {
		return session == null ? super.isTerminated() : session.isTerminated();
	}

	@Override
	public void terminate() {
		if (canTerminate()) {
			session.terminate();
			debugLog.close();
			fireTerminate();
		}
	}
}
