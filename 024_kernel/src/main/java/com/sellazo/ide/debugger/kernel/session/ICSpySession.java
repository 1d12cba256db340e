package com.sellazo.ide.debugger.kernel.session;

import java.io.File;

/**
 * A debug session of the C-SPY debugger server, started by {@link CSpyServer#startSession}. Each
 * call is carried out by the server, which reports it in the session's debug log.
 */
public interface ICSpySession {

	/**
	 * Loads a C-SPY macro file and registers the macro functions it defines.
	 */
	void loadMacroFile(String macroFile) throws CSpyException;

	/**
	 * Downloads a module to the target's flash memory with a flash loader.
	 * 
	 * @param boardFile the flash loader's board file
	 * @param module the executable to download
	 * @param args the flash loader's arguments
	 */
	void flashModule(File boardFile, File module, String[] args) throws CSpyException;

	/**
	 * Loads an executable (its code and debug information) for debugging.
	 */
	void loadModule(File module) throws CSpyException;

	/**
	 * Ends the session.
	 */
	void terminate();

	boolean isTerminated();
}
