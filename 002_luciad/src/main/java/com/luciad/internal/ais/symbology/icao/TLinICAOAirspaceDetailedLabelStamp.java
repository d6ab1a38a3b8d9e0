package com.luciad.internal.ais.symbology.icao;

import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ALcdGXYLabelStamp;
import com.luciad.view.gxy.ILcdGXYContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Label stamp that paints a box with the airspace type in its top line, followed by the
 * airspace name and the upper and lower limit separated by a horizontal line. The controlling
 * agency, if any, is painted below the box. The box can be filled with a background color.
 */
public class TLinICAOAirspaceDetailedLabelStamp extends ALcdGXYLabelStamp {

  /**
   * Used as the left and right padding in dimensionSFCT and as the shift applied in paint. The
   * background fill also grows by this amount on every side.
   */
  private static final int MARGIN = 4; // Pixels
  private static final int LABEL_GAP = 10;
  private static final int LABEL_PADDING = 5;

  private int horizontalSpacing = MARGIN;
  private int distanceToAltitudeLine;
  private Font font;

  private int verticalSpacing;
  private Color foreground;
  private Color background;
  private Color selectionColor;
  private boolean filled;
  private ILinPropertyProvider<AirspaceLabelProperties> propertyProvider;

  /**
   * Different properties that can be retrieved from this label.
   */
  public enum AirspaceLabelProperties {
    /**
     * Every constant uses the no-argument constructor, so each type is String. The casts to String
     * in this class rely on that.
     */
    NAME, TYPE, UPPER_LIMIT_STRING, LOWER_LIMIT_STRING, CONTROLLING_AGENCY;

    private Class valueType;

    AirspaceLabelProperties() {
      valueType = String.class;
    }

    AirspaceLabelProperties(Class aType) {
      valueType = aType;
    }

    public Class getType() {
      return valueType;
    }
  }

  /**
   * Only the provider, the horizontal spacing and the distance to the altitude line are taken from
   * aStamp. Font, colors, fill and vertical spacing keep their defaults.
   */
  public TLinICAOAirspaceDetailedLabelStamp(TLinICAOAirspaceDetailedLabelStamp aStamp) {
    propertyProvider = aStamp.getPropertyProvider();
    horizontalSpacing = aStamp.getHorizontalSpacing();
    distanceToAltitudeLine = aStamp.distanceToAltitudeLine;
  }

  public TLinICAOAirspaceDetailedLabelStamp() {
  }

  public ILinPropertyProvider<AirspaceLabelProperties> getPropertyProvider() {
    return propertyProvider;
  }

  public void setPropertyProvider(ILinPropertyProvider<AirspaceLabelProperties> aPropertyProvider) {
    propertyProvider = aPropertyProvider;
  }

  /**
   * Sets this stamp's font configuration.
   *
   * @param aFont a font.
   */
  public void setFont(Font aFont) {
    font = aFont;
  }

  /**
   * Returns this stamp's font configuration.
   *
   * @return a font.
   */
  public Font getFont() {
    return font;
  }

  /**
   * Sets this stamp's foreground.
   *
   * @param aForeground the foreground color.
   */
  public void setForeground(Color aForeground) {
    foreground = aForeground;
  }

  /**
   * Returns this stamp's foreground.
   *
   * @return the foreground color.
   */
  public Color getForeground() {
    return foreground;
  }

  /**
   * Sets this stamp's background.
   *
   * @param aBackground the background color.
   */
  public void setBackground(Color aBackground) {
    background = aBackground;
  }

  /**
   * Returns this stamp's background.
   *
   * @return the background color.
   */
  public Color getBackground() {
    return background;
  }


  /**
   * Sets the color used while the label is selected.
   *
   * @param aSelectionColor The color used while the label is selected.
   */
  public void setSelectionColor(Color aSelectionColor) {
    selectionColor = aSelectionColor;
  }

  /**
   * Returns the color used while the label is selected.
   *
   * @return The color used while the label is selected.
   */
  public Color getSelectionColor() {
    return selectionColor;
  }

