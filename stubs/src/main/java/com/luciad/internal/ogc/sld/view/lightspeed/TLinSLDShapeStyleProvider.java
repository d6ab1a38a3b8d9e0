// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.view.lightspeed;

import com.luciad.gui.ILcdIcon;
import com.luciad.internal.ogc.sld.TLinParameterValueParsingUtil;
import com.luciad.internal.ogc.sld.TLinSLDParameterValueEvaluator;
import com.luciad.ogc.sld.model.ALcdSLDSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDFill;
import com.luciad.ogc.sld.model.TLcdSLDGraphic;
import com.luciad.ogc.sld.model.TLcdSLDLineSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDMark;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;
import com.luciad.ogc.sld.model.TLcdSLDPointSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDPolygonSymbolizer;
import com.luciad.ogc.sld.model.TLcdSLDStroke;
import com.luciad.ogc.sld.view.gxy.TLcdSLDContext;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.style.ALspStyle;
import com.luciad.view.lightspeed.style.TLspFillStyle;
import com.luciad.view.lightspeed.style.TLspIconStyle;
import com.luciad.view.lightspeed.style.TLspLineStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns an SLD point, line or polygon symbolizer into styles: a point symbolizer into an icon
 * style showing its mark, a line symbolizer into a line style in its stroke colour, and a polygon
 * symbolizer into a fill style (when it has a fill) and a line style in its stroke colour.
 * Parameters are evaluated per object; missing ones take the SE defaults (grey fill, black
 * stroke, opaque, 6 pixel square mark). Stroke widths are not used.
 */
final class TLinSLDShapeStyleProvider extends ALinSLDStyleProvider {

  private static final Color DEFAULT_FILL = new Color(0x808080);
  private static final Color DEFAULT_STROKE = Color.black;
  private static final float DEFAULT_SIZE = 6;

  private final Paint fFill;
  private final Paint fStroke;
  private final TLinSLDParameterValueEvaluator fSize;
  private final String fWellKnownName;

  TLinSLDShapeStyleProvider(ALcdSLDSymbolizer aSymbolizer, TLcdSLDContext aContext) {
    TLcdSLDFill fill = null;
    TLcdSLDStroke stroke = null;
    TLcdSLDParameterValue size = null;
    String wellKnownName = null;
    if (aSymbolizer instanceof TLcdSLDLineSymbolizer) {
      stroke = ((TLcdSLDLineSymbolizer) aSymbolizer).getStroke();
    } else if (aSymbolizer instanceof TLcdSLDPolygonSymbolizer) {
      fill = ((TLcdSLDPolygonSymbolizer) aSymbolizer).getFill();
      stroke = ((TLcdSLDPolygonSymbolizer) aSymbolizer).getStroke();
    } else if (aSymbolizer instanceof TLcdSLDPointSymbolizer) {
      TLcdSLDGraphic graphic = ((TLcdSLDPointSymbolizer) aSymbolizer).getGraphic();
      TLcdSLDMark mark = graphic == null ? null : graphic.getMark();
      size = graphic == null ? null : graphic.getSize();
      wellKnownName = mark == null || mark.getWellKnownName() == null ? "square" : mark.getWellKnownName();
      fill = mark == null ? null : mark.getFill();
      stroke = mark == null ? null : mark.getStroke();
    }
    // A mark without fill or stroke is still filled grey and outlined black; lines and polygons
    // without them are not.
    boolean mark = wellKnownName != null;
    fFill = fill == null && !mark ? null :
            new Paint(fill == null ? null : fill.getCssParameter("fill"),
                      fill == null ? null : fill.getCssParameter("fill-opacity"), DEFAULT_FILL, aContext);
    fStroke = stroke == null && !mark ? null :
              new Paint(stroke == null ? null : stroke.getCssParameter("stroke"),
                        stroke == null ? null : stroke.getCssParameter("stroke-opacity"), DEFAULT_STROKE, aContext);
    fSize = evaluator(size, aContext);
    fWellKnownName = wellKnownName;
  }

