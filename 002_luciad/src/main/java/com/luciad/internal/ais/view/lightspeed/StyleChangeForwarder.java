package com.luciad.internal.ais.view.lightspeed;

import com.luciad.view.lightspeed.style.styler.ALspLabelStyler;
import com.luciad.view.lightspeed.style.styler.ILspStyleChangeListener;
import com.luciad.view.lightspeed.style.styler.TLspStyleChangeEvent;

/**
 * Forwards style change events to a style object.
 */
public class StyleChangeForwarder implements ILspStyleChangeListener {

  private final ALspLabelStyler styleTarget;

  /**
   * Forwards style change events to the style object.
   * @param aTarget target style object.
   */
  public StyleChangeForwarder(ALspLabelStyler aTarget) {
    this.styleTarget = aTarget;
  }

  @Override
  public void styleChanged(TLspStyleChangeEvent aStyleChangeEvent) {
    // The event's three values are passed on unchanged to the target, which fires them as its own.
    if (styleTarget != null) {
      styleTarget.fireStyleChangeEvent(aStyleChangeEvent.getAffectedModel(), aStyleChangeEvent.getAffectedObjects(), aStyleChangeEvent.getAffectedStyles());
    }
  }
}
