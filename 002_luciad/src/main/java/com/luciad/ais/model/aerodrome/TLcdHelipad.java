package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.aerodrome.type.TLcdHelipadType;
import com.luciad.ais.shape.ALcdDiscretizedGeoPath;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.ais.shape.TLcdDiscretizedLonLatGeoPath;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;

/**
 * A {@link com.luciad.ais.model.aerodrome.TLcdHelipad Helipad} is landing surface, roughly circular or rectangular in
 * shape.
 * <p/>
 */
public class TLcdHelipad implements ILcdEditableHelipad {
  /**
   * The {@link TLcdDataProperty property} containing the {@link TLcdHelipadType type of a helipad}.
   */
  public static final TLcdDataProperty HELIPAD_TYPE_PROPERTY = TLcdAISDataTypes.Helipad.getProperty("HelipadType");
  /**
   * The {@link TLcdDataProperty property} containing the width of a helipad.
   */
  public static final TLcdDataProperty WIDTH_PROPERTY = TLcdAISDataTypes.Helipad.getProperty("Width");
  /**
   * The {@link TLcdDataProperty property} containing the length of a helipad.
   */
  public static final TLcdDataProperty LENGTH_PROPERTY = TLcdAISDataTypes.Helipad.getProperty("Length");
  /**
   * The {@link TLcdDataProperty property} containing the geometry of a helipad.
   */
  public static final TLcdDataProperty GEOMETRY_PROPERTY = TLcdAISDataTypes.Helipad.getProperty("geometry");

  /**
   * All geometry calls delegate to this path. It is final, so the geometry can be edited through
   * the leg methods but never replaced.
   */
  private final ALcdDiscretizedGeoPath geoPath;
  private final TLcdDataType dataType;
  private TLcdHelipadType helipadType;
  private double fWidth;
  private double length;

  /**
   * @deprecated Helipads created with this constructor automatically have an
   * {@link TLcdDataType UNKNOWN DataType}.<br>
   * Use {@link #TLcdHelipad(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdHelipad() {
    this.geoPath = new TLcdDiscretizedLonLatGeoPath();
    this.dataType = TLcdUnknownDataTypes.UNKNOWN_TYPE;
  }

  public TLcdHelipad(TLcdHelipad aHelipad) {
    // The copy gets its own path holding the legs of aHelipad, so legs added or removed on one
    // helipad do not show up on the other.
    geoPath = new TLcdDiscretizedLonLatGeoPath();
    for (int i = 0; i < aHelipad.getLegCount(); i++) {
      geoPath.addLeg(aHelipad.getLeg(i));
    }
    dataType = aHelipad.getDataType();
    setHelipadType(aHelipad.getHelipadType());
    setWidth(aHelipad.getWidth());
    setLength(aHelipad.getLength());
  }

  public TLcdHelipad(TLcdDataType aDataType) {
    // UNKNOWN_TYPE is let through as a special case. Any other type must be Helipad itself or an
    // extension of it, or the constructor throws.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
            !TLcdAISDataTypes.Helipad.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException("Type " + aDataType + " is not an extension of " +
              TLcdAISDataTypes.Helipad);
    }
    geoPath = new TLcdDiscretizedLonLatGeoPath();
    dataType = aDataType;
  }

  @Override
  public TLcdHelipadType getHelipadType() {
    return helipadType;
  }

  @Override
  public void setHelipadType(TLcdHelipadType aHelipadType) {
    helipadType = aHelipadType;
  }

  @Override
  public double getWidth() {
    return fWidth;
  }

  @Override
  public void setWidth(double aWidth) {
    fWidth = aWidth;
  }

  @Override
  public double getLength() {
    return length;
  }

  @Override
  public void setLength(double aLength) {
    length = aLength;
  }

  // Implementation of ILcdGeoPath

  /**
   * Returns the number of legs in this geographic path.
   *
   * @return The number of legs in this geographic path.
   */
  @Override
  public int getLegCount() {
    return geoPath.getLegCount();
  }

