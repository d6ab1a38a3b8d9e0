package com.luciad.internal.ais.symbology.icao;

import com.luciad.ais.util.TLcdMorseTranslator;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdPair;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ALcdGXYLabelStamp;
import com.luciad.view.gxy.ILcdGXYContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws an ICAO navaid label: a box whose top edge is broken by the name, then a line with type
 * and frequency, then the identifier followed by its Morse dots and dashes, and optionally
 * latitude and longitude on two more lines. Every value comes from the property provider, keyed by
 * sublabel index and property, and is cast to String.
 */
public class TLinICAONavaidLabelStamp
    extends ALcdGXYLabelStamp {

  /**
   * MARGIN is added on both sides of the width and once to the height; FILLED_OFFSET is the extra
   * background drawn around the box when filled.
   */
  private static final int MARGIN = 4;
  private static final int FILLED_OFFSET = 4;

  /**
   * The Morse sizes stay zero until first measured, then are derived from the font height and kept
   * even if the font changes later. A size that derives to zero is derived again on every call.
   */
  private int morseDotWidth;
  private int morseDashWidth;
  private int morseGapWidth;
  /**
   * Cached by dimensionSFCT and paint before computeLabelBoxHeight reads it, so it always matches
   * the font last set on the graphics.
   */
  private int ascent;

  private int horizontalSpacing = 4;
  private int verticalSpacing = 0;
  /**
   * Kept in step with paintCoordinates by setPaintCoordinates: 4 lines with coordinates, 2
   * without.
   */
  private int lineCount = 2;
  private boolean paintCoordinates;
  private Font font;
  private Color foreground;
  private Color background;
  private Color selectionColor;
  private boolean filled;
  private static boolean classTraceOn = false;
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLinICAONavaidLabelStamp.class.getName());

  /**
   * Provides the information that will be put in the labels.
   */
  private ILinPropertyProvider<TLcdPair<Integer, NavaidLabelProperties>> propertyProvider;

  /**
   * The enumeration of properties that are displayed in the different parts of the label.
   */
  public static enum NavaidLabelProperties {
    /**
     * Every constant uses the no-argument constructor, so getType returns String.class for all of
     * them.
     */
    NAME, TYPE, LATITUDE, LONGITUDE, FREQUENCY, IDENTIFIER, MORSE_CODE;

    private Class type;

    NavaidLabelProperties() {
      type = String.class;
    }

    NavaidLabelProperties(Class aType) {
      type = aType;
    }

    /**
     * Returns the type of the property.
     * The default value is <code>String.class</code>.
     *
     * @return the type of the property
     */
    public Class getType() {
      return type;
    }

  }

  /**
   * Creates a new label.
   */
  public TLinICAONavaidLabelStamp() {
  }

  /**
   * Copies references to the font, colors and provider, so both stamps share them. The cached
   * Morse sizes and ascent are copied too, so the copy keeps the original's Morse sizes even under
   * another font.
   */
  public TLinICAONavaidLabelStamp(TLinICAONavaidLabelStamp aStamp) {
    morseDotWidth = aStamp.getMorseDotWidth();
    morseGapWidth = aStamp.getMorseGapWidth();
    morseDashWidth = aStamp.getMorseDashWidth();
    ascent = aStamp.ascent;
    background = aStamp.background;
    filled = aStamp.filled;
    font = aStamp.font;
    foreground = aStamp.getForeground();
    horizontalSpacing = aStamp.getHorizontalSpacing();
    lineCount = aStamp.lineCount;
    paintCoordinates = aStamp.paintCoordinates;
    propertyProvider = aStamp.propertyProvider;
    selectionColor = aStamp.getSelectionColor();
    verticalSpacing = aStamp.getVerticalSpacing();
  }

  /**
   * Returns the property provider of this label.
   *
   * @return the property provider of this label
   */
  public ILinPropertyProvider<TLcdPair<Integer, NavaidLabelProperties>> getPropertyProvider() {
    return propertyProvider;
  }

  /**
   * Sets the property provider to use for this label.
   *
   * @param aPropertyProvider the property provider to use for this label
   */
  public void setPropertyProvider(ILinPropertyProvider<TLcdPair<Integer, NavaidLabelProperties>> aPropertyProvider) {
    propertyProvider = aPropertyProvider;
  }

  /**
   * Sets the color of this label.
   *
   * @param aForeground the color of the label
   */
  public void setForeground(Color aForeground) {
    foreground = aForeground;
  }

  /**
   * Returns the color of this label.
   *
   * @return the color of this label
   */
  public Color getForeground() {
    return foreground;
  }

  /**
   * Sets the background color of this label. This is used if the {@link #setFilled(boolean)} is set to
   * <code>true</code>. The background will be filled with this color.
   *
   * @param aBackground the background color of the label
   */
  public void setBackground(Color aBackground) {
    background = aBackground;
  }

  /**
   * Return the background color used if this stamp is {@link #setFilled(boolean) filled}.
   *
   * @return the background color of this label
   */
  public Color getBackground() {
    return background;
  }

  /**
   * Sets the color for this label when it is selected.
   *
   * @param aSelectionColor a color for this label when it is selected
   */
  public void setSelectionColor(Color aSelectionColor) {
    selectionColor = aSelectionColor;
  }

  /**
   * Returns the selection color of this label.
   *
   * @return the selection color of this label
   */
  public Color getSelectionColor() {
    return selectionColor;
  }

  /**
   * Sets whether this label is filled or not.
   * <p/>
   * Depending on the background color of the map, it might be useful to
   * paint the background of the label so that the label contents are readable.
   * However, this feature may detract from the look of the map as a whole.
   *
   * @param aFilled A flag whether this label is filled or not
   */
  public void setFilled(boolean aFilled) {
    filled = aFilled;
  }

  /**
   * Returns whether the background of the label is filled.
   *
   * @return <code>true</code> if the background of this label is filled
   * @see #setFilled(boolean)
   */
  public boolean isFilled() {
    return filled;
  }

  /**
   * Sets the label font.
   *
   * @param aFont a label font
   */
  public void setFont(Font aFont) {
    font = aFont;
  }

  /**
   * Returns the font for this label.
   *
   * @return the font for this label
   */
  public Font getFont() {
    return font;
  }

  /**
   * Sets a flag to indicate whether to paint the coordinates or not
   *
   * @param aPaintCoordinates A flag to indicate whether to paint the coordinates or not
   */
  public void setPaintCoordinates(boolean aPaintCoordinates) {
    paintCoordinates = aPaintCoordinates;
    // The box height in computeLabelBoxHeight depends on this count.
    lineCount = paintCoordinates ? 4 : 2;
  }

  /**
   * Returns whether the coordinates are painted in the label.
   *
   * @return <code>true</code> if the coordinates are painted in the label, <code>false</code> otherwise
   */
  public boolean isPaintCoordinates() {
    return paintCoordinates;
  }

  /**
   * Returns the horizontal spacing between the different elements of the label.
   *
   * @return the horizontal spacing between the different elements of the label
   */
  public int getHorizontalSpacing() {
    return horizontalSpacing;
  }

  /**
   * Sets the horizontal spacing between the different elements of the label.
   *
   * @param aHorizontalSpacing the horizontal spacing between the different elements of the label
   */
  public void setHorizontalSpacing(int aHorizontalSpacing) {
    horizontalSpacing = aHorizontalSpacing;
  }

  /**
   * Sets the vertical spacing between the different elements of the label.
   *
   * @param aVerticalSpacing the vertical spacing between the different elements of the label
   */
  public void setVerticalSpacing(int aVerticalSpacing) {
    verticalSpacing = aVerticalSpacing;
  }

  /**
   * Returns the vertical spacing between the different elements of the label.
   *
   * @return the vertical spacing between the different elements of the label
   */
  public int getVerticalSpacing() {
    return verticalSpacing;
  }

  /**
   * Measures the width taken by the label box. Depends on the length of all the strings that are displayed inside the label.
   *
   * @param aObject        the object object that will be displayed in the label
   * @param aSubLabelIndex the sublabel index of the label
   * @param aGraphics      graphics object used during the painting process
   * @return the measured width of the label
   */
  private int measureLabelWidth(Object aObject, int aSubLabelIndex, Graphics aGraphics) {
    // The width is the widest text line plus MARGIN on each side, e.g. lines of 60 and 80 pixels
    // give 80 + 8 = 88.
    FontMetrics font_metrics = aGraphics.getFontMetrics();

    //compute the width necessary for the first line
    String type = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.TYPE), aObject);
    String frequency = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.FREQUENCY), aObject);
    int first_line_width = font_metrics.stringWidth(type) + font_metrics.stringWidth(frequency) + getHorizontalSpacing();

    //compute the width necessary for the second line
    String identifier = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.IDENTIFIER), aObject);
    // Also initialises the Morse sizes on first use, because measureMorseWidth calls
    // ensureMorseMetrics.
    int second_line_width = font_metrics.stringWidth(identifier) + getHorizontalSpacing() + measureMorseWidth(identifier, font_metrics);
    int max_1_2 = Math.max(first_line_width, second_line_width);

    if (isPaintCoordinates()) {
      //compute the width for the coordinates in lines 3 and 4
      int third_line_width = font_metrics.stringWidth((String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.LATITUDE), aObject));
      int fourth_line_width = font_metrics.stringWidth((String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.LONGITUDE), aObject));
      int max_3_4 = Math.max(third_line_width, fourth_line_width);
      //take the maximum width of all four lines
      int result = Math.max(max_1_2, max_3_4) + 2 * MARGIN;
      return result;
    } else {
      //take the maximum width of the two first lines
      int result = max_1_2 + 2 * MARGIN;
      return result;
    }
  }

  /**
   * Computes the height of the box around the label, shown in the label painting.
   *
   * @param aHeight the height of a single font character
   * @return the height for the label box
   */
  private int computeLabelBoxHeight(int aHeight) {
    // The ascent / 2 is room above the first line, where the top edge crosses the name. Font
    // height 14, 2 lines, spacing 0, ascent 11: 28 + 0 + 5 + 4 = 37.
    int inner_height = aHeight * lineCount + (lineCount - 1) * getVerticalSpacing();
    int upper_height = ascent / 2;
    return inner_height + upper_height + MARGIN;
  }

  /**
   * Measures the width of one string when translated to Morse code.
   *
   * @param aASCIIString  the string to convert to Morse code, in the ASCII encoding format
   * @param aFontMetrics the fontMetrics used for the computing
   * @return the width of the string
   */
  private int measureMorseWidth(String aASCIIString, FontMetrics aFontMetrics) {
    //make sure the Morse parameters are set
    ensureMorseMetrics(aFontMetrics);
    //split the string in strings of Morse
    String[] morse_codes = TLcdMorseTranslator.getMorseCode(aASCIIString);
    //measure the maximum width
    int max_morse_width = 0;
    // Each entry is one character's code. paint stacks the entries as rows, so the width is that
    // of the widest entry, not their sum.
    for (int i = 0; i < morse_codes.length; i++) {
      int morse_length = 0;
      for (int j = 0; j < morse_codes[i].length(); j++) {
        if (morse_codes[i].charAt(j) == '.') {
          morse_length += getMorseDotWidth();
        }
        if (morse_codes[i].charAt(j) == '-') {
          morse_length += getMorseDashWidth();
        }
      }
      // One gap between each pair of symbols. With dot 2, dash 7 and gap 3, "-.-" gives 7 + 2 + 7
      // + 2 * 3 = 22. An empty entry gives a negative width, which the max with 0 discards.
      morse_length += getMorseGapWidth() * (morse_codes[i].length() - 1);
      max_morse_width = Math.max(max_morse_width, morse_length);
    }
    return max_morse_width;
  }

  /**
   * Make sure that the morse dot, dash and gap size variables are set.
   *
   * @param aFontMetrics the current font metrics
   */
  private void ensureMorseMetrics(FontMetrics aFontMetrics) {
    // Font height 14 gives dot 2, dash 7 and gap 3. Heights below 7 give a zero dot width.
    if (getMorseDotWidth() == 0) {
      setMorseDotWidth(aFontMetrics.getHeight() / 7);
    }
    if (getMorseDashWidth() == 0) {
      setMorseDashWidth(aFontMetrics.getHeight() / 2);
    }
    if (getMorseGapWidth() == 0) {
      setMorseGapWidth(aFontMetrics.getHeight() / 4);
    }
  }

  private int getMorseDotWidth() {
    return morseDotWidth;
  }

  private void setMorseDotWidth(int aMorseHeight) {
    morseDotWidth = aMorseHeight;
  }

  private int getMorseDashWidth() {
    return morseDashWidth;
  }

  private void setMorseDashWidth(int aMorseDashWidth) {
    morseDashWidth = aMorseDashWidth;
  }

  private int getMorseGapWidth() {
    return morseGapWidth;
  }

  private void setMorseGapWidth(int aMorseGapWidth) {
    morseGapWidth = aMorseGapWidth;
  }

  public static boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static void setTraceOn(boolean aClassTraceOn) {
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }

  //ALcdGXYLabelStamp methods

  /**
   * Computes the dimension of the label box.
   *
   * @param aGraphics      a graphics instance to use for the calculations.
   * @param aObject        the object object to be displayed in the label.
   * @param aLabelIndex    the label index.
   * @param aSubLabelIndex the sublabel index.
   * @param aMode          the paint mode.
   * @param aGXYContext    the ILcdGXYContext object used during the painting process.
   * @param aDimensionSFCT the resulting dimensions of this label box.
   * @throws TLcdNoBoundsException no bounds exception.
   */
  @Override
  public void dimensionSFCT(Graphics aGraphics, Object aObject, int aLabelIndex,
                            int aSubLabelIndex, int aMode, ILcdGXYContext aGXYContext, Dimension aDimensionSFCT) throws TLcdNoBoundsException {
    aGraphics.setFont(getFont());
    FontMetrics font_metrics = aGraphics.getFontMetrics();
    ascent = font_metrics.getAscent();

    int label_box_width = measureLabelWidth(aObject, aSubLabelIndex, aGraphics);

    //compute the length of the upper-left and upper-right part of the label box
    String name = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.NAME), aObject);
    // Each side segment of the top edge gets half of the width left after the name and one spacing
    // on each side of it. Width 88, name 50, spacing 4: (88 - 50 - 8) / 2 = 15. Below 10 the
    // segments are fixed at 10 and the box is widened to fit: name 80 gives 20 + 80 + 8 = 108.
    // paint repeats this, and both must stay identical so the painted box matches this size.
    int upp_left_box_width = (label_box_width - font_metrics.stringWidth(name) - 2 * getHorizontalSpacing()) / 2;
    if (upp_left_box_width < 10) {
      upp_left_box_width = 10;
      label_box_width = 2 * upp_left_box_width + font_metrics.stringWidth(name) + 2 * getHorizontalSpacing();
    }

    //compute the position of the label - depends on whether the filled option is selected
    int offset = isFilled() ? FILLED_OFFSET : 0;
    // The offset is added on both sides horizontally but only once vertically.
    label_box_width += 2 * offset;
    int label_box_height = computeLabelBoxHeight(font_metrics.getHeight());
    label_box_height += (offset);

    // The box top is drawn at ascent - ascent / 2 (6 for ascent 11), so that amount is added to
    // reach the box bottom.
    aDimensionSFCT.setSize(label_box_width, label_box_height + ascent - ascent / 2);
  }

  /**
   * Paints the label box of the <code>aObject</code> object.
   *
   * @param aGraphics      a graphics instance to use for the calculations.
   * @param aObject        the object object to be displayed in the label.
   * @param aLabelIndex    the label index.
   * @param aSubLabelIndex the sublabel index.
   * @param aMode          the paint mode.
   * @param aGXYContext    the ILcdGXYContext object used during the painting process.
   * @param aX             x coordinate of the top-left corner of the paint area (in pixels).
   * @param aY             y coordinate of the top-left corner of the paint area (in pixels).
   * @param aRotation      the rotation to use for the paint.
   */
  @Override
  public void paint(Graphics aGraphics, Object aObject, int aLabelIndex, int aSubLabelIndex, int aMode, ILcdGXYContext aGXYContext, int aX, int aY, double aRotation) {
    if (propertyProvider == null) {
      sLogger.error("Cannot paint label without property provider");
    }

    String name = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.NAME), aObject);
    String type = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.TYPE), aObject);

    if (sLogger.isTraceEnabled()) {
      sLogger.trace("--- paintLabel - IN ---");
      sLogger.trace("NAVAID - isPaintLabel:");
      sLogger.trace("navaid class = " + aObject.getClass().getName());
      sLogger.trace("navaid identifier = " + name);
      sLogger.trace("navaid type = " + type);
    }

    //filled label --> offset the painting
    int offset = isFilled() ? FILLED_OFFSET : 0;
    // Shifts the drawing right so the fill, which starts offset pixels left of the box, stays
    // inside the measured width. It is undone at the end of this method.
    aGraphics.translate(offset, 0);

    aGraphics.setFont(getFont());
    FontMetrics font_metrics = aGraphics.getFontMetrics();
    ascent = font_metrics.getAscent();

    int label_box_width = measureLabelWidth(aObject, aSubLabelIndex, aGraphics);

    //compute the length of the upper-left and upper-right part of the label box
    int upp_left_box_width = (label_box_width - font_metrics.stringWidth(name) - 2 * getHorizontalSpacing()) / 2;
    if (upp_left_box_width < 10) {
      upp_left_box_width = 10;
      label_box_width = 2 * upp_left_box_width + font_metrics.stringWidth(name) + 2 * getHorizontalSpacing();
    }

    //compute the position of the corners of the label box
    int ul_x = 0;
    // The name's baseline. The top edge is drawn ascent / 2 above it, so the line runs through the
    // middle of the name.
    int ul_y = ascent;
    Color label_color;
    //selected paint mode
    if ((aMode & 0x20) != 0) {
      label_color = getSelectionColor();
    } else {
      label_color = getForeground();
    }

    int label_box_height = computeLabelBoxHeight(font_metrics.getHeight());

    //paint the label box
    aGraphics.setColor(label_color);

    // The - 1 keeps the outline within label_box_width pixels.
    int right_x = ul_x + label_box_width - 1;
    int upper_y = ul_y - (ascent / 2);
    int lower_y = upper_y + label_box_height - 1;

    //if filled option selected, fill the label background
    if (isFilled()) {
      aGraphics.setColor(getBackground());
      // The background covers the box plus offset pixels on every side.
      aGraphics.fillRect(ul_x - offset, upper_y - offset, (right_x - ul_x) + 2 * offset, (lower_y - upper_y) + 2 * offset);
      aGraphics.setColor(label_color);
    }
    aGraphics.drawLine(ul_x, upper_y, ul_x + upp_left_box_width, upper_y);
    aGraphics.drawString(name, ul_x + upp_left_box_width + getHorizontalSpacing(), ul_y);	//Draw the designator string.
    // The right segment starts after the name and one spacing on each side of it, mirroring the
    // left segment.
    aGraphics.drawLine(ul_x + upp_left_box_width + font_metrics.stringWidth(name) + 2 * getHorizontalSpacing(),
                       upper_y, right_x, upper_y);
    aGraphics.drawLine(ul_x, upper_y, ul_x, lower_y);
    aGraphics.drawLine(ul_x, lower_y, right_x, lower_y);
    aGraphics.drawLine(right_x, upper_y, right_x, lower_y);

    /*Paint the frequency:*/
    String frequency = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.FREQUENCY), aObject);
    // Type, spacing and frequency are centered as one group.
    int x = ul_x
            + label_box_width / 2
            - (font_metrics.stringWidth(type) +
            getHorizontalSpacing() +
            font_metrics.stringWidth(frequency)) / 2;
    int y = ul_y + font_metrics.getHeight();
    aGraphics.drawString(type, x, y);
    //draw/write this string
    x = x + font_metrics.stringWidth(type) + getHorizontalSpacing();
    aGraphics.drawString(frequency, x, y);

    /*Paint the Morse Code:*/
    String identifier = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.IDENTIFIER), aObject);
    // The identifier and its Morse are centered as one group, using the widest Morse row.
    x = ul_x
        + label_box_width / 2
        - (font_metrics.stringWidth(identifier) +
        getHorizontalSpacing() +
        measureMorseWidth(identifier, font_metrics)) / 2;
    y = y + font_metrics.getHeight() + getVerticalSpacing();
    aGraphics.drawString(identifier, x, y);
        //draw/write this string
    x = x + font_metrics.stringWidth(identifier) + getHorizontalSpacing();

    // The Morse shapes come from MORSE_CODE, while the box width and the centering above use the
    // Morse of IDENTIFIER.
    String morseCode = (String) propertyProvider.getProperty
        (new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.MORSE_CODE), aObject);
    String[] morse_code = TLcdMorseTranslator.getMorseCode(morseCode);
    //make sure the Morse parameters are set
    ensureMorseMetrics(font_metrics);
    //compute the empty zone vertically in the morse code
    int empty_zone_height = font_metrics.getHeight() - morse_code.length * getMorseDotWidth() - (morse_code.length - 1) * getMorseDotWidth();
    int morse_x = 0;
    int morse_y = 0;
    for (int i = 0; i < morse_code.length; i++) {
      // The last row's bottom sits empty_zone_height / 2 above the descent line, and each earlier
      // row sits two dot widths higher.
      morse_y = y + font_metrics.getDescent() - empty_zone_height / 2 - (morse_code.length - i) * getMorseDotWidth() - (morse_code.length - i - 1) * getMorseDotWidth();
      for (int j = 0; j < morse_code[i].length(); j++) {
        // x advances by the previous symbol's width plus one gap. Characters other than '.' and
        // '-' neither advance x nor get drawn.
        if (j == 0) {
          morse_x = x;
        } else {
          if (morse_code[i].charAt(j - 1) == '.') {
            morse_x = morse_x + getMorseDotWidth() + getMorseGapWidth();
          }
          if (morse_code[i].charAt(j - 1) == '-') {
            morse_x = morse_x + getMorseDashWidth() + getMorseGapWidth();
          }
        }
        if (morse_code[i].charAt(j) == '.') {
          aGraphics.fillRect(morse_x, morse_y, getMorseDotWidth(), getMorseDotWidth());
        }
        if (morse_code[i].charAt(j) == '-') {
          aGraphics.fillRect(morse_x, morse_y, getMorseDashWidth(), getMorseDotWidth());
        }
      }
    }

    //If the morse code didn't appear, keep the same y:
    if (morse_y == 0) {
      morse_y = y;
    }

    /* if we have to paint the coordinates of the navaid*/
    if (isPaintCoordinates()) {
      /*Paint the Latitude in the middle of the label:*/
      String lat = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.LATITUDE), aObject);
      x = ul_x + label_box_width / 2 - font_metrics.stringWidth(lat) / 2;
      // With Morse, the latitude baseline is placed one line below the top of the last Morse row.
      y = morse_y + font_metrics.getHeight() + getVerticalSpacing();

      aGraphics.drawString(lat, x, y);

      /*Paint the Longitude in the middle of the label:*/
      String lon = (String) propertyProvider.getProperty(new TLcdPair<Integer, NavaidLabelProperties>(aSubLabelIndex, NavaidLabelProperties.LONGITUDE), aObject);
      x = ul_x + label_box_width / 2 - font_metrics.stringWidth(lon) / 2;
      y = y + font_metrics.getHeight() + getVerticalSpacing();

      aGraphics.drawString(lon, x, y);
    }

    // Restores the translation so the caller's graphics keeps its origin.
    aGraphics.translate(-offset, 0);
  }

}