  /**
   * Sets whether the symbol will be filled or not.
   *
   * @param aFilled whether the symbol will be filled or not.
   */
  public void setFilled(boolean aFilled) {
    filled = aFilled;
  }

  /**
   * Returns whether the symbol will be filled or not.
   *
   * @return whether the symbol will be filled or not.
   */
  public boolean isFilled() {
    return filled;
  }

  /**
   * Sets the vertical space around the line that separates the upper limit from the lower limit
   *
   * @param aVerticalSpacing the spacing in pixel
   */
  public void setVerticalSpacing(int aVerticalSpacing) {
    verticalSpacing = aVerticalSpacing;
  }

  /**
   * Returns the vertical space around the line that separates the upper limit from the lower limit
   *
   * @return the spacing in pixel
   */
  public int getVerticalSpacing() {
    return verticalSpacing;
  }

  /**
   * Returns the horizontal space between square and text
   *
   * @return the spacing in pixels
   */
  public int getHorizontalSpacing() {
    return horizontalSpacing;
  }

  public void setHorizontalSpacing(int aHorizontalSpacing) {
    horizontalSpacing = aHorizontalSpacing;
  }

  /**
   * Returns the vertical distance between the horizontal line in the middle of the label
   * and the upper/lower limit text
   *
   * @return the distance in pixels
   */
  public int getDistanceToAltitudeLine() {
    return distanceToAltitudeLine;
  }

  public void setDistanceToAltitudeLine(int aDistanceToAltitudeLine) {
    distanceToAltitudeLine = aDistanceToAltitudeLine;
  }

  /**
   * Computes the height of the block of label lines
   *
   * @param aSingleLabelLineHeight The height of the different labels
   * @param aNbLines The number of lines in the square
   * @return The height of the block
   */
  private int computeBlockHeight(int aSingleLabelLineHeight, int aNbLines) {
    // Example: line height 14, 5 lines, vertical spacing 2 and distance 2 give 14*4 + 2*3 + 2*2 =
    // 66. Fewer than 2 lines makes the spacing term negative.
    return (aSingleLabelLineHeight * (aNbLines - 1)) +
           (getVerticalSpacing() * (aNbLines - 2)) +
           (2 * getDistanceToAltitudeLine());
  }

  /**
   * Computes the width of the widest label
   *
   * @param aObject The data object whose labels are measured
   * @param aGraphics The graphics to use
   * @param aLowerLimit The lowerlimit string
   * @param aUpperLimit The upperlimit string
   * @return The width of the biggest label
   */
  public int calculateMaxLabelWidth(Object aObject, Graphics aGraphics, String aLowerLimit, String aUpperLimit) {
    // The provider must be set, and TYPE and NAME must be non-null Strings, because their widths
    // are measured unconditionally. Null limits count as width 0, and a null or empty agency is
    // ignored.
    FontMetrics font_metrics = aGraphics.getFontMetrics();

    // airspace type
    int box_header = font_metrics.stringWidth((String) getPropertyProvider().getProperty(AirspaceLabelProperties.TYPE, aObject)) +
                     20 + 2 * getHorizontalSpacing();

    // airspace name
    int name = font_metrics.stringWidth((String) getPropertyProvider().getProperty(AirspaceLabelProperties.NAME, aObject)) + 8;

    // The header reserves 20 px plus a spacing on each side of the type for the box line segments.
    // For example, a type 30 px wide with spacing 4 needs 30 + 20 + 8 = 58.
    int max_name_header = Math.max(box_header, name);

    int upper_limit = (aUpperLimit != null) ? font_metrics.stringWidth(aUpperLimit) : 0;

    // lower limit
    int lower_limit = (aLowerLimit != null) ? font_metrics.stringWidth(aLowerLimit) : 0;

    int max_upper_lower = Math.max(upper_limit, lower_limit);

    // controlling agency
    String agency = (String) getPropertyProvider().getProperty(AirspaceLabelProperties.CONTROLLING_AGENCY, aObject);
    if (agency != null && agency.length() > 0) {
      int controlling_agency = font_metrics.stringWidth(agency) + 8;
      max_upper_lower = Math.max(max_upper_lower, controlling_agency);
    }

    return Math.max(max_upper_lower, max_name_header);
  }

