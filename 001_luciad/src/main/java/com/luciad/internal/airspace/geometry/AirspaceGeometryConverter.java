/*
 * Converts between Luciad airspace shapes and JTS geometries, in both directions. convertShape
 * picks a branch by shape type and samples polygons, point lists, arcs and other curves into
 * coordinates through addPoint, which shifts each point by the origin, scales it and rounds it. It
 * then combines the parts with union or difference and can repair an invalid result with
 * GeometryFixer, falling back to tessellation. geometryToShape goes the other way: it flattens
 * polygons and line strings into surfaces through lineStringToPath, whose toPlanarX/toPlanarY undo
 * the offset and scale. The geodetic and wrapLongitude flags, the precision model and the geometry
 * factory are shared by both directions, so a round trip needs the same origin and scales.
 */
package com.luciad.internal.airspace.geometry;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.GeodeticBufferConverter;
import com.luciad.model.ILcdModelReference;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.ILcdRing;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.ILcdShapeList;
import com.luciad.shape.ILcdSurface;
import com.luciad.shape.TLcdShapeList;
import com.luciad.shape.shape3D.TLcdXYZPoint;
import com.luciad.shape.ILcdCircularArcByCenterPoint;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdCompositeCurve;
import com.luciad.shape.ILcdCurve;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdXYBuffer;
import com.luciad.shape.shape2D.TLcdLonLatBuffer;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.util.LonLatUtil;
import com.luciad.ais.model.airspace.AirspaceBuffer;
import com.luciad.internal.geometry.ShapeGeometryConverter;
import com.luciad.internal.geometry.factory.ShapeFactory;
import com.luciad.conversion.buffer.XYBufferConverter;
import com.luciad.internal.util.logging.TraceLoggerSupport;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateArrays;
import org.locationtech.jts.geom.CoordinateList;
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
import org.locationtech.jts.geom.util.GeometryFixer;
import org.locationtech.jts.operation.valid.IsValidOp;
import org.locationtech.jts.operation.valid.TopologyValidationError;

public class AirspaceGeometryConverter {

  /**
   * Not final because setClassTraceOn replaces it; the field is static, so that swap changes
   * tracing for every instance.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(AirspaceGeometryConverter.class.getName());

  /**
   * Divisor in the sampled-curve branch: a curve's 2D length divided by this gives its sample
   * count, so a length of 5000 yields 5 segments.
   */
  private static final double METERS_PER_KILOMETER = 1000.0;

  private final ShapeFactory shapeFactory;

  /**
   * Used by addPoint to round every converted coordinate. The FIXED type with no scale rounds to
   * whole units, so the caller's scale factors decide how much detail survives the conversion.
   */
  private final PrecisionModel precisionModel = new PrecisionModel(PrecisionModel.FIXED);
  /**
   * Builds every JTS geometry here and can be swapped with setGeometryFactory; addPoint still
   * rounds with the precisionModel field whichever factory is installed.
   */
  private GeometryFactory geometryFactory = new GeometryFactory(precisionModel);

  /**
   * When true and geodetic is also true, addPoint adds 360 to negative X values, so -170 becomes
   * 190 and lies next to 179 instead of on the far side.
   */
  private boolean wrapLongitude = false;
  /**
   * Enables the longitude wrap in addPoint and the LonLatUtil normalisation in lineStringToPath.
   */
  private boolean geodetic = true;

  /**
   * X gap, in the point list's own units, above which a point leaving latitude ±90 gets an extra
   * point inserted along that latitude.
   */
  private static final double ARC_MINUTE = 0.01666667;

  public AirspaceGeometryConverter(ShapeFactory aShapeFactory) {
    shapeFactory = aShapeFactory;
  }

  /**
   * Polygon 0 becomes the shell and every later polygon becomes a hole, each built by
   * polygonRingToLinearRing. At least one polygon is required, because getPolygon(0) is read
   * without a check.
   */
  public Polygon convertComplexPolygon(ILcdComplexPolygon aComplexPolygon, ILcdPoint aOriginPoint, double aScaleX, double aScaleY) {
    LinearRing lOuter = polygonRingToLinearRing(aComplexPolygon.getPolygon(0), aOriginPoint, aScaleX, aScaleY);
    // The range starts at 1 so the shell is not repeated as a hole; with a single polygon the
    // array is empty and the result has no holes.
    LinearRing[] lInnerRings = IntStream.range(1, aComplexPolygon.getPolygonCount())
                                        .mapToObj(aComplexPolygon::getPolygon)
                                        .map(lInnerRing -> polygonRingToLinearRing(lInnerRing, aOriginPoint, aScaleX, aScaleY))
                                        .toArray(LinearRing[]::new);

    return geometryFactory.createPolygon(lOuter, lInnerRings);
  }

  /**
   * Pass the same origin and scales that were used to build the geometry, so toPlanarX/toPlanarY
   * undo addPoint. flattenGeometry drops degenerate parts, so the multi-shape may contain no
   * surfaces.
   */
  public ILcdShapeList geometryToShape(Geometry aGeometry, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, ILcdModelReference aModelReference) {
    List<ILcdSurface> lShapeList = new ArrayList<>();
    flattenGeometry(aGeometry, lShapeList, aOriginPoint, aScaleX, aScaleY, aModelReference);

    return shapeFactory.createMultiShape(lShapeList.toArray(new ILcdSurface[0]), aModelReference);
  }

