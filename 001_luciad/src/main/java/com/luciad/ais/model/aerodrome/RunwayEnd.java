/*
 * Holds the data of one runway end: a displaced threshold point, an arresting gear surface, an ILS
 * navaid record, a reference to a runway collection, and two boolean flags. The RUNWAY,
 * DISPLACED_THRESHOLD_POINT, ARRESTING_GEAR and ILS properties map onto the matching getters and
 * setters by identity. Name-based access goes through DataObjectSupport. The data type is fixed at
 * construction and, unless it is the unknown type, must extend runwayDirectionType.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.navaid.NavaidRecord;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;
import com.luciad.internal.util.logging.TraceLoggers;
import com.luciad.shape.ILcdPoint;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Default implementation of a {@link RunwayDataObject}.
 *
 */
public class RunwayEnd implements MutableDataObject {
  // Private members
  private boolean flag1;
  /**
   * Returned by getShape and through the DISPLACED_THRESHOLD_POINT property.
   */
  private ILcdPoint displacedThresholdPoint; // Displaced position.
  /**
   * Written only by setVisible, just as flag1 is written only by setActive; no getter or property
   * reads either flag.
   */
  private boolean flag2;
  private SurfaceObject arrestingGear;
  private NavaidRecord ils;
  /**
   * Set only by setRunways or the RUNWAY property; the copy constructor does not take it over.
   */
  private RunwayCollection runwayRef;
  /**
   * Assigned only in the copy constructor.
   */
  private double thresholdValue;
  /**
   * Fixed per instance; the typed constructor checks it.
   */
  private final TLcdDataType dataType;
  // Static members
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(RunwayEnd.class.getName());

  public static final TLcdDataProperty DISPLACED_THRESHOLD_POINT = AisDataModel.runwayDirectionType.getProperty("DisplacedThresholdPoint");
  public static final TLcdDataProperty ARRESTING_GEAR = AisDataModel.runwayDirectionType.getProperty("ArrestingGear");
  public static final TLcdDataProperty ILS = AisDataModel.runwayDirectionType.getProperty("ILS");
  public static final TLcdDataProperty RUNWAY = AisDataModel.runwayDirectionType.getProperty("Runway");

  /**
   * Creates a new runway threshold.
   *
   * @deprecated use {@link #RunwayEnd(TLcdDataType)}
   */
  @Deprecated
  public RunwayEnd() {
    // The unknown type skips the type check.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new runway threshold.
   *
   * @param aRunwayEnd The runway end of which the configuration should be duplicated for this end.
   */
  public RunwayEnd(RunwayEnd aRunwayEnd) {
    // Initialize members
    this.dataType = aRunwayEnd.getDataType();
    // Fields are copied by reference, so the point, surface and navaid objects are shared with
    // aRunwayEnd, while runwayRef stays null in the copy.
    this.flag1 = aRunwayEnd.flag1;
    this.displacedThresholdPoint = aRunwayEnd.displacedThresholdPoint;
    this.flag2 = aRunwayEnd.flag2;
    this.arrestingGear = aRunwayEnd.arrestingGear;
    this.ils = aRunwayEnd.ils;
    this.thresholdValue = aRunwayEnd.thresholdValue;
  }

  /**
   * Creates a new runway threshold.
   *
   * @param aDataType should extend the runway direction type.
   */
  public RunwayEnd(TLcdDataType aDataType) {
    // Accepts the unknown type or an extension of runwayDirectionType; anything else fails before
    // any field is set.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.runwayDirectionType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException("Type " + aDataType + " is not an extension of " + AisDataModel.runwayDirectionType);
    }
    this.dataType = aDataType;
  }

  public ILcdPoint getShape() {
    return displacedThresholdPoint;
  }

  public SurfaceObject getSurface() {
    return arrestingGear;
  }

  public NavaidRecord getLocation() {
    return ils;
  }

  // MutableDataObject interface implementation

  public RunwayCollection getRunways() {
    return runwayRef;
  }

  public void setActive(boolean b) {
    flag1 = b;
  }

  public void setShape(ILcdPoint aPoint) {
    this.displacedThresholdPoint = aPoint;
  }

  public void setVisible(boolean b) {
    flag2 = b;
  }

  public void setSurface(SurfaceObject aObject) {
    this.arrestingGear = aObject;
  }

  public void setLocation(NavaidRecord aRecord) {
    this.ils = aRecord;
  }

  public void setRunways(RunwayCollection aRunway) {
    this.runwayRef = aRunway;
  }

  // Object implementations

  public Object clone() {
    try {
      // Object.clone copies every field, runwayRef included, and the referenced objects stay
      // shared.
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == RUNWAY) {
      // Returns the reference as it was set; null until setRunways is called.
      return getRunways();
    } else if (aProperty == DISPLACED_THRESHOLD_POINT) {
      return getShape();
    } else if (aProperty == ARRESTING_GEAR) {
      return getSurface();
    } else if (aProperty == ILS) {
      return getLocation();
    } else {
      return DataObjectUtil.failGet(aProperty);
    }
  }

  public Object getValue(String aProperty) {
    return DataObjectSupport.getValueByName(this, aProperty);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == RUNWAY) {
      // Each cast throws ClassCastException for a value of the wrong type; null passes every cast
      // and clears the field.
      setRunways((RunwayCollection) aValue);
    } else if (aProperty == DISPLACED_THRESHOLD_POINT) {
      setShape((ILcdPoint) aValue);
    } else if (aProperty == ARRESTING_GEAR) {
      setSurface((SurfaceObject) aValue);
    } else if (aProperty == ILS) {
      setLocation((NavaidRecord) aValue);
    } else {
      DataObjectUtil.failSet(aProperty);
    }
  }

  public void setValue(String aProperty, Object aValue) {
    DataObjectSupport.setValueByName(this, aProperty, aValue);
  }

  public boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Swaps the static logger, so the setting covers every RunwayEnd; isTraceOn reads it back.
   */
  public static void setTraceOn(boolean b) {
    sLogger = TraceLoggers.withTraceEnabled(sLogger, b);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // A property is present when its getter returns non-null, so unset fields report false.
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aProperty) {
    return DataObjectSupport.hasValueByName(this, aProperty);
  }
}
