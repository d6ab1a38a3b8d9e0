// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.view.lightspeed;

import com.luciad.ogc.sld.model.ALcdSLDSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDFeatureTypeStyle;
import com.luciad.ogc.sld.model.TLcdSLDLineSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDPointSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDPolygonSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDRule;
import com.luciad.ogc.sld.model.TLcdSLDTextSymbolizer;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;

/**
 * Chooses the style provider of each symbolizer of an SLD style. Subclasses override
 * {@link #createStyle} to handle symbolizers of their own.
 */
public class TLinSLDSymbolizerStyleProvider {

  /**
   * Returns the style provider of the given symbolizer: a text style provider for a text
   * symbolizer, a shape style provider for a point, line or polygon symbolizer, and null for
   * any other symbolizer, which is then left out.
   *
   * @param aSymbolizer       the symbolizer
   * @param aRule             the rule the symbolizer belongs to
   * @param aFeatureTypeStyle the style the rule belongs to
   * @param aSLDContext       the context to evaluate the symbolizer's parameters in
   */
  public ALinSLDStyleProvider createStyle(ALcdSLDSymbolizer aSymbolizer, TLcdSLDRule aRule,
                                          TLcdSLDFeatureTypeStyle aFeatureTypeStyle, TLcdSLDContext aSLDContext) {
    if (aSymbolizer instanceof TLcdSLDTextSymbolizer) {
      return new TLinSLDTextStyleProvider((TLcdSLDTextSymbolizer) aSymbolizer, aSLDContext);
    }
    if (aSymbolizer instanceof TLcdSLDPointSymbolizer ||
        aSymbolizer instanceof TLcdSLDLineSymbolizer ||
        aSymbolizer instanceof TLcdSLDPolygonSymbolizer) {
      return new TLinSLDShapeStyleProvider(aSymbolizer, aSLDContext);
    }
    return null;
  }
}
