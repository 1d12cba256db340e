/*
 * Stand-in for the C-SPY debugger server (CSpyServer in the EW installation's common/bin): it
 * starts a session with the target's processor and driver libraries and the driver arguments.
 * Own code written from the kernel's calls; it records what it is asked in the debug log.
 */
package stubs.cspy;

import com.sellazo.ide.debugger.kernel.session.CSpyException;
import com.sellazo.ide.debugger.kernel.session.ICSpyServer;
import com.sellazo.ide.debugger.kernel.session.ICSpySession;

import java.io.File;
import java.io.PrintStream;
import java.util.List;

public class CSpyServerStandIn implements ICSpyServer {

	@Override
	public ICSpySession startSession(File kernelLocation, File targetLocation, String processorName, String driverName,
			List<String> options, PrintStream debugLog) throws CSpyException {
		File bin = new File(kernelLocation, "bin");
		File server = findFile(bin, "CSpyServer", "CSpyServer.exe");
		if (server == null) {
			throw new CSpyException("The C-SPY debugger server is missing in " + bin);
		}
		debugLog.println("C-SPY debugger server " + server);
		File targetBin = new File(targetLocation, "bin");
		debugLog.println("Processor: " + findLibrary(targetBin, processorName));
		debugLog.println("Driver: " + findLibrary(targetBin, driverName));
		CSpySessionStandIn session = new CSpySessionStandIn(targetLocation, debugLog);
		session.start(options);
		return session;
	}

	private static File findLibrary(File dir, String name) throws CSpyException {
		File lib = findFile(dir, "lib" + name + ".so", name + ".dll");
		if (lib == null) {
			throw new CSpyException("Cannot load the library " + name + " from " + dir);
		}
		return lib;
	}

	/**
	 * Finds a file by one of its names in any letter case, as on the server's own host.
	 */
	static File findFile(File dir, String... names) {
		String[] files = dir.list();
		if (files != null) {
			for (String file : files) {
				for (String name : names) {
					if (file.equalsIgnoreCase(name)) {
						return new File(dir, file);
					}
				}
			}
		}
		return null;
	}
}
