/*
 * Paints its object through the inherited line painting and then, when a point painter is set,
 * paints every point of every point list in that object on top, with the same graphics, mode and
 * context. The object is read through getObject and cast to M. The constructor hands linePainter
 * to e and b, and clone repeats both calls. getGXYPainter lets the instance act as its own
 * provider for AirwaySegmentData.
 */
package com.luciad.ais.paint;

import com.luciad.ais.model.route.AirwaySegmentData;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.M;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.c.aD;
import com.luciad.view.gxy.c.aO;

import java.awt.Graphics;

/**
 * The <code>LineWithPointsPainter</code> paints a list of point lists
 * as lines and, when a point painter is set, paints each of their points
 * with that painter.
 */
public class LineWithPointsPainter extends aO {

    private aD linePainter;
    private ILcdGXYPainter pointPainter = null;

    /**
     * Creates a new <code>LineWithPointsPainter</code> instance.
     */
    public LineWithPointsPainter() {
        linePainter = new aD(4);
        super.e(linePainter);
        super.b(linePainter);
        linePainter.setPaintCache(false);
        linePainter.adr(5);
    }

    @Override
    public Object clone() {
        LineWithPointsPainter clone = (LineWithPointsPainter) super.clone();
        clone.linePainter = (aD) linePainter.clone();
        // Repeating the constructor's e and b calls with the cloned linePainter hands the copy its
        // own painter rather than the original's; pointPainter is cloned only when one is set and
        // otherwise stays null.
        clone.e(clone.linePainter);
        clone.b(clone.linePainter);
        if(pointPainter != null)
            clone.pointPainter = (ILcdGXYPainter) pointPainter.clone();
        return clone;
    }

    public ILcdGXYPainterStyle getLineStyle() {
        return linePainter.getLineStyle();
    }

    public void setLineStyle(ILcdGXYPainterStyle lineStyle) {
        linePainter.setLineStyle(lineStyle);
    }

    @Override
    public void paint(Graphics graphics, int mode, ILcdGXYContext gXYViewContext) {
        // The line is painted first so the point markers drawn afterwards stay on top of it.
        super.paint(graphics, mode, gXYViewContext);

        if (pointPainter != null) {
            // Paint the points of the shape
            ILcdPoint point;
            M shape = (M) super.getObject();
            ILcdPointList set;
            int pointIndex;
            // Each element returned by ac must be an ILcdPointList, or the cast throws
            // ClassCastException; the single pointPainter is reused for every point and is left
            // holding the last one painted.
            for (int setIndex = 0; setIndex < shape.aB(); setIndex++) {
                set = (ILcdPointList) shape.ac(setIndex);
                for (pointIndex = 0; pointIndex < set.getPointCount(); pointIndex++) {
                    point = set.getPoint(pointIndex);
                    pointPainter.setObject(point);
                    pointPainter.paint(graphics, mode, gXYViewContext);
                }
            }
        }
    }

    public ILcdGXYPainter getGXYPainter(Object domainObject) {
        // Binds this painter to the object and returns itself only for AirwaySegmentData; any
        // other object, null included, yields null and leaves the current object untouched.
        if (domainObject instanceof AirwaySegmentData) {
            this.setObject(domainObject);
            return this;
        }
        return null;
    }

    /**
     *
     * @param painter the painter for painting the point.
     */
    public void setPointPainter(ILcdGXYPainter painter) {
        this.pointPainter = painter;
    }

    /**
     *
     * @return the point painter.
     */
    public ILcdGXYPainter getPointPainter() {
        return pointPainter;
    }
}
