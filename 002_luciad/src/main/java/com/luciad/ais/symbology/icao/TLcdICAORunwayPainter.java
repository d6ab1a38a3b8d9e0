package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.aerodrome.ILcdRunway;
import com.luciad.ais.model.aerodrome.type.TLcdRunwaySurfaceType;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.gui.ILcdIcon;
import com.luciad.internal.ais.symbology.icao.RunwayGeoBufferFactory;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYPainterProvider;
import com.luciad.view.gxy.TLcdG2DLineStyle;
import com.luciad.view.gxy.TLcdGXYPainterColorStyle;
import com.luciad.view.gxy.painter.TLcdGXYGeoBufferPainter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

/**
 * <p/>
 * <p> Painter to paint runways, as described in the ICAO standard. Based on
 * the runway type the runway is filled in a certain way.</p>
 * <p/>
 * Optionally the index of the feature, or the expression of the value, that holds the
 * {@link TLcdRunwaySurfaceType} can be set. If it is set, the default fill mode BY_SURFACE_TYPE
 * fills the runway based on its surface type. For other use the {@link #setFillMode(String)} can be used.
 * <p/>
 * In the event of a selection, the runway will be painted using the selection color.
 */
public class TLcdICAORunwayPainter implements ILcdGXYPainter, ILcdGXYPainterProvider {

  public static final String NO_FILL = "NO_FILL";
  public static final String BY_SURFACE_TYPE = "BY_SURFACE_TYPE";
  public static final String ALWAYS = "ALWAYS";

  @Deprecated
  private int surfaceTypeIndex = -1;

  private String surfaceTypeExpression;

  private TLcdGXYGeoBufferPainter geoBufferPainter = new TLcdGXYGeoBufferPainter();

  private PropertyChangeSupport fPropertyChangeSupport;

  private ILcdRunway runway;

  private Color defaultColor = Color.black;
  private Color selectionColor = Color.red;
  private TLcdG2DLineStyle lineStyle = new TLcdG2DLineStyle();
  private TLcdGXYPainterColorStyle colorStyle;
  private RunwayHatchFillStyle hatchFillStyle = new RunwayHatchFillStyle();
  private String fillMode = BY_SURFACE_TYPE;

  /**
   * Keyed by runway object. The first buffer built for a runway is returned on every later call,
   * whichever context asks.
   */
  private Hashtable geoBufferCache = new Hashtable();

  /**
   * Creates a new instance.
   */
  public TLcdICAORunwayPainter() {
    // The axis and its points are never drawn, even when selected, so only the runway outline and
    // fill show.
    geoBufferPainter.setSelectionMode(2);
    geoBufferPainter.setDrawAxis(false);
    geoBufferPainter.setDrawAxisWhenSelected(false);
    geoBufferPainter.setDrawAxisPointsWhenSelected(false);
    // The fill styles and the line style start from the same default and selection colours.
    colorStyle = new TLcdGXYPainterColorStyle(getDefaultColor(), getSelectionColor());
    hatchFillStyle.setDefaultColor(getDefaultColor());
    hatchFillStyle.setSelectionColor(getSelectionColor());
    lineStyle.setColor(getDefaultColor());
    lineStyle.setSelectionColor(getSelectionColor());
    fPropertyChangeSupport = new PropertyChangeSupport(this);
  }

  /**
   * Copy constructor.
   *
   * @param aICAORunwayPainter the template TLcdICAORunwayPainter
   */
  public TLcdICAORunwayPainter(TLcdICAORunwayPainter aICAORunwayPainter) {
    geoBufferPainter.setSelectionMode(2);
    geoBufferPainter.setDrawAxis(false);
    geoBufferPainter.setDrawAxisWhenSelected(false);
    geoBufferPainter.setDrawAxisPointsWhenSelected(false);
    defaultColor = aICAORunwayPainter.defaultColor;
    selectionColor = aICAORunwayPainter.selectionColor;
    fillMode = aICAORunwayPainter.fillMode;
    surfaceTypeIndex = aICAORunwayPainter.surfaceTypeIndex;
    surfaceTypeExpression = aICAORunwayPainter.surfaceTypeExpression;
    colorStyle = (TLcdGXYPainterColorStyle) aICAORunwayPainter.colorStyle.clone();
    hatchFillStyle.setDefaultColor(aICAORunwayPainter.getDefaultColor());
    hatchFillStyle.setSelectionColor(aICAORunwayPainter.getSelectionColor());
    lineStyle = (TLcdG2DLineStyle) aICAORunwayPainter.lineStyle.clone();
    fPropertyChangeSupport = new PropertyChangeSupport(this);
  }