  /**
   * Returns the leg with the specified leg index.
   *
   * @param aIndex the index of the leg
   *
   * @return The leg with the specified index
   */
  @Override
  public ILcdGeoPathLeg getLeg(int aIndex) {
    return geoPath.getLeg(aIndex);
  }

  /**
   * Adds a leg to the end of this geopath.
   *
   * @param aLeg the leg to add
   */
  @Override
  public void addLeg(ILcdGeoPathLeg aLeg) {
    geoPath.addLeg(aLeg);
  }

  /**
   * Inserts a leg at the specified location.
   *
   * @param aLeg  the leg to insert
   * @param anIndex the index where aLeg must be added
   */
  @Override
  public void insertLegAt(ILcdGeoPathLeg aLeg, int anIndex) {
    geoPath.insertLegAt(aLeg, anIndex);
  }

  /**
   * Removes the leg at the specified index.
   *
   * @param anIndex the index of the leg to remove
   */
  @Override
  public void removeLegAt(int anIndex) {
    geoPath.removeLegAt(anIndex);
  }

  @Override
  public ILcdBounds getBounds() {
    return geoPath.getBounds();
  }

  @Override
  public ILcdPoint getFocusPoint() {
    return geoPath.getFocusPoint();
  }

  @Override
  public boolean contains2D(ILcdPoint aPoint) {
    return geoPath.contains2D(aPoint);
  }

  @Override
  public boolean contains2D(double v, double v1) {
    return geoPath.contains2D(v, v1);
  }

  @Override
  public boolean contains3D(ILcdPoint aPoint) {
    return geoPath.contains3D(aPoint);
  }

  @Override
  public boolean contains3D(double v, double v1, double v2) {
    return geoPath.contains3D(v, v1, v2);
  }

  /**
   * Object.clone copies fields one by one, so the clone shares geoPath and the helipad type with
   * this helipad.
   */
  @Override
  public Object clone() {
    try {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      // should never happen!
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  @Override
  public int getOrientation() {
    return geoPath.getOrientation();
  }

  @Override
  public int getPointCount() {
    return geoPath.getPointCount();
  }

  @Override
  public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
    return geoPath.getPoint(aIndex);
  }

  /**
   * The cast holds because every constructor here creates a TLcdDiscretizedLonLatGeoPath.
   */
  public void invalidate() {
    ((TLcdDiscretizedLonLatGeoPath) geoPath).invalidate();
  }

  // Implementation of ILcdDataObject

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties are matched by identity, so only the static instances declared above are
    // recognised here.
    if (aProperty == GEOMETRY_PROPERTY) {
      // The helipad is its own geometry, since it implements the geo path methods by delegating to
      // geoPath.
      return this;
    }
    else if (aProperty == HELIPAD_TYPE_PROPERTY) {
      return getHelipadType();
    }
    else if (aProperty == WIDTH_PROPERTY) {
      // Width and length are boxed, so they are never null: hasValue reports true for them even
      // when they were never set and still hold 0.0.
      return getWidth();
    }
    else if (aProperty == LENGTH_PROPERTY) {
      return getLength();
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
      // The path is final, so geometry can only change through the leg methods.
      throw new IllegalArgumentException("Can't set geopath");
    }
    else if (aProperty == HELIPAD_TYPE_PROPERTY) {
      setHelipadType((TLcdHelipadType) aValue);
    }
    else if (aProperty == WIDTH_PROPERTY) {
      // A null value fails on unboxing and a value that is not a Double fails the cast. Width and
      // length accept any number, negatives included.
      setWidth((Double) aValue);
    }
    else if (aProperty == LENGTH_PROPERTY) {
      setLength((Double) aValue);
    }
    else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Always true for GEOMETRY, WIDTH and LENGTH, since getValue never returns null for them.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
