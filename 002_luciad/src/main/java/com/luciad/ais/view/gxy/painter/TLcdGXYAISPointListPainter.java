package com.luciad.ais.view.gxy.painter;

import com.luciad.shape.ILcdPointList;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainter;
import com.luciad.view.gxy.painter.TLcdGXYPointListPainter;

import java.awt.Cursor;
import java.awt.Graphics;

/**
 * An ILcdGXYPainter that takes a point list as object to paint
 * If the point list contains only one point, then this point is painted using the
 * point painter.
 * If the point list contains more points, then it is painted by the superclass.
 */
public class TLcdGXYAISPointListPainter extends TLcdGXYPointListPainter {
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdGXYAISPointListPainter.class.getName());

  /**
   * Running totals for the trace statistics in paint. They only advance while tracing is enabled,
   * so the average covers traced paints only.
   */
  private int totalPaintTime = 0;
  private int paintCount = 0;

  /**
   * Owned per instance: clone copies it, so each clone can hold its own object.
   */
  private ILcdGXYPainter pointPainter;
  /**
   * Set by setObject and read by every delegating method below. All of them act on the object from
   * the last setObject call.
   */
  private boolean singlePoint = false;

  /**
   * Creates a new <code>TLcdGXYAISPointListPainter</code>
   */
  public TLcdGXYAISPointListPainter() {
    super(0);
    pointPainter = new TLcdGXYAISIconProviderPainter();
  }

  @Override
  public Object clone() {
    TLcdGXYAISPointListPainter clone = (TLcdGXYAISPointListPainter) super.clone();
    // Copies the point painter itself. A shared one would let setObject on the clone replace the
    // object the original paints.
    clone.pointPainter = (ILcdGXYPainter) pointPainter.clone();
    return clone;
  }

  /**
   * Sets the object to be painted. The setObject method must have an argument
   * of ILcdPointList type.
   *
   * @param aObject the object to be painted.
   */
  @Override
  public void setObject(Object aObject) {
    // Checked before super.setObject, so a rejected object leaves the current object and
    // singlePoint unchanged.
    if (!(aObject instanceof ILcdPointList)) {
      throw new IllegalArgumentException("TLcdGXYAISPointListPainter can only paint " +
      "instances of TLcdDiscretizedLonLatGeoPath");
    }

    ILcdPointList point_list = (ILcdPointList) aObject;
    super.setObject(aObject);
    // Only a count of exactly one goes to the point painter, and it receives that single point.
    // Empty and longer lists use the superclass, and the point painter then keeps
    // whatever object it had before.
    if (point_list.getPointCount() == 1) {
      pointPainter.setObject(point_list.getPoint(0));
      singlePoint = true;
    }
    else {
      singlePoint = false;
    }
  }

  /**
   * Paints the complete object.
   * If there is only one point in the object, then this point is painted using the
   * <code>paint</code> method of the point painter.
   * Otherwise, the <code>paint</code> method of the superclass,
   * <code>TLcdGXYPointListPainter</code>, is used to paint this object.
   *
   * @param aGraphics the graphics into which to paint.
   * @param aMode     one of the predefined paint modes:
   *                  {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_NOT_SPECIFIED},
   *                  {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_HIDDEN},
   *                  {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_OPAQUE_SINGLE},
   *                  {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_TRANSLUCENT_SINGLE},
   *                  {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_OPAQUE_ALL},
   *                  {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_TRANSLUCENT_ALL},
   *                  {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_LABEL} or
   *                  {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_SELECTED}.
   * @param aGXYContext the GXY context for the painting.
   */
  @Override
  public void paint(Graphics aGraphics, int aMode,
                    ILcdGXYContext aGXYContext) {
    long before = 0;
    long after;
    long time_to_paint;

    if (sLogger.isTraceEnabled()) {
      paintCount++;
      before = System.currentTimeMillis();
    }

    // The same split is used for isTouched, boundsSFCT, snapping and the cursor, so a single point
    // is painted, hit-tested and bounded by one painter.
    if (singlePoint) {
      pointPainter.paint(aGraphics, aMode, aGXYContext);
    }
    else {
      super.paint(aGraphics, aMode, aGXYContext);
    }

    if (sLogger.isTraceEnabled()) {
      after = System.currentTimeMillis();
      time_to_paint = after - before;
      // Accumulated as whole milliseconds in an int.
      totalPaintTime = (int) (totalPaintTime + time_to_paint);
      // Logs a summary every 100 traced paints. For example, a total of 250 ms after 100 paints
      // logs an average of 2.5 ms.
      if (paintCount % 100 == 0) {
        sLogger.trace("Total time used for painting = " + totalPaintTime);
        sLogger.trace("Number of paints = " + paintCount);
        sLogger.trace("Average time used for one paint = " + ((double) totalPaintTime / paintCount));
      }
    }
  }

  /**
   * Decides whether the painted object is touched by a rectangle of a given
   * size and in a given mode, or touched by a graphic primitive in a Graphics
   * state. Touching means that both the given location and the painted object
   * can be found inside the rectangle/graphic primitive. In addition, it might
   * be checked whether the object is painted opaquely in the given mode at the
   * given location, and whether a constructed mask in the given mode for the
   * object at the given location is touched by the rectangle/graphic
   * primitive.
   * <p/>
   * If there is only one point in the object, then the isTouched method of the
   * point painter is used.
   * Otherwise, the isTouched method of the superclass, <code>TLcdGXYPointListPainter</code>,
   * is used to decide if the object is touched by a rectangle/graphic primitive.
   * <p/>
   *
   * @param aGraphics   the graphics context to use for drawing. Its state is
   *                    consulted to create a rectangle if necessary.
   * @param aMode       the modes for which <code>isTouched</code> holds.
   * @param aGXYContext the GXY context to use for drawing.
   * @return <code>true</code> if the painted object is touched by the
   *         location/rectangle, <code>false</code> otherwise.
   */
  @Override
  public boolean isTouched(Graphics aGraphics, int aMode,
                           ILcdGXYContext aGXYContext) {
    if (singlePoint) {
      return pointPainter.isTouched(aGraphics, aMode, aGXYContext);
    }
    else {
      return super.isTouched(aGraphics, aMode, aGXYContext);
    }
  }

  /**
   * Returns the surface for the complete object.
   * If there is only one point in the object, then the boundsSFCT method of the
   * point painter is used.
   * Otherwise, the boundsSFCT method of the superclass,
   * <code>TLcdGXYPointListPainter</code> is used to represent the path in the
   * GXY view.
   *
   * @param aGraphics         the graphics context to use for drawing/measuring.
   * @param aMode             the modes to bypass for the returned surface.
   * @param aGXYContext       the GXY context for the surface.
   * @param a2DEditableBounds this object will be modified such that it bounds
   *                          the geometry of the object represented in world coordinates.
   * @throws TLcdNoBoundsException if no bounds can be calculated.
   */
  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode,
                         ILcdGXYContext aGXYContext,
                         ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {

    if (singlePoint) {
      pointPainter.boundsSFCT(aGraphics, aMode, aGXYContext, a2DEditableBounds);
    }
    else {
      super.boundsSFCT(aGraphics, aMode, aGXYContext, a2DEditableBounds);
    }
  }

  /**
   * Checks if this painter or editor supports snapping to the painted object
   * in the given Graphics state and GXY view.
   *
   * @param aGraphics   the graphics context to use for drawing objects.
   * @param aGXYContext contains information about a GXY view in which
   *                    <code>snapTarget(...)</code> is called.
   * @return <code>true</code> if snapping is supported, <code>false</code> otherwise.
   */
  @Override
  public boolean supportSnap(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    if (singlePoint) {
      return pointPainter.supportSnap(aGraphics, aGXYContext);
    }
    else {
      return super.supportSnap(aGraphics, aGXYContext);
    }
  }

  /**
   * Returns an object that can be snapped to a painted object in the given
   * Graphics state and GXY view, or <code>null</code> if none can be provided.
   * The returned object can for example be an ILcdPoint, an ILcdOrientedPoint,
   * an [ILcd]IndexedPathSegment, an [ILcd]PointSnapInfo instance ...
   *
   * @param aGraphics   the graphics context to use for drawing objects.
   * @param aGXYContext contains information about a GXY view in which
   *                    <code>snapTarget(...)</code> is called.
   * @return An object that can be snapped at the given position in the given
   *         GXY view or <code>null</code> if none can be provided.
   */
  @Override
  public Object snapTarget(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    if (singlePoint) {
      return pointPainter.snapTarget(aGraphics, aGXYContext);
    }
    else {
      return super.snapTarget(aGraphics, aGXYContext);
    }
  }

  /**
   * Returns a <code>Cursor</code> that normally would be used when this
   * painter is being used. The Cursor object that returned corresponds to
   * one of the cursors defined in the <code>java.awt.Cursor</code> class.
   * The default shape of the cursor can be determined from the values PaintMode
   * and Graphics.
   *
   * @param aGraphics   the graphics context.
   * @param aMode       one of the predefined paint modes:
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_NOT_SPECIFIED},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_HIDDEN},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_OPAQUE_SINGLE},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_TRANSLUCENT_SINGLE},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_OPAQUE_ALL},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_TRANSLUCENT_ALL},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_LABEL} or
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_SELECTED}.
   * @param aGXYContext the GXY context of the view in which the painting
   *                    occurs.
   * @return The appropriate cursor.
   */
  @Override
  public Cursor getCursor(Graphics aGraphics, int aMode,
                          ILcdGXYContext aGXYContext) {
    if (singlePoint) {
      return pointPainter.getCursor(aGraphics, aMode, aGXYContext);
    }
    else {
      return super.getCursor(aGraphics, aMode, aGXYContext);
    }
  }

  /**
   * Returns the point painter that is used when the point list to paint has only one point.
   *
   * @return the point painter that is used.
   */
  public ILcdGXYPainter getPointPainter() {
    return pointPainter;
  }

  /**
   * Sets the point painter for this point list painter, that is used to paint the
   * point list if it has only one point.
   *
   * @param aPointPainter the point painter that should be used.
   */
  public void setPointPainter(ILcdGXYPainter aPointPainter) {
    // The new painter is not given the current object. It receives one on the next setObject with
    // a single-point list.
    pointPainter = aPointPainter;
  }
}
