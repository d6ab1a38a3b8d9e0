// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld;

import com.luciad.internal.ogc.filter.evaluator.TLinDataPropertyBasedRetriever;
import com.luciad.internal.ogc.filter.evaluator.TLinOGCExpressionEvaluator;
import com.luciad.internal.ogc.filter.model.TLinOGCNode;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates an SLD parameter value for an object. A value made of one expression gives that
 * expression's value as is (a number stays a number); otherwise the text and expression values
 * are concatenated. Text that is only white space between expressions is left out. Property names
 * are retrieved through the context's property retriever provider, or by data-object property
 * name when it has none.
 */
public class TLinSLDParameterValueEvaluator {

  private final TLcdSLDParameterValue fParameterValue;
  private final ILcdPropertyRetrieverProvider fProvider;

  /**
   * Creates an evaluator of a parameter value; the context may be null.
   */
  public TLinSLDParameterValueEvaluator(TLcdSLDParameterValue aParameterValue, TLcdSLDContext aContext) {
    fParameterValue = aParameterValue;
    ILcdPropertyRetrieverProvider provider = aContext == null ? null : aContext.getPropertyRetrieverProvider();
    fProvider = provider == null ? new TLinDataPropertyBasedRetriever(false) : provider;
  }

  /**
   * Returns the value for the given object, or null when the parameter value is null.
   */
  public Object getParameterValue(Object aObject) {
    if (fParameterValue == null) {
      return null;
    }
    List<Object> parts = new ArrayList<>();
    boolean hasExpressions = fParameterValue.getContent().stream().anyMatch(c -> c instanceof TLinOGCNode);
    for (Object content : fParameterValue.getContent()) {
      if (content instanceof TLinOGCNode) {
        parts.add(TLinOGCExpressionEvaluator.evaluate((TLinOGCNode) content, aObject, fProvider));
      } else if (!(hasExpressions && content.toString().trim().isEmpty())) {
        parts.add(content);
      }
    }
    if (parts.size() == 1) {
      return parts.get(0);
    }
    StringBuilder result = new StringBuilder();
    for (Object part : parts) {
      result.append(part == null ? "" : part);
    }
    return result.toString();
  }

  /**
   * Returns the value for the given object; the same as {@link #getParameterValue(Object)}.
   */
  public Object retrieveProperty(Object aObject) {
    return getParameterValue(aObject);
  }
}
