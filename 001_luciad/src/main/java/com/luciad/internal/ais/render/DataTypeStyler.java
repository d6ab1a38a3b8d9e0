/*
 * Styles each object in a batch with the styler registered for its data type, and uses the default
 * styler for everything else. Both style overloads walk the batch and look up each object's own
 * getDataType() in the map. Each object goes to its styler alone, as a singleton collection. Style
 * changes from the default styler and from every registered styler are forwarded as changes of
 * this styler.
 */
package com.luciad.internal.ais.render;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * DataTypeStyler routes the styling of each object to a different styler depending on the data type of the object.
 */
public class DataTypeStyler extends com.luciad.view.lightspeed.k.c.f {

  /**
   * Used for objects that are not ILcdDataObject, and for data objects whose type has no entry in
   * dataTypeStyles.
   */
  private final com.luciad.view.lightspeed.k.c.r defaultStyler;
  /**
   * Looked up with the exact data type of each object; no parent type is searched, so a styler
   * registered for a parent type is not used for a subtype.
   */
  private final Map<TLcdDataType, com.luciad.view.lightspeed.k.c.r> dataTypeStyles = new HashMap<TLcdDataType, com.luciad.view.lightspeed.k.c.r>();

  public DataTypeStyler(com.luciad.view.lightspeed.k.c.r aDefaultStyler) {
    defaultStyler = aDefaultStyler;
    defaultStyler.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  public void register(TLcdDataType aType, com.luciad.view.lightspeed.k.c.r aStyler) {
    // A second registration for the same type replaces the earlier styler in the map.
    dataTypeStyles.put(aType, aStyler);
    aStyler.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  /**
   * A batch of three objects makes three delegate calls, one singleton collection each, even when
   * all three share a styler.
   */
  public void style(Collection<?> aObjects, com.luciad.view.lightspeed.k.c.b aStyle, com.luciad.view.lightspeed.r aRenderable) {
    for (Object object : aObjects) {
      com.luciad.view.lightspeed.k.c.r styler = null;
      if (object instanceof ILcdDataObject) {
        ILcdDataObject dataObject = (ILcdDataObject) object;
        styler = dataTypeStyles.get(dataObject.getDataType());
      }

      if (styler != null) {
        styler.style(Collections.singleton(object), aStyle, aRenderable);
      } else {
        defaultStyler.style(Collections.singleton(object), aStyle, aRenderable);
      }
    }
  }

  @Override
  public void style(Collection<?> aObjects, com.luciad.view.lightspeed.k.c.h aStyle, com.luciad.view.lightspeed.r aRenderable) {
    for (Object object : aObjects) {
      com.luciad.view.lightspeed.k.c.r styler = null;
      if (object instanceof ILcdDataObject) {
        ILcdDataObject dataObject = (ILcdDataObject) object;
        styler = dataTypeStyles.get(dataObject.getDataType());
      }

      if (styler != null) {
        styler.style(Collections.singleton(object), aStyle, aRenderable);
      } else {
        defaultStyler.style(Collections.singleton(object), aStyle, aRenderable);
      }
    }
  }
}
