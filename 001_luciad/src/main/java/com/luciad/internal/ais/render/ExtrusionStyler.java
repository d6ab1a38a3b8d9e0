package com.luciad.internal.ais.render;

import java.util.Collection;

/**
 * Styler that delegates to another styler, decorating any style that is not a plain style list.
 */
public class ExtrusionStyler extends com.luciad.view.lightspeed.k.c.f {

  private final com.luciad.view.lightspeed.k.c.r styler;

  public ExtrusionStyler(com.luciad.view.lightspeed.k.c.r aStyler) {
    styler = aStyler;
    // Forwards the delegate's style changes to this styler's listeners.
    styler.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  public void style(Collection<?> aObjects, com.luciad.view.lightspeed.k.c.b aStyle, com.luciad.view.lightspeed.r aRenderable) {
    styler.style(aObjects, aStyle, aRenderable);
  }

  @Override
  public void style(Collection<?> aObjects, com.luciad.view.lightspeed.k.c.h aStyle, com.luciad.view.lightspeed.r aRenderable) {
    // Plain b styles pass straight through. Any other style is decorated with IconStyleDecorator
    // before delegating.
    if (aStyle instanceof com.luciad.view.lightspeed.k.c.b) {
      style(aObjects, (com.luciad.view.lightspeed.k.c.b) aStyle, aRenderable);
    } else {
      styler.style(aObjects, new IconStyleDecorator(this, aStyle), aRenderable);
    }
  }
}
