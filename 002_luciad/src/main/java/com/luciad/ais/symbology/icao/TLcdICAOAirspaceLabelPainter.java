package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.airspace.ILcdAirspace;
import com.luciad.ais.model.airspace.ILcdAirspaceAssociation;
import com.luciad.ais.model.airspace.ILcdAirspaceCorridor;
import com.luciad.ais.model.airspace.ILcdAssociationBasedAirspace;
import com.luciad.ais.model.airspace.ILcdGenericAirspace;
import com.luciad.ais.model.airspace.type.TLcdAirspaceType;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.ais.view.gxy.TLcdGXYOutlinePolylineLabelPainter;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdShape;
import com.luciad.view.gxy.ILcdGXYContext;

import java.awt.Graphics;

/**
 * <p>An airspace dependant version of the label painter.
 *
 * </p>
 */
public class TLcdICAOAirspaceLabelPainter
    extends TLcdGXYOutlinePolylineLabelPainter {

  /**
   * Slots in featureIndices and expressions; both arrays hold exactly three entries, one per slot.
   */
  private static final int TYPE_INDEX = 0;
  private static final int NAME_INDEX = 1;
  private static final int CLASS_INDEX = 2;

  private static final int EXTRA_INDEX = 3;

  /**
   * Appended after the type even when the type is null, so such a label starts with two spaces.
   */
  private static final String LABEL_SEPARATOR = "  ";

  /**
   * One reusable wrapper per painter; setObject rebinds it for each association-based airspace
   * instead of allocating a new one.
   */
  private AirspaceDelegate associationWrapper = new TLcdICAOAirspaceLabelPainter.AirspaceDelegate();

  private ILcdGenericAirspace airspace;
  private TLcdAirspaceType airspaceType;

  @Deprecated
  private int[] featureIndices;

  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();
  private ILcdDataObjectExpression[] expressions;

  /**
   * Presents an association-based airspace as one ILcdPointList by joining the point lists of its
   * sub-shapes in order, and forwards every other call to the wrapped airspace. Every sub-shape
   * must be an ILcdPointList, otherwise point access fails with ClassCastException.
   */
  private static class AirspaceDelegate implements ILcdAssociationBasedAirspace, ILcdDefaultDisplayNameSettable, ILcdPointList, Cloneable {

    private ILcdAssociationBasedAirspace wrappedAirspace;

    /**
     * No null check; the delegate must be bound before any other method is called.
     */
    public void setAirspace(ILcdAssociationBasedAirspace aAirspace) {
      this.wrappedAirspace = aAirspace;
    }

    @Override
    public int getPointCount() {
      // Total over all sub-shapes, recomputed on every call.
      int pointcount = 0;

      for (int i = 0; i < getShapeCount(); i++) {
        pointcount += ((ILcdPointList) getShape(i)).getPointCount();
      }

      return pointcount;
    }

    @Override
    public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
      // Subtracts each sub-shape's count until the index falls inside one. With shapes of 3 and 4
      // points, index 5 becomes point 2 of the second shape.
      for (int i = 0; i < getShapeCount(); i++) {
        if (((ILcdPointList) getShape(i)).getPointCount() > aIndex) {
          return ((ILcdPointList) getShape(i)).getPoint(aIndex);
        }
        else {
          aIndex -= ((ILcdPointList) getShape(i)).getPointCount();
        }
      }

      // An index at or past the total point count yields null rather than an exception.
      return null;
    }

    /**
     * The feature and display-name methods require the wrapped airspace to implement
     * ILcdDefaultDisplayNameSettable; otherwise the cast throws ClassCastException.
     */
    @Override
    public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
      ((ILcdDefaultDisplayNameSettable) wrappedAirspace).setDefaultDisplayNameIndex(aDefaultDisplayNameIndex);
    }

    @Override
    public int getDefaultDisplayNameIndex() {
      return ((ILcdDefaultDisplayNameSettable) wrappedAirspace).getDefaultDisplayNameIndex();
    }

    @Override
    public String getDefaultDisplayName() {
      return ((ILcdDefaultDisplayNameSettable) wrappedAirspace).getDefaultDisplayName();
    }

    @Override
    public int getFeatureCount() {
      return ((ILcdDefaultDisplayNameSettable) wrappedAirspace).getFeatureCount();
    }

    @Override
    public Object getFeature(int aIndex) throws IndexOutOfBoundsException {
      return ((ILcdDefaultDisplayNameSettable) wrappedAirspace).getFeature(aIndex);
    }

    @Override
    public void setFeature(int aIndex, Object aObject) throws IllegalArgumentException {
      ((ILcdDefaultDisplayNameSettable) wrappedAirspace).setFeature(aIndex, aObject);
    }

    @Override
    public boolean canSetFeature(int aIndex) {
      return ((ILcdDefaultDisplayNameSettable) wrappedAirspace).canSetFeature(aIndex);
    }

    @Override
    public int getAirspaceAssociationCount() {
      return wrappedAirspace.getAirspaceAssociationCount();
    }

    @Override
    public ILcdAirspaceAssociation getAirspaceAssociation(int aIndex) {
      return wrappedAirspace.getAirspaceAssociation(aIndex);
    }

    @Override
    public ILcdPoint getFocusPoint() {
      return wrappedAirspace.getFocusPoint();
    }

    @Override
    public boolean contains2D(ILcdPoint aPoint) {
      return wrappedAirspace.contains2D(aPoint);
    }

    @Override
    public boolean contains2D(double aX, double aY) {
      return wrappedAirspace.contains2D(aX, aY);
    }

    @Override
    public boolean contains3D(ILcdPoint aPoint) {
      return wrappedAirspace.contains3D(aPoint);
    }

    @Override
    public boolean contains3D(double aX, double aY, double aZ) {
      return wrappedAirspace.contains3D(aX, aY, aZ);
    }

    @Override
    public Object clone() {
      AirspaceDelegate clone = null;
      try {
        clone = (AirspaceDelegate) super.clone();
        // no deep cloning needed for the wrappedAirspace object.
      } catch (CloneNotSupportedException e) {
        // Not expected in practice, since the class implements Cloneable.
        throw new InternalError("Clone not supported for class " + getClass().getName());
      }
      return clone;
    }

    @Override
    public ILcdBounds getBounds() {
      return wrappedAirspace.getBounds();
    }

    @Override
    public int getShapeCount() {
      return wrappedAirspace.getShapeCount();
    }

    @Override
    public ILcdShape getShape(int i) throws IndexOutOfBoundsException {
      return wrappedAirspace.getShape(i);
    }

    @Override
    public TLcdDataType getDataType() {
      return wrappedAirspace.getDataType();
    }

    @Override
    public Object getValue(TLcdDataProperty aProperty) {
      return wrappedAirspace.getValue(aProperty);
    }

    @Override
    public Object getValue(String aPropertyName) {
      return wrappedAirspace.getValue(aPropertyName);
    }

    @Override
    public void setValue(TLcdDataProperty aProperty, Object aValue) {
      wrappedAirspace.setValue(aProperty, aValue);
    }

    @Override
    public void setValue(String aPropertyName, Object aValue) {
      wrappedAirspace.setValue(aPropertyName, aValue);
    }

    @Override
    public boolean hasValue(TLcdDataProperty aProperty) {
      return wrappedAirspace.hasValue(aProperty);
    }

    @Override
    public boolean hasValue(String aPropertyName) {
      return wrappedAirspace.hasValue(aPropertyName);
    }
  }

  /**
   * Creates a new airspace label painter.
   */
  public TLcdICAOAirspaceLabelPainter() {
    // All slots start at feature index 0 with no expression; a negative index turns a slot off.
    this.featureIndices = new int[3];
    this.expressions = new ILcdDataObjectExpression[3];
  }

  /**
   * Creates a new airspace label painter
   */
  public TLcdICAOAirspaceLabelPainter(TLcdICAOAirspaceLabelPainter aAirspaceLabelPainter) {
    // The source's object may be the source's own wrapper; its wrapped airspace is then bound to
    // this painter's own wrapper instead. setObject rejects null, so a painter without object
    // is copied without one.
    if (aAirspaceLabelPainter.getObject() != null) {
      Object object = aAirspaceLabelPainter.getObject();
      setObject(object == aAirspaceLabelPainter.associationWrapper ? aAirspaceLabelPainter.associationWrapper.wrappedAirspace : object);
    }
    this.airspaceType = aAirspaceLabelPainter.airspaceType;
    this.featureIndices = aAirspaceLabelPainter.featureIndices.clone();
    this.expressions = aAirspaceLabelPainter.expressions.clone();

    this.setBackground(aAirspaceLabelPainter.getBackground());
    this.setFilled(aAirspaceLabelPainter.isFilled());
    this.setFont(aAirspaceLabelPainter.getFont());
    this.setForeground(aAirspaceLabelPainter.getForeground());
    this.setFrame(aAirspaceLabelPainter.isFrame());
    this.setLocationIndex(aAirspaceLabelPainter.getLocationIndex());
    this.setSelectionColor(aAirspaceLabelPainter.getSelectionColor());
  }

  @Override
  public void setObject(Object aObject) {
    // The delegate check must come first because AirspaceDelegate is itself an
    // ILcdAssociationBasedAirspace; otherwise setObject(getObject()) would make the wrapper wrap
    // itself and recurse without end. Objects that are both ILcdAirspace and association-based are
    // used directly. Null matches no branch and is rejected.
    if (aObject instanceof ILcdAirspace ||
        aObject instanceof ILcdAirspaceCorridor ||
        aObject instanceof TLcdICAOAirspaceLabelPainter.AirspaceDelegate) {
      airspace = (ILcdGenericAirspace) aObject;
      super.setObject(aObject);
    } else if (aObject instanceof ILcdAssociationBasedAirspace) {
      associationWrapper.setAirspace(
          (ILcdAssociationBasedAirspace) aObject);
      airspace = associationWrapper;
      super.setObject(associationWrapper);
    } else {
      throw new IllegalArgumentException(
          "Can only paint labels for ILcdAirspace, ILcdAirspaceCorridor " +
          "or ILcdAssociationBasedAirspace implementations.");
    }
  }


  @Override
  public void paintLabel(java.awt.Graphics aGraphics,
                         int aMode,
                         ILcdGXYContext aContext) {
    super.paintLabel(aGraphics, aMode, aContext);
  }

  @Override
  public Object clone() {
    // Copies the arrays so index and expression setters on the clone leave this painter untouched,
    // and clones the wrapper so setObject on one painter does not rebind the other's.
    TLcdICAOAirspaceLabelPainter clone = (TLcdICAOAirspaceLabelPainter) super.clone();
    clone.featureIndices = this.featureIndices.clone();
    clone.expressions = this.expressions.clone();
    clone.associationWrapper = (TLcdICAOAirspaceLabelPainter.AirspaceDelegate) this.associationWrapper.clone();
    if (this.airspace == this.associationWrapper) {
      clone.setObject(clone.associationWrapper);
    }
    return clone;
  }

  /**
   * An expression, when set, wins over the feature index; with neither the slot yields null. Both
   * read the stored airspace, which is the wrapper for association-based airspaces.
   */
  private Object getValue(int aIndex) {
    if (expressions[aIndex] != null) {
      return expressions[aIndex].evaluate(expressionLanguage.createContext(this.getAirspace()));
    } else if (featureIndices[aIndex] > -1) {
      return ((ILcdDefaultDisplayNameSettable) this.getAirspace()).getFeature(featureIndices[aIndex]);
    } else {
      return null;
    }
  }

  /**
   * Builds a single label line: type, separator, name, then separator and class for CTA, UTA and
   * TMA only. With type CTA, name N and class C the line is the type text, two spaces, N, two
   * spaces, C. Requires ILcdDefaultDisplayNameSettable, else IllegalStateException.
   */
  protected String[] retrieveLabels(int aMode, ILcdGXYContext aContext) {
    ILcdGenericAirspace airspace = this.getAirspace();
    if (airspace instanceof ILcdDefaultDisplayNameSettable) {

      // The type value must be a TLcdAirspaceType or null; anything else fails this cast.
      this.airspaceType = (TLcdAirspaceType) getValue(TYPE_INDEX);

      StringBuffer buffer;

      if (airspaceType != null) {
        buffer = new StringBuffer(airspaceType.toString());
      } else {
        buffer = new StringBuffer();
      }
      buffer.append(LABEL_SEPARATOR);

      Object name = getValue(NAME_INDEX);

      if (name != null) {
        buffer.append(name.toString());
      }

      // Only add the airspace class to the label if the airspace is a CTA,
      // UTA or TMA.
      if (airspaceType != null && (airspaceType.equals(TLcdAirspaceType.CTA) ||
                                   airspaceType.equals(TLcdAirspaceType.UTA) ||
                                   airspaceType.equals(TLcdAirspaceType.TMA)))
      {
        Object classIndex = getValue(CLASS_INDEX);

        if (classIndex != null) {
          buffer.append(LABEL_SEPARATOR);
          buffer.append(classIndex.toString());
        }
      }

      return new String[]{buffer.toString()};
    }
    else {
      throw new java.lang.IllegalStateException("Cannot retrieve labels from an airspace without features.");
    }
  }

  private ILcdGenericAirspace getAirspace() {
    return airspace;
  }

  /**
   * Sets the index in the <code>ILcdAirspace</code> for the airspace class,
   * like A-E for class and controller towers.
   * <p/>
   * The airspace may already contain the airspace class (the ILcdAirspace interface extends
   * ILcdDefaultDisplayNameSettable) as a part of its default display name.
   * A negative index disables the inclusion of the airspace class in the label.
   *
   * @param aIndex the index of the airspace class.
   */
  @Deprecated
  public void setClassIndex(int aIndex) {
    // Only read for CTA, UTA and TMA airspaces, and only while no class expression is set.
    featureIndices[CLASS_INDEX] = aIndex;
  }

  /**
   * <p>Sets a {@link ILcdDataObjectExpression} which evaluates the airspace class,
   * like A-E for class and controller towers.</p>
   * <p>The airspace may already contain the airspace class (the ILcdAirspace interface extends
   * ILcdDefaultDisplayNameSettable) as a part of its default display name.
   * A {@code null} expression makes the painter fall back to the class index.</p>
   */
  public void setClassExpression(String aExpression) {
    this.expressions[CLASS_INDEX] = (aExpression != null)? this.expressionLanguage.compile(aExpression):null;
  }


  /**
   * Sets the index in the <code>ILcdAirspace</code> for the airspace type.
   * (CTA, ADA,...).
   * <p/>
   * The airspace may already contain the airspace type (the ILcdAirspace interface extends
   * ILcdDefaultDisplayNameSettable) as a part of its default display name.
   * A negative index disables the inclusion of the airspace type in the label.
   *
   * @param aIndex the index of the airspace type.
   */
  @Deprecated
  public void setTypeIndex(int aIndex) {
    // Ignored while a type expression is set.
    featureIndices[TYPE_INDEX] = aIndex;
  }

  /**
   * <p>Sets a {@link ILcdDataObjectExpression} which evaluates the airspace type.
   * (CTA, ADA,...).</p>
   * <p>The airspace may already contain the airspace type (the ILcdAirspace interface extends
   * ILcdDefaultDisplayNameSettable) as a part of its default display name.
   * A {@code null} expression makes the painter fall back to the type index.</p>
   */
  public void setTypeExpression(String aExpression) {
    this.expressions[TYPE_INDEX] = (aExpression != null)? this.expressionLanguage.compile(aExpression):null;
  }

  /**
   * Sets the index in the <code>ILcdAirspace</code> for the airspace name.
   * <p/>
   * The airspace may already contain the airspace name (the ILcdAirspace interface extends
   * ILcdDefaultDisplayNameSettable) as a part of its default display name.
   * A negative index disables the inclusion of the airspace name in the label.
   *
   * @param aIndex the index of the airspace name.
   */
  @Deprecated
  public void setNameIndex(int aIndex) {
    // Ignored while a name expression is set.
    featureIndices[NAME_INDEX] = aIndex;
  }

  /**
   * <p>Sets a {@link ILcdDataObjectExpression} which evaluates the airspace name.</p>
   * <p>The airspace may already contain the airspace name (the ILcdAirspace interface extends
   * ILcdDefaultDisplayNameSettable) as a part of its default display name.
   * A {@code null} expression makes the painter fall back to the name index.</p>
   */
  public void setNameExpression(String aExpression) {
    this.expressions[NAME_INDEX] = aExpression != null ? this.expressionLanguage.compile(aExpression) : null;
  }
}
