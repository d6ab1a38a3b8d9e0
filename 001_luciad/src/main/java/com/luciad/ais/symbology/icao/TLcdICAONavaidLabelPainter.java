package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.ais.model.navaid.LocatedDataObject;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.internal.aviation.style.paint.NavaidLabelPainter;
import com.luciad.util.LonLatFormatter;
import com.luciad.util.PaintException;
import com.luciad.view.gxy.GXYStampLabelPainter;
import com.luciad.view.gxy.GXYViewContext;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

/**
 * Painter for navaid labels.
 *
 * <p>Each time the painter is invoked, the actual attribute values used for the labels are read from
 * the object that is being painted.</p>
 */
public class TLcdICAONavaidLabelPainter extends GXYStampLabelPainter {

  private static com.luciad.util.logging.Logger sLogger = com.luciad.util.logging.LoggerFactory
      .getLogger( TLcdICAONavaidLabelPainter.class.getName() );

  /**
   * Layout of the labels array: slots 0 to 4 hold the feature labels, slot 5 the longitude and
   * slot 6 the latitude.
   */
  private static final int LABEL_0_INDEX          = 0;
  private static final int LABEL_1_INDEX          = 1;
  private static final int LABEL_2_INDEX          = 2;
  private static final int LABEL_3_INDEX          = 3;
  private static final int LABEL_4_INDEX          = 4;
  private static final int LONGITUDE_LABEL_INDEX  = 5;
  private static final int LATITUDE_LABEL_INDEX   = 6;
  private static final int FEATURE_LABEL_COUNT    = 5;
  private static int labelBufferExtra             = 2;

  private boolean         includeNavaidId;
  private LocatedDataObject       navaid;
  private LonLatFormatter coordinateFormatter;
  /**
   * For backwards compatiblity only.
   */
  @Deprecated
  private int[]           featureIndices;
  private ILcdDataObjectExpression[] expressions;
  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();

  /**
   * Sized 5 + 2 = 7 at construction, so changing labelBufferExtra later does not resize existing
   * arrays.
   */
  String[] labels = new String[FEATURE_LABEL_COUNT + labelBufferExtra];

  public TLcdICAONavaidLabelPainter() {
    NavaidLabelPainter labelPainter = new NavaidLabelPainter();
    // The provider reads label values back from this painter, so it must be bound to the painter
    // that owns the stamp.
    labelPainter.setPropertyProvider(new NavaidLabelProvider(this));
    setGXYLabelStamp(labelPainter);
    coordinateFormatter = new LonLatFormatter();
    coordinateFormatter.setPattern("dd\u00b0mm'ss\",ddd\u00b0mm'ss\"");

    featureIndices = new int[ FEATURE_LABEL_COUNT ];
    for ( int i = 0; i < FEATURE_LABEL_COUNT; i++ ) {
      // -1 marks a slot with no feature, which leaves that label empty unless an expression is
      // set.
      featureIndices[ i ] = -1;
    }
    expressions = new ILcdDataObjectExpression[FEATURE_LABEL_COUNT];
  }

  public TLcdICAONavaidLabelPainter(TLcdICAONavaidLabelPainter aLabelPainter) {
    // The stamp is copied, not shared, so style changes on one painter do not reach the other.
    NavaidLabelPainter labelPainter = new NavaidLabelPainter((NavaidLabelPainter) aLabelPainter.getGXYLabelStamp());
    labelPainter.setPropertyProvider(new NavaidLabelProvider(this));
    setGXYLabelStamp(labelPainter);
    includeNavaidId = aLabelPainter.includeNavaidId;
    coordinateFormatter = new LonLatFormatter("dd\u00b0mm'ss\",ddd\u00b0mm'ss\"");
    // These arrays are copied, as clone does, so setters on either painter leave the other alone.
    featureIndices = (int[]) aLabelPainter.featureIndices.clone();
    expressions = (ILcdDataObjectExpression[]) aLabelPainter.expressions.clone();
    labels = (String[]) aLabelPainter.labels.clone();
    setBackground(aLabelPainter.getBackground());
    setFilled(aLabelPainter.isFilled());
    setFont(aLabelPainter.getFont());
    setForeground(aLabelPainter.getForeground());
    setLocationIndex(aLabelPainter.getLocationIndex());
    // setObject is overridable, so a subclass's type check runs here. The source painter must
    // already hold an object that check accepts, or an IllegalArgumentException is thrown.
    setObject(aLabelPainter.getObject());
    setPositionList(aLabelPainter.getPositionList());
    setPositionListAsString(aLabelPainter.getPositionListAsString());
    setSelectionColor(aLabelPainter.getSelectionColor());
    setShiftLabelPosition(aLabelPainter.getShiftLabelPosition());
    setVerticalSpacing(aLabelPainter.getVerticalSpacing());
    setWithAnchorPoint(aLabelPainter.isWithAnchorPoint());
    setWithPin(aLabelPainter.isWithPin());
  }

