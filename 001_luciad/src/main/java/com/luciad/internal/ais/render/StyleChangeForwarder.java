package com.luciad.internal.ais.render;

import com.luciad.view.lightspeed.k.c.B;
import com.luciad.view.lightspeed.k.c.f;
import com.luciad.view.lightspeed.k.c.m;
import com.luciad.view.lightspeed.k.c.q;

/**
 * Forwards style change events to a layer style or to a style object.
 */
public class StyleChangeForwarder implements q {

  /**
   * Exactly one of the two targets is non-null, depending on which constructor was used.
   */
  private final m layerStyleTarget;
  private final f styleTarget;

  /**
   * Forwards style change events to the layer style.
   * @param aTarget target layer style
   */
  public StyleChangeForwarder(m aTarget) {
    this.layerStyleTarget = aTarget;
    this.styleTarget = null;
  }

  /**
   * Forwards style change events to the style object.
   * @param aTarget target style object.
   */
  public StyleChangeForwarder(f aTarget) {
    this.layerStyleTarget = null;
    this.styleTarget = aTarget;
  }

  @Override
  public void styleChanged(B aStyleChangeEvent) {
    // The event's three values are passed on unchanged to whichever target is set.
    if (layerStyleTarget != null) {
      layerStyleTarget.fireStyleChangeEvent(aStyleChangeEvent.gFn(), aStyleChangeEvent.gFo(), aStyleChangeEvent.gFp());
    }
    if (styleTarget != null) {
      styleTarget.fireStyleChangeEvent(aStyleChangeEvent.gFn(), aStyleChangeEvent.gFo(), aStyleChangeEvent.gFp());
    }
  }
}