  @Override
  public void dimensionSFCT(Graphics aGraphics, Object aObject, int aLabelIndex, int aSubLabelIndex, int aMode,
                            ILcdGXYContext aGXYContext, Dimension aDimensionSFCT) throws TLcdNoBoundsException {
    // The font must be set before the metrics are read. The distance to the altitude line is then
    // reset to a seventh of the font height (14 px gives 2), which overrides any value set through
    // setDistanceToAltitudeLine.
    aGraphics.setFont(getFont());

    FontMetrics font_metrics = aGraphics.getFontMetrics();

    //
    // Compute label size
    //
    setDistanceToAltitudeLine(font_metrics.getHeight() / 7);

    int label_box_width = MARGIN + // Margin at left side
                          calculateMaxLabelWidth(aObject, aGraphics,
                                                 (String) getPropertyProvider().getProperty(AirspaceLabelProperties.LOWER_LIMIT_STRING, aObject),
                                                 (String) getPropertyProvider().getProperty(AirspaceLabelProperties.UPPER_LIMIT_STRING, aObject)) +
                          MARGIN;  // Margin at right side
    Object property = getPropertyProvider().getProperty(AirspaceLabelProperties.CONTROLLING_AGENCY, aObject);
    boolean hasControllingAgencyValue = (property != null && property.toString().length() > 0);

    // Five lines are counted when there is a non-empty agency and four otherwise, plus 4 px.
    int label_box_height = 4 +
                           computeBlockHeight(font_metrics.getHeight(), 5 - (hasControllingAgencyValue ? 0 : 1));

    // The extra ascent matches paint, which places the type baseline one ascent below the origin.
    aDimensionSFCT.setSize(label_box_width, label_box_height + font_metrics.getAscent());
  }

