/*
 * Sizes and paints a one-line stamp of two altitude texts for an object: the value resolved for
 * ALTITUDE_LARGE in the large font, followed directly by the ALTITUDE_SMALL value in the small
 * font on the same baseline. dimensionSFCT and paint resolve the same two fields through the
 * shared ValueResolver and measure with the same fonts, so the reserved size matches what is
 * drawn. The colour depends on the mode flags and switches to the selection colour when the
 * selected bit is set.
 */
package com.luciad.internal.aviation.style.paint;

import com.luciad.util.aL;
import com.luciad.view.gxy.h;
import com.luciad.view.gxy.o;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * The label painter for the airspace minimum altitudes.
 */
public class AltitudeStampPainter extends h {

  private static com.luciad.util.logging.a sLogger = com.luciad.util.logging.c.getLogger( AltitudeStampPainter.class.getName() );
  private Font largeFont;
  private Font smallFont;
  private Color foreground;
  private Color selectionColor;
  private ValueResolver<AltitudeField> valueResolver;
  /**
   * Pixels added on each side when sizing; paint uses it only as the left inset.
   */
  private static final int PADDING = 2;

  public AltitudeStampPainter() {
  }

  /**
   * Copies all five settings; the resolver, fonts and colours are shared with the source painter
   * by reference.
   */
  public AltitudeStampPainter( AltitudeStampPainter aPainter ) {
    largeFont = aPainter.getLargeFont();
    smallFont = aPainter.getSmallFont();
    foreground = aPainter.getForeground();
    selectionColor = aPainter.getSelectionColor();
    valueResolver = aPainter.getValueResolver();
  }

  public ValueResolver<AltitudeField> getValueResolver() {
    return valueResolver;
  }

  public void setValueResolver( ValueResolver<AltitudeField> aValueResolver ) {
    valueResolver = aValueResolver;
  }

  public void setForeground( Color aForeground ) {
    foreground = aForeground;
  }

  public Color getForeground() {
    return foreground;
  }

  public void setSelectionColor( Color aSelectionColor ) {
    selectionColor = aSelectionColor;
  }

  public Color getSelectionColor() {
    return selectionColor;
  }

  public Font getLargeFont() {
    return largeFont;
  }

  public void setLargeFont( Font aLargeFont ) {
    largeFont = aLargeFont;
  }

  public Font getSmallFont() {
    return smallFont;
  }

  public void setSmallFont( Font aSmallFont ) {
    smallFont = aSmallFont;
  }


  public static boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static void setTraceOn( boolean aTrace ) {
    sLogger = com.luciad.internal.util.logging.a.a( sLogger, aTrace );
  }

  @Override
  public void dimensionSFCT( Graphics aGraphics, Object aObject, int aFlags, int aChar, int aMode, o aView, Dimension aDimension ) throws aL {
    // The resolver must be set before sizing. A null value for either field leaves that text out
    // of both the width and the height.
    Object objMin = valueResolver.resolve( AltitudeField.ALTITUDE_LARGE, aObject );
    String strMin = objMin == null ? null : objMin.toString();
    Object objMAA = valueResolver.resolve( AltitudeField.ALTITUDE_SMALL, aObject );
    String strMAA = objMAA == null ? null : objMAA.toString();
    // With large text 28 px wide and 16 px high and small text 15 px wide and 12 px high, the size
    // is 2*2 + 28 + 15 = 47 by 2*2 + max(16, 12) = 20.
    int width = PADDING * 2;
    int height = PADDING * 2;
    int maxHeight = 0;
    if ( objMin != null ) {
      aGraphics.setFont( largeFont );
      FontMetrics metrics = aGraphics.getFontMetrics();
      width += metrics.stringWidth( strMin );
      maxHeight = Math.max( metrics.getHeight(), maxHeight );
    }
    if ( objMAA != null ) {
      aGraphics.setFont( smallFont );
      FontMetrics metrics = aGraphics.getFontMetrics();
      width += metrics.stringWidth( strMAA );
      maxHeight = Math.max( metrics.getHeight(), maxHeight );
    }
    aDimension.setSize( width, height + maxHeight );
  }

  @Override
  public void paint( Graphics aGraphics, Object aObject, int aFlags, int aChar, int aMode, o aView, int aWidth, int aHeight, double aDevice ) {
    aGraphics.setColor( selectColor( aMode ) );

    Object objMin = valueResolver.resolve( AltitudeField.ALTITUDE_LARGE, aObject );
    String strMin = objMin == null ? null : objMin.toString();
    Object objMAA = valueResolver.resolve( AltitudeField.ALTITUDE_SMALL, aObject );
    String strMAA = objMAA == null ? null : objMAA.toString();
    aGraphics.setFont( largeFont );
    FontMetrics t_metrics = aGraphics.getFontMetrics();
    int x = PADDING;
    // The baseline comes from the large font even when only the small text is present, so both
    // texts always share one line.
    int y = t_metrics.getAscent();
    if ( objMin != null ) {
      aGraphics.drawString( strMin, x, y );
      // The small text starts exactly where the large text ends, with no extra space between them.
      x += t_metrics.stringWidth( strMin );
    }
    if ( objMAA != null ) {
      aGraphics.setFont( smallFont );
      aGraphics.drawString( strMAA, x, y );
    }
  }

  // 0x20 is the selected mode bit
  private Color selectColor( int aMode ) {
    Color t_color;
    // A null colour falls back to red when selected and to black otherwise.
    if ( ( aMode & 0x20 ) != 0 ) {
      t_color = getSelectionColor();
      if ( t_color == null ) {
        t_color = Color.red;
      }
    }
    else {
      t_color = getForeground();
      if ( t_color == null ) {
        t_color = Color.black;
      }
    }
    return t_color;
  }

  @Override
  public String toString() {
    return "TLinICAOAreaMinimumAltitudeStamp";
  }
}
