/*
 * Collects the string keys for styling settings: plain names for single settings, and prefixes
 * ending in a dot that group settings into nested namespaces. Joining a prefix and a plain key
 * forms a compound key, for example LINE_STYLE_PREFIX + COLOR gives "lineStyle.color", and
 * prefixes can chain, as HIGH_ALTITUDE_PREFIX + LINE_STYLE_PREFIX + LINE_WIDTH gives
 * "highAltitude.lineStyle.lineWidth".
 */
package com.luciad.internal.aviation.style;

/**
 * Holds various constants used for styling.
 */
public final class StyleKeys {

  /**
   * Prefix values end in a dot so that plain concatenation yields a separated key.
   */
  public static final String ICON_STYLE_PREFIX = "iconStyle.";
  public static final String LINE_WIDTH = "lineWidth";
  public static final String SELECTION_LINE_WIDTH = "selectionLineWidth";
  public static final String ANTI_ALIASING = "antiAliasing";
  public static final String COLOR = "color";
  public static final String SELECTION_COLOR = "selectionColor";
  public static final String SHIFT_LABEL_POSITION = "shiftLabelPosition";
  public static final String FILL_STYLE_PREFIX = "fillStyle.";
  public static final String LINE_STYLE_PREFIX = "lineStyle.";
  public static final String LABEL_STYLE_PREFIX = "labelStyle.";
  public static final String FONT_STYLE_PREFIX = "fontStyle.";
  public static final String OUTLINED_PREFIX = "outlined.";
  public static final String LOW_ALTITUDE_PREFIX = "lowAltitude.";
  public static final String HIGH_ALTITUDE_PREFIX = "highAltitude.";
  /**
   * Plain keys carry no dot and name one setting each.
   */
  public static final String NAME = "name";
  public static final String STYLE = "style";
  public static final String SIZE = "size";
  public static final String CLASS = "class";
  public static final String WITH_PIN = "withPin";
  public static final String WITH_ANCHOR = "withAnchor";
  public static final String ERROR_PREFIX = "error.";
  public static final String NORMAL_PREFIX = "normal.";
  public static final String DECORATION_PREFIX = "decoration.";
  public static final String CONNECTION_PREFIX = "connection.";
  public static final String MISSED_APPROACH_PREFIX = "missedApproach.";
  public static final String PAINT_COMBINED = "paintCombined";
  public static final String PAINT_COORDINATES = "paintCoordinates";
  public static final String DETAILED = "detailed";
  public static final String ALIGNMENT = "aligment";
  public static final String DETAILED_PREFIX = "detailed.";
  public static final String PAINT_CACHE = "paintCache";
  public static final String FRAMED = "framed";
  public static final String V_GAP = "VGap";
  public static final String THRESHOLD = "threshold";

}
