package com.luciad.internal.ais.shape;

import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.geodesy.TLcdGeodeticDatum;
import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Class responsible for passing points from a GeoBorders sub-pointlist to a given point consumer.
 * The points are added in between the points passed to the {@link #appendGeoBorderPoints(com.luciad.ais.shape.ILcdGeoPathLeg , com.luciad.ais.shape.ILcdGeoPathLeg, PointConsumer , ILcd2DEditablePointList)}
 * method.
 * <p/>
 * There are two approaches to follow the GeoBorders sub-pointlist from the starting point to the ending point
 * (see {@link #isSubPointListPerpendicular()}):
 * 1) Project the starting and the ending point onto the GeoBorders sub-pointlist and add the projection points
 * together with the sub-pointlist points in between them.
 * 2) Add the starting point, followed by the sub-pointlist points from the one closest to the starting point
 * up to the one closest to the ending point.
 * <p/>
 * The first approach can use two ways to calculate where a point should be projected:
 * 1) Using a Cartesian, simplified approach that finds the closest segment of the GeoBorders sub-pointlist in a
 * Cartesian way and then projects the point geodesically onto this segment (see {@link #setUseCartesianApproximation(boolean)}).
 * 2) Using a more thorough, complete geodesic approach that projects the point onto all segments of the
 * GeoBorders sub-pointlist, finding which projection point is geodesically closest to get the resulting projection point.
 * The second, more thorough approach could slow down performance.
 *
 */
public class GeoBorderPointBuilder {
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(GeoBorderPointBuilder.class.getName());

  /**
   * One shared instance is used, so the setters below change the behaviour for every caller of
   * getInstance.
   */
  private static GeoBorderPointBuilder instance = new GeoBorderPointBuilder();

  /**
   * All distance, intersection and projection calculations use this ellipsoid.
   */
  private ILcdEllipsoid fEllipsoid = new TLcdGeodeticDatum().getEllipsoid();

  private boolean subPointListPerpendicular = true;
  private boolean useCartesianApproximation = true;

  public static void setClassTraceOn(boolean aClassTraceOn) {
    // The static logger is replaced, which affects tracing for all instances.
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }

  private static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static GeoBorderPointBuilder getInstance() {
    return instance;
  }

  /**
   * The order of the two legs determines the walking direction along the border. Points are passed
   * to the consumer in the order they should be connected.
   */
  public void appendGeoBorderPoints(ILcdGeoPathLeg aFirstPoint, ILcdGeoPathLeg aSecondPoint, PointConsumer aPointVisitor, ILcd2DEditablePointList aBuffer) {
    if (subPointListPerpendicular) {
      appendPerpendicularBorderPoints(aFirstPoint, aSecondPoint, aPointVisitor, aBuffer);
    } else {
      appendDirectBorderPoints(aFirstPoint, aSecondPoint, aPointVisitor, aBuffer);
    }
  }

  private void appendPerpendicularBorderPoints(ILcdGeoPathLeg aPreviousPoint, ILcdGeoPathLeg aCurrentPoint, PointConsumer aPointVisitor, ILcd2DEditablePointList aBuffer) {
    // The sub-point list is always read from the first leg, and the second leg only supplies its
    // end position.
    ILcdGeoPathLeg subGeoPathLeg = aPreviousPoint;
    //Given point is projected onto geoborder
    double previousLon = aPreviousPoint.getX();
    double previousLat = aPreviousPoint.getY();
    double previousHeight = aPreviousPoint.getZ();

    TLcdXYPoint closest2previous = new TLcdXYPoint();
    TLcdXYPoint segmentstartpoint = new TLcdXYPoint();
    TLcdXYPoint segmentendpoint = new TLcdXYPoint();

    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Previous point: (" + previousLon + ", " + previousLat + ")");
    }
    int closest2PreviousIdx = useCartesianApproximation ?
                              findClosestPointCartesian(previousLon, previousLat, subGeoPathLeg, closest2previous, segmentstartpoint, segmentendpoint) :
                              findClosestPointGeodesic(previousLon, previousLat, subGeoPathLeg, closest2previous, segmentstartpoint, segmentendpoint);

    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Index of closest to previous: " + closest2PreviousIdx);
      sLogger.trace("Closest to previous: (" + closest2previous.toString() + ")");
    }


    //Calculate intersection point for previous point
    if (aBuffer != null) {
      //Get the intersection point of the geodesic through line segment (geoborder point 1 - geoborder point 2) and geodesic through line segment (previous point - last point in buffer)
      TLcdXYPoint resultPoint1 = new TLcdXYPoint();
      TLcdXYPoint resultPoint2 = new TLcdXYPoint();

      // A zero-length segment has no direction to intersect with. An empty buffer has no last
      // point to build the second segment from. In both cases the previous point itself is
      // emitted.
      if ((segmentstartpoint.getX() == segmentendpoint.getX() && segmentstartpoint.getY() == segmentendpoint.getY()) || aBuffer.getPointCount() == 0) {
        //If geoborder path has length zero or the buffer is empty don't try to calculate the intersection.
        aPointVisitor.acceptPoint(previousLon, previousLat, previousHeight);
      } else {
        //Calculate intersection point and add when possible.
        int intersection_result = TLcdEllipsoidUtil.intersection2DLineSegments(segmentstartpoint, segmentendpoint, aPreviousPoint,
                                                                               aBuffer.getPoint(aBuffer.getPointCount() - 1), fEllipsoid, 1.0, resultPoint1, resultPoint2);
        // When exactly one intersection is found, it replaces the projection, so the border path
        // starts where the incoming line meets the border. Otherwise the previous point is kept
        // as-is.
        if (intersection_result == 1) {
          closest2previous.move2D(resultPoint1);
        } else {
          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Adding point: " + previousLon + " " + previousLat);
          }
          aPointVisitor.acceptPoint(previousLon, previousLat, previousHeight);
        }
      }
    }

    TLcdXYPoint closest2current = new TLcdXYPoint();

    //Given point is projected onto geoborder
    double currentLon = aCurrentPoint.getX();
    double currentLat = aCurrentPoint.getY();

    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Current point: (" + currentLon + ", " + currentLat + ")");
    }

    int closest2CurrentIdx = useCartesianApproximation ?
                             findClosestPointCartesian(currentLon, currentLat, subGeoPathLeg, closest2current, segmentstartpoint, segmentendpoint) :
                             findClosestPointGeodesic(currentLon, currentLat, subGeoPathLeg, closest2current, segmentstartpoint, segmentendpoint);

    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Index of closest to current: " + closest2CurrentIdx);
      sLogger.trace("Closest to current: (" + closest2current.toString() + ")");
    }

    //if the projection didn't return a correct index, we can't do anything.
    if (closest2CurrentIdx == -1 || closest2PreviousIdx == -1) {
      sLogger.warn("Unable to find closest point on GeoBorder (null?). Ignoring border.");
      return;
    }

    // Both points project onto the same segment, so no vertices lie between them.
    if (closest2CurrentIdx == closest2PreviousIdx) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Points connected by geoborder close to same point with index: " + closest2CurrentIdx);
      }

      //Just use only the projection points to connect the previous and current point.
      aPointVisitor.acceptPoint(closest2previous.getX(), closest2previous.getY(), closest2previous.getZ());
      aPointVisitor.acceptPoint(closest2current.getX(), closest2current.getY(), closest2current.getZ());

    } else {

      //Add all points from the geoborders through the the projection for the previous point
      //to the projection for the current point

      //startIndex and endIndex are used to indicate the sub-point list indexes of the projection
      //points for the previous and next point. 'increment' lets you know whether you should be counting
      //up from startIndex to endIndex, or whether you should be counting down.
      int startIndex = 0;
      int endIndex = 0;
      int increment = 0;

      // The projection of the previous point lies on segment (previousIdx-1, previousIdx) and that
      // of the current point on segment (currentIdx-1, currentIdx). So only the vertices strictly
      // between the two projections are walked. For example, with 5 vertices, previous index 1 and
      // current index 4 give vertices 1, 2, 3. Previous index 4 and current index 1 give 3, 2, 1.
      if (closest2CurrentIdx >= closest2PreviousIdx) {
        increment = 1;
        startIndex = Math.min(closest2PreviousIdx, subGeoPathLeg.getDataLength() / 2 - 1);
        endIndex = Math.max(closest2CurrentIdx - 1, 0);
      } else {
        increment = -1;
        startIndex = Math.max(closest2PreviousIdx - 1, 0); //backwards so start with last one
        endIndex = Math.min(closest2CurrentIdx, subGeoPathLeg.getDataLength() / 2 - 1);
      }

      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Adding first point: " + closest2previous.toString());
      }

      // Vertex coordinates are read from the same flat array layout used by the closest-point
      // searches.
      double[] data = new double[subGeoPathLeg.getDataLength()];
      subGeoPathLeg.getDataSFCT(data);
      double distance_closest2current_to_start_subpointlist = fEllipsoid.geodesicDistance(closest2previous.getX(), closest2previous.getY(), data[3 * startIndex], data[3 * startIndex + 1]);

      //only add the projection point when it doesn't coincide with the first sub-point list point that is added
      if (!(distance_closest2current_to_start_subpointlist <= 1.0)) {
        aPointVisitor.acceptPoint(closest2previous.getX(), closest2previous.getY(), closest2previous.getZ());
      }

      // Stepping until endIndex + increment makes one loop cover both directions and include
      // endIndex itself.
      for (int i = startIndex; i != (endIndex + increment); i += increment) {
        float lon = (float) data[3 * i];
        float lat = (float) data[3 * i + 1];
        float height = (float) data[3 * i + 2];

        if (sLogger.isTraceEnabled()) {
          sLogger.trace("Adding middle point with index : " + i);
          sLogger.trace("   Middle point: [" + lon + "," + lat + "," + height + "]");
        }
        aPointVisitor.acceptPoint(lon, lat, height);
      }

      aPointVisitor.acceptPoint(closest2current.getX(), closest2current.getY(), closest2current.getZ());

      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Adding last point: " + closest2current.toString());
      }
    }
  }

  private int findClosestPointCartesian(double aLon, double aLat,
                                        ILcdGeoPathLeg aSubGeoPathLeg,
                                        ILcd2DEditablePoint aClosestPointSFCT,
                                        ILcd2DEditablePoint aSegmentStartPointSFCT,
                                        ILcd2DEditablePoint aSegmentEndPointSFCT) {
    ILcdEllipsoid ellipsoid = fEllipsoid;

    int minimum_distance_index = -1;
    //integer division!
    int subPointListPointCount = aSubGeoPathLeg.getDataLength() / 3;
    // A single vertex has no segment, so the query point itself is its own projection and segment.
    // This makes the caller see a zero-length segment.
    if (subPointListPointCount == 1) {
      aClosestPointSFCT.move2D(aLon, aLat);
      aSegmentStartPointSFCT.move2D(aLon, aLat);
      aSegmentEndPointSFCT.move2D(aLon, aLat);
      return 0;
    } else if (subPointListPointCount > 1) {
      double[] data = new double[aSubGeoPathLeg.getDataLength()];
      aSubGeoPathLeg.getDataSFCT(data);

      TLcdXYPoint segmentStartPoint = new TLcdXYPoint(data[0], data[1]);
      TLcdXYPoint segmentEndPoint = new TLcdXYPoint(data[3], data[4]);
      TLcdXYPoint vertexPoint = new TLcdXYPoint(aLon, aLat);
      TLcdXYPoint testPoint = new TLcdXYPoint();

      // Returns the index of the end vertex of the nearest segment, so the result is 1 or more
      // when there are at least 2 vertices. For 4 vertices the segments end at 1, 2 and 3. A query
      // nearest segment 2-3 returns 3.
      double minimum_distance = TLcdCartesian.closestPointOnLineSegment(segmentStartPoint, segmentEndPoint, vertexPoint, aClosestPointSFCT);
      minimum_distance_index = 1;

      // Lon/lat are treated as plane coordinates here, which is cheaper than a geodesic search.
      // Only the segment choice comes from this pass.
      for (int counter = 2; counter < subPointListPointCount; counter++) {
        segmentStartPoint.move2D(segmentEndPoint);
        segmentEndPoint.move2D(data[3 * counter], data[3 * counter + 1]);

        double distance = TLcdCartesian.closestPointOnLineSegment(segmentStartPoint, segmentEndPoint, vertexPoint, testPoint);

        //if the result point is closer than any of the others, select the new one as return point.
        if (distance < minimum_distance) {
          minimum_distance_index = counter;
          minimum_distance = distance;
          aClosestPointSFCT.move2D(testPoint);
        }
      }

      //get the actual start and endpoints
      segmentStartPoint.move2D(data[3 * (minimum_distance_index - 1)], data[3 * (minimum_distance_index - 1) + 1]);
      segmentEndPoint.move2D(data[3 * (minimum_distance_index)], data[3 * (minimum_distance_index) + 1]);

      // The planar closest point is overwritten by a geodesic projection onto the chosen segment.
      TLcdEllipsoidUtil.closestPointOnGeodesic(segmentStartPoint, segmentEndPoint, vertexPoint, ellipsoid, 0, 0, aClosestPointSFCT);
      aSegmentStartPointSFCT.move2D(segmentStartPoint);
      aSegmentEndPointSFCT.move2D(segmentEndPoint);
    }

    return minimum_distance_index;
  }

  private int findClosestPointGeodesic(double aLon, double aLat,
                                       ILcdGeoPathLeg aSubGeoPathLeg,
                                       ILcd2DEditablePoint aClosestPointSFCT,
                                       ILcd2DEditablePoint aSegmentStartPointSFCT,
                                       ILcd2DEditablePoint aSegmentEndPointSFCT) {
    ILcdEllipsoid ellipsoid = fEllipsoid;

    int minimum_distance_index = -1;
    //integer division!
    int subPointListPointCount = aSubGeoPathLeg.getDataLength() / 3;
    if (subPointListPointCount == 1) {
      aClosestPointSFCT.move2D(aLon, aLat);
      aSegmentStartPointSFCT.move2D(aLon, aLat);
      aSegmentEndPointSFCT.move2D(aLon, aLat);
      return 0;
    } else if (subPointListPointCount > 1) {

      double[] data = new double[aSubGeoPathLeg.getDataLength()];
      aSubGeoPathLeg.getDataSFCT(data);

      TLcdXYPoint segmentStartPoint = new TLcdXYPoint(data[0], data[1]);
      TLcdXYPoint segmentEndPoint = new TLcdXYPoint(data[3], data[4]);
      TLcdXYPoint vertexPoint = new TLcdXYPoint(aLon, aLat);
      TLcdXYPoint testPoint = new TLcdXYPoint();

      double minimum_distance = TLcdEllipsoidUtil.closestPointOnGeodesic(segmentStartPoint, segmentEndPoint,
                                                                         vertexPoint, ellipsoid,
                                                                         0, 0, aClosestPointSFCT);
      minimum_distance_index = 1;

      for (int counter = 2; counter < subPointListPointCount; counter++) {
        segmentStartPoint.move2D(segmentEndPoint);
        segmentEndPoint.move2D(data[3 * counter], data[3 * counter + 1]);

        double distance = TLcdEllipsoidUtil.closestPointOnGeodesic(segmentStartPoint, segmentEndPoint,
                                                                   vertexPoint, ellipsoid,
                                                                   0, 0, testPoint);

        //if the result point is closer than any of the others, select the new one as return point.
        if (distance < minimum_distance) {
          minimum_distance_index = counter;
          minimum_distance = distance;
          aClosestPointSFCT.move2D(testPoint);
        }
      }
      aSegmentStartPointSFCT.move2D(data[3 * (minimum_distance_index - 1)], data[3 * (minimum_distance_index - 1) + 1]);
      aSegmentEndPointSFCT.move2D(data[3 * minimum_distance_index], data[3 * minimum_distance_index + 1]);
    }
    return minimum_distance_index;
  }


  private void appendDirectBorderPoints(ILcdGeoPathLeg aPreviousPoint, ILcdGeoPathLeg aCurrentPoint, PointConsumer aPointVisitor, ILcd2DEditablePointList buffer) {
    ILcdGeoPathLeg subGeoPathLeg = aPreviousPoint;
    double previousLon = aPreviousPoint.getX();
    double previousLat = aPreviousPoint.getY();
    double previousHeight = aPreviousPoint.getZ();

    // The previous point is always emitted first, even when the border is later ignored.
    aPointVisitor.acceptPoint(previousLon, previousLat, previousHeight);

    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Previous point: (" + previousLon + ", " + previousLat + ")");
    }
    int closest2PreviousIdx = findClosestIndex(previousLon, previousLat, subGeoPathLeg);

    double currentLon = aCurrentPoint.getX();
    double currentLat = aCurrentPoint.getY();

    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Current point: (" + currentLon + ", " + currentLat + ")");
    }

    int closest2CurrentIdx = findClosestIndex(currentLon, currentLat, subGeoPathLeg);

    //if no closest point was found, nothing can be added
    if (closest2CurrentIdx == -1 || closest2PreviousIdx == -1) {
      sLogger.warn("Unable to find closest point on GeoBorder (null?). Ignoring border.");
      return;
    }

    // When both points are nearest the same vertex, nothing beyond the previous point is added.
    if (closest2CurrentIdx == closest2PreviousIdx) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Points connected by geoborder close to same point with index: " + closest2CurrentIdx);
      }
    } else {
      int increment;
      if (closest2CurrentIdx >= closest2PreviousIdx) {
        increment = 1;
      } else {
        increment = -1;
      }

      double[] data = new double[subGeoPathLeg.getDataLength()];
      subGeoPathLeg.getDataSFCT(data);
      // Vertices are emitted from the previous index to the current index, both included, in
      // either direction.
      for (int i = closest2PreviousIdx; i != (closest2CurrentIdx + increment); i += increment) {
        float lon = (float) data[3 * i];
        float lat = (float) data[3 * i + 1];
        float height = (float) data[3 * i + 2];

        if (sLogger.isTraceEnabled()) {
          sLogger.trace("Adding point with index : " + i);
          sLogger.trace("   Middle point: [" + lon + "," + lat + "," + height + "]");
        }

        aPointVisitor.acceptPoint(lon, lat, height);
      }
    }
  }

  /**
   * This returns the index of the vertex geodesically nearest to the given position, or -1 when
   * the leg has no data. On ties the earlier vertex is kept.
   */
  private int findClosestIndex(double aLon, double aLat, ILcdGeoPathLeg aSubGeoPathLeg) {
    ILcdEllipsoid ellipsoid = fEllipsoid;

    int minimum_distance_index = -1;
    double[] data = new double[aSubGeoPathLeg.getDataLength()];
    aSubGeoPathLeg.getDataSFCT(data);
    if (data.length > 0) {
      double minimum_start_point_distance = ellipsoid.geodesicDistance(aLon, aLat, data[0], data[1]);
      minimum_distance_index = 0;
      //integer division!
      for (int counter = 1; counter < data.length / 3; counter++) {
        double distance = ellipsoid.geodesicDistance(aLon, aLat, data[counter * 3], data[counter * 3 + 1]);
        if (distance < minimum_start_point_distance) {
          minimum_distance_index = counter;
          minimum_start_point_distance = distance;
        }
      }
    }
    return minimum_distance_index;
  }

  public ILcdEllipsoid getEllipsoid() {
    return fEllipsoid;
  }

  public void setEllipsoid(ILcdEllipsoid aEllipsoid) {
    this.fEllipsoid = aEllipsoid;
  }

  public boolean isSubPointListPerpendicular() {
    return subPointListPerpendicular;
  }

  public void setSubPointListPerpendicular(boolean aSubPointListPerpendicular) {
    this.subPointListPerpendicular = aSubPointListPerpendicular;
  }

  public boolean isUseCartesianApproximation() {
    return useCartesianApproximation;
  }

  public void setUseCartesianApproximation(boolean aUseCartesicApproximation) {
    useCartesianApproximation = aUseCartesicApproximation;
  }
}
