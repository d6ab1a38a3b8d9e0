/*
 * Implements a mutable aerodrome as an editable 3D point delegate, plus an AirportType and a
 * lazily created list of related aerodromes stored as runways. The property-keyed data-object
 * accessors map three aerodromeType properties onto these fields. The collocated-aerodromes
 * property reads and writes the runway list, the aerodrome-type property the AirportType, and the
 * location property the delegate point. Any other property goes to the DataObjectUtil fail
 * handlers. The name-keyed accessors pass this object and the name to DataObjectSupport.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.airfield.AirportType;
import com.luciad.ais.route.Point3DDelegate;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.ais.adapter.DelegatingPoint;
import com.luciad.internal.datamodel.DataObjectSupport;
import com.luciad.shape.editable.EditablePoint3D;

import java.util.List;
import java.util.Vector;

public class AerodromeImpl extends Point3DDelegate implements MutableAerodrome {

  /**
   * Initial capacity of the collocated aerodromes list.
   */
  private static final int INITIAL_CAPACITY = 1;

  /**
   * getValue and setValue compare against these properties by identity, so callers must pass the
   * exact instances that the data model returns.
   */
  public static final TLcdDataProperty collocatedAerodromesProperty = AisDataModel.aerodromeType.getDeclaredProperty("CollocatedAerodromes");
  public static final TLcdDataProperty aerodromeTypeProperty = AisDataModel.aerodromeType.getDeclaredProperty("AerodromeType");
  public static final TLcdDataProperty locationProperty = AisDataModel.aerodromeType.getDeclaredProperty("location");

  /**
   * Starts as AIRPORT, but setAerodromeType accepts any value, including null.
   */
  private AirportType aerodromeType = AirportType.AIRPORT;
  /**
   * Stays null until the first addRunway, a getValue for the collocated property, or setRunways;
   * getRunwayCount treats null as zero.
   */
  private List<AerodromeObject> runways;

  private final TLcdDataType dataType;

  public AerodromeImpl() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Copy constructor: the location comes from a cloned 3D point of the source, and the aerodrome
   * type and data type are copied. The runway list is not copied, so the new object starts with no
   * runways.
   */
  public AerodromeImpl(MutableAerodrome aAerodrome) {
    super(aAerodrome.cloneAs3DEditablePoint());
    aerodromeType = aAerodrome.getAerodromeType();

    dataType = aAerodrome.getDataType();
  }

  /**
   * Accepts the unknown type or any type assignable to aerodromeType; anything else throws
   * IllegalArgumentException, which discards the half-built object.
   */
  public AerodromeImpl(TLcdDataType aType) {
    dataType = aType;
    if (aType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.aerodromeType.isAssignableFrom(aType)) {
      throw new IllegalArgumentException("Type " + aType + " is not an extension of " + AisDataModel.aerodromeType);
    }
  }

  public AirportType getAerodromeType() {
    return aerodromeType;
  }

  public void setAerodromeType(AirportType aAerodromeType) {
    aerodromeType = aAerodromeType;
  }

  /**
   * The aerodrome type may be null, because setAerodromeType accepts null.
   */
  public String toString() {
    return String.valueOf(getAerodromeType());
  }

  /**
   * Creates the list with capacity INITIAL_CAPACITY on the first add. Duplicates are kept, so
   * adding the same aerodrome twice raises the count by two.
   */
  public void addRunway(AerodromeObject aAerodrome) {
    if (runways == null) {
      runways = new Vector<AerodromeObject>(INITIAL_CAPACITY);
    }
    runways.add(aAerodrome);
  }

  /**
   * Removes only the first equal entry, and does nothing while no list exists.
   */
  public void removeRunway(AerodromeObject aAerodrome) {
    if (runways != null) {
      runways.remove(aAerodrome);
    }
  }

  public int getRunwayCount() {
    return (runways == null) ? 0 : runways.size();
  }

  /**
   * The index must lie in 0 to getRunwayCount() - 1.
   */
  public AerodromeObject getRunway(int aIndex) {
    return runways.get(aIndex);
  }

  List<AerodromeObject> getRunways() {
    return runways;
  }

  void setRunways(List<AerodromeObject> aRunways) {
    runways = aRunways;
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  /**
   * Reading the collocated property never returns null: it installs an empty list as the runway
   * list first. The returned list is the live runway list, so a caller's additions change this
   * aerodrome.
   */
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == collocatedAerodromesProperty) {
      List<AerodromeObject> collocatedAerodromes = getRunways();
      if (collocatedAerodromes == null) {
        collocatedAerodromes = new Vector<AerodromeObject>();
        setRunways(collocatedAerodromes);
      }
      return collocatedAerodromes;
    } else if (aProperty == aerodromeTypeProperty) {
      return getAerodromeType();
    } else if (aProperty == locationProperty) {
      // Each call wraps this point in a new DelegatingPoint rather than returning the delegate
      // itself.
      return new DelegatingPoint(this);
    } else {
      return DataObjectUtil.failGet(aProperty);
    }
  }

  public Object getValue(String aName) {
    return DataObjectSupport.getValueByName(this, aName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == collocatedAerodromesProperty) {
      // Replaces the runway list with the given list by reference, so later changes to either list
      // are visible through both. A value that is not a List throws ClassCastException.
      setRunways((List<AerodromeObject>) aValue);
    } else if (aProperty == aerodromeTypeProperty) {
      setAerodromeType((AirportType) aValue);
    } else if (aProperty == locationProperty) {
      setDelegate((EditablePoint3D) aValue);
    } else {
      DataObjectUtil.failSet(aProperty);
    }
  }

  public void setValue(String aName, Object aValue) {
    DataObjectSupport.setValueByName(this, aName, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // Collection properties are answered from the runway list directly, not through getValue, so
    // checking does not install an empty list; an empty list counts as no value.
    if (aProperty.isCollection()) {
      return runways != null && !runways.isEmpty();
    } else {
      return getValue(aProperty) != null;
    }
  }

  public boolean hasValue(String aName) {
    return DataObjectSupport.hasValueByName(this, aName);
  }
}
