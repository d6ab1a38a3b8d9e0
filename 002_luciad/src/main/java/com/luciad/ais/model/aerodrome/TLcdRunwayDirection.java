/*
 * Holds one direction of a runway: its displaced threshold point, arresting gear, ILS and a
 * reference to the runway, each stored and read through plain accessors. The same four values are
 * exposed as data properties, matched by identity against the static property constants in
 * getValue and setValue, and any other property is sent to TLinAISDataObject. Presence flags for
 * the threshold point and the arresting gear are kept in separate booleans. The setters for the
 * point and the gear objects do not touch these flags. The data type is fixed at construction and
 * checked against RunwayDirection.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.navaid.ILcdILS;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.shape.ILcdPoint;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * The {@link com.luciad.ais.model.aerodrome.TLcdRunwayDirection RunwayDirection}
 * is one direction of a {@link ILcdRunway runway}.
 */
public class TLcdRunwayDirection implements ILcdEditableRunwayDirection {
  /**
   * Changed only by their own setters; setting the point or the gear leaves these flags as they
   * were.
   */
  private boolean hasDisplacedThresholdPoint;
  private boolean hasArrestingGear;

  private ILcdArrestingGear arrestingGear;
  private ILcdILS ils;
  /**
   * Reference to the runway. setRunway only stores it, and TLcdRunway.setRunwayDirection does not
   * set it, so the two sides are linked by separate calls.
   */
  private ILcdRunway runway;
  private ILcdPoint displacedThresholdPoint;
  private double displacement;
  private final TLcdDataType dataType;

  /**
   * Static logger shared by every runway direction; setTraceOn replaces it for the whole class.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdRunwayDirection.class.getName());

  /**
   * The {@link TLcdDataProperty property} containing the displaced threshold point of a runway direction.
   */
  public static final TLcdDataProperty DISPLACED_THRESHOLD_POINT_PROPERTY = TLcdAISDataTypes.RunwayDirection.getProperty("DisplacedThresholdPoint");

  /**
   * The {@link TLcdDataProperty property} containing the arresting gear at the end of a runway.
   */
  public static final TLcdDataProperty ARRESTING_GEAR_PROPERTY = TLcdAISDataTypes.RunwayDirection.getProperty("ArrestingGear");

  /**
   * The {@link TLcdDataProperty property} containing the ILS at the end of the runway.
   */
  public static final TLcdDataProperty ILS_PROPERTY = TLcdAISDataTypes.RunwayDirection.getProperty("ILS");

  /**
   * The {@link TLcdDataProperty property} containing the runway that defines this runway direction.
   */
  public static final TLcdDataProperty RUNWAY_PROPERTY = TLcdAISDataTypes.RunwayDirection.getProperty("Runway");

  /**
   * @deprecated Runway directions created with this constructor automatically have an
   * {@link TLcdDataType UNKNOWN DataType}.<br>
   * Use {@link #TLcdRunwayDirection(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdRunwayDirection() {
    // UNKNOWN_TYPE passes the type check of the delegated constructor.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public TLcdRunwayDirection(TLcdRunwayDirection aRunwayDirection) {
    // Copies the flags, the displacement and the references, so the copy shares the source's
    // threshold point, gear and ILS objects rather than duplicates of them.
    this.dataType = aRunwayDirection.getDataType();
    this.hasDisplacedThresholdPoint = aRunwayDirection.hasDisplacedThresholdPoint;
    this.displacedThresholdPoint = aRunwayDirection.displacedThresholdPoint;
    this.hasArrestingGear = aRunwayDirection.hasArrestingGear;
    this.arrestingGear = aRunwayDirection.arrestingGear;
    this.ils = aRunwayDirection.ils;
    this.displacement = aRunwayDirection.displacement;
  }

  public TLcdRunwayDirection(TLcdDataType aDataType) {
    // Allows UNKNOWN_TYPE or RunwayDirection and its extensions; other types throw
    // IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
            !TLcdAISDataTypes.RunwayDirection.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException("Type " + aDataType + " is not an extension of " +
              TLcdAISDataTypes.RunwayDirection);
    }
    this.dataType = aDataType;
  }


  @Override
  public ILcdPoint getDisplacedThresholdPoint() {
    return this.displacedThresholdPoint;
  }

  @Override
  public ILcdArrestingGear getArrestingGear() {
    return arrestingGear;
  }

  @Override
  public ILcdILS getILS() {
    return this.ils;
  }

  @Override
  public ILcdRunway getRunway() {
    return runway;
  }

  /**
   * Only stores the flag; the displaced threshold point itself is set through
   * setDisplacedThresholdPoint.
   */
  @Override
  public void setHasDisplacedThresholdPoint(boolean aHasDisplacedThresholdPoint) {
    hasDisplacedThresholdPoint = aHasDisplacedThresholdPoint;
  }

  @Override
  public void setDisplacedThresholdPoint(ILcdPoint aThresholdPoint) {
    this.displacedThresholdPoint = aThresholdPoint;
  }

  @Override
  public void setHasArrestingGear(boolean aHasArrestingGear) {
    hasArrestingGear = aHasArrestingGear;
  }

  @Override
  public void setArrestingGear(ILcdArrestingGear aArrestingGear) {
    arrestingGear = aArrestingGear;
  }

  @Override
  public void setILS(ILcdILS aILS) {
    ils = aILS;
  }

  @Override
  public Object clone() {
    try {
      // Object.clone gives a field-by-field copy, so the clone shares every referenced object with
      // this direction, the runway included.
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      // should never happen!
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  @Override
  public void setRunway(ILcdRunway aRunway) {
    runway = aRunway;
  }

  // Implementation of ILcdDataObject

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties match by identity, so only these exact constant instances are recognised.
    if (aProperty == RUNWAY_PROPERTY) {
      return getRunway();
    }
    else if (aProperty == DISPLACED_THRESHOLD_POINT_PROPERTY) {
      return getDisplacedThresholdPoint();
    }
    else if (aProperty == ARRESTING_GEAR_PROPERTY) {
      return getArrestingGear();
    }
    else if (aProperty == ILS_PROPERTY) {
      return getILS();
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // Each branch casts, so a value of the wrong type throws ClassCastException, while null clears
    // the stored reference.
    if (aProperty == RUNWAY_PROPERTY) {
      setRunway((ILcdRunway) aValue);
    }
    else if (aProperty == DISPLACED_THRESHOLD_POINT_PROPERTY) {
      setDisplacedThresholdPoint((ILcdPoint) aValue);
    }
    else if (aProperty == ARRESTING_GEAR_PROPERTY) {
      setArrestingGear((ILcdArrestingGear) aValue);
    }
    else if (aProperty == ILS_PROPERTY) {
      setILS((ILcdILS) aValue);
    }
    else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  /**
   * Reads the shared static logger, so the answer is the same for every instance.
   */
  public boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static void setTraceOn(boolean aClassTraceOn) {
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // True when the matching getter returns non-null. For example, it is false for ILS_PROPERTY
    // until setILS receives a value.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
