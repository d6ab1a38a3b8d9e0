package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.aerodrome.RunwayCollection;
import com.luciad.ais.model.airfield.SurfaceType;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.gui.SnapIcon;
import com.luciad.internal.aviation.style.paint.LabelShapeFactory;
import com.luciad.shape.Shape2;
import com.luciad.shape.shape2D.Bounds2D;
import com.luciad.util.PaintException;
import com.luciad.view.gxy.GXYFillStyle;
import com.luciad.view.gxy.GXYLineStyle;
import com.luciad.view.gxy.GXYPainter;
import com.luciad.view.gxy.GXYPainterListenable;
import com.luciad.view.gxy.GXYViewContext;
import com.luciad.view.gxy.painter.GXYShapePainter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

/**
 * <p>GXYPainter for ILcdRunway objects.</p>
 *
 */
public class TLcdICAORunwayPainter implements GXYPainter, GXYPainterListenable {

  /**
   * Draw a runway without fill.
   */
  public static final String NO_FILL_MODE = "NO_FILL";
  /**
   * Draw a runway with a fill, according to its surface type.
   */
  public static final String SURFACE_TYPE_FILL_MODE = "BY_SURFACE_TYPE";
  /**
   * Draw a runway totally filled.
   */
  public static final String ALWAYS_FILL_MODE = "ALWAYS";

  /**
   * A value of -1 or below means no indexed feature is used. If attributeName is also null,
   * paint() ignores the surface type.
   */
  @Deprecated
  private int featureIndex = -1;
  /**
   * When set, this takes precedence over featureIndex in getFillAttributeValue().
   */
  private String attributeName;
  private GXYShapePainter delegatePainter = new GXYShapePainter();

  private PropertyChangeSupport changeSupport;

  private RunwayCollection runway;
  private Color defaultColor = Color.black;
  private Color selectionColor = Color.red;
  private GXYLineStyle lineStyle = new GXYLineStyle();
  private GXYFillStyle fillStyle;
  private TexturedHighlightStyle surfaceFillStyle = new TexturedHighlightStyle();
  private String fillMode = SURFACE_TYPE_FILL_MODE;

  /**
   * Maps each runway to the shape built for it. The shape is built once per runway and reused on
   * every later call, whatever view context is passed.
   */
  private Hashtable shapeCache = new Hashtable();

  /**
   * Create a new TLcdICAORunwayPainter.
   * Uses defaults for the styling.
   */
  public TLcdICAORunwayPainter() {
    delegatePainter.setSelectionMode( 2 );
    delegatePainter.setPaintPointHandles( false );
    delegatePainter.setPaintEdgeHandles( false );
    delegatePainter.setPaintFocusHandle( false );
    // The fill, surface fill and line styles all start from the same default and selection colors.
    fillStyle = new GXYFillStyle( getDefaultColor(), getSelectionColor() );
    surfaceFillStyle.setDefaultColor( getDefaultColor() );
    surfaceFillStyle.setSelectionColor( getSelectionColor() );
    lineStyle.setColor( getDefaultColor() );
    lineStyle.setSelectionColor( getSelectionColor() );
    changeSupport = new PropertyChangeSupport( this );
  }

  /**
   * Create a new TLcdICAORunwayPainter, using the given painter as the template.
   * @param aTemplate the runway painter to take all settings from
   */
  public TLcdICAORunwayPainter( TLcdICAORunwayPainter aTemplate ) {
    delegatePainter.setSelectionMode( 2 );
    delegatePainter.setPaintPointHandles( false );
    delegatePainter.setPaintEdgeHandles( false );
    delegatePainter.setPaintFocusHandle( false );
    // The fill style and line style are copied, and the copy gets its own listener list, so color
    // changes and listeners on either painter leave the other alone.
    fillStyle = (GXYFillStyle) aTemplate.fillStyle.clone();
    surfaceFillStyle.setDefaultColor( aTemplate.getDefaultColor() );
    surfaceFillStyle.setSelectionColor( aTemplate.getSelectionColor() );
    lineStyle = (GXYLineStyle) aTemplate.lineStyle.clone();
    changeSupport = new PropertyChangeSupport( this );
    fillMode = aTemplate.fillMode;
    attributeName = aTemplate.attributeName;
    featureIndex = aTemplate.featureIndex;
    defaultColor = aTemplate.defaultColor;
    selectionColor = aTemplate.selectionColor;
  }

