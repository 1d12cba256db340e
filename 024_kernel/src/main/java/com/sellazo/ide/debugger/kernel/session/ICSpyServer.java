package com.sellazo.ide.debugger.kernel.session;

import java.io.File;
import java.io.PrintStream;
import java.util.List;

/**
 * The C-SPY debugger server (CSpyServer in the kernel's bin folder), which loads the processor and
 * driver libraries of a target and runs debug sessions. It is found through
 * {@link java.util.ServiceLoader}.
 */
public interface ICSpyServer {

	/**
	 * Starts a debug session.
	 * 
	 * @param kernelLocation the C-SPY kernel folder
	 * @param targetLocation the target's driver folder, which is $TOOLKIT_DIR$ in the options
	 * @param processorName the processor library
	 * @param driverName the driver library
	 * @param options the driver arguments
	 * @param debugLog where the session reports what it does
	 */
	ICSpySession startSession(File kernelLocation, File targetLocation, String processorName, String driverName,
			List<String> options, PrintStream debugLog) throws CSpyException;
}
