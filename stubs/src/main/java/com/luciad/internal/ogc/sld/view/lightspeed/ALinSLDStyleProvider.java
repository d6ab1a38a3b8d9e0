// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.view.lightspeed;

import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.List;

/**
 * Turns one SLD symbolizer into the styles it gives each object.
 */
public abstract class ALinSLDStyleProvider {

  /**
   * Returns the styles the symbolizer gives the object; empty when it gives none.
   *
   * @param aObject  the object to style
   * @param aContext the view and layer the object is styled for; may be null
   */
  public abstract List<? extends ALspStyle> getStyle(Object aObject, TLspContext aContext);
}