  /**
   * Set the runway to paint.
   * @param aRunway a RunwayCollection
   */
  @Override
  public void setObject( Object aRunway ) {
    // A null argument also fails this check and is rejected with IllegalArgumentException.
    if ( aRunway instanceof RunwayCollection ) {
      runway = (RunwayCollection) aRunway;
    } else {
      throw new IllegalArgumentException( "Can only paint ILcdRunway objects." );
    }
  }

  /**
   * Returns the runway to paint.
   * @return the runway
   */
  public Object getObject() {
    return runway;
  }

  /**
   * Set the icon to show when snapping.
   * @param aSnapIcon the icon to show when snapping
   */
  public void setSnapIcon( SnapIcon aSnapIcon ) {
    delegatePainter.setSnapIcon( aSnapIcon );
  }

  /**
   * Return the icon to show when snapping.
   * @return SnapIcon the icon to show when snapping
   */
  public SnapIcon getSnapIcon() {
    return delegatePainter.getSnapIcon();
  }

  /**
   * Calculate the bounds occupied this painter when painting the given source.
   * @param aGraphics
   * @param aSFCT
   * @param aViewContext
   * @param aBoundsSFCT
   * @exception PaintException when bounds can't be calculated
   */
  @Override
  public void boundsSFCT( Graphics aGraphics,
                          int aSFCT,
                          GXYViewContext aViewContext,
                          Bounds2D aBoundsSFCT )
      throws PaintException {
    // A runway with fewer than two points has no shape, so bounds cannot be given.
    if ( isValidRunway( getRunway() ) ) {
      // The delegate is shared by every method, so its object is set again before each delegated
      // call.
      delegatePainter.setObject( getRunwayShape( aViewContext ) );
      delegatePainter.boundsSFCT( aGraphics, aSFCT, aViewContext, aBoundsSFCT );
    } else {
      throw new PaintException( "Runway " + getRunway() + " has less than two points." );
    }
  }

  /**
   * Return whether the given source is touched at the given screen point.
   * @param aGraphics
   * @param aSFCT
   * @param aViewContext
   * @return boolean whether the given source is touched at the given screen point.
   */
  @Override
  public boolean isTouched( Graphics aGraphics, int aSFCT, GXYViewContext aViewContext ) {
    if ( isValidRunway( getRunway() ) ) {
      delegatePainter.setObject( getRunwayShape( aViewContext ) );
      return delegatePainter.isTouched( aGraphics, aSFCT, aViewContext );
    } else {
      return false;
    }
  }

  /**
   * Add a PropertyChangeListener to this painter. The PropertyChangeListener must be notified when properties changed.
   * @param aListener the listener to add
   */
  public void addPropertyChangeListener( PropertyChangeListener aListener ) {
    changeSupport.addPropertyChangeListener( aListener );
  }

  /**
   * Return a screen point to use to attach a label to the painted shape.
   * @param aGraphics
   * @param aSFCT
   * @param aViewContext
   * @param aResult
   * @exception PaintException when painting fails
   */
  public void anchorPointSFCT( Graphics aGraphics, int aSFCT, GXYViewContext aViewContext, Point aResult )
      throws PaintException {
    if ( isValidRunway( getRunway() ) ) {
      delegatePainter.setObject( getRunwayShape( aViewContext ) );
      delegatePainter.anchorPointSFCT( aGraphics, aSFCT, aViewContext, aResult );
    } else {
      throw new PaintException( "Runway " + getRunway() + " has less than two points." );
    }
  }

  /**
   * Clones this object.
   *
   * @return the clone
   */
  @Override
  public Object clone() {
    TLcdICAORunwayPainter clone;

    try {
      // super.clone() copies every field shallowly. The fields below are then replaced so the
      // clone does not share mutable state with this painter.
      clone = (TLcdICAORunwayPainter) super.clone();
    } catch ( CloneNotSupportedException e ) {
      // This is rethrown as an unchecked error so clone() need not declare the checked exception.
      throw new InternalError( "Clone not supported for class " + getClass().getName() );
    }
    clone.fillStyle = (GXYFillStyle) fillStyle.clone();
    clone.lineStyle = (GXYLineStyle) lineStyle.clone();
    clone.surfaceFillStyle = (TexturedHighlightStyle) surfaceFillStyle.clone();
    clone.delegatePainter = (GXYShapePainter) delegatePainter.clone();
    // Only the table is copied; the cached shapes themselves are shared with the clone.
    clone.shapeCache = (Hashtable) shapeCache.clone();
    // The clone starts with no registered listeners.
    clone.changeSupport = new PropertyChangeSupport( this );
    return clone;
  }