  /**
   * The cast assumes the ring is also a curve. After sampling, consecutive duplicates are removed
   * and closeRing appends the first coordinate if the last one differs. If fewer than four
   * coordinates remain, JTS rejects the linear ring.
   */
  private Polygon shapeToPolygon(ILcdRing aShape, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, ILcdModelReference aModelReference) {

    Coordinate[] lCoordinates = sampleCurve((ILcdCurve) aShape, aOriginPoint, aScaleX, aScaleY, aModelReference);
    // Needed because arcs and sampled curves write the previous curve's end point again where
    // curves meet, and rounding in addPoint can collapse nearby samples onto one coordinate.
    lCoordinates = CoordinateArrays.removeRepeatedPoints(lCoordinates);
    CoordinateList lCoordinateList = new CoordinateList(lCoordinates);
    lCoordinateList.closeRing();

    return geometryFactory.createPolygon(geometryFactory.createLinearRing(lCoordinateList.toCoordinateArray()), null);
  }

  /**
   * Passes no neighbours, so a top-level arc or sampled curve writes both its own start point (the
   * list is empty) and its own end point.
   */
  private Coordinate[] sampleCurve(ILcdCurve aCurve, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, ILcdModelReference aModelReference) {
    List<Coordinate> lCoordinates = new ArrayList<>();
    appendCurveCoordinates(aCurve, null, null, aOriginPoint, aScaleX, aScaleY, aModelReference, lCoordinates);
    return lCoordinates.toArray(new Coordinate[0]);
  }