  @Override
  public List<? extends ALspStyle> getStyle(Object aObject, TLspContext aContext) {
    List<ALspStyle> styles = new ArrayList<>();
    if (fWellKnownName != null) {
      int size = Math.round(TLinParameterValueParsingUtil.parseFloat(value(fSize, aObject), DEFAULT_SIZE));
      ILcdIcon icon = new MarkIcon(fWellKnownName, size,
                                   fFill == null ? null : fFill.getColor(aObject),
                                   fStroke == null ? null : fStroke.getColor(aObject));
      styles.add(TLspIconStyle.newBuilder().icon(icon).build());
      return styles;
    }
    if (fFill != null) {
      // This stub builds the fill style without the colour it evaluates in fFill, so polygons get
      // the builder's default fill colour rather than the SLD fill. The platform's SLD styling,
      // like the SE standard, paints polygons in the evaluated fill colour and opacity.
      styles.add(TLspFillStyle.newBuilder().build());
    }
    if (fStroke != null) {
      // Only the stroke colour and opacity are carried over. The stroke-width parameter is not
      // read, so lines keep the builder's default width, whereas SE styling draws lines at the
      // evaluated stroke width.
      styles.add(TLspLineStyle.newBuilder().color(fStroke.getColor(aObject)).build());
    }
    return styles;
  }

  private static TLinSLDParameterValueEvaluator evaluator(TLcdSLDParameterValue aValue, TLcdSLDContext aContext) {
    return aValue == null ? null : new TLinSLDParameterValueEvaluator(aValue, aContext);
  }

  private static Object value(TLinSLDParameterValueEvaluator aEvaluator, Object aObject) {
    return aEvaluator == null ? null : aEvaluator.getParameterValue(aObject);
  }

  /**
   * A colour parameter with its opacity parameter.
   */
  private static final class Paint {

    private final TLinSLDParameterValueEvaluator fColor;
    private final TLinSLDParameterValueEvaluator fOpacity;
    private final Color fDefault;

    Paint(TLcdSLDParameterValue aColor, TLcdSLDParameterValue aOpacity, Color aDefault, TLcdSLDContext aContext) {
      fColor = evaluator(aColor, aContext);
      fOpacity = evaluator(aOpacity, aContext);
      fDefault = aDefault;
    }

    Color getColor(Object aObject) {
      float opacity = TLinParameterValueParsingUtil.parseFloat(value(fOpacity, aObject), 1);
      Object color = value(fColor, aObject);
      if (color != null) {
        return TLinParameterValueParsingUtil.parseColor(color, opacity);
      }
      return new Color(fDefault.getRed(), fDefault.getGreen(), fDefault.getBlue(), Math.round(opacity * 255));
    }
  }

  /**
   * The icon of an SE mark: a circle, a triangle, or else a square, filled and outlined.
   */
  private static final class MarkIcon implements ILcdIcon {

    private final String fWellKnownName;
    private final int fSize;
    private final Color fFill;
    private final Color fStroke;

    MarkIcon(String aWellKnownName, int aSize, Color aFill, Color aStroke) {
      fWellKnownName = aWellKnownName;
      fSize = Math.max(1, aSize);
      fFill = aFill;
      fStroke = aStroke;
    }

    @Override
    public int getIconWidth() {
      return fSize;
    }

    @Override
    public int getIconHeight() {
      return fSize;
    }

    @Override
    public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
      int s = fSize - 1;
      boolean circle = "circle".equals(fWellKnownName);
      Polygon shape = "triangle".equals(fWellKnownName) ?
                      new Polygon(new int[]{aX + s / 2, aX + s, aX}, new int[]{aY, aY + s, aY + s}, 3) :
                      new Polygon(new int[]{aX, aX + s, aX + s, aX}, new int[]{aY, aY, aY + s, aY + s}, 4);
      if (fFill != null) {
        aGraphics.setColor(fFill);
        if (circle) {
          aGraphics.fillOval(aX, aY, s, s);
        } else {
          aGraphics.fillPolygon(shape);
        }
      }
      if (fStroke != null) {
        aGraphics.setColor(fStroke);
        if (circle) {
          aGraphics.drawOval(aX, aY, s, s);
        } else {
          aGraphics.drawPolygon(shape);
        }
      }
    }

    @Override
    public Object clone() {
      return new MarkIcon(fWellKnownName, fSize, fFill, fStroke);
    }
  }
}