  /**
   * Get the cursor to use when pointing at this painter.
   * @param aGraphics
   * @param aSFCT
   * @param aViewContext
   * @return Cursor the cursor to use if pointing at the given source
   */
  @Override
  public Cursor getCursor( Graphics aGraphics, int aSFCT, GXYViewContext aViewContext ) {
    if ( isValidRunway( getRunway() ) ) {
      delegatePainter.setObject( getRunwayShape( aViewContext ) );
      return delegatePainter.getCursor( aGraphics, aSFCT, aViewContext );
    } else {
      return null;
    }
  }

  /**
   * Return a user-friendly description of the painter.
   * @return a description
   */
  public String getDisplayName() {
    return delegatePainter.getDisplayName();
  }

  /**
   * Remove a PropertyChangeListener from this painter.
   * @param aListener the listener to remove
   */
  public void removePropertyChangeListener( PropertyChangeListener aListener ) {
    changeSupport.removePropertyChangeListener( aListener );
  }

  /**
   * Return the closest target to the given point (when snapping,
   * creating or changing a painter).
   * @param aGraphics
   * @param aViewContext a view context that describes the current state of the view
   * @return the closest target
   */
  @Override
  public Object snapTarget( Graphics aGraphics, GXYViewContext aViewContext ) {
    if ( isValidRunway( getRunway() ) ) {
      delegatePainter.setObject( getRunwayShape( aViewContext ) );
      return delegatePainter.snapTarget( aGraphics, aViewContext );
    } else {
      return null;
    }
  }

  /**
   * Indicate this painter is willing to adjust its painted shape to
   * be equal to the painted shape of another painter using snapping.
   * @param aGraphics
   * @param aViewContext a view context that describes the current state of the view
   * @return boolean true when this painter can be snapped.
   */
  @Override
  public boolean supportSnap( Graphics aGraphics, GXYViewContext aViewContext ) {
    if ( isValidRunway( getRunway() ) ) {
      delegatePainter.setObject( getRunwayShape( aViewContext ) );
      return delegatePainter.supportSnap( aGraphics, aViewContext );
    } else {
      return false;
    }
  }

  /**
   * Return a GXYPainter.
   *
   * @param aModel a specific model element
   *
   * @return a GXYPainter that will only paint the given model element
   */
  @Override
  public GXYPainter getGXYPainter( Object aModel ) {
    // setObject is only called for a RunwayCollection; anything else gives null.
    if ( aModel instanceof RunwayCollection ) {
      setObject( aModel );
      return this;
    }
    return null;
  }

  /**
   * The attribute name wins over the feature index. The value must be a SurfaceType, or the cast
   * throws ClassCastException. Returns null when neither source is configured.
   */
  private SurfaceType getFillAttributeValue() {
    if ( attributeName != null ) {
      return (SurfaceType) getRunway().getValue( attributeName );
    } else if ( getRunway() instanceof IndexedFeature && featureIndex > -1 ) {
      return (SurfaceType) ( (IndexedFeature) getRunway() ).getFeature( featureIndex );
    }
    return null;
  }

  /**
   * Paint this painter.
   * @param aGraphics
   * @param aSFCT
   * @param aViewContext a view context that describes the current state of the view
   */
  @Override
  public void paint( Graphics aGraphics, int aSFCT, GXYViewContext aViewContext ) {
    if ( isValidRunway( getRunway() ) ) {
      delegatePainter.setObject( getRunwayShape( aViewContext ) );
      // mode 2 paints with fill, mode 0 without
      if ( featureIndex < 0 && attributeName == null ) {
        delegatePainter.setFillStyle( fillStyle );
        if ( ALWAYS_FILL_MODE.equals( fillMode ) ) {
          delegatePainter.setMode( 2 );
        } else {
          delegatePainter.setMode( 0 );
        }
      } else {

        SurfaceType surface = getFillAttributeValue();

        // Permanent or missing surfaces get the plain fill, and non-permanent ones get the
        // textured fill. In SURFACE_TYPE_FILL_MODE, an unknown or null surface draws the outline
        // only.
        if ( NO_FILL_MODE.equals( fillMode ) ) {
          delegatePainter.setMode( 0 );
        } else if ( ALWAYS_FILL_MODE.equals( fillMode ) || surface != null && !surface.equals( SurfaceType.UNKNOWN ) ) {
          delegatePainter.setMode( 2 );
          if ( surface == null || surface.isPermanent() ) {
            delegatePainter.setFillStyle( fillStyle );
          } else {
            delegatePainter.setFillStyle( surfaceFillStyle );
          }
        } else {
          delegatePainter.setMode( 0 );
        }
      }
      // The line style is applied on every paint, so a new style from setLineStyle shows on the
      // next paint.
      delegatePainter.setLineStyle( lineStyle );
      delegatePainter.paint( aGraphics, aSFCT, aViewContext );
    }
  }

