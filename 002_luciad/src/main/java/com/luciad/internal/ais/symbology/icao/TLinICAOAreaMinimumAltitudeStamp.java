package com.luciad.internal.ais.symbology.icao;

import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.util.TLcdNoBoundsException;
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
 * Label stamp that paints an area minimum altitude as a large text followed by a small text.
 */
public class TLinICAOAreaMinimumAltitudeStamp extends ALcdGXYLabelStamp {

  /**
   * Not final, because setTraceOn replaces this shared logger for all instances.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLinICAOAreaMinimumAltitudeStamp.class.getName());

  private static final int MARGIN = 2;

  private Font largeFont;
  private Font smallFont;
  private Color foreground;
  private Color selectionColor;
  private ILinPropertyProvider<AreaMinimumAltitudeLabelProperties> propertyProvider;

  /**
   * Different properties that can be retrieved from this label.
   */
  public enum AreaMinimumAltitudeLabelProperties {
    /**
     * Values are converted with toString, so the provider may return any object for these
     * properties.
     */
    ALTITUDE_LARGE, ALTITUDE_SMALL;

    private Class valueType = String.class;

    /**
     * Returns the type of object represented by the given property.
     *
     * @return the type of object represented by the given property.
     */
    public Class getType() {
      return valueType;
    }
  }


  public TLinICAOAreaMinimumAltitudeStamp() {
  }

  /**
   * Takes every configurable field from aStamp.
   */
  public TLinICAOAreaMinimumAltitudeStamp(TLinICAOAreaMinimumAltitudeStamp aStamp) {
    largeFont = aStamp.getLargeFont();
    smallFont = aStamp.getSmallFont();
    foreground = aStamp.getForeground();
    selectionColor = aStamp.getSelectionColor();
    propertyProvider = aStamp.getPropertyProvider();
  }

  public ILinPropertyProvider<AreaMinimumAltitudeLabelProperties> getPropertyProvider() {
    return propertyProvider;
  }

  public void setPropertyProvider(ILinPropertyProvider<AreaMinimumAltitudeLabelProperties> aPropertyProvider) {
    propertyProvider = aPropertyProvider;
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

  public Font getLargeFont() {
    return largeFont;
  }

  public void setLargeFont(Font aLargeFont) {
    largeFont = aLargeFont;
  }

  public Font getSmallFont() {
    return smallFont;
  }

  public void setSmallFont(Font aSmallFont) {
    smallFont = aSmallFont;
  }

  public static boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Replaces the static logger, so this affects every instance of this class.
   */
  public static void setTraceOn(boolean aClassTraceOn) {
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }

  @Override
  public void dimensionSFCT(Graphics aGraphics, Object aObject, int aLabelIndex, int aSubLabelIndex, int aMode,
                            ILcdGXYContext aContext, Dimension aDimensionSFCT) throws TLcdNoBoundsException {

    // The provider must be set. Width is 2*MARGIN plus the widths of the texts that are present,
    // and height is 2*MARGIN plus the taller font height. For example, texts 30 and 15 wide with
    // heights 20 and 12 give 49 by 24. With both values null the result is 4 by 4.
    Object largeValue = propertyProvider.getProperty(AreaMinimumAltitudeLabelProperties.ALTITUDE_LARGE, aObject);
    String largeText = (largeValue == null) ? null : largeValue.toString();
    Object smallValue = propertyProvider.getProperty(AreaMinimumAltitudeLabelProperties.ALTITUDE_SMALL, aObject);
    String smallText = (smallValue == null) ? null : smallValue.toString();

    int w = MARGIN * 2;
    int h = MARGIN * 2;
    int maxHeight = 0;
    if (largeValue != null) {
      aGraphics.setFont(largeFont);
      FontMetrics lfm = aGraphics.getFontMetrics();
      w += lfm.stringWidth(largeText);
      maxHeight = Math.max(lfm.getHeight(), maxHeight);
    }
    if (smallValue != null) {
      aGraphics.setFont(smallFont);
      FontMetrics sfm = aGraphics.getFontMetrics();
      w += sfm.stringWidth(smallText);
      maxHeight = Math.max(sfm.getHeight(), maxHeight);
    }
    h += maxHeight;

    aDimensionSFCT.setSize(w, h);
  }

  @Override
  public void paint(Graphics aGraphics, Object aObject, int aLabelIndex, int aSubLabelIndex, int aMode,
                    ILcdGXYContext aContext, int aX, int aY, double aRotation) {
    aGraphics.setColor(getLabelColor(aMode));

    Object largeValue = propertyProvider.getProperty(AreaMinimumAltitudeLabelProperties.ALTITUDE_LARGE, aObject);
    String largeText = (largeValue == null) ? null : largeValue.toString();
    Object smallValue = propertyProvider.getProperty(AreaMinimumAltitudeLabelProperties.ALTITUDE_SMALL, aObject);
    String smallText = (smallValue == null) ? null : smallValue.toString();

    // The large font is read even when there is no large text, because both texts share its ascent
    // as baseline. Without a large text, the small text starts at MARGIN.
    aGraphics.setFont(largeFont);
    FontMetrics lfm = aGraphics.getFontMetrics();
    int x = MARGIN;
    int y = lfm.getAscent();
    if (largeValue != null) {
      aGraphics.drawString(largeText, x, y);
      x += lfm.stringWidth(largeText);
    }

    if (smallValue != null) {
      aGraphics.setFont(smallFont);
      aGraphics.drawString(smallText, x, y);
    }
  }

  /**
   * Returns the label color based on the selection state.
   *
   * @param aMode the selection mode.
   *
   * @return the label color.
   */
  private Color getLabelColor(int aMode) {
    Color labelColor;
    if ((aMode & 0x20) != 0) {
      labelColor = getSelectionColor();
      // Red is used when no selection color is configured.
      if (labelColor == null) {
        labelColor = Color.red;
      }
    } else {
      labelColor = getForeground();
      if (labelColor == null) {
        // Black is used when no foreground is configured.
        labelColor = Color.black;
      }
    }
    return labelColor;
  }

  @Override
  public String toString() {
    return "TLinICAOAreaMinimumAltitudeStamp";
  }
}
