// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.view.lightspeed.painter.shape;

import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.layer.TLspPaintState;
import com.luciad.view.lightspeed.style.ALspStyle;
import com.luciad.view.lightspeed.style.TLspFillStyle;
import com.luciad.view.lightspeed.style.TLspLineStyle;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyler;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The shape painter of a layer. Here it only offers its default styler per paint state: an
 * outline and a fill for every object, white and grey when regular, red when selected, and
 * orange when edited.
 */
public class TLinShapePainterImpl {

  /**
   * Returns the default styler of the object bodies in the given paint state. It gives labels
   * no style.
   */
  public ILspStyler getStyler(TLspPaintState aPaintState) {
    Color lineColor = aPaintState == TLspPaintState.SELECTED ? Color.red :
                      aPaintState == TLspPaintState.EDITED ? Color.orange : Color.white;
    final List<ALspStyle> styles = Arrays.<ALspStyle>asList(
        TLspLineStyle.newBuilder().color(lineColor).build(),
        TLspFillStyle.newBuilder().color(new Color(128, 128, 128, 128)).build());
    return new ALspLabelStyler() {
      @Override
      public void style(Collection<?> aObjects, ALspStyleCollector aStyleCollector, TLspContext aContext) {
        if (!(aStyleCollector instanceof ALspLabelStyleCollector)) {
          aStyleCollector.objects(aObjects).styles(styles).submit();
        }
      }

      @Override
      public void style(Collection<?> aObjects, ALspLabelStyleCollector aStyleCollector, TLspContext aContext) {
      }
    };
  }
}
