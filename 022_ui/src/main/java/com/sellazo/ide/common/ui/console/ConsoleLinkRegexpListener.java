package com.sellazo.ide.common.ui.console;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.ui.console.FileLink;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.ui.console.IHyperlink;
import org.eclipse.ui.console.IPatternMatchListener;
import org.eclipse.ui.console.PatternMatchEvent;
import org.eclipse.ui.console.TextConsole;

/**
 * Listens to contents printed to the console and turns source references into hot links.
 * <p>
 * The hot-link pattern whose location is to be made hypertext-clickable is specified as a regular
 * expression in the text.
 */
public class ConsoleLinkRegexpListener implements IPatternMatchListener
{

  @Override
  public int getCompilerFlags()
  {
    // No extra regex flags are used.
    return 0;
  }

  @Override
  public String getLineQualifier()
  {
    // With no qualifier, every line is tested against the full pattern.
    return null;
  }

  @Override
  public String getPattern()
  {
    return REGEXP;
  }

  @Override
  public void connect(TextConsole c)
  {
    // matchFound reads the document of this console, so it must be set before any match.
    targetConsole = c;
  }

  @Override
  public void disconnect()
  {}

  @Override
  public void matchFound(PatternMatchEvent event)
  {
    logger.info("Seen clickable link: " + event);
    try {
      // Event offsets are document positions, so the matched text is read back from the console
      // document.
      String expr = targetConsole.getDocument().get(event.getOffset(), event.getLength());
      Matcher m = pattern.matcher(expr);
      // Need to match again to extract the groups
      if (!m.matches()) {
        // pattern component changed, this is a bug in this file
        throw new AssertionError();
      }
      // The line and file groups sit inside a repeated group, so a repeated attribute leaves only
      // its last value here.
      String lineText = m.group(LINE_NUMBER_GROUP);
      if (lineText == null) {
        // no line attribute was printed, so there is no location to link to
        return;
      }
      int lineNumber = Integer.parseInt(lineText);
      // the match includes the enclosing ""
      String fileName = m.group(FILE_NAME_GROUP);
      // For example, the group text "\"main.c\"" becomes main.c.
      fileName = fileName.substring(1, fileName.length() - 1);
      IPath path = Path.fromOSString(fileName);
      IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      IFile ifile = root.getFileForLocation(path);
      if (ifile != null) {
        // A null editor id and -1 offsets make the link navigate by line number only.
        IHyperlink link = new FileLink(ifile, null, -1, -1, lineNumber);
        targetConsole.addHyperlink(link, event.getOffset(), event.getLength());
      } // else the file is not in workspace and we can not produce a link
    } catch (BadLocationException e) {
      logger.error(e);
    }
  }

  private TextConsole targetConsole;

  // Constants relevant for the construction of the hot link
  private static final String REGEXP =
      "(\\x01<SRCREF\\s+((line=(\\d+)|file=(\\\".+\\\"))\\s*)+\\x01>)(.*)(\\x01</SRCREF.*\\x01>)"; //$NON-NLS-1$
  // GRP0 the entire matched expression
  // GRP1 the open flip tag for the source reference
  // GRP2 the entire source reference text (source reference attributes may appear in any order)
  // GRP3 a single line= or file= attribute
  // GRP4 the line number of the source reference within the file
  // GRP5 the file of the source reference
  // GRP6 the text shown between the tags
  // GRP7 the entire closing flip tag of the source reference
  private static final int LINE_NUMBER_GROUP = 4;
  /**
   * Group numbers count opening parentheses in REGEXP. Adding a group before them shifts these
   * indices.
   */
  private static final int FILE_NAME_GROUP = 5;
  private Pattern pattern = Pattern.compile(REGEXP);

  private static Logger logger = Logger.getLogger(ConsoleLinkRegexpListener.class);
}
