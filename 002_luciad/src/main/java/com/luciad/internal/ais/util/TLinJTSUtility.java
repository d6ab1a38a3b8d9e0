/*
 * Converts between ILcdShape models and JTS geometries in both directions. shape2Geometry
 * dispatches on the shape's type and builds JTS polygons, merging parts with union or difference.
 * It can then check the result's validity and retry invalid point lists through triangulation.
 * createLcdComplexPolygonList walks a JTS geometry the other way and yields lon-lat or XY complex
 * polygons, depending on the geodetic flag. Every coordinate going into JTS passes through
 * addPoint, which applies the optional date-line shift. The instance reuses its scratch lists on
 * every call, so calls on one instance must not overlap.
 */
package com.luciad.internal.ais.util;

import com.luciad.ais.model.airspace.ILcdAirspaceCorridor;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.internal.util.logging.TLinFilteredLogger;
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
import com.luciad.shape.TLcdComplexPolygon;
import com.luciad.shape.TLcdShapeList;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdLonLatGeoBuffer;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape2D.TLcdLonLatPolygon;
import com.luciad.shape.shape2D.TLcdXYGeoBuffer;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.shape.shape2D.TLcdXYPolygon;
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

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides transformation functionality between ILcdShape and Geometry.
 */
public final class TLinJTSUtility {

  /**
   * Static and shared by all instances; setClassTraceOn replaces it, so toggling trace affects
   * every instance.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLinJTSUtility.class.getName());

  /**
   * A FLOATING model leaves coordinates unchanged in makePrecise. addPoint always uses this field,
   * even after setGeometryFactory installs a factory with another model.
   */
  private PrecisionModel precisionModel = new PrecisionModel(PrecisionModel.FLOATING);
  /**
   * Builds every JTS geometry this class returns; setGeometryFactory can replace it.
   */
  private GeometryFactory geometryFactory = new GeometryFactory(precisionModel);

  /**
   * Scratch lists reused by the conversion methods and cleared at the start of each use. Results
   * are copied into arrays before being returned, so callers never hold these lists.
   */
  private List<LinearRing> interiorRings = new ArrayList<LinearRing>(500);
  private List<ILcdComplexPolygon> complexPolygonList = new ArrayList<ILcdComplexPolygon>(500);
  private List<ILcdPolygon> polygonList = new ArrayList<ILcdPolygon>(500);
  private List<Coordinate> coordinateList = new ArrayList<Coordinate>(500);

  /**
   * Only has an effect when fGeodetic is also true.
   */
  private boolean shiftCentralMeridian = false;

  /**
   * Selects lon-lat output points with normalized coordinates when true, and plain XY points when
   * false.
   */
  private boolean fGeodetic = true;

  /**
   * Measured in the same units as getLength2D of the sampled curve.
   */
  private static final double SAMPLE_STEP = 100; // for sampling of arc

  /**
   * Polygon 0 of the complex polygon becomes the JTS shell and every later polygon becomes a hole.
   * Each createLinearRing call clears coordinateList, but each ring is copied to an array before
   * the next call, so the rings stay independent.
   */
  public Polygon createPolygon(ILcdComplexPolygon aComplexPolygon) {
    LinearRing shell = createLinearRing(aComplexPolygon.getPolygon(0));
    interiorRings.clear();
    for (int polygonIndex = 1; polygonIndex < aComplexPolygon.getPolygonCount(); polygonIndex++) {
      ILcdPolygon polygon = aComplexPolygon.getPolygon(polygonIndex);
      interiorRings.add(createLinearRing(polygon));
    }
    LinearRing[] interiorRingArray = (LinearRing[]) interiorRings.toArray(new LinearRing[interiorRings.size()]);
    return geometryFactory.createPolygon(shell, interiorRingArray);
  }

