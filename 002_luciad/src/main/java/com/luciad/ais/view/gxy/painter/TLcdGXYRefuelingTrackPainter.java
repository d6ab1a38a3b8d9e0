package com.luciad.ais.view.gxy.painter;

import com.luciad.ais.model.refuelingtrack.ILcdRefuelingAirspace;
import com.luciad.ais.model.refuelingtrack.ILcdRefuelingTrack;
import com.luciad.gui.ILcdIcon;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.painter.TLcdGXYPointListPainter;

import java.awt.Graphics;

/**
 * <p>A GXY painter which is responsible for painting a {@link ILcdRefuelingTrack} or a {@link ILcdRefuelingAirspace}.
 * The object to paint can be set using the method {@link TLcdGXYRefuelingTrackPainter#setObject}.
 * Any other type of object is rejected with an <code>IllegalArgumentException</code>.
 * </p>
 */
public class TLcdGXYRefuelingTrackPainter extends ALcdGXYPainter {

  /**
   * Paints tracks with an icon on each point; also keeps the snap icon and track line style.
   */
  private IconPointListPainter trackPainter;
  /**
   * Paints airspaces; its snap icon is kept equal to the track painter's by setSnapIcon.
   */
  private TLcdGXYPointListPainter airspacePainter;
  /**
   * Current object; every call dispatches on its type, not on what the delegates hold.
   */
  private ILcdShape shape;

  /**
   * Creates a painter with default settings.
   */
  public TLcdGXYRefuelingTrackPainter() {
    trackPainter = new IconPointListPainter();

    TLcdGXYAISIconProviderPainter point_painter = new TLcdGXYAISIconProviderPainter();
    trackPainter.setIconPainter(point_painter);
    airspacePainter = new TLcdGXYPointListPainter(0);
  }

  @Override
  public Object clone() {
    // The delegates are deep-copied so that setObject or style changes on the clone leave the
    // original's delegates alone.
    TLcdGXYRefuelingTrackPainter clone = (TLcdGXYRefuelingTrackPainter) super.clone();

    clone.trackPainter = (IconPointListPainter) trackPainter.clone();
    clone.airspacePainter = (TLcdGXYPointListPainter) airspacePainter.clone();
    return clone;
  }

  /**
   * Replaces the icon painter used for track points only; airspaces have no point icons.
   */
  public void setSymbolProvider(TLcdGXYAISIconProviderPainter aProvider) {
    trackPainter.setIconPainter(aProvider);
  }

  /**
   * Return the line style that will be used to draw the refueling track airspace
   *
   * @return the line style used to draw the refueling track airspace
   */
  public ILcdGXYPainterStyle getRefuelingAirspaceLineStyle() {
    return airspacePainter.getLineStyle();
  }

  /**
   * Set the line style to draw the refueling track airspace
   *
   * @param aLineStyle the line style to draw the refueling track airspace
   */
  public void setRefuelingAirspaceLineStyle(ILcdGXYPainterStyle aLineStyle) {
    airspacePainter.setLineStyle(aLineStyle);
  }

  /**
   * Return the line style that will be used to draw the refueling track
   *
   * @return the line style that will be used to draw the refueling track
   */
  public ILcdGXYPainterStyle getRefuelingTrackLineStyle() {
    return trackPainter.getLineStyle();
  }

  /**
   * Set the line style to draw the refueling track
   *
   * @param aLineStyle the line style to draw the refueling track
   */
  public void setRefuelingTrackLineStyle(ILcdGXYPainterStyle aLineStyle) {
    trackPainter.setLineStyle(aLineStyle);
  }

  /**
   * Set an icon to use when snapping to a refueling shape here.
   *
   * @param aSnapIcon an icon to use when snapping to a refueling shape here.
   */
  public void setSnapIcon(ILcdIcon aSnapIcon) {
    trackPainter.setSnapIcon(aSnapIcon);
    airspacePainter.setSnapIcon(aSnapIcon);
  }

