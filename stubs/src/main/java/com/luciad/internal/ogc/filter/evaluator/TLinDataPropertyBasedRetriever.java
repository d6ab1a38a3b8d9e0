// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.filter.evaluator;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.ogc.filter.model.TLcdOGCXPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves properties of data objects by name. Each step of the XPath names a property of the
 * data object reached by the previous steps, for instance {@code Runway/Identifier}; namespace
 * prefixes, a leading {@code @} and predicates are ignored.
 */
public class TLinDataPropertyBasedRetriever implements ILcdPropertyRetrieverProvider {

  private final boolean fStrict;

  /**
   * Creates a retriever provider.
   *
   * @param aStrict true to throw an IllegalArgumentException when a step names no property of the
   *                object reached; false to retrieve null then
   */
  public TLinDataPropertyBasedRetriever(boolean aStrict) {
    fStrict = aStrict;
  }

  @Override
  public ILcdPropertyRetriever getPropertyRetriever(TLcdOGCXPath aXPath) {
    final List<String> steps = new ArrayList<>();
    for (String step : aXPath.toString().split("/")) {
      step = step.replaceAll("\\[.*\\]", "").trim();
      step = step.substring(step.indexOf(':') + 1);
      if (step.startsWith("@")) {
        step = step.substring(1);
      }
      if (!step.isEmpty() && !step.equals(".")) {
        steps.add(step);
      }
    }
    return new ILcdPropertyRetriever() {
      @Override
      public Object retrieveProperty(Object aObject) {
        Object current = aObject;
        for (String step : steps) {
          if (current == null) {
            return null;
          }
          TLcdDataProperty property = current instanceof ILcdDataObject ? ((ILcdDataObject) current).getDataType().getProperty(step) : null;
          if (property == null) {
            if (fStrict) {
              throw new IllegalArgumentException("No property " + step + " in " + current);
            }
            return null;
          }
          current = ((ILcdDataObject) current).getValue(property);
        }
        return current;
      }

      @Override
      public Class<?> getPropertyClass() {
        return Object.class;
      }
    };
  }
}
