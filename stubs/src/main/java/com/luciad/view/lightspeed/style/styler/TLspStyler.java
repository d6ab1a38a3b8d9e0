// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A styler that gives every object the same styles.
 */
public class TLspStyler implements ILspStyler {

  private final List<ALspStyle> fStyles;

  /**
   * Creates a styler for the given styles.
   *
   * @param aStyles the styles
   */
  public TLspStyler(ALspStyle... aStyles) {
    fStyles = Arrays.asList(aStyles.clone());
  }

  @Override
  public void style(Collection<?> aObjects, ALspStyleCollector aStyleCollector, TLspContext aContext) {
    aStyleCollector.objects(aObjects).styles(fStyles).submit();
  }

  @Override
  public void style(Collection<?> aObjects, ALspLabelStyleCollector aStyleCollector, TLspContext aContext) {
    aStyleCollector.objects(aObjects).styles(fStyles).submit();
  }

  @Override
  public void addStyleChangeListener(ILspStyleChangeListener aListener) {
  }
}
