/*
 * Paints a shape that must be an E, and treats a shape with exactly one point as a special case.
 * For such a shape, setObject hands that point to a separate point painter (a PointSymbolPainter
 * by default) and sets singlePoint. Every later call to paint, isTouched, boundsSFCT, supportSnap,
 * snapTarget or getCursor then goes to that painter instead of the superclass. setObject must run
 * before these calls so the flag matches the current shape. While trace logging is on, paint also
 * counts paints, sums their time and logs statistics every 100 paints.
 */
package com.luciad.ais.paint;

import com.luciad.shape.E;
import com.luciad.shape.shape2D.m;
import com.luciad.util.aL;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;
import com.luciad.view.gxy.I;
import com.luciad.view.gxy.c.aD;
import com.luciad.view.gxy.o;

import java.awt.Cursor;
import java.awt.Graphics;

/**
 * A painter that paints a point list. A list with a single point is handled by the point painter.
 */
public class AisPointListPainter extends aD {
  private static a sLogger = c.getLogger(AisPointListPainter.class.getName());
  /**
   * Both counters change only while trace logging is enabled.
   */
  private int totalPaintTime = 0;
  private int paintCount = 0;
  private I pointPainter;
  /**
   * This flag is true only after setObject received a shape with exactly one point. It picks the
   * delegate for every painting and interaction call.
   */
  private boolean singlePoint = false;

  public AisPointListPainter() {
    super(0);
    this.pointPainter = new PointSymbolPainter();
  }

  public Object clone() {
    AisPointListPainter clone = (AisPointListPainter) super.clone();
    // The copy gets its own point painter, so setObject on the copy cannot change the point held
    // by this painter's delegate.
    clone.pointPainter = (I) pointPainter.clone();
    return clone;
  }

  /**
   * Set the actual object to paint.
   *
   * @param pObject The object that needs to be painted. This should be a shape made of points.
   */
  public void setObject(Object pObject) {
    // The check runs before any state changes, so a rejected object leaves the previous shape and
    // flag in place.
    if (!(pObject instanceof E)) throw new IllegalArgumentException("TLcdGXYAISPointListPainter can only paint instances of TLcdDiscretizedLonLatGeoPath");
    E multishape = (E) pObject;
    // The superclass receives the shape in every case, including single-point shapes.
    super.setObject(pObject);
    // Shapes with zero or two or more points go to the superclass. For example, a two-point shape
    // clears singlePoint.
    if (multishape.getPointCount() == 1) {
      this.pointPainter.setObject(multishape.getPoint(0));
      this.singlePoint = true;
    } else {
      this.singlePoint = false;
    }
  }

  public void paint(Graphics g, int mode, o pContext) {
    long ms = 0;

    if (sLogger.isTraceEnabled()) {
      paintCount++;
      ms = System.currentTimeMillis();
    }

    if (singlePoint) {
      pointPainter.paint(g, mode, pContext);
    } else {
      super.paint(g, mode, pContext);
    }
    if (sLogger.isTraceEnabled()) {
      long bms = System.currentTimeMillis() - ms;
      totalPaintTime += bms;
      // For example, if the first 100 paints took 250 ms in total, the 100th paint logs an average
      // of 2.5.
      if (paintCount % 100 == 0) {
        sLogger.trace("Total time used for painting = " + totalPaintTime);
        sLogger.trace("Number of paints = " + paintCount);
        sLogger.trace("Average time used for one paint = " + ((double) totalPaintTime / paintCount));
      }
    }
  }

  public boolean isTouched(Graphics g, int mode, o pContext) {
    boolean b;
    if (singlePoint) {
      b = pointPainter.isTouched(g, mode, pContext);
    } else {
      b = super.isTouched(g, mode, pContext);
    }
    return b;
  }

  public void boundsSFCT(Graphics g, int mode, o pContext, m pBounds) throws aL {
    if (singlePoint) {
      pointPainter.boundsSFCT(g, mode, pContext, pBounds);
    } else {
      super.boundsSFCT(g, mode, pContext, pBounds);
    }
  }

  public boolean supportSnap(Graphics g, o pContext) {
    boolean b;
    if (singlePoint) {
      b = pointPainter.supportSnap(g, pContext);
    } else {
      b = super.supportSnap(g, pContext);
    }
    return b;
  }

  public Object snapTarget(Graphics g, o pContext) {
    Object oTarget;
    if (singlePoint) {
      oTarget = pointPainter.snapTarget(g, pContext);
    } else {
      oTarget = super.snapTarget(g, pContext);
    }
    return oTarget;
  }

  public Cursor getCursor(Graphics g, int anInt, o pContext) {
    Cursor cursor;
    if (singlePoint) {
      cursor = pointPainter.getCursor(g, anInt, pContext);
    } else {
      cursor = super.getCursor(g, anInt, pContext);
    }
    return cursor;
  }

  public I getPointPainter() {
    return pointPainter;
  }

  /**
   * Only the delegate is replaced, and singlePoint is left as it is. The new painter gets a point
   * only on the next setObject call with a single-point shape.
   */
  public void setPointPainter(I pointPainter) {
    this.pointPainter = pointPainter;
  }
}