  /**
   * Defines the index of the feature that contains the runway surface type.
   * If the index is negative and no attribute name is set, no surface type is used.
   *
   * @param aFeatureIndex the index of the feature to use.
   * @deprecated use a data model attribute instead of an indexed feature.
   * @see #setAttributeName
   */
  @Deprecated
  public void setFeatureIndex( int aFeatureIndex ) {
    featureIndex = aFeatureIndex;
  }

  /**
   * Defines the name of the attribute that contains the runway surface type.
   *
   * @param aName the name of the attribute
   */
  public void setAttributeName( String aName ) {
    attributeName = aName;
  }

  /**
   * Returns the default color.
   * @return the default color
   */
  public Color getDefaultColor() {
    return defaultColor;
  }

  /**
   * Sets the default color.
   * @param aDefaultColor the default color
   */
  public void setDefaultColor( Color aDefaultColor ) {
    Color oldDefaultColor = defaultColor;
    defaultColor = aDefaultColor;
    // Only the two fill styles are recolored here; the line style keeps its own color.
    fillStyle.setDefaultColor( defaultColor );
    surfaceFillStyle.setDefaultColor( defaultColor );
    PropertyChangeEvent change = new PropertyChangeEvent( this, "DefaultColor", oldDefaultColor, defaultColor );
    // This is fired after the styles are updated. PropertyChangeSupport skips the event when the
    // old and new colors are equal and non-null.
    changeSupport.firePropertyChange( change );
  }

  /**
   * Set the fill mode of the runway at once.
   * @param aFillMode the fill mode: ALWAYS_FILL_MODE, SURFACE_TYPE_FILL_MODE or NO_FILL_MODE
   */
  public void setFillMode( String aFillMode ) {
    // The value is not validated. Any value other than ALWAYS_FILL_MODE or NO_FILL_MODE, including
    // null, behaves like SURFACE_TYPE_FILL_MODE.
    fillMode = aFillMode;
  }

  /**
   * Returns the selection color.
   * @return the selection color
   */
  public Color getSelectionColor() {
    return selectionColor;
  }

  /**
   * Sets the selection color.
   * @param aSelectionColor the selection color
   */
  public void setSelectionColor( Color aSelectionColor ) {
    Color oldSelectionColor = selectionColor;
    selectionColor = aSelectionColor;
    fillStyle.setSelectionColor( selectionColor );
    surfaceFillStyle.setSelectionColor( selectionColor );
    PropertyChangeEvent change = new PropertyChangeEvent( this, "SelectionColor", oldSelectionColor, selectionColor );
    changeSupport.firePropertyChange( change );
  }

  /**
   * Sets the line style.
   * @param aLineStyle the line style
   */
  public void setLineStyle( GXYLineStyle aLineStyle ) {
    // The style is stored by reference, so later changes to it also show in this painter.
    lineStyle = aLineStyle;
  }

  /**
   * Passes the paint cache setting on to the delegate painter.
   * @param aPaintCache the new setting
   */
  public void setPaintCache( boolean aPaintCache ) {
    delegatePainter.setPaintCache( aPaintCache );
  }

  private RunwayCollection getRunway() {
    return runway;
  }

  /**
   * The cache is keyed by the runway's equals and hashCode. Callers check isValidRunway first, so
   * the key is never null here.
   */
  private Shape2 getRunwayShape( GXYViewContext aViewContext ) {
    if ( shapeCache.containsKey( getRunway() ) ) {
      return (Shape2) shapeCache.get( getRunway() );
    }
    // The shape is built in the model reference of the layer that the view context paints.
    Shape2 shape = LabelShapeFactory.createShape( getRunway(), aViewContext.getGXYLayer().getModel().getModelReference() );
    shapeCache.put( getRunway(), shape );
    return shape;
  }

  /**
   * At least two points are needed to form a runway shape.
   */
  private boolean isValidRunway( RunwayCollection aRunway ) {
    return ( aRunway != null && aRunway.getPointCount() > 1 );
  }
}
