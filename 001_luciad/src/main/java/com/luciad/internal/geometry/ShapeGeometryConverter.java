package com.luciad.internal.geometry;

import com.luciad.cartesian.conversion.CartesianShapeConverter;
import com.luciad.geodesy.GeodeticShapeConverter;
import com.luciad.internal.util.logging.TraceLogging;
import com.luciad.shape.Shape2;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.MultiShape;
import com.luciad.shape.PolygonShape;
import com.luciad.shape.Ring;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapeList;
import com.luciad.shape.Surface;
import com.luciad.shape.BasicComplexPolygon;
import com.luciad.shape.BasicShapeList;
import com.luciad.shape.shape3D.ExtrudedShape;
import com.luciad.shape.shape3D.Point3D;
import com.luciad.shape.ComplexPolygon;
import com.luciad.shape.CompositeCurve;
import com.luciad.shape.Curve;
import com.luciad.shape.shape2D.Point2DArray;
import com.luciad.shape.shape2D.XYShape2;
import com.luciad.shape.shape2D.XYPoint;
import com.luciad.shape.shape2D.XYPolygon;
import com.luciad.shape.shape2D.LonLatShape2;
import com.luciad.shape.shape2D.LonLatPoint;
import com.luciad.shape.shape2D.LonLatPolygon;
import com.luciad.shape.shape2D.Point2D;
import com.luciad.util.LonLatUtil;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateArrays;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;
import org.locationtech.jts.geom.TopologyException;
import org.locationtech.jts.operation.valid.IsValidOp;

/**
 * <p>Converter utility class. It is used to transform JTS Geometry objects into Shapes or vice
 * versa.</p>
 */
public final class ShapeGeometryConverter {

  /**
   * Not final because setClassTraceOn replaces it, which changes tracing for every instance.
   */
  private static Logger sLogger = LoggerFactory.getLogger(ShapeGeometryConverter.class.getName());

  /**
   * addPoint always rounds with this model, even after setGeometryFactory installs a factory with
   * a different model.
   */
  private PrecisionModel fPrecisionModel = new PrecisionModel(PrecisionModel.FLOATING);
  private GeometryFactory fGeometryFactory;
  /**
   * These lists are scratch buffers reused across calls, so an instance must not be shared between
   * threads. Each owning method clears its list first and copies it into an array before
   * returning.
   */
  private List<LinearRing> fLinearRings;
  private List<ComplexPolygon> fComplexPolygons;
  private List<PolygonShape> fShapeRings;
  private List<Coordinate> fCoordinateBuffer;


  private boolean fWrapLongitude = false;
  private boolean fGeodetic = true;


  /**
   * Samples are taken at this length along a curve, in the units getLength2D returns. The float
   * literal is exactly 100.
   */
  private static final double SEGMENT_LENGTH = 100.0f;

  /**
   * Creates an instance
   */
  public ShapeGeometryConverter() {
    fGeometryFactory = new GeometryFactory(fPrecisionModel);
    fLinearRings = new ArrayList<>(500);
    fComplexPolygons = new ArrayList<>(500);
    fShapeRings = new ArrayList<>(500);
    fCoordinateBuffer = new ArrayList<>(500);
  }

  /* --------------------------------------------------------------------------------------------------------------*
  * Shape --> Geometry                                                                                             *
  * ---------------------------------------------------------------------------------------------------------------*/

  /**
   * Converts a {@link ComplexPolygon} to a JTS {@link org.locationtech.jts.geom.Polygon}
   *
   * @param aPolygon the {@link ComplexPolygon} to convert
   * @return the converted {@link org.locationtech.jts.geom.Polygon}
   */
  public Polygon toPolygon(ComplexPolygon aPolygon) {
    // Polygon 0 is the exterior shell and the rest are holes. Every ring goes through
    // toLinearRing, which clears fCoordinateBuffer but not fLinearRings.
    LinearRing exteriorRing = toLinearRing(aPolygon.getPolygon(0));
    fLinearRings.clear();
    for (int i = 1; i < aPolygon.getPolygonCount(); i++) {
      PolygonShape ring = aPolygon.getPolygon(i);
      fLinearRings.add(toLinearRing(ring));
    }

    // The rings are copied out so that the next call can clear the reused list without altering
    // the returned polygon.
    LinearRing[] rings = fLinearRings.toArray(new LinearRing[fLinearRings.size()]);
    return fGeometryFactory.createPolygon(exteriorRing, rings);
  }

