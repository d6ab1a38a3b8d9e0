/*
 * Presents a data object as a point at a given location. The position comes only from the point
 * passed in, while data type and property reads and writes all forward to the wrapped data object.
 * Copies and clones reuse the same data object and point, so a value set through one wrapper is
 * seen through every wrapper of that object.
 */
package com.luciad.internal.ais.view.lightspeed;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.shape.ALinPointWrapper;
import com.luciad.shape.ILcdPoint;
import com.luciad.util.ILcdCloneable;

/**
 * Wraps a data object so that it is located at a given point.
 */
public class PointDataObjectWrapper extends ALinPointWrapper implements ILcdDataObject {

  private final ILcdDataObject dataObject;
  private final ILcdPoint fPoint;

  public PointDataObjectWrapper(ILcdDataObject aDataObject, ILcdPoint aPoint) {
    dataObject = aDataObject;
    fPoint = aPoint;
  }

  /**
   * Returns the point given at construction; it is never derived from the data object.
   */
  protected ILcdPoint getPoint() {
    return fPoint;
  }

  /**
   * Shallow copy: the new wrapper holds the same data object and point references.
   */
  public ILcdCloneable copy() {
    return new PointDataObjectWrapper(dataObject, fPoint);
  }

  @Override
  public TLcdDataType getDataType() {
    return dataObject.getDataType();
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    return dataObject.getValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return dataObject.getValue(aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // Writes land on the shared wrapped object, not on the wrapper.
    dataObject.setValue(aProperty, aValue);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    dataObject.setValue(aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    return dataObject.hasValue(aProperty);
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return dataObject.hasValue(aPropertyName);
  }

  @Override
  public Object clone() {
    // Cloning goes through copy, so it is just as shallow.
    return copy();
  }
}
