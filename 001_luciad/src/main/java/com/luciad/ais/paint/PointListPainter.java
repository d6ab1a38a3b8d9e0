package com.luciad.ais.paint;

import com.luciad.internal.util.logging.a;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.c.aD;

import java.awt.Graphics;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The <code>PointListPainter</code> paints an ILcdPointList object
 * as a line and marks each of its points with the point marker.
 */
class  PointListPainter extends aD implements Externalizable {

    private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(PointListPainter.class.getName());

    public static boolean isClassTraceOn() {
        return sLogger.isTraceEnabled();
    }  // #end of isClassTraceOn

    public static void setClassTraceOn(boolean on) {
        sLogger = a.a(sLogger, on);
    }  // #end of setClassTraceOn


    private PointSymbolPainter pointMarker;

    /**
     * Creates a new <code>PointListPainter</code> instance.
     */
    public PointListPainter() {
        super(4);
    }

    // java.lang.Object
    @Override
    public Object clone() {
        PointListPainter clone = (PointListPainter) super.clone();
        // A null point marker stays null in the clone.
        clone.pointMarker = pointMarker == null ? null : (PointSymbolPainter) pointMarker.clone();
        return clone;
    }

    /**
     * If the object to paint is an <code>ILcdPointList</code>, paints the
     * object as a line and, in addition, paints each point with the
     * point marker. Otherwise only the line painting is done.
     * @param g the graphics object used for painting.
     * @param mode the mode for painting.
     * @param gXYViewContext the view context.
     */
    @Override
    public void paint(Graphics g, int mode, ILcdGXYContext gXYViewContext) {
        Object object = getObject();
        if (object instanceof ILcdPointList) {
            // Paint the linestring
            super.paint(g, mode, gXYViewContext);

            // Paint the marker of each point of the point list
            ILcdPoint point;
            ILcdPointList pointList = (ILcdPointList) this.getObject();
            // Markers are drawn after the line, so they sit on top of it. Iteration runs from last
            // to first, so earlier points are drawn over later ones.
            for (int pointIndex = pointList.getPointCount() - 1; pointIndex >= 0; --pointIndex) {
                point = pointList.getPoint(pointIndex);
                // Null entries in the list are skipped.
                if (point != null && pointMarker != null) {
                    pointMarker.setObject(point);
                    pointMarker.paint(g, mode, gXYViewContext);
                }
            }
        } else {
            // Logged only when trace is enabled, although the message is written at warn level.
            if (sLogger.isTraceEnabled()) {
                sLogger.warn("getObject() is not an ILcdPointList! Calling super.paint()...");
            }
            super.paint(g, mode, gXYViewContext);
        }
    }

    /**
     * Gets the painter used for the painting of the points.
     *
     * @return the point painter
     */
    public PointSymbolPainter getPointMarker() {
        return pointMarker;
    }

    /**
     * Sets the painter used for the painting of the points.
     *
     * @param snapIcon the point painter
     */
    public void setPointMarker(PointSymbolPainter snapIcon) {
        pointMarker = snapIcon;
    }

    // Externalizable

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        // Only the point marker is written. With Externalizable, superclass state such as the
        // object and line style is not saved.
        objectOutput.writeObject(pointMarker);
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        // The read order must match writeExternal.
        pointMarker = (PointSymbolPainter) objectInput.readObject();
    }
}
// #end of class PointListPainter
