package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.airspace.ILcdAirspace;
import com.luciad.ais.model.airspace.ILcdAirspaceCorridor;
import com.luciad.ais.model.airspace.ILcdAssociationBasedAirspace;
import com.luciad.ais.model.airspace.ILcdGenericAirspace;
import com.luciad.ais.model.airspace.type.TLcdAirspaceClass;
import com.luciad.ais.model.airspace.type.TLcdAirspaceType;
import com.luciad.ais.model.util.TLcdAltitudeReference;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.internal.ais.symbology.icao.ILinPropertyProvider;
import com.luciad.internal.ais.symbology.icao.TLinICAOAirspaceDetailedLabelStamp;
import com.luciad.util.ILcdFeatured;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.TLcdGXYStampLabelPainter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

/**
 * Label painter for airspaces of type {@link ILcdGenericAirspace} that also implement {@link ILcdFeatured}.
 * The label contains the following fields:
 * <pre>
 * - type (or class)
 * - name
 * - controlling agency
 * - lower limit
 * - upper limit
 * </pre>
 * The field values are retrieved through expressions or, deprecated, feature indices.
 * This label painter is not thread safe.
 */
public class TLcdICAOAirspaceDetailedLabelPainter extends TLcdGXYStampLabelPainter {

  /**
   * The index constants fix the order retrieveLabels fills the slots. Each limit's value index
   * must stay below its unit and reference indices, or pre-filled empty unit and reference labels
   * get overwritten.
   */
  private static final int LABEL_COUNT = 9;
  private static final int TYPE_INDEX = 0;
  private static final int NAME_INDEX = 1;
  private static final int CONTROLLING_AGENCY_INDEX = 2;
  private static final int LOWER_LIMIT_VALUE_INDEX = 3;
  private static final int LOWER_LIMIT_UNIT_INDEX = 4;
  private static final int LOWER_LIMIT_REFERENCE_INDEX = 5;
  private static final int UPPER_LIMIT_VALUE_INDEX = 6;
  private static final int UPPER_LIMIT_UNIT_INDEX = 7;
  private static final int UPPER_LIMIT_REFERENCE_INDEX = 8;
  /**
   * Shown in place of an infinite limit, with the unit and reference left empty.
   */
  private static final String UNLIMITED_LABEL = "UNL";
  private static final String EMPTY_STRING = "";

  @Deprecated
  private int[] featureIndices;
  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();
  private ILcdDataObjectExpression[] expressions;
  @Deprecated
  private int classIndex;

  private ILcdDataObjectExpression classExpression;

  /**
   * The label texts currently in use, indexed by the label index constants.
   */
  private String[] labels;

  /**
   * Creates a new detailed label painter.
   */
  public TLcdICAOAirspaceDetailedLabelPainter() {
    TLinICAOAirspaceDetailedLabelStamp stamp = new TLinICAOAirspaceDetailedLabelStamp();
    stamp.setPropertyProvider(new LabelPropertyProvider(this));
    setGXYLabelStamp(stamp);

    // -1 marks an index as unset; getValue only reads indices above -1.
    featureIndices = new int[LABEL_COUNT];
    for (int i = 0; i < LABEL_COUNT; i++) {
      featureIndices[i] = -1;
    }

    expressions = new ILcdDataObjectExpression[LABEL_COUNT];

    // -1 means no class index. The CLASS substitution in retrieveLabels then depends on
    // classExpression alone.
    classIndex = -1;

    super.setPositionList(new int[] {6, 2, 1, 7, 3, 0});
  }

