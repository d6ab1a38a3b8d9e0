package com.luciad.ais.model.d;

import com.luciad.ais.shape.TLcdAISPolyline;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ILcdPoint;

/**
 * A final approach path that explicitly stores the
 * {@link FinalApproachPathProperties properties} of the given {@link com.luciad.datamodel.TLcdDataType DataType}.
 *
 * This path will maintain an internal point list with one specific use. The first point
 * will always be the landing threshold point. The second one, if present, will always
 * be the flight path alignment point. Querying and modifying these points can be done
 * using {@link FinalApproachPathProperties#LANDING_THRESHOLD_POINT} and
 * {@link FinalApproachPathProperties#FLIGHT_PATH_ALIGNMENT_POINT} through the appropriate setters and
 * getters defined in {@link ApproachPathPointSetter} and {@link ApproachPath}.
 * Any other way of trying to add or remove a point from the internal list is not allowed.
 */
public class FinalApproachPath extends TLcdAISPolyline implements ApproachPathPointSetter {

  /**
   * Stores every property except the two points. It is null only when built with the unknown type.
   */
  private final TLcdDataObject dataObject;

  /**
   * Create a new FinalApproachPath.  Properties are derived from {@code type}, which
   * needs to be an extension of {@code TLcdAISDataTypes.FinalApproachPath}.
   *
   * @param type the type to derive properties from.
   */
  public FinalApproachPath(TLcdDataType type) {
    // The unknown type is let through so an instance can exist without a data model. Any other
    // type must extend TLcdAISDataTypes.FinalApproachPath so the properties of
    // FinalApproachPathProperties apply to it.
    if (type != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !TLcdAISDataTypes.FinalApproachPath.isAssignableFrom(type)) {
      throw new IllegalArgumentException("Type " + type + " is not an extension of " + TLcdAISDataTypes.FinalApproachPath);
    }
    this.dataObject = type == TLcdUnknownDataTypes.UNKNOWN_TYPE ? null : new TLcdDataObject(type);
  }

  // Implementation of ILcdDataObject

  @Override
  public TLcdDataType getDataType() {
    return dataObject == null ? TLcdUnknownDataTypes.UNKNOWN_TYPE : dataObject.getDataType();
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // The two point properties are read from the point list, not from dataObject, so the data
    // object and the shape cannot disagree.
    if (aProperty == FinalApproachPathProperties.LANDING_THRESHOLD_POINT) {
      return getLandingThresholdPoint();
    } else if (aProperty == FinalApproachPathProperties.FLIGHT_PATH_ALIGNMENT_POINT) {
      return getFlightPathAlignmentPoint();
    } else {
      return dataObject.getValue(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == FinalApproachPathProperties.LANDING_THRESHOLD_POINT) {
      // A value that is not an ILcdPoint fails the cast. A null value fails inside
      // setLandingThresholdPoint, since points can never be cleared.
      setLandingThresholdPoint((ILcdPoint) aValue);
    } else if (aProperty == FinalApproachPathProperties.FLIGHT_PATH_ALIGNMENT_POINT) {
      setFlightPathAlignmentPoint((ILcdPoint) aValue);
    } else {
      dataObject.setValue(aProperty, aValue);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Present means non-null, so an unset point reads as absent.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

  // Implementation of ApproachPathPointSetter

  @Override
  public void setLandingThresholdPoint(ILcdPoint aPoint) {
    // The threshold point always lives at index 0. The superclass insert is called directly
    // because this class's own insert3DPoint override always throws. Later calls move the point in
    // place, so the list never grows past it.
    if (getPointCount() == 0) {
      super.insert3DPoint(0, aPoint.getX(), aPoint.getY(), aPoint.getZ());
    } else {
      move3DPoint(0, aPoint.getX(), aPoint.getY(), aPoint.getZ());
    }
  }

  @Override
  public void setFlightPathAlignmentPoint(ILcdPoint aPoint) {
    // Index 1 is only reachable once index 0 exists. The first call inserts the alignment point
    // and later calls move it, so the list holds at most two points.
    if (getPointCount() == 0) {
      throw new IllegalStateException("Unable to set flight path alignment point without a landing " +
                                      "threshold point. Please first specify a landing threshold " +
                                      "point via the corresponding setter.");
    } else if (getPointCount() == 1) {
      super.insert3DPoint(1, aPoint.getX(), aPoint.getY(), aPoint.getZ());
    } else {
      move3DPoint(1, aPoint.getX(), aPoint.getY(), aPoint.getZ());
    }
  }

  // Implementation of ApproachPath

  @Override
  public ILcdPoint getLandingThresholdPoint() {
    return getPointCount() > 0 ? getPoint(0) : null;
  }

  @Override
  public ILcdPoint getFlightPathAlignmentPoint() {
    return getPointCount() > 1 ? getPoint(1) : null;
  }

  @Override
  public void insert2DPoint(int aIndex, double aX, double aY) {
    // Insertion and removal are blocked so the threshold point cannot shift off index 0.
    throw new UnsupportedOperationException("Adding a point to a final approach path " +
                                            "is not supported");
  }

  @Override
  public void insert3DPoint(int aIndex, double aX, double aY, double aZ) {
    throw new UnsupportedOperationException("Adding a point to a final approach path " +
                                            "is not supported");
  }

  @Override
  public void removePointAt(int aIndex) {
    throw new UnsupportedOperationException("Removing a point from a final approach path " +
                                            "is not supported");
  }
}
