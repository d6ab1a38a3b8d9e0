package com.luciad.internal.ais.geometry.jts;

import com.luciad.ais.model.airspace.ILcdAirspaceCorridor;
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.internal.ais.geometry.shape.ILinShapeFactory;
import com.luciad.internal.ais.util.TLinJTSUtility;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.model.ILcdModelReference;
import com.luciad.reference.ILcdGeodeticReference;
import com.luciad.reference.ILcdGridReference;
import com.luciad.shape.ILcdCircularArc;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdCompositeCurve;
import com.luciad.shape.ILcdCurve;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.ILcdRing;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.ILcdShapeList;
import com.luciad.shape.ILcdSurface;
import com.luciad.shape.TLcdShapeList;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdLonLatGeoBuffer;
import com.luciad.shape.shape2D.TLcdXYGeoBuffer;
import com.luciad.shape.shape3D.ILcdExtrudedShape;
import com.luciad.shape.shape3D.TLcdXYZPoint;
import com.luciad.util.TLcdLonLatCoord;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateArrays;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.geom.TopologyException;
import com.vividsolutions.jts.operation.valid.IsValidOp;
import com.vividsolutions.jts.operation.valid.TopologyValidationError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p> A utility class which converts various ILcdShape shapes to their JTS
 * equivalent, using a fixed precision model.
 * </p>
 *
 * <p>An instance of this class is not re-entrant.</p>
 */
public class TLinFixedPrecisionJTSUtility {

  private static ILcdLogger sLogger =
      TLcdLoggerFactory.getLogger( TLinFixedPrecisionJTSUtility.class.getName() );

  /**
   * A FIXED model built from the type alone has scale 1, so coordinates are rounded to integers.
   * The resolution is therefore set by aScaleX and aScaleY: a scale of 1000 keeps 0.001 model
   * units.
   */
  private PrecisionModel precisionModel =
      new PrecisionModel( PrecisionModel.FIXED );

  private GeometryFactory geometryFactory =
      new GeometryFactory( precisionModel );

  private ILinShapeFactory shapeFactory;
  /**
   * Both lists are scratch buffers reused and cleared by every conversion. This is why one
   * instance cannot serve overlapping calls.
   */
  private List<LinearRing> interiorRingList = new ArrayList<LinearRing>( 500 );
  private List<Coordinate> coordinateList = new ArrayList<Coordinate>( 500 );
  private boolean shiftCentralMeridian = false;
  private boolean fGeodetic = true;
  /**
   * Sampling interval for generic curves, in the curve's own length units.
   */
  private static final double sampleLength = 1000;

  /**
   * Constructs a new utility that will transform point coordinates
   * into a JTS geometry.
   *
   * @param aShapeFactory the factory used to create the resulting shapes.
   */
  public TLinFixedPrecisionJTSUtility( ILinShapeFactory aShapeFactory ) {
    shapeFactory = aShapeFactory;
  }

  public Polygon createPolygon( ILcdComplexPolygon aComplexPolygon,
                                ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY ) {

    // Polygon 0 is the shell and every later polygon is a hole. The shell is built first, and each
    // ring copies the shared coordinate list before the next ring clears it.
    LinearRing shell = createLinearRing( aComplexPolygon.getPolygon( 0 ),
                                         aFixedPrecisionOffset, aScaleX, aScaleY );

    interiorRingList.clear();
    for ( int polygonIndex = 1; polygonIndex < aComplexPolygon.getPolygonCount(); polygonIndex++ ) {
      ILcdPolygon polygon = aComplexPolygon.getPolygon( polygonIndex );
      interiorRingList.add( createLinearRing(
          polygon, aFixedPrecisionOffset, aScaleX, aScaleY ) );
    }

    LinearRing[] interiorRings =
        interiorRingList.toArray( new LinearRing[interiorRingList.size()] );

    return geometryFactory.createPolygon( shell, interiorRings );
  }


  /**
   * Converts the given geometry into a list of surfaces.
   */
  public ILcdShapeList createSurface( Geometry aGeometry, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, ILcdModelReference aSrs ) {
    ArrayList<ILcdSurface> surfaces = new ArrayList<ILcdSurface>();
    // Polygons, lines and nested collections are each turned into one surface. Degenerate parts
    // are skipped, so the list can be shorter than the number of parts.
    flattenGeometry( aGeometry, surfaces, aFixedPrecisionOffset, aScaleX, aScaleY, aSrs );
    return shapeFactory.createShapeList( surfaces.toArray( new ILcdSurface[surfaces.size()] ), aSrs );
  }


