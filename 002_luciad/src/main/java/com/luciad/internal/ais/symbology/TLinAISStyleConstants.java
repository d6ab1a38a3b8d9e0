/*
 * Defines string constants: those ending in a dot are shaped to prefix another name when
 * concatenated, and the rest are complete names.
 */
package com.luciad.internal.ais.symbology;

public final class TLinAISStyleConstants {

  /**
   * The trailing dot means concatenating this with LINEWIDTH gives "iconStyle.lineWidth"; without
   * the dot the two words would fuse.
   */
  public static final String ICONSTYLE = "iconStyle.";
  public static final String LINEWIDTH = "lineWidth";
  public static final String SELECTIONLINEWIDTH = "selectionLineWidth";
  public static final String ANTIALIASING = "antiAliasing";
  public static final String COLOR = "color";
  public static final String SELECTIONCOLOR = "selectionColor";
  public static final String SHIFT_LABEL_POSITION = "shiftLabelPosition";
  public static final String FILLSTYLE = "fillStyle.";
  public static final String LINESTYLE = "lineStyle.";
  public static final String LABELSTYLE = "labelStyle.";
  public static final String FONTSTYLE = "fontStyle.";
  public static final String OUTLINED_LP = "outlined.";
  public static final String LOW_ALTITUDE = "lowAltitude.";
  public static final String HIGH_ALTITUDE = "highAltitude.";
  public static final String NAME = "name";
  public static final String STYLE = "style";
  public static final String SIZE = "size";
  public static final String CLASS = "class";
  public static final String WITH_PIN = "withPin";
  public static final String WITH_ANCHOR = "withAnchor";
  public static final String ERROR = "error.";
  public static final String NORMAL = "normal.";
  public static final String DECORATION = "decoration.";
  public static final String CONNECTION = "connection.";
  public static final String MISSED_APPROACH = "missedApproach.";
  public static final String PAINT_COMBINED = "paintCombined";
  public static final String PAINT_COORDINATES = "paintCoordinates";
  /**
   * DETAILED and DETAILED_LP differ only by the trailing dot, so they are distinct strings and
   * cannot stand in for each other.
   */
  public static final String DETAILED = "detailed";
  /**
   * The value repeats the constant's spelling exactly, and String comparison is exact, so text
   * matched against it needs this same spelling.
   */
  public static final String ALIGMENT = "aligment";
  public static final String DETAILED_LP = "detailed.";
  public static final String PAINT_CACHE = "paintCache";
  public static final String FRAMED = "framed";
  /**
   * This value starts with an uppercase letter, and String equality is case-sensitive, so "vGap"
   * would not match it.
   */
  public static final String VGAP = "VGap";
  public static final String THRESHOLD = "threshold";

}
