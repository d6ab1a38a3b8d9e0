/*
 * Paints a route as a shape list: one point-list painter serves as both painter and editor
 * provider for every shape, and its line style is the one exposed here. After the list is painted,
 * an optional point painter is moved over each point of each shape and paints it on top.
 */
package com.luciad.ais.view.gxy.painter;

import com.luciad.ais.model.route.ILcdRoute;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdShapeList;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.painter.TLcdGXYPointListPainter;
import com.luciad.view.gxy.painter.TLcdGXYShapeListPainter;

import java.awt.Graphics;

public class TLcdGXYRoutePainter extends TLcdGXYShapeListPainter {

  private TLcdGXYPointListPainter routePointPainter;

  private ILcdGXYPainter pointPainter = null;

  public TLcdGXYRoutePainter() {
    routePointPainter = new TLcdGXYPointListPainter(4);
    // With one instance for editing and painting, a style set through setLineStyle applies to
    // both.
    super.setShapeGXYEditorProvider(routePointPainter);
    super.setShapeGXYPainterProvider(routePointPainter);
    routePointPainter.setPaintCache(false);
    routePointPainter.setAnchorPointLocation(5);
  }

  @Override
  public Object clone() {
    TLcdGXYRoutePainter clone = (TLcdGXYRoutePainter) super.clone();
    clone.routePointPainter = (TLcdGXYPointListPainter) routePointPainter.clone();
    // Re-registering the copy, as the constructor does, keeps the clone's providers and its
    // line-style accessors on the same instance.
    clone.setShapeGXYEditorProvider(clone.routePointPainter);
    clone.setShapeGXYPainterProvider(clone.routePointPainter);
    if (pointPainter != null) {
      clone.pointPainter = (ILcdGXYPainter) pointPainter.clone();
    }
    return clone;
  }

  public ILcdGXYPainterStyle getLineStyle() {
    return routePointPainter.getLineStyle();
  }

  public void setLineStyle(ILcdGXYPainterStyle aStyle) {
    routePointPainter.setLineStyle(aStyle);
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    super.paint(aGraphics, aMode, aGXYContext);
    //paint on top of the rest
    if (pointPainter != null) {
      // Assumes the object is a shape list whose shapes are all point lists; any other shape makes
      // the cast fail.
      ILcdShapeList shape_list = (ILcdShapeList) super.getObject();
      for (int i = 0; i < shape_list.getShapeCount(); i++) {
        ILcdPointList point_list = (ILcdPointList) shape_list.getShape(i);
        for (int j = 0; j < point_list.getPointCount(); j++) {
          ILcdPoint point = point_list.getPoint(j);
          pointPainter.setObject(point);
          pointPainter.paint(aGraphics, aMode, aGXYContext);
        }
      }
    }
  }

  public ILcdGXYPainter getGXYPainter(Object aObject) {
    if (aObject instanceof ILcdRoute) {
      // The route is set on this very painter, so callers share one instance and each call
      // replaces the previous route; non-routes get null.
      setObject(aObject);
      return this;
    }
    return null;
  }

  public void setPointPainter(ILcdGXYPainter aPainter) {
    pointPainter = aPainter;
  }

  public ILcdGXYPainter getPointPainter() {
    return pointPainter;
  }
}
