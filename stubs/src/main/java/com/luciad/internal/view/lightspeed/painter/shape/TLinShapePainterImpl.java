// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.view.lightspeed.painter.shape;

import com.luciad.view.lightspeed.layer.TLspPaintState;
import com.luciad.view.lightspeed.style.TLspFillStyle;
import com.luciad.view.lightspeed.style.TLspLineStyle;
import com.luciad.view.lightspeed.style.styler.ILspStyler;
import com.luciad.view.lightspeed.style.styler.TLspStyler;

import java.awt.Color;

/**
 * The shape painter of a layer. Here it only offers its default styler: a white outline and a fill
 * for every object.
 */
public class TLinShapePainterImpl {

  /**
   * Returns the default styler of the object bodies; every paint state gets the same one.
   */
  public ILspStyler getStyler(TLspPaintState aPaintState) {
    return new TLspStyler(TLspLineStyle.newBuilder().color(Color.white).build(),
                          TLspFillStyle.newBuilder().build());
  }
}
