/*
 * Builds a point path that approximates a route from its ordered legs, and answers shape and path
 * queries from it. buildPath walks each adjacent pair of legs. For each pair it dispatches on the
 * current leg's type to an append method that adds points to basePath. Meanwhile legPointIndices
 * records where each leg's points begin, and legStack holds the legs already processed. A valid
 * flag is cleared when legs are added or removed, so getBounds, getLegIndex and the geometry
 * queries rebuild lazily before answering. Geometry queries go through a RotatingShapeCache fed
 * with basePath, while length, tangent and end-point queries go to a lazily created delegate.
 */
package com.luciad.internal.geoborder;

import com.luciad.ais.route.e;
import com.luciad.ais.route.j;
import com.luciad.ais.route.n;
import com.luciad.geodesy.A;
import com.luciad.geodesy.f;
import com.luciad.internal.shape.q;
import com.luciad.shape.D;
import com.luciad.shape.I;
import com.luciad.shape.b.N;
import com.luciad.shape.b.x;
import com.luciad.shape.s;
import com.luciad.shape.shape2D.ae;
import com.luciad.shape.shape2D.m;
import com.luciad.shape.shape2D.w;
import com.luciad.util.L;
import com.luciad.util.aG;

import java.util.Stack;
import java.util.Vector;

/**
 * Geodesic shape whose points are generated from a list of legs.
 */
public class GeodesicLegShape extends n implements I, s, L
{
  private static com.luciad.util.logging.a sLogger = com.luciad.util.logging.c.getLogger(j.class.getName());

  public static final int MODE_FIRST = 0;

  public static final int MODE_LAST = 1;

  private static final f defaultEllipsoid = new A().getEllipsoid();

  /**
   * Geodesic ellipsoid
   */
  private f ellipsoid = defaultEllipsoid;

  /**
   * Clear required flag
   */
  private boolean clearPending = false;

  /**
   * Set if point list is valid
   */
  private transient boolean valid = false;

  /**
   * Cache to hold generated shapes.
   */
  private transient RotatingShapeCache pointCache;

  /**
   * Point list containing the shape's generated geometry
   */
  private PointList basePath;

  /**
   * Leg indices
   */
  private Vector legPointIndices;

  /**
   * Number of items to keep in cache.
   */
  private static int cacheSize = 2;

  /**
   * Temporary quantities used for calculations
   */
  private ae tmpStart = new ae();
  /**
   * One set per GeodesicLegShape. The append methods overwrite them freely, so their contents are
   * meaningful only within one append call.
   */
  private ae tmpEnd = new ae();
  /**
   * Scratch points for the append methods; clone gives its copy new instances so two shapes never
   * write into the same ones.
   */
  private ae tmpPoint = new ae();
  private ae tmpOrigin = new ae();
  private ae tmpResult1 = new ae();
  private ae tmpResult2 = new ae();
  private ae tmpArc = new ae();

  /**
   * Leg stack
   */
  private Stack legStack = new Stack();

  /**
   * Evaluates to 10000.0; with this value an arc of length 25000 gives segmentCount 3, so two
   * intermediate points at one and two thirds of its length.
   */
  private static final double DEFAULT_SEGMENT_LENGTH = 10000000 / 1000f;
  /**
   * Default step for the azimuth sweeps in appendArcTo and appendArcByEdge, added directly to
   * getAzimuthDegrees values.
   */
  private static final double DEFAULT_ANGLE_STEP = 5.0;
  /**
   * appendArcTo looks for a replacement reference point only when its two ellipsoid.h values
   * differ by more than this.
   */
  private static final double ANGLE_THRESHOLD = 0.2;

  /**
   * Distance interval between points.
   */
  private double segmentLength = DEFAULT_SEGMENT_LENGTH;

  /**
   * Angle interval between points.
   */
  private double angleStep = DEFAULT_ANGLE_STEP;

  /**
   * This is the cached bounds, which are used in getBounds().
   */
  private transient m bounds = new N();

  /**
   * Constructor
   */
  public GeodesicLegShape()
  {
    // basePath is the single point list that every rebuild refills; the cache shapes and the
    // bounds are derived from it.
    basePath = new EditablePointPath( this );
    legPointIndices = new Vector();
  }

