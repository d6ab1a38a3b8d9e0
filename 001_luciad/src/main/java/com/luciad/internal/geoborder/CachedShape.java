package com.luciad.internal.geoborder;

import com.luciad.shape.shape2D.ag;
import com.luciad.shape.shape2D.w;

/**
 * This class represents a shape held by the RotatingShapeCache of the GeodesicLegShape.
 */
class CachedShape extends ag
{

  public CachedShape( w pPointList ) {
    super( pPointList );
  }

  /**
   * RotatingShapeCache calls this after every point list swap.
   */
  @Override
  public void invalidateBounds()
  {
    super.invalidateBounds();
  }
}