  /**
   * Sets the model element to be painted, which must be an ILcdRunway.
   *
   * @param aObject the model element to paint
   */
  @Override
  public void setObject(Object aObject) {
    // Anything other than an ILcdRunway, null included, throws and leaves the previous runway in
    // place.
    if (aObject instanceof ILcdRunway) {
      runway = (ILcdRunway) aObject;
    } else {
      throw new IllegalArgumentException("Can only paint ILcdRunway objects.");
    }
  }

  /**
   * Returns the model element painted by this painter.
   *
   * @return the model element painted by this painter
   */
  public Object getObject() {
    return runway;
  }

  /**
   * Sets the snap icon of this painter.
   *
   * @param aSnapIcon the icon that will be used in snapping operations
   */
  public void setSnapIcon(ILcdIcon aSnapIcon) {
    geoBufferPainter.setSnapIcon(aSnapIcon);
  }

  /**
   * Returns the snap icon of this painter.
   *
   * @return the icon that is used in snapping operations
   */
  public ILcdIcon getSnapIcon() {
    return geoBufferPainter.getSnapIcon();
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aSequenceNumber, ILcdGXYContext aContext,
                         ILcd2DEditableBounds aILcd2DEditableBounds) throws TLcdNoBoundsException {
    // Runways with fewer than two points get no buffer, so no bounds can be given for them.
    if (isRunwayValid(getRunway())) {
      // One delegate painter serves every call, so its object is set to this runway's buffer
      // before each delegated query.
      geoBufferPainter.setObject(getGeoBuffer(aContext));
      geoBufferPainter.boundsSFCT(aGraphics, aSequenceNumber, aContext, aILcd2DEditableBounds);
    } else
      throw new TLcdNoBoundsException("Runway " + getRunway() + " has less than two points.");
  }

  @Override
  public boolean isTouched(Graphics aGraphics, int aSequenceNumber, ILcdGXYContext aContext) {
    if (isRunwayValid(getRunway())) {
      geoBufferPainter.setObject(getGeoBuffer(aContext));
      return geoBufferPainter.isTouched(aGraphics, aSequenceNumber, aContext);
    } else
      return false;
  }

  public void addPropertyChangeListener(PropertyChangeListener aPropertyChangeListener) {
    fPropertyChangeSupport.addPropertyChangeListener(aPropertyChangeListener);
  }

  public void anchorPointSFCT(Graphics aGraphics, int aSequenceNumber,
                              ILcdGXYContext aContext,
                              Point aPoint) throws TLcdNoBoundsException {
    if (isRunwayValid(getRunway())) {
      geoBufferPainter.setObject(getGeoBuffer(aContext));
      geoBufferPainter.anchorPointSFCT(aGraphics, aSequenceNumber, aContext, aPoint);
    } else
      throw new TLcdNoBoundsException("Runway " + getRunway() + " has less than two points.");
  }

  /**
   * Returns a copy of this painter.
   *
   * @return a copy of this painter
   */
  @Override
  public Object clone() {
    TLcdICAORunwayPainter clone;

    try {
      clone = (TLcdICAORunwayPainter) super.clone();
    } catch (CloneNotSupportedException ex) {
      throw new InternalError("Clone not supported for class " + getClass().getName());
    }

    // Styles and the delegate are copied so colour changes on the clone leave the original alone.
    // The cache copy still holds the same buffer instances. The clone gets its own listener list,
    // starting empty.
    clone.colorStyle = (TLcdGXYPainterColorStyle) colorStyle.clone();
    clone.lineStyle = (TLcdG2DLineStyle) lineStyle.clone();
    clone.hatchFillStyle = (RunwayHatchFillStyle) hatchFillStyle.clone();
    clone.geoBufferPainter = (TLcdGXYGeoBufferPainter) geoBufferPainter.clone();
    clone.geoBufferCache = (Hashtable) geoBufferCache.clone();
    clone.fPropertyChangeSupport = new PropertyChangeSupport(clone);

    return clone;
  }