  /**
   * Copies the legs, basePath, legPointIndices and bounds of rhs, so a rebuild of either shape
   * leaves the points of the other alone. The copy gets its own pointCache on first use. Fields
   * not listed here keep their defaults.
   */
  public GeodesicLegShape( GeodesicLegShape rhs )
  {
    // super.a skips the override below, which would clear valid; valid is instead copied from rhs
    // at the end, matching the copied basePath.
    for ( int i = 0; i < rhs.getLegCount(); i++ ) {
      super.a( rhs.getLeg( i ) );
    }
    basePath = (PointList) rhs.basePath.clone();
    legPointIndices = (Vector) rhs.legPointIndices.clone();
    // rhs.bounds is null on a clone that has not rebuilt yet; in that case this shape keeps the
    // empty N from its field initializer.
    if ( rhs.bounds != null ) {
      bounds.move2D( rhs.bounds.getLocation() );
      bounds.setWidth( rhs.bounds.getWidth() );
      bounds.setHeight( rhs.bounds.getHeight() );
    }
    clearPending = rhs.clearPending;
    valid = rhs.valid;
  }

  /**
   * Clear list of points
   */
  private void clearPoints( w pl )
  {
    while ( pl.getPointCount() > 0 ) {
      pl.removePointAt( 0 );
    }
  }

  /**
   * @return cache of points to rotate between when creating shapes.
   */
  private RotatingShapeCache getPointCache()
  {
    // Created on first use, so the copy constructor, which leaves pointCache unset, still gets its
    // own cache.
    if ( pointCache == null ) {
      pointCache = new RotatingShapeCache( cacheSize );
    }
    return pointCache;
  }

  /**
   * Returns the contained shape.
   *
   * @return the internal shape representing the path, rebuilds the shape if necessary
   */
  private I getCachedShape()
  {
    // Rebuilds only if legs changed since the last build; every call then hands basePath to the
    // next cache slot and returns that slot's shape with its bounds invalidated.
    if ( !valid ) {
      buildPath( basePath );
    }
    return getPointCache().nextShape( basePath );
  }

  @Override
  public com.luciad.shape.i getBounds()
  {
    // Returns the bounds field itself: a later non-empty rebuild overwrites this same object in
    // place, while an empty rebuild replaces it with a new N.
    if ( !valid ) {
      rebuild();
    }
    return bounds;
  }

  @Override
  public Object clone()
  {
    try {
      // Everything reset below is per-shape working state; the clone starts invalid with empty
      // indices and stack, so its first query rebuilds its own basePath copy.
      GeodesicLegShape clone = (GeodesicLegShape) super.clone();
      clone.pointCache = new RotatingShapeCache( cacheSize );
      clone.basePath = (PointList) basePath.clone();
      clone.legPointIndices = (Vector) legPointIndices.clone();
      clone.legPointIndices.removeAllElements();
      clone.legStack = (Stack) legStack.clone();
      clone.legStack.removeAllElements();
      // buildPath creates a new N when bounds is null, so getBounds on the clone still returns an
      // object.
      clone.bounds = null;
      clone.valid = false;
      // Clearing delegate makes the clone create its own delegate for itself instead of using this
      // shape's.
      clone.delegate = null;
      clone.tmpStart = new ae();
      clone.tmpEnd = new ae();
      clone.tmpPoint = new ae();
      clone.tmpOrigin = new ae();
      clone.tmpResult1 = new ae();
      clone.tmpResult2 = new ae();
      clone.tmpArc = new ae();
      return clone;
    }
    catch ( CloneNotSupportedException e ) {
      throw new InternalError( "Clone not supported by " + getClass().getName() );
    }
  }

  @Override
  public D getFocusPoint()
  {
    // Each geometry query here goes through getCachedShape, so the first one after a leg change
    // pays for the rebuild, and every call advances the rotating cache.
    return getCachedShape().getFocusPoint();
  }

  @Override
  public boolean contains2D( D p )
  {
    return getCachedShape().contains2D( p );
  }

