package com.luciad.ais.view.gxy.painter;

import com.luciad.util.ILcdCloneable;
import com.luciad.util.TLcdSystemPropertiesUtil;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * <p>ILcdGXYPainterStyle which sets Paint and Stroke to the Graphics object.
 * This class can only be used in Java2 or higher; constructing it on an older
 * runtime throws an <code>UnsupportedOperationException</code>.
 * </p>
 */
class PaintStrokeStyle implements ILcdCloneable, ILcdGXYPainterStyle, Serializable {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(PaintStrokeStyle.class.getName());

  /**
   * Public mutable switch that gates the trace messages in this class.
   */
  public static boolean TRACEON = false;

  /**
   * All four fields are transient: after deserialization they are null and setupGraphics throws
   * until each is set again.
   */
  private transient Paint defaultPaint;
  private transient Paint selectionPaint;
  private transient Stroke defaultStroke;
  private transient Stroke selectionStroke;

  public PaintStrokeStyle(Paint aDefaultPaint, Paint aSelectionPaint, float aWidth, int aEndCap, int aJoin, float aMiterLimit, float[] aDash, float aDashPhase) {
    // Checked before any field is assigned, so a failed construction leaves nothing half set.
    if (!TLcdSystemPropertiesUtil.isJava2()) {
      throw new UnsupportedOperationException("This class can only be used in Java2 or higher"); //NOI18N
    }
    defaultPaint = aDefaultPaint;
    selectionPaint = aSelectionPaint;
    // BasicStroke rejects invalid arguments, for example a negative width or an unknown cap or
    // join, with IllegalArgumentException.
    defaultStroke = new BasicStroke(aWidth, aEndCap, aJoin, aMiterLimit, aDash, aDashPhase);
    // the selection stroke starts out the same as the default stroke
    selectionStroke = defaultStroke;
  }

  /**
   * Set the Stroke used when this object is not selected.
   */
  public void setDefaultStroke(Stroke aDefaultStroke) {
    defaultStroke = aDefaultStroke;
  }

  /**
   * Return the Stroke used when this object is not selected.
   */
  public Stroke getDefaultStroke() {
    return defaultStroke;
  }

  /**
   * Set the Stroke used when this object is selected.
   */
  public void setSelectionStroke(Stroke aSelectionStroke) {
    selectionStroke = aSelectionStroke;
  }

  /**
   * Return the Stroke used when this object is selected.
   */
  public Stroke getSelectionStroke() {
    return selectionStroke;
  }

  /**
   * Set the Paint used when this object is not selected.
   */
  public void setDefaultPaint(Paint aDefaultPaint) {
    if (TRACEON) {
      sLogger.trace("Set default paint to " + aDefaultPaint);
    }
    defaultPaint = aDefaultPaint;
  }

  /**
   * Return the Paint used when this object is not selected.
   */
  public Paint getDefaultPaint() {
    return defaultPaint;
  }

  /**
   * Set the Paint used when this object is selected.
   */
  public void setSelectionPaint(Paint aSelectionPaint) {
    selectionPaint = aSelectionPaint;
  }

  /**
   * Return the Paint used when this object is selected.
   */
  public Paint getSelectionPaint() {
    return selectionPaint;
  }

  @Override
  public void setupGraphics(Graphics aGraphics, Object aObject, int aMode, ILcdGXYContext aGXYContext) {
    // Plain Graphics gets neither paint nor stroke, and no error.
    if (!(aGraphics instanceof Graphics2D)) {
      return;
    }
    if (TRACEON) {
      sLogger.trace("OK graphics2d : " + defaultPaint);
    }
    Graphics2D g2d = (Graphics2D) aGraphics;
    Stroke the_stroke = null;
    // 0x20 is the selected mode bit
    if ((aMode & 0x20) != 0) {
      // Missing values surface only at paint time. Paint is applied before the stroke is checked,
      // so a missing stroke throws after the graphics paint has already changed.
      if (selectionPaint == null) {
        throw new NullPointerException("Must set SelectionPaint on TLcdLineGXYPainterStyle"); //NOI18N
      }
      g2d.setPaint(selectionPaint);
      if (selectionStroke == null) {
        throw new NullPointerException("Must set SelectionStroke on TLcdLineGXYPainterStyle"); //NOI18N
      }
      g2d.setStroke(selectionStroke);
    } else {
      if (defaultPaint == null) {
        throw new NullPointerException("Must set DefaultPaint on TLcdLineGXYPainterStyle"); //NOI18N
      }
      g2d.setPaint(defaultPaint);
      if (defaultStroke == null) {
        throw new NullPointerException("Must set DefaultStroke on TLcdLineGXYPainterStyle"); //NOI18N
      }
      g2d.setStroke(defaultStroke);
    }
  }

  @Override
  public Object clone() {
    try {
      // Shallow copy: the clone shares the same Paint and Stroke instances until a setter replaces
      // one on either object.
      return super.clone();
    } catch (CloneNotSupportedException ignored) {
    }
    throw new InternalError("Clone not supported for class " + getClass().getName());
  }

}
