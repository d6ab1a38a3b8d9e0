/*
 * Models a route leg as a segment with a sequence number and two points. It is exposed both as a
 * two-point shape and as a data object with three properties. Reads and writes by TLcdDataProperty
 * match the begin point, end point and sequence number properties by reference and pass any other
 * property to DataObjectUtil's fail methods. String-keyed access goes through ValueAccess, and the
 * shape view has points only when both ends are set.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.ValueAccess;
import com.luciad.shape.ShapePoint;

/**
 * Basic implementation of a route segment with a begin and an end point.
 */
public class RouteLeg implements Segment {

  /**
   * Looked up once from the route segment type. getValue and setValue match them by identity, and
   * AttributedLeg routes every property declared on that type back to this class.
   */
  public static final TLcdDataProperty beginPointProperty = AisDataModel.routeSegmentType.getDeclaredProperty("BeginPoint");
  public static final TLcdDataProperty endPointProperty = AisDataModel.routeSegmentType.getDeclaredProperty("EndPoint");
  public static final TLcdDataProperty sequenceNumberProperty = AisDataModel.routeSegmentType.getDeclaredProperty("SequenceNumber");

  private final TLcdDataType dataType;


  private int sequenceNumber;
  private ShapePoint beginPoint;
  private ShapePoint endPoint;

  /**
   * @deprecated use the constructor with the type argument instead.
   */
  @Deprecated
  public RouteLeg() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }


  // Copy constructor.
  public RouteLeg(RouteLeg aOther) {
    sequenceNumber = aOther.sequenceNumber;
    // Both of aOther's points must be non-null, because each is converted with
    // cloneAs3DEditablePoint without a null check.
    beginPoint = aOther.beginPoint.cloneAs3DEditablePoint();
    endPoint = aOther.endPoint.cloneAs3DEditablePoint();
    dataType = aOther.getDataType();
  }

  public RouteLeg(TLcdDataType aDataType) {
    // UNKNOWN_TYPE skips the check; any other type must be the route segment type or a subtype,
    // else IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      if (!AisDataModel.routeSegmentType.isAssignableFrom(aDataType)) {
        throw new IllegalArgumentException(AisDataModel.routeSegmentType + " is not assignable from " + aDataType);
      }
    }
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aDataProperty) {
    if (aDataProperty == beginPointProperty) {
      return getStartPoint();
    } else if (aDataProperty == endPointProperty) {
      return getEndPoint();
    } else if (aDataProperty == sequenceNumberProperty) {
      // Autoboxed, so never null, and hasValue is always true for the sequence number.
      return getSequenceNumber();
    }
    return DataObjectUtil.failGet(aDataProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return ValueAccess.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aDataProperty, Object aValue) {
    if (aDataProperty == beginPointProperty) {
      // A value that is not a ShapePoint throws ClassCastException; a null value is stored as
      // given.
      setBeginPoint((ShapePoint) aValue);
    } else if (aDataProperty == endPointProperty) {
      setEndPoint((ShapePoint) aValue);
    } else if (aDataProperty == sequenceNumberProperty) {
      // A null value throws NullPointerException when unboxed, and a non-Integer value throws
      // ClassCastException.
      setSequenceNumber(((Integer) aValue).intValue());
    } else {
      DataObjectUtil.failSet(aDataProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    ValueAccess.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aDataProperty) {
    return getValue(aDataProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return ValueAccess.hasValue(this, aPropertyName);
  }

  @Override
  public void setSequenceNumber(int aSequenceNr) {
    sequenceNumber = aSequenceNr;
  }

  @Override
  public void setBeginPoint(ShapePoint aBeginP3VField) {
    // Keeps the caller's point by reference, without copying it.
    beginPoint = aBeginP3VField;
  }

  @Override
  public void setEndPoint(ShapePoint aEndP3VField) {
    endPoint = aEndP3VField;
  }

  @Override
  public int getSequenceNumber() {
    return sequenceNumber;
  }

  @Override
  public ShapePoint getStartPoint() {
    return beginPoint;
  }

  @Override
  public ShapePoint getEndPoint() {
    return endPoint;
  }

  /**
   * Returns 2 when both the begin and the end point are set, 0 otherwise.
   */
  @Override
  public int getPointCount() {
    // One missing end makes the whole segment report no points, so getPoint then rejects every
    // index.
    if (beginPoint == null || endPoint == null) {
      return 0;
    }
    return 2;
  }

  /**
   * Returns the begin point for index 0 and the end point for index 1.
   */
  @Override
  public ShapePoint getPoint(int index) throws IndexOutOfBoundsException {
    // Example: with only beginPoint set, getPointCount is 0, so even index 0 is rejected here;
    // negative indexes pass this test and fall to the final else.
    if (index >= getPointCount()) {
      throw new IndexOutOfBoundsException("TLcdRouteSegment: only " + getPointCount() + " points in segment, " + index + "th point requested.");
    } else if (index == 0 && beginPoint != null) {
      return beginPoint;
    } else if (index == 1 && endPoint != null) {
      return endPoint;
    } else {
      throw new IndexOutOfBoundsException("TLcdRouteSegment: only " + getPointCount() + " points in segment, " + index + "th point requested.");
    }
  }

  /**
   * Clones this object, deep-copying its begin and end points.
   */
  @Override
  public Object clone() {
    try {
      //get a flat clone of this object to fill it further
      RouteLeg clone = (RouteLeg) super.clone();
      //the begin point must be deep-cloned as well
      if (beginPoint != null) {
        clone.beginPoint = (ShapePoint) beginPoint.clone();
      }
      //the end point must be deep-cloned as well
      if (endPoint != null) {
        clone.endPoint = (ShapePoint) endPoint.clone();
      }

      return clone;
    } catch (CloneNotSupportedException e) {
      // Wraps the checked exception in an InternalError so clone declares no checked exception.
      throw new InternalError("Clone not supported by " + this.getClass().getName());
    }
  }
}
