package com.luciad.internal.ais.geometry;

import com.luciad.shape.ILcdBounded;
import com.luciad.shape.ILcdShape;

/**
 * The builder always passes the existing region's base shape first and the new extrusion's base
 * shape second. A null result removes the region. A thrown exception keeps the existing shape
 * unchanged.
 */
public interface ILinGeometryConstructor {

  /**
   * Converts the given shape to a JTS geometry object
   *
   * @param aShape  the shape to convert
   * @param aBounds Bounded to provide geographic reference
   * @return a new JTS shape as base geometry of an extruded shape
   */
  public ILcdShape toJTSShape(ILcdShape aShape, ILcdBounded aBounds);

  /**
   * Perform the BOM union operation between the sectors and the current geometry
   *
   * @return the result of the union operation between one of the sectors and the current geometry,
   * as base geometry of an extruded shape
   */
  public ILcdShape union(ILcdShape aAssociation, ILcdShape aCurrentGeometry);

  /**
   * Perform the BOM intersection operation between the sectors and the current geometry
   *
   * @return the result of the intersection operation between one of the sectors and the current geometry,
   * as base geometry of an extruded shape
   */
  public ILcdShape intersection(ILcdShape aAssociation, ILcdShape aCurrentGeometry);

  /**
   * Perform the BOM difference operation between the sectors and the current geometry
   *
   * @return the result of the difference operation between one of the sectors and the current geometry,
   * as base geometry of an extruded shape
   */
  public ILcdShape difference(ILcdShape aAssociation, ILcdShape aCurrentGeometry);
}
