package com.luciad.internal.ais.render;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.L;
import com.luciad.shape.b.H;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates extruded shapes for objects that carry lower and upper limit properties.
 */
class ExtrudedShapeFactory implements com.luciad.ogc.b.a.f {

  final ExtrudedAirspaceFactory owner;

  ExtrudedShapeFactory(ExtrudedAirspaceFactory aOwner) {
    owner = aOwner;
  }

  /**
   * Creates a new shape for the given domain object.
   *
   * @param aSource the given domain object.
   * @return the same reference if the object lacks any of the limit properties, otherwise a list of extruded shapes.
   */
  @Override
  public Object E(Object aSource) {
    // Objects without all limit properties are returned unchanged
    ILcdDataObject object = (ILcdDataObject) aSource;

    // Only checks that the data type declares each property, not that values are set. Callers must
    // handle either the object itself or a List.
    if (object.getDataType().getProperty("Lower_Limit") == null
        || object.getDataType().getProperty("Upper_Limit") == null
        || object.getDataType().getProperty("Lower_Limit_Reference") == null
        || object.getDataType().getProperty("Upper_Limit_Reference") == null
        || object.getDataType().getProperty("Lower_Limit_Unit") == null
        || object.getDataType().getProperty("Upper_Limit_Unit") == null) {
      return object;
    }

    // An object whose type has all six properties but is not a b.l throws ClassCastException.
    List<H> shapes = owner.extruder.e((com.luciad.ais.model.b.l) aSource);
    List<H> laundry = new ArrayList<H>();
    for (H shape : shapes) {
      double minimumZ = shape.getMinimumZ();
      double maximumZ = shape.getMaximumZ();
      L part = shape.getBaseShape();
      // An e base shape is replaced by bsY(). The Z range still comes from the original shape.
      if (part instanceof com.luciad.internal.a.a.a.e) {
        part = ((com.luciad.internal.a.a.a.e) part).bsY();
      }
      // Output order and count match the extruder's list.
      laundry.add(new com.luciad.shape.b.L(part, minimumZ, maximumZ));
    }
    return laundry;
  }

  /**
   * Returns <code>L.class</code>.
   */
  @Override
  public Class li() {
    return L.class;
  }
}
