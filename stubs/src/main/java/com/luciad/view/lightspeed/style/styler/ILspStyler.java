// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.view.lightspeed.TLspContext;

import java.util.Collection;

/**
 * Chooses the styles of objects: for each object it hands the chosen styles to a style
 * collector.
 */
public interface ILspStyler {

  /**
   * Hands the styles of the given objects' bodies to the collector.
   *
   * @param aObjects        the objects to style
   * @param aStyleCollector receives the styles per object
   * @param aContext        the view and layer the objects are styled for
   */
  void style(Collection<?> aObjects, ALspStyleCollector aStyleCollector, TLspContext aContext);

  /**
   * Hands the styles of the given objects' labels to the collector.
   *
   * @param aObjects        the objects to style
   * @param aStyleCollector receives the label styles per object
   * @param aContext        the view and layer the objects are styled for
   */
  void style(Collection<?> aObjects, ALspLabelStyleCollector aStyleCollector, TLspContext aContext);

  /**
   * Registers a listener that is told when the styles this styler chooses change.
   */
  void addStyleChangeListener(ILspStyleChangeListener aListener);
}
