package com.sellazo.cdt.arm5.toolchain.scanner;

import org.apache.log4j.Logger;
import org.eclipse.cdt.core.IMarkerGenerator;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoConsoleParser;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Scans toolchain output for scanner info.
 * We're not using this stub class for anything other than log output.
 */
public class ScannerInfoConsoleParser implements IScannerInfoConsoleParser {

   /**
    * Logs under "com.sellazo.ew", not the toolchain category used by the collector and provider, so
    * its traces are enabled separately.
    */
   private Logger logger = Logger.getLogger("com.sellazo.ew");
   /**
    * {@inheritDoc}
    * <br/><br/>
    * The start-up phase doesn't actually do anything meaningful.
    */
   public void startup(IProject project, IPath workingDirectory, IScannerInfoCollector collector, 
         IMarkerGenerator markerGenerator) 
   {
      // The collector is not kept, so this parser never contributes scanner info.
      logger.trace("Scanner info console parser startup");
   }
   
   /**
    * {@inheritDoc}
    * <br/><br/>
    * Only logs the line; no scanner info is extracted.
    *   
    * @return Always true.
    */
   public boolean processLine(String line) {
      logger.trace("Scanner info console parser processLine: " + line);
      return true;
   }
   
   /**
    * {@inheritDoc}
    * <br/><br/>
    * Doesn't do anything meaningful.
    */
   public void shutdown() {
      logger.trace("Scanner info console parser shutdown");
   }
}
