/*
 * Sizes and paints a framed label: a box whose top border is broken by the centred type text, then
 * the centred name, the upper limit, a filled separator bar and the lower limit, with the
 * controlling agency on an extra row under the box when it is non-empty. Every text comes from the
 * ValueResolver. dimensionSFCT and paint share computeWidth and computeBlockHeight, and both reset
 * the gap to one seventh of the font height before use, so a value given to setGap is overwritten
 * on each call.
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
 * Computes the label bounds and paints the label. The label is a box with the type in its header, followed by the
 * name, the upper and lower limits and the controlling agency.
 */
public class LimitsLabelPainter extends h {

  private int horizontalPadding = 4;
  private int gap;
  private Font font;
  private int verticalSpacing;
  private Color foreground;
  private Color background;
  private Color selectionColor;
  private boolean filled;
  private ValueResolver<LabelField> valueResolver;
  /**
   * Inset in pixels: paint shifts drawing right by this much, and the fill and the reserved width
   * extend this far past the box.
   */
  private static final int X_OFFSET = 4;
  private static final int DEFAULT_HEIGHT = 10;
  /**
   * Rows are type, name, upper limit, lower limit and agency; sizing drops the agency row when its
   * text is empty.
   */
  private static final int ROW_COUNT = 5;

  public LimitsLabelPainter() {
  }

  /**
   * Copies only the resolver, horizontal padding and gap; font, colours, vertical spacing and the
   * filled flag keep their defaults.
   */
  public LimitsLabelPainter( LimitsLabelPainter aPainter ) {
    valueResolver = aPainter.getValueResolver();
    horizontalPadding = aPainter.getHorizontalPadding();
    gap = aPainter.gap;
  }

  public ValueResolver<LabelField> getValueResolver() {
    return valueResolver;
  }

  public void setValueResolver( ValueResolver<LabelField> valueResolver ) {
    this.valueResolver = valueResolver;
  }

  public void setFont( Font aFont ) {
    font = aFont;
  }

  public Font getFont() {
    return font;
  }

  public void setForeground( Color aForeground ) {
    foreground = aForeground;
  }

  public Color getForeground() {
    return foreground;
  }

  public void setBackground( Color aBackground ) {
    background = aBackground;
  }

  public Color getBackground() {
    return background;
  }

  public void setSelectionColor( Color aSelectionColor ) {
    selectionColor = aSelectionColor;
  }

  public Color getSelectionColor() {
    return selectionColor;
  }

  public void setFilled( boolean aFilled ) {
    filled = aFilled;
  }

  public boolean isFilled() {
    return filled;
  }

  public void setVerticalSpacing( int aVerticalSpacing ) {
    verticalSpacing = aVerticalSpacing;
  }

  public int getVerticalSpacing() {
    return verticalSpacing;
  }

  public int getHorizontalPadding() {
    return horizontalPadding;
  }

  public void setHorizontalPadding( int aHorizontalPadding ) {
    horizontalPadding = aHorizontalPadding;
  }

  public int getGap() {
    return gap;
  }

  public void setGap( int aGap ) {
    gap = aGap;
  }

  /**
   * Height from the first baseline to the last row: a line height for each row after the first,
   * spacing between rows except around the separator, and a gap above and below it. With line
   * height 14, 4 rows, spacing 2 and gap 2 this is 14*3 + 2*2 + 2*2 = 50.
   */
  private int computeBlockHeight( int aLineHeight, int aRowCount ) {
    int t_rowCount = aRowCount;
    int t_blockHeight = aLineHeight * ( t_rowCount - 1 );
    t_blockHeight += getVerticalSpacing() * ( t_rowCount - 2 );
    t_blockHeight += 2 * getGap();
    return t_blockHeight;
  }

