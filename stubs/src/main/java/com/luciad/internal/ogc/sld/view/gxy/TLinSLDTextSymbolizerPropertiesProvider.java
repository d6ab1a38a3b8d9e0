// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.view.gxy;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.internal.ogc.sld.TLinParameterValueParsingUtil;
import com.luciad.internal.ogc.sld.TLinSLDParameterValueEvaluator;
import com.luciad.internal.ogc.sld.model.TLinSLDCssParameter;
import com.luciad.ogc.sld.model.TLcdSLDLabelPlacement;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;
import com.luciad.ogc.sld.model.TLcdSLDTextSymbolizer;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;

import java.awt.Color;
import java.awt.Font;

/**
 * Evaluates the font, colour and placement of a text symbolizer for the labelled objects. The
 * font comes from the {@code font-family}, {@code font-style}, {@code font-weight} and
 * {@code font-size} parameters (default SansSerif, plain, 10); the colour from the {@code fill}
 * and {@code fill-opacity} parameters of the symbolizer's {@code Fill}.
 */
public class TLinSLDTextSymbolizerPropertiesProvider {

  private final TLcdSLDTextSymbolizer fSymbolizer;
  private final TLcdSLDContext fContext;

  /**
   * Creates a provider for the given symbolizer; the context may be null.
   */
  public TLinSLDTextSymbolizerPropertiesProvider(TLcdSLDTextSymbolizer aSymbolizer, TLcdSLDContext aContext) {
    fSymbolizer = aSymbolizer;
    fContext = aContext;
  }

  /**
   * Returns the font of the label of the given object.
   */
  public Font getFont(Object aObject) {
    ILcdDataObject font = (ILcdDataObject) fSymbolizer.getValue("Font");
    Object family = evaluate(TLinSLDCssParameter.getCssParameter(font, "font-family"), aObject);
    Object style = evaluate(TLinSLDCssParameter.getCssParameter(font, "font-style"), aObject);
    Object weight = evaluate(TLinSLDCssParameter.getCssParameter(font, "font-weight"), aObject);
    float size = TLinParameterValueParsingUtil.parseFloat(evaluate(TLinSLDCssParameter.getCssParameter(font, "font-size"), aObject), 10);
    String name = family == null ? "SansSerif" : family.toString().split(",")[0].trim();
    name = name.equalsIgnoreCase("sans-serif") ? "SansSerif" : name.equalsIgnoreCase("serif") ? "Serif" :
           name.equalsIgnoreCase("monospace") ? "Monospaced" : name;
    int fontStyle = ("bold".equals(String.valueOf(weight).trim()) ? Font.BOLD : Font.PLAIN) |
                    ("italic".equals(String.valueOf(style).trim()) || "oblique".equals(String.valueOf(style).trim()) ? Font.ITALIC : Font.PLAIN);
    return new Font(name, fontStyle, 1).deriveFont(size);
  }

  /**
   * Returns the text colour for the given object, or the default when the symbolizer sets none.
   */
  public Color getColor(Object aObject, Color aDefault) {
    ILcdDataObject fill = (ILcdDataObject) fSymbolizer.getValue("Fill");
    float opacity = TLinParameterValueParsingUtil.parseFloat(evaluate(TLinSLDCssParameter.getCssParameter(fill, "fill-opacity"), aObject), 1);
    Color color = TLinParameterValueParsingUtil.parseColor(evaluate(TLinSLDCssParameter.getCssParameter(fill, "fill"), aObject), opacity);
    return color == null ? aDefault : color;
  }

  /**
   * Returns the perpendicular offset of the line placement for the given object, 0 when none.
   */
  public float getPerpendicularOffset(Object aObject) {
    ILcdDataObject linePlacement = hasLinePlacement() ? fSymbolizer.getLabelPlacement().getLinePlacement() : null;
    TLcdSLDParameterValue offset = linePlacement == null ? null : (TLcdSLDParameterValue) linePlacement.getValue("PerpendicularOffset");
    return TLinParameterValueParsingUtil.parseFloat(evaluate(offset, aObject), 0);
  }

  /**
   * Tells whether the symbolizer places its labels along lines.
   */
  public boolean hasLinePlacement() {
    TLcdSLDLabelPlacement placement = fSymbolizer.getLabelPlacement();
    return placement != null && placement.getLinePlacement() != null;
  }

  /**
   * Tells whether the symbolizer places its labels at points.
   */
  public boolean hasPointPlacement() {
    TLcdSLDLabelPlacement placement = fSymbolizer.getLabelPlacement();
    return placement != null && placement.getValue("PointPlacement") != null;
  }

  private Object evaluate(TLcdSLDParameterValue aValue, Object aObject) {
    return aValue == null ? null : new TLinSLDParameterValueEvaluator(aValue, fContext).getParameterValue(aObject);
  }
}
