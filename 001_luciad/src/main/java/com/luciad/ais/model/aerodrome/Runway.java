/*
 * Models a runway as a polyline geometry plus a width and an array of runway direction slots, two
 * of which the typed constructor creates. getValue hands out a RunwayDirectionList as a live view
 * over these slots, while setValue fills them from any list. Data-model properties are matched by
 * identity against the runwayType constants, and name-based access goes through DataObjectSupport.
 * Trace logging uses one static logger shared by all runways.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.PolylineDelegate;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;
import com.luciad.internal.util.logging.TraceLoggers;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.List;

/**
 * Represents a runway at an aerodrome.
 *
 * <p>A runway refers to up to two runway directions.</p>
 *
 * @see DynamicRunway
 */
public class Runway extends PolylineDelegate implements MutableRunwayCollection, ILcdDataObject {

  // Private members
  private RunwayDataObject[] thresholds;
  /**
   * Kept at zero or above by setWidth; starts at 0.0.
   */
  private double fWidth; // The width of the runway
  /**
   * Checked against runwayType in the typed constructor; the copy constructor reuses the source's
   * type.
   */
  private final TLcdDataType dataType;

  // Static members
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(Runway.class.getName());

  public static final TLcdDataProperty GEOMETRY = AisDataModel.runwayType.getProperty("geometry");
  public static final TLcdDataProperty RUNWAY_DIRECTIONS = AisDataModel.runwayType.getProperty("RunwayDirections");

  /*
  * Constructors.
  **/

  /**
   * Creates a new runway.
   *
   * @deprecated use {@link #Runway(TLcdDataType)}
   */
  @Deprecated
  public Runway() {
    // Delegates so that the deprecated form also gets two empty slots.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new runway based on the characteristics of the specified one.
   *
   * @param aRunway The runway to be used as an example for the new one.
   */
  public Runway(Runway aRunway) {
    // Initialize members
    this.thresholds = aRunway.thresholds.clone();
    // The copy has its own thresholds array, holding the same thresholds, and the same width.
    this.fWidth = aRunway.fWidth;
    // Only thresholds, width and type are copied. The cloned array holds the same RunwayDataObject
    // instances as the source.
    this.dataType = aRunway.getDataType();

  }

  public Runway(TLcdDataType aDataType) {
    // The unknown type passes without a check; any other type must extend runwayType.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.runwayType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException("Type " + aDataType + " is not an extension of " + AisDataModel.runwayType);
    }
    this.dataType = aDataType;

    // Initialize members
    this.thresholds = new RunwayDataObject[2];
  }

  public RunwayDataObject getRunway(int aIndex) {
    return thresholds[aIndex];
  }

  /**
   * Counts filled slots 0 and 1, not a leading run: with only slot 1 set the count is 1, while
   * getRunway(0) is null. Needs an array with at least two slots.
   */
  public int getRunwayCount() {
    int nbrOfThresholds = 0;
    if (thresholds[0] != null) {
      nbrOfThresholds++;
    }
    if (thresholds[1] != null) {
      nbrOfThresholds++;
    }
    return nbrOfThresholds;
  }

  public double getWidth() {
    return fWidth;
  }

  public void setRunway(int aIndex, RunwayDataObject aThreshold) {
    thresholds[aIndex] = aThreshold;
  }

  public void setWidth(double aWidth) {
    // NaN also fails this test, so it is rejected together with negative widths.
    if (aWidth >= 0.0) {
      this.fWidth = aWidth;
    } else {
      throw new IllegalArgumentException("Runway width " + aWidth + " should be >= 0");
    }
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == GEOMETRY) {
      return this;
    } else if (aProperty == RUNWAY_DIRECTIONS) {
      // A new view on each call; it reads and writes this runway's slots directly.
      return new RunwayDirectionList(this);
    } else {
      return DataObjectUtil.failGet(aProperty);
    }
  }

  public Object getValue(String aProperty) {
    return DataObjectSupport.getValueByName(this, aProperty);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == GEOMETRY) {
      setDelegate((ILcd3DEditablePolyline) aValue);
    } else if (aProperty == RUNWAY_DIRECTIONS) {
      List list = (List) aValue;
      // Slot i takes list element i, or null once the list runs out; extra elements are ignored.
      // Example: a one-element list fills slot 0 and clears slot 1.
      for (int i = 0; i < thresholds.length; i++) {
        if (list.size() <= i) {
          setRunway(i, null);
        } else {
          setRunway(i, (RunwayDataObject) list.get(i));
        }
      }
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
   * Replaces the static logger, so the change applies to every Runway; isTraceOn reads the same
   * logger.
   */
  public static void setTraceOn(boolean b) {
    sLogger = TraceLoggers.withTraceEnabled(sLogger, b);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    if (RUNWAY_DIRECTIONS.equals(aProperty)) {
      // True when at least one slot is filled, so an empty direction list counts as no value.
      return (thresholds != null && thresholds.length > 0 && getRunwayCount() > 0);
    } else {
      return getValue(aProperty) != null;
    }
  }

  public boolean hasValue(String aProperty) {
    return DataObjectSupport.hasValueByName(this, aProperty);
  }
}