  @Override
  public boolean contains2D( double x, double y )
  {
    return getCachedShape().contains2D( x, y );
  }

  @Override
  public boolean contains3D( D p )
  {
    return getCachedShape().contains3D( p );
  }

  @Override
  public boolean contains3D( double x, double y, double z )
  {
    return getCachedShape().contains3D( x, y, z );
  }

  @Override
  public int getPointCount()
  {
    return getCachedShape().getPointCount();
  }

  @Override
  public D getPoint( int i ) throws IndexOutOfBoundsException
  {
    return getCachedShape().getPoint( i );
  }

  public I getShape()
  {
    return getCachedShape();
  }

  /**
   * Add a new leg
   *
   * @param l Leg to add
   */
  @Override
  public void a( e l )
  {
    // Only marks the points stale; the rebuild is deferred to the next query.
    valid = false;
    super.a( l );
  }

  /**
   * Remove specified leg
   *
   * @param l Leg to remove
   */
  @Override
  public boolean b( e l )
  {
    valid = false;
    return super.b( l );
  }

  /**
   * Invalidate point list and re-build it
   */
  public void invalidate()
  {
    // Rebuilds at once; setEllipsoid, setSegmentLength and setAngleStep do not clear valid, so
    // their values reach the points only through a rebuild such as this one.
    rebuild();
  }

  /**
   * Invalidate the object. All the cached information is rebuilt.
   */
  public void invalidateObject()
  {
    invalidate();
  }

  /**
   * Rebuilds the point list, and recomputes the shape.
   */
  private void rebuild()
  {
    buildPath( basePath );
  }

  /**
   * Build list of points that represents this goedesic shape
   */
  private void buildPath( w pathPoints )
  {
    int legCount = getLegCount();
    // Recreate points
    clearPoints( pathPoints );
    // Leg indices
    legPointIndices.clear();
    // legStack is refilled in step with the loop, so while leg i is appended its top is leg i-1,
    // which the append methods test for type 8.
    legStack.removeAllElements();

    // Only legs 0 to legCount-2 are passed as currLeg; the last leg adds a point only through
    // appendLeg, and only when its type is 1.
    if ( legCount > 0 ) {
      e prevLeg = null;
      e currLeg = getLeg( 0 );

      // generate points
      for ( int i = 0; i < legCount - 1; i++ ) {
        // Records where leg i's points start before its append; an append may lower this latest
        // entry when it reuses or drops existing points. Example: appends adding 5 then 4 points
        // give indices [0, 5, 9].
        legPointIndices.add( pathPoints.getPointCount() );
        e nextLeg = getLeg( i + 1 );
        appendLeg( nextLeg, currLeg, pathPoints, legStack );
        legStack.push( currLeg );
        currLeg = nextLeg;
      }
      // Add index after the last generated leg
      legPointIndices.add( pathPoints.getPointCount() );

      if ( bounds == null ) {
        bounds = new N();
      }
      // Copies from a cache shape over pathPoints into the existing N instead of assigning, so an
      // object returned earlier by getBounds stays current; this also advances the cache.
      com.luciad.shape.i tmpBounds = getPointCache().nextShape( pathPoints ).getBounds();
      bounds.move2D( tmpBounds.getLocation() );
      bounds.setWidth( tmpBounds.getWidth() );
      bounds.setHeight( tmpBounds.getHeight() );
    }
    else {
      // empty shape
      bounds = new N();
    }

    // Set even for zero legs, so an empty shape is not rebuilt on every query.
    valid = true;
  }

  public e getLegAt( int pIndex )
  {
    return getLeg( getLegIndex( pIndex ) );
  }

  /**
   * Finds the first recorded start above pIndex and returns the leg before it. With indices [0, 5,
   * 9], pIndex 6 gives leg 1, and pIndex 9 is rejected by the point-count check.
   */
  public int getLegIndex( int pIndex ) throws ArrayIndexOutOfBoundsException
  {
    if ( !valid ) {
      rebuild();
    }

    if ( pIndex < 0 ) {
      throw new ArrayIndexOutOfBoundsException( pIndex );
    }

    if ( pIndex >= getPointCount() ) {
      throw new ArrayIndexOutOfBoundsException( pIndex );
    }

    for ( int i = 1; i < legPointIndices.size(); ++i ) {
      int point = (Integer) legPointIndices.get( i );
      if ( point > pIndex ) {
        return i - 1;
      }
    }
    throw new ArrayIndexOutOfBoundsException( pIndex );
  }

