/*
 * Turns toolchain build output into Eclipse CDT problem markers, one line at a time. The CDT
 * ErrorParserManager calls processLine with each line. That method first passes the raw line to
 * every registered listener, then asks parseLine for an ErrorMessage, and only if one comes back
 * does it notify the listeners again and have the message create its own marker. Diagnostics that
 * match the main pattern are remembered in lastErrorMessage, so that a later "detected during"
 * line can quote them. When a reported file is outside the workspace, a linked file is created in
 * the project on the display thread before the marker is placed.
 */
package com.sellazo.cdt.errorParser;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.cdt.core.ErrorParserManager;
import org.eclipse.cdt.core.IErrorParser;
import org.eclipse.cdt.core.IMarkerGenerator;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;

/* That ErrorParser parses error messages from the IAR toolchain
 *
 */

public class ErrorParser implements IErrorParser {
	
	static Logger logger = Logger.getLogger(ErrorParser.class);

	/**
	 * Name of the project folder that holds links to reported files the workspace cannot resolve.
	 */
	private static final String EXTERNALS_FOLDER_NAME = "External files";
	
	/**
	 * Static, so it is shared by every parser instance; processLine walks it in insertion order.
	 */
	private static final Collection<IErrorParserListener> listeners = new ArrayList<IErrorParserListener>();
	
	
	
	/**
	 * Matches an optional "file,line" prefix followed by two spaces, then a severity word, an
	 * optional bracketed tag and the message. For example, "a.c,12  Error[T1]: bad" gives file
	 * "a.c", line "12", severity "Error", tag "T1" and message "bad". "Warning: x" leaves the file
	 * and line groups null.
	 */
	private static final Pattern errorPattern = Pattern.compile("((.*),(\\d+)  )?(([\\w ]+)(\\[(\\w+)\\])?: *(.*))");
	private static final String errorRegexp = "((.*),(\\d+)  )?(([\\w ]+)(\\[(\\w+)\\])?: *(.*))";
	/**
	 * Group indexes into errorPattern; nested groups count by their opening parenthesis.
	 */
	private static final int errorFilenameGroup = 2;
	private static final int errorLinenumberGroup = 3;
	private static final int errorSeverityGroup = 5;
	private static final int errorTagGroup = 7;
	private static final int errorMessageGroup = 8;
	
	public static enum SeverityLevel {
		IAR_Remark,
		IAR_Warning,
		IAR_Error,
		IAR_Fatal_error,
		IAR_Internal_error,
		IAR_Command_Line_error,
		IAR_Unknown
	};
	
	/**
	 * Compares whole words case-sensitively; any other word yields IAR_Unknown, which parseLine
	 * then discards.
	 */
	private static final SeverityLevel getSeverityLevel(String level) {
		
		if (level.equals("Error"))
			return SeverityLevel.IAR_Error;
		if (level.equals("Fatal error"))
			return SeverityLevel.IAR_Fatal_error;		
		if (level.equals("Warning"))
			return SeverityLevel.IAR_Warning;
		if (level.equals("Internal error"))
			return SeverityLevel.IAR_Internal_error;
		if (level.equals("Remark"))
			return SeverityLevel.IAR_Remark;
		if (level.equals("Command line error"))
			return SeverityLevel.IAR_Command_Line_error;
	
		return SeverityLevel.IAR_Unknown;
		
	}
	
	/**
	 * Inverse of getSeverityLevel, used by fullMessage to rebuild the severity prefix.
	 */
	private static final String getSeverityLevelAsString(SeverityLevel level) {
		switch (level) {
		case IAR_Remark:
			return "Remark";
		case IAR_Warning:
			return "Warning";
		case IAR_Error:
			return "Error";
		case IAR_Fatal_error:
			return "Fatal error";
		case IAR_Internal_error:
			return "Internal error";
		case IAR_Command_Line_error:
			return "Command line error";
		case IAR_Unknown:
			return "Unknown";		
			
		}
		return null;
	}
	
	/**
	 * Set only when the main pattern matches; informational follow-up lines never replace it.
	 */
	private ErrorMessage lastErrorMessage;
	
	
	/**
	 * Gives each follow-up info line a three-digit prefix, so the first is "000". It is never
	 * reset, so the numbering continues for the life of this instance.
	 */
	private int postErrorInfoMessageCounter = 0;
	
