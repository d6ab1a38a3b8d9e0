// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;
import com.luciad.view.lightspeed.style.styler.ILspStyleChangeListener;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.util.Collection;

/**
 * Base of the immutable styles a styler hands to a style collector. A style is also a styler
 * that gives itself to every object.
 */
public abstract class ALspStyle implements ILspStyler {

  /**
   * Submits this style for all the given objects.
   */
  @Override
  public void style(Collection<?> aObjects, ALspStyleCollector aStyleCollector, TLspContext aContext) {
    aStyleCollector.objects(aObjects).style(this).submit();
  }

  /**
   * Submits this style as the label style of all the given objects.
   */
  @Override
  public void style(Collection<?> aObjects, ALspLabelStyleCollector aStyleCollector, TLspContext aContext) {
    aStyleCollector.objects(aObjects).style(this).submit();
  }

  /**
   * Does nothing: a style never changes.
   */
  @Override
  public void addStyleChangeListener(ILspStyleChangeListener aListener) {
  }
}