  private void appendLeg( e nextLeg, e currLeg, w pl, Stack legStack )
  {
    // Types 2 and 3 empty the path before appending; the first of types 4 to 8 after them empties
    // it again through clearPending.
    int type = currLeg.getType();
    switch ( type ) {
    case 2:
      appendBeginLeg( nextLeg, currLeg, pl, legStack );
      break;
    case 3:
      appendEndLeg( nextLeg, currLeg, pl, legStack );
      break;
    case 4:
      appendArcSegments( nextLeg, currLeg, aG.VcN, pl, legStack );
      break;
    case 5:
      appendArcSegments( nextLeg, currLeg, aG.VcO, pl, legStack );
      break;
    case 6:
      appendArcTo( nextLeg, currLeg, pl, legStack );
      break;
    case 7:
      appendArcByEdge( nextLeg, currLeg, pl, legStack );
      break;
    case 8:
      appendSpecialLeg( nextLeg, currLeg, pl, legStack );
      break;
    default:
      // An unknown type adds no points for the current leg, but the type-1 check below still runs.
      sLogger.error( "Unknown leg type: " + type + ". Ignoring.", this );
    }

    // A next leg of type 1 adds its own coordinates after the points just generated for the
    // current leg.
    if ( nextLeg.getType() == 1 ) {
      pl.insert2DPoint( pl.getPointCount(), nextLeg.getX(), nextLeg.getY() );
    }
  }