  /**
   * Returns a fresh array, so reuse of complexPolygonList on the next call does not affect earlier
   * results.
   */
  public ILcdComplexPolygon[] createLcdComplexPolygonList(Geometry aGeometry) {
    complexPolygonList.clear();
    flattenToComplexPolygons(aGeometry, complexPolygonList);
    return (ILcdComplexPolygon[]) complexPolygonList.toArray(new ILcdComplexPolygon[complexPolygonList.size()]);
  }

  /**
   * Linearizes the ring into coordinateList and closes it if needed. An empty point-list ring
   * leaves the list empty, and the get(0) check then throws IndexOutOfBoundsException.
   */
  private Polygon createPolygonFromRing(ILcdRing aRing) {
    coordinateList.clear();

    // Passing no neighbours makes a composite ring take its own last curve as the predecessor of
    // its first curve.
    appendCurvePoints(aRing, null, null);

    // If the sampled ring is open, both the ring's end point and its start point are appended so
    // the JTS ring closes back on its first coordinate.
    if (!coordinateList.get(0).equals2D(coordinateList.get(coordinateList.size() - 1))) {
      addPoint(aRing.getEndPoint(), coordinateList);
      addPoint(aRing.getStartPoint(), coordinateList);
    }

    Coordinate[] coords = coordinateList.toArray(new Coordinate[coordinateList.size()]);

    // Drops consecutive duplicates, such as a shared point added by both neighbouring curves,
    // before JTS builds the ring.
    Coordinate[] valid_coords = CoordinateArrays.removeRepeatedPoints(coords);
    Polygon result = geometryFactory.createPolygon(geometryFactory.createLinearRing(valid_coords), null);
    return result;
  }

  /**
   * Appends the points of one curve to coordinateList. For non-point-list curves, the start and
   * end points are snapped to the neighbouring curves' end and start points so adjacent pieces
   * meet exactly. Point lists are copied as they are and ignore the neighbours.
   */
  private void appendCurvePoints(ILcdCurve aCurveShape, ILcdCurve aPreviousCurve, ILcdCurve aNextCurve) {

    if (aCurveShape instanceof ILcdCompositeCurve) {
      ILcdCompositeCurve composite = (ILcdCompositeCurve) aCurveShape;
      List<ILcdCurve> curves = composite.getCurves();
      // Without an outer predecessor, the composite is treated as closed: the first curve's
      // predecessor is the last curve.
      ILcdCurve previousCurve = aPreviousCurve != null ? aPreviousCurve : curves.get(curves.size() - 1);
      // A single-curve composite uses the outer successor if there is one, else itself.
      ILcdCurve nextCurve = curves.size() > 1 ? curves.get(1) : aNextCurve != null ? aNextCurve : curves.get(0);
      int next = 1;
      for (ILcdCurve curve : curves) {
        appendCurvePoints(curve, previousCurve, nextCurve);

        previousCurve = curve;
        // The next index wraps to 0 after the last curve, so the last curve's neighbour is the
        // enclosing curve's neighbour if given, else the first one, and the closed ring has no gap.
        // With three curves the neighbours are curves 1, 2 and then 0.
        next = next + 1 >= curves.size() ? 0 : next + 1;
        nextCurve = next == 0 && aNextCurve != null ? aNextCurve : curves.get(next);
      }
    } else if (aCurveShape instanceof ILcdPointList) {
      ILcdPointList pointList = (ILcdPointList) aCurveShape;

      for (int i = 0; i < pointList.getPointCount(); i++) {
        addPoint(pointList.getPoint(i), coordinateList);
      }
    } else {
      // Linearize other curve types.
      double length = aCurveShape.getLength2D(0, 1);
      // One sample per SAMPLE_STEP of length, at most 1000. For length 1050 this gives 10 samples
      // and intermediate fractions 0.1 to 0.9. A curve shorter than 200 gets no intermediate
      // points, only its end points.
      int nbSamples = (int) (length / SAMPLE_STEP);
      // Caps the work at 1000 samples, which is reached from a length of 100000 upward; such a
      // curve gets 999 intermediate points.
      nbSamples = nbSamples > 1000 ? 1000 : nbSamples;

      TLcdXYZPoint aWorkPoint = new TLcdXYZPoint();

      // The start point is only written when nothing precedes it. Later curves rely on the
      // previous curve's snapped end point instead, so shared vertices are not duplicated.
      if (coordinateList.size() == 0) {
        // Initial point
        if (aPreviousCurve == null) {
          addPoint(aCurveShape.getStartPoint(), coordinateList);
        } else {
          // Uses the predecessor's end point rather than this curve's own start, so small gaps
          // between curves are closed.
          addPoint(aPreviousCurve.getEndPoint(), coordinateList);
        }
      }

      // Intermediate points.
      for (int index = 1; index < nbSamples; index++) {
        // Evaluates the curve at the fraction index / nbSamples; the work point is overwritten on
        // each step and copied into a new Coordinate by addPoint.
        aCurveShape.computePointSFCT((double) index / nbSamples, aWorkPoint);
        addPoint(aWorkPoint, coordinateList);
      }

      // End point.
      if (aNextCurve != null) {
        // Ending on the successor's start point makes the seam with the next curve exact.
        addPoint(aNextCurve.getStartPoint(), coordinateList);
      } else {
        addPoint(aCurveShape.getEndPoint(), coordinateList);
      }
    }
  }

