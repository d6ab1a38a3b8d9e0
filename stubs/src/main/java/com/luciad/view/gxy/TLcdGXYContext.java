// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.transformation.ILcdModelXYWorldTransformation;
import com.luciad.util.TLcdOutOfBoundsException;

import java.awt.Graphics2D;

/**
 * A plain 2D view context for painting lon/lat models on a graphics, for example of a
 * {@link java.awt.image.BufferedImage}.
 * <p>
 * Model points are lon/lat degrees. The world is a plate carr&eacute;e in metres on a sphere of
 * the WGS 84 semi-major axis: x = R &middot; lon, y = R &middot; lat (radians). The view shows the
 * lon/lat window given to the constructor, centred and scaled uniformly to fit the image; view y
 * points down.
 */
public class TLcdGXYContext implements ILcdGXYContext {

  private static final double RADIUS = 6378137.0;

  private final Graphics2D fGraphics;
  private final ILcdModelXYWorldTransformation fModelXYWorldTransformation = new ModelXYWorldTransformation();
  private final ViewXYWorldTransformation fViewXYWorldTransformation;
  private final ILcdGXYPen fPen = new Pen();
  private TLcdGXYLayer fLayer;
  private int fX;
  private int fY;

  /**
   * Creates a context that shows the given lon/lat window on an image of the given size.
   *
   * @param aGraphics the graphics painted on
   * @param aWidth    the image width in pixels
   * @param aHeight   the image height in pixels
   * @param aLonMin   the western longitude of the window, in degrees
   * @param aLatMin   the southern latitude of the window, in degrees
   * @param aLonMax   the eastern longitude of the window, in degrees
   * @param aLatMax   the northern latitude of the window, in degrees
   */
  public TLcdGXYContext(Graphics2D aGraphics, int aWidth, int aHeight,
                        double aLonMin, double aLatMin, double aLonMax, double aLatMax) {
    fGraphics = aGraphics;
    double world_width = Math.toRadians(aLonMax - aLonMin) * RADIUS;
    double world_height = Math.toRadians(aLatMax - aLatMin) * RADIUS;
    double scale = Math.min(aWidth / world_width, aHeight / world_height);
    fViewXYWorldTransformation = new ViewXYWorldTransformation(
        Math.toRadians(aLonMin + aLonMax) / 2.0 * RADIUS, Math.toRadians(aLatMin + aLatMax) / 2.0 * RADIUS,
        aWidth / 2.0, aHeight / 2.0, scale);
  }

  /**
   * Returns the graphics given to the constructor.
   */
  public Graphics2D getGraphics() {
    return fGraphics;
  }

  /**
   * Sets the layer whose objects are painted.
   */
  public void setGXYLayer(TLcdGXYLayer aLayer) {
    fLayer = aLayer;
  }

  @Override
  public TLcdGXYLayer getGXYLayer() {
    return fLayer;
  }

  /**
   * Sets the view location, in pixels, that touch and snap tests use.
   */
  public void setViewLocation(int aX, int aY) {
    fX = aX;
    fY = aY;
  }

  @Override
  public int getX() {
    return fX;
  }

  @Override
  public int getY() {
    return fY;
  }

  @Override
  public ILcdGXYPen getGXYPen() {
    return fPen;
  }

  @Override
  public ILcdModelXYWorldTransformation getModelXYWorldTransformation() {
    return fModelXYWorldTransformation;
  }

  @Override
  public ILcdGXYViewXYWorldTransformation getGXYViewXYWorldTransformation() {
    return fViewXYWorldTransformation;
  }

  /**
   * Lon/lat degrees to plate carr&eacute;e metres.
   */
  private static class ModelXYWorldTransformation implements ILcdModelXYWorldTransformation {

    @Override
    public void modelPoint2worldSFCT(TLcdXYPoint aModelPoint, TLcdXYPoint aWorldPointSFCT) {
      aWorldPointSFCT.move2D(Math.toRadians(aModelPoint.getX()) * RADIUS, Math.toRadians(aModelPoint.getY()) * RADIUS);
    }
  }

  /**
   * World metres to view pixels: a uniform scale about a centre, y flipped.
   */
  private static class ViewXYWorldTransformation implements ILcdGXYViewXYWorldTransformation {

    private final double fWorldCenterX;
    private final double fWorldCenterY;
    private final double fViewCenterX;
    private final double fViewCenterY;
    private final double fScale;

    ViewXYWorldTransformation(double aWorldCenterX, double aWorldCenterY, double aViewCenterX, double aViewCenterY, double aScale) {
      fWorldCenterX = aWorldCenterX;
      fWorldCenterY = aWorldCenterY;
      fViewCenterX = aViewCenterX;
      fViewCenterY = aViewCenterY;
      fScale = aScale;
    }

    @Override
    public double worldDistance2view(double aWorldDistance) {
      return aWorldDistance * fScale;
    }

    @Override
    public void worldPoint2viewXYPointSFCT(ILcdPoint aWorldPoint, ILcd2DEditablePoint aViewPointSFCT) {
      aViewPointSFCT.move2D(fViewCenterX + (aWorldPoint.getX() - fWorldCenterX) * fScale,
                            fViewCenterY - (aWorldPoint.getY() - fWorldCenterY) * fScale);
    }
  }

  /**
   * Maps model points to view pixels through the two transformations it is given.
   */
  private static class Pen implements ILcdGXYPen {

    private final TLcdXYPoint fModelPoint = new TLcdXYPoint();
    private final TLcdXYPoint fWorldPoint = new TLcdXYPoint();
    private final TLcdXYPoint fViewPoint = new TLcdXYPoint();
    private int fPenX;
    private int fPenY;

    @Override
    public void moveTo(ILcdPoint aModelPoint, ILcdModelXYWorldTransformation aModelXYWorldTransformation,
                       ILcdGXYViewXYWorldTransformation aGXYViewXYWorldTransformation) throws TLcdOutOfBoundsException {
      fModelPoint.move2D(aModelPoint.getX(), aModelPoint.getY());
      aModelXYWorldTransformation.modelPoint2worldSFCT(fModelPoint, fWorldPoint);
      aGXYViewXYWorldTransformation.worldPoint2viewXYPointSFCT(fWorldPoint, fViewPoint);
      fPenX = (int) Math.round(fViewPoint.getX());
      fPenY = (int) Math.round(fViewPoint.getY());
    }

    @Override
    public int getX() {
      return fPenX;
    }

    @Override
    public int getY() {
      return fPenY;
    }

    @Override
    public void resetPosition() {
      fPenX = 0;
      fPenY = 0;
    }

    @Override
    public void appendLineTo(ILcdPoint aModelPoint, ILcdModelXYWorldTransformation aModelXYWorldTransformation,
                             ILcdGXYViewXYWorldTransformation aGXYViewXYWorldTransformation, ILcdAWTPath aAWTPath) {
      try {
        moveTo(aModelPoint, aModelXYWorldTransformation, aGXYViewXYWorldTransformation);
        aAWTPath.lineTo(fPenX, fPenY);
      } catch (TLcdOutOfBoundsException e) {
        // a point without view location is left out
      }
    }

    @Override
    public void appendPointList(ILcdPointList aPointList, ILcdModelXYWorldTransformation aModelXYWorldTransformation,
                                ILcdGXYViewXYWorldTransformation aGXYViewXYWorldTransformation, ILcdAWTPath aAWTPath) {
      for (int i = 0; i < aPointList.getPointCount(); i++) {
        appendLineTo(aPointList.getPoint(i), aModelXYWorldTransformation, aGXYViewXYWorldTransformation, aAWTPath);
      }
    }
  }
}