  private void appendArcSegments( e nextLeg, e currLeg, aG arcType, w pl, Stack legStack )
  {
    // clearPending is set by types 2 and 3; this discards everything appended so far, including
    // their points, and resets the flag.
    if ( clearPending ) {
      clearPoints( pl );
      clearPending = false;
    }

    /**
     * Check intersection of initial point of leg with geodesic generated previously
     */
    if ( legStack.size() > 0 && ( (e) legStack.peek() ).getType() == 8 && pl.getPointCount() > 0 ) {
      // Runs only after a type-8 leg: the last two path points form one line and the
      // current-to-next leg pair another, and the result of com.luciad.geodesy.w.a, 0, 1 or -1,
      // selects the handling below.
      tmpStart.move2D( pl.getPoint( pl.getPointCount() - 2 ) );
      tmpEnd.move2D( pl.getPoint( pl.getPointCount() - 1 ) );
      tmpPoint.move2D( currLeg );
      tmpOrigin.move2D( nextLeg );

      final int lineIntersect = com.luciad.geodesy.w.a(
          tmpStart, tmpEnd, tmpPoint, tmpOrigin, ellipsoid, 1e-3, tmpResult1, tmpResult2 );
      if ( lineIntersect == 0 ) {
        // Intersecting geodesics
        if ( ellipsoid.n( tmpEnd, tmpPoint ) <= 1 && acceptLeg( currLeg, 0, currLeg, pl.getPoint( pl.getPointCount() - 1 ) ) ) {
          // When accepted, the current leg's coordinates are not added; the arc starts from the
          // last existing point, and the current leg's start index moves back one so that point
          // counts as its first.
          Integer legIndex = (Integer) legPointIndices.get( legPointIndices.size() - 1 );
          legPointIndices.set( legPointIndices.size() - 1, legIndex - 1 );

          tmpOrigin.move2D( pl.getPoint( pl.getPointCount() - 1 ) );
        }
        else {
          tmpOrigin.move2D( currLeg );
          pl.insert2DPoint( pl.getPointCount(), currLeg.getX(), currLeg.getY() );
        }
      }
      else if ( lineIntersect == 1 ) {
        // Current leg contains point that belongs to the line
        // remove previous point in path if necessary
        if ( acceptLeg( (e) legStack.peek(), 0, pl.getPoint( pl.getPointCount() - 1 ), currLeg ) ) {
          // The current leg's coordinates replace the last path point, so the point count is
          // unchanged and the start index moves back to the replaced point.
          pl.removePointAt( pl.getPointCount() - 1 );
          Integer legIndex = (Integer) legPointIndices.get( legPointIndices.size() - 1 );
          legPointIndices.set( legPointIndices.size() - 1, legIndex - 1 );
        }
        tmpOrigin.move2D( currLeg );
        pl.insert2DPoint( pl.getPointCount(), currLeg.getX(), currLeg.getY() );
      }
      else if ( lineIntersect == -1 ) {
        // Current leg completely contains geodesic
        // remove two last points in path if necessary
        if ( acceptLeg( (e) legStack.peek(), 0, pl.getPoint( pl.getPointCount() - 1 ), currLeg ) &&
             acceptLeg( (e) legStack.peek(), 0, pl.getPoint( pl.getPointCount() - 2 ), currLeg ) ) {
          // Both points of the previous line are dropped, so the start index moves back by two to
          // where the current leg's point is then inserted.
          pl.removePointAt( pl.getPointCount() - 1 );
          pl.removePointAt( pl.getPointCount() - 1 );
          Integer legIndex = (Integer) legPointIndices.get( legPointIndices.size() - 1 );
          legPointIndices.set( legPointIndices.size() - 1, legIndex - 2 );
        }
        tmpOrigin.move2D( currLeg );
        pl.insert2DPoint( pl.getPointCount(), currLeg.getX(), currLeg.getY() );
      }
    }
    else {
      tmpOrigin.move2D( currLeg );
      pl.insert2DPoint( pl.getPointCount(), currLeg.getX(), currLeg.getY() );
    }

    // Sets tmpStart and tmpEnd from tmpOrigin and nextLeg; its result decides below whether the
    // generated points are emitted in forward or reverse order.
    boolean locFlag = GeodesicShapes.moveByDominantAxis( tmpOrigin, nextLeg, tmpStart, tmpEnd );

    /** Distance to arc */
    double arcLength = 0;
    // VcN takes the length from ellipsoid.n and the azimuth from getAzimuthDegrees, while VcO uses
    // ellipsoid.p and getRhumblineAzimuth.
    if ( arcType == aG.VcN ) {
      arcLength = ellipsoid.n( tmpStart, tmpEnd );
    }
    else if ( arcType == aG.VcO ) {
      arcLength = ellipsoid.p( tmpStart, tmpEnd );
    }

    /** Start angle of arc */
    double azimuth1 = 0;
    if ( arcType == aG.VcN ) {
      azimuth1 = GeodesicShapes.getAzimuthDegrees( ellipsoid, tmpStart, tmpEnd );
    }
    else if ( arcType == aG.VcO ) {
      azimuth1 = GeodesicShapes.getRhumblineAzimuth( ellipsoid, tmpStart, tmpEnd );
    }

    // pf is at least 1; slot 0 of xi and yi stays unused and slots 1 to pf-1 hold points at
    // fraction i/pf of the arc, so an arc shorter than segmentLength adds no intermediate points.
    int pf = segmentCount( arcLength );
    double[] xi = new double[pf];
    double[] yi = new double[pf];
    for ( int i = 1; i < pf; i++ ) {
      if ( arcType == aG.VcN ) {
        ellipsoid.a( tmpStart,
                               arcLength * i / pf, azimuth1, tmpPoint );
      }
      else if ( arcType == aG.VcO ) {
        ellipsoid.b( tmpStart,
                               arcLength * i / pf, azimuth1, tmpPoint );
      }

      xi[i] = tmpPoint.getX();
      yi[i] = tmpPoint.getY();
    }

    /**
     * First and last point points are already defined and should not be appended
     */
    if ( locFlag ) {
      // forward path
      for ( int i = 1; i < pf; i++ ) {
        pl.insert2DPoint( pl.getPointCount(), xi[i], yi[i] );
      }
    }
    else {
      // backward path
      for ( int i = pf - 1; i > 0; i-- ) {
        pl.insert2DPoint( pl.getPointCount(), xi[i], yi[i] );
      }
    }
  }