  /**
   * Converts a {@link org.locationtech.jts.geom.Geometry} to a {@link ComplexPolygon} array
   *
   * @param aGeometry the {@link org.locationtech.jts.geom.Geometry} to convert
   * @return the converted {@link ComplexPolygon} array
   */
  public ComplexPolygon[] toComplexPolygons(Geometry aGeometry) {
    fComplexPolygons.clear();
    flattenGeometry(aGeometry, fComplexPolygons);
    // Returns a new array, so the caller keeps its result after later calls clear the list.
    return fComplexPolygons.toArray(new ComplexPolygon[fComplexPolygons.size()]);
  }

  /**
   * JTS rejects an unclosed ring. If the sampled points do not end where they start, the curve's
   * end point and then its start point are appended. Consecutive duplicates are removed
   * afterwards.
   */
  private Polygon curveToPolygon(Ring aCurve) {
    fCoordinateBuffer.clear();
    collectCurvePoints(aCurve, null, null);
    if (!fCoordinateBuffer.get(0).equals2D(fCoordinateBuffer.get(fCoordinateBuffer.size() - 1))) {
      addPoint(aCurve.getEndPoint(), fCoordinateBuffer);
      addPoint(aCurve.getStartPoint(), fCoordinateBuffer);
    }
    Coordinate[] cleanCoordinateArray = CoordinateArrays.removeRepeatedPoints(fCoordinateBuffer.toArray(new Coordinate[fCoordinateBuffer.size()]));
    return fGeometryFactory.createPolygon(fGeometryFactory.createLinearRing(cleanCoordinateArray), null);
  }

  /**
   * Each piece ends on its successor's start point and only the first piece adds a start point, so
   * joins produce one coordinate rather than two.
   */
  private void collectCurvePoints(Curve aCurve, Curve aPrevCurve, Curve aNextCurve) {
    if (aCurve instanceof CompositeCurve) {
      CompositeCurve curve = (CompositeCurve) aCurve;
      List curves = curve.getCurves();
      // Without neighbours from the caller, the children are treated as a closed loop: child k
      // gets k-1 as previous and k+1 as next, wrapping at both ends. With three children c0, c1,
      // c2 the (previous, next) pairs are (c2,c1), (c0,c2) and (c1,c0).
      Curve previous = aPrevCurve != null ? aPrevCurve : (Curve) curves.get(curves.size() - 1);
      Curve next = curves.size() > 1 ? (Curve) curves.get(1) : aNextCurve != null ? aNextCurve : (Curve) curves.get(0);
      int index = 1;
      for (Object o : curves) {
        Curve curve1 = (Curve) o;
        collectCurvePoints(curve1, previous, next);
        previous = curve1;
        index = (index + 1 >= curves.size()) ? 0 : index + 1;
        next = (index == 0 && aNextCurve != null) ? aNextCurve : (Curve) curves.get(index);
      }
    } else if (aCurve instanceof MultiShape) {
      // Point lists are copied as they are; the neighbours do not affect them.
      MultiShape pointList = (MultiShape) aCurve;
      for (int i = 0; i < pointList.getPointCount(); i++) {
        addPoint(pointList.getPoint(i), fCoordinateBuffer);
      }
    } else {
      // Uses a segment length of SEGMENT_LENGTH
      int segmentCount = (int) (aCurve.getLength2D(0.0, 1.0) / SEGMENT_LENGTH);

      // Cap the number of segments at 1000
      segmentCount = segmentCount > 1000 ? 1000 : segmentCount;

      // One buffer serves every sample; addPoint copies its values into a new Coordinate.
      Point3D pointBuffer = new Point3D();
      // The start point is written only into an empty buffer. When a previous curve exists, its
      // end point is used, so the join matches exactly.
      if (fCoordinateBuffer.size() == 0) {
        if (aPrevCurve == null) {
          addPoint(aCurve.getStartPoint(), fCoordinateBuffer);
        } else {
          addPoint(aPrevCurve.getEndPoint(), fCoordinateBuffer);
        }
      }
      // Length 2550 gives 25 segments, sampled at t = 1/25 … 24/25. With 1 or fewer segments only
      // the two end points are written.
      for (int i = 1; i < segmentCount; i++) {
        aCurve.computePointSFCT((double) i / segmentCount, pointBuffer);
        addPoint(pointBuffer, fCoordinateBuffer);
      }

      // Ending on the next curve's start point keeps neighbouring pieces joined even if their ends
      // differ slightly.
      if (aNextCurve != null) {
        addPoint(aNextCurve.getStartPoint(), fCoordinateBuffer);
      } else {
        addPoint(aCurve.getEndPoint(), fCoordinateBuffer);
      }
    }
  }

