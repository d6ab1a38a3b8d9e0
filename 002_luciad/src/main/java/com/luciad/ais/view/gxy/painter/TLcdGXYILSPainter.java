package com.luciad.ais.view.gxy.painter;

import com.luciad.ais.model.navaid.ILcdILS;
import com.luciad.ais.model.navaid.ILcdMarker;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdXYBounds;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainter;

import java.awt.Graphics;

/**
 * <p> An ILcdGXYPainter that is able to paint ILS object parts individually
 * using user-supplied ILcdGXYPainter objects for each ILS component.
 * </p>
 */
public class TLcdGXYILSPainter extends ALcdGXYPainter {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdGXYILSPainter.class.getName());

  // ILS component object indexes
  private final static int glidePathIndex = 0;
  /**
   * These indexes address the four-slot painters array, with glidePathIndex at 0. A new component
   * needs both a new index and a larger array.
   */
  private final static int localizerIndex = 1;
  private final static int markerIndex = 2;
  private final static int dmeIndex = 3;

  // The associated ILS object.
  private ILcdILS ils;

  // The ILS component object painters.
  private ILcdGXYPainter[] painters = new ILcdGXYPainter[4];

  /**
   * Creates a new TLcdGXYILSPainter with a default painter for each ILS component.
   */
  public TLcdGXYILSPainter() {
    // Each component gets its own painter instance, so setting one component's object never
    // changes another's.
    setGlidePathPainter(new TLcdGXYAISIconProviderPainter());
    setLocalizerPainter(new TLcdGXYAISIconProviderPainter());
    setMarkerPainter(new TLcdGXYAISIconProviderPainter());
    setDMEPainter(new TLcdGXYAISIconProviderPainter());
  }

  /**
   * Creates a new TLcdGXYILSPainter in which the ILS components are to be painted using
   * the painters specified.
   *
   * @param aGlidePathPainter The painter for the ILS' glide path.
   * @param aLocalizerPainter The painter for the ILS' localizer.
   * @param aMarkerPainter    The painter for the ILS' marker set.
   * @param aDMEPainter       The painter for the ILS' DME.
   */
  public TLcdGXYILSPainter(
      ILcdGXYPainter aGlidePathPainter,
      ILcdGXYPainter aLocalizerPainter,
      ILcdGXYPainter aMarkerPainter,
      ILcdGXYPainter aDMEPainter
  ) {
    // Every slot should hold a painter, because clone calls clone on each entry.
    setGlidePathPainter(aGlidePathPainter);
    setLocalizerPainter(aLocalizerPainter);
    setMarkerPainter(aMarkerPainter);
    setDMEPainter(aDMEPainter);
  }


  @Override
  public Object clone() {
    TLcdGXYILSPainter clone = (TLcdGXYILSPainter) super.clone();
    // Copies the array and then each painter. paint, boundsSFCT and isTouched call setObject on
    // the component painters, so shared ones would be retargeted by the other copy.
    clone.painters = painters.clone();
    for (int i = 0; i < painters.length; i++) {
      clone.painters[i] = (ILcdGXYPainter) painters[i].clone();
    }
    return clone;
  }

  /**
   * Sets the object to be painted.
   * Objects that are not of type ILcdILS are ignored.
   *
   * @param aObject the object to be painted.
   */
  @Override
  public void setObject(Object aObject) {
    // Anything else, including null, is ignored, and the previously set ILS stays the painted
    // object. paint, boundsSFCT and isTouched cast getObject() to ILcdILS and read from it, so an
    // ILS must have been set before they are called.
    if (aObject instanceof ILcdILS) {
      ils = (ILcdILS) aObject;
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Setting " + ils + " as the object to be painted ...");
      }
    }
  }

  @Override
  public Object getObject() {
    return ils;
  }


  /**
   * Paints the object in the given mode and specified GXY view. The object is
   * painted by painting each of its elements separately using the painters
   * that are currently associated to each such element.
   *
   * @param aGraphics   the graphics context to use for drawing.
   * @param aMode       one of the predefined paint modes:
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_NOT_SPECIFIED},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_HIDDEN},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_OPAQUE_SINGLE},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_TRANSLUCENT_SINGLE},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_OPAQUE_ALL},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_TRANSLUCENT_ALL},
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_LABEL} or
   *                    {@link com.luciad.view.gxy.ILcdGXYPainter#PAINT_SELECTED}.
   * @param aContext the GXY context of the view in which the painting occurs.
   * @see com.luciad.view.gxy.ILcdGXYPainter#paint( Graphics, int, ILcdGXYContext)
   */
  @Override
  public void paint(
      Graphics aGraphics,
      int aMode,
      ILcdGXYContext aContext
  ) {
    // Paint each ILS component if any.
    // Paint the localizer first.
    if (((ILcdILS) getObject()).getLocalizer() != null) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("  Painting localizer " + ((ILcdILS) getObject()).getLocalizer() + " ... ");
      }
      // Drawn before the glide path, markers and DME, which are painted over it where they
      // overlap.
      painters[localizerIndex].setObject(((ILcdILS) getObject()).getLocalizer());
      painters[localizerIndex].paint(aGraphics, aMode, aContext);
    }

    // Paint the glide path.
    if (((ILcdILS) getObject()).getGlidePath() != null) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("  Painting glide path " + ((ILcdILS) getObject()).getGlidePath() + " ... ");
      }
      painters[glidePathIndex].setObject(((ILcdILS) getObject()).getGlidePath());
      painters[glidePathIndex].paint(aGraphics, aMode, aContext);
    }

    // Paint the marker set.
    if (((ILcdILS) getObject()).getMarkerCount() > 0) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("  Painting " + ((ILcdILS) getObject()).getMarkerCount() + " markers ... ");
      }
      // One marker painter serves all markers: setObject is called before each paint. Afterwards
      // it keeps the last marker as its object.
      for (int i = 0; i < ((ILcdILS) getObject()).getMarkerCount(); i++) {
        ILcdMarker marker = ((ILcdILS) getObject()).getMarker(i);
        painters[markerIndex].setObject(marker);
        painters[markerIndex].paint(aGraphics, aMode, aContext);
      }
    }

    // Paint the DME.
    if (((ILcdILS) getObject()).getDME() != null) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("  Painting DME " + ((ILcdILS) getObject()).getDME() + " ... ");
      }
      painters[dmeIndex].setObject(((ILcdILS) getObject()).getDME());
      painters[dmeIndex].paint(aGraphics, aMode, aContext);
    }
  }

  // Cached bounds that are reused in each call to boundsSFCT.
  private ILcd2DEditableBounds glidePathBounds = new TLcdXYBounds();
  private ILcd2DEditableBounds localizerBounds = new TLcdXYBounds();
  private ILcd2DEditableBounds markerBounds = new TLcdXYBounds();
  private ILcd2DEditableBounds dmeBounds = new TLcdXYBounds();
  /**
   * Scratch target for the second and later markers, which are united into markerBounds. Because
   * these fields are reused, one instance must not run boundsSFCT concurrently.
   */
  private ILcd2DEditableBounds markerBoundsTemp = new TLcdXYBounds();

  /**
   * Returns the surface of the object, i.e. an object that bounds the total
   * geometric representation of the object painted in the given GXY view.
   * <p/>
   * The total surface is determined by taking the union of the surfaces of its
   * individual components.
   *
   * @param aGraphics         the graphics context to use for drawing/measuring.
   * @param aMode             the modes to bypass for the returned surface.
   * @param aGXYContext       the GXY context for the surface.
   * @param a2DEditableBounds this object will be modified such that it bounds
   *                          the geometry of the object represented in world coordinates.
   */
  @Override
  public void boundsSFCT(
      Graphics aGraphics,
      int aMode,
      ILcdGXYContext aGXYContext,
      ILcd2DEditableBounds a2DEditableBounds
  ) throws TLcdNoBoundsException {
    // Counts components already added. A value of 0 tells extendBounds to overwrite the target
    // instead of uniting with its old content. For example, with only a localizer and a DME, the
    // localizer passes 0 and replaces the bounds, then the DME passes 1 and is united. If no
    // component exists, the target is left unchanged and no exception is thrown here.
    int bounds_initialized = 0;
    // Compute the ILS components' bounds.
    if (((ILcdILS) getObject()).getGlidePath() != null) {
      painters[glidePathIndex].setObject(((ILcdILS) getObject()).getGlidePath());
      painters[glidePathIndex].boundsSFCT(aGraphics, aMode, aGXYContext, glidePathBounds);
      // Post-increment: passes the count as it was before this component.
      extendBounds(a2DEditableBounds, glidePathBounds, bounds_initialized++);
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Glide path Bounds in boundsSFCT = " + glidePathBounds);
      }
    }
    if (((ILcdILS) getObject()).getLocalizer() != null) {
      painters[localizerIndex].setObject(((ILcdILS) getObject()).getLocalizer());
      painters[localizerIndex].boundsSFCT(aGraphics, aMode, aGXYContext, localizerBounds);
      extendBounds(a2DEditableBounds, localizerBounds, bounds_initialized++);
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Localizer Bounds in boundsSFCT = " + localizerBounds);
      }
    }
    if (((ILcdILS) getObject()).getMarkerCount() > 0) {
      // The first marker fills markerBounds directly, discarding content left from an earlier
      // call. Later markers are united in through markerBoundsTemp.
      ILcdMarker marker = ((ILcdILS) getObject()).getMarker(0);
      painters[markerIndex].setObject(marker);
      painters[markerIndex].boundsSFCT(aGraphics, aMode, aGXYContext, markerBounds);
      for (int i = 1; i < ((ILcdILS) getObject()).getMarkerCount(); i++) {
        marker = ((ILcdILS) getObject()).getMarker(i);
        painters[markerIndex].setObject(marker);
        painters[markerIndex].boundsSFCT(aGraphics, aMode, aGXYContext, markerBoundsTemp);
        markerBounds.setTo2DUnion(markerBoundsTemp);
      }
      extendBounds(a2DEditableBounds, markerBounds, bounds_initialized++);
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Marker Bounds in boundsSFCT = " + markerBounds);
      }
    }
    if (((ILcdILS) getObject()).getDME() != null) {
      painters[dmeIndex].setObject(((ILcdILS) getObject()).getDME());
      painters[dmeIndex].boundsSFCT(aGraphics, aMode, aGXYContext, dmeBounds);
      // No increment, since the DME is the last component.
      extendBounds(a2DEditableBounds, dmeBounds, bounds_initialized);
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("DME Bounds in boundsSFCT = " + dmeBounds);
      }
    }

    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Resulting Bounds in boundsSFCT = " + a2DEditableBounds);
    }
  }

  /**
   * Decides whether this painter is touched by a point with a specified size
   * and in a given mode. Touching means that both the given location and
   * this painted object can be found inside the point with specified size. In
   * addition, this method can also check if the object is opaque in the given
   * mode at the given location and/or whether a mask can be constructed for
   * the object in the given mode at the given location, and is touched by the
   * graphics state.
   * <p/>
   * The ILS painter delegates the method <code>isTouched</code> to each
   * of the painters of its components.
   *
   * @param aGraphics   the graphics context to use for drawing. Its state is
   *                    consulted to create a rectangle if necessary.
   * @param aMode       the modes for which <code>isTouched</code> holds.
   * @param aGXYContext the GXY context of the view in which hit detection occurs.
   */
  @Override
  public boolean isTouched(
      Graphics aGraphics,
      int aMode,
      ILcdGXYContext aGXYContext
  ) {
    // Check if any of the ILS components is touched.
    if (((ILcdILS) getObject()).getGlidePath() != null) {
      // Checks run glide path, localizer, markers, DME and return on the first hit, so later
      // painters are neither consulted nor retargeted.
      painters[glidePathIndex].setObject(((ILcdILS) getObject()).getGlidePath());
      if (painters[glidePathIndex].isTouched(aGraphics, aMode, aGXYContext)) {
        return true;
      }
    }
    if (((ILcdILS) getObject()).getLocalizer() != null) {
      painters[localizerIndex].setObject(((ILcdILS) getObject()).getLocalizer());
      if (painters[localizerIndex].isTouched(aGraphics, aMode, aGXYContext)) {
        return true;
      }
    }
    if (((ILcdILS) getObject()).getMarkerCount() > 0) {
      for (int i = 0; i < ((ILcdILS) getObject()).getMarkerCount(); i++) {
        ILcdMarker marker = ((ILcdILS) getObject()).getMarker(i);
        painters[markerIndex].setObject(marker);
        if (painters[markerIndex].isTouched(aGraphics, aMode, aGXYContext)) {
          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Marker set containing " + ((ILcdILS) getObject()).getMarkerCount() + " markers is touched.");
          }
          return true;
        }
      }
    }
    if (((ILcdILS) getObject()).getDME() != null) {
      painters[dmeIndex].setObject(((ILcdILS) getObject()).getDME());
      if (painters[dmeIndex].isTouched(aGraphics, aMode, aGXYContext)) {
        return true;
      }
    }
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("None of the ILS component objects is touched");
    }
    return false;
  }

  /**
   * Sets a new ILcdGXYPainter for painting the ILS' glide path.
   *
   * @param aPainter the new painter to be used for painting the glide path of the ILS.
   */
  public void setGlidePathPainter(ILcdGXYPainter aPainter) {
    // Stored as given. Its object is replaced on every paint, bounds or touch call of this
    // painter.
    painters[glidePathIndex] = aPainter;
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Glide path painter has been set to " + aPainter.getClass().getName());
    }
  }

  /**
   * Sets a new ILcdGXYPainter for painting the ILS' localizer.
   *
   * @param aPainter the new painter to be used for painting the localizer of the ILS.
   */
  public void setLocalizerPainter(ILcdGXYPainter aPainter) {
    painters[localizerIndex] = aPainter;
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Localizer painter has been set to " + aPainter.getClass().getName());
    }
  }

  /**
   * Sets a new ILcdGXYPainter for painting the ILS' marker set.
   *
   * @param aPainter the new painter to be used for painting the markers of the ILS.
   */
  public void setMarkerPainter(ILcdGXYPainter aPainter) {
    painters[markerIndex] = aPainter;
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Marker painter has been set to " + aPainter.getClass().getName());
    }
  }

  /**
   * Sets a new ILcdGXYPainter for painting the ILS' DME.
   *
   * @param aPainter the new painter to be used for painting the DME of the ILS.
   */
  public void setDMEPainter(ILcdGXYPainter aPainter) {
    painters[dmeIndex] = aPainter;
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("DME painter has been set to " + aPainter.getClass().getName());
    }
  }

  /**
   * Returns the painter currently used by this ILS painter to paint the ILS' glide path.
   *
   * @return the painter currently used by this ILS painter to paint the ILS' glide path.
   */
  public ILcdGXYPainter getGlidePathPainter() {
    return painters[glidePathIndex];
  }

  /**
   * Returns the painter currently used by this ILS painter to paint the ILS' localizer.
   *
   * @return the painter currently used by this ILS painter to paint the ILS' localizer.
   */
  public ILcdGXYPainter getLocalizerPainter() {
    return painters[localizerIndex];
  }

  /**
   * Returns the painter currently used by this ILS painter to paint the ILS' marker set.
   *
   * @return the painter currently used by this ILS painter to paint the ILS' marker set.
   */
  public ILcdGXYPainter getMarkerPainter() {
    return painters[markerIndex];
  }

  /**
   * Returns the painter currently used by this ILS painter to paint the ILS' DME.
   *
   * @return the painter currently used by this ILS painter to paint the ILS' DME.
   */
  public ILcdGXYPainter getDMEPainter() {
    return painters[dmeIndex];
  }


  // Initializes aBoundsSFCT to aBounds the first time, and extends it with aBounds afterwards.
  private void extendBounds(
      ILcd2DEditableBounds aBoundsSFCT,
      ILcdBounds aBounds,
      int aIsInitialized) {

    // Setting location, height and width makes the target equal to aBounds, dropping anything it
    // held before.
    if (aIsInitialized == 0) {
      aBoundsSFCT.move2D(aBounds.getLocation());
      aBoundsSFCT.setHeight(aBounds.getHeight());
      aBoundsSFCT.setWidth(aBounds.getWidth());
    }
    else {
      aBoundsSFCT.setTo2DUnion(aBounds);
    }
  }
}