  private int segmentCount( double arcLength )
  {
    // Truncating division plus one: with the default segmentLength, 9999 gives 1 and 10000 gives
    // 2.
    return (int) ( arcLength / segmentLength ) + 1;
  }

  private void appendArcTo( e nextLeg, e currLeg, w pl, Stack legStack )
  {
    if ( clearPending ) {
      clearPoints( pl );
      clearPending = false;
    }
    // params[0] and params[1] set tmpStart, params[3] chooses the sweep direction, and params[4],
    // when present, is passed to moveToIntersection.
    double[] params = new double[currLeg.aJ()];
    currLeg.a( params );
    tmpStart.move2D( params[0], params[1] );
    tmpPoint.move2D( nextLeg.getX(), nextLeg.getY() );

    // Same reuse rule as appendArcSegments: after a type-8 leg, an accepted current leg starts
    // from the last existing point instead of adding its own.
    if ( legStack.size() > 0 && pl.getPointCount() > 0 && ( (e) legStack.peek() ).getType() == 8 &&
         acceptLeg( currLeg, 0, currLeg, pl.getPoint( pl.getPointCount() - 1 ) )
       ) {

      Integer legIndex = (Integer) legPointIndices.get( legPointIndices.size() - 1 );
      legPointIndices.set( legPointIndices.size() - 1, legIndex - 1 );

      tmpEnd.move2D( pl.getPoint( pl.getPointCount() - 1 ) );
    }
    else {
      tmpEnd.move2D( currLeg );
      pl.insert2DPoint( pl.getPointCount(), currLeg.getX(), currLeg.getY() );
    }

    final double dRadius = ellipsoid.h( tmpEnd.getX(), tmpEnd.getY(), tmpStart.getX(), tmpStart.getY() );
    final double dRadius1 = ellipsoid.h( tmpPoint.getX(), tmpPoint.getY(), tmpStart.getX(), tmpStart.getY() );

    // The replacement point is computed into tmpArc and copied to tmpStart only if acceptLeg with
    // flag 1 allows it.
    if ( Math.abs( dRadius - dRadius1 ) > ANGLE_THRESHOLD ) {
      if ( params.length > 4 ) {
        GeodesicShapes.moveToIntersection( tmpEnd, tmpPoint, tmpStart, params[4], tmpArc, ellipsoid );
      }
      else {
        GeodesicShapes.moveToPerpendicularPoint( tmpEnd, tmpPoint, tmpStart, tmpArc, ellipsoid );
      }

      if ( acceptLeg( currLeg, 1, tmpStart, tmpArc ) ) {
        tmpStart.move2D( tmpArc );
      }
    }

    // Measured after any move of tmpStart, so the sweep uses the final reference point.
    final double dRadiusMean = ellipsoid.h( tmpEnd.getX(), tmpEnd.getY(), tmpStart.getX(), tmpStart.getY() );
    double startAzimuth = GeodesicShapes.getAzimuthDegrees( ellipsoid, tmpStart, tmpEnd );
    double endAzimuth = GeodesicShapes.getAzimuthDegrees( ellipsoid, tmpStart, tmpPoint );
    double dAngle = angleStep;

    // For small spans the step becomes a fifth of the span: azimuths 10 and 13 with step 5 give
    // 0.6.
    if ( Math.abs( endAzimuth - startAzimuth ) <= dAngle ) {
      dAngle = Math.abs( endAzimuth - startAzimuth ) / 5;
    }

    // params[3] below 0.5 sweeps with decreasing azimuth, otherwise increasing; endAzimuth is
    // shifted by 360 so the sweep can wrap. Example: start 10, end 40 and params[3] 0 give end
    // -320 and step -5, emitting 5, 0 and onward to -315.
    if ( startAzimuth <= endAzimuth ) {
      // angle between initial and final angle is positive
      if ( params[3] < 0.5 ) {
        endAzimuth -= 360;
        dAngle = -dAngle;
      }
    }
    else {
      // angle between from azimuth1 to azimuth2 is negative
      if ( params[3] < 0.5 ) {
        dAngle = -dAngle;
      }
      else {
        endAzimuth += 360;
      }
    }

    // The do-while always emits at least one point, and never emits endAzimuth itself; with a zero
    // span the step is 0 and exactly one point is added.
    double azi = startAzimuth + dAngle;
    do {
      ellipsoid.a( tmpStart, dRadiusMean, azi, tmpPoint );
      pl.insert2DPoint( pl.getPointCount(), tmpPoint.getX(), tmpPoint.getY() );
      azi += dAngle;
    }
    while ( ( dAngle > 0 && azi < endAzimuth ) || ( dAngle < 0 && azi > endAzimuth ) );
  }