  @Override
  public Cursor getCursor(Graphics aGraphics, int aSequenceNumber, ILcdGXYContext aContext) {
    if (isRunwayValid(getRunway())) {
      geoBufferPainter.setObject(getGeoBuffer(aContext));
      return geoBufferPainter.getCursor(aGraphics, aSequenceNumber, aContext);
    } else
      return null;
  }

  /**
   * Returns the display name of the runway painted with this painter.
   */
  public String getDisplayName() {
    return geoBufferPainter.getDisplayName();
  }

  /**
   * Removes the given <code>PropertyChangeListener</code> from this painter.
   *
   * @param aPropertyChangeListener the property change listener to remove
   */
  public void removePropertyChangeListener(PropertyChangeListener aPropertyChangeListener) {
    fPropertyChangeSupport.removePropertyChangeListener(aPropertyChangeListener);
  }

  @Override
  public Object snapTarget(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    if (isRunwayValid(getRunway())) {
      geoBufferPainter.setObject(getGeoBuffer(aGXYContext));
      return geoBufferPainter.snapTarget(aGraphics, aGXYContext);
    } else
      return null;
  }

  @Override
  public boolean supportSnap(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    if (isRunwayValid(getRunway())) {
      geoBufferPainter.setObject(getGeoBuffer(aGXYContext));
      return geoBufferPainter.supportSnap(aGraphics, aGXYContext);
    } else
      return false;
  }

  @Override
  public ILcdGXYPainter getGXYPainter(Object aObject) {
    // setObject is only called for an ILcdRunway; anything else gives null.
    if (aObject instanceof ILcdRunway) {
      setObject(aObject);
      return this;
    } else
      return null;
  }

  /**
   * An expression takes precedence over the deprecated index. The index is only read from
   * ILcdDefaultDisplayNameSettable runways. A value of another type fails the cast with
   * ClassCastException.
   */
  private TLcdRunwaySurfaceType getSurfaceType() {
    if (surfaceTypeExpression != null) {
      return (TLcdRunwaySurfaceType) getRunway().getValue(surfaceTypeExpression);
    } else if (getRunway() instanceof ILcdDefaultDisplayNameSettable
               && surfaceTypeIndex > -1) {
      return (TLcdRunwaySurfaceType) ((ILcdDefaultDisplayNameSettable) getRunway()).
          getFeature(surfaceTypeIndex);
    } else
      return null;
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (isRunwayValid(getRunway())) {
      geoBufferPainter.setObject(getGeoBuffer(aGXYContext));
      // No surface source is set, since an index of -1 means unset. ALWAYS gives a solid fill;
      // BY_SURFACE_TYPE and NO_FILL both give outline only.
      if (surfaceTypeIndex < 0 && surfaceTypeExpression == null) {
        geoBufferPainter.setFillStyle(colorStyle);
        if (ALWAYS.equals(fillMode)) {
          geoBufferPainter.setMode(2);
        } else {
          geoBufferPainter.setMode(0);
        }
      } else {
        // get runway surface type
        TLcdRunwaySurfaceType surface_type = getSurfaceType();

        // based on the surface type set the mode
        if (NO_FILL.equals(fillMode) || !ALWAYS.equals(fillMode) && (surface_type == null || surface_type.equals(TLcdRunwaySurfaceType.U))) {
          // unknown surface do not have a fill
          geoBufferPainter.setMode(0);
        } else {
          // Reached with ALWAYS, or with a known surface type other than U. Any other fillMode
          // string, null included, behaves like BY_SURFACE_TYPE.
          geoBufferPainter.setMode(2);
          // Fill surfaces with unknown material with a solid color
          if (surface_type == null) {
            // Only reached with ALWAYS, because BY_SURFACE_TYPE leaves a null surface type
            // unfilled.
            geoBufferPainter.setFillStyle(colorStyle);
          } else {
            // use a different fill pattern based on the hardness of the material
            if (surface_type.isHard()) {
              geoBufferPainter.setFillStyle(colorStyle);
            } else {
              // Soft surfaces get the hatch pattern so they read differently from hard ones.
              geoBufferPainter.setFillStyle(hatchFillStyle);
            }
          }
        }
      }

      // Set on every paint because setLineStyle only replaces the field and never touches the
      // delegate.
      geoBufferPainter.setLineStyle(lineStyle);
      geoBufferPainter.paint(aGraphics, aMode, aGXYContext);
    }
  }

