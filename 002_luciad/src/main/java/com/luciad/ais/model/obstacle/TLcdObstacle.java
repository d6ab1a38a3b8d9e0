package com.luciad.ais.model.obstacle;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.ais.model.DelegatingEditablePoint3D;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * <p>
 * This class is a basic implementation of the <code>ILcdObstacle</code>
 * interface.
 * </p>
 */
public class TLcdObstacle extends TLcdAISPoint implements ILcdEditableObstacle {

  /**
   * Property to differentiate the location property from the 'foreign' properties.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.Obstacle.getDeclaredProperty("location");
  /**
   * Property to differentiate the lighted property from the 'foreign' properties.
   */
  public static final TLcdDataProperty LIGHTED_PROPERTY = TLcdAISDataTypes.Obstacle.getDeclaredProperty("Lighted");

  /**
   * Fixed at construction, and either UNKNOWN_TYPE or an Obstacle type or subtype.
   */
  private final TLcdDataType dataType;

  // The lighted flag of this obstacle
  private boolean lighted;

  /**
   * Creates a new obstacle with an unknown data type.  The lighted flag defaults to false.
   *
   * @deprecated use constructor {@link #TLcdObstacle(TLcdDataType) TLcdObstacle(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdObstacle() {
    // UNKNOWN_TYPE is the one type that the checking constructor accepts without being
    // Obstacle-assignable.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new obstacle.  The lighted flag defaults to false.
   *
   * @param aDataType the data type by which it is identified
   */
  public TLcdObstacle(TLcdDataType aDataType) {
    // A data type that is neither UNKNOWN_TYPE nor Obstacle or one of its subtypes throws
    // IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !TLcdAISDataTypes.Obstacle.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.Obstacle + " is not assignable from " + aDataType);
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
      // Builds a new object on every call, so two reads of the location are never the same
      // instance.
      return new DelegatingEditablePoint3D(this);
    } else if (aProperty == LIGHTED_PROPERTY) {
      // Autoboxed, so this is never null, and hasValue is always true for the lighted property.
      return isLighted();
    } else {
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  @Override
  public Object getValue(final String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION_PROPERTY) {
      // A value that is not an ILcd3DEditablePoint throws ClassCastException.
      setLocation((ILcd3DEditablePoint) aValue);
    } else if (aProperty == LIGHTED_PROPERTY) {
      // Unboxing means a null value throws NullPointerException instead of clearing the flag.
      setLighted((Boolean) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(final String aPropertyName, final Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  // Implementations for ILcdEditableObstacle.

  @Override
  public void setLighted(boolean aIsLighted) {
    lighted = aIsLighted;
  }

  @Override
  public boolean isLighted() {
    return lighted;
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Derived from getValue, so location and lighted always report a value.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(final String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

}