  private void appendArcByEdge( e nextLeg, e currLeg, w pl, Stack legStack )
  {
    if ( clearPending ) {
      clearPoints( pl );
      clearPending = false;
    }
    // get parameters
    if ( currLeg.aJ() == 0 ) {
      // With no parameters the current leg adds no points of its own; appendLeg may still add the
      // next leg's point.
      sLogger.error( "Arc-By-Edge with incomplete data : Ignoring.", this );
      return;
    }

    double[] params = new double[currLeg.aJ()];
    currLeg.a( params );

    if ( legStack.size() > 0 &&
         pl.getPointCount() > 0 &&
         ( (e) legStack.peek() ).getType() == 8 &&
         acceptLeg( currLeg, 0, currLeg, pl.getPoint( pl.getPointCount() - 1 ) )
       ) {

      Integer legIndex = (Integer) legPointIndices.get( legPointIndices.size() - 1 );
      legPointIndices.set( legPointIndices.size() - 1, legIndex - 1 );

      tmpStart.move2D( pl.getPoint( pl.getPointCount() - 1 ) );
    }
    else {
      tmpStart.move2D( currLeg );
      pl.insert2DPoint( pl.getPointCount(), currLeg.getX(), currLeg.getY() );
    }
    tmpPoint.move2D( params[0], params[1] );
    tmpEnd.move2D( nextLeg.getX(), nextLeg.getY() );

    // Fills tmpOrigin from the start, intermediate and end points; the radius and all three
    // azimuths are then measured from it.
    com.luciad.ais.a.c.a( tmpStart, tmpPoint, tmpEnd, ellipsoid, tmpOrigin );

    double dRadius = ellipsoid.n( tmpOrigin, tmpStart );

    double azimuth1 = GeodesicShapes.getAzimuthDegrees( ellipsoid, tmpOrigin, tmpStart );
    double azimuth2 = GeodesicShapes.getAzimuthDegrees( ellipsoid, tmpOrigin, tmpPoint );
    double azimuth3 = GeodesicShapes.getAzimuthDegrees( ellipsoid, tmpOrigin, tmpEnd );

    double dAngle = angleStep;

    boolean bDirection = true;

    // the arc runs through the intermediate point
    if ( azimuth1 < azimuth3 ) {
      // bDirection true means a decreasing sweep. Example: azimuths 30 and 90 with intermediate 60
      // give false and steps up from 35; intermediate 200 gives true, end -270, steps down from 25
      // to -265, passing 200 as -160.
      bDirection = !( azimuth2 < azimuth3 && azimuth2 > azimuth1 );
    }
    else {
      bDirection = azimuth2 > azimuth3 && azimuth2 < azimuth1;
    }

    if ( azimuth1 <= azimuth3 ) {
      if ( bDirection ) {
        azimuth3 -= 360;
        dAngle = -dAngle;
      }
    }
    else {
      // With the larger start azimuth, an intermediate between the two means a decreasing sweep;
      // otherwise the end is raised by 360 for an increasing one.
      if ( bDirection ) {
        dAngle = -dAngle;
      }
      else {
        azimuth3 += 360;
      }
    }

    // As in appendArcTo, at least one point is emitted and the end azimuth itself is not.
    double azi = azimuth1 + dAngle;
    do {
      ellipsoid.a( tmpOrigin, dRadius, azi, tmpPoint );
      pl.insert2DPoint( pl.getPointCount(), tmpPoint.getX(), tmpPoint.getY() );
      azi += dAngle;
    }
    while ( ( dAngle > 0 && azi < azimuth3 ) || ( dAngle < 0 && azi > azimuth3 ) );
  }

