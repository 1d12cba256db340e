/*
 * Collects include paths and predefined macro symbols for CDT scanner discovery and passes them to
 * the scanner info collector. The short invokeProvider wraps the resource's project in an
 * InfoContext and calls the full version. The full version merges paths found by C-SPY with the
 * toolchain include directory. It then runs the compiler on an empty temporary source, parses the
 * macro listing it writes into NAME or NAME=VALUE strings, and appends symbols found by C-SPY. The
 * shared C-SPY results are cleared only after a successful contribution.
 */
package com.sellazo.cdt.arm5.toolchain.scanner;

import com.sellazo.cdt.arm5.toolchain.CSpyDiscoveredScannerInfo;
import com.sellazo.ew.ToolchainInfo;
import com.sellazo.ew.UnsupportedToolchainException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.eclipse.cdt.make.core.scannerconfig.IExternalScannerInfoProvider;
import org.eclipse.cdt.make.core.scannerconfig.IScannerConfigBuilderInfo2;
import org.eclipse.cdt.make.core.scannerconfig.IScannerInfoCollector;
import org.eclipse.cdt.make.core.scannerconfig.InfoContext;
import org.eclipse.cdt.make.core.scannerconfig.ScannerInfoTypes;
import org.eclipse.cdt.make.internal.core.scannerconfig2.PerProjectSICollector;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A provider for automatic and built-in symbol discovery and tracking.
 */
public class ExternalScannerInfoProvider implements IExternalScannerInfoProvider {
   
   private static Logger logger = Logger.getLogger("com.sellazo.cdt.arm5.toolchain");
   
   /**
    * Delegates to the full invocation using an info context for the resource's project
    * and no environment properties.
    */
   public boolean invokeProvider(IProgressMonitor monitor, 
         IResource resource, 
         String providerId,
         IScannerConfigBuilderInfo2 buildInfo, 
         IScannerInfoCollector collector)   
   {
      logger.trace("ExternalScannerInfoProvider invocation: " + resource);
      return invokeProvider(monitor, 
         resource, 
         new InfoContext(resource.getProject()), 
         providerId,
         buildInfo, collector, null);
   }
   
