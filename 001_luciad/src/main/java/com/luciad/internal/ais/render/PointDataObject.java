/*
 * Pairs a data object with a point. The data-object calls forward to the wrapped object, and the
 * point is given to the superclass through getPoint().
 */
package com.luciad.internal.ais.render;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;

public class PointDataObject extends com.luciad.internal.shape.f
    implements ILcdDataObject {

  private final ILcdDataObject dataObject;
  private final com.luciad.shape.D point;

  public PointDataObject(ILcdDataObject aDataObject, com.luciad.shape.D aPoint) {
    dataObject = aDataObject;
    point = aPoint;
  }

  protected com.luciad.shape.D getPoint() {
    return point;
  }

  /**
   * The copy shares the same data object and point instances rather than copying them.
   */
  public com.luciad.util.t copy() {
    return new PointDataObject(dataObject, point);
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
  public Object getValue(String aPropertyURI) {
    return dataObject.getValue(aPropertyURI);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // Writes reach the wrapped object, so they are seen through the original and through every
    // copy made with copy() or clone().
    dataObject.setValue(aProperty, aValue);
  }

  @Override
  public void setValue(String aPropertyURI, Object aValue) {
    dataObject.setValue(aPropertyURI, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    return dataObject.hasValue(aProperty);
  }

  @Override
  public boolean hasValue(String aPropertyURI) {
    return dataObject.hasValue(aPropertyURI);
  }

  @Override
  public Object clone() {
    // Uses copy() instead of Object.clone, so the result is a new wrapper around the same two
    // references.
    return copy();
  }

}
