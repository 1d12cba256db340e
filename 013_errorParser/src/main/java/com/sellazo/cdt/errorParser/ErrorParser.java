/*
 * Turns lines of IAR tool output from a CDT build into ErrorMessage objects and CDT problem
 * markers. processLine first passes every raw line to the static listeners. It then asks parseLine
 * to match the "file,line  Severity[tag]: message" form or, failing that, a series of prefix
 * checks for continuation and tool-level lines. A non-null result goes to the listeners and then
 * to generateMarker. parseLine remembers the last fully matched message so that a later "detected
 * during" line can quote it. A file that cannot be found in the project is first linked into an
 * "External files" folder by a background job, and the marker is then placed on that link.
 */
package com.sellazo.cdt.errorParser;

import com.sellazo.ide.common.WineUtils;

import java.util.ArrayList;
import java.util.Collection;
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
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Error parser for IAR tool output.
 * <p>
 * It has a static list of listeners that need to be added using the
 * {@link #addListener(IErrorParserListener)} method. The listeners see
 * every output line and every parsed error message.
 */
@SuppressWarnings("deprecation")
public class ErrorParser implements IErrorParser {
	private static Logger logger = Logger.getLogger(ErrorParser.class );
	/**
	 * Project folder that holds the links created by createLinkToExternalFile; it is created on
	 * first use.
	 */
	private static final String EXTERNALS_FOLDER_NAME = "External files";

    /** List of listeners for error messages */
    private static final Collection<IErrorParserListener> listeners = new ArrayList<IErrorParserListener>();
    
    /**
     * Severity words as printed by the IAR tools, plus IAR_Unknown for any other word; parseLine
     * discards regex matches whose severity is IAR_Unknown.
     */
    public enum SeverityLevel {
        IAR_Remark,
        IAR_Warning,
        IAR_Error,
        IAR_Fatal_error,
        IAR_Internal_error,
        IAR_Command_Line_error,
        IAR_Unknown
    };
    
    /**
     * Exact, case-sensitive match on regex group 5, so for example "Warning [Pe001]:" captures
     * "Warning " with a trailing space and maps to IAR_Unknown.
     */
    private final static SeverityLevel getSeverityLevel(String level) {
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
     * Inverse of getSeverityLevel, used by fullMessage to rebuild the IAR text; every constant has
     * a case, so the final return only satisfies Java's definite-return rule.
     */
    private final static String getSeverityLevelAsString(SeverityLevel level) {
        switch (level) {
        case IAR_Remark:         return "Remark";
        case IAR_Warning:        return "Warning";
        case IAR_Error:          return "Error";
        case IAR_Fatal_error:    return "Fatal error";
        case IAR_Internal_error: return "Internal error";
        case IAR_Command_Line_error: return "Command line error";
        case IAR_Unknown:        return "Unknown";
        }
        return null;
    } 
    
    /** 
     * Compiled error message regexp.
     */
    private static final Pattern errorPattern;

    /**
     * Error message regexp: optional "file,line  " prefix followed by
     * "Severity[tag]: message".
     */
    private static final String errorRegexp =   "((.*)," +
                                                "(\\d+)  )?" +
        
                                                "(([\\w ]+)" +
                                                "(\\[(\\w+)\\]): *" +
                                                "(.*))"; 

    private static final int errorFilenameGroup     = 2;
    private static final int errorLinenumberGroup   = 3; 
    private static final int errorSeverityGroup     = 5; 
    private static final int errorTagGroup          = 7; 
    private static final int errorMessageGroup      = 8; 
    /*   ((.*),(\d+)  )?(([\w ]+)(\[(\w+)\]): *(.*))  */
    
    static {
        errorPattern = Pattern.compile(errorRegexp);
    }

    /**
     * Set only when the main pattern matches and the severity is known, and kept per parser
     * instance across lines; read by the "detected during" branch.
     */
    private ErrorMessage lastErrorMessage;
    
    /**
     * Returns null for lines that are not messages. The prefix checks run in order and the first
     * one that matches wins; of the results they produce, only the "instantiation of" case ever
     * carries a location.
     */
    private ErrorMessage parseLine(String line) {
        boolean matches = true;

        Matcher m = errorPattern.matcher(line);
        // matches() needs the whole line to fit the pattern, not just a part of it.
        matches = m.matches();
        if (!matches) {
            String trim = line.trim();
            // Ignored until a full message has been seen; the result quotes that message's text
            // and has no file or line.
            if (trim.startsWith("detected during") && lastErrorMessage != null) {
                String message = String.format("'%s' detected during:", lastErrorMessage.message);
                return new ErrorMessage(null, -1, IMarkerGenerator.SEVERITY_WARNING, SeverityLevel.IAR_Unknown, message, null);
            }
            else if (trim.startsWith("instantiation of ")) {
                Pattern pat = Pattern.compile("instantiation of .* at line (.*) of \"(.*)\"");
                // Matched on the trimmed line, as tested above, so indented lines keep their location.
                Matcher m0 = pat.matcher(trim);
                int linenumber = -1;
                String filename = null;
                if (m0.matches()) {
                    String g1 = m0.group(1);
                    String g2 = m0.group(2);
                    linenumber = Integer.parseInt(g1);
                    filename = g2;
                }
                return new ErrorMessage(filename, linenumber, IMarkerGenerator.SEVERITY_WARNING, SeverityLevel.IAR_Unknown, line, null);
            }
            else if (trim.startsWith("Error in command line")) {
                // Tool-level failures become build errors with no location; they have a null tag,
                // so fullMessage shows the raw line.
                return new ErrorMessage(null, -1, IMarkerGenerator.SEVERITY_ERROR_BUILD, SeverityLevel.IAR_Fatal_error, line, null);
            }
            else if (trim.startsWith("ielftool error")) {
                return new ErrorMessage(null, -1, IMarkerGenerator.SEVERITY_ERROR_BUILD, SeverityLevel.IAR_Fatal_error, line, null);
            }
            else if (trim.startsWith("Internal error")) {
                return new ErrorMessage(null, -1, IMarkerGenerator.SEVERITY_ERROR_BUILD, SeverityLevel.IAR_Fatal_error, line, null);
            }
            else if (trim.startsWith("Illegal ")) {
                // Tagged IAR_Warning but with a null tag, so fullMessage still returns the line
                // unchanged.
                return new ErrorMessage(null, -1, IMarkerGenerator.SEVERITY_WARNING, SeverityLevel.IAR_Warning, line, null);
            }
            else if (trim.startsWith("Library configuration file is not specified.")) {
                return new ErrorMessage(null, -1, IMarkerGenerator.SEVERITY_WARNING, SeverityLevel.IAR_Unknown, line, null);
            }
            // Any other line is not treated as an error, and processLine returns false for it.
            return null;
        }

        String s;
        SeverityLevel iarseverity = getSeverityLevel(m.group(errorSeverityGroup));
        String message = m.group(errorMessageGroup);
        String tag = m.group(errorTagGroup);
        String file;
        int linenumber;
        int cdtseverity = IMarkerGenerator.SEVERITY_INFO;
        
        if (!matches) {
            return null;
        }
        
        // Remarks become info markers, warnings become warning markers, and all error kinds become
        // resource errors. An unknown severity word returns null, leaving lastErrorMessage
        // unchanged.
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

        // An empty or missing file group means no location; surrounding quotes are kept here and
        // stripped in generateMarker.
        s = m.group(errorFilenameGroup);
        if (s == null || s.length() == 0) {
            file = null;
        }
        else {
            file = s;
        }

        s = m.group(errorLinenumberGroup);
        if (s == null || s.length() == 0) {
            linenumber = -1;
        }
        else {
            // Group 3 holds only digits when it is present.
            linenumber = Integer.parseInt(s);
        }

        // Stored so that a following "detected during" line can refer to this message.
        lastErrorMessage = new ErrorMessage(file, linenumber, cdtseverity, iarseverity, message, tag);
        return lastErrorMessage;
    }
    
    /**
     * The return value tells the ErrorParserManager whether this parser handled the line.
     * Listeners see every line before parsing, including lines that produce no message.
     */
    public boolean processLine(String line, ErrorParserManager epm) {
    	logger.trace(line);
        /* First send line to listeners */
        for(IErrorParserListener l:listeners) {
            l.handleOutput(line);
        }

        /* Next: parse the line into an error message */
        ErrorMessage msg = parseLine(line);
        if (msg == null) {
            return false; 
        }
        for(IErrorParserListener l:listeners) {
            l.handleErrorMessage(msg);
        }
        /* Next generate a CDT error marker for the file */
        msg.generateMarker(epm);
        return true;
    }

    /**
     * Listeners are static and shared by all parser instances; adding the same listener twice
     * makes it receive each call twice.
     */
    public static void addListener(IErrorParserListener l) {
        listeners.add(l);
    }

    /**
     * ArrayList.remove drops only the first occurrence of the listener.
     */
    public static void removeListener(IErrorParserListener l) {
        listeners.remove(l);
    }

    /**
     * File is null and linenumber is -1 when there is no location; tag is null for messages built
     * from the prefix checks.
     */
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
	        super();
	        this.file = file;
	        this.linenumber = linenumber;
	        this.iarSeveritylevel = iarlevel;
	        this.cdtSeverityLevel = cdtlevel;
	        this.message = message;
	        this.tag = tag;
	    }
		
        /**
         * Equality and hashCode depend on the tag alone, so two Pe177 warnings in different files
         * compare equal.
         */
        @Override
        public boolean equals(Object other) {
        	if ( !(other instanceof ErrorMessage)) {
        		return false;
        	}
            ErrorMessage o = (ErrorMessage) other;
            return o.tag.equals(this.tag);
        }

        @Override
        public int hashCode() {
            return this.tag.hashCode();
        }
        
        @Override
        public String toString() {
            // Example output: `main.c,42 Warning[Pe177]: x unused`; the file is printed as stored,
            // quotes included.
            if (file == null) {
                return fullMessage();
            }
            return String.format("%s,%d %s", file, linenumber, fullMessage());
        }

        public String fullMessage() {
            // Messages without a known severity or without a tag already hold the whole line, so
            // they are returned unchanged.
            if (iarSeveritylevel == SeverityLevel.IAR_Unknown || tag == null) {
                return message;
            }
            return getSeverityLevelAsString(iarSeveritylevel) + "[" + tag + "]: " + message;
        }
        
        /**
         * @param project
         * @param source
         * @param monitor 
         * @return an @IFile entry
         */
        final IFile createLinkToExternalFile(
        		final IProject project,
        		final IPath source, 
                IProgressMonitor monitor) {    	
        	// Creates or reuses a link under EXTERNALS_FOLDER_NAME that points to the external
        	// path and returns it. The one-element array lets the anonymous runnable hand the file
        	// back. The result is null if the workspace operation fails before the file is
        	// assigned.
        	final IFile[] offender = new IFile[1]; 

            /* The external file is represented as a link in the "External files" folder. */
            try {
				// Runs as one workspace operation with the project as its scheduling rule.
				ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				@Override
				public void run(IProgressMonitor monitor) throws CoreException {
					IFolder folder;
					folder = project.getFolder(EXTERNALS_FOLDER_NAME);
					if (!folder.exists()) {
						folder.create(false, true, null);
					}
					// The link is named by the last path segment, so C:\x\a.h and C:\y\a.h share
					// one link, and the existing link is reused.
					offender[0] = folder.getFile(source.lastSegment());
					if (!offender[0].exists()) {
						monitor.subTask("Creating link to " + source);
						// ALLOW_MISSING_LOCAL lets the link be created even when the target file
						// does not exist locally.
						offender[0].createLink(source.toFile().toURI(), IResource.ALLOW_MISSING_LOCAL | IResource.REPLACE, null);
					}
				}
				}, project, 0, monitor);
			} catch (CoreException e) {
				// A failure is logged only at debug level, and the caller still gets whatever was
				// assigned.
				logger.debug("Failed to create link to external file",e);
			}            

            return offender[0];
        }        
        
        /** 
         * Generate the error marker in the CDT
         */
        public void generateMarker(final ErrorParserManager epm) {
            // A message without a file becomes a project-level marker with no line.
            if (file == null) {
                epm.generateMarker(epm.getProject(), -1, this.fullMessage(), cdtSeverityLevel, null);
                return;
            }

            /* If the file name is enclosed in double quotes - remove them */
            final Pattern p = Pattern.compile("\"(.*)\"");
            final Matcher m = p.matcher(file);
            final String f;
            if (m.matches()) {
                f = m.group(1);
            }
            else {
                f = file;
            }
            final String s = WineUtils.winePath(f);
            
            // The path converted by WineUtils.winePath is used both for the lookup here and for
            // the link target below.
            final IFile offender = epm.findFileName(s);
            if (offender == null) {
                
                /* create a link to the file in a background job */
                final IPath source = new Path(s);
                // The marker is generated inside the job, after the link exists, so it appears a
                // little later than markers for files already in the project.
                Job job = new Job("Creating link to external file") {
					@Override
					protected IStatus run(IProgressMonitor monitor) {
	                	IFile link = createLinkToExternalFile(epm.getProject(),source,monitor);
	                    epm.generateMarker(link, linenumber, fullMessage(), cdtSeverityLevel, null);
						return Status.OK_STATUS;
					}                	
                };
                // A system job is hidden from the user's progress view; the 250 ms delay postpones
                // its start.
                job.setSystem(true);
                job.schedule(250);                
            }
            else {
                /* Add marker  */
                epm.generateMarker(offender, linenumber, fullMessage(), cdtSeverityLevel, null);
            }
        }
    }


}
