package com.luciad.ais.symbology.icao;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.util.DistanceUnit;
import com.luciad.util.PaintException;
import com.luciad.view.gxy.GXYLabelPainter;
import com.luciad.view.gxy.GXYViewContext;
import com.luciad.view.gxy.TextIconLabelPainter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * <p>A label painter that paints <abbr title="International Civil Aviation Organization">ICAO</abbr> labels for
 * area minimum altitude objects. For each object, the painter evaluates two label expressions and shows their
 * results in a single label stamp.</p>
 * <p>The label color depends on the altitude of the object: the value of the first expression, converted with
 * the unit given by the second expression. If the altitude reaches the threshold altitude, the high color is
 * used, otherwise the low color.</p>
 * <p>The following properties can be set:</p>
 * <ul>
 * <li>the top and bottom fonts</li>
 * <li>the label positions, see {@link #setPositionList(int[])}</li>
 * <li>the first and second label expressions</li>
 * <li>the threshold altitude</li>
 * <li>the label colors, above and under the specified threshold altitude</li>
 * </ul>
 *
 * @see TLcdICAOAirspacePainter
 * @see TextIconLabelPainter
 * @see GXYLabelPainter
 */
public class TLcdICAOAreaMinimumAltitudeLabelPainter extends TextIconLabelPainter {
  private static com.luciad.util.logging.Logger sLogger = com.luciad.util.logging.LoggerFactory.getLogger(TLcdICAOAreaMinimumAltitudeLabelPainter.class.getName());

  // Indices in the expression and text arrays, and the number of labels.
  //
  private static final int FIRST_LABEL_INDEX = 0;
  private static final int SECOND_LABEL_INDEX = 1;
  private static final int LABEL_COUNT = 2;

  // Member variables
  //
  private com.luciad.ais.model.altitude.AltitudeAware altitudeObject;
  /**
   * Indexed by FIRST_LABEL_INDEX and SECOND_LABEL_INDEX; a null entry yields an empty text.
   */
  private ILcdDataObjectExpression[] labelExpressions;
  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();
  private String[] labelTexts = new String[LABEL_COUNT];
  /**
   * Compared with the first expression's value after conversion to the reference unit. A value
   * equal to the threshold counts as high.
   */
  private int thresholdAltitude = 14000;
  private Color highColor = Color.black;
  private Color lowColor = Color.black;


  /**
   * Constructs a new <code>TLcdICAOAreaMinimumAltitudeLabelPainter</code> with default settings.
   * <br>
   * The default threshold altitude is set to 14000.
   */
  public TLcdICAOAreaMinimumAltitudeLabelPainter() {
    com.luciad.internal.aviation.style.paint.AltitudeStampPainter altitudeStampPainter =
        new com.luciad.internal.aviation.style.paint.AltitudeStampPainter();
    // The resolver reads the label values back from this painter.
    altitudeStampPainter.setValueResolver(new AltitudeLabelProvider(this));
    setGXYLabelStamp(altitudeStampPainter);
    labelExpressions = new ILcdDataObjectExpression[LABEL_COUNT];
    setPositionList(new int[]{8});
  }

  @Override
  public Object clone() {
    TLcdICAOAreaMinimumAltitudeLabelPainter clone = (TLcdICAOAreaMinimumAltitudeLabelPainter) super.clone();
    com.luciad.internal.aviation.style.paint.AltitudeStampPainter altitudeStampPainter =
        new com.luciad.internal.aviation.style.paint.AltitudeStampPainter(
            getLabelStampInternal());
    altitudeStampPainter.setValueResolver(new AltitudeLabelProvider(clone));
    clone.setGXYLabelStamp(altitudeStampPainter);
    // The arrays are copied so setting an expression on the copy leaves this painter's array
    // alone. The compiled expressions themselves are shared.
    clone.labelExpressions = labelExpressions.clone();
    clone.labelTexts = labelTexts.clone();

    return clone;
  }

  /**
   * Returns null instead of throwing for unsupported objects. Otherwise it reconfigures and
   * returns this same instance, so the result only holds until the next call.
   */
  public GXYLabelPainter getGXYLabelPainter(Object object) {
    try {
      setObject(object);
      return this;
    } catch (IllegalArgumentException e) {
      return null;
    }
  }


  @Override
  public void setObject(Object object) {
    // A rejected object throws before any state is changed.
    if (object instanceof com.luciad.ais.model.altitude.AltitudeAware) {
      altitudeObject = (com.luciad.ais.model.altitude.AltitudeAware) object;
    } else {
      throw new IllegalArgumentException("Can only paint ILcdAreaMinimumAltitude implementations.");
    }

    // The color is fixed here for each object, so a new threshold or color only shows after the
    // next setObject.
    updateForeground();
    super.setObject(object);
  }

  private void updateForeground() {
    // set the color
    final Object altitudeObj = evaluateLabelExpression(altitudeObject, FIRST_LABEL_INDEX);
    final Object unitObj = evaluateLabelExpression(altitudeObject, SECOND_LABEL_INDEX);
    // Only Integer altitudes are colored by threshold. Any other type, or no value, paints black
    // rather than the low color.
    if (altitudeObj != null && altitudeObj instanceof Integer) {
      int altitude = convertAltitude(altitudeObj, unitObj);
      final boolean highAltitude = altitude >= thresholdAltitude;
      getLabelStampInternal().setForeground(highAltitude ? highColor : lowColor);
    } else {
      getLabelStampInternal().setForeground(Color.black);
    }
  }

  public com.luciad.ais.model.altitude.AltitudeAware getAltitudeObject() {
    return altitudeObject;
  }


  @Override
  public void paintLabel(Graphics gc, int mode, GXYViewContext context) {
    // Texts are evaluated again on every paint and bounds call, so both always reflect the
    // object's current data.
    labelTexts = evaluateLabelTexts();
    super.paintLabel(gc, mode, context);
  }

  @Override
  public double labelBoundsSFCT(Graphics gc, int mode, GXYViewContext context, Rectangle bounds2D) throws PaintException {
    labelTexts = evaluateLabelTexts();
    return super.labelBoundsSFCT(gc, mode, context, bounds2D);
  }

  /**
   * Sets the first label expression.
   *
   * @param expression the first label expression, or <code>null</code>.
   */
  public void setFirstLabelExpression(String expression) {
    labelExpressions[FIRST_LABEL_INDEX] = expression != null ? expressionLanguage.compile(expression) : null;
  }

  /**
   * Sets the second label expression.
   *
   * @param expression the second label expression, or <code>null</code>.
   */
  public void setSecondLabelExpression(String expression) {
    labelExpressions[SECOND_LABEL_INDEX] = expression != null ? expressionLanguage.compile(expression) : null;
  }

  /**
   * Sets the top font.
   *
   * @param font The new top font.
   */
  public void setTopFont(Font font) {
    getLabelStampInternal().setSmallFont(font);
  }

  /**
   * Returns the top font.
   *
   * @return the top font.
   */
  public Font getTopFont() {
    return getLabelStampInternal().getSmallFont();
  }

  /**
   * Sets the bottom font.
   *
   * @param font The new bottom font.
   */
  public void setBottomFont(Font font) {
    getLabelStampInternal().setLargeFont(font);
  }

  /**
   * Returns the bottom font.
   *
   * @return the bottom font.
   */
  public Font getBottomFont() {
    return getLabelStampInternal().getLargeFont();
  }

  /**
   * Sets the threshold altitude which is used to determine the colors of the labels. If the altitude of the altitude
   * object is greater than or equal to the threshold altitude, the labels will have the color as set by
   * <code>setHighColor</code>. Otherwise, the labels will have the color as set by <code>setLowColor</code>.
   *
   * @param threshold the threshold altitude.
   * @see #setLowColor(Color)
   * @see #getLowColor()
   * @see #setHighColor(Color)
   * @see #getHighColor()
   */
  public void setThresholdAltitude(int threshold) {
    thresholdAltitude = threshold;
  }

  /**
   * Returns the threshold altitude.
   *
   * @return the threshold altitude.
   * @see #setThresholdAltitude(int)
   */
  public int getThresholdAltitude() {
    return thresholdAltitude;
  }

  /**
   * Sets the high color for the labels. If the altitude of the altitude object is greater than or equal to the threshold altitude,
   * this will be the color in which the labels are painted.
   *
   * @param color the high color.
   * @see #getHighColor()
   * @see #setLowColor(Color)
   * @see #getLowColor()
   * @see #setThresholdAltitude(int)
   * @see #getThresholdAltitude()
   */
  public void setHighColor(Color color) {
    highColor = color;
  }

  /**
   * Returns the high color for the labels.
   *
   * @return the high color.
   * @see #setHighColor(java.awt.Color)
   */
  public Color getHighColor() {
    return highColor;
  }

  /**
   * Sets the low color for the labels. If the altitude of the altitude object is less than the threshold altitude,
   * this will be the color in which labels will be painted.
   *
   * @param color the low color.
   * @see #getLowColor()
   * @see #setHighColor(Color)
   * @see #getHighColor()
   * @see #setThresholdAltitude(int)
   * @see #getThresholdAltitude()
   */
  public void setLowColor(Color color) {
    lowColor = color;
  }

  /**
   * Returns the low color for the labels.
   *
   * @return the low color.
   * @see #setLowColor(java.awt.Color)
   */
  public Color getLowColor() {
    return lowColor;
  }

  private com.luciad.internal.aviation.style.paint.AltitudeStampPainter getLabelStampInternal() {
    return (com.luciad.internal.aviation.style.paint.AltitudeStampPainter) getGXYLabelStamp();
  }

  /**
   * Fills and returns the shared labelTexts array. A missing expression or a null result gives an
   * empty string.
   */
  private String[] evaluateLabelTexts() {
    for (int i = 0; i < LABEL_COUNT; i++) {
      Object evaluation = null;
      if (labelExpressions[i] != null) {
        evaluation = labelExpressions[i].evaluate(expressionLanguage.createContext(altitudeObject));
      }
      labelTexts[i] = evaluation == null ? "" : evaluation.toString();
    }
    return labelTexts;
  }

  /**
   * Converts the given altitude to the reference unit.
   *
   * @param altitudeObj The altitude object.
   * @param unitObj     The unit that belongs to the altitudeObject.
   * @return The converted value, as a whole number in the reference unit.
   */
  final int convertAltitude(final Object altitudeObj, final Object unitObj) {
    int altitude = (Integer) altitudeObj;

    // Determine the altitude in the reference unit
    DistanceUnit unit;
    // Without a DistanceUnit, the value is taken as already being in the reference unit.
    if (unitObj instanceof DistanceUnit) {
      unit = (DistanceUnit) unitObj;
    } else {
      unit = DistanceUnit.REFERENCE_UNIT;
    }

    if (!unit.equals(DistanceUnit.REFERENCE_UNIT)) {
      // Converted through the base unit and truncated toward zero. A value converting to 13999.9
      // becomes 13999 and stays below a threshold of 14000.
      altitude = (int) DistanceUnit.REFERENCE_UNIT.fromBaseUnit(unit.toBaseUnit(altitude));
    }
    return altitude;
  }

  /**
   * Returns null when no expression is set at that index.
   */
  final Object evaluateLabelExpression(ILcdDataObject dataObject, int index) {
    ILcdDataObjectExpression expression;
    expression = labelExpressions[index];
    Object evaluation = null;
    if (expression != null) {
      evaluation = expression.evaluate(expressionLanguage.createContext(dataObject));
    }
    return evaluation;
  }

}
