// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.view.gxy;

import com.luciad.ogc.filter.evaluator.ILcdOGCFilterEvaluator;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider;
import com.luciad.reference.ILcdGeoReference;

/**
 * What SLD styling needs besides the style: the filter evaluator, the reference of the objects'
 * geometry, the retriever of feature identifiers and the provider of property retrievers.
 */
public class TLcdSLDContext {

  private final ILcdOGCFilterEvaluator fFilterEvaluator;
  private final ILcdGeoReference fGeoReference;
  private final ILcdPropertyRetriever fFeatureIdRetriever;
  private final ILcdPropertyRetrieverProvider fPropertyRetrieverProvider;

  /**
   * Creates a context; each part may be null.
   */
  public TLcdSLDContext(ILcdOGCFilterEvaluator aFilterEvaluator, ILcdGeoReference aGeoReference,
                        ILcdPropertyRetriever aFeatureIdRetriever, ILcdPropertyRetrieverProvider aPropertyRetrieverProvider) {
    fFilterEvaluator = aFilterEvaluator;
    fGeoReference = aGeoReference;
    fFeatureIdRetriever = aFeatureIdRetriever;
    fPropertyRetrieverProvider = aPropertyRetrieverProvider;
  }

  /** Returns the filter evaluator, or null. */
  public ILcdOGCFilterEvaluator getFilterEvaluator() {
    return fFilterEvaluator;
  }

  /** Returns the reference of the objects' geometry, or null. */
  public ILcdGeoReference getGeoReference() {
    return fGeoReference;
  }

  /** Returns the retriever of feature identifiers, or null. */
  public ILcdPropertyRetriever getFeatureIdRetriever() {
    return fFeatureIdRetriever;
  }

  /** Returns the provider of property retrievers, or null. */
  public ILcdPropertyRetrieverProvider getPropertyRetrieverProvider() {
    return fPropertyRetrieverProvider;
  }
}
