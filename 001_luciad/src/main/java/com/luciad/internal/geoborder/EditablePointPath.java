package com.luciad.internal.geoborder;

import com.luciad.shape.shape2D.ae;
import com.luciad.shape.shape2D.v;

/**
 * An editable point path is used by the GeodesicLegShape as basis of the contained shape.
 */
class EditablePointPath extends PointList
{
  // reference to enclosing shape object
  final GeodesicLegShape owner;

  /**
   * Creates a new EditablePointPath for the specified enclosing shape.
   *
   * @param owner the owner Shape of this point path
   */
  EditablePointPath( GeodesicLegShape owner ) {
    // Kept so the path can reach its enclosing shape.
    this.owner = owner;
  }

  @Override
  protected v create2DEditablePoint( double x, double y )
  {
    // Every point added to this path is created as a new ae.
    return new ae( x, y );
  }
}
