/*
 * Holds a route segment as a sequence number plus a begin point and an end point. Callers can
 * reach these through typed getters and setters or through the generic data-object property API,
 * which picks the field by comparing the property to the three declared constants by reference.
 * The segment reports two points only when both points are set. The constructors accept only the
 * unknown type or an AIS route segment type, and copying produces its own point instances.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ILcdPoint;

/**
 * Default implementation of the {@link ILcdRouteSegment route segment} interface.
 */
public class TLcdRouteSegment implements ILcdEditableRouteSegment {

  /**
   * Looked up once from the AIS route segment type; getValue and setValue match against these
   * exact instances, so a property object obtained elsewhere that is not the same reference falls
   * through to the helper.
   */
  public static final TLcdDataProperty BEGIN_POINT_PROPERTY = TLcdAISDataTypes.RouteSegment.getDeclaredProperty("BeginPoint");
  public static final TLcdDataProperty END_POINT_PROPERTY = TLcdAISDataTypes.RouteSegment.getDeclaredProperty("EndPoint");
  public static final TLcdDataProperty SEQUENCE_NUMBER_PROPERTY = TLcdAISDataTypes.RouteSegment.getDeclaredProperty("SequenceNumber");

  private final TLcdDataType dataType;
  private int sequenceNumber;
  private ILcdPoint beginPoint;
  private ILcdPoint endPoint;

  @Deprecated
  public TLcdRouteSegment() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates an ILcdRouteSegment implementation that delegates to the given {@link TLcdDataType}.
   * While data objects of this type do hold a reference to the same data type object that is passed
   * to the constructor, it is not weakly referenced.
   * @param aDataType an AIS-compliant {@code TLcdDataType}
   */
  public TLcdRouteSegment(TLcdDataType aDataType) {
    //the type has to be assignable from the root type in the model:
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      // Any type other than the unknown type must be the route segment type or a subtype;
      // otherwise construction fails with IllegalArgumentException before the field is set.
      if (!TLcdAISDataTypes.RouteSegment.isAssignableFrom(aDataType)) {
        throw new IllegalArgumentException(TLcdAISDataTypes.RouteSegment + " is not assignable from " + aDataType);
      }
    }
    dataType = aDataType;
  }

  public TLcdRouteSegment(TLcdRouteSegment aRouteSegment) {
    sequenceNumber = aRouteSegment.sequenceNumber;
    // The source must have both points set, because each one is dereferenced to build a separate
    // 3D editable copy.
    beginPoint = aRouteSegment.beginPoint.cloneAs3DEditablePoint();
    endPoint = aRouteSegment.endPoint.cloneAs3DEditablePoint();
    dataType = aRouteSegment.getDataType();
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == BEGIN_POINT_PROPERTY) {
      return getBeginPoint();
    }
    if (aProperty == END_POINT_PROPERTY) {
      return getEndPoint();
    }
    if (aProperty == SEQUENCE_NUMBER_PROPERTY) {
      return getSequenceNumber();
    }
    // Properties other than the three declared ones are handed to the shared AIS helper.
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == BEGIN_POINT_PROPERTY) {
      setBeginPoint((ILcdPoint) aValue);
      return;
    }
    if (aProperty == END_POINT_PROPERTY) {
      setEndPoint((ILcdPoint) aValue);
      return;
    }
    if (aProperty == SEQUENCE_NUMBER_PROPERTY) {
      // The value must be a non-null Integer, since it is cast and then unboxed into the int
      // field.
      setSequenceNumber((Integer) aValue);
      return;
    }
    TLinAISDataObject.setIllegalValue(aProperty);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // For the sequence number this is true whenever the property is recognised, because the int is
    // boxed and so never null; for the points it is true only once they are set.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

  @Override
  public void setSequenceNumber(int aSequenceNumber) {
    sequenceNumber = aSequenceNumber;
  }

  @Override
  public void setBeginPoint(ILcdPoint aBeginPoint) {
    beginPoint = aBeginPoint;
  }

  @Override
  public void setEndPoint(ILcdPoint aEndPoint) {
    endPoint = aEndPoint;
  }

  @Override
  public int getSequenceNumber() {
    return sequenceNumber;
  }

  @Override
  public ILcdPoint getBeginPoint() {
    return beginPoint;
  }

  @Override
  public ILcdPoint getEndPoint() {
    return endPoint;
  }

  @Override
  public int getPointCount() {
    // Both points are needed for a count of 2; for example, with the begin point set and the end
    // point null the count is 0, so getPoint(0) throws even though a begin point exists.
    if ((beginPoint == null) || (endPoint == null)) {
      return 0;
    } else {
      return 2;
    }
  }

  @Override
  public ILcdPoint getPoint(int i) throws IndexOutOfBoundsException {
    if (i >= getPointCount()) {
      throw new IndexOutOfBoundsException("TLcdRouteSegment: only " + getPointCount() + " points in segment, " + i + "th point requested.");
    }

    // Once the count check passes, both points are non-null, so only index 0 or 1 returns. A
    // negative index passes the first check and reaches the final throw.
    if ((i == 0) && (beginPoint != null)) {
      return beginPoint;
    }

    if ((i == 1) && (endPoint != null)) {
      return endPoint;
    }

    throw new IndexOutOfBoundsException("TLcdRouteSegment: only " + getPointCount() + " points in segment, " + i + "th point requested.");
  }

  @Override
  public Object clone() {
    try {
      // The shallow copy shares the data type and sequence number; each non-null point is then
      // replaced by that point's own clone.
      TLcdRouteSegment segment = (TLcdRouteSegment) super.clone();

      if (beginPoint != null) {
        segment.beginPoint = ((ILcdPoint) beginPoint.clone());
      }
      if (endPoint != null) {
        segment.endPoint = ((ILcdPoint) endPoint.clone());
      }

      return segment;
    } catch (CloneNotSupportedException e) {
      // clone is supported
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
