package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.airspace.a_2;
import com.luciad.ais.model.airspace.l;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.util.D;
import com.luciad.util.aL;
import com.luciad.util.ac;
import com.luciad.view.gxy.bQ;
import com.luciad.view.gxy.o;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

/**
 * Painter that can paint a label for an ILcdAirspace, ILcdAirspaceCorridor or
 * ILcdAssociationBasedAirspace implementation. The label is formatted in the ICAO standard format.
 */
public class TLcdICAOAirspaceDetailedLabelPainter
        extends bQ {

  /**
   * Slots 0 to 8 index featureIndices, expressions and the labels array alike. LABEL_COUNT is
   * their common length, so a new slot needs its own constant and a larger count.
   */
  private static final int LABEL_COUNT = 9;
  private static final int TYPE_INDEX = 0;
  private static final int LABEL1_INDEX = 1;
  private static final int LABEL2_INDEX = 2;
  private static final int LOWER_ALTITUDE_INDEX = 3;
  private static final int LOWER_UNIT_INDEX = 4;
  private static final int LOWER_REFERENCE_INDEX = 5;
  private static final int UPPER_ALTITUDE_INDEX = 6;
  private static final int UPPER_UNIT_INDEX = 7;
  private static final int UPPER_REFERENCE_INDEX = 8;

  private static final String UNLIMITED_TEXT = "UNL";
  private static final String EMPTY_TEXT = "";

  private ALcdDataObjectExpressionLanguage expressionLanguage =
          new TLcdDataObjectExpressionLanguage();

  /**
   * A value of -1 or lower marks a slot as unset. evaluateLabel only consults it when the slot has
   * no expression.
   */
  @Deprecated
  private int[] featureIndices;

  private ILcdDataObjectExpression[] expressions;
  @Deprecated
  private int typeReferenceIndex;
  private ILcdDataObjectExpression auxiliaryExpression;
  /**
   * Set by retrieveLabels or calculateMaxLabelWidth right before each call into the stamp. It
   * holds the values of the last object handled.
   */
  String[] labels;

  /**
   * Default constructor which creates a painter with the text position index list
   * {6,2,1,7,3,0}.
   */
  public TLcdICAOAirspaceDetailedLabelPainter() {
    //Replace the stamp
    com.luciad.internal.a.e.a.b stamp = new com.luciad.internal.a.e.a.b();
    // The stamp gets a b bound to this painter. clone and the copy constructor rebind it the same
    // way, so no stamp is left pointing at another painter.
    stamp.a(new b(this));
    setGXYLabelStamp(stamp);
    // Create arrays with the correct size
    featureIndices = new int[LABEL_COUNT];
    // -1 marks every slot unset until a deprecated index setter is used.
    for (int i = 0; i < LABEL_COUNT; ++i) {
      featureIndices[i] = -1;
    }
    expressions = new ILcdDataObjectExpression[LABEL_COUNT];
    // -1 turns off the class lookup for type fB.
    typeReferenceIndex = -1;

    // The default order is slots 6, 2, 1, 7, 3, 0: upper altitude, second identifier, first
    // identifier, upper unit, lower altitude, type. Slots 4, 5 and 8 are not in it.
    super.setPositionList(new int[]{UPPER_ALTITUDE_INDEX, LABEL2_INDEX, LABEL1_INDEX,
                                    UPPER_UNIT_INDEX, LOWER_ALTITUDE_INDEX, TYPE_INDEX});
  }

  /**
   * Create a new painter, and initialize its properties based on the given painter.
   * @param aTLcdICAOAirspaceLabelPainterTwo the painter to copy.
   */
  public TLcdICAOAirspaceDetailedLabelPainter(TLcdICAOAirspaceDetailedLabelPainter aTLcdICAOAirspaceLabelPainterTwo) {
    // Replace the stamp by a copy of the given painter's stamp
    com.luciad.internal.a.e.a.b stamp = new com.luciad.internal.a.e.a.b((com.luciad.internal.a.e.a.b) aTLcdICAOAirspaceLabelPainterTwo.getGXYLabelStamp());
    // setFont and the other property setters below write into the stamp, so the copied stamp must
    // be bound and installed before they run.
    stamp.a(new b(this));
    setGXYLabelStamp(stamp);
    // Copy the object if necessary
    if (aTLcdICAOAirspaceLabelPainterTwo.getObject() != null) {
      // A null object is skipped because setObject throws IllegalArgumentException for null.
      setObject(aTLcdICAOAirspaceLabelPainterTwo.getObject());
    }
    // Copy the labels
    featureIndices = (int[]) aTLcdICAOAirspaceLabelPainterTwo.featureIndices.clone();
    expressions = (ILcdDataObjectExpression[]) aTLcdICAOAirspaceLabelPainterTwo.expressions.clone();
    typeReferenceIndex = aTLcdICAOAirspaceLabelPainterTwo.typeReferenceIndex;
    this.auxiliaryExpression = aTLcdICAOAirspaceLabelPainterTwo.auxiliaryExpression;
    super.setPositionList(aTLcdICAOAirspaceLabelPainterTwo.getPositionList());
    // Copy the properties
    setBackground(aTLcdICAOAirspaceLabelPainterTwo.getBackground());
    setFilled(aTLcdICAOAirspaceLabelPainterTwo.isFilled());
    setFont(aTLcdICAOAirspaceLabelPainterTwo.getFont());
    setForeground(aTLcdICAOAirspaceLabelPainterTwo.getForeground());
    setLocationIndex(aTLcdICAOAirspaceLabelPainterTwo.getLocationIndex());
    setPositionList(aTLcdICAOAirspaceLabelPainterTwo.getPositionList());
    setPositionListAsString(aTLcdICAOAirspaceLabelPainterTwo.getPositionListAsString());
    setSelectionColor(aTLcdICAOAirspaceLabelPainterTwo.getSelectionColor());
    setShiftLabelPosition(aTLcdICAOAirspaceLabelPainterTwo.getShiftLabelPosition());
    setVerticalSpacing(aTLcdICAOAirspaceLabelPainterTwo.getVerticalSpacing());
    setWithAnchorPoint(aTLcdICAOAirspaceLabelPainterTwo.isWithAnchorPoint());
    setWithPin(aTLcdICAOAirspaceLabelPainterTwo.isWithPin());
  }

  /**
   * Sets the object to be painted. It is impossible to set an object which does not implement
   * ILcdAirspace, ILcdAirspaceCorridor or ILcdAssociationBasedAirspace.
   *
   * @param aObject the new object.
   */
  @Override
  public void setObject(Object aObject) {
    if ((aObject instanceof a_2)
        || (aObject instanceof com.luciad.ais.model.b.c)
        || (aObject instanceof com.luciad.ais.model.b.f)
        ) {
      super.setObject(aObject);
    } else {
      throw new IllegalArgumentException("Can only paint labels for ILcdAirspace, ILcdAirspaceCorridor or ILcdAssociationBasedAirspace implementations.");
    }
  }

  @Override
  public Object clone() {
    // super.clone copies fields shallowly, so the stamp and both arrays still belong to the
    // original at this point.
    TLcdICAOAirspaceDetailedLabelPainter result = (TLcdICAOAirspaceDetailedLabelPainter) super.clone();
    // Replace the stamp by a copy bound to the clone
    com.luciad.internal.a.e.a.b stamp = new com.luciad.internal.a.e.a.b((com.luciad.internal.a.e.a.b) result.getGXYLabelStamp());
    stamp.a(new b(result));
    result.setGXYLabelStamp(stamp);

    // With their own arrays, the clone's setters leave the original untouched. The compiled
    // expressions inside are still shared.
    result.featureIndices = (int[]) featureIndices.clone();
    result.expressions = (ILcdDataObjectExpression[]) expressions.clone();
    return result;
  }

  @Override
  public void paintLabel(Graphics aGraphics,
                         int aModelIndex,
                         o aGXYViewContext) {
    // labels is refreshed for the current object before every delegation, so painting, bounds and
    // hit testing never use values from an earlier object.
    labels = retrieveLabels(aModelIndex, aGXYViewContext);
    super.paintLabel(aGraphics, aModelIndex, aGXYViewContext);
  }

  @Override
  public double labelBoundsSFCT(Graphics aGraphics,
                                int aModelIndex,
                                o aGXYContext,
                                Rectangle aReusedRect) throws aL {
    // Same refresh as in paintLabel, so the bounds match what is painted.
    labels = retrieveLabels(aModelIndex, aGXYContext);
    return super.labelBoundsSFCT(aGraphics, aModelIndex, aGXYContext, aReusedRect);
  }

  @Override
  public boolean isLabelTouched(Graphics aGraphics,
                                int aModelIndex,
                                o aGXYViewContext) {
    labels = retrieveLabels(aModelIndex, aGXYViewContext);
    return super.isLabelTouched(aGraphics, aModelIndex, aGXYViewContext);
  }

  /**
   * Measures the given labels instead of the current object's. The field keeps this array until
   * the next retrieveLabels call. The stamp receives null for everything except the graphics.
   */
  public int calculateMaxLabelWidth(String[] newLabelArray, Graphics aGraphics) {
    labels = newLabelArray;
    return ((com.luciad.internal.a.e.a.b) getGXYLabelStamp()).a(null, aGraphics, null, null);
  }

  /**
   * Returns null when no object is set. A set object that is not an l makes this cast throw
   * ClassCastException.
   */
  public l getAirspace() {
    return (l) getObject();
  }

  /**
   * Sets the feature index for getting the type of the airspace.
   *
   * @param aTYPE_INDEX the new feature index.
   */
  @Deprecated
  public void setTypeIndex(int aTYPE_INDEX) {
    featureIndices[TYPE_INDEX] = aTYPE_INDEX;
  }

  /**
   * Sets the expression for getting the type of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setTypeExpression(String pExpression) {
    // A null string clears the expression, so the slot falls back to its feature index. The other
    // expression setters follow the same rule.
    expressions[TYPE_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }


  /**
   * Sets the feature index of the airspace class, used when the airspace type is CLASS.
   */
  @Deprecated
  public void setTypeReferenceIndex(int aTypeReferenceIndex) {
    // Only read when the type value is fB. -1 turns the lookup off.
    this.typeReferenceIndex = aTypeReferenceIndex;
  }

  /**
   * Sets the auxiliary expression.
   */
  public void setAuxiliaryExpression(String pExpression) {
    auxiliaryExpression = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }
  /**
   * Sets the feature index for getting the first identifier of the airspace.
   *
   * @param newLABEL_1_INDEX the new feature index.
   */
  @Deprecated
  public void setLabel1Index(int newLABEL_1_INDEX) {
    featureIndices[LABEL1_INDEX] = newLABEL_1_INDEX;
  }

  /**
   * Sets the expression for getting the first identifier of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setLabel1Expression(String pExpression) {
    expressions[LABEL1_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Sets the feature index for getting the second identifier of the airspace.
   *
   * @param newLABEL_2_INDEX the new feature index.
   */
  @Deprecated
  public void setLabel2Index(int newLABEL_2_INDEX) {
    featureIndices[LABEL2_INDEX] = newLABEL_2_INDEX;
  }

  /**
   * Sets the expression for getting the second identifier of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setLabel2Expression(String pExpression) {
    expressions[LABEL2_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Sets the feature index for getting altitude of the lower limit of the airspace.
   *
   * @param newLowerAltitudeIndex the new feature index.
   */
  @Deprecated
  public void setLowerAltitudeIndex(int newLowerAltitudeIndex) {
    featureIndices[LOWER_ALTITUDE_INDEX] = newLowerAltitudeIndex;
  }

  /**
   * Sets the expression for getting altitude of the lower limit of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setLowerAltitudeExpression(String pExpression) {
    expressions[LOWER_ALTITUDE_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Sets the feature index for getting altitude unit of the lower limit of the airspace.
   *
   * @param newLowerUnitIndex the new feature index.
   */
  @Deprecated
  public void setLowerUnitIndex(int newLowerUnitIndex) {
    featureIndices[LOWER_UNIT_INDEX] = newLowerUnitIndex;
  }

  /**
   * Sets the expression for getting altitude unit of the lower limit of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setLowerUnitExpression(String pExpression) {
    expressions[LOWER_UNIT_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Sets the feature index for getting altitude reference of the lower limit of the airspace.
   *
   * @param newLowerReferenceIndex the new feature index.
   */
  @Deprecated
  public void setLowerReferenceIndex(int newLowerReferenceIndex) {
    featureIndices[LOWER_REFERENCE_INDEX] = newLowerReferenceIndex;
  }

  /**
   * Sets the expression for getting altitude reference of the lower limit of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setLowerReferenceExpression(String pExpression) {
    expressions[LOWER_REFERENCE_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Sets the feature index for getting altitude of the upper limit of the airspace.
   *
   * @param newUpperAltitudeIndex the new feature index.
   */
  @Deprecated
  public void setUpperAltitudeIndex(int newUpperAltitudeIndex) {
    featureIndices[UPPER_ALTITUDE_INDEX] = newUpperAltitudeIndex;
  }

  /**
   * Sets the expression for getting altitude of the upper limit of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setUpperAltitudeExpression(String pExpression) {
    expressions[UPPER_ALTITUDE_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Sets the feature index for getting altitude unit of the upper limit of the airspace.
   *
   * @param newUpperUnitIndex the new feature index.
   */
  @Deprecated
  public void setUpperUnitIndex(int newUpperUnitIndex) {
    featureIndices[UPPER_UNIT_INDEX] = newUpperUnitIndex;
  }

  /**
   * Sets the expression for getting altitude unit of the upper limit of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setUpperUnitExpression(String pExpression) {
    expressions[UPPER_UNIT_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Sets the feature index for getting altitude reference of the upper limit of the airspace.
   *
   * @param newUpperReferenceIndex the new feature index.
   */
  @Deprecated
  public void setUpperReferenceIndex(int newUpperReferenceIndex) {
    featureIndices[UPPER_REFERENCE_INDEX] = newUpperReferenceIndex;
  }

  /**
   * Sets the expression for getting altitude reference of the upper limit of the airspace.
   *
   * @param pExpression the new expression.
   */
  public void setUpperReferenceExpression(String pExpression) {
    expressions[UPPER_REFERENCE_INDEX] = pExpression != null ? expressionLanguage.compile(pExpression) : null;
  }

  /**
   * Returns the horizontal spacing of the label.
   *
   * @return the horizontal spacing of the label.
   */
  public int getHorizontalSpacing() {
    return ((com.luciad.internal.a.e.a.b) getGXYLabelStamp()).cZ();
  }

  /**
   * Sets the horizontal spacing of the label and fires a "HorizontalSpacing" property change.
   *
   * @param aHH the horizontal spacing of the label.
   */
  public void setHorizontalSpacing(int aHH) {
    // The old value is read before the change so the event carries both values.
    int oldHorizontalSpacing = ((com.luciad.internal.a.e.a.b) getGXYLabelStamp()).cZ();
    ((com.luciad.internal.a.e.a.b) getGXYLabelStamp()).az(aHH);
    firePropertyChangeEvent(new PropertyChangeEvent(
            this, "HorizontalSpacing", oldHorizontalSpacing, aHH));
  }

  /**
   * Returns the distance between the label and the altitude line.
   *
   * @return the distance between the label and the altitude line.
   */
  public int getDistanceToAltitudeLine() {
    return ((com.luciad.internal.a.e.a.b) getGXYLabelStamp()).da();
  }

  /**
   * Set the distance between the label and the altitude line and fires a
   * "DistanceToAltitudeLine" property change.
   *
   * @param aGap the distance between the label and the altitude line.
   */
  public void setDistanceToAltitudeLine(int aGap) {
    int oldGap = ((com.luciad.internal.a.e.a.b) getGXYLabelStamp()).da();
    ((com.luciad.internal.a.e.a.b) getGXYLabelStamp()).aA(aGap);
    firePropertyChangeEvent(new PropertyChangeEvent(
            this, "DistanceToAltitudeLine", oldGap, aGap));
  }

  /**
   * The paint cache property cannot be changed.
   *
   * @return true.
   */
  public boolean isPaintCache() {
    // Always true. setPaintCache ignores its argument.
    return true;
  }

  /**
   * The paint cache property cannot be changed.
   *
   * @param aPaintCache ignored.
   */
  public void setPaintCache(boolean aPaintCache) {
    // Ignored
  }


  /**
   * Font, colours, fill and vertical spacing live in the stamp, so they follow whichever stamp is
   * installed.
   */
  public void setFont(Font font) {
    ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).setFont(font);
  }

  public Font getFont() {
    return ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).getFont();
  }

  public void setForeground(Color color) {
    ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).setForeground(color);
  }

  public Color getForeground() {
    return ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).getForeground();
  }

  public void setBackground(Color background) {
    ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).setBackground(background);
  }

  public Color getBackground() {
    return ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).getBackground();
  }

  public void setSelectionColor(Color selectionColor) {
    ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).setSelectionColor(selectionColor);
  }

  public Color getSelectionColor() {
    return ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).getSelectionColor();
  }

  public void setFilled(boolean filled) {
    ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).setFilled(filled);
  }

  public boolean isFilled() {
    return ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).isFilled();
  }

  public void setVerticalSpacing(int verticalSpacing) {
    ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).setVerticalSpacing(verticalSpacing);
  }

  public int getVerticalSpacing() {
    return ((com.luciad.internal.a.e.a.b) this.getGXYLabelStamp()).getVerticalSpacing();
  }

  private Object evaluateLabel(int pLabelIndex) {
    // An expression takes precedence over a feature index. With neither, null is returned and
    // retrieveLabels shows the slot as empty. A new context is created for each evaluation.
    if (expressions[pLabelIndex]!=null) {
      return expressions[pLabelIndex].evaluate(expressionLanguage.createContext(getAirspace()));
    } else if (featureIndices[pLabelIndex]>-1) {
      return ((D) getAirspace()).getFeature(featureIndices[pLabelIndex]);
    }
    return null;
  }

  /**
   * Retrieve the labels to paint.
   *
   * @param aModelIndex    the index of the model element to paint.
   * @param aGXYViewContext the context to paint the label in.
   * @return the labels in String[] format, indexed by label position.
   */
  protected String[] retrieveLabels(int aModelIndex, o aGXYViewContext) {
    // Also throws when no object is set, since null fails instanceof.
    if (getAirspace() instanceof D) {
      String[] labelArray = new String[LABEL_COUNT];
      // Slots are filled in ascending order. formatAltitude for slot 3 or 6 may already write the
      // unit and reference slots that come after it.
      for (int i = 0; i < featureIndices.length; i++) {
        // Only define a label if no text is defined yet
        if (labelArray[i] == null) {
          Object label = evaluateLabel(i);
          if (label != null) {
            // Unit values must be of type ac, whose cJ() supplies the text. Any other type throws
            // ClassCastException.
            if (i == LOWER_UNIT_INDEX || i == UPPER_UNIT_INDEX) {
              labelArray[i] = ((ac) label).cJ();
            } else if (i == UPPER_ALTITUDE_INDEX) {
              // Altitude values must be Float. formatAltitude writes into labelArray itself, e.g.
              // 3000f becomes "3000.0".
              formatAltitude(true, (Float) label, labelArray);
            } else if (i == LOWER_ALTITUDE_INDEX) {
              formatAltitude(false, (Float) label, labelArray);
            } else if (i == TYPE_INDEX) {
              // This compares by identity against the constant fB. Only then, and only with a
              // reference index set, is the class feature shown instead of the type. A null class
              // feature falls back to the type text.
              if ((com.luciad.ais.model.b.a.d) label == com.luciad.ais.model.b.a.d.fB && typeReferenceIndex != -1) {
                com.luciad.ais.model.b.a.b classAirspace = (com.luciad.ais.model.b.a.b) ((D) getAirspace()).getFeature(
                        typeReferenceIndex);
                if (classAirspace != null) {
                  labelArray[i] = classAirspace.toString();
                } else {
                  labelArray[i] = label.toString();
                }
              } else {
                labelArray[i] = label.toString();
              }
            } else {
              labelArray[i] = label.toString();
            }
          } else {
            // Default to empty string instead of null value.
            labelArray[i] = EMPTY_TEXT;
          }
        } else {
          // Default to empty string instead of null value.
          labelArray[i] = EMPTY_TEXT;
        }
      }
      return labelArray;
    } else {
      throw new IllegalStateException("Cannot retrieve labels from an airspace without features (no ILcdFeatured implementation).");
    }
  }

  /**
   * Converts altitudes and fills in ICAO standard information if necessary. A null altitude
   * clears the upper altitude label. Infinite altitudes are translated to "UNL" (Unlimited).
   * Altitudes set to zero are replaced by "GND" for AGL reference and by "MSL" for AMSL
   * reference. In all other cases the Float.toString representation is used.
   *
   * @param aIsUpper     true if the altitude is the upper altitude, false if it is a lower
   *                     altitude.
   * @param aAltitude    the altitude to convert.
   * @param aLabelsArray the labels array in which the labels will be substituted.
   */
  private void formatAltitude(boolean aIsUpper, Float aAltitude, String[] aLabelsArray) {
    if (aAltitude == null) {
      // Undefined altitude
      aLabelsArray[UPPER_ALTITUDE_INDEX] = EMPTY_TEXT;
    } else if (aIsUpper) {
      // Positive and negative infinity both give UNL. NaN is not zero, so it falls through to
      // "NaN".
      if (aAltitude.isInfinite()) {
        // Fill "UNL", unit and reference empty
        aLabelsArray[UPPER_ALTITUDE_INDEX] = UNLIMITED_TEXT;
        // Unit and reference are blanked here and stay blank, because retrieveLabels empties any
        // slot that is already filled.
        aLabelsArray[UPPER_UNIT_INDEX] = EMPTY_TEXT;
        aLabelsArray[UPPER_REFERENCE_INDEX] = EMPTY_TEXT;
      } else if (aAltitude.floatValue() == 0
                 && evaluateLabel(UPPER_REFERENCE_INDEX) != null
                 && evaluateLabel(UPPER_REFERENCE_INDEX).equals(com.luciad.ais.model.o.c.rx)) {
        // Fill in "GND", unit and reference empty
        aLabelsArray[UPPER_ALTITUDE_INDEX] = "GND";
        aLabelsArray[UPPER_UNIT_INDEX] = EMPTY_TEXT;
        aLabelsArray[UPPER_REFERENCE_INDEX] = EMPTY_TEXT;
      } else if ((aAltitude.floatValue() == 0)
                 && (evaluateLabel(UPPER_REFERENCE_INDEX) != null)
                 && (evaluateLabel(UPPER_REFERENCE_INDEX).equals(com.luciad.ais.model.o.c.ry))) {
        // Fill in "MSL", unit and reference empty
        aLabelsArray[UPPER_ALTITUDE_INDEX] = "MSL";
        aLabelsArray[UPPER_UNIT_INDEX] = EMPTY_TEXT;
        aLabelsArray[UPPER_REFERENCE_INDEX] = EMPTY_TEXT;
      } else {
        // Plain Float.toString, e.g. 1500f gives "1500.0". -0f also counts as zero in the checks
        // above. The reference is evaluated again for each check.
        aLabelsArray[UPPER_ALTITUDE_INDEX] = aAltitude.toString();
      }
    } else {
      // Lower altitude.
      if (aAltitude.isInfinite()) {
        // Fill "UNL", unit and reference empty
        aLabelsArray[LOWER_ALTITUDE_INDEX] = UNLIMITED_TEXT;
        // Same rules as the upper branch.
        aLabelsArray[LOWER_UNIT_INDEX] = EMPTY_TEXT;
        aLabelsArray[LOWER_REFERENCE_INDEX] = EMPTY_TEXT;
      } else if (aAltitude.floatValue() == 0
                 && (com.luciad.ais.model.o.c.rx.equals(evaluateLabel(LOWER_REFERENCE_INDEX)))) {
        // Fill in "GND", unit and reference empty
        aLabelsArray[LOWER_ALTITUDE_INDEX] = "GND";
        aLabelsArray[LOWER_UNIT_INDEX] = EMPTY_TEXT;
        aLabelsArray[LOWER_REFERENCE_INDEX] = EMPTY_TEXT;
      } else if ((aAltitude.floatValue() == 0)
                 && com.luciad.ais.model.o.c.ry.equals(evaluateLabel(LOWER_REFERENCE_INDEX))) {
        // Fill in "MSL", unit and reference empty
        aLabelsArray[LOWER_ALTITUDE_INDEX] = "MSL";
        aLabelsArray[LOWER_UNIT_INDEX] = EMPTY_TEXT;
        aLabelsArray[LOWER_REFERENCE_INDEX] = EMPTY_TEXT;
      } else {
        aLabelsArray[LOWER_ALTITUDE_INDEX] = aAltitude.toString();
      }
    }
  }
}