	/**
	 * Returns null for lines that neither match the pattern nor start with one of the known
	 * follow-up prefixes. Follow-up lines become warnings with IAR_Unknown, so fullMessage prints
	 * them without a severity prefix.
	 */
	private ErrorMessage parseLine(String line) {
		Matcher m = errorPattern.matcher(line);
		if (!m.matches()) {
			String trim = line.trim();
			
			if (trim.startsWith("detected during") && lastErrorMessage != null) {
				// A second line of additional information is displayed with this prefix
				
				String message = String.format("%03d: '%s' detected during:", postErrorInfoMessageCounter++, lastErrorMessage.message);
				return new ErrorMessage(null, -1, IMarkerGenerator.SEVERITY_WARNING, SeverityLevel.IAR_Unknown, message, null); 
			} else
			if (trim.startsWith("instantiation of ")) {
				Pattern pat = Pattern.compile("instantiation of .* at line (.*) of \"(.*)\"");
				Matcher instantiationMatcher = pat.matcher(line);
				int linenumber = -1;
				String filename = null;
				if (instantiationMatcher.matches()) {
					String lineGroup = instantiationMatcher.group(1);
					String fileGroup = instantiationMatcher.group(2);
					linenumber = Integer.parseInt(lineGroup);
					filename = fileGroup;
				}
				
				
				String message = String.format("%03d: %s", postErrorInfoMessageCounter++, line);
				return new ErrorMessage(filename, linenumber, IMarkerGenerator.SEVERITY_WARNING, SeverityLevel.IAR_Unknown, message, null); 
			} else
			if (trim.startsWith("Library configuration file is not specified.")) {
				String message = String.format("%03d: %s", postErrorInfoMessageCounter++, line);
				return new ErrorMessage(null, -1, IMarkerGenerator.SEVERITY_WARNING, SeverityLevel.IAR_Unknown, message, null);				
			} else
			if (trim.startsWith("Error in command line")) {
				String message = String.format("%03d: %s", postErrorInfoMessageCounter++, line);
				// Command-line failures are reported at build level rather than against a
				// resource.
				return new ErrorMessage(null, -1, IMarkerGenerator.SEVERITY_ERROR_BUILD, SeverityLevel.IAR_Fatal_error, message, null);				
			} else {
				return null;
			}
		}
		SeverityLevel iarseverity = getSeverityLevel(m.group(errorSeverityGroup));
		String message = m.group(errorMessageGroup);
		String tag = m.group(errorTagGroup);
		int cdtseverity = 0;
		
		if (!m.matches())
			return null;
		
		// Remarks become info markers, and every error kind becomes a resource error.
		switch (iarseverity) {
		case IAR_Remark:
			cdtseverity = IMarkerGenerator.SEVERITY_INFO;
			break;
		case IAR_Warning:
			cdtseverity = IMarkerGenerator.SEVERITY_WARNING;
			break;
		case IAR_Error:
		case IAR_Fatal_error:
		case IAR_Internal_error:
		case IAR_Command_Line_error:
			cdtseverity = IMarkerGenerator.SEVERITY_ERROR_RESOURCE;
			break;
		case IAR_Unknown:
			return null;
		}
		
		String fileText = m.group(errorFilenameGroup);
		String file;
		// An absent prefix leaves the file null and the line -1, so generateMarker reports against
		// no resource.
		if (fileText == null || fileText.length() == 0)
			file = null;
		else 
			file = fileText;
			
		String lineText = m.group(errorLinenumberGroup);
		int n;
		if (lineText == null || lineText.length() == 0)
			n = -1;
		else
			n = Integer.parseInt(lineText);
		
		
		lastErrorMessage = new ErrorMessage(file, n, cdtseverity, iarseverity, message, tag);
		return lastErrorMessage;
	}
	
	
	
	/**
	 * Returning true tells the manager this parser consumed the line.
	 */
	public boolean processLine(String line, final ErrorParserManager epm) {
		
		logger.trace(line);
		
		// Listeners see every line, including ones that produce no message.
		for (IErrorParserListener l : listeners)
			l.handleOutput(line);
		
		ErrorMessage msg = parseLine(line);
		if (msg == null)
			return false;
		
		for (IErrorParserListener l : listeners)
			l.handleErrorMessage(msg);
		
		msg.generateMarker(epm);
		return true;
	}
	
	public static class ErrorMessage {
		
		String file;
		int linenumber;
		String tag;
		SeverityLevel iarSeveritylevel;
		String message;
		int cdtSeverityLevel;
		
		public SeverityLevel getSeverityLevel() {
			return iarSeveritylevel;
				
		}
				
