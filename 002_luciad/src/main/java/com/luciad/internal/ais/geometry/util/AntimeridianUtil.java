/*
 * Decides whether a shape crosses the 180-degree meridian. The ILcdShape overload dispatches on
 * type: polygons go to the point-based check, complex polygons and shape lists recurse into each
 * member and stop at the first crossing, surfaces test only their exterior ring, and rings test
 * intersection with the meridian segment. Other shape types give false, with a trace message.
 * setClassTraceOn swaps the shared static logger that isClassTraceOn reads.
 */
package com.luciad.internal.ais.geometry.util;

import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.ILcdRing;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.ILcdShapeList;
import com.luciad.shape.ILcdSurface;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Utility class to be used for fixing problems with antimeridian crossing shapes.
 */
public class AntimeridianUtil {

    /**
     * Not final because setClassTraceOn replaces it with a filtered logger.
     */
    private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(AntimeridianUtil.class.getName());

    public static boolean crossesAntimeridian(ILcdShape aShape) {
        // Branch order matters: a shape implementing several of these interfaces is handled only
        // by the first branch that matches.
        if (aShape instanceof ILcdPolygon) {
            return crossesAntimeridian((ILcdPolygon) aShape);
        }
        else if (aShape instanceof ILcdComplexPolygon) {
            ILcdComplexPolygon complexPolygon = (ILcdComplexPolygon) aShape;
            for (int i = 0; i < complexPolygon.getPolygonCount(); i++) {
                if (crossesAntimeridian(complexPolygon.getPolygon(i)))
                {
                    return true;
                }
            }
        }
        else if (aShape instanceof ILcdShapeList) {
            ILcdShapeList shapeList = (ILcdShapeList) aShape;
            for (int i = 0; i < shapeList.getShapeCount(); i++) {
                if (crossesAntimeridian(shapeList.getShape(i)))
                {
                    return true;
                }
            }
        }
        else if (aShape instanceof ILcdSurface) {
            ILcdSurface surface = (ILcdSurface) aShape;
            // Only the exterior ring is examined; interior rings never affect the result.
            return crossesAntimeridian(surface.getExteriorRing());
        }
        else if (aShape instanceof ILcdRing) {
            ILcdRing ring = (ILcdRing) aShape;
            // A ring counts as crossing when it intersects the lon-lat segment from (180, -90) to
            // (180, 90).
            return ring.getLineSegmentIntersectionCount(
                    new TLcdLonLatPoint(180, -90),
                    new TLcdLonLatPoint(180, 90)) > 0;
        }
        else if (sLogger.isTraceEnabled()) {
            sLogger.trace("Invalid shape: " + aShape.getClass().getName());
        }

        return false;
    }

    public static boolean crossesAntimeridian(ILcdPolygon aPolygon) {
        int pointCount = aPolygon.getPointCount();
        // With fewer than two points there is no edge to span the meridian, so the answer is
        // false.
        if (pointCount < 2) {
            // Invalid polygon
            return false;
        }

        boolean crossesAntimeridian = false;
        int i = 0;
        // Starting from the last point makes the first step test the closing edge from the last
        // point back to the first.
        ILcdPoint prevPoint = aPolygon.getPoint(pointCount - 1);
        // The loop ends as soon as one crossing edge is found.
        while (!crossesAntimeridian && i < aPolygon.getPointCount()) {
            ILcdPoint currentPoint = aPolygon.getPoint(i++);
            // An edge spanning more than 180 degrees of longitude is taken to wrap round the
            // antimeridian: from 170 to -170 the difference is 340, so it crosses, while from 10
            // to -10 it is 20 and does not.
            if (Math.abs(currentPoint.getX() - prevPoint.getX()) > 180d) {
                crossesAntimeridian = true;
            }
            prevPoint = currentPoint;
        }
        return crossesAntimeridian;
    }

    /**
     * @return <code>true</code> if class-level traces are on for this class
     * <code>false</code> otherwise.
     */
    public static boolean isClassTraceOn() {
        return sLogger.isTraceEnabled();
    }

    /**
     * Turns class-level traces on or off for this class.
     *
     * @param aClassTraceOn <code>true</code> if you want to trace this class,
     *                      <code>false</code> otherwise.
     */
    public static void setClassTraceOn(boolean aClassTraceOn) {
        sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
    }
}
