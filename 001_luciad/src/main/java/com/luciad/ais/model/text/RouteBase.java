package com.luciad.ais.model.text;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.shape.D;

import java.util.ArrayList;
import java.util.List;

public class RouteBase extends com.luciad.ais.c.i implements Route {

  private static com.luciad.util.logging.a logger = com.luciad.util.logging.c.getLogger(RouteBase.class.getName());

  public static final TLcdDataProperty routePointsProperty = d_2.as.getProperty("RoutePoints");

  private final TLcdDataType dataType;
  private boolean active;

  private List<RoutePoint> points = new ArrayList<RoutePoint>();

  /**
   * <p>Creates a Route with <code>{@link com.luciad.datamodel.TLcdUnknownDataTypes#UNKNOWN_TYPE}</code> as data type.</p>
   *
   * @deprecated use {@link #RouteBase(TLcdDataType)} instead.
   */
  @Deprecated
  public RouteBase() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * <p>Creates a copy of the given route with the same data type.</p>
   *
   * @param aOriginal The reference route object.
   */
  public RouteBase(RouteBase aOriginal) {
    super(aOriginal);

    // The data type, the active flag and the route points come from the original.
    this.dataType = aOriginal.getDataType();
    this.active = aOriginal.isActive();
    this.points = new ArrayList<RoutePoint>(aOriginal.getPoints());
  }

  /**
   * <p>Creates a Route with the given data type.</p>
   *
   * @param aDataType The data type of the Route
   */
  public RouteBase(TLcdDataType aDataType) {
    // Only UNKNOWN_TYPE or a type assignable to d_2.as is accepted; anything else throws
    // IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !d_2.as.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(d_2.as + " is not assignable from " + aDataType);
    }

    this.dataType = aDataType;
  }

  public TLcdDataType getDataType() {
    return this.dataType;
  }

  public Object getValue(TLcdDataProperty aDataProperty) {
    if (aDataProperty == routePointsProperty) {
      // Returns the live list, not a copy.
      return getPoints();
    } else {
      return com.luciad.internal.a.b.c.k(aDataProperty);
    }
  }

  public Object getValue(String aPropertyName) {
    return com.luciad.internal.d.i.d(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aDataProperty, Object aValue) {
    if (aDataProperty == routePointsProperty) {
      setPoints((List<RoutePoint>) aValue);
    } else {
      com.luciad.internal.a.b.c.l(aDataProperty);
    }
  }

  public void setValue(String aPropertyName, Object aValue) {
    com.luciad.internal.d.i.b(this, aPropertyName, aValue);
  }

  public boolean isActive() {
    return this.active;
  }

  public void addPoint(RoutePoint aRoutePoint) {
    this.points.add(aRoutePoint);
    // The list is updated first, then the shape at index getPointCount(), so both stay in step.
    super.insert3DPoint(this.getPointCount(), aRoutePoint.getX(), aRoutePoint.getY(), aRoutePoint.getZ());
  }

  public void removePoint(int aRouteIndex) {
    // ArrayList.remove throws IndexOutOfBoundsException on a bad index before the shape is
    // touched.
    this.points.remove(aRouteIndex);
    super.removePointAt(aRouteIndex);
  }

  public void setActive(boolean aActive) {
    this.active = aActive;
  }

  public D getPoint(int aIndex) throws IndexOutOfBoundsException {
    return this.points.get(aIndex);
  }

  /**
   * Returns if the trace logging is on for this class.
   *
   * @return <code>true</code> if the trace logging is on, <code>false</code> otherwise.
   */
  public static boolean isTraceOn() {
    return logger.isTraceEnabled();
  }

  List<RoutePoint> getPoints() {
    return points;
  }

  void setPoints(List<RoutePoint> points) {
    // Empties the shape and, unless the given list is the current one, the current list through
    // removePoint, so passing the current list back keeps its points.
    if (points == this.points) {
      while (super.getPointCount() > 0) {
        super.removePointAt(0);
      }
    } else {
      while (!this.points.isEmpty()) {
        removePoint(0);
      }
    }
    // The given list itself is kept, not copied; later changes made directly to it do not reach
    // the shape's coordinates.
    this.points = points;
    for (RoutePoint p : this.points) {
      super.insert3DPoint(super.getPointCount(), p.getX(), p.getY(), p.getZ());
    }
  }

  /**
   * Turns the trace logging on or off for this class.
   *
   * @param aOnOff <code>true</code> to turn the trace logging on; <code>false</code> to turn it off.
   */
  public static void setTraceOn(boolean aOnOff) {
    logger = com.luciad.internal.util.logging.a.a(logger, aOnOff);
  }

  public boolean hasValue(TLcdDataProperty aDataProperty) {
    if (routePointsProperty.equals(aDataProperty)) {
      // True only for a non-empty list; other properties count as set when getValue is non-null.
      return points != null && !points.isEmpty();
    } else {
      return getValue(aDataProperty) != null;
    }
  }

  public boolean hasValue(String aPropertyName) {
    return com.luciad.internal.d.i.e(this, aPropertyName);
  }
}
