// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.filter.evaluator;

import com.luciad.internal.ogc.filter.evaluator.TLinOGCExpressionEvaluator;
import com.luciad.internal.ogc.filter.model.TLinOGCNode;
import com.luciad.ogc.filter.model.TLcdOGCFilter;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Evaluates the comparison operators ({@code PropertyIsEqualTo}, {@code PropertyIsNotEqualTo},
 * {@code PropertyIsLessThan}, {@code PropertyIsGreaterThan}, {@code PropertyIsLessThanOrEqualTo},
 * {@code PropertyIsGreaterThanOrEqualTo}, {@code PropertyIsLike}, {@code PropertyIsNull},
 * {@code PropertyIsBetween}) and the logical ones ({@code And}, {@code Or}, {@code Not}). Values
 * compare as numbers when both are numeric, else as text.
 */
public class TLcdOGCFilterEvaluator implements ILcdOGCFilterEvaluator {

  @Override
  public boolean evaluate(TLcdOGCFilter aFilter, Object aObject, ILcdPropertyRetrieverProvider aPropertyRetrieverProvider) {
    return aFilter == null || aFilter.getCondition() == null || evaluate(aFilter.getCondition(), aObject, aPropertyRetrieverProvider);
  }

  private boolean evaluate(TLinOGCNode aCondition, Object aObject, ILcdPropertyRetrieverProvider aProvider) {
    String name = aCondition.getLocalName();
    List<TLinOGCNode> operands = aCondition.getChildren();
    boolean matchCase = !"false".equals(aCondition.getAttribute("matchCase"));
    switch (name) {
    case "And":
      for (TLinOGCNode operand : operands) {
        if (!evaluate(operand, aObject, aProvider)) {
          return false;
        }
      }
      return true;
    case "Or":
      for (TLinOGCNode operand : operands) {
        if (evaluate(operand, aObject, aProvider)) {
          return true;
        }
      }
      return false;
    case "Not":
      return !evaluate(operands.get(0), aObject, aProvider);
    case "PropertyIsNull":
      Object value = value(operands.get(0), aObject, aProvider);
      return value == null || (value instanceof Collection && ((Collection<?>) value).isEmpty());
    case "PropertyIsLike":
      return isLike(aCondition, value(operands.get(0), aObject, aProvider), value(operands.get(1), aObject, aProvider), matchCase);
    case "PropertyIsBetween":
      Object between = value(operands.get(0), aObject, aProvider);
      Object lower = value(operands.get(1).getChildren().get(0), aObject, aProvider);
      Object upper = value(operands.get(2).getChildren().get(0), aObject, aProvider);
      return between != null && lower != null && upper != null &&
             TLinOGCExpressionEvaluator.compare(between, lower, true) >= 0 && TLinOGCExpressionEvaluator.compare(between, upper, true) <= 0;
    default:
      // Spatial operators such as BBOX or Intersects reach this default branch in this stub and
      // are not evaluated spatially, unlike the library class, which supports spatial operators.
      return compare(name, value(operands.get(0), aObject, aProvider), value(operands.get(1), aObject, aProvider), matchCase);
    }
  }

  private static boolean compare(String aOperator, Object aValue1, Object aValue2, boolean aMatchCase) {
    if (aOperator.equals("PropertyIsEqualTo") || aOperator.equals("PropertyIsNotEqualTo")) {
      boolean equal = aValue1 == null || aValue2 == null ? aValue1 == aValue2 : TLinOGCExpressionEvaluator.compare(aValue1, aValue2, aMatchCase) == 0;
      return equal == aOperator.equals("PropertyIsEqualTo");
    }
    if (aValue1 == null || aValue2 == null) {
      return false;
    }
    int comparison = TLinOGCExpressionEvaluator.compare(aValue1, aValue2, aMatchCase);
    switch (aOperator) {
    case "PropertyIsLessThan":
      return comparison < 0;
    case "PropertyIsGreaterThan":
      return comparison > 0;
    case "PropertyIsLessThanOrEqualTo":
      return comparison <= 0;
    case "PropertyIsGreaterThanOrEqualTo":
      return comparison >= 0;
    default:
      throw new IllegalArgumentException("Unsupported OGC filter operator: " + aOperator);
    }
  }

  private static boolean isLike(TLinOGCNode aCondition, Object aValue, Object aPattern, boolean aMatchCase) {
    if (aValue == null || aPattern == null) {
      return false;
    }
    String wildCard = attribute(aCondition, "wildCard", "*");
    String singleChar = attribute(aCondition, "singleChar", "?");
    String escape = attribute(aCondition, "escapeChar", attribute(aCondition, "escape", "\\"));
    String pattern = aPattern.toString();
    StringBuilder regex = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++) {
      String rest = pattern.substring(i);
      if (rest.startsWith(escape) && rest.length() > escape.length()) {
        i += escape.length();
        regex.append(Pattern.quote(String.valueOf(pattern.charAt(i))));
      } else if (rest.startsWith(wildCard)) {
        regex.append(".*");
        i += wildCard.length() - 1;
      } else if (rest.startsWith(singleChar)) {
        regex.append('.');
        i += singleChar.length() - 1;
      } else {
        regex.append(Pattern.quote(String.valueOf(pattern.charAt(i))));
      }
    }
    return Pattern.compile(regex.toString(), aMatchCase ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                  .matcher(aValue.toString()).matches();
  }

  private static String attribute(TLinOGCNode aNode, String aName, String aDefault) {
    String value = aNode.getAttribute(aName);
    return value == null || value.isEmpty() ? aDefault : value;
  }

  private static Object value(TLinOGCNode aExpression, Object aObject, ILcdPropertyRetrieverProvider aProvider) {
    return TLinOGCExpressionEvaluator.evaluate(aExpression, aObject, aProvider);
  }
}
