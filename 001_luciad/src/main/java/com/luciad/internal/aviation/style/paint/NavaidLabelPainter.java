package com.luciad.internal.aviation.style.paint;

import com.luciad.util.aL;
import com.luciad.util.aZ;
import com.luciad.view.gxy.o;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Paints a label for a Navaid (Navigational Aid for aviation applications).
 */
public class NavaidLabelPainter extends com.luciad.view.gxy.h {

  /**
   * FILL_PADDING is applied only when the label is filled. BOX_PADDING is the default horizontal
   * padding and is also added once to every label height.
   */
  private static final int FILL_PADDING = 4;
  private static final int BOX_PADDING = 4;

  /**
   * A Morse width of zero means "not yet derived". initMorseDimensions fills it from the font
   * height on first use and keeps it afterwards, even if the font changes.
   */
  private int dotWidth;
  private int dashWidth;
  private int gapWidth;
  /**
   * Cached from the font metrics in both dimensionSFCT and paint, and read by computeLabelHeight.
   * It must be refreshed before the height is computed.
   */
  private int ascent;
  private int horizontalPadding = BOX_PADDING;
  private int verticalSpacing;
  /**
   * Must match latLonShown: 2 lines without coordinates, 4 with them. Only setLatLonShown updates
   * it.
   */
  private int lineCount = 2;
  private boolean latLonShown;
  private Font font;
  private Color foreground;
  private Color background;
  private Color selectionColor;
  private boolean filled;
  private static boolean traceOn = false;
  private static com.luciad.util.logging.a sLogger = com.luciad.util.logging.c.getLogger( NavaidLabelPainter.class.getName() );
  private ValueResolver<aZ<Integer, NavaidLabelField>> propertyProvider;

  public NavaidLabelPainter() {
  }

  /**
   * Copies references, so both painters share the same property provider, font and colors. The
   * copy also inherits any Morse widths and ascent already derived.
   */
  public NavaidLabelPainter( NavaidLabelPainter aOther ) {
    dotWidth = aOther.getDotWidth();
    gapWidth = aOther.getGapWidth();
    dashWidth = aOther.getDashWidth();
    ascent = aOther.ascent;
    background = aOther.background;
    filled = aOther.filled;
    font = aOther.font;
    foreground = aOther.getForeground();
    horizontalPadding = aOther.getHorizontalPadding();
    lineCount = aOther.lineCount;
    latLonShown = aOther.latLonShown;
    propertyProvider = aOther.propertyProvider;
    selectionColor = aOther.getSelectionColor();
    verticalSpacing = aOther.getVerticalSpacing();
  }

  /**
   * Returns the property provider used by this painter. The property provider should return the label values corresponding to the given indices
   * for each object that this label will be painted for.
   * @return the property provider used by this painter.
   */
  public ValueResolver<aZ<Integer, NavaidLabelField>> getPropertyProvider() {
    return propertyProvider;
  }

  /**
   * Sets the property provider used by this painter. The property provider should return the label values corresponding to the given indices
   * for each object that this label will be painted for.
   * @param aPropertyProvider the property provider to use
   */
  public void setPropertyProvider( ValueResolver<aZ<Integer, NavaidLabelField>> aPropertyProvider ) {
    propertyProvider = aPropertyProvider;
  }

  /**
   * Specifies the color to use when painting the label.
   * @param aColor the label color
   */
  public void setForeground( Color aColor ) {
    foreground = aColor;
  }

  /**
   * Returns the color used when painting the label.
   * @return the label color
   */
  public Color getForeground() {
    return foreground;
  }

  /**
   * Specifies the background color, displayed if {@link #setFilled(boolean) filled} is set to {@code true}.
   * @param aColor the background color
   */
  public void setBackground( Color aColor ) {
    background = aColor;
  }

  /**
   * Returns the background color, displayed if {@link #setFilled(boolean) filled} is set to {@code true}.
   * @return the background color
   */
  public Color getBackground() {
    return background;
  }

  /**
   * Sets the color with which to paint selected labels.
   * @param aColor the selection color
   */
  public void setSelectionColor( Color aColor ) {
    selectionColor = aColor;
  }

  public Color getSelectionColor() {
    return selectionColor;
  }

