/*
 * Wraps aShape in a new shape whose second constructor argument is half the shape's width, so a
 * width of 60 gives 30. A c reference selects ab, which also receives the ellipsoid from emi();
 * any other reference, null included, selects aJ. Both shapes receive aba(2) before being
 * returned.
 */
package com.luciad.internal.aviation.style.paint;

import com.luciad.ais.model.aerodrome.m;
import com.luciad.model.ILcdModelReference;
import com.luciad.reference.c;
import com.luciad.shape.B;
import com.luciad.shape.shape2D.aJ;
import com.luciad.shape.shape2D.ab;

public class LabelShapeFactory {
  public static B createShape( m aShape,
                               ILcdModelReference aReference ) {
    B shape;
    if ( aReference instanceof c ) {
      ab gc2D = new ab( aShape,
                                                    aShape.getWidth() / 2.0,
                                                    ( (c) aReference ).emi()
                                                                      .getEllipsoid() );
      gc2D.aba( 2 );
      shape = gc2D;
    } else {
      aJ c2D = new aJ( aShape, aShape.getWidth() / 2.0 );
      c2D.aba( 2 );
      shape = c2D;
    }
    return shape;
  }
}