  // the widest of the header, the limits and the controlling agency
  public int computeWidth( Object aObject, Graphics aGraphics, String aUpperLimitString, String aLowerLimitString ) {
    FontMetrics t_metrics = aGraphics.getFontMetrics();
    // Type and name must resolve to non-null strings because they are measured directly. With a
    // type 24 px wide and padding 4 the header needs 24 + 20 + 8 = 52, raised to 68 when the name
    // is 60 px wide (60 + 8).
    int t_headerWidth = t_metrics.stringWidth( (String) getValueResolver().resolve( LabelField.TYPE, aObject ) ) + 10 + 10;
    t_headerWidth += 2 * getHorizontalPadding();
    t_headerWidth = Math.max( t_headerWidth, 8 + t_metrics.stringWidth( (String) getValueResolver().resolve( LabelField.NAME, aObject ) ) );

    // The wider of the two limit texts counts, and a null limit counts as zero width.
    int t_labelWidth = Math.max( aLowerLimitString != null ? t_metrics.stringWidth( aLowerLimitString ) : 0, aUpperLimitString != null ? t_metrics.stringWidth( aUpperLimitString ) : 0 );
    String t_encodingAgency = (String) getValueResolver().resolve( LabelField.CONTROLLING_AGENCY, aObject );
    if ( t_encodingAgency != null && t_encodingAgency.length() > 0 ) {
      t_labelWidth = Math.max( t_labelWidth, t_metrics.stringWidth( t_encodingAgency ) + 8 );
    }
    return Math.max( t_labelWidth, t_headerWidth );
  }

  @Override
  public void dimensionSFCT( Graphics aGraphics, Object aObject, int aTotalManager, int aPositionIndex, int aMode, o aView, Dimension aDimension ) throws aL {
    aGraphics.setFont( getFont() );
    FontMetrics t_metrics = aGraphics.getFontMetrics();
    int t_height = 4;
    // The gap scales with the font, for example 2 px for a 14 px line height.
    setGap( t_metrics.getHeight() / 7 );
    int t_width = 2 * X_OFFSET + computeWidth( aObject, aGraphics, (String) getValueResolver().resolve( LabelField.LOWER_LIMIT_STRING, aObject ),
                                               (String) getValueResolver().resolve( LabelField.UPPER_LIMIT_STRING, aObject )
    );
    Object t_encodingAgency = getValueResolver().resolve( LabelField.CONTROLLING_AGENCY, aObject );
    boolean t_hasEncodingAgencyValue = t_encodingAgency != null && t_encodingAgency.toString().length() > 0;
    // With line height 14, ascent 11, spacing 2 and a non-empty agency the height is 4 + (14*4 +
    // 2*3 + 2*2) + 11 = 81; without an agency one row is dropped, giving 4 + 50 + 11 = 65.
    t_height += computeBlockHeight( t_metrics.getHeight(), ROW_COUNT - ( t_hasEncodingAgencyValue ? 0 : 1 ) );
    t_height += t_metrics.getAscent();
    aDimension.setSize( t_width, t_height );
  }