   public boolean invokeProvider(IProgressMonitor monitor,
                          IResource resource,
                          InfoContext context,
                          String providerId,
                          IScannerConfigBuilderInfo2 buildInfo, 
                          IScannerInfoCollector collector,
                          Properties env)     
   {
      logger.trace("ExternalScannerInfoProvider invocation: " + resource);
      List<String> includes = new ArrayList<String>();
      List<String> symbols = new ArrayList<String>();
      // This list stays empty, but it is still put in the map, so the collector gets an entry for
      // that type.
      List<String> targetSpecificOptions = new ArrayList<String>();
      
      // Handle includes discovered by C-SPY
      for(String discoveredPath : CSpyDiscoveredScannerInfo.getDiscoveredPaths()) {
         includes.add(discoveredPath);
      }
      
      // Handle current toolchain include files
      try {
         // If the lookup fails, the error is logged and discovery goes on without this directory.
         includes.add(ToolchainInfo.ewPaths.getIncludeDir());
      } catch (CoreException e) {
         logger.error("Cannot retrieve the toolchain include directory: ", e);
      }
      
      // Scan the compiler for built-in symbols
      try {
         // The source file is left empty, so the listing read back from symbolsFile holds only the
         // compiler's predefined macros; ppFile only receives output and is never read.
         File emptyFile = File.createTempFile("iararm_dis", ".c");
         File symbolsFile = File.createTempFile("iararm_dis", ".predef");
         File ppFile = File.createTempFile("iararm_dis", ".txt");
         
         ProcessBuilder pb;
         try {
            pb = new ProcessBuilder(ToolchainInfo.getCompilerCommand(), emptyFile.getAbsolutePath(), "--predef_macros", symbolsFile.getAbsolutePath(), "--preprocess=n", ppFile.getAbsolutePath());
         } catch (UnsupportedToolchainException e) {
            logger.error("UnsupportedToolchainException while discovering scanner info: ", e);
            emptyFile.delete();
            symbolsFile.delete();
            ppFile.delete();
            // This returns before anything is contributed, so the C-SPY results are not cleared
            // and remain for the next invocation.
            return false;
         }
         
         BufferedReader reader = null;
         try {
         Process compilerProcess = pb.start();
         // The exit code is not checked; if the compiler fails and writes nothing, the loop below
         // reads no lines and no compiler symbols are added.
         compilerProcess.waitFor();
         
         String line;
         reader = new BufferedReader(new FileReader(symbolsFile));
         while ((line = reader.readLine()) != null) {
            
            // Format line to symbol string for scanner info
            String[] defineParts = line.split("\\s+", 3); // 3-element array: #define [name] [value]
            if(!defineParts[0].equals("#define"))
               continue;
            
            // Special case
            if(defineParts[1].indexOf('(') != -1) {
               // Defined macro; parse group of parentheses
               
               int i = line.indexOf('(');
               
               // Match contents of parentheses
               int pcount = 0;
               // The scan starts on the first '(' and counts nesting until the parentheses balance
               // or the line ends. For "#define F(a, b) x" it starts at index 9 and ends with i =
               // 15, just past ')'.
               do {
                  switch(line.charAt(i)) {
                  case '(':
                     pcount++;
                     break;
                  case ')':
                     pcount--;
                     break;
                  default:
                  }
                  i++;
               } while((pcount > 0) && (i < line.length()));
               
               // Restore macro arguments
               defineParts[1] = line.substring(line.indexOf(defineParts[1]), i);
               
               // Restore macro value, if any
               if(i < line.length() && (defineParts.length > 2)) {
                  // Skips the one separator character after ')', so the example above gets the
                  // value "x".
                  defineParts[2] = line.substring(i + 1);
               } else if(defineParts.length > 2) {
                  // When the parameter list runs to the end of the line, as in "#define F(a, b)",
                  // the split's third part held only "b)". It is dropped so the macro becomes an
                  // empty definition.
                  defineParts = new String[] { defineParts[0], defineParts[1] };
               }
            }
            
            String symbol = null;
            // Two parts give "FOO", three give "FOO=1"; any other count produces no symbol.
            switch(defineParts.length) {
            case 2:
               // Empty definition
               symbol = defineParts[1];
               break;
            case 3:
               // Valued definition; may have space between name and value
               symbol = defineParts[1] + "=" + defineParts[2];
               break;
            default:
               // Invalid, skip
            }
            
            // Duplicates from the compiler listing are ignored, while C-SPY symbols below are
            // appended without this check.
            if(symbol != null && !symbols.contains(symbol)) {
               symbols.add(symbol);
               logger.trace("Discovered symbol: " + symbol + " from line: " + line);
            }
         }
         
         } finally {
            // Runs whether parsing finished or threw, so the reader is closed and deletion of the
            // temporary files is attempted on every path past process creation.
            if(reader != null)
               reader.close();
         
            if(!emptyFile.delete() || !symbolsFile.delete() || !ppFile.delete()) {
               logger.error("Failed to delete one of the temporary files while scanning for default symbols");
            }
         }
         
      } catch (IOException e) {
         // I/O and interrupt failures are only logged; discovery still contributes whatever was
         // gathered and returns true.
         logger.error("I/O Exception while gathering predefined symbols from compiler: " + e);
         e.printStackTrace();
      } catch (InterruptedException e) {
         logger.error("InterruptedException while gathering predefined symbols from compiler: " + e);
         e.printStackTrace();
      }
      
      // Handle symbols discovered by C-SPY
      for(String discoveredSymbol : CSpyDiscoveredScannerInfo.getDiscoveredSymbols()) {
         symbols.add(discoveredSymbol);
      }
      
      // Package collected data into scanner info dictionary
      Map<ScannerInfoTypes, List<String>> scannerInfo = new HashMap<ScannerInfoTypes, List<String>>();
      scannerInfo.put(ScannerInfoTypes.INCLUDE_PATHS, includes);
      scannerInfo.put(ScannerInfoTypes.SYMBOL_DEFINITIONS, symbols);
      scannerInfo.put(ScannerInfoTypes.TARGET_SPECIFIC_OPTION, targetSpecificOptions);
      
      // Contribute collected and formatted data to collector
      if(collector instanceof PerProjectSICollector && resource instanceof IProject) {
         PerProjectSICollector ppjCollector = (PerProjectSICollector)collector; 
         IProject project = (IProject)resource;
         ppjCollector.contributeToScannerConfig(project, scannerInfo, true);
      } else {
         collector.contributeToScannerConfig(resource, scannerInfo);
      }
      
      // Clearing after the contribution makes each batch of C-SPY results get contributed by one
      // successful invocation only.
      CSpyDiscoveredScannerInfo.clear();
      return true;
   }
}
