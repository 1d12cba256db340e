package com.sellazo.ide.common.ui.model;

/**
 * Elements that implement this interface provide their source location.
 */
public interface IElementWithSourceLocation
{
  /**
   * Gets the file that defines this element.
   * The file is not remapped; thus, it might not be part of a source workspace.
   * @return the filename for this element.
   */
  public String getFilename();

  /**
   * Gets the 1-based start line for the element declaration within the file
   */
  public int getStartLine();

  /**
   * Gets the 1-based start column for the element declaration within the file.
   *
   * <b>Note: </b>eclipse may interpret tabs differently than the original
   * implementation. This may cause a mismatch in the editor window for source
   * files with tabs.
   */
  public int getStartColumn();
}