  /**
   * Paints the boxed label with the airspace type, name and altitude limits, and the
   * controlling agency below it.
   */
  @Override
  public void paint(Graphics aGraphics, Object aObject, int aLabelIndex, int aSubLabelIndex, int aMode,
                    ILcdGXYContext aGXYContext, int aX, int aY, double aRotation) {

    // Without a provider nothing is painted and the graphics are left untouched.
    if (getPropertyProvider() == null) {
      return;
    }
    // To make sure the label's text is aligned with the box, move the whole thing to the right
    aGraphics.translate(MARGIN, 0);

    aGraphics.setFont(getFont());
    FontMetrics font_metrics = aGraphics.getFontMetrics();

    // Recomputed from the same font as in dimensionSFCT, so the measured and painted layouts
    // agree.
    setDistanceToAltitudeLine(font_metrics.getHeight() / 7);

    String lowerLimit = (String) getPropertyProvider().getProperty(AirspaceLabelProperties.LOWER_LIMIT_STRING, aObject);
    String upperLimit = (String) getPropertyProvider().getProperty(AirspaceLabelProperties.UPPER_LIMIT_STRING, aObject);

    int label_width = calculateMaxLabelWidth(aObject, aGraphics, lowerLimit, upperLimit);
    int ul_x = 0; // Upper left x declaration
    int ul_y = font_metrics.getAscent(); // Upper left y declaration

    //
    // Draw background boxes and label texts
    //
    Color label_color;
    // When bit 0x20 of the mode is set, the selection color is used for lines and text; otherwise
    // the foreground is used.
    if ((aMode & 0x20) != 0) {
      label_color = getSelectionColor();
    }
    else {
      label_color = getForeground();
    }
    aGraphics.setColor(label_color);

    String type = (String) getPropertyProvider().getProperty(AirspaceLabelProperties.TYPE, aObject);
    String agency = (String) getPropertyProvider().getProperty(AirspaceLabelProperties.CONTROLLING_AGENCY, aObject);

    // Each of the two top segments gets half the width left after the type and its spacings. For
    // example, (100 - 8 - 30) / 2 = 31 px.
    int line = (label_width - 2 * getHorizontalSpacing() - font_metrics.stringWidth(type)) / 2; // Length of horizontal line if type is drawn inside
    int left_x = ul_x; // Left x of the box
    int right_x = ul_x + label_width - 1; // Right x of the box
    // The top edge lies half an ascent above the type baseline, so the border runs through the
    // middle of the type text.
    int upper_y = ul_y - font_metrics.getAscent() / 2; // Top y of the box
    int lower_y = ul_y + computeBlockHeight(font_metrics.getHeight(), 4) - 1; // Bottom y of the box

    // The fill extends MARGIN beyond the box on all sides. It gets one more line of height when
    // there is an agency, because the agency is drawn below the box.
    if (isFilled()) {
      int extraSpace = 0;
      if (agency != null && agency.length() > 0) {
        extraSpace = font_metrics.getHeight() + getVerticalSpacing();
      }
      aGraphics.setColor(getBackground());
      aGraphics.fillRect(left_x - MARGIN, upper_y - MARGIN, right_x - left_x + 2 * MARGIN, lower_y - upper_y + extraSpace + 2 * MARGIN);
      aGraphics.setColor(label_color);
    }

    // Draw box with label type inside
    aGraphics.drawLine(left_x, upper_y, left_x + line, upper_y); // Top left to middle
    aGraphics.drawString(type, left_x + line + getHorizontalSpacing(), ul_y); // Draw type inside
    aGraphics.drawLine(left_x + line + 2 * getHorizontalSpacing() + font_metrics.stringWidth(type),
                       upper_y, right_x, upper_y); // Middle to top right
    aGraphics.drawLine(right_x, upper_y, right_x, lower_y);                        // Right side
    aGraphics.drawLine(left_x, lower_y, right_x, lower_y);                         // Bottom side
    aGraphics.drawLine(left_x, upper_y, left_x, lower_y);                          // Left side

    int x, y;
    // Name
    String name = (String) getPropertyProvider().getProperty(AirspaceLabelProperties.NAME, aObject);
    // Each text line is centered on the label width; later lines follow the same rule.
    x = ul_x + label_width / 2 - font_metrics.stringWidth(name) / 2;
    y = ul_y + font_metrics.getHeight();
    aGraphics.drawString(name, x, y);

    // Upper limit
    int upp_limit_length = (upperLimit != null) ? font_metrics.stringWidth(upperLimit) : 0;

    // Lower limit
    int low_limit_length = (lowerLimit != null) ? font_metrics.stringWidth(lowerLimit) : 0;

    // Draw altitudelimits
    y += font_metrics.getHeight() + getVerticalSpacing();
    if (upperLimit != null && upperLimit.length() > 0) {
      x = ul_x + label_width / 2 - upp_limit_length / 2;
      aGraphics.drawString(upperLimit, x, y);
    }

    int length = Math.max(upp_limit_length, low_limit_length);

    // Draw line between upper and lower limit
    y += getDistanceToAltitudeLine();
    // The separator is only drawn when the wider limit text is longer than twice the horizontal
    // spacing. Its thickness is an eighth of the font height, so 14 px gives 1.
    if (length > 2 * getHorizontalSpacing()) {
      x = ul_x + label_width / 2 - length / 2;
      aGraphics.fillRect(x, y, length, font_metrics.getHeight() / 8);
    }

    // Draw lower limit
    x = ul_x + label_width / 2 - low_limit_length / 2;
    // The lower limit baseline sits one distance below the separator plus one ascent, mirroring
    // the distance above it.
    y += getDistanceToAltitudeLine() + font_metrics.getAscent();
    if ((lowerLimit != null) && (lowerLimit.length() > 0)) {
      aGraphics.drawString(lowerLimit, x, y);
    }

    // Controlling agency
    if (agency != null && agency.length() > 0) {
      // The agency is placed one line plus the vertical spacing below the lower limit, which is
      // outside the box.
      x = ul_x + label_width / 2 - font_metrics.stringWidth(agency) / 2;
      y += font_metrics.getHeight() + getVerticalSpacing();
      aGraphics.drawString(agency, x, y);
    }

    // Undoes the shift made at the start of paint. The two translations must stay paired, and a
    // return between them would leave the graphics shifted.
    aGraphics.translate(-MARGIN, 0);
  }
}
