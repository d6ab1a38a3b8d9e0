package com.luciad.ais.model.vfr;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPolyline;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.shape.ILcdPoint;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the ILcdVFRRoute interface.
 */
public class TLcdVFRRoute extends TLcdAISPolyline implements ILcdEditableVFRRoute {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdVFRRoute.class.getName());

  /**
   * getValue and setValue compare properties with ==, so only this exact property instance is
   * recognised.
   */
  public static final TLcdDataProperty ROUTE_POINT_PROPERTY = TLcdAISDataTypes.VFRRoute.getProperty("RoutePoints");

  private final TLcdDataType dataType;
  private boolean offset;
  private List<ILcdVFRRoutePoint> routePoints = new ArrayList<ILcdVFRRoutePoint>();

  /**
   * Creates a new empty instance of this class.
   *
   * @deprecated Use {@link #TLcdVFRRoute(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdVFRRoute() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new instance of this class as a copy of the polyline and data type of the argument.
   *
   * @param aVFRRoute the VFRRoute to copy.
   */
  public TLcdVFRRoute(TLcdVFRRoute aVFRRoute) {
    super(aVFRRoute);
    dataType = aVFRRoute.getDataType();
    offset = aVFRRoute.isOffset();
    routePoints.addAll(aVFRRoute.getRoutePoints());
  }

  /**
   * Creates a new instance of this class using the given data type.
   *
   * @param aDataType The data type of this object.
   * @throws IllegalArgumentException When the given data type is not equal to or an extension of {@link TLcdAISDataTypes#VFRRoute}.
   */
  public TLcdVFRRoute(TLcdDataType aDataType) {
    // UNKNOWN_TYPE skips the assignability check so the deprecated no-argument constructor can
    // still create an instance.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.VFRRoute.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.VFRRoute + " is not assignable from " + aDataType);
    }

    dataType = aDataType;
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    // Any other property, including one that is equal but not the same instance, goes to
    // getIllegalValue.
    if (aProperty == ROUTE_POINT_PROPERTY) {
      return getRoutePoints();
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == ROUTE_POINT_PROPERTY) {
      setRoutePoints((List<ILcdVFRRoutePoint>) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean isOffset() {
    return offset;
  }

  @Override
  public void addRoutePoint(ILcdVFRRoutePoint aRoutePoint) {
    // Appending to both the list and the end of the polyline keeps list index i matched to
    // polyline point i, which removeRoutePoint relies on.
    routePoints.add(aRoutePoint);
    super.insert3DPoint(getPointCount(), aRoutePoint.getX(), aRoutePoint.getY(), aRoutePoint.getZ());
  }

  @Override
  public void removeRoutePoint(int aIndex) {
    // Both removals use the same index so the list and the polyline stay aligned.
    routePoints.remove(aIndex);
    super.removePointAt(aIndex);
  }

  @Override
  public void setOffset(boolean aIsOffset) {
    offset = aIsOffset;
  }

  @Override
  public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
    // Points are read from the route point list, so callers get the ILcdVFRRoutePoint objects
    // rather than the polyline's own points.
    return routePoints.get(aIndex);
  }

  /**
   * Indicates whether or not a trace logger is enabled for this class.
   *
   * @return whether or not a trace logger is enabled for this class.
   */
  public static boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Gets the points of the route.
   *
   * @return the points of the route.
   */
  List<ILcdVFRRoutePoint> getRoutePoints() {
    return routePoints;
  }

  /**
   * Sets the points of the route, replacing the current ones.
   *
   * @param aRoutePoints the points of the route.
   */
  void setRoutePoints(List<ILcdVFRRoutePoint> aRoutePoints) {
    // Removing one at a time through removeRoutePoint also drops the matching polyline points
    // before the new list is taken.
    if (aRoutePoints == routePoints) {
      while (super.getPointCount() > 0) {
        super.removePointAt(0);
      }
    } else {
      while (!routePoints.isEmpty()) {
        removeRoutePoint(0);
      }
    }
    // The given list is kept by reference, not copied.
    routePoints = aRoutePoints;
    for (ILcdVFRRoutePoint routePoint : routePoints) {
      super.insert3DPoint(super.getPointCount(), routePoint.getX(), routePoint.getY(), routePoint.getZ());
    }
  }

  /**
   * Sets or resets a trace logger for this class.
   *
   * @param aClassTraceOn Specify <code>true</code> to set a trace logger,
   *                      or <code>false</code> to reset a trace logger for this class.
   */
  public static void setTraceOn(boolean aClassTraceOn) {
    // The logger is static, so this affects every instance of this class.
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    if (ROUTE_POINT_PROPERTY.equals(aProperty)) {
      // An empty route point list counts as having no value; other properties only need a non-null
      // value.
      return routePoints != null && !routePoints.isEmpty();
    }
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