  /**
   * Returns the icon that is used when snapping to a refueling shape here.
   *
   * @return the icon that is used when snapping to a refueling shape here.
   */
  public ILcdIcon getSnapIcon() {
    // setSnapIcon gives both delegates the same icon, so the track painter's value stands for
    // both.
    return trackPainter.getSnapIcon();
  }

  @Override
  public boolean isTouched(Graphics aGraphics, int aSequenceNumber, ILcdGXYContext aILcdGXYContext) {
    // Tracks are checked first, so an object that is both a track and an airspace is handled as a
    // track.
    if (getObject() instanceof ILcdRefuelingTrack) {
      return trackPainter.isTouched(aGraphics, aSequenceNumber, aILcdGXYContext);
    } else if (getObject() instanceof ILcdRefuelingAirspace) {
      return airspacePainter.isTouched(aGraphics, aSequenceNumber, aILcdGXYContext);
    } else {
      throw new IllegalArgumentException("Illegal object type: " + getObject().getClass().getName());
    }
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aSequenceNumber, ILcdGXYContext aILcdGXYContext, ILcd2DEditableBounds aILcd2DEditableBounds) throws TLcdNoBoundsException {
    // Unlike paint and isTouched, any other type leaves the bounds untouched and throws nothing.
    if (getObject() instanceof ILcdRefuelingTrack) {
      trackPainter.boundsSFCT(aGraphics, aSequenceNumber, aILcdGXYContext, aILcd2DEditableBounds);
    } else if (getObject() instanceof ILcdRefuelingAirspace) {
      airspacePainter.boundsSFCT(aGraphics, aSequenceNumber, aILcdGXYContext, aILcd2DEditableBounds);
    }
  }

  /**
   * Return <code>true</code> if snapping here is supported, <code>false</code> otherwise.
   *
   * @param aGraphics graphics context to use when painting
   * @param aGXYContext context to paint on
   * @return <code>true</code> if snapping here is supported, <code>false</code> otherwise.
   */
  @Override
  public boolean supportSnap(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    // Any other type reports no snap support rather than throwing.
    if (getObject() instanceof ILcdRefuelingTrack) {
      return trackPainter.supportSnap(aGraphics, aGXYContext);
    } else if (getObject() instanceof ILcdRefuelingAirspace) {
      return airspacePainter.supportSnap(aGraphics, aGXYContext);
    } else {
      return false;
    }
  }

  /**
   * Return the snap target located here.
   *
   * @param aGraphics graphics context to use when painting
   * @param aGXYContext context to paint on
   * @return the snap target located here.
   */
  @Override
  public Object snapTarget(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    // Any other type yields no snap target.
    if (getObject() instanceof ILcdRefuelingTrack) {
      return trackPainter.snapTarget(aGraphics, aGXYContext);
    } else if (getObject() instanceof ILcdRefuelingAirspace) {
      return airspacePainter.snapTarget(aGraphics, aGXYContext);
    } else {
      return null;
    }
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aILcdGXYContext) {
    if (getObject() instanceof ILcdRefuelingTrack) {
      trackPainter.paint(aGraphics, aMode, aILcdGXYContext);
    } else if (getObject() instanceof ILcdRefuelingAirspace) {
      airspacePainter.paint(aGraphics, aMode, aILcdGXYContext);
    } else {
      throw new IllegalArgumentException("Illegal object type: " + getObject().getClass().getName());
    }

  }

  /**
   * Returns this class's own field rather than the inherited object, so only setObject here
   * decides what is painted.
   */
  @Override
  public Object getObject() {
    return shape;
  }

  @Override
  public void setObject(Object aObject) {
    // Only the matching delegate receives the object; the other keeps its previous one, which is
    // never used because calls dispatch on getObject().
    if (aObject instanceof ILcdRefuelingTrack) {
      trackPainter.setObject(aObject);
    } else if (aObject instanceof ILcdRefuelingAirspace) {
      airspacePainter.setObject(aObject);
    } else {
      throw new IllegalArgumentException("Illegal object type: " + aObject.getClass().getName());
    }
    this.shape = (ILcdShape) aObject;
  }
}