  /**
   * Specifies whether or not to draw a background for this label.
   * @param aFilled {@code boolean} specifying whether to show a non-transparent background.
   */
  public void setFilled( boolean aFilled ) {
    filled = aFilled;
  }

  /**
   * Returns whether or not a non-transparent background is drawn for this label.
   * @return {@code boolean} specifying whether a non-transparent background is shown.
   */
  public boolean isFilled() {
    return filled;
  }

  /**
   * Specifies the font with which to paint the text on this label.
   * @param aFont The label font.
   */
  public void setFont( Font aFont ) {
    font = aFont;
  }

  /**
   * Returns the font used to paint the text on this label.
   * @return the label font.
   */
  public Font getFont() {
    return font;
  }

  /**
   * Specifies whether or not latitude and longitude should be shown for each NAVAID.
   * If <code>true</code>, latitude and longitude are shown on two extra lines.
   * @param aLatLonShown whether or not to show latitude and longitude
   */
  public void setLatLonShown( boolean aLatLonShown ) {
    latLonShown = aLatLonShown;
    lineCount = latLonShown ? 4 : 2;
  }

  public boolean isLatLonShown() {
    return latLonShown;
  }

  public int getHorizontalPadding() {
    return horizontalPadding;
  }

  public void setHorizontalPadding( int aHorizontalPadding ) {
    horizontalPadding = aHorizontalPadding;
  }


  public void setVerticalSpacing( int aVerticalSpacing ) {
    verticalSpacing = aVerticalSpacing;
  }

  public int getVerticalSpacing() {
    return verticalSpacing;
  }


