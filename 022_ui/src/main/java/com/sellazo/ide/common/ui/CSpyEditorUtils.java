package com.sellazo.ide.common.ui;

import com.sellazo.ide.common.ui.model.IElementWithSourceLocation;

import java.net.URI;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextFileDocumentProvider;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Various static utilities for dealing with source code browsing.
 */
public class CSpyEditorUtils
{
  /**
   * Opens an editor and navigates to a specified location.
   * 
   * The element's path must be absolute. If it isn't, this function does nothing (but reports an
   * error message to the log.)
   * 
   * The notion of columns is relative to the "characters" which are returned by the Eclipse API.
   * It can thus differ from the actual byte columns within the source file.
   * 
   * It is possible that no source file exists with the given name, as well as that it is present
   * in the file system, but not within the workspace. In this case, nothing will happen, and no
   * error message reported either.
   * 
   * @param site the eclipse UI site to open the editor in
   * @param elem an object which defines the filename and the start location in the source
   *     file.
   */
  public static void openAndPositionEditor(IViewSite site, IElementWithSourceLocation elem)
  {
    IPath path = new Path(elem.getFilename());

    if (!path.isAbsolute()) {
      logger.error("Element has non-absolute path " + elem.getFilename());
      return;
    }

    // findFilesForLocationURI wants the path as a properly encoded file URI
    URI uri = path.toFile().toURI();
    // Only the first workspace file matching the location is used
    IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(uri);
    // The file lies outside the workspace, so return without logging.
    if (files.length == 0) {
      return;
    }
    IFile file = files[0];

    try {
      IEditorPart editor = IDE.openEditor(site.getPage(), file);
      logger.trace("Opened editor " + editor); //$NON-NLS-1$

      ITextEditor textEditor = null;

      // Some editors are not text editors themselves but can supply one through an adapter. Check
      // directly first, then fall back to the adapter.
      if (editor instanceof ITextEditor) {
        textEditor = (ITextEditor) editor;
      } else {
        // Attempt to get an adapter to a text editor
        textEditor = editor.getAdapter(ITextEditor.class);
      }

      if (textEditor != null) {

        // Position the text editor

        IDocumentProvider docProvider = textEditor.getDocumentProvider();

        // Only a TextFileDocumentProvider is used here to get the document. With any other
        // provider the editor stays open but is not positioned.
        if (!(docProvider instanceof TextFileDocumentProvider)) {
          logger.error("Cannot browse element. The associated file is not text-based."); //$NON-NLS-1$
          return;
        }

        TextFileDocumentProvider texProvider = (TextFileDocumentProvider) docProvider;

        IDocument doc = texProvider.getDocument(textEditor.getEditorInput());

        // Components are 1-based and Eclipse is 0-based.
        try {
          // Both values are 1-based and the document is 0-based. For example, line 3, column 5
          // selects getLineOffset(2) + 4.
          int lineOfs = doc.getLineOffset(elem.getStartLine() - 1);
          // Only a start location is known, so an empty range is selected
          textEditor.selectAndReveal(lineOfs + elem.getStartColumn() - 1, 0);
        } catch (BadLocationException e) {
          // Report programmer error
          logger.error(e);
        }
      } else {
        // The editor was opened but cannot be positioned, so it is left open where it is.
        logger.error("The element's file " + elem.getFilename() //$NON-NLS-1$
            + " is not associated to a text editor."); //$NON-NLS-1$
      }
    } catch (PartInitException e) {
      // A failure to open is only logged and never reaches the caller.
      logger.error("Exception while opening editor: " + e); //$NON-NLS-1$
    }
  }

  private static Logger logger = Logger.getLogger(CSpyEditorUtils.class);
}
