package com.luciad.ais.sldstyle;

import com.luciad.view.lightspeed.k.aC;
import com.luciad.view.lightspeed.k.c.f;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.r;
import com.luciad.view.lightspeed.layer.T;

import java.util.Collection;

/**
 * Fallback styler using some default styles.
 */
class DefaultStyler extends f {

  /**
   * Both delegates are built once per instance. Painter styling uses fallbackStyler and label styling
   * uses textStyler.
   */
  private final r fallbackStyler = new com.luciad.internal.view.e.l.j.c().a(T.WJb);
  private final aC textStyler = aC.gEi().gEm();

  public void style(Collection<?> objects, com.luciad.view.lightspeed.k.c.b painter, com.luciad.view.lightspeed.r view) {
    fallbackStyler.style(objects, painter, view);
  }

  @Override
  public void style(Collection<?> objects, h label, com.luciad.view.lightspeed.r view) {
    textStyler.style(objects, label, view);
  }
}
