package com.luciad.internal.ais.render;

import com.luciad.internal.ais.view.lightspeed.StyleChangeForwarder;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyler;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.util.Collection;

/**
 * Styler that delegates to another styler, decorating any style that is not a plain style list.
 */
public class ExtrusionStyler extends ALspLabelStyler {

  private final ILspStyler styler;

  public ExtrusionStyler(ILspStyler aStyler) {
    styler = aStyler;
    // Forwards the delegate's style changes to this styler's listeners.
    styler.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  public void style(Collection<?> aObjects, ALspLabelStyleCollector aStyle, TLspContext aRenderable) {
    styler.style(aObjects, aStyle, aRenderable);
  }

  @Override
  public void style(Collection<?> aObjects, ALspStyleCollector aStyle, TLspContext aRenderable) {
    // Label collectors pass straight through. Any other style is decorated with IconStyleDecorator
    // before delegating.
    if (aStyle instanceof ALspLabelStyleCollector) {
      style(aObjects, (ALspLabelStyleCollector) aStyle, aRenderable);
    } else {
      styler.style(aObjects, new IconStyleDecorator(this, aStyle), aRenderable);
    }
  }
}
