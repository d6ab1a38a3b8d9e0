// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel.expression;

/**
 * A compiled expression, evaluated in a context made by its expression language.
 */
public interface ILcdDataObjectExpression {

  /**
   * Evaluates this expression in the given context.
   */
  Object evaluate(Object aContext);
}