  /**
   * Creates a new detailed label painter with the same characteristics as the given one.
   *
   * @param aDetailedLabelPainter the painter whose characteristics should be copied.
   */
  public TLcdICAOAirspaceDetailedLabelPainter(TLcdICAOAirspaceDetailedLabelPainter aDetailedLabelPainter) {
    // The stamp is copied, not shared, and its provider is bound to this painter. The copy
    // therefore reads its own labels rather than the source's.
    TLinICAOAirspaceDetailedLabelStamp labelStamp = new TLinICAOAirspaceDetailedLabelStamp((TLinICAOAirspaceDetailedLabelStamp) aDetailedLabelPainter.getGXYLabelStamp());
    labelStamp.setPropertyProvider(new LabelPropertyProvider(this));
    setGXYLabelStamp(labelStamp);

    // Guarded because setObject rejects null: null fails every instanceof check.
    if (aDetailedLabelPainter.getObject() != null) {
      setObject(aDetailedLabelPainter.getObject());
    }

    // The arrays are cloned so setters on one painter do not change the other. The compiled
    // expression objects, including classExpression, are still shared.
    featureIndices = aDetailedLabelPainter.featureIndices.clone();
    expressions = aDetailedLabelPainter.expressions.clone();

    classIndex = aDetailedLabelPainter.classIndex;
    classExpression = aDetailedLabelPainter.classExpression;

    super.setPositionList(aDetailedLabelPainter.getPositionList());

    setBackground(aDetailedLabelPainter.getBackground());
    setFilled(aDetailedLabelPainter.isFilled());
    setFont(aDetailedLabelPainter.getFont());
    setForeground(aDetailedLabelPainter.getForeground());
    setLocationIndex(aDetailedLabelPainter.getLocationIndex());
    setPositionList(aDetailedLabelPainter.getPositionList());
    setPositionListAsString(aDetailedLabelPainter.getPositionListAsString());
    setSelectionColor(aDetailedLabelPainter.getSelectionColor());
    setShiftLabelPosition(aDetailedLabelPainter.getShiftLabelPosition());
    setVerticalSpacing(aDetailedLabelPainter.getVerticalSpacing());
    setWithAnchorPoint(aDetailedLabelPainter.isWithAnchorPoint());
    setWithPin(aDetailedLabelPainter.isWithPin());
  }

  @Override
  public void setObject(Object aObject) {
    // Null or any other type is rejected before it reaches the superclass.
    if (!(aObject instanceof ILcdAirspace) && !(aObject instanceof ILcdAirspaceCorridor) && !(aObject instanceof ILcdAssociationBasedAirspace)) {
      throw new IllegalArgumentException(
              "Can only paint labels for ILcdAirspace, ILcdAirspaceCorridor or ILcdAssociationBasedAirspace implementations."
      );
    }
    super.setObject(aObject);
  }

  @Override
  public Object clone() {
    // super.clone leaves the stamp and arrays shared with this painter. Both are replaced so the
    // clone's provider reads the clone's labels and its setters stay independent.
    TLcdICAOAirspaceDetailedLabelPainter clone = (TLcdICAOAirspaceDetailedLabelPainter) super.clone();
    TLinICAOAirspaceDetailedLabelStamp labelStamp = new TLinICAOAirspaceDetailedLabelStamp((TLinICAOAirspaceDetailedLabelStamp) clone.getGXYLabelStamp());
    labelStamp.setPropertyProvider(new LabelPropertyProvider(clone));
    clone.setGXYLabelStamp(labelStamp);
    // The copied stamp keeps only the provider and spacings, so the style is taken over as the copy
    // constructor does.
    clone.setFont(getFont());
    clone.setForeground(getForeground());
    clone.setBackground(getBackground());
    clone.setSelectionColor(getSelectionColor());
    clone.setFilled(isFilled());
    clone.setVerticalSpacing(getVerticalSpacing());
    clone.featureIndices = featureIndices.clone();
    clone.expressions = expressions.clone();
    return clone;
  }

  /**
   * Evaluates the expression for every label property and sets the value to every label.
   *
   * @param aGraphics the graphics context.
   * @param aMode     the painting mode
   * @param aGXYView  the view in which the label is painted.
   */
  @Override
  public void paintLabel(Graphics aGraphics, int aMode, ILcdGXYContext aGXYView) {
    // The stamp pulls its texts from the labels field through LabelPropertyProvider, so labels are
    // rebuilt before every stamp call. This shared field is why the painter is not thread safe.
    labels = retrieveLabels(aMode, aGXYView);
    super.paintLabel(aGraphics, aMode, aGXYView);
  }

