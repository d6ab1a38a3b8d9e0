/*
 * Decides whether a shape crosses the dateline by walking its structure. Wrappers, extrusions,
 * compounds and multi-shapes are unwrapped recursively, and curved shapes are converted first.
 * Polylines are tested point by point for longitude jumps, and area shapes are tested by their
 * bounds. GeometryOperations uses the answer to switch longitude wrapping on its converter.
 */
package com.luciad.internal.geometry.dateline;

import com.luciad.conversion.planar.PlanarShapeConverter;
import com.luciad.geodesy.GeodeticShapeConverter;
import com.luciad.internal.airspace.geometry.LazyShape;
import com.luciad.internal.shape.shape2D.BoundsUtil;
import com.luciad.internal.util.logging.LoggerTraceUtil;
import com.luciad.shape.AreaShape;
import com.luciad.shape.CompoundShape;
import com.luciad.shape.CurvedShape;
import com.luciad.shape.MultiPolyline;
import com.luciad.shape.MultiShape;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.ShapePolyline;
import com.luciad.shape.shape2D.EllipsoidalCurvedShape;
import com.luciad.shape.shape2D.PlanarCurvedShape;
import com.luciad.shape.shape3D.ExtrudedShape;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

/**
 * @exclude
 * Helper class for dateline checks
 */
public class DatelineChecks {

  /**
   * Not final because setClassTraceOn replaces it with a logger whose trace level is changed.
   */
  private static Logger sLogger = LoggerFactory.getLogger(DatelineChecks.class.getName());

  /**
   * The instanceof chain is checked in order and the first match wins, so a shape implementing
   * several of these types is tested as the earliest one; unmatched types return false.
   */
  public static boolean crossesDateline(ShapePart aShape) {
    boolean crosses = false;
    // Tests the wrapped source shape, not the geometry.
    if (aShape instanceof LazyShape) {
      crosses = crossesDateline(((LazyShape) aShape).getSourceShape());
    } else if (aShape instanceof ShapePolyline) {
      crosses = hasDatelineJump((ShapePolyline) aShape);
    } else if (aShape instanceof MultiPolyline) {
      MultiPolyline multiCurve = (MultiPolyline) aShape;
      int index = 0;
      // Stops at the first polyline that crosses.
      while ((!crosses) && (index < multiCurve.getPolylineCount())) {
        crosses = hasDatelineJump(multiCurve.getPolyline(index++));
      }
    } else if (aShape instanceof CurvedShape) {
      // Planar curved shapes go through the planar converter, ellipsoidal ones through the
      // geodetic converter with their own ellipsoid; other curved shapes return false.
      if (aShape instanceof PlanarCurvedShape) {
        crosses = crossesDateline(PlanarShapeConverter.convert((CurvedShape) aShape));
      } else if (aShape instanceof EllipsoidalCurvedShape) {
        crosses = crossesDateline(GeodeticShapeConverter.convert((CurvedShape) aShape, ((EllipsoidalCurvedShape) aShape).getEllipsoid()));
      }
    } else if (aShape instanceof ExtrudedShape) {
      ExtrudedShape designShape = (ExtrudedShape) aShape;
      // Only the base shape is tested, since the extrusion does not change longitudes.
      crosses = crossesDateline(designShape.getBaseShape());
    } else if (aShape instanceof MultiShape) {
      MultiShape multiShape = (MultiShape) aShape;
      int index = 0;
      while ((!crosses) && (index < multiShape.getShapeCount())) {
        crosses = crossesDateline(multiShape.getShape(index++));
      }
    } else if (aShape instanceof CompoundShape) {
      CompoundShape collection = (CompoundShape) aShape;
      // Only the main shape is tested; the additional shapes are ignored.
      crosses = crossesDateline(collection.getMainShape());
    } else if (aShape instanceof AreaShape) {
      AreaShape tlcdShape = (AreaShape) aShape;
      // Area shapes are decided from their bounds alone.
      crosses = BoundsUtil.crossesDateline(tlcdShape.getBounds());
    } else {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Invalid shape: " + aShape.getClass().getName());
      }
    }
    return crosses;
  }

  /**
   * Helper method that checks if two consecutive points of a polyline, including the last and the first point,
   * lie more than 180 degrees apart in longitude.
   */
  public static boolean hasDatelineJump(ShapePolyline aPolyline) {
    int nrPoints = aPolyline.getPointCount();
    if (nrPoints < 2) {
      return false;
    }

    boolean crossesDateline = false;
    int index = 0;
    // Starting from the last point also tests the closing segment, so an open polyline is treated
    // as closed: points at longitudes 170 and -170 differ by 340 > 180, so it crosses.
    ShapePoint prev = aPolyline.getPoint(nrPoints - 1);
    while (!crossesDateline && index < aPolyline.getPointCount()) {
      ShapePoint origCenterPoint = aPolyline.getPoint(index++);
      // A jump of exactly 180 degrees does not count.
      if (Math.abs(origCenterPoint.getX() - prev.getX()) > 180) {
        crossesDateline = true;
      }
      prev = origCenterPoint;
    }

    return crossesDateline;
  }

  /**
   * Returns whether class trace is on or off
   *
   * @return <code>true</code> if class trace is on, <code>false</code> otherwise
   */
  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Turns class trace on or off
   *
   * @param aClassTraceOn <code>true</code> to turn class trace on, <code>false</code> to turn it off
   */
  public static void setClassTraceOn(boolean aClassTraceOn) {
    // Swaps in the logger returned by LoggerTraceUtil, which later isClassTraceOn calls read.
    sLogger = LoggerTraceUtil.setTraceEnabled(sLogger, aClassTraceOn);
  }

}
