// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.view.lightspeed;

import com.luciad.ogc.sld.model.TLcdSLDFeatureTypeStyle;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

/**
 * Creates stylers that style objects as an SLD feature type style says.
 */
public final class TLinSLDStylerAccessor {

  private static final TLinSLDStylerAccessor sAccessor = new TLinSLDStylerAccessor();

  private TLinSLDStylerAccessor() {
  }

  /**
   * Returns the shared accessor.
   */
  public static TLinSLDStylerAccessor getAccessor() {
    return sAccessor;
  }

  /**
   * Creates a styler for the given style. For each object it applies the rules whose filter the
   * object passes (the else-filter rules when none does), and hands the styles of their
   * symbolizers to the collector: those of text symbolizers to label collectors, the others to
   * body collectors.
   *
   * @param aFeatureTypeStyle the style
   * @param aSLDContext       the filter evaluator and property retrievers to evaluate it with
   * @param aStyleProvider    chooses the style provider of each symbolizer
   */
  public ILspStyler createSLDStyler(TLcdSLDFeatureTypeStyle aFeatureTypeStyle, TLcdSLDContext aSLDContext,
                                    TLinSLDSymbolizerStyleProvider aStyleProvider) {
    return new TLinSLDStyler(aFeatureTypeStyle, aSLDContext, aStyleProvider);
  }
}
