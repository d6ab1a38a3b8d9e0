// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld;

import java.awt.Color;

/**
 * Parses evaluated SLD parameter values.
 */
public final class TLinParameterValueParsingUtil {

  private TLinParameterValueParsingUtil() {
  }

  /**
   * Parses a number, or text holding one.
   *
   * @return the number, or the default when the value is null or not a number
   */
  public static float parseFloat(Object aValue, float aDefault) {
    if (aValue instanceof Number) {
      return ((Number) aValue).floatValue();
    }
    if (aValue != null) {
      try {
        return Float.parseFloat(aValue.toString().trim());
      } catch (NumberFormatException e) {
        return aDefault;
      }
    }
    return aDefault;
  }

  /**
   * Parses a colour written as {@code #rrggbb}, with the given opacity as its alpha.
   *
   * @param aValue   a colour, or text holding one
   * @param aOpacity the opacity, from 0 (transparent) to 1 (opaque)
   * @return the colour, or null when the value is null or not a colour
   */
  public static Color parseColor(Object aValue, float aOpacity) {
    int alpha = Math.round(Math.max(0, Math.min(1, aOpacity)) * 255);
    if (aValue instanceof Color) {
      Color color = (Color) aValue;
      return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }
    if (aValue == null) {
      return null;
    }
    String text = aValue.toString().trim();
    if (!text.matches("#[0-9A-Fa-f]{6}")) {
      return null;
    }
    int rgb = Integer.parseInt(text.substring(1), 16);
    return new Color((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, alpha);
  }
}