  /**
   * Computes the bounding box of the label.
   *
   * @param aGraphics    the graphics context used for painting.
   * @param aMode        the painting mode.
   * @param aGXYView     the view in which the label is painted.
   * @param aLabelBounds rectangle in which the bounding box for the label will be stored.
   * @return the value returned by the superclass implementation.
   * @throws TLcdNoBoundsException when the bounds aren't available.
   */
  @Override
  public double labelBoundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYView, Rectangle aLabelBounds) throws TLcdNoBoundsException {
    // Recomputed for the same reason as in paintLabel: bounds depend on the current object's
    // texts.
    labels = retrieveLabels(aMode, aGXYView);
    return super.labelBoundsSFCT(aGraphics, aMode, aGXYView, aLabelBounds);
  }

  @Override
  public boolean isLabelTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    // Recomputed so hit testing measures the current object's texts.
    labels = retrieveLabels(aMode, aGXYContext);
    return super.isLabelTouched(aGraphics, aMode, aGXYContext);
  }

  /**
   * Calculate the maximum pixel width of the label.
   *
   * @param aLabels   label texts.
   * @param aGraphics a Graphics instance for reference.
   * @return the maximum pixel width of the label.
   */
  public int calculateMaxLabelWidth(String[] aLabels, Graphics aGraphics) {
    // The array is read by index constant, so it needs LABEL_COUNT entries. It stays in use as the
    // current labels until the next recomputation.
    labels = aLabels;
    return ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).calculateMaxLabelWidth(null, aGraphics, null, null);
  }

  public ILcdGenericAirspace getAirspace() {
    return (ILcdGenericAirspace) getObject();
  }

  /**
   * Sets the feature index of the airspace type property.
   *
   * @param aIndex the feature index for the airspace type property.
   */
  @Deprecated
  public void setTypeIndex(int aIndex) {
    featureIndices[TYPE_INDEX] = aIndex;
  }

  /**
   * Sets the expression for evaluating the airspace type property.
   *
   * @param aExpression an expression which should be evaluated to the airspace type property.
   */
  public void setTypeExpression(String aExpression) {
    // Passing null removes the expression, and the value falls back to the feature index, if one
    // is set. The same holds for every expression setter below.
    this.expressions[TYPE_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the feature index of the airspace class property.
   *
   * @param aIndex the feature index for the airspace class property.
   */
  @Deprecated
  public void setClassIndex(int aIndex) {
    classIndex = aIndex;
  }

  /**
   * Sets the expression for evaluating the airspace class property.
   *
   * @param aExpression an expression which should be evaluated to the airspace class property.
   */
  public void setClassExpression(String aExpression) {
    // Only consulted when the evaluated type is TLcdAirspaceType.CLASS.
    this.classExpression = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the feature index of the airspace name property.
   *
   * @param aIndex the feature index for the airspace name property.
   */
  @Deprecated
  public void setNameIndex(int aIndex) {
    featureIndices[NAME_INDEX] = aIndex;
  }

  /**
   * Sets the expression for evaluating the airspace name property.
   *
   * @param aExpression an expression which should be evaluated to the airspace name property.
   */
  public void setNameExpression(String aExpression) {
    this.expressions[NAME_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the feature index of the controlling agency property.
   *
   * @param aIndex the feature index for the controlling agency property.
   */
  @Deprecated
  public void setUnitProvidingServiceIndex(int aIndex) {
    featureIndices[CONTROLLING_AGENCY_INDEX] = aIndex;
  }

  /**
   * Sets the expression for evaluating the controlling agency property.
   *
   * @param aExpression an expression which should be evaluated to the controlling agency property.
   */
  public void setUnitProvidingServiceExpression(String aExpression) {
    this.expressions[CONTROLLING_AGENCY_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the feature index of the lower altitude value property.
   *
   * @param aIndex the feature index for the lower altitude value property.
   */
  @Deprecated
  public void setLowerLimitValueIndex(int aIndex) {
    featureIndices[LOWER_LIMIT_VALUE_INDEX] = aIndex;
  }

  /**
   * Sets the expression for evaluating the lower altitude value property.
   *
   * @param aExpression an expression which should be evaluated to the lower altitude value property.
   */
  public void setLowerLimitValueExpression(String aExpression) {
    this.expressions[LOWER_LIMIT_VALUE_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the feature index of the lower altitude unit property.
   *
   * @param aIndex the feature index for the lower altitude unit property.
   */
  @Deprecated
  public void setLowerLimitUnitIndex(int aIndex) {
    featureIndices[LOWER_LIMIT_UNIT_INDEX] = aIndex;
  }

  /**
   * Sets the expression for evaluating the lower altitude unit property.
   *
   * @param aExpression an expression which should be evaluated to the lower altitude unit property.
   */
  public void setLowerLimitUnitExpression(String aExpression) {
    this.expressions[LOWER_LIMIT_UNIT_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the feature index of the lower altitude reference property.
   *
   * @param aIndex the feature index of the lower altitude reference property.
   */
  @Deprecated
  public void setLowerLimitReferenceIndex(int aIndex) {
    featureIndices[LOWER_LIMIT_REFERENCE_INDEX] = aIndex;
  }

  /**
   * Sets the expression for evaluating the lower altitude reference property.
   *
   * @param aExpression an expression which should be evaluated to the lower altitude reference property.
   */
  public void setLowerLimitReferenceExpression(String aExpression) {
    this.expressions[LOWER_LIMIT_REFERENCE_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the feature index of the upper altitude value property.
   *
   * @param aIndex the feature index for the upper altitude value property.
   */
  @Deprecated
  public void setUpperLimitValueIndex(int aIndex) {
    featureIndices[UPPER_LIMIT_VALUE_INDEX] = aIndex;
  }

  /**
   * Sets the expression for evaluating the upper altitude value property.
   *
   * @param aExpression an expression which should be evaluated to the upper altitude value property.
   */
  public void setUpperLimitValueExpression(String aExpression) {
    this.expressions[UPPER_LIMIT_VALUE_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the feature index of the upper altitude unit property.
   *
   * @param aIndex the feature index for the upper altitude unit property.
   */
  @Deprecated
  public void setUpperLimitUnitIndex(int aIndex) {
    featureIndices[UPPER_LIMIT_UNIT_INDEX] = aIndex;
  }

  /**
   * Sets the expression for evaluating the upper altitude unit property.
   *
   * @param aExpression an expression which should be evaluated to the upper altitude unit property.
   */
  public void setUpperLimitUnitExpression(String aExpression) {
    this.expressions[UPPER_LIMIT_UNIT_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the feature index of the upper altitude reference property.
   *
   * @param aIndex the feature index of the upper altitude reference property.
   */
  @Deprecated
  public void setUpperLimitReferenceIndex(int aIndex) {
    featureIndices[UPPER_LIMIT_REFERENCE_INDEX] = aIndex;
  }

  /**
   * Sets the expression for evaluating the upper altitude reference property.
   *
   * @param aExpression an expression which should be evaluated to the upper altitude reference property.
   */
  public void setUpperLimitReferenceExpression(String aExpression) {
    this.expressions[UPPER_LIMIT_REFERENCE_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Returns the space between the label text borders and the text, in pixels.
   *
   * @return the minimum margin that should occur on left and right sides of all the text lines.
   */
  public int getHorizontalSpacing() {
    return ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).getHorizontalSpacing();
  }

  /**
   * Sets the minimum space between the label text borders and the text, in pixels.
   *
   * @param aHorizontalSpacing the minimum margin that should occur on left and right sides of all the text lines.
   */
  public void setHorizontalSpacing(int aHorizontalSpacing) {
    // The old value is read before the stamp is changed so the event carries the previous spacing.
    int old_value = ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).getHorizontalSpacing();
    ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).setHorizontalSpacing(aHorizontalSpacing);
    firePropertyChangeEvent(new PropertyChangeEvent(this, "HorizontalSpacing", new Integer(old_value), new Integer(aHorizontalSpacing)));
  }

  /**
   * Returns the distance the altitude line extends past the text.
   *
   * @return the distance between the longest altitude line and the horizontal edge of the label text area
   *         (without spacing), in pixels.
   */
  public int getDistanceToAltitudeLine() {
    return ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).getDistanceToAltitudeLine();
  }

  /**
   * Sets the distance the altitude line extends past the text.
   *
   * @param aDistanceToAltitudeLine the distance between the longest altitude line and the horizontal edge of
   *                                the label text area (without spacing), in pixels.
   */
  public void setDistanceToAltitudeLine(int aDistanceToAltitudeLine) {
    // The old value is read before the change so listeners get the previous distance.
    int old_value = ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).getDistanceToAltitudeLine();
    ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).setDistanceToAltitudeLine(aDistanceToAltitudeLine);
    firePropertyChangeEvent(new PropertyChangeEvent(this, "DistanceToAltitudeLine", new Integer(old_value), new Integer(aDistanceToAltitudeLine)));
  }

  /**
   * Always reports caching on, whatever setPaintCache was given.
   */
  public boolean isPaintCache() {
    return true;
  }

  public void setPaintCache(boolean aPaintCache) {
    // Ignored
  }

  /**
   * Style settings live in the stamp, so copying or cloning the stamp carries them along.
   */
  public void setFont(Font aFont) {
    ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).setFont(aFont);
  }

  public Font getFont() {
    return ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).getFont();
  }

  public void setForeground(Color aForeground) {
    ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).setForeground(aForeground);
  }

  public Color getForeground() {
    return ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).getForeground();
  }

  public void setBackground(Color aBackground) {
    ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).setBackground(aBackground);
  }

  public Color getBackground() {
    return ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).getBackground();
  }

  public void setSelectionColor(Color aSelectionColor) {
    ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).setSelectionColor(aSelectionColor);
  }

  public Color getSelectionColor() {
    return ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).getSelectionColor();
  }

  public void setFilled(boolean aFilled) {
    ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).setFilled(aFilled);
  }

  public boolean isFilled() {
    return ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).isFilled();
  }

  public void setVerticalSpacing(int aVerticalSpacing) {
    ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).setVerticalSpacing(aVerticalSpacing);
  }

  public int getVerticalSpacing() {
    return ((TLinICAOAirspaceDetailedLabelStamp) getGXYLabelStamp()).getVerticalSpacing();
  }

  /**
   * An expression takes precedence over a feature index, and an index of -1 or below counts as
   * unset. With neither set the result is null, which retrieveLabels turns into an empty label.
   */
  private Object getValue(int aIndex) {
    if (expressions[aIndex] != null) {
      return expressions[aIndex].evaluate(expressionLanguage.createContext(getAirspace()));
    }

    if (featureIndices[aIndex] > -1) {
      return ((ILcdFeatured) getAirspace()).getFeature(featureIndices[aIndex]);
    }

    return null;
  }

  /**
   * Returns the label texts for the panel. Iterates the properties and sets a label for each of them; an unlimited,
   * ground or sea level limit also clears the unit and reference labels of that limit. A property without value
   * gets an empty label.
   *
   * @param aMode    the painting mode.
   * @param aContext the view in which the label is painted.
   *
   * @return the label texts for the panel.
   */
  protected String[] retrieveLabels(int aMode, ILcdGXYContext aContext) {
    // Labels can only be built from an ILcdFeatured object; anything else throws
    // IllegalStateException.
    if (getAirspace() instanceof ILcdFeatured) {

      String[] result = new String[LABEL_COUNT];

      // featureIndices has LABEL_COUNT entries, so this visits every label slot.
      for (int i = 0; i < featureIndices.length; i++) {
        // A slot can already be filled when the loop reaches it: setLimitLabels writes the unit
        // and reference slots of a limit while handling its value slot. This only works because
        // each value index (3 and 6) is lower than its unit and reference indices (4, 5 and 7, 8).
        // Such a pre-filled slot is set to empty here.
        if (result[i] == null) {

          Object feature_value = getValue(i);

          if (feature_value != null) {
            // Unit values must be TLcdAltitudeUnit, limit values Float and type values
            // TLcdAirspaceType. Any other value type fails the cast with ClassCastException.
            if (i == UPPER_LIMIT_UNIT_INDEX || i == LOWER_LIMIT_UNIT_INDEX) {
              result[i] = ((TLcdAltitudeUnit) feature_value).getUnitShortName();
            } else if (i == UPPER_LIMIT_VALUE_INDEX) {
              setLimitLabels(true, (Float) feature_value, result);
            } else if (i == LOWER_LIMIT_VALUE_INDEX) {
              setLimitLabels(false, (Float) feature_value, result);
            } else if (i == TYPE_INDEX) {
              TLcdAirspaceType type = (TLcdAirspaceType) feature_value;
              // A CLASS type is replaced by the airspace class only when a class expression or
              // class index is set; the expression wins over the index. If the class evaluates to
              // null, the type text is kept.
              if (type == TLcdAirspaceType.CLASS && (classExpression != null || classIndex != -1)) {
                TLcdAirspaceClass airspace_class = (TLcdAirspaceClass) (classExpression != null
                    ? classExpression.evaluate(expressionLanguage.createContext(getAirspace()))
                    : ((ILcdFeatured) getAirspace()).getFeature(classIndex));
                if (airspace_class != null) {
                  result[i] = airspace_class.toString();
                } else {
                  result[i] = feature_value.toString();
                }
              } else {
                result[i] = feature_value.toString();
              }
            } else {
              // Name, controlling agency or limit reference
              result[i] = feature_value.toString();
            }
          } else {
            result[i] = EMPTY_STRING;
          }

        } else {
          result[i] = EMPTY_STRING;
        }
      }

      return result;
    } else {
      throw new IllegalStateException("Cannot retrieve labels from an airspace without features (no ILcdFeatured implementation).");
    }
  }

  /**
   * For an infinite limit (either sign), or a zero limit whose reference is HEI or ALT, the value
   * slot gets a fixed word and the unit and reference slots are blanked. For example, 0 with HEI
   * gives "GND" plus two empty slots. Any other value leaves those slots null, so the loop still
   * fills them, and is printed with Float.toString, so 1500 becomes "1500.0".
   */
  private void setLimitLabels(boolean isUpper, Float aFeatureValue, String[] aLabels) {
    if (aFeatureValue == null) {
      aLabels[UPPER_LIMIT_VALUE_INDEX] = EMPTY_STRING;
    } else if (isUpper) {
      if (aFeatureValue.isInfinite()) {
        aLabels[UPPER_LIMIT_VALUE_INDEX] = UNLIMITED_LABEL;
        aLabels[UPPER_LIMIT_UNIT_INDEX] = EMPTY_STRING;
        aLabels[UPPER_LIMIT_REFERENCE_INDEX] = EMPTY_STRING;
      } else if (aFeatureValue.floatValue() == 0 && getValue(UPPER_LIMIT_REFERENCE_INDEX) != null && getValue(UPPER_LIMIT_REFERENCE_INDEX).equals(TLcdAltitudeReference.HEI)) {
        aLabels[UPPER_LIMIT_VALUE_INDEX] = "GND";
        aLabels[UPPER_LIMIT_UNIT_INDEX] = EMPTY_STRING;
        aLabels[UPPER_LIMIT_REFERENCE_INDEX] = EMPTY_STRING;
      } else if (aFeatureValue.floatValue() == 0 && getValue(UPPER_LIMIT_REFERENCE_INDEX) != null && getValue(UPPER_LIMIT_REFERENCE_INDEX).equals(TLcdAltitudeReference.ALT)) {
        aLabels[UPPER_LIMIT_VALUE_INDEX] = "MSL";
        aLabels[UPPER_LIMIT_UNIT_INDEX] = EMPTY_STRING;
        aLabels[UPPER_LIMIT_REFERENCE_INDEX] = EMPTY_STRING;
      } else {
        aLabels[UPPER_LIMIT_VALUE_INDEX] = aFeatureValue.toString();
      }
    } else {
      if (aFeatureValue.isInfinite()) {
        aLabels[LOWER_LIMIT_VALUE_INDEX] = UNLIMITED_LABEL;
        aLabels[LOWER_LIMIT_UNIT_INDEX] = EMPTY_STRING;
        aLabels[LOWER_LIMIT_REFERENCE_INDEX] = EMPTY_STRING;
      } else if (aFeatureValue.floatValue() == 0 && TLcdAltitudeReference.HEI.equals(getValue(LOWER_LIMIT_REFERENCE_INDEX))) {
        aLabels[LOWER_LIMIT_VALUE_INDEX] = "GND";
        aLabels[LOWER_LIMIT_UNIT_INDEX] = EMPTY_STRING;
        aLabels[LOWER_LIMIT_REFERENCE_INDEX] = EMPTY_STRING;
      } else if (aFeatureValue.floatValue() == 0 && TLcdAltitudeReference.ALT.equals(getValue(LOWER_LIMIT_REFERENCE_INDEX))) {
        aLabels[LOWER_LIMIT_VALUE_INDEX] = "MSL";
        aLabels[LOWER_LIMIT_UNIT_INDEX] = EMPTY_STRING;
        aLabels[LOWER_LIMIT_REFERENCE_INDEX] = EMPTY_STRING;
      } else {
        aLabels[LOWER_LIMIT_VALUE_INDEX] = aFeatureValue.toString();
      }
    }
  }

  /**
   * Supplies the label texts of the painter to the label stamp.
   */
  private static class LabelPropertyProvider implements ILinPropertyProvider {

    /**
     * The provider holds the painter, not the texts, so it always sees the most recently computed
     * labels.
     */
    TLcdICAOAirspaceDetailedLabelPainter painter;

    /**
     * Create new LabelPropertyProvider, connected to the given painter.
     * @param fPainter the painter that will supply the label values.
     */
    public LabelPropertyProvider(TLcdICAOAirspaceDetailedLabelPainter fPainter) {
      painter = fPainter;
    }

    /**
     * Flight levels are written unit first. Value "95.0" with unit "FL" gives "FL 95.0 " plus the
     * reference. Any other unit follows the value, as in "1500.0 u r". Blanked unit and reference
     * slots still contribute their spaces, so "GND" comes out as "GND  ".
     */
    private static String formatLimit(String aLimit, String aUom, String aReference) {
      if ("FL".equals(aUom)) {
        return aUom + " " + aLimit + " " + aReference;
      } else {
        return aLimit + " " + aUom + " " + aReference;
      }
    }

    /**
     * This reads painter.labels, so one of paintLabel, labelBoundsSFCT, isLabelTouched or
     * calculateMaxLabelWidth must have set that array first. A null single field, or a key not
     * handled here, yields an empty string.
     */
    public Object propertyValue(TLinICAOAirspaceDetailedLabelStamp.AirspaceLabelProperties aKey, Object aObject) {
      String result = "";
      switch (aKey) {
        case CONTROLLING_AGENCY:
          result = painter.labels[CONTROLLING_AGENCY_INDEX];
          break;
        case LOWER_LIMIT_STRING:
          result = formatLimit(painter.labels[LOWER_LIMIT_VALUE_INDEX], painter.labels[LOWER_LIMIT_UNIT_INDEX], painter.labels[LOWER_LIMIT_REFERENCE_INDEX]);
          break;
        case NAME:
          result = painter.labels[NAME_INDEX];
          break;
        case TYPE:
          result = painter.labels[TYPE_INDEX];
          break;
        case UPPER_LIMIT_STRING:
          result = formatLimit(painter.labels[UPPER_LIMIT_VALUE_INDEX], painter.labels[UPPER_LIMIT_UNIT_INDEX], painter.labels[UPPER_LIMIT_REFERENCE_INDEX]);
          break;
        default:
          break;
      }
      return result != null ? result : "";
    }

    @Override
    public Object getProperty(Object aKey, Object aObject) {
      return propertyValue((TLinICAOAirspaceDetailedLabelStamp.AirspaceLabelProperties) aKey, aObject);
    }
  }

}