  @Override
  public Object clone() {
    TLcdICAONavaidLabelPainter obj =  (TLcdICAONavaidLabelPainter) super.clone();
    NavaidLabelPainter labelPainter = new NavaidLabelPainter((NavaidLabelPainter) getGXYLabelStamp());
    // Bound to the clone, otherwise the clone's stamp would read labels from the original painter.
    labelPainter.setPropertyProvider(new NavaidLabelProvider(obj));
    obj.setGXYLabelStamp(labelPainter);
    obj.featureIndices = (int[]) featureIndices.clone();
    obj.expressions = (ILcdDataObjectExpression[]) expressions.clone();
    obj.labels = (String[]) labels.clone();
    obj.coordinateFormatter = new LonLatFormatter("dd\u00b0mm'ss\",ddd\u00b0mm'ss\"");
    return obj;
  }


  /**
   * Unsupported objects give null instead of an exception. Otherwise this painter, now holding the
   * object, is returned.
   */
  public com.luciad.view.gxy.GXYLabelPainter getGXYLabelPainter( Object aObject ) {
    try {
      setObject( aObject );
    }
    catch( IllegalArgumentException e )
    {
      return null;
    }
    return this;
  }

  /**
   * Sets the object being painted.
   * @param aObject an object to be painted.
   * @exception java.lang.IllegalArgumentException if the object
   * passed is not an instance of LocatedDataObject.
   */
  @Override
  public void setObject(Object aObject) {
    if (aObject instanceof LocatedDataObject) {
      navaid = (LocatedDataObject)aObject;
      super.setObject(aObject);
    }
    else {
      throw new IllegalArgumentException
          ("Can only paint ILcdNavaid implementations.");
    }
  }

  @Override
  public void paintLabel(Graphics aGraphics,
                         int aLabelIndex,
                         GXYViewContext aGXYViewContext) {

    if (isPaintEnabled()) {
      // Labels are re-read on every paint and bounds call so they follow the object's current
      // attribute values and both calls see the same text.
      labels = retrieveLabels(aLabelIndex, aGXYViewContext);

      super.paintLabel(aGraphics, aLabelIndex, aGXYViewContext);
    }
  }

  @Override
  public double labelBoundsSFCT(Graphics aGraphics,
                                int aLabelIndex,
                                GXYViewContext aGXYViewContext,
                                Rectangle aResult) throws PaintException {
    labels = retrieveLabels(aLabelIndex, aGXYViewContext);

    return super.labelBoundsSFCT(aGraphics,
                                 aLabelIndex,
                                 aGXYViewContext,
                                 aResult);
  }

  public void setFirstFeatureIndex(int aFeatureIndex) {
    featureIndices[ LABEL_0_INDEX ] = aFeatureIndex;
  }

