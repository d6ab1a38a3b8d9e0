/*
 * Models a runway as a polyline that is also a data object, with a width and two direction slots.
 * The shape itself serves as its geometry. getValue and setValue map the geometry and directions
 * properties onto the polyline and the slot array, and any other property goes to
 * TLinAISDataObject. The data type is fixed at construction and checked against the Runway type.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPolyline;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.AbstractList;
import java.util.List;

/**
 * The {@link com.luciad.ais.model.aerodrome.TLcdRunway Runway} represents a runway of an airport
 * marked areas used as the take-off and landing surface of an aircraft.
 * <p/>
 */
public class TLcdRunway extends TLcdAISPolyline implements ILcdEditableRunway, ILcdDataObject {
  /**
   * Two slots, one per direction; a slot stays null until a direction is set there.
   */
  private ILcdRunwayDirection[] runwayDirections;
  private double fWidth;
  private final TLcdDataType dataType;

  /**
   * Static, so every runway shares one logger, and setTraceOn replaces it for the whole class.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdRunway.class.getName());

  /**
   * The {@link TLcdDataProperty property} containing the {@link ILcd3DEditablePolyline geometry} of a runway.
   */
  public static final TLcdDataProperty GEOMETRY_PROPERTY = TLcdAISDataTypes.Runway.getProperty("geometry");

  /**
   * The {@link TLcdDataProperty property}  containing the {@link AbstractList} of {@link ILcdRunwayDirection directions} of a runway.
   */
  public static final TLcdDataProperty RUNWAY_DIRECTIONS_PROPERTY = TLcdAISDataTypes.Runway.getProperty("RunwayDirections");

  /**
   * @deprecated Runways created with this constructor automatically have an
   * {@link TLcdDataType UNKNOWN DataType}.<br>
   * Use {@link #TLcdRunway(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdRunway() {
    // Delegates with UNKNOWN_TYPE, which the type check lets through.
    this (TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public TLcdRunway(TLcdRunway aRunway) {
    // The copy has its own direction slots, holding the same directions, and the same width.
    this.runwayDirections = aRunway.runwayDirections.clone();
    this.fWidth = aRunway.fWidth;
    this.dataType = aRunway.getDataType();
  }

  public TLcdRunway(TLcdDataType aDataType) {
    // Accepts UNKNOWN_TYPE or any type that is Runway or an extension of it; any other type is
    // rejected before any field is set.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
            !TLcdAISDataTypes.Runway.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException("Type " + aDataType + " is not an extension of " +
              TLcdAISDataTypes.Runway);
    }
    this.dataType = aDataType;
    // Both slots start empty, so a new runway reports zero directions.
    this.runwayDirections = new ILcdRunwayDirection[2];
  }

  @Override
  public ILcdRunwayDirection getRunwayDirection(int aIndex) {
    // Indices other than 0 and 1 throw ArrayIndexOutOfBoundsException, because the array has
    // length two.
    return this.runwayDirections[aIndex];
  }

  @Override
  public int getRunwayDirectionCount() {
    // Counts filled slots, not the highest filled index: with only slot 1 set, the count is 1.
    int count = 0;
    if (this.runwayDirections[0] != null) {
      count++;
    }
    if (this.runwayDirections[1] != null) {
      count++;
    }
    return count;
  }

  @Override
  public double getWidth() {
    return fWidth;
  }

  @Override
  public void setRunwayDirection(int aIndex, ILcdRunwayDirection aDirection) {
    this.runwayDirections[aIndex] = aDirection;
  }

  @Override
  public void setWidth(double aWidth) {
    // Zero is allowed. A negative width such as -5.0 throws, and so does NaN, because NaN >= 0.0
    // is false.
    if (aWidth >= 0.0) {
      fWidth = aWidth;
    }
    else {
      throw new IllegalArgumentException("Runway width " + aWidth + " should be >= 0");
    }
  }

  // Implementation of ILcdDataObject

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == GEOMETRY_PROPERTY) {
      // The runway extends TLcdAISPolyline, so it is its own geometry.
      return this;
    }
    else if (aProperty == RUNWAY_DIRECTIONS_PROPERTY) {
      // Builds a new list view on each call. The view reads and writes the slot array directly, so
      // a change made through set shows up on the runway, and later changes to the runway show up
      // in the list.
      return new AbstractList<ILcdRunwayDirection>() {
        public ILcdRunwayDirection getDirectionAt(int aIndex) {
          return getRunwayDirection(aIndex);
        }

        @Override
        public int size() {
          // Size follows the filled-slot count, so a runway with no directions gives an empty
          // list.
          return getRunwayDirectionCount();
        }

        public ILcdRunwayDirection setDirectionAt(int aIndex, ILcdRunwayDirection aElement) {
          // Returns the previous occupant, as List.set requires.
          ILcdRunwayDirection result = getDirectionAt(aIndex);
          setRunwayDirection(aIndex, aElement);
          return result;
        }

        @Override
        public ILcdRunwayDirection set(int aIndex, ILcdRunwayDirection aElement) {
          return setDirectionAt(aIndex, aElement);
        }

        @Override
        public ILcdRunwayDirection get(int aIndex) {
          return getDirectionAt(aIndex);
        }
      };
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == GEOMETRY_PROPERTY) {
      // A value that is not an ILcd3DEditablePolyline fails the cast with ClassCastException.
      set3DEditablePolyline((ILcd3DEditablePolyline) aValue);
    }
    else if (aProperty == RUNWAY_DIRECTIONS_PROPERTY) {
      List<ILcdRunwayDirection> directions = (List<ILcdRunwayDirection>) aValue;
      // Walks both slots, not the list. For a list of one direction, slot 0 takes it and slot 1 is
      // cleared to null. An empty list clears both slots, and entries past the second are ignored.
      for (int i = 0; i < runwayDirections.length; i++) {
        if (i >= directions.size()) {
          setRunwayDirection(i, null);
        }
        else {
          setRunwayDirection(i, directions.get(i));
        }
      }
    }
    else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  public boolean isTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Replaces the shared logger, so the setting holds for all runways; isTraceOn on any instance
   * reads that same logger.
   */
  public static void setTraceOn(boolean aClassTraceOn) {
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // getValue always returns a list object for this property, so the generic null test would
    // report a value even with both slots empty; the filled-slot count is checked instead.
    if (RUNWAY_DIRECTIONS_PROPERTY.equals(aProperty)) {
      return runwayDirections != null && runwayDirections.length > 0 && getRunwayDirectionCount() > 0;
    }
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