  /**
   * Arcs and sampled curves write the previous curve's end point instead of their own start point,
   * and they write their own end point only when there is no next curve. Each junction is
   * therefore written by the curve that follows it. Point lists write all their vertices, so a
   * junction next to a point list can appear twice and is later removed as a repeat.
   */
  private void appendCurveCoordinates(ILcdCurve aCurve, ILcdCurve aPrevCurve, ILcdCurve aNextCurve, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, ILcdModelReference aModelReference, List<Coordinate> aDestination) {
    if (aCurve instanceof ILcdCompositeCurve) {
      ILcdCompositeCurve lCompoundCurve = ((ILcdCompositeCurve) aCurve);
      List<ILcdCurve> lCurves = lCompoundCurve.getCurves();

      // The composite is treated as a closed loop. With children A, B and C, the (previous, next)
      // pairs are A(C,B), B(A,C) and C(B,A), unless the caller's neighbours replace A's previous
      // or C's next. A single child is its own previous and next.
      ILcdCurve lPrev = lCurves.get(lCurves.size() - 1);
      ILcdCurve lNext = lCurves.get(lCurves.size() > 1 ? 1 : 0);
      for (int i = 0; i < lCurves.size(); i++) {
        // Inside a composite every child receives non-null neighbours. Its arcs and sampled curves
        // therefore always start from the previous child's end point and never write their own end
        // point.
        appendCurveCoordinates(lCurves.get(i),
                               (i == 0 && aPrevCurve != null) ? aPrevCurve : lPrev,
                               (i == lCurves.size() - 1 && aNextCurve != null) ? aNextCurve : lNext,
                               aOriginPoint,
                               aScaleX,
                               aScaleY,
                               aModelReference,
                               aDestination);
        lPrev = lCurves.get(i);
        // Looks two children ahead because lNext is used on the next iteration. With three
        // children, after i=1 the index 3 wraps to child 0, which becomes C's next.
        lNext = lCurves.get((i + 2) >= lCurves.size() ? 0 : i + 2);
      }
    }
    else if (aCurve instanceof ILcdPointList) {
      ILcdPointList l2DCurve = (ILcdPointList) aCurve;
      ILcdPoint lPrevPoint = null;
      for (int i = 0; i < l2DCurve.getPointCount(); i++) {
        ILcdPoint lPoint = l2DCurve.getPoint(i);
        // Pole rule. For prev (10, 90) and current (50, 80), the X gap of 40 exceeds ARC_MINUTE,
        // so (50, 90) is written before (50, 80). The edge then runs along latitude 90 and down
        // meridian 50. Two consecutive pole points are skipped because their Y values are equal.
        if (lPrevPoint != null &&
            (lPrevPoint.getY() == -90 || lPrevPoint.getY() == 90) &&
            lPoint.getY() != lPrevPoint.getY() &&
            Math.abs(lPoint.getX() - lPrevPoint.getX()) > ARC_MINUTE) {
          ILcd2DEditablePoint lLattitudePoint = lPrevPoint.cloneAs2DEditablePoint();
          lLattitudePoint.move2D(  //A line following a latitude, picks the given latitude curve from later point
                                   lPoint.getX(),
                                   lPrevPoint.getY()); //The new latitude (Y) is taken from the old latitude (Pole)
          addPoint(lLattitudePoint, aOriginPoint, aScaleX, aScaleY, aDestination);
        }
        addPoint(lPoint, aOriginPoint, aScaleX, aScaleY, aDestination);
        lPrevPoint = lPoint;
      }
    }
    else if (aCurve instanceof ILcdCircularArcByCenterPoint) {
      ILcdCircularArcByCenterPoint lArcBand = (ILcdCircularArcByCenterPoint) aCurve;

      // The first curve written to an empty destination adds a start point. When a previous
      // curve exists it uses that curve's end point, so adjoining curves meet exactly. Later
      // arcs also add that end point; a repeat of an already written point is dropped later.
      if (aDestination.isEmpty() || aPrevCurve != null) {
        if (aPrevCurve == null) {
          addPoint(lArcBand.getStartPoint(), aOriginPoint, aScaleX, aScaleY, aDestination);
        }
        else {
          addPoint(aPrevCurve.getEndPoint(), aOriginPoint, aScaleX, aScaleY, aDestination);
        }
      }

      double lStart = lArcBand.getStartAngle();
      double lSpan = lArcBand.getArcAngle();

      double lInterval = 0.13d; //Interval in radians
      //Convert to degrees, rounded to four decimals
      lInterval = Math.round(Math.toDegrees(lInterval) * 10000) / 10000d;

      // Snaps the start down to a multiple of the step, so samples lie on a fixed angular grid.
      // Start 10 gives floor(10/7.4485)=1, so 7.4485. For a positive span, one step is added to
      // reach 14.897, the first grid angle above the start; the start point itself was written
      // separately.
      lStart = ((int) Math.floor(lStart / lInterval)) * lInterval;
      boolean lIncrementing;
      if (lSpan > 0) {
        lIncrementing = true;
        lStart += lInterval;
      }
      else {
        lIncrementing = false;
        // For a negative span, the snapped angle at or below the start is the first sample and the
        // step runs downward.
        lInterval *= -1;
      }

      double lCurrentAngle = lStart;
      // Uses the unsnapped start, and the loop stops before the end. Start 10 with span 20 gives
      // end 30 and samples at 14.897, 22.3455 and 29.794, stopping at 37.2425.
      double lEndAngle = lArcBand.getStartAngle() + lArcBand.getArcAngle();
      TLcdXYZPoint lPoint = new TLcdXYZPoint();
      ILcdEllipsoid lEllipsoid;
      // A geodetic reference supplies its datum's ellipsoid and a grid reference is rejected.
      // Anything else, including the null reference passed by shapeToGeometry, uses a default
      // TLcdEllipsoid. The choice is made for each arc, after its start point may already have
      // been written.
      if (aModelReference instanceof com.luciad.reference.ILcdGeodeticReference) {
        lEllipsoid = ((com.luciad.reference.ILcdGeodeticReference) aModelReference).getGeodeticDatum().getEllipsoid();
      } else if (aModelReference instanceof com.luciad.reference.ILcdGridReference) {
        throw new IllegalArgumentException("Could not compute airspace geometry for a grid reference, only geodetic references are currently supported.");
      } else {
        lEllipsoid = new com.luciad.geodesy.TLcdEllipsoid();
      }
      while (lIncrementing ? lCurrentAngle < lEndAngle : lCurrentAngle > lEndAngle) {
        // The azimuth argument is 90 minus the arc angle, so angle 0 maps to 90 and angle 90 maps
        // to 0. Reusing lPoint works because addPoint reads its values into a new Coordinate.
        lEllipsoid.geodesicPointSFCT(
          lArcBand.getCenter(),
          lArcBand.getRadius(),
          90 - lCurrentAngle,
          lPoint);
        addPoint(lPoint, aOriginPoint, aScaleX, aScaleY, aDestination);
        lCurrentAngle += lInterval;
      }

      // Only an arc with no following curve writes its own end point, so no sample loop needs to
      // land exactly on the end angle.
      if (aNextCurve == null) {
        addPoint(aCurve.getEndPoint(), aOriginPoint, aScaleX, aScaleY, aDestination);
      }

    }
    else {
      double lApproximateLength = aCurve.getLength2D(0, 1) / METERS_PER_KILOMETER; //One sample per 1000 length units, capped at 1000 samples
      // A length of 5500 gives 5.5, which truncates to 5; a length of two million is capped at
      // 1000 segments.
      int lSampleCount = Math.min((int) lApproximateLength, 1000);
      TLcdXYZPoint lCurvePoint = new TLcdXYZPoint();
      // As for arcs, a previous curve's end point is added, since an arc or sampled curve before
      // this one does not write it.
      if (aDestination.isEmpty() || aPrevCurve != null) {
        if (aPrevCurve == null) {
          addPoint(aCurve.getStartPoint(), aOriginPoint, aScaleX, aScaleY, aDestination);
        }
        else {
          addPoint(aPrevCurve.getEndPoint(), aOriginPoint, aScaleX, aScaleY, aDestination);
        }
      }
      // With a count of 5, samples are taken at 0.2, 0.4, 0.6 and 0.8. Lengths below 2000 give no
      // interior samples, leaving only the start and end points.
      for (int i = 1; i < lSampleCount; i++) { //The start and end points are added separately
        // The fraction i/count stays strictly between 0 and 1, so the start and end points are
        // never sampled here; lCurvePoint is reused for the same reason as lPoint above.
        aCurve.computePointSFCT((double) i / lSampleCount, lCurvePoint);
        addPoint(lCurvePoint, aOriginPoint, aScaleX, aScaleY, aDestination);
      }
      if (aNextCurve == null) {
        addPoint(aCurve.getEndPoint(), aOriginPoint, aScaleX, aScaleY, aDestination);
      }
    }
  }

