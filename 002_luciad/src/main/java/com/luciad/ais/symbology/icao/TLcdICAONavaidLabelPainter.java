package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.navaid.ILcdNavaid;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.internal.ais.symbology.icao.ILinPropertyProvider;
import com.luciad.internal.ais.symbology.icao.TLinICAONavaidLabelStamp;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.util.TLcdLonLatFormatter;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdPair;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYLabelPainter;
import com.luciad.view.gxy.TLcdGXYStampLabelPainter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

/**
 * <code>ILcdGXYLabelPainter</code> implementation that allows painting labels of navigational aids.
 * The label can be painted with a "pin" around it, to visually separate the label from the actual navaid.
 */
public class TLcdICAONavaidLabelPainter extends TLcdGXYStampLabelPainter {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdICAONavaidLabelPainter.class.getName());

  // Positions of the values in the labels array.
  private static final int NAME_INDEX = 0;
  private static final int TYPE_INDEX = 1;
  private static final int FREQUENCY_INDEX = 2;
  private static final int IDENTIFIER_INDEX = 3;
  private static final int MORSE_CODE_INDEX = 4;
  private static final int LONGITUDE_INDEX = 5;
  private static final int LATITUDE_INDEX = 6;
  /**
   * Also the length of featureIndices and expressions, which are indexed by the same constants 0
   * to 4.
   */
  private static final int LABEL_COUNT = 5; // number of labels taken from expressions or features
  /**
   * The labels array holds five textual slots, 0 to 4, filled from expressions or feature indices.
   * Slots 5 and 6 follow for longitude and latitude, giving 5 + 2 = 7 entries.
   */
  private static int LABEL_SLOT_OFFSET = 2; // extra slots for lon/lat

  private boolean paintCombined;

  private ILcdNavaid navaid;

  private TLcdLonLatFormatter lonLatFormatter;

  @Deprecated
  private int[] featureIndices;
  private ILcdDataObjectExpression[] expressions;
  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();
  private String[] labels = new String[LABEL_SLOT_OFFSET + LABEL_COUNT];

  public TLcdICAONavaidLabelPainter() {
    TLinICAONavaidLabelStamp stamp = new TLinICAONavaidLabelStamp();
    // The provider reads the labels array of this painter, so each stamp must be bound to the
    // painter that fills it.
    stamp.setPropertyProvider(new NavaidLabelPropertyProvider(this));
    setGXYLabelStamp(stamp);

    lonLatFormatter = new TLcdLonLatFormatter();
    // Formats longitude and latitude separately as degrees, minutes and seconds.
    lonLatFormatter.setPattern("dd\u00b0mm'ss\",ddd\u00b0mm'ss\"");

    // -1 marks a label with no feature index, so it stays empty unless an expression is set.
    featureIndices = new int[LABEL_COUNT];
    for (int i = 0; i < LABEL_COUNT; i++) {
      featureIndices[i] = -1;
    }
    expressions = new ILcdDataObjectExpression[LABEL_COUNT];
  }

  public TLcdICAONavaidLabelPainter(TLcdICAONavaidLabelPainter aNavaidLabelPainter) {
    // The stamp settings are copied, but a new provider is bound to this painter; otherwise the
    // labels would be read from the source painter.
    TLinICAONavaidLabelStamp stamp = new TLinICAONavaidLabelStamp((TLinICAONavaidLabelStamp) aNavaidLabelPainter.getGXYLabelStamp());
    stamp.setPropertyProvider(new NavaidLabelPropertyProvider(this));
    setGXYLabelStamp(stamp);

    paintCombined = aNavaidLabelPainter.paintCombined;
    lonLatFormatter = new TLcdLonLatFormatter("dd\u00b0mm'ss\",ddd\u00b0mm'ss\"");

    // These arrays are copied from the source painter, so both painters can be configured
    // independently.
    featureIndices = aNavaidLabelPainter.featureIndices.clone();
    expressions = aNavaidLabelPainter.expressions.clone();
    labels = aNavaidLabelPainter.labels.clone();

    setBackground(aNavaidLabelPainter.getBackground());
    setFilled(aNavaidLabelPainter.isFilled());
    setFont(aNavaidLabelPainter.getFont());
    setForeground(aNavaidLabelPainter.getForeground());
    setLocationIndex(aNavaidLabelPainter.getLocationIndex());
    // Goes through the overridable setObject, so the source's object must be accepted by this
    // class or by a subclass override, otherwise IllegalArgumentException is thrown.
    setObject(aNavaidLabelPainter.getObject());
    setPositionList(aNavaidLabelPainter.getPositionList());
    setPositionListAsString(aNavaidLabelPainter.getPositionListAsString());
    setSelectionColor(aNavaidLabelPainter.getSelectionColor());
    setShiftLabelPosition(aNavaidLabelPainter.getShiftLabelPosition());
    setVerticalSpacing(aNavaidLabelPainter.getVerticalSpacing());
    setWithAnchorPoint(aNavaidLabelPainter.isWithAnchorPoint());
    setWithPin(aNavaidLabelPainter.isWithPin());
  }

  @Override
  public Object clone() {
    // Like the copy constructor, clone copies the arrays, so the clone and the original can be
    // configured independently. It also binds a new provider to the clone.
    TLcdICAONavaidLabelPainter clone = (TLcdICAONavaidLabelPainter) super.clone();
    TLinICAONavaidLabelStamp stamp = new TLinICAONavaidLabelStamp((TLinICAONavaidLabelStamp) getGXYLabelStamp());
    stamp.setPropertyProvider(new NavaidLabelPropertyProvider(clone));
    clone.setGXYLabelStamp(stamp);

    clone.featureIndices = this.featureIndices.clone();
    clone.expressions = (ILcdDataObjectExpression[]) expressions.clone();
    clone.labels = this.labels.clone();
    clone.lonLatFormatter = new TLcdLonLatFormatter("dd\u00b0mm'ss\",ddd\u00b0mm'ss\"");

    return clone;
  }


  /**
   * Returns null for any object that setObject rejects, including the narrower checks of
   * subclasses.
   */
  public ILcdGXYLabelPainter getGXYLabelPainter(Object aObject) {
    try {
      setObject(aObject);
    } catch (IllegalArgumentException e) {
      return null;
    }

    return this;
  }

  /**
   * Injects the model element for which the label painter should paint itself.
   * <p>
   * Only <code>ILcdNavaid</code> objects are accepted; it will be used for label retrieval.
   * Any other object causes an <code>IllegalArgumentException</code>.
   * </p>
   *
   * @param aObject the element to set.
   * @see #retrieveLabels(int aMode, com.luciad.view.gxy.ILcdGXYContext aGXYContext)
   */
  @Override
  public void setObject(Object aObject) {
    if (aObject instanceof ILcdNavaid) {
      // Kept for label retrieval. retrieveLabels and the expression context read this field rather
      // than the inherited object.
      this.navaid = (ILcdNavaid) aObject;
      super.setObject(aObject);
    } else {
      throw new IllegalArgumentException("Can only paint ILcdNavaid implementations.");
    }
  }

  @Override
  public void paintLabel(Graphics aGraphics, int aMode, ILcdGXYContext aILcdGXYContext) {
    if (isPaintLabel()) {
      // The labels must be recomputed before super.paintLabel, because the stamp reads the texts
      // back from this array through NavaidLabelPropertyProvider while it paints.
      labels = retrieveLabels(aMode, aILcdGXYContext);
      super.paintLabel(aGraphics, aMode, aILcdGXYContext);
    }
  }

  @Override
  public double labelBoundsSFCT(Graphics aGraphics, int i, ILcdGXYContext aILcdGXYContext, Rectangle aRectangle) throws TLcdNoBoundsException {
    // Same order as in paintLabel: the bounds depend on the label texts the stamp reads from the
    // array.
    labels = retrieveLabels(i, aILcdGXYContext);
    return super.labelBoundsSFCT(aGraphics, i, aILcdGXYContext, aRectangle);
  }

  /**
   * Method indicate the feature index at which the name is located.
   *
   * @param aNameIndex Index specifying the feature position.
   */
  public void setNameIndex(int aNameIndex) {
    featureIndices[NAME_INDEX] = aNameIndex;
  }

  /**
   * Method to get a property from by an expression.
   *
   * @param aNameExpression Expression used to get the navaid name.
   * @see com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage
   */
  public void setNameExpression(String aNameExpression) {
    // With null the expression is removed, and the feature index, if any, is used again.
    expressions[NAME_INDEX] = aNameExpression != null ? expressionLanguage.compile(aNameExpression) : null;
  }

  /**
   * Method indicate the feature index at which the identifier is located.
   *
   * @param aIdentIndex Index specifying the feature position.
   * @deprecated Use {@link #setIdentifierExpression(String)} instead.
   */
  @Deprecated
  public void setIdentifierIndex(int aIdentIndex) {
    featureIndices[IDENTIFIER_INDEX] = aIdentIndex;
  }

  /**
   * Method to get a property from by an expression.
   *
   * @param aIdentifierExpression Expression used to get the navaid identifier.
   * @see com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage
   */
  public void setIdentifierExpression(String aIdentifierExpression) {
    expressions[IDENTIFIER_INDEX] = aIdentifierExpression != null ? expressionLanguage.compile(aIdentifierExpression) : null;
  }

  /**
   * Method indicate the feature index at which the type is located.
   *
   * @param aTypeIndex Index specifying the feature position.
   * @deprecated Use {@link #setTypeExpression(String)} instead.
   */
  @Deprecated
  public void setTypeIndex(int aTypeIndex) {
    featureIndices[TYPE_INDEX] = aTypeIndex;
  }

  /**
   * Method to get a property from by an expression.
   *
   * @param aTypeExpression Expression used to get the navaid type.
   * @see com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage
   */
  public void setTypeExpression(String aTypeExpression) {
    expressions[TYPE_INDEX] = aTypeExpression != null ? expressionLanguage.compile(aTypeExpression) : null;
  }

  /**
   * Method indicate the feature index at which the Morse code is located.
   *
   * @param aMorseCodeIndex Index specifying the feature position.
   * @deprecated Use {@link #setMorseCodeExpression(String)} instead.
   */
  @Deprecated
  public void setMorseCodeIndex(int aMorseCodeIndex) {
    featureIndices[MORSE_CODE_INDEX] = aMorseCodeIndex;
  }

  /**
   * Method to get a property from by an expression.
   *
   * @param aMorseCodeExpression Expression used to get the navaid morse code.
   * @see com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage
   */
  public void setMorseCodeExpression(String aMorseCodeExpression) {
    expressions[MORSE_CODE_INDEX] = aMorseCodeExpression != null ? expressionLanguage.compile(aMorseCodeExpression) : null;
  }

  /**
   * Method indicate the feature index at which the frequency is located.
   *
   * @param aFrequencyIndex Index specifying the feature position.
   * @deprecated Use {@link #setFrequencyExpression(String)} instead.
   */
  @Deprecated
  public void setFrequencyIndex(int aFrequencyIndex) {
    featureIndices[FREQUENCY_INDEX] = aFrequencyIndex;
  }

  /**
   * Method to get a property from by an expression.
   *
   * @param aFrequencyExpression Expression used to get the navaid frequency.
   * @see com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage
   */
  public void setFrequencyExpression(String aFrequencyExpression) {
    expressions[FREQUENCY_INDEX] = aFrequencyExpression != null ? expressionLanguage.compile(aFrequencyExpression) : null;
  }


  /**
   * Returns the horizontal spacing (in points) between icon and label.
   *
   * @return the horizontal spacing (in points)
   */
  public int getHorizontalSpacing() {
    return ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).getHorizontalSpacing();
  }


  /**
   * Sets the horizontal spacing (in points) between icon and label.
   */
  public void setHorizontalSpacing(int aHorizontalSpacing) {
    // The old value is read before the stamp is changed, so the event carries both values.
    int old_horizontalspacing = getHorizontalSpacing();
    ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).setHorizontalSpacing(aHorizontalSpacing);
    PropertyChangeEvent event = new PropertyChangeEvent(this, "HorizontalSpacing",
                                                        new Integer(old_horizontalspacing),
                                                        new Integer(aHorizontalSpacing));
    firePropertyChangeEvent(event);
  }

  /**
   * Returns whether trace logging is turned on or not.
   *
   * @return <code>true</code> if trace logging is turned on,
   *         <code>false</code> otherwise.
   */
  public static boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Sets trace logging on or off.
   *
   * @param aTraceOn turns trace logging on if <code>true</code>,
   *                 or off if <code>false</code>.
   */
  public static void setTraceOn(boolean aTraceOn) {
    TLinICAONavaidLabelStamp.setTraceOn(aTraceOn);
    // Trace logging is switched both for the stamp class and for this class's logger.
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aTraceOn);
  }

  /**
   * Turn the display of the lon lat coordinates on or off.
   *
   * @param aPaintCoordinates <code>true</code> if the coordinates need to be painted
   */
  public void setPaintCoordinates(boolean aPaintCoordinates) {
    ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).setPaintCoordinates(aPaintCoordinates);
  }

  /**
   * Returns whether the lon lat coordinates are painted.
   *
   * @return <code>true</code> if the coordinates are painted,<code>false</code> otherwise.
   */
  public boolean isPaintCoordinates() {
    return ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).isPaintCoordinates();
  }

  /**
   * Sets whether the labels of quasi-collocated navigational aids should be painted as one label.
   * This label can have multiple lines, each containing the navaid type, name, ...
   *
   * @param aPaintCombined <code>true</code> if the labels should be painted as one label.
   */
  public void setPaintCombined(boolean aPaintCombined) {
    paintCombined = aPaintCombined;
  }

  /**
   * Returns whether the labels of collocated navaids should be painted as one label.
   *
   * @return whether the labels of collocated navaids should be painted as one label.
   */
  public boolean isPaintCombined() {
    return paintCombined;
  }

  /**
   * Returns the object that is used for label retrieval and painting.
   *
   * @return the indicated navaid
   */
  public ILcdNavaid getNavaid() {
    return navaid;
  }

  /**
   * Sets the font used for this label painter
   *
   * @param aFont font to use
   */
  public void setFont(Font aFont) {
    ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).setFont(aFont);
  }

  /**
   * Returns the font used for label painting
   *
   * @return the font used
   */
  public Font getFont() {
    return ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).getFont();
  }

  /**
   * Sets the label foreground (text) color, which is also used as pin color.
   *
   * @param aForeground foreground color for the painted label
   */
  public void setForeground(Color aForeground) {
    // The pin is drawn in the text color, so both are set together.
    setPinColor(aForeground);
    ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).setForeground(aForeground);
  }

  /**
   * Returns the label foreground (text) color.
   *
   * @return the foreground color for the painted label
   */
  public Color getForeground() {
    return ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).getForeground();
  }

  /**
   * Sets the label background color.
   */
  public void setBackground(Color aBackground) {
    ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).setBackground(aBackground);
  }

  /**
   * Returns the label background color.
   */
  public Color getBackground() {
    return ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).getBackground();
  }

  /**
   * Set the selection color for the navaid.
   *
   * @param aSelectionColor Color to select for mark and label.
   */
  public void setSelectionColor(Color aSelectionColor) {
    // The selected pin follows the selection color.
    setSelectedPinColor(aSelectionColor);
    ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).setSelectionColor(aSelectionColor);
  }

  /**
   * Returns the selection color for the label.
   */
  public Color getSelectionColor() {
    return ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).getSelectionColor();
  }

  /**
   * Set whether the labels should be filled,
   * they actually become a rectangle with the backgroundcolor.
   *
   * @param aFilled <code>true</code> is the labels retrieved from the object
   *                should be filled.
   */
  public void setFilled(boolean aFilled) {
    ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).setFilled(aFilled);
  }

  /**
   * Returns the setting whether the label is filled.
   *
   * @return <code>true</code> if the label is filled.
   * @see #setFilled
   */
  public boolean isFilled() {
    return ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).isFilled();
  }

  /**
   * Sets the vertical spacing (in points) between different lines of a multi line label.
   */
  public void setVerticalSpacing(int aVerticalSpacing) {
    ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).setVerticalSpacing(aVerticalSpacing);
  }

  /**
   * Returns the vertical spacing, in points, between label lines
   */
  public int getVerticalSpacing() {
    return ((TLinICAONavaidLabelStamp) getGXYLabelStamp()).getVerticalSpacing();
  }

  /**
   * This method returns the labels.
   * <p>
   * Each textual label is taken from its expression if one is set, otherwise
   * from the deprecated feature index if one is set, and is empty otherwise.
   * </p>
   *
   * @param aMode     the painting mode.
   * @param aGXYContext the view
   * @return the lon lat formatted and the textual labels.
   * @throws IllegalStateException if the navaid is not an <code>ILcdDefaultDisplayNameSettable</code>
   */
  protected String[] retrieveLabels(int aMode, ILcdGXYContext aGXYContext) {
    // Also fails when no navaid has been set, since null is not an instance. Only navaids
    // implementing ILcdDefaultDisplayNameSettable get labels.
    if (getNavaid() instanceof ILcdDefaultDisplayNameSettable) {
      // With coordinates off, slots 5 and 6 keep whatever they last held. At first that is null,
      // which the provider turns into an empty string.
      if (isPaintCoordinates()) {
        labels[LONGITUDE_INDEX] = lonLatFormatter.formatLon(getNavaid().getX());
        labels[LATITUDE_INDEX] = lonLatFormatter.formatLat(getNavaid().getY());
      }
      for (int i = 0; i < LABEL_COUNT; i++) {
        Object value = null;
        // Precedence is expression, then feature index, then empty. A null result from either
        // source also becomes an empty string.
        if (expressions[i] != null) {
          value = expressions[i].evaluate(expressionLanguage.createContext(navaid));
        } else if (featureIndices[i] != -1) {
          value = ((ILcdDefaultDisplayNameSettable) getNavaid()).getFeature(featureIndices[i]);
        }
        labels[i] = value == null ? "" : value.toString();
      }
      // Returns the internal array itself, so writing into it changes what is painted.
      return labels;
    } else {
      throw new IllegalStateException("Cannot retrieve labels from object without features!");
    }
  }

  /**
   * Set the feature indices.
   *
   * @param aFeatureIndices an array containing feature positions for
   *                        name, type, frequency, identifier and morse code.
   * @deprecated use {@link #setNameExpression(String)}, {@link #setIdentifierExpression(String)}, {@link #setTypeExpression(String)}, {@link #setMorseCodeExpression(String)} and {@link #setFrequencyExpression(String)} instead.
   */
  @Deprecated
  protected void setFeatureIndices(int[] aFeatureIndices) {
    // The array is stored as given. It needs at least five entries, indexed by the name, type,
    // frequency, identifier and Morse code constants, with -1 for unused ones.
    this.featureIndices = aFeatureIndices;
  }

  /**
   * Return the feature indices.
   *
   * @return the feature indices
   * @deprecated use {@link #setNameExpression(String)}, {@link #setIdentifierExpression(String)}, {@link #setTypeExpression(String)}, {@link #setMorseCodeExpression(String)} and {@link #setFrequencyExpression(String)} instead.
   */
  @Deprecated
  protected int[] getFeatureIndices() {
    return featureIndices;
  }

  /**
   * Subclasses can return false to skip both label retrieval and painting in paintLabel.
   * labelBoundsSFCT does not consult it.
   */
  protected boolean isPaintLabel() {
    return true;
  }

  /**
   * Connects the stamp to a painter's labels array; it holds no labels of its own.
   */
  private static class NavaidLabelPropertyProvider implements ILinPropertyProvider {

    private TLcdICAONavaidLabelPainter painter;

    public NavaidLabelPropertyProvider(TLcdICAONavaidLabelPainter fPainter) {
      this.painter = fPainter;
    }

    public Object getLabel(TLcdPair<Integer, TLinICAONavaidLabelStamp.NavaidLabelProperties> aKey, Object aObject) {
      String result = "";
      // Only the property part of the key selects the slot. Unlisted properties yield an empty
      // string.
      switch (aKey.getValue()) {
      case IDENTIFIER:
        result = painter.labels[IDENTIFIER_INDEX];
        break;
      case MORSE_CODE:
        result = painter.labels[MORSE_CODE_INDEX];
        break;
      case FREQUENCY:
        result = painter.labels[FREQUENCY_INDEX];
        break;
      case TYPE:
        result = painter.labels[TYPE_INDEX];
        break;
      case NAME:
        result = painter.labels[NAME_INDEX];
        break;
      case LATITUDE:
        result = painter.labels[LATITUDE_INDEX];
        break;
      case LONGITUDE:
        result = painter.labels[LONGITUDE_INDEX];
        break;
      }
      // A slot can be null, for example when coordinates were never formatted, so null becomes an
      // empty string.
      return result != null ? result : "";
    }

    @Override
    public Object getProperty(Object aKey, Object aObject) {
      // The key must be a TLcdPair whose value is a NavaidLabelProperties, or a ClassCastException
      // follows.
      return getLabel((TLcdPair<Integer, TLinICAONavaidLabelStamp.NavaidLabelProperties>) aKey, aObject);
    }
  }

}
