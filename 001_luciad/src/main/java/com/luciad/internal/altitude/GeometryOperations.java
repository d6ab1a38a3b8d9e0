package com.luciad.internal.altitude;

import com.luciad.shape.ShapePart;
import com.luciad.shape.Zone;

/**
 * Used per altitude range by AltitudeRangeProcessor. When a call returns null, that range is left
 * empty. When a call throws, the existing shape for that range is kept unchanged.
 */
public interface GeometryOperations {
  /**
   * Crop a given geometry to the given zone.
   *
   * @param aGeometry The geometry to crop.
   * @param aZone     The zone to crop the geometry to.
   * @return The cropped geometry.
   */
  ShapePart clip(ShapePart aGeometry, Zone aZone);

  /**
   * Returns a shape of the combination of the two geometries.
   *
   * @param aLeft  Geometry to combine
   * @param aRight other Geometry to combine
   * @return The resulting geometry
   */
  ShapePart union(ShapePart aLeft, ShapePart aRight);

  /**
   * Calculates the intersection of the two geometries.
   *
   * @param aLeft  Left side of the comparison
   * @param aRight Right side of the comparison
   * @return The resulting geometry
   */
  ShapePart intersect(ShapePart aLeft, ShapePart aRight);

  /**
   * Returns a geometry that is the left side geometry, subtracted with the right side.
   *
   * @param aLeft  Geometry to add
   * @param aRight Geometry to subtract
   * @return The resulting geometry
   */
  ShapePart difference(ShapePart aLeft, ShapePart aRight);

}
