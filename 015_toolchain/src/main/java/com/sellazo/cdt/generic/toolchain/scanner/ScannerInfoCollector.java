package com.sellazo.cdt.generic.toolchain.scanner;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector3;
import org.eclipse.cdt.make.core.scannerconfig.ScannerInfoTypes;
import org.eclipse.cdt.make.internal.core.scannerconfig2.PerProjectSICollector;
import org.eclipse.cdt.managedbuilder.scannerconfig.IManagedScannerInfoCollector;

/**
 * Class handling the collection of Scanner Discovery Paths and Symbols (SID)
 * from managed builder tools for the CDT scanner.
 */
public class ScannerInfoCollector extends PerProjectSICollector
	implements IScannerInfoCollector3, IManagedScannerInfoCollector {

	private static Logger logger = Logger.getLogger("com.sellazo.cdt.generic.toolchain");

	public ScannerInfoCollector() {
		super();
		// Adds only trace logging. Collection is inherited from PerProjectSICollector.
		logger.trace("ScannerInfoCollector class created");
	}

	/**
	 * This function is called by the external scanner info provider to
	 * contribute information to the scanner config.
	 */
	@Override
	public void contributeToScannerConfig(Object resource, Map scannerInfo) {
		// Delegates unchanged to PerProjectSICollector. This override adds no behaviour.
		super.contributeToScannerConfig(resource, scannerInfo);
	}

	/**
	 * Get the current scanner information.
	 */
	@Override
	public List getCollectedScannerInfo(Object resource, ScannerInfoTypes type) {
		// Delegates unchanged to PerProjectSICollector.
		return super.getCollectedScannerInfo(resource, type);
	}
}
