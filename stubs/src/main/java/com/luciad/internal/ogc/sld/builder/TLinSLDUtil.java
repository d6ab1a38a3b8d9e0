// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.builder;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.internal.ogc.filter.model.TLinOGCNode;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;

import java.awt.Color;
import java.util.Collection;

/**
 * Helpers for building SLD styles.
 */
public final class TLinSLDUtil {

  private TLinSLDUtil() {
  }

  /**
   * Writes the red, green and blue of a colour as {@code #rrggbb}.
   */
  public static String encodeRGB(Color aColor) {
    return String.format("#%02x%02x%02x", aColor.getRed(), aColor.getGreen(), aColor.getBlue());
  }

  /**
   * Tells whether a part of a style, such as a line placement, depends on the styled object: it
   * holds, anywhere within, a parameter value with an {@code ogc:PropertyName}.
   */
  public static boolean isObjectDependent(Object aStylePart) {
    if (aStylePart instanceof TLcdSLDParameterValue) {
      return isObjectDependent(((TLcdSLDParameterValue) aStylePart).getContent());
    }
    if (aStylePart instanceof TLinOGCNode) {
      TLinOGCNode node = (TLinOGCNode) aStylePart;
      return node.getLocalName().equals("PropertyName") || isObjectDependent(node.getContent());
    }
    if (aStylePart instanceof Collection) {
      for (Object element : (Collection<?>) aStylePart) {
        if (isObjectDependent(element)) {
          return true;
        }
      }
      return false;
    }
    if (aStylePart instanceof ILcdDataObject) {
      ILcdDataObject object = (ILcdDataObject) aStylePart;
      for (TLcdDataProperty property : object.getDataType().getProperties()) {
        if (isObjectDependent(object.getValue(property))) {
          return true;
        }
      }
    }
    return false;
  }
}
