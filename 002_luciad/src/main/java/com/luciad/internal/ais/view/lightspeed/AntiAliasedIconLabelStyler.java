/*
 * Wraps a delegate styler and passes label-collector calls straight through to it. For any other
 * collector, it rewrites each icon style the delegate submits so that the icon is wrapped in an
 * anti-aliased icon. A StyleChangeForwarder is registered on the delegate in the constructor so
 * that the delegate's style changes are passed on through this styler.
 */
package com.luciad.internal.ais.view.lightspeed;

import com.luciad.internal.gui.TLinAntiAliasedIcon;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.style.ALspStyle;
import com.luciad.view.lightspeed.style.TLspIconStyle;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyler;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollectorWrapper;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Applies anti-aliasing to icon styles produced by a delegate styler when styling through a
 * non-label style collector.
 */
public class AntiAliasedIconLabelStyler extends ALspLabelStyler {
  private final ILspStyler delegate;

  public AntiAliasedIconLabelStyler(ILspStyler aDelegate) {
    delegate = aDelegate;
    delegate.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  public void style(Collection<?> aObjects, ALspLabelStyleCollector aStyleCollector, TLspContext aContext) {
    delegate.style(aObjects, aStyleCollector, aContext);
  }

  @Override
  public void style(Collection<?> aObjects, final ALspStyleCollector aStyleCollector, TLspContext aContext) {
    // Label collectors take the plain path, so anti-aliasing is applied only to styles sent
    // through other collectors.
    if (aStyleCollector instanceof ALspLabelStyleCollector) {
      style(aObjects, (ALspLabelStyleCollector) aStyleCollector, aContext);
    } else {
      delegate.style(aObjects, new ALspStyleCollectorWrapper(aStyleCollector) {
        @Override
        public ALspStyleCollector styles(List<? extends ALspStyle> aStyles) {
          // A fresh list is needed because the incoming list is typed "? extends ALspStyle" and
          // cannot take the replaced styles; non-icon styles keep their original position.
          List<ALspStyle> styles = new ArrayList<ALspStyle>();
          for (ALspStyle style : aStyles) {
            if (style instanceof TLspIconStyle) {
              TLspIconStyle iconStyle = (TLspIconStyle) style;
              style = iconStyle.asBuilder().icon(TLinAntiAliasedIcon.create(iconStyle.getIcon()))
                               .build();
            }
            styles.add(style);
          }
          // The rewritten list, not the delegate's original, reaches the wrapped collector.
          return super.styles(styles);
        }
      }, aContext);
    }
  }
}