  /**
   * Recursively flattens a {@link Geometry} into a {@link List} of {@link ILcdSurface surfaces}
   * @param aGeometry the {@link Geometry} to flatten
   * @param aShapeList the {@link List} of shapes to flatten into
   * @param aOriginPoint the origin the geometry coordinates are relative to.
   * @param aScaleX the X scale by which the geometry coordinates are divided.
   * @param aScaleY the Y scale by which the geometry coordinates are divided.
   * @param aModelReference the model reference for the new shape.
   */
  private void flattenGeometry(Geometry aGeometry, List<ILcdSurface> aShapeList, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, ILcdModelReference aModelReference) {
    // getNumPoints sums over every member, so any closed ring of four or more points passes.
    // Points and two-point lines stop here, which is why a Point never reaches the final
    // exception. A three-point MultiPoint enters the GeometryCollection branch, and each of its
    // Points is then discarded.
    if (aGeometry.getNumPoints() <= 2) {
      //Discard degenerate geometries
      sLogger.trace("Discarding degenerate geometry: " + aGeometry);
      return;
    }
    // The multi types are checked before GeometryCollection because they are subclasses of it. A
    // LinearRing is a LineString, so it takes the LineString branch.
    if (aGeometry instanceof Polygon) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found Polygon.");
      }