  /**
   * In JTS, MultiPolygon and MultiLineString extend GeometryCollection, so they must be tested
   * before it. LinearRing reaches the LineString branch. Points, MultiPoints and null end in the
   * exception.
   */
  private void flattenGeometry(Geometry aGeometry, List<ComplexPolygon> aFlattenedGeometryList) {
    if (aGeometry instanceof Polygon) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found Polygon.");
      }
      aFlattenedGeometryList.add(polygonToComplexPolygon((Polygon) aGeometry));
    } else if (aGeometry instanceof MultiPolygon) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found MultiPolygon.");
      }
      MultiPolygon mp = (MultiPolygon) aGeometry;
      for (int i = 0; i < mp.getNumGeometries(); i++) {
        flattenGeometry((Polygon) mp.getGeometryN(i), aFlattenedGeometryList);
      }
    } else if (aGeometry instanceof LineString) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found LineString.");
      }
      LineString ls = (LineString) aGeometry;
      LineString[] strings = new LineString[] { ls };
      // A single line becomes a ComplexPolygon with one ring.
      aFlattenedGeometryList.add(lineStringsToComplexPolygon(strings));
    } else if (aGeometry instanceof MultiLineString) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found MultiLineString.");
      }
      MultiLineString mls = (MultiLineString) aGeometry;
      int geometryCount = mls.getNumGeometries();
      LineString[] strings = new LineString[geometryCount];
      for (int i = 0; i < geometryCount; i++) {
        strings[i] = (LineString) mls.getGeometryN(i);
      }
      // All lines of the MultiLineString go into one ComplexPolygon, and the first line becomes
      // polygon 0.
      aFlattenedGeometryList.add(lineStringsToComplexPolygon(strings));
    } else if (aGeometry instanceof GeometryCollection) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found GeometryCollection.");
      }
      GeometryCollection gc = (GeometryCollection) aGeometry;
      for (int i = 0; i < gc.getNumGeometries(); i++) {
        flattenGeometry(gc.getGeometryN(i), aFlattenedGeometryList);
      }
    } else {
      throw new IllegalArgumentException("Unable to process [" + aGeometry + "]");
    }
  }

  private ComplexPolygon lineStringsToComplexPolygon(LineString[] aLineStrings) {
    PolygonShape[] rings = new PolygonShape[aLineStrings.length];
    for (int i = 0; i < aLineStrings.length; i++) {
      rings[i] = lineStringToPolyline(aLineStrings[i]);
    }
    return new BasicComplexPolygon(rings);
  }

  /**
   * Converts a {@link org.locationtech.jts.geom.Polygon} to a {@link ComplexPolygon}
   *
   * @param aGeometry the {@link org.locationtech.jts.geom.Polygon} to convert
   * @return the converted {@link ComplexPolygon}
   */
  public ComplexPolygon polygonToComplexPolygon(Polygon aGeometry) {
    // fShapeRings is cleared here and copied into an array before return. The exterior ring is
    // always at index 0.
    fShapeRings.clear();
    BasicComplexPolygon cp = new BasicComplexPolygon();
    fShapeRings.add(lineStringToPolyline(aGeometry.getExteriorRing()));
    for (int i = 0; i < aGeometry.getNumInteriorRing(); i++) {
      fShapeRings.add(lineStringToPolyline(aGeometry.getInteriorRingN(i)));
    }
    cp.setPolygons(fShapeRings.toArray(new PolygonShape[fShapeRings.size()]));
    return cp;
  }

  /**
   * Converts a {@link LineString} to a {@link PolygonShape} shape
   *
   * @param aLineString the {@link LineString} to convert
   * @return the converted {@link PolygonShape}
   */
  public PolygonShape lineStringToPolyline(LineString aLineString) {
    // A JTS ring repeats its first point at the end, and that duplicate is kept here. toLinearRing
    // later drops it again through removeRepeatedPoints.
    Point2D[] points = new Point2D[aLineString.getNumPoints()];
    for (int i = 0; i < aLineString.getNumPoints(); i++) {
      Point pt = aLineString.getPointN(i);
      // Geodetic input is normalised into longitude and latitude range; Cartesian input is copied
      // unchanged.
      if (isGeodetic()) {
        points[i] = new LonLatPoint(LonLatUtil.normalizeLongitude(pt.getX()), LonLatUtil.normalizeLatitude(pt.getY()));
      } else {
        points[i] = new XYPoint(pt.getX(), pt.getY());
      }
    }
    Point2DArray pc = new Point2DArray(points, false);
    PolygonShape shape;
    if (isGeodetic()) {
      shape = new LonLatPolygon(pc);
    } else {
      shape = new XYPolygon(pc);
    }
    return shape;
  }

  /**
   * Converts an array of {@link PolygonShape} shapes to a single {@link MultiPolygon}
   *
   * @param aShapes the shapes to convert
   * @return the {@link MultiPolygon}
   */
  public MultiPolygon shapesToMultiPolygon(PolygonShape[] aShapes) {
    Polygon[] geometries = new Polygon[aShapes.length];
    for (int i = 0; i < aShapes.length; i++) {
      geometries[i] = shapeToPolygon(aShapes[i]);
    }

    return fGeometryFactory.createMultiPolygon(geometries);
  }

  /**
   * Converts a {@link PolygonShape} shape to a {@link Polygon}
   *
   * @param aShape the {@link PolygonShape} to convert
   * @return the converted {@link Polygon}
   */
  public Polygon shapeToPolygon(PolygonShape aShape) {
    return fGeometryFactory.createPolygon(toLinearRing(aShape), null);
  }

  /**
   * Converts a {@link PolygonShape} to a {@link LinearRing}
   *
   * @param aPolygon the {@link PolygonShape} to convert
   *
   * @return the converted {@link LinearRing}
   */
  public LinearRing toLinearRing(PolygonShape aPolygon) {
    // An empty shape gives an empty ring, which JTS accepts.
    if (aPolygon.getPointCount() > 0) {
      fCoordinateBuffer.clear();
      for (int i = 0; i < aPolygon.getPointCount(); i++) {
        addPoint(aPolygon.getPoint(i), fCoordinateBuffer);
      }
      // rings are implicitly closed
      addPoint(aPolygon.getPoint(0), fCoordinateBuffer);
      // Point 0 is always appended again, and repeated neighbours are then collapsed. A,B,C
      // becomes A,B,C,A; an already closed A,B,C,A becomes A,B,C,A,A and then A,B,C,A.
      Coordinate[] cleanCoordinateArray = CoordinateArrays.removeRepeatedPoints(fCoordinateBuffer.toArray(new Coordinate[fCoordinateBuffer.size()]));
      return fGeometryFactory.createLinearRing(cleanCoordinateArray);
    } else {
      return fGeometryFactory.createLinearRing(new Coordinate[0]);
    }
  }

  private void addPoint(ShapePoint aPoint, List<Coordinate> aCoordinateBuffer) {
    double x = aPoint.getX();
    // Moves negative longitudes up by 360 (for example -170 becomes 190), only when both geodetic
    // and wrapping are on.
    if (isGeodetic() && isWrapLongitude()) {
      if (x < 0) {
        x += 360;
      }
    }

    Coordinate c = new Coordinate(x, aPoint.getY(), aPoint.getZ());
    fPrecisionModel.makePrecise(c);
    aCoordinateBuffer.add(c);
  }

  /**
   * Converts a {@link com.luciad.shape.ShapePart} to a JTS {@link Geometry}
   *
   * Calls {@link #convertShape(com.luciad.shape.ShapePart, boolean)} with <code>aCheckValid==true</code>
   *
   *
   * @param aAirspaceShape the shape to be converted
   * @return the converted JTS {@link Geometry}
   *
   * @throws NullPointerException     when aAirspaceShape == null
   * @throws IllegalArgumentException when aAirspaceShape is a {@link com.luciad.shape.MultiShape} with 0 points, or when the shape is not a known type.
   */
  public Geometry toGeometry(ShapePart aAirspaceShape) throws NullPointerException, IllegalArgumentException {
    return convertShape(aAirspaceShape, true);
  }

  /**
   * Converts an {@link com.luciad.shape.ShapePart} into its corresponding JTS {@link Geometry}
   *
   *
   * @param aShape        the shape to be converted
   * @param aCheckValid   whether the Geometry needs to be valid (it will be tesselated if it is not valid after straightforward conversion)
   * @return the converted JTS {@link Geometry}
   *
   * @throws NullPointerException     when aShape == null
   * @throws IllegalArgumentException when aShape is a {@link com.luciad.shape.MultiShape} with 0 points, or when the shape is not a known type.
   */
  public Geometry convertShape(ShapePart aShape, boolean aCheckValid) throws NullPointerException, IllegalArgumentException {
    // Stays null for a Shape2 that is neither XY nor LonLat and for an empty CompositeCurve. Null
    // is returned and the validity check is skipped.
    Geometry resultGeometry = null;
    if (aShape == null) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry() called with null argument.");
      }
      throw new NullPointerException("An airspace that needs to be transformed to a Geometry is null.");
    } else if (aShape instanceof MultiShape && ((MultiShape) aShape).getPointCount() == 0) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry() called with an ILcdPointList argument that contains zero points.");
      }
      throw new IllegalArgumentException("The airspace " + aShape + " that needs to be transformed to a Geometry doesn't contain any points.");
    } else if (aShape instanceof com.luciad.ais.model.airspace.AirspaceBuffer) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdAirspaceCorridor.");
      }
      resultGeometry = toPolygon(((com.luciad.ais.model.airspace.AirspaceBuffer) aShape).getCenter());
    } else if (aShape instanceof Shape2) {
      // XY and LonLat Shape2 instances are first converted into other shapes, and then recursion
      // picks the branch.
      if (aShape instanceof XYShape2) {
        resultGeometry = convertShape(CartesianShapeConverter.convert((Shape2) aShape), aCheckValid);
      } else if (aShape instanceof LonLatShape2) {
        resultGeometry = convertShape(GeodeticShapeConverter.convert((Shape2) aShape, ((LonLatShape2) aShape).getEllipsoid()), aCheckValid);
      }
    } else if (aShape instanceof PolygonShape) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdPolygon.");
      }
      resultGeometry = shapeToPolygon((PolygonShape) aShape);
    } else if (aShape instanceof ComplexPolygon) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdComplexPolygon.");
      }
      resultGeometry = toPolygon((ComplexPolygon) aShape);
    } else if (aShape instanceof ExtrudedShape) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdExtrudedShape.");
      }
      resultGeometry = convertShape(((ExtrudedShape) aShape).getBaseShape(), aCheckValid);
    } else if (aShape instanceof ShapeList) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdShapeList.");
      }
      ShapeList shapeList = (ShapeList) aShape;
      int listSize = shapeList.getShapeCount();
      Geometry subGeometry;
      if (listSize > 0) {
        resultGeometry = convertShape(shapeList.getShape(0), aCheckValid);
        for (int i = 1; i < listSize; i++) {
          subGeometry = convertShape(shapeList.getShape(i), aCheckValid);
          resultGeometry = resultGeometry.union(subGeometry);
        }
      }

      if (resultGeometry == null) {
        if (sLogger.isTraceEnabled()) {
          sLogger.trace("shape2Geometry() encountered empty shapelist. Returning null.");
        }
        throw new IllegalArgumentException("The association-based airspace " + aShape + " that needs to be transformed to a Geometry doesn't contain any shapes.");
      }
    } else if (aShape instanceof Ring) {
      resultGeometry = curveToPolygon((Ring) aShape);
    } else if (aShape instanceof Surface) {
      final Surface ring = (Surface) aShape;
      resultGeometry = convertShape(ring.getExteriorRing(), aCheckValid);
      for (Ring hole : (List<Ring>) (List) ring.getInteriorRings()) {
        resultGeometry = resultGeometry.difference(convertShape(hole, aCheckValid));
      }
    } else if (aShape instanceof CompositeCurve) {
      CompositeCurve compositeCurve = (CompositeCurve) aShape;
      List curves = compositeCurve.getCurves();
      if (curves.size() > 0) {
        resultGeometry = convertShape((ShapePart) curves.get(0), aCheckValid);
        for (int i = 1; i < curves.size(); i++) {
          Geometry subGeometry = convertShape((ShapePart) curves.get(i), aCheckValid);
          resultGeometry = resultGeometry.union(subGeometry);
        }
      }
    } else {
      throw new IllegalArgumentException("Could not convert airspace " + aShape + " to a Geometry: unknown shape.");
    }

    // A null result skips this block, as does any result that is already valid.
    if (aCheckValid && resultGeometry != null && !resultGeometry.isValid()) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("isCheckGeometryValid = " + aCheckValid);
        sLogger.trace("resultGeometry = " + resultGeometry);
        if (resultGeometry != null) {
          sLogger.trace("resultGeometry.isValid() = " + resultGeometry.isValid());
        }
        sLogger.trace("Initially created JTS Geometry for airspace " + aShape + " is not valid! Trying to tesselate.");
      }
      // Only point lists can be tessellated; any other invalid result throws through
      // reportInvalidGeometry.
      if (aShape instanceof MultiShape) {
        try {
          // Try to tesselate the shape.

          ShapePart[] tesselation = tesselate((MultiShape) aShape);

          // The pieces are converted with aCheckValid false so this path cannot tessellate again.
          // Their union is then checked once below.
          resultGeometry = convertShape(new BasicShapeList(tesselation), false);

          if (!resultGeometry.isValid()) {
            reportInvalidGeometry(aShape, resultGeometry);
          }

          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Tesselation step succeeded for airspace " + aShape + ".");
          }

          // Returns early, so the final return is never reached on this path.
          return resultGeometry;
        } catch (TopologyException tex) {
          // Replaces any topology failure from tessellating or unioning with a message naming the
          // shape.
          throw new TopologyException("Tesselation step failed for airspace " + aShape + ". The Geometry is not valid.");
        }
      } else {
        reportInvalidGeometry(aShape, resultGeometry);
      }
    }
    return resultGeometry;
  }

  /**
   * Always throws; the trace lines are written only when trace logging is enabled.
   */
  private void reportInvalidGeometry(ShapePart aShape, Geometry aGeometry) {
    IsValidOp ivo = new IsValidOp(aGeometry);

    sLogger.trace("Invalid geometry: " + aGeometry.toText());
    String error = ivo.getValidationError().toString();
    sLogger.trace("Validation error: " + error);

    throw new TopologyException("Tesselation step failed for airspace " + aShape + ". The Geometry is not valid.\n" + error);
  }

  /**
   * Tesselate a {@link MultiShape} of which the Geometry converted version is invalid.
   *
   * @param aAirspaceShape the shape to tesselate
   * @return the tesselated shapes.
   */
  public static ShapePart[] tesselate(MultiShape aAirspaceShape) {
    // 100132: GLU positive winding rule
    return Tesselator.getInstance().tesselate(new MultiShape[] { aAirspaceShape }, 100132);
  }

  /**
   * Gets the {@link #isWrapLongitude()} value
   *
   * @return the value
   */
  public boolean isWrapLongitude() {
    return fWrapLongitude;
  }

  /**
   * Sets the {@link #isWrapLongitude()} value
   *
   * @param aWrapLongitude the value
   */
  public void setWrapLongitude(boolean aWrapLongitude) {
    fWrapLongitude = aWrapLongitude;
  }

  /**
   * Gets the {@link #isGeodetic()} value
   *
   * @return the value
   */
  public boolean isGeodetic() {
    return fGeodetic;
  }

  /**
   * Sets the {@link #isGeodetic()} value
   *
   * @param aGeodetic the value
   */
  public void setGeodetic(boolean aGeodetic) {
    fGeodetic = aGeodetic;
  }

  /**
   * Returns the {@link GeometryFactory} used for constructing Geometry objects
   *
   * @return the {@link GeometryFactory}
   */
  public GeometryFactory getGeometryFactory() {
    return fGeometryFactory;
  }

  /**
   * Sets the {@link GeometryFactory} used for constructing Geometry objects, default {@link PrecisionModel#FLOATING}
   *
   * @param aGeometryFactory the {@link GeometryFactory}
   */
  public void setGeometryFactory(GeometryFactory aGeometryFactory) {
    fGeometryFactory = aGeometryFactory;
  }

  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Affects every instance, because the logger is static.
   */
  public static void setClassTraceOn(boolean aTraceOn) {
    sLogger = TraceLogging.configureTrace(sLogger, aTraceOn);
  }
}