  /**
   * Returns the widest content line plus 8. The lines are type with frequency, identifier with
   * Morse, and latitude/longitude when shown. The name line is not included; callers widen for it
   * afterwards. For example, type 30 + frequency 40 + padding 4 = 74, and identifier 20 + padding
   * 4 + Morse 30 = 54. The result is then max(74, 54) + 8 = 82. propertyProvider must be set, and
   * each value must be a String.
   */
  private int measureLabelWidth( Object aShape, int aSubLabelIndex, Graphics aGraphics ) {
    FontMetrics metrics = aGraphics.getFontMetrics();

    // Type and frequency
    String typeText =
        (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.TYPE ),
                                           aShape );
    String frequencyText = (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.FREQUENCY ),
                                                              aShape );
    int width = metrics.stringWidth( typeText ) +
                metrics.stringWidth( frequencyText ) +
                getHorizontalPadding();

    String identifierText = (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.IDENTIFIER ),
                                                               aShape );
    int morseWidth = measureMorseWidth( identifierText, metrics );
    width = Math.max( width, metrics.stringWidth( identifierText ) +
                             getHorizontalPadding() + morseWidth );

    if (isLatLonShown()){
      // Compute width for line with latitude and longitude
      width = Math.max( width, Math.max(
          metrics.stringWidth( (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.LATITUDE ),
                                                                  aShape ) ),
          metrics.stringWidth( (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.LONGITUDE ),
                                                                  aShape ) )
      ) );
    }
    width += 8;

    return width;
  }

  /**
   * Example: font height 12, 2 lines, spacing 2 and ascent 10 give 24 + 2 + 5 + 4 = 35. It depends
   * on the cached ascent.
   */
  private int computeLabelHeight(int aFontHeight) {
    return aFontHeight * lineCount +
            (lineCount - 1) * getVerticalSpacing() +
            ( ( ascent ) / 2 ) + BOX_PADDING;
  }

  /**
   * Each Morse line is gap * (length - 1) plus a dot or dash width per symbol. For example, ".-"
   * with dot 2, dash 6 and gap 3 gives 3 + 2 + 6 = 11. Other characters add no width but still
   * count toward the gaps. An empty line comes out negative, and the max with 0 absorbs that.
   */
  private int measureMorseWidth( String aMorseString, FontMetrics aMetrics ) {
    initMorseDimensions( aMetrics );
    String[] lines = com.luciad.ais.d.b.J( aMorseString );
    int morseWidth = 0;
    for ( int line = 0; line < lines.length; ++line ) {
      int lineWidth = getGapWidth() * ( lines[line].length() - 1 );
      for ( int i = 0; i < lines[line].length(); ++i ) {
        if ( lines[line].charAt( i ) == '.' ) {
          lineWidth += getDotWidth();
        }
        if ( lines[line].charAt( i ) == '-' ) {
          lineWidth += getDashWidth();
        }
      }
      morseWidth = Math.max( morseWidth, lineWidth );
    }
    return morseWidth;
  }

  /**
   * Each width is derived only while it is zero. For example, a font height of 14 gives dot 2,
   * dash 7 and gap 3. Below height 7 the dot width stays 0 and is derived again on every call.
   */
  private void initMorseDimensions( FontMetrics aMetrics ) {
    if ( getDotWidth() == 0 ) {
      setDotWidth( aMetrics.getHeight() / 7 );
    }
    if ( getDashWidth() == 0 ) {
      setDashWidth( aMetrics.getHeight() / 2 );
    }
    if ( getGapWidth() == 0 ) {
      setGapWidth( aMetrics.getHeight() / 4 );
    }
  }

  private int getDotWidth() {
    return dotWidth;
  }

  private void setDotWidth( int aDotWidth ) {
    dotWidth = aDotWidth;
  }

  private int getDashWidth() {
    return dashWidth;
  }

  private void setDashWidth( int aDashWidth ) {
    dashWidth = aDashWidth;
  }

  private int getGapWidth() {
    return gapWidth;
  }

  private void setGapWidth( int aGapWidth ) {
    gapWidth = aGapWidth;
  }

  /**
   * Trace state lives in the shared static logger, so it affects every instance.
   */
  public static boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static void setTraceOn( boolean aTraceOn ) {
    sLogger = com.luciad.internal.util.logging.a.a( sLogger, aTraceOn );
  }

  /**
   * The size must cover the layout that paint draws. Width comes from the content lines, widened
   * so the name keeps at least 10 pixels of top border on each side. Height comes from the line
   * count plus padding and the ascent.
   */
  @Override
  public void dimensionSFCT( final Graphics aGraphics,
                             final Object aObjectToDimension,
                             final int aLabelIndex,
                             final int aSubLabelIndex,
                             final int aMode,
                             final o gc,
                             final Dimension aDimension )
      throws aL {

    aGraphics.setFont( getFont() );
    FontMetrics metrics = aGraphics.getFontMetrics();
    // Cached before computeLabelHeight, which reads it.
    ascent = metrics.getAscent();

    int labelWidth = measureLabelWidth( aObjectToDimension, aSubLabelIndex, aGraphics );

    String nameText = (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.NAME ),
                                                         aObjectToDimension );
    // This is the length of the top-border segment on each side of the name. For example, width
    // 82, name 40 and padding 4 give (82 - 40 - 8) / 2 = 17.
    int spaceLength = ( labelWidth -
                        metrics.stringWidth( nameText ) -
                        2 * getHorizontalPadding() ) /
                      2;

    // The minimum keeps a visible border beside long names. For example, a name of 60 gives (82 -
    // 60 - 8) / 2 = 7, so the segment becomes 10 and the width becomes 20 + 60 + 8 = 88.
    if ( spaceLength < 10 ) {
      spaceLength = 10;
      labelWidth = spaceLength * 2 +
                   metrics.stringWidth( nameText ) +
                   2 * getHorizontalPadding();
    }

    int paddingRight = isFilled() ? FILL_PADDING : 0;
    int paddingLeft = isFilled() ? FILL_PADDING : 0;
    labelWidth += paddingLeft + paddingRight;
    // The width gets FILL_PADDING on both sides, but the height gets it only once.
    int labelHeight = computeLabelHeight( metrics.getHeight() ) + paddingLeft;
    // ascent - ascent / 2 is the rounded-up half, so ascent 11 gives 6. Together with the
    // rounded-down half in computeLabelHeight, the whole ascent is reserved.
    labelHeight += ascent - ascent / 2;


    aDimension.setSize( labelWidth, labelHeight );
  }

  /**
   * Draws a box whose top edge breaks around the name. Below it come type with frequency, then
   * identifier with Morse blocks, then the optional latitude and longitude. Widths are recomputed
   * exactly as in dimensionSFCT, so the two must stay in step.
   */
  @Override
  public void paint( final Graphics aGraphics,
                     final Object aShape,
                     final int aLabelIndex,
                     final int aSubLabelIndex,
                     final int aMode,
                     final o gc,
                     final int aX,
                     final int aY,
                     final double aAngle ) {

    if ( propertyProvider == null ) {
      sLogger.error( "Cannot paint label without property provider" );
    }

    String navaidName =
        (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.NAME ),
                                           aShape );

    String navaidClass =
        (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.TYPE ),
                                           aShape );

    if ( sLogger.isTraceEnabled() ) {
      sLogger.trace( "--- paintLabel - IN ---" );
      sLogger.trace( "NAVAID - isPaintLabel:" );
      sLogger.trace( "navaid class = " + aShape.getClass().getName() );
      sLogger.trace( "navaid identifier = " + navaidName );
      sLogger.trace( "navaid type = " + navaidClass );
    }

    int paddingLeft = isFilled() ? FILL_PADDING : 0;
    int paddingRight = isFilled() ? FILL_PADDING : 0;

    // Shifts the origin by the fill padding so the fill, drawn at negative x, stays inside the
    // reserved size. The opposite translate at the end must stay paired with it.
    aGraphics.translate( paddingLeft, 0 );
    aGraphics.setFont( getFont() );
    FontMetrics metrics = aGraphics.getFontMetrics();
    ascent = metrics.getAscent();

    int labelWidth = measureLabelWidth( aShape, aSubLabelIndex, aGraphics );

    int spaceLength = ( labelWidth -
                        metrics.stringWidth( navaidName ) -
                        2 * getHorizontalPadding() ) /
                      2;
    // Must stay identical to the minimum in dimensionSFCT, or the box will not fit the reserved
    // size.
    if ( spaceLength < 10 ) {
      spaceLength = 10;
      labelWidth = spaceLength * 2 +
                   metrics.stringWidth( navaidName ) +
                   2 * getHorizontalPadding();
    }
    // Unlike dimensionSFCT, this height excludes the fill padding and the rounded-up ascent half.
    int labelHeight = computeLabelHeight( metrics.getHeight() );

    int labelTop = 0;
    int nameLeft = labelTop;

    int leftLine = labelTop + ascent;
    int labelBottomLine;

    Color color;
    // 0x20 marks a selected label
    if ( ( aMode & 0x20 ) != 0 ) {
      color = getSelectionColor();
    } else {
      color = getForeground();
    }

    // bottom line depends on the amount of lines in the label.
    labelBottomLine = labelTop + ascent - ascent / 2 + labelHeight - 1;

    // paint the label in this color
    aGraphics.setColor( color );

    // rightLine holds the box's right x here; further down it is reused as the baseline of each
    // text line.
    int rightLine = nameLeft + labelWidth - 1;
    int rightBottom = labelBottomLine;
    // The top border sits half an ascent above the name's baseline, so the name straddles it.
    int rightTop = leftLine - ascent / 2;

    if(isFilled())
    {
      aGraphics.setColor( getBackground() );
      // The fill reaches FILL_PADDING beyond the box on every side.
      aGraphics.fillRect(nameLeft-paddingLeft,
                         rightTop-paddingLeft,
                         rightLine-nameLeft+paddingLeft+paddingRight,
                         rightBottom-rightTop+ (FILL_PADDING * 2));
      aGraphics.setColor(color);
    }

    int offset = metrics.stringWidth( navaidName );

    aGraphics.drawLine( nameLeft, rightTop, nameLeft + spaceLength, rightTop );

    aGraphics.drawString( navaidName, nameLeft + spaceLength + getHorizontalPadding(), leftLine );

    // The border resumes after the name and the padding on both of its sides. For example, 17 + 40
    // + 8 gives x = 65.
    aGraphics.drawLine( nameLeft + spaceLength + offset + 2 * getHorizontalPadding(), rightTop, rightLine, rightTop );
    aGraphics.drawLine( nameLeft, rightTop, nameLeft, rightBottom );
    aGraphics.drawLine( nameLeft, rightBottom, rightLine, rightBottom );
    aGraphics.drawLine( rightLine, rightTop, rightLine, rightBottom );

    // 2nd line
    nameLeft += labelWidth / 2;
    // The second line has no vertical spacing added; the third line adds it once.
    rightLine = labelTop + ascent + metrics.getHeight();

    String frequencyText = (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.FREQUENCY ),
                                                              aShape );
    String typeText = navaidClass;
    // Centres "type, padding, frequency" on labelWidth / 2.
    nameLeft -= ( metrics.stringWidth( typeText ) + getHorizontalPadding() + metrics.stringWidth( frequencyText ) ) / 2;

    aGraphics.drawString( typeText, nameLeft, rightLine );
    aGraphics.drawString( frequencyText, nameLeft + metrics.stringWidth( typeText ) + getHorizontalPadding(), rightLine );


    //3rd line
    navaidName = (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.IDENTIFIER ),
                                                    aShape );

    nameLeft = labelTop + labelWidth / 2;

    offset = metrics.stringWidth( navaidName );

    // Centres the identifier, padding and Morse width on labelWidth / 2, using the same measure as
    // measureLabelWidth.
    nameLeft -= ( offset + getHorizontalPadding() + measureMorseWidth( navaidName, metrics ) ) / 2;
    rightLine = labelTop + ascent + 2 * metrics.getHeight() + getVerticalSpacing();

    aGraphics.drawString( navaidName, nameLeft, rightLine );

    // Morse code blocks next to the identifier
    int morseLeft = nameLeft + offset + getHorizontalPadding();
    String navaidMorse = (String)propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.MORSE_CODE ),
                                                           aShape );
    String[] lines = com.luciad.ais.d.b.J( navaidMorse );
    int dotLeft = 0;
    int dashLeft;

    initMorseDimensions( metrics );
    // Font height minus the stacked Morse rows: each row is one dot high, with one dot between
    // rows. For example, height 14, dot 2 and 2 rows give 14 - 4 - 2 = 8. Half of this centres the
    // rows.
    int diff = ( metrics.getHeight() - lines.length * getDotWidth() - ( lines.length - 1 ) * getDotWidth() );
    int baseLine = 0;
    for ( int i = 0; i < lines.length; ++i ) {
      // Row tops are stacked up from the descent line. For example, with descent 3, diff 8, dot 2
      // and 2 rows, row 0 starts at y - 7 and row 1 at y - 3.
      baseLine = rightLine + metrics.getDescent() - diff / 2 - ( lines.length - i ) * getDotWidth() -
                 ( lines.length - i - 1 ) * getDotWidth();

      for ( int j = 0; j < lines[i].length(); ++j ) {
        // Advances by the previous symbol's width plus the gap. This is the same rule as
        // measureMorseWidth, so the drawn width matches the measured one.
        if ( j == 0 ) {
          dotLeft = morseLeft;
        } else {
          if ( lines[i].charAt( j - 1 ) == '.' ) {
            dotLeft += getDotWidth() + getGapWidth();
          }
          if ( lines[i].charAt( j - 1 ) == '-' ) {
            dotLeft += getDashWidth() + getGapWidth();
          }
        }
        if ( lines[i].charAt( j ) == '.' ) {
          aGraphics.fillRect( dotLeft, baseLine, getDotWidth(), getDotWidth() );
        }
        if ( lines[i].charAt( j ) == '-' ) {
          dashLeft = dotLeft;
          aGraphics.fillRect( dashLeft, baseLine, getDashWidth(), getDotWidth() );

        }
      }

    }

    // With no Morse rows, baseLine is still 0, so the coordinate lines follow the identifier
    // baseline instead.
    if(baseLine == 0)
    {
      baseLine = rightLine;
    }

    // optional Latitude and Longitude info
    if ( isLatLonShown() ){
      // Latitude
      String latitudeText = (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.LATITUDE ),
                                                               aShape );
      nameLeft = labelTop + labelWidth / 2 - metrics.stringWidth( latitudeText ) / 2;
      // Positioned from baseLine, which is the top of the last Morse row when rows exist.
      rightLine = baseLine + metrics.getHeight() + getVerticalSpacing();
      aGraphics.drawString( latitudeText, nameLeft, rightLine );

      // Longitude
      String longitudeText = (String) propertyProvider.resolve( new aZ<>( aSubLabelIndex, NavaidLabelField.LONGITUDE ),
                                                                aShape );
      nameLeft = labelTop + labelWidth / 2 - metrics.stringWidth( longitudeText ) / 2;
      rightLine += metrics.getHeight() + getVerticalSpacing();
      aGraphics.drawString( longitudeText, nameLeft, rightLine );
    }
    // clean up
    aGraphics.translate( -paddingLeft, 0 );
  }
}
