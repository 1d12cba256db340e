package com.sellazo.cdt.arm5.toolchain.scanner;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector3;
import org.eclipse.cdt.make.core.scannerconfig.ScannerInfoTypes;
import org.eclipse.cdt.make.internal.core.scannerconfig2.PerProjectSICollector;
import org.eclipse.cdt.managedbuilder.scannerconfig.IManagedScannerInfoCollector;

/**
 * Manages scanner information. 
 * This is a stub class with debug output driven by a log4j configuration. 
 */
public class ScannerInfoCollector extends PerProjectSICollector
   implements 
      IScannerInfoCollector3,
      IManagedScannerInfoCollector
{

   private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm5.toolchain");
   
   /**
    * Uses the same logger category as ExternalScannerInfoProvider, so one log4j setting traces
    * both.
    */
   public ScannerInfoCollector() {
      logger.trace("ScannerInfoCollector class created");
   }
   
   /**
    * {@inheritDoc}
    * <br/><br/>
    * This class prints a trace to the log when called.
    */
   @Override
   public void contributeToScannerConfig(Object resource, Map scannerInfo) {
      logger.trace("contributeToScannerConfig: " + resource + ", scannerInfo: " + scannerInfo);
      // Only adds a trace. Storing the info is left to PerProjectSICollector.
      super.contributeToScannerConfig(resource, scannerInfo);
   }
   
   /**
    * {@inheritDoc}
    * <br/><br/>
    * This class prints a trace to the log when called.
    */
   @Override
   public List getCollectedScannerInfo(Object resource, ScannerInfoTypes type) {
      
      logger.trace("getCollectedScannerInfo: " + resource + ", type: " + type);
      
      // The result is whatever the superclass collected. This class keeps no state of its own.
      return super.getCollectedScannerInfo(resource, type);
   }
}