  private void appendSpecialLeg( e nextLeg, e currLeg, w pl, Stack legStack )
  {
    if ( clearPending ) {
      clearPoints( pl );
      clearPending = false;
    }
    // A following leg of type 4, 6 or 7 finds this type on legStack and may reuse or drop the
    // points appended here.
    GeodesicShapes.appendArc( nextLeg, currLeg, pl, legStack, ellipsoid );
  }

  private void appendBeginLeg( e nextLeg, e currLeg, w pl, Stack legStack )
  {
    // Discards every point built by earlier legs; clearPending then makes the next leg of types 4
    // to 8 empty the path again.
    clearPoints( pl );
    clearPending = true;
    GeodesicShapes.appendRangeCircle( nextLeg, currLeg, pl, legStack, ellipsoid );
  }

  private void appendEndLeg( e nextLeg, e currLeg, w pl, Stack legStack )
  {
    // Same clearing as appendBeginLeg before appending the points of appendRadiusCircle.
    clearPoints( pl );
    clearPending = true;
    GeodesicShapes.appendRadiusCircle( nextLeg, currLeg, pl, legStack, ellipsoid );
  }

  public void setEllipsoid( f ellipsoid )
  {
    // Read by rebuilds and by a delegate created later; a delegate that already exists is not
    // recreated here.
    this.ellipsoid = ellipsoid;
  }

  public double getSegmentLength()
  {
    return segmentLength;
  }

  public void setSegmentLength( double segmentLength )
  {
    // Takes effect at the next rebuild, since valid is not cleared here.
    this.segmentLength = segmentLength;
  }

  public double getAngleStep()
  {
    return angleStep;
  }

  public void setAngleStep( double angleStep )
  {
    // Like setSegmentLength, applies only from the next rebuild.
    this.angleStep = angleStep;
  }

  /**
   * The delegate implementation through which the path operations of this class are delegated.
   */
  private q delegate = null;

  /**
   * Returns the delegate for this shape.
   *
   * @return the delegate instance for this shape.
   */
  private q getDelegate()
  {
    if ( delegate == null ) {
      // Created on the first path query with the ellipsoid set at that moment; only clone resets
      // it.
      delegate = q.b( this, ellipsoid, false, false );
    }
    return delegate;
  }

  @Override
  public void computePointSFCT( double pSFCTime, x pPoint )
  {
    getDelegate().computePointSFCT( pSFCTime, pPoint );
  }

  @Override
  public D getEndPoint()
  {
    return getDelegate().getEndPoint();
  }

  @Override
  public double getEndTangent2D()
  {
    return getDelegate().getEndTangent2D();
  }

  @Override
  public String getInterpolation()
  {
    return "geodesic";
  }

  @Override
  public double getLength2D( double pStartSFCT, double pEndSFCT )
  {
    return getDelegate().getLength2D( pStartSFCT, pEndSFCT );
  }

  @Override
  public int getLineSegmentIntersectionCount( D p, D q )
  {
    return getDelegate().getLineSegmentIntersectionCount( p, q );
  }

  @Override
  public D getStartPoint()
  {
    return getDelegate().getStartPoint();
  }

  @Override
  public double getStartTangent2D()
  {
    return getDelegate().getStartTangent2D();
  }

  @Override
  public double getTangent2D( double pSFCTime )
  {
    return getDelegate().getTangent2D( pSFCTime );
  }

  /**
   * Decides whether a point of the given leg is taken into account; this implementation accepts all.
   *
   * @param l              Leg to check
   * @param flag           Flags
   * @param transform      First point
   * @param tmpToTransform Second point
   *
   * @return true if leg meets inclusion criteria otherwise false
   */
  protected boolean acceptLeg( e l, int flag, D transform, D tmpToTransform )
  {
    // Callers pass flag 0 when deciding whether to reuse or remove an existing path point and flag
    // 1 when deciding whether to move the arc reference point to tmpArc; returning false makes
    // them keep or add points instead.
    return true;
  }
}