  /**
   * Sets the index of the feature that holds the surface type of the runway.
   *
   * @param aSurfaceTypeIndex the index of the surface type feature
   *
   * @deprecated use the setSurfaceTypeExpression method instead.
   */
  @Deprecated
  public void setSurfaceTypeIndex(int aSurfaceTypeIndex) {
    surfaceTypeIndex = aSurfaceTypeIndex;
  }

  public void setSurfaceTypeExpression(String aSurfaceTypeExpression) {
    surfaceTypeExpression = aSurfaceTypeExpression;
  }

  /**
   * Returns the default color that will be used to render the runway.
   */
  public Color getDefaultColor() {
    return defaultColor;
  }

  /**
   * Sets the default color that will be used to render the runway.
   */
  public void setDefaultColor(Color aDefaultColor) {
    // Listeners are notified after both fill styles hold the new colour. PropertyChangeSupport
    // sends nothing when old and new colours are equal.
    Color old_default_color = defaultColor;
    defaultColor = aDefaultColor;
    colorStyle.setDefaultColor(aDefaultColor);
    hatchFillStyle.setDefaultColor(aDefaultColor);
        
    PropertyChangeEvent event = new PropertyChangeEvent(this, "DefaultColor",
                                                        old_default_color, defaultColor);
    fPropertyChangeSupport.firePropertyChange(event);
  }

  public void setFillMode(String aFillMode) {
    fillMode = aFillMode;
  }

  /**
   * Returns the selection color that is used to render a selected runway.
   */
  public Color getSelectionColor() {
    return selectionColor;
  }

  /**
   * Sets the selection color used to render a selected runway.
   */
  public void setSelectionColor(Color aSelectionColor) {
    Color old_selection_color = selectionColor;
    selectionColor = aSelectionColor;
    colorStyle.setSelectionColor(selectionColor);
    hatchFillStyle.setSelectionColor(selectionColor);
        
    PropertyChangeEvent event = new PropertyChangeEvent(this, "SelectionColor",
                                                        old_selection_color, selectionColor);
    fPropertyChangeSupport.firePropertyChange(event);
  }

  /**
   * Sets the line style that is used to render the runway outline.
   */
  public void setLineStyle(TLcdG2DLineStyle aLineStyle) {
    // The given style is used as is. setDefaultColor and setSelectionColor do not change the line
    // style.
    lineStyle = aLineStyle;
  }

  /**
   * Configures whether this painter should paint in a cacheable way.
   */
  public void setPaintCache(boolean aPaintCache) {
    geoBufferPainter.setPaintCache(aPaintCache);
  }

  /**
   * Return the runway that will be painted.
   */
  private ILcdRunway getRunway() {
    return runway;
  }

  private ILcdGeoBuffer getGeoBuffer(ILcdGXYContext aContext) {
    // check cache
    if (geoBufferCache.containsKey(getRunway())) {
      // Hashtable rejects null keys. This is only reached after isRunwayValid, so the runway is
      // never null here.
      return (ILcdGeoBuffer) geoBufferCache.get(getRunway());
    }
    
    // create geobuffer
    ILcdGeoBuffer polygon = RunwayGeoBufferFactory.createRunwayBuffer(getRunway(),
                                                                   aContext.getGXYLayer().getModel().getModelReference());
    // cache it
    geoBufferCache.put(getRunway(), polygon);
    return polygon;
  }

  private boolean isRunwayValid(ILcdRunway aRunway) {
    // A null runway, or one with zero or one point, is never painted or touched and has no bounds.
    return aRunway != null && aRunway.getPointCount() > 1;
  }

}