  @Override
  public void paint( Graphics aGraphics, Object aObject, int aTotalManager, int aPositionIndex, int aMode, o aView,
                     int aLabelWidth, int aLabelHeight, double aDpi ) {
    if ( getValueResolver() == null ) {
      return;
    }
    // Shifts drawing right so the fill margin lands inside the label; the matching translate at
    // the end restores the Graphics for whoever paints next.
    aGraphics.translate( X_OFFSET, 0 );
    aGraphics.setFont( getFont() );
    FontMetrics t_metrics = aGraphics.getFontMetrics();
    setGap( t_metrics.getHeight() / 7 );
    final String t_lowerLimitValueString = (String) getValueResolver().resolve( LabelField.LOWER_LIMIT_STRING, aObject );
    String t_upperLimitString = (String) getValueResolver().resolve( LabelField.UPPER_LIMIT_STRING, aObject );
    int t_labelWidth = computeWidth( aObject, aGraphics, t_lowerLimitValueString, t_upperLimitString );
    final int t_x = 0;
    int t_y = t_metrics.getAscent();
    // make the color; 0x20 is the selected mode bit
    Color t_color;
    if ( ( aMode & 0x20 ) != 0 ) {
      t_color = getSelectionColor();
    }
    else {
      t_color = getForeground();
    }
    aGraphics.setColor( t_color );

    String t_header = (String) getValueResolver().resolve( LabelField.TYPE, aObject );
    // print title
    String t_encodingAgency = (String) getValueResolver().resolve( LabelField.CONTROLLING_AGENCY, aObject );

    final int t_headerOffset = ( t_labelWidth - 2 * getHorizontalPadding() - t_metrics.stringWidth( t_header ) ) / 2;
    final int t_headerLeft = t_x;
    final int t_headerRight = t_x + t_labelWidth - 1;
    // The top border sits half an ascent above the first baseline, so it runs through the middle
    // of the type text.
    final int t_headerTop = t_y - t_metrics.getAscent() / 2;
    // The frame always spans four rows, so a non-empty agency is drawn below it; the fill adds
    // t_offset to cover that extra row.
    int t_bottom = t_y + computeBlockHeight( t_metrics.getHeight(), ROW_COUNT - 1 ) - 1;
    if ( isFilled() ) {
      int t_offset = 0;
      if ( t_encodingAgency != null && t_encodingAgency.length() > 0 ) {
        t_offset = t_metrics.getHeight() + getVerticalSpacing();
      }
      aGraphics.setColor( getBackground() );
      aGraphics.fillRect( t_headerLeft - X_OFFSET, t_headerTop - X_OFFSET, t_headerRight - t_headerLeft + 2 * X_OFFSET, t_bottom - t_headerTop + t_offset + 2 * X_OFFSET );
      aGraphics.setColor( t_color );
    }

    // The top border is drawn as two segments that leave the type text and its padding on each
    // side uncovered.
    aGraphics.drawLine( t_headerLeft, t_headerTop, t_headerLeft + t_headerOffset, t_headerTop );
    aGraphics.drawString( t_header, t_headerLeft + t_headerOffset + getHorizontalPadding(), t_y );
    aGraphics.drawLine(
        t_headerLeft + t_headerOffset + 2 * getHorizontalPadding() + t_metrics.stringWidth( t_header ),
        t_headerTop, t_headerRight, t_headerTop
    );
    aGraphics.drawLine( t_headerRight, t_headerTop, t_headerRight, t_bottom );
    aGraphics.drawLine( t_headerLeft, t_bottom, t_headerRight, t_bottom );
    aGraphics.drawLine( t_headerLeft, t_headerTop, t_headerLeft, t_bottom );

    // print name
    final String t_name = (String) getValueResolver().resolve( LabelField.NAME, aObject );

    int t_nameX = t_x + t_labelWidth / 2 - t_metrics.stringWidth( t_name ) / 2;
    t_y += t_metrics.getHeight();
    aGraphics.drawString( t_name, t_nameX, t_y );

    // print the limits
    int t_upperLimitWidth = ( t_upperLimitString == null ? 0 : t_metrics.stringWidth( t_upperLimitString ) );
    int t_lowerLimitWidth = ( t_lowerLimitValueString == null ? 0 : t_metrics.stringWidth( t_lowerLimitValueString ) );
    t_y += t_metrics.getHeight();
    t_y += getVerticalSpacing();
    if ( t_upperLimitString != null && t_upperLimitString.length() > 0 ) {
      aGraphics.drawString( t_upperLimitString, t_x + t_labelWidth / 2 - t_upperLimitWidth / 2, t_y );
    }
    // The bar is as wide as the wider limit and one eighth of a line high, and is skipped when
    // that width is no more than twice the padding, as when both limits are empty.
    int t_fillWidth = Math.max( t_upperLimitWidth, t_lowerLimitWidth );
    t_y += getGap();
    // draw a line
    if ( t_fillWidth > 2 * getHorizontalPadding() ) {
      aGraphics.fillRect( t_x + t_labelWidth / 2 - t_fillWidth / 2, t_y, t_fillWidth, t_metrics.getHeight() / 8 );
    }
    t_y += getGap();
    // The lower baseline sits one gap below the bar's top edge plus an ascent.
    t_y += t_metrics.getAscent();
    if ( t_lowerLimitValueString != null && t_lowerLimitValueString.length() > 0 ) {
      aGraphics.drawString( t_lowerLimitValueString, t_x + t_labelWidth / 2 - t_lowerLimitWidth / 2, t_y );
    }
    if ( t_encodingAgency != null && t_encodingAgency.length() > 0 ) {
      t_y += t_metrics.getHeight();
      t_y += getVerticalSpacing();
      aGraphics.drawString( t_encodingAgency, t_x + t_labelWidth / 2 - t_metrics.stringWidth( t_encodingAgency ) / 2, t_y );
    }
    aGraphics.translate( -X_OFFSET, 0 );
  }
}
