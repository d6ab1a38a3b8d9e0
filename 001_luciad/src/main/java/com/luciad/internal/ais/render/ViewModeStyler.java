/*
 * Styles a whole batch with the alternate styler when aRenderable.dge() is an instance of
 * com.luciad.view.lightspeed.b.i, and with the primary styler otherwise. Both overloads apply the
 * same test. Style changes from either styler are forwarded as changes of this styler.
 */
package com.luciad.internal.ais.render;

import java.util.Collection;

/**
 * Styler that uses the alternate styler for one kind of view and the primary styler for all others.
 */
public class ViewModeStyler extends com.luciad.view.lightspeed.k.c.f {

  private final com.luciad.view.lightspeed.k.c.r primaryStyler;
  private final com.luciad.view.lightspeed.k.c.r alternateStyler;

  public ViewModeStyler(com.luciad.view.lightspeed.k.c.r aPrimaryStyler, com.luciad.view.lightspeed.k.c.r aAlternateStyler) {
    primaryStyler = aPrimaryStyler;
    alternateStyler = aAlternateStyler;
    primaryStyler.addStyleChangeListener(new StyleChangeForwarder(this));
    // Both stylers forward their changes, since either one may be used for a later call.
    alternateStyler.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  public void style(Collection<?> aObjects, com.luciad.view.lightspeed.k.c.b aStyle, com.luciad.view.lightspeed.r aRenderable) {
    // The test is made per call, not per object, so every object in aObjects goes to the same
    // styler.
    if (aRenderable.dge() instanceof com.luciad.view.lightspeed.b.i) {
      alternateStyler.style(aObjects, aStyle, aRenderable);
    } else {
      primaryStyler.style(aObjects, aStyle, aRenderable);
    }
  }

  @Override
  public void style(Collection<?> aObjects, com.luciad.view.lightspeed.k.c.h aStyle, com.luciad.view.lightspeed.r aRenderable) {
    // Same choice as in the other overload, for the other collector kind.
    if (aRenderable.dge() instanceof com.luciad.view.lightspeed.b.i) {
      alternateStyler.style(aObjects, aStyle, aRenderable);
    } else {
      primaryStyler.style(aObjects, aStyle, aRenderable);
    }
  }
}
