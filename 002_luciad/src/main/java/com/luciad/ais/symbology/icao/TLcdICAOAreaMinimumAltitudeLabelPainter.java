package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.ama.ILcdAreaMinimumAltitude;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.internal.ais.symbology.icao.ILinPropertyProvider;
import com.luciad.internal.ais.symbology.icao.TLinICAOAreaMinimumAltitudeStamp;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYLabelPainter;
import com.luciad.view.gxy.TLcdGXYStampLabelPainter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * <p>A version of the label painter which paints
 * ICAO area minimum altitude labels.
 */
public class TLcdICAOAreaMinimumAltitudeLabelPainter
    extends TLcdGXYStampLabelPainter {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(
      TLcdICAOAreaMinimumAltitudeLabelPainter.class.getName());

  /**
   * Slots in expressions and labels; LABEL_COUNT sizes both arrays.
   */
  private static final int ALTITUDE_INDEX = 0;
  private static final int UNIT_INDEX = 1;
  private static final int LABEL_COUNT = 2;

  private ILcdAreaMinimumAltitude areaMinimumAltitude;

  private ILcdDataObjectExpression[] expressions;
  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();

  private String labels[] = new String[LABEL_COUNT];

  /**
   * In feet, since altitudes pass through toFeet before the comparison.
   */
  private int highAltitudeThreshold = 14000;
  private Color highAltitudeColor = Color.black;
  private Color lowAltitudeColor = Color.black;

  /**
   * Supplies the two altitude parts the stamp draws, evaluating the altitude and unit expressions
   * on each call. With 12500 feet the large part is "12" and the small part "5"; with 800 feet
   * they are "0" and "8".
   */
  private class AltitudeLabelPropertyProvider implements ILinPropertyProvider {

    /*
     * Base altitude in feet for the large part of the altitude label.
     */
    private static final int LARGE_STEP = 1000;

    public Object getAltitudeProperty(TLinICAOAreaMinimumAltitudeStamp.AreaMinimumAltitudeLabelProperties aKey,
                                      Object aObject) {
      ILcdAreaMinimumAltitude areaMinimumAltitude = (ILcdAreaMinimumAltitude) aObject;

      switch (aKey) {
      case ALTITUDE_LARGE:
        return formatAltitude(
            evaluateExpression(areaMinimumAltitude, ALTITUDE_INDEX),
            evaluateExpression(areaMinimumAltitude, UNIT_INDEX),
            LARGE_STEP
        );
      // This 100 must match the check in formatAltitude that picks "UNK".
      case ALTITUDE_SMALL:
        return formatAltitude(
            evaluateExpression(areaMinimumAltitude, ALTITUDE_INDEX),
            evaluateExpression(areaMinimumAltitude, UNIT_INDEX),
            100
        );
      default:
        throw new IllegalArgumentException("Unexpected key " + aKey);
      }
    }

    /**
     * A missing or non-Integer altitude gives "UNK" for the small part and an empty large part.
     * Division truncates toward zero, so -500 feet yields "-5" as the small part and "0" as the
     * large part.
     */
    private String formatAltitude(Object aAltitude, Object aAltitudeUnit, int aNumberOfFeet) {
      if (aAltitude == null || !(aAltitude instanceof Integer)) {
        return aNumberOfFeet == 100 ? "UNK" : "";
      }
      
      int altitudeInFeet = toFeet(aAltitude, aAltitudeUnit);
      
      // Keep only the part of the altitude below aNumberOfFeet * 10
      if (aNumberOfFeet < LARGE_STEP) {
        for (; altitudeInFeet >= aNumberOfFeet * 10; altitudeInFeet -= aNumberOfFeet * 10);
      }
      
      int remainder = altitudeInFeet / aNumberOfFeet;
      return Integer.toString(remainder);
    }

    @Override
    public Object getProperty(Object aKey, Object aObject) {
      return getAltitudeProperty((TLinICAOAreaMinimumAltitudeStamp.AreaMinimumAltitudeLabelProperties) aKey, aObject);
    }
  }

  /**
   * Creates a new icao area minimum altitude label painter.
   */
  public TLcdICAOAreaMinimumAltitudeLabelPainter() {
    // No expressions at first: labels are empty, the small part shows "UNK" and the unit counts as
    // feet.
    TLinICAOAreaMinimumAltitudeStamp stamp = new TLinICAOAreaMinimumAltitudeStamp();
    stamp.setPropertyProvider(new AltitudeLabelPropertyProvider());
    setGXYLabelStamp(stamp);
    this.expressions = new ILcdDataObjectExpression[LABEL_COUNT];
    setPositionList(new int[]{8});
  }

  @Override
  public Object clone() {
    TLcdICAOAreaMinimumAltitudeLabelPainter clone =
        (TLcdICAOAreaMinimumAltitudeLabelPainter) super.clone();

    // A new stamp and provider are built for the clone, so it does not share this painter's stamp
    // instance and fonts or foreground set on one stay off the other.
    TLinICAOAreaMinimumAltitudeStamp stamp =
        new TLinICAOAreaMinimumAltitudeStamp(getStamp());
    stamp.setPropertyProvider(clone.new AltitudeLabelPropertyProvider());

    clone.setGXYLabelStamp(stamp);
    clone.expressions = this.expressions.clone();
    clone.labels = this.labels.clone();

    return clone;
  }

  /**
   * Configures and returns this same instance, so the result is only valid until the next
   * setObject; unsupported objects give null instead of an exception.
   */
  public ILcdGXYLabelPainter getGXYLabelPainter(Object aObject) {
    try {
      setObject(aObject);
      return this;
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  @Override
  public void setObject(Object aObject) {
    // The field must be set before updateForeground, which evaluates the expressions against it.
    // The colour is fixed here, so threshold, colour or expression changes apply from the next
    // setObject on. Null is rejected.
    if (aObject instanceof ILcdAreaMinimumAltitude) {
      this.areaMinimumAltitude = (ILcdAreaMinimumAltitude) aObject;
      updateForeground();
    } else {
      throw new IllegalArgumentException("Can only paint ILcdAreaMinimumAltitude implementations.");
    }
    super.setObject(aObject);
  }

  /**
   * Updates the foreground color depending on the altitude.
   */
  private void updateForeground() {
    Object altitudeObject = evaluateExpression(this.areaMinimumAltitude, ALTITUDE_INDEX);
    Object altitudeUnitObject = evaluateExpression(this.areaMinimumAltitude, UNIT_INDEX);

    // The threshold is inclusive: exactly 14000 feet counts as high with the default. Missing or
    // non-Integer altitudes always get black, whatever colours are configured.
    if (altitudeObject != null && altitudeObject instanceof Integer) {
      int altitudeInFeet = toFeet(altitudeObject, altitudeUnitObject);
      boolean high = altitudeInFeet >= highAltitudeThreshold;
      getStamp().setForeground(high ? highAltitudeColor : lowAltitudeColor);
    } else {
      getStamp().setForeground(Color.black);
    }
  }


  public ILcdAreaMinimumAltitude getAreaMinimumAltitude() {
    return areaMinimumAltitude;
  }

  @Override
  public void paintLabel(java.awt.Graphics aGraphics,
                         int aMode,
                         ILcdGXYContext aGXYContext) {
    // Painting and bounds computation both refresh the labels first, so both use the values of the
    // current object.
    labels = retrieveLabels();
    super.paintLabel(aGraphics, aMode, aGXYContext);
  }

  @Override
  public double labelBoundsSFCT(java.awt.Graphics aGraphics,
                                int aMode,
                                ILcdGXYContext aGXYContext,
                                java.awt.Rectangle aRectangle) throws TLcdNoBoundsException {
    labels = retrieveLabels();
    return super.labelBoundsSFCT(aGraphics, aMode, aGXYContext, aRectangle);
  }

  /**
   * Refills the shared labels array in place and returns it; a missing expression or a null result
   * gives an empty string.
   */
  private String[] retrieveLabels() {
    for (int i = 0; i < LABEL_COUNT; i++) {
      Object value = null;
      if (expressions[i] != null) {
        value = expressions[i].evaluate(expressionLanguage.createContext(areaMinimumAltitude));
      }
      labels[i] = (value == null) ? "" :
                  value.toString();

    }
    return labels;
  }

  /**
   * <p>Sets a {@link ILcdDataObjectExpression} which evaluates the altitude.</p>
   * <p>A {@code null} expression results in an empty label.</p>
   */
  public void setAltitudeExpression(String aAltitudeExpression) {
    this.expressions[ALTITUDE_INDEX] = aAltitudeExpression != null ? this.expressionLanguage.compile(aAltitudeExpression) : null;
  }

  /**
   * <p>Sets a {@link ILcdDataObjectExpression} which evaluates the altitude unit.</p>
   * <p>A {@code null} expression is interpreted as feet.</p>
   */
  public void setAltitudeUnitExpression(String aAltitudeUnitExpression) {
    this.expressions[UNIT_INDEX] = aAltitudeUnitExpression != null ? this.expressionLanguage.compile(aAltitudeUnitExpression) : null;
  }

  private TLinICAOAreaMinimumAltitudeStamp getStamp() {
    return (TLinICAOAreaMinimumAltitudeStamp) getGXYLabelStamp();
  }

  /**
   * Sets the font used to paint the smaller part of the altitude.
   *
   * @param aFont the font to set.
   */
  public void setSmallFont(Font aFont) {
    getStamp().setSmallFont(aFont);
  }

  /**
   * Returns the font used to paint the smaller part of the altitude.
   *
   * @return the font used to paint the smaller part of the altitude.
   */
  public Font getSmallFont() {
    return getStamp().getSmallFont();
  }

  /**
   * Sets the font used to paint the larger part of the altitude.
   *
   * @param aFont the font to set.
   */
  public void setLargeFont(Font aFont) {
    getStamp().setLargeFont(aFont);
  }

  /**
   * Returns the font  used to paint the larger part of the altitude.
   *
   * @return the font used to paint the larger part of the altitude.
   */
  public Font getLargeFont() {
    return getStamp().getLargeFont();
  }

  /**
   * Sets the threshold to paint the high altitude foreground color default 14000 feet.
   *
   * @param aHighAltitudeThreshold the high altitude threshold to be set
   */
  public void setHighAltitudeThreshold(int aHighAltitudeThreshold) {
    this.highAltitudeThreshold = aHighAltitudeThreshold;
  }

  /**
   * Returns the threshold to paint the high altitude foreground color.
   * The default is 14000 feet.
   *
   * @return The threshold to paint the high altitude foreground color.
   */
  public int getHighAltitudeThreshold() {
    return this.highAltitudeThreshold;
  }

  /**
   * Sets the foreground color to paint the high altitude foreground.
   * Default is <code>Color.black</code>.
   *
   * @param aHighAltitudeForegroundColor the color to be set.
   */
  public void setHighAltitudeForegroundColor(Color aHighAltitudeForegroundColor) {
    this.highAltitudeColor = aHighAltitudeForegroundColor;
  }

  /**
   * Returns the foreground color to paint the high altitude foreground.
   *
   * @return The high altitude foreground color.
   */
  public Color getHighAltitudeForegroundColor() {
    return this.highAltitudeColor;
  }

  /**
   * Sets the foreground color to paint the low altitude foreground.
   * Default is <code>Color.black</code>.
   *
   * @param aLowAltitudeForegroundColor the color to be set.
   */
  public void setLowAltitudeForegroundColor(Color aLowAltitudeForegroundColor) {
    this.lowAltitudeColor = aLowAltitudeForegroundColor;
  }

  /**
   * Returns the foreground color to paint the low altitude foreground.
   *
   * @return The low altitude foreground color.
   */
  public Color getLowAltitudeForegroundColor() {
    return this.lowAltitudeColor;
  }

  /**
   * Converts the altitude value to feet.
   * If the aUnit is not a TLcdAltitudeUnit, the altitude is assumed to be in feet.
   *
   * @param aAltitude
   *    The altitude value, an Integer
   * @param aAltitudeUnit
   *    The altitude unit
   * @return The altitude in feet
   */
  private int toFeet(Object aAltitude, Object aAltitudeUnit) {
    // Callers must first check that the altitude is an Integer, or this cast throws. Any unit that
    // is not a TLcdAltitudeUnit, including null, is taken as feet.
    int altitude = (Integer) aAltitude;

    TLcdAltitudeUnit unit = TLcdAltitudeUnit.FEET;
    if (aAltitudeUnit instanceof TLcdAltitudeUnit) {
      unit = (TLcdAltitudeUnit) aAltitudeUnit;
    }

    TLcdAltitudeUnit feetUnit = TLcdAltitudeUnit.FEET;
    int altitudeInFeet = altitude;
    // The int cast truncates, so 1000 metres, about 3280.8 feet, becomes 3280.
    if (!unit.equals(feetUnit)) {
      // Convert altitude from the specified altitude unit to standard unit
      double standard = unit.convertToStandard(altitude);
      // Convert from standard unit to feet
      altitudeInFeet = (int) feetUnit.convertFromStandard(standard);
    }
    return altitudeInFeet;
  }

  /**
   * Null when no expression is set for the slot.
   */
  private Object evaluateExpression(ILcdDataObject aObject, int aPropertyIndex) {
    ILcdDataObjectExpression propertyExpression = expressions[aPropertyIndex];
    return propertyExpression == null ? null : propertyExpression.evaluate(expressionLanguage.createContext(aObject));
  }
}
