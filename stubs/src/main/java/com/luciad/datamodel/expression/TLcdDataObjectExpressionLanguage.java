// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel.expression;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;

/**
 * Expressions that are property paths: a property name, or names joined by '.' (or '/') to step
 * into the data object held by the previous property, such as {@code "Name"} or
 * {@code "Airspace.Name"}. A path evaluates to null as soon as a step has no value, does not land
 * on a data object, or names a property the object's type does not have.
 */
public class TLcdDataObjectExpressionLanguage extends ALcdDataObjectExpressionLanguage {

  @Override
  public ILcdDataObjectExpression compile(String aExpression) {
    final String[] steps = aExpression.trim().split("[./]", -1);
    for (String step : steps) {
      if (step.trim().isEmpty()) {
        throw new IllegalArgumentException("Not a property path: '" + aExpression + "'");
      }
    }
    for (int i = 0; i < steps.length; i++) {
      steps[i] = steps[i].trim();
    }
    return new ILcdDataObjectExpression() {
      @Override
      public Object evaluate(Object aContext) {
        Object value = aContext;
        for (String step : steps) {
          if (!(value instanceof ILcdDataObject)) {
            return null;
          }
          ILcdDataObject dataObject = (ILcdDataObject) value;
          TLcdDataProperty property = dataObject.getDataType().getProperty(step);
          if (property == null) {
            return null;
          }
          value = dataObject.getValue(property);
        }
        return value;
      }

      @Override
      public String toString() {
        return aExpression;
      }
    };
  }

  /**
   * Returns the data object itself: it is the context of the expressions of this language.
   */
  @Override
  public Object createContext(ILcdDataObject aDataObject) {
    return aDataObject;
  }
}
