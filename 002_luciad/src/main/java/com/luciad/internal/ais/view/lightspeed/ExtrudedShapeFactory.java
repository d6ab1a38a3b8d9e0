package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.airspace.ILcdGenericAirspace;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.internal.ais.geometry.TLin3DAISAirspaceGeometryBuilder;
import com.luciad.internal.ais.geometry.jts.TLinJTSShape;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape3D.ILcdExtrudedShape;
import com.luciad.shape.shape3D.TLcdExtrudedShape;
import com.luciad.util.ILcdFeatured;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates extruded shapes for objects that carry lower and upper limit properties.
 */
class ExtrudedShapeFactory implements ILcdPropertyRetriever {

  final AirspacePropertyRetrieverProvider owner;
  /**
   * Extrudes the objects that the owner's extruder cannot read the limits of.
   */
  private final ILcdPropertyRetriever limitsRetriever;

  ExtrudedShapeFactory(AirspacePropertyRetrieverProvider aOwner, ILcdPropertyRetriever aLimitsRetriever) {
    owner = aOwner;
    limitsRetriever = aLimitsRetriever;
  }

  /**
   * Creates a new shape for the given domain object.
   *
   * @param aSource the given domain object.
   * @return the same reference if the object lacks any of the limit properties, otherwise a list of extruded shapes.
   */
  @Override
  public Object retrieveProperty(Object aSource) {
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

    // The extruder reads the limits as features. An object that is not featured, or whose type has
    // no feature for some limit, is extruded from its limit properties instead, as one shape.
    TLin3DAISAirspaceGeometryBuilder extruder = owner.getExtruder(object.getDataType());
    if (!(aSource instanceof ILcdFeatured) || extruder == null) {
      return limitsRetriever.retrieveProperty(aSource);
    }

    // An object whose type has all six properties but is not an ILcdGenericAirspace throws
    // ClassCastException.
    List<ILcdExtrudedShape> shapes = extruder.createGeometry((ILcdGenericAirspace) aSource);
    List<ILcdExtrudedShape> laundry = new ArrayList<ILcdExtrudedShape>();
    for (ILcdExtrudedShape shape : shapes) {
      double minimumZ = shape.getMinimumZ();
      double maximumZ = shape.getMaximumZ();
      ILcdShape part = shape.getBaseShape();
      // A TLinJTSShape base shape is replaced by toSurfaceList(). The Z range still comes from the
      // original shape.
      if (part instanceof TLinJTSShape) {
        part = ((TLinJTSShape) part).toSurfaceList();
      }
      // Output order and count match the extruder's list.
      laundry.add(new TLcdExtrudedShape(part, minimumZ, maximumZ));
    }
    return laundry;
  }

  /**
   * Returns <code>ILcdShape.class</code>.
   */
  @Override
  public Class getPropertyClass() {
    return ILcdShape.class;
  }
}
