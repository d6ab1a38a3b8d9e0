/*
 * Hooks into symbolizer creation: an SLD object that is a g becomes an f built from it and the
 * configuration, and any other object goes through the inherited creation unchanged.
 */
package com.luciad.ais.sldstyle;

import com.luciad.internal.aviation.sld.g;
import com.luciad.internal.ais.render.f;
import com.luciad.internal.ogc.sld.d.b.j;
import com.luciad.ogc.sld.b.G;
import com.luciad.ogc.sld.b.U;
import com.luciad.ogc.sld.b.aJ;
import com.luciad.ogc.sld.view.gxy.h;

/**
 * {@link j} that creates additional symbolizers.
 */
class SldFactory extends j {

  final SldStyler owner;

  SldFactory(SldStyler owner) {
    this.owner = owner;
  }

  /**
   * Only objects of type g take the custom branch; everything else, including null, reaches
   * super.a with all four arguments untouched.
   */
  @Override
  public com.luciad.internal.ogc.sld.d.b.b a(G sldObject, aJ element, U sld, h config) {
    if (sldObject instanceof g) {
      return new f((g) sldObject, config);
    }
    return super.a(sldObject, element, sld, config);
  }
}