      Polygon lPolygon = (Polygon) aGeometry;
      aShapeList.add(polygonToShape(lPolygon, aOriginPoint, aScaleX, aScaleY, aModelReference));
    }
    else if (aGeometry instanceof MultiPolygon) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found MultiPolygon.");
      }
      MultiPolygon lMultiPolygon = (MultiPolygon) aGeometry;
      for (int i = 0; i < lMultiPolygon.getNumGeometries(); i++) {
        // The cast holds because MultiPolygon members are Polygons; each one still passes the
        // degenerate check on its own.
        flattenGeometry((Polygon) lMultiPolygon.getGeometryN(i), aShapeList, aOriginPoint, aScaleX, aScaleY, aModelReference);
      }
    }
    else if (aGeometry instanceof LineString) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found LineString.");
      }
      LineString lLineString = (LineString) aGeometry;

      aShapeList.add(lineStringToShape(lLineString, aOriginPoint, aScaleX, aScaleY, aModelReference));
    }
    else if (aGeometry instanceof MultiLineString) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found MultiLineString.");
      }
      MultiLineString lMultiLineString = (MultiLineString) aGeometry;
      int lNumGeometries = lMultiLineString.getNumGeometries();
      for (int i = 0; i < lNumGeometries; i++) {
        LineString lLineString = (LineString) lMultiLineString.getGeometryN(i);
        flattenGeometry(lLineString, aShapeList, aOriginPoint, aScaleX, aScaleY, aModelReference);
      }
    }
    else if (aGeometry instanceof GeometryCollection) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("flattenToComplexPolygon: found GeometryCollection.");
      }

      GeometryCollection lGeomCollection = (GeometryCollection) aGeometry;
      int lNumGeometries = lGeomCollection.getNumGeometries();
      for (int i = 0; i < lNumGeometries; i++) {
        Geometry lGeometry = lGeomCollection.getGeometryN(i);
        flattenGeometry(lGeometry, aShapeList, aOriginPoint, aScaleX, aScaleY, aModelReference);
      }
    }
    else {
      // Every standard JTS type is matched above or discarded as degenerate, so only other
      // Geometry subclasses reach this point.
      throw new IllegalArgumentException("Unable to process [" + aGeometry + "]");
    }
  }

  /**
   * Converts a {@link LineString} to an {@link ILcdSurface} without interior rings.
   * @param aGeometry The {@link Geometry} to convert
   * @param aOriginPoint the origin the geometry coordinates are relative to.
   * @param aScaleX the X scale by which the geometry coordinates are divided.
   * @param aScaleY the Y scale by which the geometry coordinates are divided.
   * @param aModelReference the model reference for the new shape.
   * @return The {@link ILcdSurface} with the converted {@link LineString} as exterior ring.
   */
  private ILcdSurface lineStringToShape(LineString aGeometry, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, ILcdModelReference aModelReference) {
    // The line string becomes the exterior of a surface with no interior rings, whether or not it
    // was closed.
    return shapeFactory.createCollection(lineStringToPath(aGeometry, aOriginPoint, aScaleX, aScaleY, aModelReference), Collections.emptyList());
  }

  /**
   * Converts a {@link Polygon} to an {@link ILcdSurface} with interior rings.
   * @param aGeometry The {@link Geometry} to convert
   * @param aOriginPoint the origin the geometry coordinates are relative to.
   * @param aScaleX the X scale by which the geometry coordinates are divided.
   * @param aScaleY the Y scale by which the geometry coordinates are divided.
   * @param aModelReference the model reference for the new shape.
   * @return The {@link ILcdSurface} with the {@link Polygon#getExteriorRing() exterior ring} as {@link ILcdSurface#getExteriorRing() getExteriorRing()} and
   * the interior rings as {@link ILcdSurface#getInteriorRings() getInteriorRings()}
   */
  public ILcdSurface polygonToShape(Polygon aGeometry, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, ILcdModelReference aModelReference) {
    List<ILcdRing> lInnerShapes = new ArrayList<>();
    // Interior rings are converted in their JTS order, in the same way as the exterior ring.
    for (int i = 0; i < aGeometry.getNumInteriorRing(); i++) {
      LineString innerRing = aGeometry.getInteriorRingN(i);
      lInnerShapes.add(lineStringToPath(innerRing, aOriginPoint, aScaleX, aScaleY, aModelReference));
    }

    return shapeFactory.createCollection(lineStringToPath(aGeometry.getExteriorRing(), aOriginPoint, aScaleX, aScaleY, aModelReference), lInnerShapes);
  }

  public ILcdRing lineStringToPath(LineString aGeometry, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, ILcdModelReference aModelReference) {
    TLcd2DEditablePointList lPath = new TLcd2DEditablePointList();
    // A closed line string repeats its first vertex at the end, so that vertex is skipped: A,B,C,A
    // gives lEnd 3 and the path A,B,C.
    int lEnd = aGeometry.isClosed() ? aGeometry.getNumPoints() - 1 : aGeometry.getNumPoints();
    for (int i = 0; i < lEnd; i++) {
      Point lPoint = aGeometry.getPointN(i);
      // With origin (4, 50) and scale 1000, the JTS point (250, 0) maps back to (4.25, 50). When
      // geodetic, both values then pass through LonLatUtil normalisation before insertion.
      if (isGeodetic()) {
        lPath.insert2DPoint(lPath.getPointCount(), LonLatUtil.normalizeLon(toPlanarX(lPoint.getX(), aOriginPoint, aScaleX)), LonLatUtil.normalizeLat(toPlanarY(lPoint.getY(), aOriginPoint, aScaleY)));
      } else {
        lPath.insert2DPoint(lPath.getPointCount(), toPlanarX(lPoint.getX(), aOriginPoint, aScaleX), toPlanarY(lPoint.getY(), aOriginPoint, aScaleY));
      }
    }

    return shapeFactory.createShape(lPath, aModelReference);
  }

  private double toPlanarY(double anY, ILcdPoint aOriginPoint, double aScaleY) {
    // Inverse of addPoint's Y mapping: y / scale + origin. Precision lost to rounding in addPoint
    // is not recovered, and a scale of zero gives an infinite value.
    return anY / aScaleY + aOriginPoint.getY();
  }

  private double toPlanarX(double anX, ILcdPoint aOriginPoint, double aScaleX) {
    return anX / aScaleX + aOriginPoint.getX();
  }

  /**
   * Each polygon is converted independently and no union is done, so overlapping inputs produce an
   * invalid MultiPolygon. convertShape's validity step is what can repair it.
   */
  public MultiPolygon polygonsToMultiPolygon(ILcdPolygon[] aPolygonShapeArray, ILcdPoint aOriginPoint, double aScaleX, double aScaleY) {
    Polygon[] lJTSPolygons = new Polygon[aPolygonShapeArray.length];

    for (int i = 0; i < aPolygonShapeArray.length; i++) {
      lJTSPolygons[i] = polygonShapeToPolygon(aPolygonShapeArray[i], aOriginPoint, aScaleX, aScaleY);
    }

    return geometryFactory.createMultiPolygon(lJTSPolygons);
  }

  public Polygon polygonShapeToPolygon(ILcdPolygon aPolygonShape, ILcdPoint aOriginPoint, double aScaleX, double aScaleY) {
    // The result never has holes; an empty ring from polygonRingToLinearRing gives an empty
    // polygon.
    return geometryFactory.createPolygon(polygonRingToLinearRing(aPolygonShape, aOriginPoint, aScaleX, aScaleY),
                                         null);
  }

  /**
   * Closes the ring explicitly by repeating vertex 0. A triangle gives 4 coordinates and a valid
   * ring. If the input already ends with its first vertex, the added copy is a consecutive repeat
   * and is removed. removeRepeatedPoints drops only consecutive equal coordinates, compared after
   * rounding.
   */
  public LinearRing polygonRingToLinearRing(ILcdPolygon aPolygonShape, ILcdPoint aOriginPoint, double aScaleX, double aScaleY) {
    if (aPolygonShape.getPointCount() > 0) {
      List<Coordinate> lCoordinateArray = new ArrayList<>();

      for (int i = 0; i < aPolygonShape.getPointCount(); i++) {
        addPoint(aPolygonShape.getPoint(i), aOriginPoint, aScaleX, aScaleY, lCoordinateArray);
      }

      addPoint(aPolygonShape.getPoint(0), aOriginPoint, aScaleX, aScaleY, lCoordinateArray);
      Coordinate[] lCoordinates = CoordinateArrays.removeRepeatedPoints(lCoordinateArray.toArray(new Coordinate[0]));

      // JTS needs at least four coordinates for a closed ring. Two distinct vertices give A,B,A,
      // which is only 3 coordinates, so an empty ring is returned instead of an exception.
      if (lCoordinates.length >= 4) {
        return geometryFactory.createLinearRing(lCoordinates);
      }
      else {
        return geometryFactory.createLinearRing(new Coordinate[0]);
      }

    }
    else {
      return geometryFactory.createLinearRing(new Coordinate[0]);
    }
  }

  /**
   * Maps one point: optional +360 wrap, then subtract the origin and multiply by the scale. With x
   * 4.25, origin 4 and scale 1000, this gives 4250 - 4000 = 250. Z is copied unscaled. The value
   * is then rounded by the precision model.
   */
  private void addPoint(ILcdPoint aPoint, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, List<Coordinate> aDestination) {
    double lX = aPoint.getX();
    if (isGeodetic() && isWrapLongitude() && lX < 0.0) {
      lX = lX + 360.0;
    }
    Coordinate coordinate = new Coordinate(lX * aScaleX - aOriginPoint.getX() * aScaleX,
                                           aPoint.getY() * aScaleY - aOriginPoint.getY() * aScaleY,
                                           aPoint.getZ());
    precisionModel.makePrecise(coordinate);
    aDestination.add(coordinate);
  }

  public Geometry shapeToGeometry(ILcdShape aShape, ILcdPoint aOriginPoint, double aScaleX, double aScaleY) throws NullPointerException, IllegalArgumentException {
    // Validity checking is on and no reference is given, so arcs use the default ellipsoid.
    return convertShape(aShape, aOriginPoint, aScaleX, aScaleY, true, null);
  }

  public Geometry shapeToGeometryWithReference(ILcdShape aShape, ILcdPoint aOriginPoint, double aScaleX, double aScaleY, ILcdModelReference aModelReference) throws NullPointerException, IllegalArgumentException {
    // The reference selects the ellipsoid used for arcs; a grid reference makes any arc fail with
    // IllegalArgumentException.
    return convertShape(aShape, aOriginPoint, aScaleX, aScaleY, true, aModelReference);
  }

  /**
   * Converts the given airspace shape to a JTS Geometry.
   * @param aShape The shape to be converted
   * @param aOriginPoint the origin the resulting coordinates are made relative to.
   * @param aScaleX The X scale by which the resulting coordinates are multiplied.
   * @param aScaleY The Y scale by which the resulting coordinates are multiplied.
   * @param aCheckGeometryValid True iff the resulting geometry should be verified for validity, and fixed if required.
   * @param aModelReference the model reference of the shape. {@code null} for unreferenced shapes.
   * @return A JTS Geometry.
   * @throws NullPointerException when the given Airspace is null
   * @throws IllegalArgumentException when the given Airspace does not contain any points or shapes, or cannot be converted.
   */
  public Geometry convertShape(ILcdShape aShape,
                               ILcdPoint aOriginPoint,
                               double aScaleX,
                               double aScaleY,
                               boolean aCheckGeometryValid,
                               ILcdModelReference aModelReference) throws NullPointerException, IllegalArgumentException {
    // Stays null for buffer types other than the two handled and for empty composite curves; those
    // nulls skip the validity check and are returned.
    Geometry resultGeometry = null;

    //Check on null arguments.
    if (aShape == null) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry() called with null argument.");
      }
      throw new NullPointerException("An airspace that needs to be transformed to a Geometry is null.");
    }
    //Check the point list to make sure it contains points.
    if (aShape instanceof ILcdPointList &&
        ((ILcdPointList) aShape).getPointCount() == 0) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry() called with an ILcdPointList argument that contains zero points.");
      }
      throw new IllegalArgumentException("The airspace " + String.valueOf(aShape) + " that needs to be transformed to a Geometry doesn't contain any points.");
    }

    if (aShape instanceof AirspaceBuffer) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdAirspaceCorridor.");
      }

      // The buffer's center polygons are placed side by side in one MultiPolygon, with no union.
      resultGeometry = polygonsToMultiPolygon(((AirspaceBuffer) aShape).getCenter(), aOriginPoint, aScaleX, aScaleY);

    }
    else if (aShape instanceof ILcdGeoBuffer) {
      // XY and lon/lat buffers are first turned into ordinary shapes by their converters, then
      // converted recursively with the same settings. Any other ILcdGeoBuffer leaves the result
      // null.
      if (aShape instanceof TLcdXYBuffer) {
        resultGeometry = convertShape(XYBufferConverter.toShape((ILcdGeoBuffer) aShape), aOriginPoint, aScaleX, aScaleY, aCheckGeometryValid, aModelReference);
      }
      else if (aShape instanceof TLcdLonLatBuffer) {
        resultGeometry = convertShape(GeodeticBufferConverter.toShape((ILcdGeoBuffer) aShape, ((TLcdLonLatBuffer) aShape).getEllipsoid()), aOriginPoint, aScaleX, aScaleY, aCheckGeometryValid, aModelReference);
      }
    }
    else if (aShape instanceof ILcdPolygon) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdPolygon.");
      }
      ILcdPolygon lPolygon = (ILcdPolygon) aShape;

      resultGeometry = polygonShapeToPolygon(lPolygon, aOriginPoint, aScaleX, aScaleY);
    }
    else if (aShape instanceof ILcdComplexPolygon) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdComplexPolygon.");
      }
      ILcdComplexPolygon lPolygon = (ILcdComplexPolygon) aShape;

      resultGeometry = convertComplexPolygon(lPolygon, aOriginPoint, aScaleX, aScaleY);
    }
    else if (aShape instanceof com.luciad.shape.shape3D.ILcdExtrudedShape) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdExtrudedShape.");
      }
      com.luciad.shape.shape3D.ILcdExtrudedShape lExtrudedShape = (com.luciad.shape.shape3D.ILcdExtrudedShape) aShape;
      resultGeometry = convertShape(lExtrudedShape.getBaseShape(), aOriginPoint, aScaleX, aScaleY, aCheckGeometryValid, aModelReference);
    }
    else if (aShape instanceof ILcdShapeList) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("shape2Geometry(): found ILcdShapeList.");
      }
      ILcdShapeList lShapeList = (ILcdShapeList) aShape;

      //Union the geometries of the sub-shapes.
      if (lShapeList.getShapeCount() > 0) {
        resultGeometry = convertShape(lShapeList.getShape(0), aOriginPoint, aScaleX, aScaleY, aCheckGeometryValid, aModelReference);
        for (int i = 1; i < lShapeList.getShapeCount(); i++) {
          try {
            Geometry newShapeGeometry = convertShape(lShapeList.getShape(i), aOriginPoint, aScaleX, aScaleY, false, aModelReference); //No need to check validity of all individual segments

            if (newShapeGeometry.isValid()) {
              resultGeometry = resultGeometry.union(newShapeGeometry);
            }
            else if (newShapeGeometry.getArea() > 0) {
              // This IllegalArgumentException is not a TopologyException, so the handler below
              // does not catch it and it leaves the method.
              throw new IllegalArgumentException("Could not convert airspace " + String.valueOf(lShapeList.getShape(i)) + " to a Geometry.");
            }
          }
          catch (TopologyException e) {
            // rethrowTopologyError always throws, so a failed union never leaves a partial result
            // to be returned.
            rethrowTopologyError(e, aShape, aOriginPoint, aScaleX, aScaleY);
          }

        }
      }

      // Reached with null only when the list has no shapes, because a first sub-shape that cannot
      // be converted throws instead.
      if (resultGeometry == null) {
        //Fail with useful error message when no geometry could be created from the shape list.
        if (sLogger.isTraceEnabled()) {
          sLogger.trace("shape2Geometry() encountered empty shapelist. Returning null.");
        }
        throw new IllegalArgumentException("The association-based airspace " + String.valueOf(aShape) + " that needs to be transformed to a Geometry doesn't contain any shapes.");
      }
    }
    else if (aShape instanceof ILcdRing) {
      // Tested before ILcdSurface, so a shape that implements both interfaces is converted as a
      // single ring without holes.
      ILcdRing lPath = (ILcdRing) aShape;
      resultGeometry = shapeToPolygon(lPath, aOriginPoint, aScaleX, aScaleY, aModelReference);
    }
    else if (aShape instanceof ILcdSurface) {
      ILcdSurface lShape = (ILcdSurface) aShape;

      // Holes are subtracted one at a time with difference, and each hole is converted with the
      // caller's validity flag.
      resultGeometry = convertShape(lShape.getExteriorRing(), aOriginPoint, aScaleX, aScaleY, aCheckGeometryValid, aModelReference);

      List<? extends ILcdRing> lHoles = lShape.getInteriorRings();
      for (ILcdRing lHole : lHoles) {
        try {
          resultGeometry = resultGeometry.difference(convertShape(lHole, aOriginPoint, aScaleX, aScaleY, aCheckGeometryValid, aModelReference));
        }
        catch (TopologyException e) {
          rethrowTopologyError(e, aShape, aOriginPoint, aScaleX, aScaleY);
        }

      }
    }
    else if (aShape instanceof ILcdCompositeCurve) {
      // Each curve is converted as a separate shape and the results are unioned; an empty curve
      // list leaves the result null.
      ILcdCompositeCurve lCompoundCurve = (ILcdCompositeCurve) aShape;

      List<ILcdCurve> lCurves = lCompoundCurve.getCurves();
      if (!lCurves.isEmpty()) {
        resultGeometry = convertShape(lCurves.get(0), aOriginPoint, aScaleX, aScaleY, aCheckGeometryValid, aModelReference);
        for (int i = 1; i < lCurves.size(); i++) {
          resultGeometry = resultGeometry.union(convertShape(lCurves.get(i), aOriginPoint, aScaleX, aScaleY, aCheckGeometryValid, aModelReference));
        }
      }
    }
    else {
      throw new IllegalArgumentException("Could not convert airspace " + String.valueOf(aShape) + " to a Geometry: unknown shape.");
    }

    // Repair runs in order: GeometryFixer first, then tessellation only for point lists. Any other
    // shape that is still invalid throws a TopologyException built from the fixed geometry's
    // validation error.
    if (aCheckGeometryValid) {
      if ((resultGeometry != null) && !resultGeometry.isValid()) {
        if (sLogger.isTraceEnabled()) {
          sLogger.trace("isCheckGeometryValid = " + aCheckGeometryValid);
          sLogger.trace("resultGeometry = " + resultGeometry);
          sLogger.trace("resultGeometry.isValid() = " + resultGeometry.isValid());
          sLogger.trace("Initially created JTS Geometry for airspace " + String.valueOf(aShape) + " is not valid! Trying to tesselate.");
        }

        resultGeometry = GeometryFixer.fix(resultGeometry);
        if (!resultGeometry.isValid()) {
          // Attempt to fix the geometry failed: try to tesselate
          if (aShape instanceof ILcdPointList) {
            try {
              // The tessellated pieces go through the shape-list branch, which unions the valid
              // ones. Validation is off there, so repair does not recurse, and the tessellated
              // result is not re-validated.
              ILcdShape[] tesselation = ShapeGeometryConverter.tesselate((ILcdPointList) aShape);
                Geometry tielGeometry = convertShape(
                    new TLcdShapeList(tesselation), aOriginPoint, aScaleX, aScaleY, false, aModelReference);
              if (sLogger.isTraceEnabled()) {
                sLogger.trace("Tesselation step succeeded for airspace " + String.valueOf(aShape) + ".");
              }
              resultGeometry = tielGeometry;
            }
            catch (TopologyException e) {
              // Tesselation also didn't help: report the validation error of the fixed geometry
              throw new TopologyException(describeInvalidGeometry(resultGeometry, aShape, aOriginPoint, aScaleX, aScaleY));
            }
          } else {
            // Tesselation not possible
            throw new TopologyException(describeInvalidGeometry(resultGeometry, aShape, aOriginPoint, aScaleX, aScaleY));
          }
        }
      }
    }

    return resultGeometry;
  }

  /**
   * Wraps a TopologyException from a JTS overlay in a new one with the generic message, keeps the
   * original coordinate when present and chains the original as its cause. It always throws.
   */
  void rethrowTopologyError(TopologyException e, ILcdShape aShape, ILcdPoint aOriginPoint, double aScaleX, double aScaleY) {
    String msg = buildTopologyErrorMessage(e.getMessage(), e.getCoordinate(), aShape, aOriginPoint, aScaleX, aScaleY);
    TopologyException newException = e.getCoordinate() != null ? new TopologyException(msg, e.getCoordinate()) : new TopologyException(msg);
    newException.initCause(e);
    throw newException;
  }

  private String describeInvalidGeometry(Geometry aGeometry, ILcdShape aShape,
                                         ILcdPoint aOriginPoint, double aScaleX, double aScaleY) {
    // IsValidOp recomputes validity to find the first error and its location; this is called only
    // for geometries already known to be invalid.
    IsValidOp isValidOp = new IsValidOp(aGeometry);
    sLogger.trace("Invalid geometry: " + aGeometry.toText());
    TopologyValidationError error = isValidOp.getValidationError();
    return buildTopologyErrorMessage(error.getMessage(), error.getCoordinate(), aShape, aOriginPoint, aScaleX, aScaleY);
  }

  protected String buildTopologyErrorMessage(String aMessage, Coordinate aCoordinate,
                                             ILcdShape aShape,
                                             ILcdPoint aOriginPoint, double aScaleX, double aScaleY) {
    // The error coordinate is mapped back to shape space. With origin (4, 50) and scale 1000,
    // (250, 0) reads as (4.25, 50.0). The detailed text goes only to the trace log; the returned
    // message names just the shape.
    String errorMessage = aCoordinate != null ? aMessage + " at or near point: (" + toPlanarX(aCoordinate.x, aOriginPoint, aScaleX) + ", " + toPlanarY(
        aCoordinate.y,
        aOriginPoint,
        aScaleY) + ")" : aMessage;
    sLogger.trace("Validation error: " + errorMessage + ";\n" +
                  "this error occurred while processing geometry:\n" + describeShape(aShape));
    return "Could not process airspace geometry " + aShape + " due to an invalid topology";
  }

  /**
   * Used only in the trace message above, so overriding it changes the logged description of the
   * failing shape, not the exception text.
   */
  protected String describeShape(ILcdShape aShape){
    return aShape.toString();
  }


  public boolean isWrapLongitude() {
    return wrapLongitude;
  }

  public void setWrapLongitude(boolean aWrapLongitude) {
    wrapLongitude = aWrapLongitude;
  }

  public boolean isGeodetic() {
    return geodetic;
  }

  public void setGeodetic(boolean aGeodetic) {
    geodetic = aGeodetic;
  }

  public GeometryFactory getGeometryFactory() {
    return geometryFactory;
  }

  public void setGeometryFactory(GeometryFactory aGeometryFactory) {
    geometryFactory = aGeometryFactory;
  }

  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static void setClassTraceOn(boolean aClassTrace) {
    // TraceLoggerSupport returns the logger to keep, and it replaces the static field, so the
    // setting applies to all instances and to isClassTraceOn.
    sLogger = TraceLoggerSupport.setTraceEnabled(sLogger, aClassTrace);
  }
}
