package com.sellazo.ide.common.ui.model;

/**
 * Elements that implement this interface also provide an end line and column.
 */
public interface IElementWithSourceRange extends IElementWithSourceLocation
{
  /**
   * Gets the 1-based end line for the element declaration
   */
  public int getEndLine() ;

  /**
   * Gets the 1-based end column for the element declaration
   */
  public int getEndColumn() ;
}