  public void setFirstExpression(String aExpression) {
    expressions[LABEL_0_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the index of the feature used to create the fourth label of this navaid presentation.
   */
  @Deprecated
  public void setFourthFeatureIndex(int aFeatureIndex) {
    featureIndices[ LABEL_3_INDEX ] = aFeatureIndex;
  }

  public void setFourthExpression(String aExpression) {
    expressions[LABEL_3_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the index of the feature used to create the second label of this navaid presentation.
   */
  @Deprecated
  public void setSecondFeatureIndex(int aFeatureIndex) {
    featureIndices[ LABEL_1_INDEX ] = aFeatureIndex;
  }


  public void setSecondExpression(String aExpression) {
    expressions[LABEL_1_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the index of the feature used to create the fifth label of this navaid presentation.
   */
  @Deprecated
  public void setFifthFeatureIndex(int aFeatureIndex) {
    featureIndices[ LABEL_4_INDEX ] = aFeatureIndex;
  }

  public void setFifthExpression(String aExpression) {
    expressions[LABEL_4_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Sets the index of the feature used to create the third label of this navaid presentation.
   */
  @Deprecated
  public void setThirdFeatureIndex(int aFeatureIndex) {
    featureIndices[ LABEL_2_INDEX ] = aFeatureIndex;
  }

  public void setThirdExpression(String aExpression) {
    expressions[LABEL_2_INDEX] = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * @return The value of the horizontal spacing for all labels.
   */
  public int getHorizontalSpacing() {
    return ((NavaidLabelPainter)getGXYLabelStamp()).getHorizontalPadding();
  }

  /**
   * Sets the value of the horizontal spacing for all labels.
   */
  public void setHorizontalSpacing(int aHorizontalSpacing) {
    // The old value is read before the change so the event carries both values.
    int oldValue = getHorizontalSpacing();
    ((NavaidLabelPainter)getGXYLabelStamp()).setHorizontalPadding(aHorizontalSpacing);
    firePropertyChangeEvent(new PropertyChangeEvent(this, "HorizontalSpacing",
        oldValue, aHorizontalSpacing));
  }

  /**
   * @return Value indicating whether debug tracing is enabled.
   */
  public static boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Sets debug tracing on/off.
   */
  public static void setTraceOn(boolean aFlag) {
    NavaidLabelPainter.setTraceOn(aFlag);
    // Static, so tracing switches on or off for every instance of this painter and of
    // NavaidLabelPainter.
    sLogger = com.luciad.internal.util.logging.LogTracing.withTrace(sLogger,aFlag);
  }

  /**
   * Sets the value indicating whether to show the navaid's longitude and latitude or not.
   */
  public void setLatLonShown(boolean aFlag) {
    ((NavaidLabelPainter)getGXYLabelStamp()).setLatLonShown(aFlag);
  }

  /**
   * @return value indicating whether this painter shows the navaid's
   * longitude and latitude or not.
   */
  public boolean isLatLonShown() {
    return ((NavaidLabelPainter)getGXYLabelStamp()).isLatLonShown();
  }

  /**
   * Sets the value indicating whether to include the Navaid ID or not.
   */
  public void setIncludeNavaidId(boolean aFlag) {
    includeNavaidId = aFlag;
  }

  /**
   * @return value indicating whether to include the Navaid ID or not.
   */
  public boolean isIncludeNavaidId() {
    return includeNavaidId;
  }

  /**
   * @return The navaid being painted.
   */
  public LocatedDataObject getNavaid() {
    return navaid;
  }

  public void setFont( Font aFont ) {
    ((NavaidLabelPainter)getGXYLabelStamp()).setFont( aFont );
  }

  public Font getFont() {
    return ((NavaidLabelPainter)getGXYLabelStamp()).getFont();
  }

  public void setForeground( Color aColor ) {
    // The pin shares the label's foreground color.
    setPinColor( aColor );
    ((NavaidLabelPainter)getGXYLabelStamp()).setForeground( aColor );
  }

  public Color getForeground() {
    return ((NavaidLabelPainter)getGXYLabelStamp()).getForeground();
  }

  public void setBackground( Color aColor ) {
    ((NavaidLabelPainter)getGXYLabelStamp()).setBackground( aColor );
  }

  public Color getBackground() {
    return ((NavaidLabelPainter)getGXYLabelStamp()).getBackground();
  }

  public void setSelectionColor(Color aSelectionColor) { 
    // The selected pin shares the selection color.
    setSelectedPinColor(aSelectionColor);
    ((NavaidLabelPainter)getGXYLabelStamp()).setSelectionColor(aSelectionColor); 
  }
  public Color getSelectionColor() { 
    return ((NavaidLabelPainter)getGXYLabelStamp()).getSelectionColor(); 
  }

  public void setFilled(boolean aFilled) {
    ((NavaidLabelPainter)getGXYLabelStamp()).setFilled(aFilled);
  }

  public boolean isFilled() {
    return ((NavaidLabelPainter)getGXYLabelStamp()).isFilled();
  }

  /**
   * Sets the value of the vertical spacing for all labels.
   */
  public void setVerticalSpacing(int aVerticalSpacing) {
    ((NavaidLabelPainter)getGXYLabelStamp()).setVerticalSpacing(aVerticalSpacing);
  }

  /**
   * @return the value of the vertical spacing for all labels.
   */
  public int getVerticalSpacing() {
    return ((NavaidLabelPainter)getGXYLabelStamp()).getVerticalSpacing();
  }

  /**
   * Requires the current object to be an IndexedFeature. Otherwise, including when no object is
   * set, an IllegalStateException is thrown. Fills and returns the labels array itself, not a
   * copy.
   */
  protected String[] retrieveLabels(int aLabelIndex, GXYViewContext aGXYViewContext) {
    if (getNavaid() instanceof IndexedFeature) {
      if (isLatLonShown()) {
        // Slots 5 and 6 are written only while latitude and longitude are shown. Otherwise they
        // keep their earlier contents.
        labels[LONGITUDE_LABEL_INDEX] = coordinateFormatter.formatLongitude(getNavaid().getX());
        labels[LATITUDE_LABEL_INDEX] = coordinateFormatter.formatLatitude(getNavaid().getY());
      }

      for (int i = 0; i < FEATURE_LABEL_COUNT; i++) {
        Object feature = null;
        // An expression takes precedence over the feature index for the same slot.
        if (expressions[i] != null) {
          feature = expressions[i].evaluate(expressionLanguage.createContext(navaid));
        }
        else if (featureIndices[i] != -1) {
          feature = ((IndexedFeature)getNavaid()).getFeature(featureIndices[i]);
        }
        // A missing value becomes an empty string, never the text null.
        labels[i] = (feature == null) ? "" : feature.toString();
      }
    }
    else {
      throw new IllegalStateException("Cannot retrieve labels from object without features!");
    }

    return labels;
  }

  @Deprecated
  protected void setFeatureIndices(int[] aIndices) {
    featureIndices = aIndices;
  }

  @Deprecated
  protected int[] getFeatureIndices() {
    return featureIndices;
  }

  /**
   * When this returns false, paintLabel draws nothing but labelBoundsSFCT still computes bounds.
   */
  protected boolean isPaintEnabled() {
    return true;
  }
}