  /**
   * Appends one complex polygon per polygonal part of the geometry, recursing into collections.
   * MultiPolygon and MultiLineString are checked before GeometryCollection because JTS makes them
   * subclasses of it. A LinearRing takes the LineString branch. Points and any other type throw
   * IllegalArgumentException.
   */
  private void flattenToComplexPolygons(Geometry aGeometry, List<ILcdComplexPolygon> aComplexPolygonStack) {

    if (aGeometry instanceof com.vividsolutions.jts.geom.Polygon) {

      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found Polygon.");
      }

      com.vividsolutions.jts.geom.Polygon polygon = (com.vividsolutions.jts.geom.Polygon) aGeometry;

      // The exterior ring and holes of one JTS polygon become a single complex polygon.
      ILcdComplexPolygon complexPolygon = createLcdComplexPolygon(polygon);
      aComplexPolygonStack.add(complexPolygon);
    } else if (aGeometry instanceof com.vividsolutions.jts.geom.MultiPolygon) {

      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found MultiPolygon.");
      }

      MultiPolygon multiPolygon = (MultiPolygon) aGeometry;

      for (int polygonIndex = 0; polygonIndex < multiPolygon.getNumGeometries(); polygonIndex++) {
        Polygon polygon = (Polygon) multiPolygon.getGeometryN(polygonIndex);
        flattenToComplexPolygons(polygon, aComplexPolygonStack);
      }
    } else if (aGeometry instanceof LineString) {

      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found LineString.");
      }

      LineString lineString = (LineString) aGeometry;
      // A single line string becomes a complex polygon with one polygon made of the line's points.
      aComplexPolygonStack.add(createComplexPolygon(new LineString[]{lineString}));
    } else if (aGeometry instanceof MultiLineString) {

      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found MultiLineString.");
      }

      MultiLineString mlString = (MultiLineString) aGeometry;

      int numGeom = mlString.getNumGeometries();
      LineString[] lineStrings = new LineString[numGeom];
      for (int ndx = 0; ndx < numGeom; ndx++) {
        lineStrings[ndx] = (LineString) mlString.getGeometryN(ndx);
      }
      // All lines of a MultiLineString go into one complex polygon rather than one per line.
      aComplexPolygonStack.add(createComplexPolygon(lineStrings));
    } else if (aGeometry instanceof GeometryCollection) {

      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found GeometryCollection.");
      }

      GeometryCollection geometryCollection = (GeometryCollection) aGeometry;
      int nmb = geometryCollection.getNumGeometries();
      for (int ndx = 0; ndx < nmb; ndx++) {
        flattenToComplexPolygons(geometryCollection.getGeometryN(ndx), aComplexPolygonStack);
      }
    } else {
      throw new IllegalArgumentException("Unable to process [" + aGeometry + "]");
    }
  }

  /**
   * Each line string becomes one polygon of the result, in input order.
   */
  private ILcdComplexPolygon createComplexPolygon(LineString[] aLineStringArray) {
    ILcdPolygon[] polygonArray = new ILcdPolygon[aLineStringArray.length];

    for (int ndx = 0; ndx < aLineStringArray.length; ndx++) {
      LineString lineString = aLineStringArray[ndx];
      polygonArray[ndx] = createLcdPolygon(lineString);
    }
    return new TLcdComplexPolygon(polygonArray);
  }

  /**
   * The exterior ring becomes polygon 0, followed by the holes in JTS order, which matches the
   * layout createPolygon(ILcdComplexPolygon) expects.
   */
  public ILcdComplexPolygon createLcdComplexPolygon(Polygon aPolygon) {
    polygonList.clear();

    TLcdComplexPolygon result = new TLcdComplexPolygon();

    polygonList.add(createLcdPolygon(aPolygon.getExteriorRing()));

    for (int interiorRingIndex = 0; interiorRingIndex < aPolygon.getNumInteriorRing(); interiorRingIndex++) {
      polygonList.add(createLcdPolygon(aPolygon.getInteriorRingN(interiorRingIndex)));
    }

    ILcdPolygon[] polygons = (ILcdPolygon[]) polygonList.toArray(new ILcdPolygon[polygonList.size()]);
    result.setPolygon(polygons);
    return result;
  }

  /**
   * Copies every point, including the closing point that JTS rings repeat at the end. In geodetic
   * mode x and y are normalized as longitude and latitude, so a shifted longitude of 190 comes
   * back as -170.
   */
  public ILcdPolygon createLcdPolygon(LineString aLinearRing) {
    ILcd2DEditablePoint[] pointArray = new ILcd2DEditablePoint[aLinearRing.getNumPoints()];

    for (int index = 0; index < aLinearRing.getNumPoints(); index++) {
      Point p = aLinearRing.getPointN(index);

      if (isGeodetic()) {
        pointArray[index] = new TLcdLonLatPoint(TLcdLonLatCoord.normalizeLon(p.getX()),
                                                TLcdLonLatCoord.normalizeLat(p.getY()));
      } else {
        pointArray[index] = new TLcdXYPoint(p.getX(), p.getY());
      }
    }

    TLcd2DEditablePointList pointList = new TLcd2DEditablePointList(pointArray, false);

    Object polygon;
    if (isGeodetic()) {
      polygon = new TLcdLonLatPolygon(pointList);
    } else {
      polygon = new TLcdXYPolygon(pointList);
    }

    return (ILcdPolygon) polygon;
  }

  /**
   * Each input polygon becomes one JTS polygon without holes; overlaps between them are not
   * resolved here.
   */
  public MultiPolygon createMultiPolygon(ILcdPolygon[] aPolygonArray) {
    Polygon[] pgArray = new Polygon[aPolygonArray.length];
    for (int ndx = 0; ndx < aPolygonArray.length; ndx++) {
      ILcdPolygon lcdPolygon = aPolygonArray[ndx];
      pgArray[ndx] = createPolygon(lcdPolygon);
    }
    return geometryFactory.createMultiPolygon(pgArray);
  }

  public Polygon createPolygon(ILcdPolygon aLcdPolygon) {
    Polygon result = geometryFactory.createPolygon(createLinearRing(aLcdPolygon), null);
    return result;
  }

  /**
   * Appends the first point again to close the ring, then removes consecutive repeats. Example:
   * points A, B, C, A give A, B, C, A, A and then A, B, C, A. Too few distinct points make JTS
   * reject the ring with an IllegalArgumentException.
   */
  public LinearRing createLinearRing(ILcdPolygon aPolygon) {
    if (aPolygon.getPointCount() > 0) {
      coordinateList.clear();

      for (int index = 0; index < aPolygon.getPointCount(); index++) {
        addPoint(aPolygon.getPoint(index), coordinateList);
      }

      addPoint(aPolygon.getPoint(0), coordinateList);
      Coordinate[] coords = coordinateList.toArray(new Coordinate[coordinateList.size()]);

      Coordinate[] valid_coords = CoordinateArrays.removeRepeatedPoints(coords);
      LinearRing result = geometryFactory.createLinearRing(valid_coords);
      return result;
    } else {
      // An empty polygon yields an empty ring, which JTS accepts.
      return geometryFactory.createLinearRing(new Coordinate[0]);
    }
  }

  /**
   * Converts one point to a new JTS coordinate that keeps z.
   */
  private void addPoint(ILcdPoint aPoint, List<Coordinate> aArrayList) {
    double x = aPoint.getX();
    // With the shift on, -170 becomes 190, so a shape spanning 170 and -170 stays contiguous
    // around the date line instead of wrapping across the whole map.
    if (isGeodetic() && isShiftCentralMeridian() && x < 0) {
      x += 360;
    }

    Coordinate coord = new Coordinate(x, aPoint.getY(), aPoint.getZ());
    precisionModel.makePrecise(coord);
    aArrayList.add(coord);
  }

  /**
   * Converts the given ILcdShape to a Geometry.
   * Calls shape2Geometry( aShape, true )
   * @param aShape The ILcdShape to convert to a JTS Geometry
   * @throws NullPointerException If the argument is <code>null</code>.
   * @throws IllegalArgumentException If the argument is an empty ILcdPointList,
   * or if the given ILcdShape is incompatible with this utility class.
   * @throws TopologyException If the ILcdShape is not valid, or when it
   * cannot be turned into a valid Geometry.
   */
  public Geometry shape2Geometry(ILcdShape aShape) throws NullPointerException, IllegalArgumentException {
    // Validity checking is on by default.
    return shape2Geometry(aShape, true);
  }

  /**
   * Converts the given ILcdShape to a Geometry.
   * @param aShape          The ILcdShape to convert to a JTS Geometry
   * @param isCheckGeometryValid A boolean indicating whether the resulting Geometry should be tested for validity, and tesselated if it is invalid.
   * @throws NullPointerException If the argument is <code>null</code>.
   * @throws IllegalArgumentException If the argument is an empty ILcdPointList,
   * or if the given ILcdShape is incompatible with this utility class.
   * @throws TopologyException If the ILcdShape is not valid, or when it
   * cannot be turned into a valid Geometry.
   */
  public Geometry shape2Geometry(ILcdShape aShape, boolean isCheckGeometryValid) throws NullPointerException, IllegalArgumentException {
    // Stays null for an ILcdGeoBuffer that is neither an XY nor a lon-lat buffer, and for an empty
    // composite curve. In those cases null is returned and the validity check is skipped.
    Geometry resultGeometry = null;

    if (aShape == null) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry() called with null argument.");
      }
      throw new NullPointerException("An airspace that needs to be transformed to a Geometry is null.");
    }
    // Rejects empty point lists before dispatch, because JTS cannot build a ring from no
    // coordinates.
    if (aShape instanceof ILcdPointList && ((ILcdPointList) aShape).getPointCount() == 0) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry() called with an ILcdPointList argument that contains zero points.");
      }
      throw new IllegalArgumentException("The airspace " + aShape +
                                         " that needs to be transformed to a Geometry doesn't contain any points.");
    }

    // Checked first, so a corridor is converted from its contour even if it also implements one of
    // the later interfaces.
    if (aShape instanceof ILcdAirspaceCorridor) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdAirspaceCorridor.");
      }

      resultGeometry = createPolygon(((ILcdAirspaceCorridor) aShape).getContour());
    } else if (aShape instanceof ILcdGeoBuffer) {
      if (aShape instanceof TLcdXYGeoBuffer) {
        // Buffers are converted through their computed contour shape, in Cartesian or ellipsoidal
        // form, and that contour is converted recursively.
        resultGeometry = shape2Geometry(TLcdCartesian.computeBufferContour2D((ILcdGeoBuffer) aShape), isCheckGeometryValid);
      } else if (aShape instanceof TLcdLonLatGeoBuffer) {
        resultGeometry = shape2Geometry(TLcdEllipsoidUtil.computeBufferContour2D((ILcdGeoBuffer) aShape,
                                                                                 ((TLcdLonLatGeoBuffer) aShape).getEllipsoid()), isCheckGeometryValid);
      }
    } else if (aShape instanceof ILcdPolygon) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdPolygon.");
      }

      resultGeometry = createPolygon((ILcdPolygon) aShape);
    } else if (aShape instanceof ILcdComplexPolygon) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdComplexPolygon.");
      }

      resultGeometry = createPolygon((ILcdComplexPolygon) aShape);
    } else if (aShape instanceof ILcdExtrudedShape) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdExtrudedShape.");
      }

      resultGeometry = shape2Geometry(((ILcdExtrudedShape) aShape).getBaseShape(), isCheckGeometryValid);
    } else if (aShape instanceof ILcdShapeList) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdShapeList.");
      }

      final ILcdShapeList shapeList = (ILcdShapeList) aShape;
      int shapeCount = shapeList.getShapeCount();
      if (shapeCount > 0) {
        resultGeometry = shape2Geometry(shapeList.getShape(0), isCheckGeometryValid);
        for (int i = 1; i < shapeCount; i++) {
          // Parts are merged with union, so overlapping shapes in the list become one geometry;
          // each part is validated on its own when checking is enabled.
          resultGeometry = resultGeometry.union(shape2Geometry(shapeList.getShape(i), isCheckGeometryValid));
        }
      }
      // Only reachable here with a list of zero shapes.
      if (resultGeometry == null) {
        if (sLogger.isTraceEnabled()) {
          sLogger.trace("shape2Geometry() encountered empty shapelist. Returning null.");
        }
        throw new IllegalArgumentException("The association-based airspace " + aShape +
                                           " that needs to be transformed to a Geometry doesn't contain any shapes.");
      }
    } else if (aShape instanceof ILcdRing) {
      final ILcdRing ring = (ILcdRing) aShape;
      resultGeometry = createPolygonFromRing(ring);
    } else if (aShape instanceof ILcdSurface) {
      final ILcdSurface surface = (ILcdSurface) aShape;
      resultGeometry = shape2Geometry(surface.getExteriorRing(), isCheckGeometryValid);
      final List<ILcdRing> interiors = surface.getInteriorRings();
      for (ILcdRing interior : interiors) {
        // Holes are subtracted from the exterior one by one, so a hole reaching outside the
        // exterior only removes the overlapping area.
        resultGeometry = resultGeometry.difference(shape2Geometry(interior, isCheckGeometryValid));
      }
    } else if (aShape instanceof ILcdCompositeCurve) {
      final ILcdCompositeCurve curve = (ILcdCompositeCurve) aShape;
      final List<ILcdCurve> curves = curve.getCurves();
      if (curves.size() > 0) {
        resultGeometry = shape2Geometry(curves.get(0), isCheckGeometryValid);
        for (int i = 1; i < curves.size(); i++) {
          // Each sub-curve is converted on its own, which for plain curves goes through the final
          // unknown-shape branch.
          resultGeometry = resultGeometry.union(shape2Geometry(curves.get(i), isCheckGeometryValid));
        }
      }
    } else {
      throw new IllegalArgumentException("Could not convert airspace " + aShape + " to a Geometry: unknown shape.");
    }

    if (isCheckGeometryValid) {
      if (resultGeometry != null && !resultGeometry.isValid()) {
        if (sLogger.isTraceEnabled()) {
          sLogger.trace("isCheckGeometryValid = " + isCheckGeometryValid);
          sLogger.trace("resultGeometry = " + resultGeometry);
          if (resultGeometry != null) {
            sLogger.trace("resultGeometry.isValid() = " + resultGeometry.isValid());
          }
          sLogger.trace("Initially created JTS Geometry for airspace " + aShape + " is not valid! Trying to tesselate.");
        }
        // Only point lists get a second attempt: they are triangulated into pieces, and the pieces
        // are unioned through the shape-list branch.
        if (aShape instanceof ILcdPointList) {
          try {
            ILcdShape[] shapes = tesselatePointList((ILcdPointList) aShape);
            Geometry geometry = shape2Geometry(new TLcdShapeList(shapes), isCheckGeometryValid);
            if (sLogger.isTraceEnabled()) {
              sLogger.trace("Tesselation step succeeded for airspace " + aShape + ".");
            }
            return geometry;
          } catch (TopologyException exc) {
            // A TopologyException raised during the retry is replaced by one naming the airspace.
            throw new TopologyException("Tesselation step failed for airspace " + aShape + ". The Geometry is not valid.");
          }
        } else {
          // IsValidOp supplies the validation error text that goes into the exception message.
          IsValidOp op = new IsValidOp(resultGeometry);
          sLogger.trace("Invalid geometry: " + resultGeometry.toText());
          String message = op.getValidationError().toString();
          sLogger.trace("Validation error: " + message);
          throw new TopologyException("Tesselation step failed for airspace " + aShape + ". The Geometry is not valid.\n" + message);
        }
      }
    }

    return resultGeometry;
  }

  /**
   * Triangulates the single point list as one contour and returns the resulting pieces, which
   * shape2Geometry then merges with union.
   */
  public static ILcdShape[] tesselatePointList(ILcdPointList aShape) {
    PolygonTriangulator tesselation = PolygonTriangulator.getInstance();
    ILcdShape[] shapes = tesselation.triangulate(new ILcdPointList[]{aShape}, 100132);
    return shapes;
  }

  public boolean isShiftCentralMeridian() {
    return shiftCentralMeridian;
  }

  /**
   * Setting this to true will result in shifting the longitude values of all
   * points <code>(lon, lat)</code> with a negative <code>lon</code>, with
   * <code>360</code>. This results in shifting the central meridian from the
   * 0-meridian to the 180-meridian, i.e. the date-line.
   *
   * @param aShiftCentralMeridian <code>true</code> if the central meridian
   *                              must be shifted from the 0-meridian to the
   *                              180-meridian. <code>false</code> by default.
   */
  public void setShiftCentralMeridian(boolean aShiftCentralMeridian) {
    // Only changes coordinates built after the call; geometries built earlier keep their values.
    shiftCentralMeridian = aShiftCentralMeridian;
  }

  public boolean isGeodetic() {
    return fGeodetic;
  }

  /**
   * Changes both the output point types of createLcdPolygon and whether addPoint may shift
   * longitudes.
   */
  public void setGeodetic(boolean aGeodetic) {
    fGeodetic = aGeodetic;
  }

  public GeometryFactory getGeometryFactory() {
    return geometryFactory;
  }

  /**
   * Every geometry built after this call comes from the new factory; addPoint still rounds with
   * precisionModel.
   */
  public void setGeometryFactory(GeometryFactory aGeometryFactory) {
    this.geometryFactory = aGeometryFactory;
  }

  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static void setClassTraceOn(boolean aClassTraceOn) {
    // Replaces the static logger, so the change applies to all instances.
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }
}
