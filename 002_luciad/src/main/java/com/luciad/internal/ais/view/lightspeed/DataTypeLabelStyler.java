/*
 * Styles each object with a styler chosen by an exact lookup of its data type in a map filled by
 * registerStyler. Objects that are not data objects, or whose type has no registration, go to the
 * fallback styler. Both style overloads do the same per-object dispatch, handing each object over
 * alone as a singleton collection. The fallback and every registered styler get a
 * StyleChangeForwarder, so their changes pass through this styler.
 */
package com.luciad.internal.ais.view.lightspeed;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyler;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Labels objects using a selection of stylers, based on the objects' datatypes.
 */
public class DataTypeLabelStyler extends ALspLabelStyler {
  private final ILspStyler fallbackStyler;
  /**
   * This is a HashMap lookup on the data type itself, so subtypes do not match a registered
   * supertype. Registering the same type twice replaces the styler, but the first styler keeps its
   * forwarder.
   */
  private final Map<TLcdDataType, ILspStyler> stylersByDataType = new HashMap<TLcdDataType, ILspStyler>();

  public DataTypeLabelStyler(ILspStyler aFallbackStyler) {
    fallbackStyler = aFallbackStyler;
    fallbackStyler.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  public void registerStyler(TLcdDataType aDataType, ILspStyler aStyler) {
    stylersByDataType.put(aDataType, aStyler);
    aStyler.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  public void style(Collection<?> aObjects, ALspLabelStyleCollector aStyleCollector, TLspContext aContext) {

    // Objects are styled one by one so that a single batch can be split over several stylers, at
    // the cost of one style call per object.
    for (Object object : aObjects) {
      if (object instanceof ILcdDataObject) {
        ILcdDataObject dataObject = (ILcdDataObject) object;
        ILspStyler styler = stylersByDataType.get(dataObject.getDataType());
        if (styler != null) {
          styler.style(Collections.singleton(object), aStyleCollector, aContext);
          // Skips the fallback so that each object is styled exactly once.
          continue;
        }
      }

      fallbackStyler.style(Collections.singleton(object), aStyleCollector, aContext);
    }
  }

  /**
   * Mirrors the label-collector overload with the same dispatch for non-label collectors.
   */
  @Override
  public void style(Collection<?> aObjects, ALspStyleCollector aStyleCollector, TLspContext aContext) {

    for (Object object : aObjects) {
      if (object instanceof ILcdDataObject) {
        ILcdDataObject dataObject = (ILcdDataObject) object;
        ILspStyler styler = stylersByDataType.get(dataObject.getDataType());
        if (styler != null) {
          styler.style(Collections.singleton(object), aStyleCollector, aContext);
          continue;
        }
      }

      fallbackStyler.style(Collections.singleton(object), aStyleCollector, aContext);
    }
  }
}
