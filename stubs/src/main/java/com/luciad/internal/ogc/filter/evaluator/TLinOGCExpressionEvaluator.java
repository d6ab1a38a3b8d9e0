// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.filter.evaluator;

import com.luciad.internal.ogc.filter.model.TLinOGCNode;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.ogc.filter.model.TLcdOGCXPath;

/**
 * Evaluates OGC expressions ({@code PropertyName}, {@code Literal}, {@code Add}, {@code Sub},
 * {@code Mul}, {@code Div}) on an object, and compares their values.
 */
public final class TLinOGCExpressionEvaluator {

  private TLinOGCExpressionEvaluator() {
  }

  /**
   * Returns the value of an expression for an object.
   *
   * @throws IllegalArgumentException for an expression that is not supported
   */
  public static Object evaluate(TLinOGCNode aExpression, Object aObject, ILcdPropertyRetrieverProvider aProvider) {
    String name = aExpression.getLocalName();
    switch (name) {
    case "PropertyName":
      ILcdPropertyRetriever retriever = aProvider.getPropertyRetriever(new TLcdOGCXPath(aExpression.getText().trim()));
      return retriever == null ? null : retriever.retrieveProperty(aObject);
    case "Literal":
      return aExpression.getChildren().isEmpty() ? aExpression.getText() : aExpression.getChildren().get(0);
    case "Add":
    case "Sub":
    case "Mul":
    case "Div":
      Double a = toDouble(evaluate(aExpression.getChildren().get(0), aObject, aProvider));
      Double b = toDouble(evaluate(aExpression.getChildren().get(1), aObject, aProvider));
      if (a == null || b == null) {
        return null;
      }
      return name.equals("Add") ? a + b : name.equals("Sub") ? a - b : name.equals("Mul") ? a * b : a / b;
    default:
      throw new IllegalArgumentException("Unsupported OGC expression: " + name);
    }
  }

  /**
   * Returns a value as a number: numbers as they are, text that parses as a number, else null.
   */
  public static Double toDouble(Object aValue) {
    if (aValue instanceof Number) {
      return ((Number) aValue).doubleValue();
    }
    if (aValue instanceof String) {
      try {
        return Double.valueOf(((String) aValue).trim());
      } catch (NumberFormatException e) {
        return null;
      }
    }
    return null;
  }

  /**
   * Compares two non-null values: numerically when both are numbers, else by their text.
   */
  public static int compare(Object aValue1, Object aValue2, boolean aMatchCase) {
    Double d1 = toDouble(aValue1);
    Double d2 = toDouble(aValue2);
    if (d1 != null && d2 != null) {
      return Double.compare(d1, d2);
    }
    String s1 = aValue1.toString().trim();
    String s2 = aValue2.toString().trim();
    return aMatchCase ? s1.compareTo(s2) : s1.compareToIgnoreCase(s2);
  }
}
