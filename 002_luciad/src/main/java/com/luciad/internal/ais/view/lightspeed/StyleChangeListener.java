package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.view.lightspeed.TLspAISStyler;

/**
 * Listens to the style changes of a styler that {@link TLspAISStyler} created for a model, and
 * fires them again on the AIS styler, so that its own listeners learn about them.
 */
public class StyleChangeListener extends StyleChangeForwarder {

  /**
   * Creates a listener that forwards style change events to the given AIS styler.
   *
   * @param aStyler the AIS styler that owns the styler this listener is added to.
   */
  public StyleChangeListener(TLspAISStyler aStyler) {
    super(aStyler);
  }
}
