// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel.expression;

import com.luciad.datamodel.ILcdDataObject;

/**
 * A language of expressions on data objects: compile a text once, then evaluate it in the context
 * of each data object.
 */
public abstract class ALcdDataObjectExpressionLanguage {

  /**
   * Compiles the given expression text.
   *
   * @throws IllegalArgumentException if the text is not a valid expression
   */
  public abstract ILcdDataObjectExpression compile(String aExpression);

  /**
   * Creates the context in which expressions are evaluated for the given data object.
   */
  public abstract Object createContext(ILcdDataObject aDataObject);
}
