/*
 * Draws a point list as a line through the superclass painter, then overlays an icon on each
 * non-null point by handing every point in turn to one shared icon painter. That icon painter is
 * the only state this class adds: clone gives the copy its own instance, and the Externalizable
 * methods write and read just that object.
 */
package com.luciad.ais.view.gxy.painter;

import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.painter.TLcdGXYPointListPainter;

import java.awt.Graphics;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Point list painter that uses an icon painter to paint the points of the point list.
 */
class IconPointListPainter
    extends TLcdGXYPointListPainter
    implements Externalizable {

  /**
   * Static and shared by every instance; setClassTraceOn replaces it, so trace output changes for
   * all painters at once.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(IconPointListPainter.class.getName());

  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static void setClassTraceOn(boolean aClassTraceOn) {
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }

  /**
   * Without an icon painter, clone keeps none and paint draws the line only.
   */
  private TLcdGXYAISIconProviderPainter iconPainter;

  public IconPointListPainter() {
    super(4);
  }

  @Override
  public Object clone() {
    IconPointListPainter clone = (IconPointListPainter) super.clone();
    // The copy gets its own icon painter because paint calls setObject on it, and two painters
    // sharing one would overwrite each other's current point.
    clone.iconPainter = iconPainter == null ? null : (TLcdGXYAISIconProviderPainter) iconPainter.clone();
    return clone;
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (getObject() instanceof ILcdPointList) {
      // The line is painted before the loop, so every icon lands on top of it.
      super.paint(aGraphics, aMode, aGXYContext);

      ILcdPointList list = (ILcdPointList) getObject();
      // paint an icon on every non-null point, from the last point to the first
      for (int index = list.getPointCount() - 1; index >= 0; --index) {
        ILcdPoint current_point = list.getPoint(index);
        if (current_point != null && iconPainter != null) {
          // One icon painter is retargeted for each point; after the loop it still holds the point
          // at index 0, and an empty list paints no icons.
          iconPainter.setObject(current_point);
          iconPainter.paint(aGraphics, aMode, aGXYContext);
        }
      }
    } else {
      if (sLogger.isTraceEnabled()) {
        sLogger.warn("getObject() is not an ILcdPointList! Calling super.paint()...");
      }
      super.paint(aGraphics, aMode, aGXYContext);
    }
  }

  public TLcdGXYAISIconProviderPainter getIconPainter() {
    return iconPainter;
  }

  public void setIconPainter(TLcdGXYAISIconProviderPainter aIconPainter) {
    iconPainter = aIconPainter;
  }

  @Override
  public void writeExternal(ObjectOutput aOut) throws IOException {
    // Only the icon painter is written, so superclass settings such as the line style are not
    // restored by readExternal, which must read objects back in this same order.
    aOut.writeObject(iconPainter);
  }

  @Override
  public void readExternal(ObjectInput aIn) throws IOException, ClassNotFoundException {
    iconPainter = (TLcdGXYAISIconProviderPainter) aIn.readObject();
  }
}
