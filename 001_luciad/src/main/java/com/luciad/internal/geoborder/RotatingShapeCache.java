package com.luciad.internal.geoborder;

import com.luciad.shape.I;
import com.luciad.shape.shape2D.F;
import com.luciad.shape.shape2D.w;

/**
 * A rotating buffer to hold numBuffers shapes based on said number of w instances.
 * Calling {@link #nextShape(w)} will rotate between the internally allocated shapes,
 * which will then contain shapes of the given point list parameter in rotating order.
 */
class RotatingShapeCache
{
  private int index = 0;
  private CachedShape[] shapes;
  private w[] points;

  /**
   * Construct the cache to hold numBuffers shapes
   */
  public RotatingShapeCache( int numBuffers ) {
    this.shapes = new CachedShape[ numBuffers ];
    this.points = new w[ numBuffers ];
    for ( int i = 0; i < numBuffers; i++ ) {
      this.points[ i ] = new F();
      this.shapes[ i ] = new CachedShape( this.points[ i ] );
    }
  }

  /**
   * @return Next shape in cache containing the given point list.
   */
  public I nextShape( w pointList )
  {
    // The index advances before use, so the first call fills slot 1, not slot 0. Each slot then
    // holds the caller's list, and the F allocated in the constructor is dropped.
    index = (index + 1) % shapes.length;
    points[ index ] = pointList;
    shapes[ index ].set2DEditablePointList( points[ index ] );
    // The list reference may be unchanged while its points changed, so cached bounds must be
    // recomputed.
    shapes[ index ].invalidateBounds();
    return shapes[ index ];
  }
}
