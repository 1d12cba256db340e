/*
 * Implements the scanner info console parser callbacks as trace logging only. startup ignores the
 * project, directory, collector and marker generator it receives, and processLine passes nothing
 * on. Build output parsed through it therefore contributes no paths or symbols.
 */
package com.sellazo.cdt.generic.toolchain.scanner;

import org.apache.log4j.Logger;
import org.eclipse.cdt.core.IMarkerGenerator;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoConsoleParser;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class ScannerInfoConsoleParser implements IScannerInfoConsoleParser {
	private Logger logger = Logger.getLogger("com.sellazo.cdt.generic.toolchain");

	public ScannerInfoConsoleParser() {

	}

	@Override
	public void startup(IProject currentProject, IPath compilerWorkingDir, IScannerInfoCollector collector,
				IMarkerGenerator markerGenerator) {
		logger.trace("Scanner info console parser startup");
	}

	@Override
	public boolean processLine(String line) {
		logger.trace("Scanner info console parser processLine: " + line);
		// Returns true for every line, whatever its content.
		return true;
	}

	@Override
	public void shutdown() {
		logger.trace("Scanner info console parser shutdown");
	}
}
