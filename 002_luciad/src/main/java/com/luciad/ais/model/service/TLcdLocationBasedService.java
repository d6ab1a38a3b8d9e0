package com.luciad.ais.model.service;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.DelegatingEditablePoint3D;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Default implementation of a location-based service.
 * <p/>
 * This implementation extends {@link com.luciad.ais.shape.TLcdAISPoint} to hold the location of this location-based service.
 *
 */
public class TLcdLocationBasedService
    extends TLcdAISPoint
    implements ILcdEditableLocationBasedService {

  /**
   * DataProperty representing the location of this location based service.
   *
   */
  public static final TLcdDataProperty LOCATION_PROPERTY;

  static {
    // Looked up once. getValue and setValue match it by identity, so the same property instance
    // must be passed in.
    LOCATION_PROPERTY = TLcdAISDataTypes.LocationBasedService.getProperty("location");
  }

  private final TLcdDataType dataType;

  /**
   * Constructs a new TLcdLocationBasedService with an unknown data type.
   *
   * @deprecated Replaced by {@link #TLcdLocationBasedService(TLcdDataType)}.
   */
  @Deprecated
  public TLcdLocationBasedService() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Constructs a new TLcdLocationBasedService based on the given location based service.
   *
   * @param aService The location-based service to copy the location and data type from
   */
  public TLcdLocationBasedService(ILcdLocationBasedService aService) {
    // Takes a cloned location, so later edits to the source point do not move this service. The
    // data type is reused without the check the other constructor applies.
    setLocation(aService.cloneAs3DEditablePoint());
    dataType = aService.getDataType();
  }

  /**
   * Constructs a new TLcdLocationBasedService for the given data type.
   *
   * @param aDataType The data type to use.
   *                  This type should be the unknown type or a type to which the location-based service type is assignable.
   */
  public TLcdLocationBasedService(TLcdDataType aDataType) {
    // Accepts only the unknown type or a type that LocationBasedService is assignable from.
    // Anything else throws IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !TLcdAISDataTypes.LocationBasedService.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.LocationBasedService + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  // Implementations for ILcdDataObject.

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == LOCATION_PROPERTY) {
      // Each call builds a new wrapper around this object, so two calls never return the same
      // instance.
      return new DelegatingEditablePoint3D(this);
    }
    // Every property other than location goes to the illegal-value helper. Subclasses override
    // this method to add their own properties.
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION_PROPERTY) {
      // The value must be an ILcd3DEditablePoint, or the cast throws ClassCastException.
      setLocation((ILcd3DEditablePoint) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Dispatches to the overridden getValue. Location always reports a value, since a new wrapper
    // is never null.
    return this.getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

}
