// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy.painter;

import com.luciad.shape.ILcdShapeList;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdXYBounds;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYEditor;
import com.luciad.view.gxy.ILcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYPainterProvider;

import java.awt.Graphics;

/**
 * Paints a shape list ({@link ILcdShapeList}) by painting each of its shapes with the painter the
 * shape painter provider gives for it; nothing until a provider is set.
 */
public class TLcdGXYShapeListPainter extends ALcdGXYPainter {

  private ILcdGXYPainterProvider fPainterProvider;

  /**
   * Sets the provider of the painters for the shapes of the list.
   */
  public void setShapeGXYPainterProvider(ILcdGXYPainterProvider aPainterProvider) {
    fPainterProvider = aPainterProvider;
  }

  /**
   * Sets the editor for the shapes of the list. Not kept: this stand-in does not edit.
   */
  public void setShapeGXYEditorProvider(ILcdGXYEditor aEditor) {
  }

  private ILcdGXYPainter painterFor(int aIndex) {
    if (fPainterProvider == null) {
      return null;
    }
    return fPainterProvider.getGXYPainter(((ILcdShapeList) getObject()).getShape(aIndex));
  }

  private int shapeCount() {
    return getObject() instanceof ILcdShapeList ? ((ILcdShapeList) getObject()).getShapeCount() : 0;
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    for (int i = 0; i < shapeCount(); i++) {
      ILcdGXYPainter painter = painterFor(i);
      if (painter != null) {
        painter.paint(aGraphics, aMode, aGXYContext);
      }
    }
  }

  @Override
  public boolean isTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    for (int i = 0; i < shapeCount(); i++) {
      ILcdGXYPainter painter = painterFor(i);
      if (painter != null && painter.isTouched(aGraphics, aMode, aGXYContext)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    TLcdXYBounds shape_bounds = new TLcdXYBounds();
    boolean found = false;
    for (int i = 0; i < shapeCount(); i++) {
      ILcdGXYPainter painter = painterFor(i);
      if (painter == null) {
        continue;
      }
      try {
        painter.boundsSFCT(aGraphics, aMode, aGXYContext, shape_bounds);
      } catch (TLcdNoBoundsException e) {
        continue;
      }
      if (found) {
        a2DEditableBounds.setTo2DUnion(shape_bounds);
      } else {
        a2DEditableBounds.move2D(shape_bounds.getLocation().getX(), shape_bounds.getLocation().getY());
        a2DEditableBounds.setWidth(shape_bounds.getWidth());
        a2DEditableBounds.setHeight(shape_bounds.getHeight());
        found = true;
      }
    }
    if (!found) {
      throw new TLcdNoBoundsException("No shape of the list has bounds");
    }
  }

  @Override
  public Object snapTarget(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    for (int i = 0; i < shapeCount(); i++) {
      ILcdGXYPainter painter = painterFor(i);
      Object target = painter == null ? null : painter.snapTarget(aGraphics, aGXYContext);
      if (target != null) {
        return target;
      }
    }
    return null;
  }
}
