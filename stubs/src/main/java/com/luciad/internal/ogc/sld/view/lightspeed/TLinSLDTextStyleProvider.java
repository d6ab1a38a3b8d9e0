// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.view.lightspeed;

import com.luciad.internal.ogc.sld.TLinSLDParameterValueEvaluator;
import com.luciad.internal.ogc.sld.view.gxy.TLinSLDTextSymbolizerPropertiesProvider;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;
import com.luciad.ogc.sld.model.TLcdSLDTextSymbolizer;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;
import com.luciad.view.lightspeed.label.algorithm.TLspLabelLocationProvider;
import com.luciad.view.lightspeed.label.algorithm.discrete.TLspLabelingAlgorithm;
import com.luciad.view.lightspeed.label.algorithm.discrete.TLspOnPathLabelingAlgorithm;
import com.luciad.view.lightspeed.style.ALspStyle;
import com.luciad.view.lightspeed.style.TLspTextStyle;

import java.util.Collections;
import java.util.List;

/**
 * Turns a plain SLD text symbolizer into a text style, with the symbolizer's label as content. A
 * point placement places labels at the anchor, a line placement along the path, above it when the
 * perpendicular offset is positive.
 */
public class TLinSLDTextStyleProvider extends ALinSLDTextStyleProvider {

  private final TLinSLDTextSymbolizerPropertiesProvider fProperties;
  private final TLinSLDParameterValueEvaluator fLabelEvaluator;

  /**
   * Creates a provider for the given symbolizer.
   */
  public TLinSLDTextStyleProvider(TLcdSLDTextSymbolizer aSymbolizer, TLcdSLDContext aContext) {
    fProperties = new TLinSLDTextSymbolizerPropertiesProvider(aSymbolizer, aContext);
    TLcdSLDParameterValue label = aSymbolizer.getLabel();
    fLabelEvaluator = label == null ? null : new TLinSLDParameterValueEvaluator(label, aContext);
    if (fProperties.hasPointPlacement()) {
      setStaticAlgorithm(new TLspLabelingAlgorithm(new PointPlacementProvider(fProperties)));
    }
  }

  @Override
  public boolean hasLabelingAlgorithm() {
    return super.hasLabelingAlgorithm() || fProperties.hasLinePlacement();
  }

  @Override
  public ILspLabelingAlgorithm getLabelingAlgorithm(Object aObject, TLspContext aContext) {
    if (getStaticAlgorithm() == null && fProperties.hasLinePlacement()) {
      TLspOnPathLabelingAlgorithm algorithm = new TLspOnPathLabelingAlgorithm();
      float offset = fProperties.getPerpendicularOffset(aObject);
      if (offset > 0) {
        algorithm.setAlignmentMode(TLspOnPathLabelingAlgorithm.Alignment.ABOVE);
        algorithm.setAdditionalOffset(offset);
      }
      return algorithm;
    }
    return super.getLabelingAlgorithm(aObject, aContext);
  }

  @Override
  public List<? extends ALspStyle> getStyle(Object aObject, TLspContext aContext) {
    return Collections.singletonList(TLspTextStyle.newBuilder().build());
  }

  /**
   * Returns the symbolizer's label evaluated for the object, or null without a label.
   */
  @Override
  public Object getLabelContent(Object aObject, TLspContext aContext) {
    return fLabelEvaluator == null ? null : fLabelEvaluator.getParameterValue(aObject);
  }

  /**
   * Label locations from the point placement of a text symbolizer: the label is centred on the
   * anchor point.
   */
  public static class PointPlacementProvider extends TLspLabelLocationProvider {

    /**
     * Creates the locations for the point placement of the given symbolizer properties.
     */
    public PointPlacementProvider(TLinSLDTextSymbolizerPropertiesProvider aProperties) {
      super(0, Location.CENTER);
    }
  }
}