  /**
   * Creates a polygon from the given ring. If the first and last coordinates
   * differ, the ring is closed by appending its end and start points.
   */
  private Polygon createRingPolygon(
      ILcdRing aRing, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, ILcdModelReference aModelReference
  ) {
    coordinateList.clear();
    appendCurve( aRing, null, null, aFixedPrecisionOffset, aScaleX, aScaleY, aModelReference );

    // Closes an open ring by appending its end point and then its start point. A ring that already
    // ends where it starts gets nothing extra.
    if( !coordinateList.get( 0 ).equals2D( coordinateList.get( coordinateList.size() - 1 ) ) ) {
      addPoint( aRing.getEndPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
      addPoint( aRing.getStartPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
    }

    Coordinate[] coords = coordinateList.toArray( new Coordinate[coordinateList.size()] );
    // Consecutive duplicates, including those produced by rounding, are removed. JTS then requires
    // 0 or at least 4 coordinates and throws IllegalArgumentException otherwise.
    Coordinate[] valid_coords = CoordinateArrays.removeRepeatedPoints( coords );
    Polygon result = geometryFactory.createPolygon( geometryFactory.createLinearRing( valid_coords ), null );

    return result;
  }


  /**
   * Appends the given curve to a global array list of coordinates used for JTS
   * shape representation.
   * For composite curves sub curves are processed recursively.
   *
   * @param aCurveShape curve to be appended
   * @param aPreviousCurve previous curve in the composite curve sequence
   * @param aNextCurve next curve in the composite curve sequence
   */
  private void appendCurve( ILcdCurve aCurveShape,
                            ILcdCurve aPreviousCurve, ILcdCurve aNextCurve,
                            ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, ILcdModelReference aModelReference ) {
    if ( aCurveShape instanceof ILcdCompositeCurve ) {
      ILcdCompositeCurve composite = ( ILcdCompositeCurve ) aCurveShape;
      List<ILcdCurve> curves = composite.getCurves();
      // At the top level, the previous curve defaults to the last curve and the next curve to the
      // second one, or to the only one, so a ring wraps around. An empty composite fails here
      // because index -1 is read.
      ILcdCurve previousCurve = aPreviousCurve != null ? aPreviousCurve : curves.get( curves.size() - 1 );
      ILcdCurve nextCurve = curves.size() > 1 ? curves.get( 1 ) : aNextCurve != null ? aNextCurve : curves.get( 0 );

      int next = 1;
      for ( ILcdCurve curve : curves ) {
        appendCurve( curve, previousCurve, nextCurve, aFixedPrecisionOffset, aScaleX, aScaleY, aModelReference );

        previousCurve = curve;
        // The next index cycles and wraps to 0. With three curves, curve 0 is followed by curve 1,
        // curve 1 by curve 2, and curve 2 by the enclosing curve's neighbour if given, else by
        // curve 0, so the last piece closes back onto the first.
        next = next + 1 >= curves.size() ? 0 : next + 1;
        nextCurve = next == 0 && aNextCurve != null ? aNextCurve : curves.get( next );
      }
    } else if( aCurveShape instanceof ILcdPointList ) {
      ILcdPointList pointList = (ILcdPointList) aCurveShape;

      for ( int i = 0; i < pointList.getPointCount(); i++ ) {
        addPoint( pointList.getPoint( i ), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
      }
    }
    else if ( aCurveShape instanceof ILcdCircularArc) {
      // Only the first piece written to an empty list adds an origin point. That origin is the
      // previous curve's end point, which for a ring is the last curve's end, or the arc's own
      // start when there is no previous curve.
      if(coordinateList.size()==0) {
        if ( aPreviousCurve == null ) {
          addPoint( aCurveShape.getStartPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList ); // the origin
        } else {
          addPoint( aPreviousCurve.getEndPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList ); // the origin
        }
      }
      ILcdCircularArc arc = (ILcdCircularArc) aCurveShape;

      double startAngle= arc.getStartAngle();
      double arcAngle = arc.getArcAngle();
      // The arc is sampled at fixed angles, every 0.13 rad, which is about 7.4485 degrees after
      // rounding to four decimals. The start is snapped down to a multiple of that step, so arcs
      // with the same center and radius sample the same angles where they overlap. Example: a
      // start of 20 degrees gives floor(20 / 7.4485) = 2, so the snapped start is 14.897.
      double arcStep = Math.toDegrees(0.13);  //step corresponding with angular discretization step of 0.13 rad
      arcStep= Math.round(arcStep*10000)/10000.0;
      int nbSteps = (int)Math.floor(startAngle/arcStep);
      startAngle = nbSteps*arcStep;

      boolean ccw = true;
      // Counterclockwise arcs begin one step past the snapped start, so the first sample is
      // 22.3455 in the example above. Clockwise arcs keep the snapped start and step downward with
      // a negated step.
      if(arcAngle>0.0){
        startAngle = startAngle+arcStep;
      }
      else {
        arcStep = -1.0*arcStep;
        ccw = false;
      }

      double currentAngle = startAngle;
      double endAngle = arc.getStartAngle() +arc.getArcAngle();

      TLcdXYZPoint workPoint = new TLcdXYZPoint();
      ILcdEllipsoid ellipsoid = null;
      // A grid reference is rejected. A null reference, or any other non-geodetic one, falls back
      // to a default TLcdEllipsoid.
      if ( aModelReference != null && aModelReference instanceof ILcdGeodeticReference) {
        ellipsoid = ( (ILcdGeodeticReference) aModelReference ).getGeodeticDatum().getEllipsoid();
      }
      else if ( aModelReference instanceof ILcdGridReference ) {
        //it's not clear how the arc points need to be computed in the case of a grid reference.
        throw new IllegalArgumentException( "Could not compute airspace geometry for a grid reference, only geodetic references are currently supported." );
      }
      else {
        //take default ellipsoid.
        ellipsoid = new TLcdEllipsoid();
      }
      // The loop stops before reaching start angle plus arc angle. The exact end is supplied
      // afterwards by the next curve's start or this arc's end point.
      for ( ; ccw? currentAngle < endAngle : currentAngle > endAngle; currentAngle += arcStep) {
        // The angle is turned into a bearing as 90 minus the angle, so 0 becomes 90 and 90 becomes
        // 0.
        ellipsoid.geodesicPointSFCT(
            arc.getCenter(),
            arc.getRadius(),
            90.0 - currentAngle, workPoint );
        addPoint( workPoint, aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
      }
      // Each piece ends on the next curve's start point rather than its own end point, so
      // consecutive pieces share a vertex even if their endpoints differ slightly.
      if (aNextCurve != null) {
        addPoint( aNextCurve.getStartPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
      } else {
        addPoint( aCurveShape.getEndPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
      }
    } else {
      // Other curves get one sample per 1000 length units, capped at 1000 samples. Indices 1 to
      // nbSamples - 1 are emitted. For example, a length of 25000 gives 25 samples and 24
      // interior points. Any length under 2000 adds no interior point, leaving a straight segment.
      double length = aCurveShape.getLength2D( 0, 1 );
      int nbSamples = (int) (length /sampleLength);
      nbSamples = nbSamples > 1000 ? 1000 : nbSamples; // may result in memory problems!
      TLcdXYZPoint aWorkPoint = new TLcdXYZPoint();

      if(coordinateList.size()==0) {
        if ( aPreviousCurve == null ) {
          addPoint( aCurveShape.getStartPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList ); // the origin
        } else {
          addPoint( aPreviousCurve.getEndPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList ); // the origin
        }
      }

      for ( int index = 1; index < nbSamples; index++ ) {
        aCurveShape.computePointSFCT( (double) index / nbSamples, aWorkPoint );

        addPoint( aWorkPoint, aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
      }
      if ( aNextCurve != null ) {
        addPoint( aNextCurve.getStartPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
      } else {
        addPoint( aCurveShape.getEndPoint(), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
      }
    }
  }

  private void flattenGeometry( Geometry aGeometry, List<ILcdSurface> aSurfaceStack, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, ILcdModelReference aSrs ) {
    // Anything with at most two points is dropped silently, including JTS points, so those never
    // reach the exception at the end. Lines inside a MultiLineString are recursed, so they get
    // this check too.
    if ( aGeometry.getNumPoints() <= 2 ) {
      sLogger.trace( "Discarding degenerate geometry: " + aGeometry );
      return;
    }

    if ( aGeometry instanceof Polygon ) {
      if ( sLogger.isTraceEnabled() ) {
        sLogger.trace( "flattenToComplexPolygon: found Polygon." );
      }
      // aGeometry is a Polygon, create a polygon patch
      ILcdSurface complexPolygon = createGMLPolygonPatch( (Polygon) aGeometry, aFixedPrecisionOffset, aScaleX, aScaleY, aSrs );
      aSurfaceStack.add( complexPolygon );
    } else if ( aGeometry instanceof MultiPolygon ) {
      if ( sLogger.isTraceEnabled() ) {
        sLogger.trace( "flattenToComplexPolygon: found MultiPolygon." );
      }
      MultiPolygon multiPolygon = (MultiPolygon) aGeometry;
      for ( int polygonIndex = 0; polygonIndex < multiPolygon.getNumGeometries(); polygonIndex++ ) {
        Polygon polygon = (Polygon) multiPolygon.getGeometryN( polygonIndex );
        flattenGeometry( polygon, aSurfaceStack, aFixedPrecisionOffset, aScaleX, aScaleY, aSrs );
      }
    } else if ( aGeometry instanceof LineString ) {

      if ( sLogger.isTraceEnabled() ) {
        sLogger.trace( "flattenToComplexPolygon: found LineString." );
      }

      LineString lineString = (LineString) aGeometry;
      ILcdSurface patch = createLineSurface( lineString, aFixedPrecisionOffset, aScaleX, aScaleY, aSrs );
      aSurfaceStack.add( patch );
    } else if ( aGeometry instanceof MultiLineString ) {

      if ( sLogger.isTraceEnabled() ) {
        sLogger.trace( "flattenToComplexPolygon: found MultiLineString." );
      }

      MultiLineString mlString = (MultiLineString) aGeometry;
      int numGeom = mlString.getNumGeometries();
      for ( int ndx = 0; ndx < numGeom; ndx++ ) {
        flattenGeometry( mlString.getGeometryN( ndx ), aSurfaceStack, aFixedPrecisionOffset, aScaleX, aScaleY, aSrs );
      }
    } else if ( aGeometry instanceof GeometryCollection ) {
      if ( sLogger.isTraceEnabled() ) {
        sLogger.trace( "flattenToComplexPolygon: found GeometryCollection." );
      }
      GeometryCollection geometryCollection = (GeometryCollection) aGeometry;
      int nmb = geometryCollection.getNumGeometries();
      for ( int ndx = 0; ndx < nmb; ndx++ ) {
        flattenGeometry( geometryCollection.getGeometryN( ndx ), aSurfaceStack, aFixedPrecisionOffset, aScaleX, aScaleY, aSrs );
      }
    } else {
      throw new IllegalArgumentException( "Unable to process [" + aGeometry + "]" );
    }
  }

  private ILcdSurface createLineSurface( LineString lineString, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, ILcdModelReference aSrs ) {
    // A line string becomes the exterior of a surface with no holes.
    return shapeFactory.createSurface( createLcdRing( lineString, aFixedPrecisionOffset, aScaleX, aScaleY, aSrs ), Collections.<ILcdRing>emptyList() );
  }

  public ILcdSurface createGMLPolygonPatch( Polygon aPolygon, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, ILcdModelReference aSrs ) {

    List<ILcdRing> interiors = new ArrayList<ILcdRing>();
    for ( int interiorRingIndex = 0; interiorRingIndex < aPolygon.getNumInteriorRing(); interiorRingIndex++ ) {
      interiors.add( createLcdRing( aPolygon.getInteriorRingN( interiorRingIndex ), aFixedPrecisionOffset, aScaleX, aScaleY, aSrs ) );
    }

    return shapeFactory.createSurface(
        createLcdRing( aPolygon.getExteriorRing(), aFixedPrecisionOffset, aScaleX, aScaleY, aSrs ),
        interiors
    );
  }

  public ILcdRing createLcdRing( LineString aLinearRing, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, ILcdModelReference aSrs ) {
    TLcd2DEditablePointList pointList = new TLcd2DEditablePointList();
    for ( int index = 0; index < aLinearRing.getNumPoints(); index++ ) {
      Point p = aLinearRing.getPointN( index );
      // For geodetic data, longitude and latitude are normalized after unscaling, so a longitude
      // shifted past 180 by addPoint is normalized again.
      if( isGeodetic() ) {
        pointList.insert2DPoint(
            pointList.getPointCount(),
            TLcdLonLatCoord.normalizeLon( toModelX( p.getX(), aFixedPrecisionOffset, aScaleX ) ),
            TLcdLonLatCoord.normalizeLat( toModelY( p.getY(), aFixedPrecisionOffset, aScaleY ) ) );
      } else {
        pointList.insert2DPoint(
            pointList.getPointCount(),
            toModelX( p.getX(), aFixedPrecisionOffset, aScaleX ),
            toModelY( p.getY(), aFixedPrecisionOffset, aScaleY ) );
      }
    }
    return shapeFactory.createRing( pointList, aSrs );
  }

  /**
   * Inverse of the scaling in addPoint, without undoing the longitude shift. Example: 123456 / 1e6
   * + 4 = 4.123456.
   */
  private double toModelY( double aY, ILcdPoint aFixedPrecisionOffset, double aScaleY ) {
    return aY / aScaleY + aFixedPrecisionOffset.getY();
  }

  private double toModelX( double aX, ILcdPoint aFixedPrecisionOffset, double aScaleX ) {
    return aX / aScaleX + aFixedPrecisionOffset.getX();
  }

  public MultiPolygon createMultiPolygon( ILcdPolygon[] aPolygonArray, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY ) {
    Polygon pgArray[] = new Polygon[aPolygonArray.length];
    for ( int ndx = 0; ndx < aPolygonArray.length; ndx++ ) {
      ILcdPolygon lcdPolygon = aPolygonArray[ndx];
      pgArray[ndx] = createPolygon( lcdPolygon, aFixedPrecisionOffset, aScaleX, aScaleY );
    }
    return geometryFactory.createMultiPolygon( pgArray );
  }

  public Polygon createPolygon( ILcdPolygon aLcdPolygon, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY ) {
    Polygon result = geometryFactory.createPolygon(
        createLinearRing( aLcdPolygon, aFixedPrecisionOffset, aScaleX, aScaleY ), null );

    return result;
  }

  public LinearRing createLinearRing( ILcdPolygon aPolygon, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY ) {
    if ( aPolygon.getPointCount() > 0 ) {
      coordinateList.clear();
      for ( int index = 0; index < aPolygon.getPointCount(); index++ ) {
        addPoint( aPolygon.getPoint( index ), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );
      }
      // The first point is repeated to close the ring, whether or not the polygon already repeats
      // it. The removal below drops the resulting duplicate.
      addPoint( aPolygon.getPoint( 0 ), aFixedPrecisionOffset, aScaleX, aScaleY, coordinateList );

      Coordinate[] coords = coordinateList.toArray( new Coordinate[coordinateList.size()] );

      // Delete any repeated points!!! E.g {(4,6) (3,7),(3,7),(3,7),(1,6)}.
      Coordinate[] valid_coords = CoordinateArrays.removeRepeatedPoints( coords );

      LinearRing result = geometryFactory.createLinearRing( valid_coords );
      return result;
    } else {
      // A polygon with no points yields an empty ring, which JTS accepts.
      return geometryFactory.createLinearRing( new Coordinate[0] );
    }
  }


  private void addPoint( ILcdPoint aPoint, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, List<Coordinate> aArrayList ) {
    double x = aPoint.getX();
    // The shift applies only when both geodetic and shift are set, and only to negative
    // longitudes. For example, -170 becomes 190, keeping a ring across the antimeridian
    // continuous.
    if ( isGeodetic() && isShiftCentralMeridian() && x < 0 ) {
      // Negative longitudes are transformed to positives.
      x = 360 + x;
    }
    // The offset is subtracted, the result is scaled, and then it is rounded. Example: x 4.123456
    // with offset 4 and scale 1e6 gives 123456. Z is kept unscaled and unshifted.
    Coordinate coord = new Coordinate(
        x * aScaleX - aFixedPrecisionOffset.getX() * aScaleX,
        aPoint.getY() * aScaleY - aFixedPrecisionOffset.getY() * aScaleY,
        aPoint.getZ() );
    // The field precisionModel rounds x and y in place to whole numbers. Two model points that are
    // closer than one scaled unit can therefore collapse into the same coordinate.
    precisionModel.makePrecise( coord );
    aArrayList.add( coord );
  }


  /**
   * Computes a JTS <code>Geometry</code> representation of the given airspace.
   *
   * @param aShape the airspace to transform to a <code>Geometry</code>.
   * @param aFixedPrecisionOffset the offset of the JTS <code>Geometry</code>. The x and y
   * values of this point are subtracted from the x and y points of the given
   * airspace. The x and y values are then scaled using the given scaling
   * factors. Then rounding is applied [via a JTS PrecisionModel].
   *
   * @param aScaleX the scale factor for the x values.
   * @param aScaleY the scale factor for the y values.
   *
   * @return a JTS <code>Geometry</code> representation of the given airspace.
   *
   * @throws NullPointerException if the given airspace is <code>null</code>.
   * @throws IllegalArgumentException if the given airspace is an instance of
   * <code>ILcdPointList</code> and the set of points contains zero points.
   * @throws TopologyException if the resulting geometry is invalid, as can
   * happen when a double precision geometry is converted to a float precision
   * geometry with a lack of precision.
   */
  public Geometry shape2Geometry( ILcdShape aShape, ILcdPoint aFixedPrecisionOffset,
                                  double aScaleX, double aScaleY )
      throws NullPointerException, IllegalArgumentException {
    // Validation is on and the reference is null, so arcs use the default ellipsoid.
    return shape2Geometry( aShape, aFixedPrecisionOffset, aScaleX, aScaleY, true, null );
  }


  /**
   * Computes a JTS <code>Geometry</code> representation of the given airspace.
   *
   * @param aShape the airspace to transform to a <code>Geometry</code>.
   * @param aFixedPrecisionOffset the offset of the JTS <code>Geometry</code>. The x and y
   * values of this point are subtracted from the x and y points of the given
   * airspace. The x and y values are then scaled using the given scaling
   * factors. Then rounding is applied [via a JTS PrecisionModel].
   *
   * @param aScaleX the scale factor for the x values.
   * @param aScaleY the scale factor for the y values.
   * @param aReference the model reference in which aFixedPrecisionOffset should be interpreted.
   * @return a JTS <code>Geometry</code> representation of the given airspace.
   *
   * @throws NullPointerException if the given airspace is <code>null</code>.
   * @throws IllegalArgumentException if the given airspace is an instance of
   * <code>ILcdPointList</code> and the set of points contains zero points.
   * @throws TopologyException if the resulting geometry is invalid, as can
   * happen when a double precision geometry is converted to a float precision
   * geometry with a lack of precision.
   */
  public Geometry shape2Geometry( ILcdShape aShape, ILcdPoint aFixedPrecisionOffset,
                                  double aScaleX, double aScaleY, ILcdModelReference aReference )
      throws NullPointerException, IllegalArgumentException {
    // Same as above, with validation on.
    return shape2Geometry( aShape, aFixedPrecisionOffset, aScaleX, aScaleY, true, aReference );
  }

  /**
   * Computes a JTS <code>Geometry</code> representation of the given airspace.
   *
   * @param aShape the airspace to transform to a <code>Geometry</code>.
   * @param aFixedPrecisionOffset the offset of the JTS <code>Geometry</code>. The x and y
   * values of this point are subtracted from the x and y points of the given
   * airspace. The x and y values are then scaled using the given scaling
   * factors. Then rounding is applied [via a JTS PrecisionModel].
   *
   * @param aScaleX the scale factor for the x values.
   * @param aScaleY the scale factor for the y values.
   * @param isCheckGeometryValid <code>true</code> if one wants to check if
   * there are no errors, <code>false</code> if one wants to turn off
   * this check to increase performance.
   * @param aReference the model reference in which aFixedPrecisionOffset should be interpreted.
   *
   * @return a JTS <code>Geometry</code> representation of the given airspace.
   *
   * @throws NullPointerException if the given airspace is <code>null</code>.
   * @throws IllegalArgumentException if the given airspace is an instance of
   * <code>ILcdPointList</code> and the set of points contains zero points.
   * @throws TopologyException if the resulting geometry is invalid, as can
   * happen when a double precision geometry is converted to a float precision
   * geometry with a lack of precision, or when isCheckGeometryValid is set to
   * <code>true</code> and the resulting geometry is not valid.
   */
  public Geometry shape2Geometry( ILcdShape aShape, ILcdPoint aFixedPrecisionOffset,
                                  double aScaleX, double aScaleY, boolean isCheckGeometryValid,
                                  ILcdModelReference aReference )
      throws NullPointerException, IllegalArgumentException {
    Geometry resultGeometry = null;

    if ( aShape == null ) {
      if ( sLogger.isTraceEnabled() ) {
        sLogger.trace( "shape2Geometry() called with null argument." );
      }
      throw new NullPointerException( "An airspace that needs to be" +
                                      " transformed to a Geometry is null." );
    }
    // Empty point lists are rejected before dispatch, so the polygon branch never sees zero
    // points.
    if ( aShape instanceof ILcdPointList ) {
      if ( ( (ILcdPointList) aShape ).getPointCount() == 0 ) {
        if ( sLogger.isTraceEnabled() ) {
          sLogger.trace( "shape2Geometry() called with an ILcdPointList" +
                         " argument that contains zero points." );
        }
        throw new IllegalArgumentException( "The airspace " + aShape +
                                            " that needs to be transformed to a Geometry" +
                                            " doesn't contain any points." );
      }
    }

    // Branch order decides the conversion for shapes that implement several interfaces. Corridors
    // use only their contour, and rings are handled before surfaces.
    if ( aShape instanceof ILcdAirspaceCorridor ) {
            if( sLogger.isTraceEnabled() ) {
              sLogger.trace("shape2Geometry(): found ILcdAirspaceCorridor."  );}
      resultGeometry = createPolygon( ( (ILcdAirspaceCorridor) aShape ).getContour(),
                                      aFixedPrecisionOffset, aScaleX, aScaleY );
    } else if(aShape instanceof ILcdGeoBuffer) {
      // Any other buffer implementation leaves the result null, which is returned without
      // validation.
      if ( aShape instanceof TLcdXYGeoBuffer ) {
        resultGeometry = shape2Geometry(
            TLcdCartesian.computeBufferContour2D( (ILcdGeoBuffer) aShape ),
            aFixedPrecisionOffset, aScaleX, aScaleY, isCheckGeometryValid, aReference );
      } else if ( aShape instanceof TLcdLonLatGeoBuffer ) {

        resultGeometry = shape2Geometry(
            TLcdEllipsoidUtil.computeBufferContour2D( (ILcdGeoBuffer) aShape,
                                                      ( (TLcdLonLatGeoBuffer) aShape ).getEllipsoid() ),
            aFixedPrecisionOffset, aScaleX, aScaleY, isCheckGeometryValid, aReference );
      }
    } else if ( aShape instanceof ILcdPolygon ) {
      if( sLogger.isTraceEnabled() ) {
        sLogger.trace("shape2Geometry(): found ILcdPolygon."  );}
      resultGeometry = createPolygon( (ILcdPolygon) aShape, aFixedPrecisionOffset,
                                      aScaleX, aScaleY );
    } else if ( aShape instanceof ILcdComplexPolygon ) {
            if( sLogger.isTraceEnabled() ) {
              sLogger.trace("shape2Geometry(): found ILcdComplexPolygon."  );}
      resultGeometry = createPolygon( (ILcdComplexPolygon) aShape,
                                      aFixedPrecisionOffset, aScaleX, aScaleY );
    } else if ( aShape instanceof ILcdExtrudedShape ) {
            if( sLogger.isTraceEnabled() ) {
              sLogger.trace("shape2Geometry(): found ILcdExtrudedShape."  );}
      // Only the base shape is converted, so the extrusion leaves no trace in the geometry.
      resultGeometry = shape2Geometry(
          ( (ILcdExtrudedShape) aShape ).getBaseShape(),
          aFixedPrecisionOffset, aScaleX, aScaleY, isCheckGeometryValid, aReference );
    } else if ( aShape instanceof ILcdShapeList ) {
            if( sLogger.isTraceEnabled() ) {
              sLogger.trace("shape2Geometry(): found ILcdShapeList."  );}

      // Create a geometry for each of the shapes inside this shapeList and unionize those geometries.
      ILcdShapeList shapeList = (ILcdShapeList) aShape;
      int shapeCount = shapeList.getShapeCount();

      // Shapes are unioned in list order. A topology failure is rethrown with model coordinates,
      // and an empty list ends in IllegalArgumentException below.
      if ( shapeCount > 0 ) {
        resultGeometry = shape2Geometry( shapeList.getShape( 0 ), aFixedPrecisionOffset,
                                         aScaleX, aScaleY, isCheckGeometryValid, aReference );
        for ( int i = 1; i < shapeCount; i++ ) {
          try {
            resultGeometry = resultGeometry.union(
                shape2Geometry( shapeList.getShape( i ), aFixedPrecisionOffset,
                                aScaleX, aScaleY, isCheckGeometryValid, aReference ) );
          } catch ( TopologyException e ) {
            rethrowTopologyError( e, aShape, aFixedPrecisionOffset, aScaleX, aScaleY );
          }
        }
      }

      if ( resultGeometry == null ) {
        if ( sLogger.isTraceEnabled() ) {
          sLogger.trace( "shape2Geometry() encountered empty shapelist. Returning null." );
        }
        throw new IllegalArgumentException( "The association-based airspace " + aShape +
                                            " that needs to be transformed to a Geometry" +
                                            " doesn't contain any shapes." );
      }
    } else if( aShape instanceof ILcdRing) {
      ILcdRing ring = (ILcdRing)aShape;
      resultGeometry = createRingPolygon( ring, aFixedPrecisionOffset, aScaleX, aScaleY, aReference );
    }
    else if( aShape instanceof ILcdSurface ) {
      ILcdSurface surface = (ILcdSurface) aShape;
      resultGeometry = shape2Geometry(
          surface.getExteriorRing(), aFixedPrecisionOffset, aScaleX, aScaleY, isCheckGeometryValid, aReference
      );
      List<ILcdRing> interiors = surface.getInteriorRings();
      for (ILcdRing interior : interiors) {
        try {
          // Holes are subtracted from the exterior one at a time with difference.
          resultGeometry = resultGeometry.difference( shape2Geometry(
              interior, aFixedPrecisionOffset, aScaleX, aScaleY, isCheckGeometryValid, aReference
          ) );
        } catch ( TopologyException e ) {
          rethrowTopologyError( e, aShape, aFixedPrecisionOffset, aScaleX, aScaleY );
        }

      }
    }
    else if ( aShape instanceof ILcdCompositeCurve ) {
      // Curve: curve1 from start to endpoint, curve2 from startpoint to endpoint, ....
      // In other words: ordinary union of the geometries for each curve!
      ILcdCompositeCurve curve = (ILcdCompositeCurve) aShape;
      List<ILcdCurve> curves = curve.getCurves();
      // An empty composite curve leaves the result null, which is returned without validation.
      if ( curves.size() > 0 ) {
        resultGeometry = shape2Geometry( curves.get( 0 ), aFixedPrecisionOffset, aScaleX,
                                         aScaleY, isCheckGeometryValid, aReference );
        for ( int i = 1; i < curves.size(); i++ ) {
          resultGeometry = resultGeometry.union(
              shape2Geometry( curves.get( i ), aFixedPrecisionOffset,
                              aScaleX, aScaleY, isCheckGeometryValid, aReference ) );
        }
      }
    }  else {
      // unknown type
      throw new IllegalArgumentException( "Could not convert airspace " + aShape +
                                          " to a Geometry: unknown shape." );
    }

    // Only invalid point lists get a second attempt. They are tessellated, and the pieces are
    // unioned with validation off, so the retry cannot itself trigger another tessellation.
    if ( isCheckGeometryValid ) {
      if ( resultGeometry != null && !resultGeometry.isValid() ) {
        if ( sLogger.isTraceEnabled() ) {
          sLogger.trace( "isCheckGeometryValid = " + isCheckGeometryValid );
          sLogger.trace( "resultGeometry = " + resultGeometry );
          if ( resultGeometry != null ) {
            sLogger.trace( "resultGeometry.isValid() = " + resultGeometry.isValid() );
          }
          sLogger.trace( "Initially created JTS Geometry for airspace " + aShape +
                         " is not valid! Trying to tesselate." );
        }
        // When aShape is ILcdPointList, then tesselate it
        if ( aShape instanceof ILcdPointList ) {
          try {

            ILcdShape[] shapes = TLinJTSUtility.tesselatePointList( (ILcdPointList) aShape );
            resultGeometry = shape2Geometry( new TLcdShapeList( shapes ),
                                             aFixedPrecisionOffset, aScaleX, aScaleY, false, aReference );

            if ( sLogger.isTraceEnabled() ) {
              sLogger.trace( "Tesselation step succeeded for airspace " + aShape + "." );
            }
          } catch ( TopologyException exc ) { // exception during tesselation
            // If tessellation fails, the error reports the first, invalid geometry, not the
            // tessellated one.
            throw new TopologyException(
                createValidationMessage( resultGeometry, aShape, aFixedPrecisionOffset, aScaleX, aScaleY ) );
          }
        } else {  // otherwise throw a topology exception
          throw new TopologyException(
              createValidationMessage( resultGeometry, aShape, aFixedPrecisionOffset, aScaleX, aScaleY ) );
        }
      }
    }
    return resultGeometry;
  }

  /**
   * Rebuilds the exception with its coordinate translated back to model space, and keeps the JTS
   * exception as the cause.
   */
  void rethrowTopologyError( TopologyException e, ILcdShape aShape, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY ) {
    String convertedMessage = createErrorMessage(
        e.getMessage(), e.getCoordinate(),
        aShape, aFixedPrecisionOffset, aScaleX, aScaleY
    );
    TopologyException exception =
        new TopologyException( convertedMessage, e.getCoordinate() );
    exception.initCause( e );
    throw exception;
  }

  private String createValidationMessage(
      Geometry aResultGeometry, ILcdShape aShape, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY
  ) {
    // This is only called for a geometry already found invalid, so a validation error is present.
    IsValidOp op = new IsValidOp( aResultGeometry );

    sLogger.trace( "Invalid geometry: " + aResultGeometry.toText() );

    TopologyValidationError error = op.getValidationError();
    Coordinate coordinate = error.getCoordinate();

    String topologyError = error.getMessage();

    return createErrorMessage( topologyError, coordinate, aShape, aFixedPrecisionOffset, aScaleX, aScaleY );
  }

  protected String createErrorMessage(
      String topologyError, Coordinate coordinate, ILcdShape aShape, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY
  ) {
    String message = topologyError + " at or near point: (" +
                     toModelX( coordinate.x, aFixedPrecisionOffset, aScaleX ) + ", " +
                     toModelY( coordinate.y, aFixedPrecisionOffset, aScaleY ) + ")";
    sLogger.trace( "Validation error: " + message );

    return "Tesselation step failed for airspace " + aShape +
           ". The Geometry is not valid.\n" + message +
           "\nError occurred while processing geometry:\n" + getShapeAsString( aShape );
  }

  /**
   * Subclasses can override this to change how the shape is printed in error messages.
   */
  protected String getShapeAsString( ILcdShape aShape ) {
    return aShape.toString();
  }

  /**
   * Returns whether the longitudes will be normalized to be between 0 and 360 instead of -180 and 180.
   *
   * @return whether the longitudes will be normalized to be between 0 and 360 instead of -180 and 180.
   */
  public boolean isShiftCentralMeridian() {
    return shiftCentralMeridian;
  }

  /**
   * Sets whether the longitudes will be normalized to be between 0 and 360 instead of -180 and 180.
   *
   * @param aShiftCentralMeridian whether the longitudes will be normalized to be between 0 and 360 instead of -180 and 180.
   */
  public void setShiftCentralMeridian( boolean aShiftCentralMeridian ) {
    shiftCentralMeridian = aShiftCentralMeridian;
  }

  /**
   * Returns whether the model reference is geodetic, or not .
   *
   * @return whether the model reference is geodetic, or not
   */
  public boolean isGeodetic() {
    return fGeodetic;
  }

  /**
   * Sets whether the model reference is geodetic, or not.
   *
   * @param aGeodetic whether the model reference is geodetic, or not
   */
  public void setGeodetic( boolean aGeodetic ) {
    fGeodetic = aGeodetic;
  }

  /**
   * Returns the geometry factory used by this instance.
   *
   * @return the geometry factory used by this instance.
   */
  public GeometryFactory getGeometryFactory() {
    return geometryFactory;
  }

  /**
   * Sets the geometry factory used by this instance.
   *
   * @param aGeometryFactory the geometry factory used by this instance.
   */
  public void setGeometryFactory( GeometryFactory aGeometryFactory ) {
    // Rounding in addPoint keeps using the field precisionModel, whatever model the new factory
    // carries.
    geometryFactory = aGeometryFactory;
  }

  /**
   * Returns whether tracing is enabled or not.
   *
   * @return whether tracing is enabled or not.
   */
  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Sets whether tracing is enabled or not.
   *
   * @param aClassTraceOn whether tracing is enabled or not.
   */
  public static void setClassTraceOn( boolean aClassTraceOn ) {
    // sLogger is replaced here, which is why the field is not final.
    sLogger = TLinFilteredLogger.setClassTraceOn( sLogger, aClassTraceOn );
  }
}