		public ErrorMessage(String file, int linenumber, int cdtlevel, SeverityLevel iarlevel, String message, String tag) {
			this.file = file;
			this.linenumber = linenumber;
			this.iarSeveritylevel = iarlevel;
			this.cdtSeverityLevel = cdtlevel;
			this.message = message;
			this.tag = tag;
		}
		
		/**
		 * Only the tag is compared, so messages sharing a tag are equal whatever their location.
		 * Messages without a tag are all equal to each other.
		 */
		@Override
		public boolean equals(Object other) {
			if (!(other instanceof ErrorMessage))
				return false;
			else {
				ErrorMessage o = (ErrorMessage) other;
				return Objects.equals(o.tag, tag); 
			}
		}
		
		public int hashCode() {
			return Objects.hashCode(tag);
		}
		
		/**
		 * For example "a.c,12 Error[T1]: bad", or just the full message when there is no file.
		 */
		public String toString() {
			if (file != null) {
				return String.format("%s,%d %s", file, linenumber, fullMessage()); 
			} else {
				return fullMessage();
			}
		}
		
		public String fullMessage() {
			if (iarSeveritylevel == SeverityLevel.IAR_Unknown)
				return message;
			if (tag == null)
				return getSeverityLevelAsString(iarSeveritylevel)+": "+message;
			return getSeverityLevelAsString(iarSeveritylevel)+"["+tag+"]: "+message;
		}

		public void generateMarker(final ErrorParserManager epm) {
			if (file == null) {
				epm.generateMarker(null, -1, this.fullMessage(), cdtSeverityLevel, null);
				return;
			} else {
				// Drops surrounding double quotes, so "\"x.c\"" is looked up as x.c.
				Pattern p = Pattern.compile("\"(.*)\"");
				Matcher m = p.matcher(file);
				String f;
				if (m.matches())
					f = m.group(1);
				else
					f = file;
				
				
				// Kept in a one-element array so the Runnable below can replace the resolved file.
				final IFile[] offenders = new IFile[] { epm.findFileName(f) };
				if (offenders[0] == null) {
					// If the resource is not in the Eclipse workspace
					// a link will be created to the resource and used
					// to show the error

					final File filename = new File(f.replace('\\', '/'));
					final URI uri = filename.toURI();

					// The link is made on the display thread before the marker below is emitted
					// on it.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							IFolder folder = null;
							try {									
								folder = epm.getProject().getFolder(EXTERNALS_FOLDER_NAME);
								if (!folder.exists()) {
									folder.create(false, true, null);
								} 
							} catch (CoreException e) {
								logger.error("Caught exception while creating folder: "+folder, e);
								ErrorParserPlugin.getDefault().getLog().log(e.getStatus());
							}
							try {
								// The refresh makes a newly created folder visible to the
								// workspace before the link is added.
								epm.getProject().refreshLocal(IProject.DEPTH_INFINITE, new NullProgressMonitor());
							} catch (CoreException e) {
								logger.error("Caught exception while refreshing project: "+folder, e);
								ErrorParserPlugin.getDefault().getLog().log(e.getStatus());
							}
							// The link is named by the base name only, so two external files with
							// the same name share one link. IResource.REPLACE repoints it to the
							// latest one.
							offenders[0] = folder.getFile(filename.getName());
							try {
								if (offenders[0] == null) {
									// A missing link also drops the line number, so the later
									// marker carries no position.
									linenumber = -1;
									throw new CoreException(new Status(Status.ERROR, "com.sellazo.cdt.errorParser", "Failed to create a link to external resource "+filename));
									
								}
								offenders[0].createLink(uri, IResource.REPLACE | IResource.ALLOW_MISSING_LOCAL, null); 
							} catch (CoreException e) {
								ErrorParserPlugin.getDefault().getLog().log(e.getStatus());
							}
						}
					});
					// Runs after syncExec returns, so the link created above is already in place.
					epm.generateMarker(offenders[0], linenumber, this.fullMessage(), cdtSeverityLevel, null);

					
				} else {
					epm.generateMarker(offenders[0], linenumber, this.fullMessage(), cdtSeverityLevel, null);
				}
			}
		}
		
	}
	
	/**
	 * Registration is global, affecting every ErrorParser instance.
	 */
	public static void addListener(IErrorParserListener l) {
		listeners.add(l);
	}
	
	public static void removeListener(IErrorParserListener l) {
		listeners.remove(l);
	}

}
