package com.sellazo.ide.debugger.kernel.session;

import com.sellazo.ide.debugger.kernel.config.CSpyConfiguration;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import org.apache.log4j.Logger;

/**
 * Starts C-SPY debug sessions on the debugger server.
 */
public class CSpyServer {

	private static Logger logger = Logger.getLogger(CSpyServer.class);

	/** Internal option: set when the extra options are used. */
	public static final String USE_EXTRA_OPTIONS = "useExtraOptions"; //$NON-NLS-1$
	/** Internal option: extra driver arguments, separated by white space. */
	public static final String EXTRA_OPTIONS = "extraOptions"; //$NON-NLS-1$
	/** Internal option: the C-SPY plug-in libraries the session loads, separated by ';'. */
	public static final String PLUGINS = "plugins"; //$NON-NLS-1$

	/**
	 * Starts a session for a configuration. The driver arguments are the configuration's options,
	 * then its extra options when they are used, then a --plugin option for each plug-in.
	 * 
	 * @param kernelLocation the C-SPY kernel folder of the SDK
	 * @param targetLocation the target's driver folder of the SDK
	 * @param config the configuration whose processor, driver and options the session uses
	 * @param debugLog where the session reports what it does
	 */
	public static ICSpySession startSession(File kernelLocation, File targetLocation, CSpyConfiguration config,
			PrintStream debugLog) throws CSpyException {
		Iterator<ICSpyServer> servers = ServiceLoader.load(ICSpyServer.class, ICSpyServer.class.getClassLoader()).iterator();
		if (!servers.hasNext()) {
			throw new CSpyException("The C-SPY debugger server is not available in " + kernelLocation);
		}
		List<String> options = new ArrayList<String>(config.getOptions());
		String extraOptions = config.getInternalOption(EXTRA_OPTIONS);
		if (config.getInternalOption(USE_EXTRA_OPTIONS) != null && extraOptions != null && !extraOptions.trim().isEmpty()) {
			options.addAll(Arrays.asList(extraOptions.trim().split("\\s+"))); //$NON-NLS-1$
		}
		String plugins = config.getInternalOption(PLUGINS);
		if (plugins != null && !plugins.isEmpty()) {
			for (String plugin : plugins.split(";")) { //$NON-NLS-1$
				options.add("--plugin"); //$NON-NLS-1$
				options.add(plugin);
			}
		}
		logger.trace("Starting a C-SPY session for " + config);
		return servers.next().startSession(kernelLocation, targetLocation, config.getProcessorName(),
				config.getDriverName(), options, debugLog);
	}
}
