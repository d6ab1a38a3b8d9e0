/*
 * Styles through a delegate styler, handing over the collector unchanged when it is of kind k.c.b.
 * Any other collector is wrapped in IconStyleWrapper first, so L styles that the delegate submits
 * get their icons wrapped. Style changes of the delegate are forwarded as changes of this styler.
 */
package com.luciad.internal.ais.render;

import java.util.Collection;

/**
 * Styler that delegates all work to the delegate styler, but wraps any icon style it is provided with.
 */
public class StyleWrapper extends com.luciad.view.lightspeed.k.c.f {

  private final com.luciad.view.lightspeed.k.c.r styler;

  public StyleWrapper(com.luciad.view.lightspeed.k.c.r aStyler) {
    styler = aStyler;
    styler.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  public void style(Collection<?> aObjects, com.luciad.view.lightspeed.k.c.b aStyle, com.luciad.view.lightspeed.r aRenderable) {
    styler.style(aObjects, aStyle, aRenderable);
  }

  @Override
  public void style(Collection<?> aObjects, com.luciad.view.lightspeed.k.c.h aStyle, com.luciad.view.lightspeed.r aRenderable) {
    // A k.c.b collector takes the overload above and reaches the delegate unwrapped.
    if (aStyle instanceof com.luciad.view.lightspeed.k.c.b) {
      style(aObjects, (com.luciad.view.lightspeed.k.c.b) aStyle, aRenderable);
    } else {
      // The wrapper is created for each call and is not kept.
      styler.style(aObjects, new IconStyleWrapper(this, aStyle), aRenderable);
    }
  }
}
