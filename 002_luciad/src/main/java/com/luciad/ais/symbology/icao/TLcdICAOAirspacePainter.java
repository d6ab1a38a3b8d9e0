/*
 * Paints airspaces as a closed border plus a translucent band along the inside of that border,
 * with colours and band width picked from the airspace class. setObject must come first: it picks
 * a delegate painter (point-list or shape-list), points currentPointList at the geometry, and
 * restyles lineStyle, bandStyle and bandWidth from the class. The class comes from an expression
 * or a feature index. paint then either hands the mode to the delegate or draws band and border
 * itself through buildPath and paintShape. Bounds, hit testing, snapping and cursors always go to
 * the delegate. The label anchor comes from LabelPointFinder and is cached on geometry that
 * implements ILcdCache.
 */
package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.airspace.ILcdAirspace;
import com.luciad.ais.model.airspace.ILcdAirspaceAssociation;
import com.luciad.ais.model.airspace.ILcdAirspaceCorridor;
import com.luciad.ais.model.airspace.ILcdAssociationBasedAirspace;
import com.luciad.ais.model.airspace.type.TLcdAirspaceClass;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.gui.ILcdIcon;
import com.luciad.shape.ILcdBounded;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.ILcdShapeList;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.transformation.ILcdModelXYWorldTransformation;
import com.luciad.util.ILcdCache;
import com.luciad.util.ILcdFeatured;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdOutOfBoundsException;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdAWTPath;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.ILcdGXYPen;
import com.luciad.view.gxy.ILcdGXYViewXYWorldTransformation;
import com.luciad.view.gxy.TLcdAWTPath;
import com.luciad.view.gxy.TLcdG2DLineStyle;
import com.luciad.view.gxy.painter.TLcdGXYPointListPainter;
import com.luciad.view.gxy.painter.TLcdGXYShapeListPainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Shape;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

/**
 * This painter paints airspaces according to the ICAO airspace convention, which associates colors
 * with each of the different airspace classes A to G.
 */
public class TLcdICAOAirspacePainter extends ALcdGXYPainter
{

  /**
   * Reports expressions or feature indices that do not yield a TLcdAirspaceClass, before
   * findAirspaceClass falls back to the default colours.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdICAOAirspacePainter.class.getName());
  

  /**
   * Render quality mode.
   */
  public static final int RENDER_QUALITY = 0;

  /**
   * Render speed mode.
   */
  public static final int RENDER_SPEED = 1;

  /**
   * Boxed class letters used as keys into colorByClass, selectionColorByClass and
   * bandWidthByClass. They match the keys made with new Character in the setters because Character
   * equality compares the char value.
   */
  private static final Character keyClassA = new Character('A');
  private static final Character keyClassB = new Character('B');
  private static final Character keyClassC = new Character('C');
  private static final Character keyClassD = new Character('D');
  private static final Character keyClassE = new Character('E');
  private static final Character keyClassF = new Character('F');
  private static final Character keyClassG = new Character('G');

  /**
   * Fallbacks for classes with no map entry and for objects with no class; setLineStyle overwrites
   * the two colours with the colours of the new style.
   */
  private Color defaultColor = Color.black;
  private Color defaultSelectionColor = Color.red;
  private int defaultBandWidth = 0;

  /**
   * State set by setObject for the current airspace: bandWidth is in world units and is turned
   * into view pixels only when painting.
   */
  private Object object = null;
  private double bandWidth = 0.0;
  private int renderMode = RENDER_QUALITY;

  /**
   * Feature index read only when no class expression applies; -1 means no index, so
   * findAirspaceClass returns null.
   */
  @Deprecated
  private int classIndex = -1;
  /**
   * Set only for class G in setObject and reset on every setObject call, so a dashed band never
   * carries over to the next object.
   */
  private boolean dashedBand = false;
  private ILcdDataObjectExpression classExpression;
  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();
  /**
   * Per-class overrides keyed by Character; getColorFor, getSelectionColorFor and getBandWidthFor
   * fall back to the defaults when a key is missing.
   */
  private Hashtable colorByClass = new Hashtable();
  private Hashtable selectionColorByClass = new Hashtable();
  private Hashtable bandWidthByClass = new Hashtable();

  /**
   * The shape-list painter delegates each element to the point-list painter, so both share one
   * line style and snap icon.
   */
  private TLcdGXYPointListPainter pointListPainter = new TLcdGXYPointListPainter();
  private TLcdGXYShapeListPainter shapeListPainter = new TLcdGXYShapeListPainter();
  private transient ALcdGXYPainter delegatePainter = null;

  private TLcdG2DLineStyle lineStyle;
  private TLcdG2DLineStyle bandStyle;
  /**
   * Scratch state reused on every paint call, so one painter instance must not paint from two
   * threads at once.
   */
  private transient Polygon clipPolygon;
  private transient ILcdAWTPath awtPath = new TLcdAWTPath();
  private transient ILcdPointList currentPointList;

  /**
   * Reused wrapper that exposes an association-based airspace as one point list for the label
   * finder; updateDelegate re-points it at each new object.
   */
  private AssociationAirspaceDelegate associationAirspace = new AssociationAirspaceDelegate();

  private LabelPointFinder labelPointFinder = new LabelPointFinder();
  private TLcdXYPoint labelPoint = new TLcdXYPoint();
  private boolean fPaintCache = true;

  /**
   * Key under which the computed label point is stored in an ILcdCache geometry; anything else
   * writing this key shares the cached point.
   */
  private static final String labelCacheKey = "TLcdICAOAirspaceDetailedLabelPainter.inner.point.1";

  /**
   * Wires the shape-list painter to the point-list painter and makes the latter the initial
   * delegate. lineStyle gets its colours before createBandColor runs, because the band colours are
   * derived from the line colours.
   */
  public TLcdICAOAirspacePainter() {
    pointListPainter.setMode(0);
    shapeListPainter.setShapeGXYPainterProvider(pointListPainter);
    delegatePainter = pointListPainter;
    lineStyle = new TLcdG2DLineStyle();
    lineStyle.setColor(defaultColor);
    lineStyle.setSelectionColor(defaultSelectionColor);
    lineStyle.setAntiAliasing(true);
    lineStyle.setLineWidth(2.0);
    lineStyle.setSelectionLineWidth(2.0);
    //The band color is 125/255 transparent with a lighter color of the line style
    bandStyle = new TLcdG2DLineStyle();
    bandStyle.setColor(createBandColor(1));
    bandStyle.setSelectionColor(createBandSelectionColor(1));

  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    // Painting needs a prior setObject call, because getObject is null until then.
    if (aGraphics == null || getObject() == null || delegatePainter == null) return;

    // association based airspaces without shapes are not painted
    if (getObject() instanceof ILcdAssociationBasedAirspace &&
        ((ILcdAssociationBasedAirspace) getObject()).getShapeCount() == 0) {
      return;
    }
    // these mode flags are handled entirely by the delegate painter
    if ((aMode & 0x100) != 0 ||
        (aMode & 0x80) != 0 ||
        (aMode & 0x40) != 0 ||
        (aMode & 4) != 0) {
      // Any of these bits routes the whole call to the delegate, so the band is not drawn in those
      // modes even when bit 1 is also set.
      delegatePainter.paint(aGraphics, aMode, aGXYContext);
    }
    // otherwise the bands and border are painted by this painter itself
    else if ((aMode & 1) != 0) {
      // delegatePainter.getObject() is the airspace itself, the corridor contour, or the
      // association airspace acting as a shape list; paintShape recurses through shape lists down
      // to point lists.
      paintShape((ILcdShape) delegatePainter.getObject(), aGraphics, aMode, aGXYContext);
      // Bit 2 is drawn by the delegate with mode 2 alone, after the band and border, so it appears
      // on top of them.
      if ((aMode & 2) != 0) {
        delegatePainter.paint(aGraphics, 2, aGXYContext);
      }
    }
  }

  /**
   * Shape lists are walked depth-first. Every leaf shape is cast to ILcdPointList, so a leaf of
   * any other kind fails with ClassCastException. The Graphics must be a Graphics2D for the band
   * clipping.
   */
  private void paintShape(ILcdShape aShape, Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (aShape instanceof ILcdShapeList) {
      for (int i = 0; i < ((ILcdShapeList) aShape).getShapeCount(); i++) {
        paintShape(((ILcdShapeList) aShape).getShape(i), aGraphics, aMode, aGXYContext);
      }
    }
    else {
      Graphics2D g2d = (Graphics2D) aGraphics;
      // The shared awtPath is reset and refilled for every leaf, so the band loop and the final
      // drawPolygon both read this leaf only.
      buildPath((ILcdPointList) aShape, aGXYContext, awtPath);

      // Render the ICAO airspace bands (if necessary)
      if (awtPath.subPathCount() > 0 && awtPath.subPathLength(0) > 0 &&
          bandWidth > 0.0) {
        // Each sub-path gets its own clip polygon, so the rings of a complex polygon each get a
        // band along their own edge.
        for (int k = 0; k < awtPath.subPathCount(); k++) {
          clipPolygon = new Polygon();

          // Determine the loop limit. If the last point is equal to the
          // first one, drop it.
          int lastPoint = awtPath.subPathLength(k);
          if ((awtPath.getX(k, awtPath.subPathLength(k) - 1) == awtPath.getX(k, 0)) &&
              (awtPath.getY(k, awtPath.subPathLength(k) - 1) == awtPath.getY(k, 0))) {
            // Drops a closing point that repeats the first. With five view points where the fifth
            // equals the first, the clip polygon gets four vertices.
            lastPoint--;
          }

          for (int i = 0; i < lastPoint; i++) {
            clipPolygon.addPoint(awtPath.getX(k, i), awtPath.getY(k, i));
          }

          // The stroke is twice the band width in pixels and is clipped to the polygon, so only
          // the inner half shows. A band that maps to 6 pixels gives a 12-pixel stroke with 6
          // pixels visible inside the border.
          BasicStroke stroke = null;

          // Class G gets a dashed pattern of 1-unit dashes and 20-unit gaps. The square caps
          // stretch each dash by half the stroke width at both ends. Quality mode uses round joins
          // and speed mode uses bevel joins.
          if (dashedBand) {
            if (renderMode == RENDER_QUALITY) {
              stroke =
                  new BasicStroke((float)
                      (aGXYContext.getGXYViewXYWorldTransformation()
                          .worldDistance2view(bandWidth) * 2.0), BasicStroke.CAP_SQUARE,
                      BasicStroke.JOIN_ROUND, 0.0f, new float[]{1.f, 20.f},
                      0.0f);
            }
            else if (renderMode == RENDER_SPEED) {
              stroke =
                  new BasicStroke((float)
                      (aGXYContext.getGXYViewXYWorldTransformation()
                          .worldDistance2view(bandWidth) * 2.0), BasicStroke.CAP_SQUARE,
                      BasicStroke.JOIN_BEVEL, 0.0f, new float[]{1.f, 20.f},
                      0.0f);
            }
          }
          else {
            if (renderMode == RENDER_QUALITY) {
              stroke =
                  new BasicStroke((float)
                      (aGXYContext.getGXYViewXYWorldTransformation()
                          .worldDistance2view(bandWidth) * 2.0), BasicStroke.CAP_ROUND,
                      BasicStroke.JOIN_ROUND);
            }
            else if (renderMode == RENDER_SPEED) {
              stroke =
                  new BasicStroke((float)
                      (aGXYContext.getGXYViewXYWorldTransformation()
                          .worldDistance2view(bandWidth) * 2.0),
                      BasicStroke.CAP_ROUND,
                      BasicStroke.JOIN_BEVEL);
            }
          }

          // A render mode other than the two constants leaves the stroke null, and only the border
          // is drawn.
          if (stroke != null) {

            getBandStyle().setupGraphics(aGraphics, getObject(), aMode,
                                         aGXYContext);

            // The previous clip is saved and restored so that clipping to this ring does not cut
            // off the border or the next ring.
            Shape old_clip = g2d.getClip();
            g2d.clip(clipPolygon);
            g2d.setStroke(stroke);
            g2d.draw(clipPolygon);
            g2d.setClip(old_clip);
          }
        }
      }

      // And draw the border of the elements
      getLineStyle().setupGraphics(aGraphics, getObject(), aMode, aGXYContext);
      // The border is drawn after the bands so that it sits on top of the translucent band.
      awtPath.drawPolygon(aGraphics);
    }
  }

  /**
   * Set the index of the feature that determines the airspace class.
   *
   * @param aIndex the index of the feature that determines the airspace class.
   * @deprecated
   */
  @Deprecated
  public void setClassIndex(int aIndex) {
    // Has effect only when no class expression is set or the object is not an ILcdDataObject, and
    // only from the next setObject call.
    classIndex = aIndex;
  }

  /**
   * Set an expression to evaluate to get the airspace class.
   *
   * @param aExpression the expression to use.
   */
  public void setClassExpression(String aExpression) {
    // The expression is compiled once here and evaluated per object in findAirspaceClass; null
    // switches back to the feature index.
    classExpression = aExpression != null ? expressionLanguage.compile(aExpression) : null;
  }

  /**
   * Set the default color to use for the given airspace class
   *
   * @param anAirspaceClassification the class airspace classification
   * @param aColor                   the color to use
   * @see com.luciad.ais.model.airspace.type.TLcdAirspaceClass
   */
  public void setColor(char anAirspaceClassification, Color aColor) {
    // Read only in setObject, so changes apply to the next object set, not to the one already
    // configured.
    colorByClass.put(new Character(anAirspaceClassification), aColor);
  }


  /**
   * Set the default selection color to use for the given airspace class
   *
   * @param aAirspaceClassification the class airspace classification
   * @param aColor                  the color to use
   * @see com.luciad.ais.model.airspace.type.TLcdAirspaceClass
   */
  public void setSelectionColor(char aAirspaceClassification, Color aColor) {
    selectionColorByClass.put(new Character(aAirspaceClassification), aColor);
  }

  /**
   * Set the default band width to use for the given airspace class
   *
   * @param aAirspaceClassification the class airspace classification
   * @param aBandWidth              the band width to use
   * @see com.luciad.ais.model.airspace.type.TLcdAirspaceClass
   */
  public void setBandWidth(char aAirspaceClassification, int aBandWidth) {
    // The width is stored as an Integer and read back as a world distance in setObject.
    bandWidthByClass.put(new Character(aAirspaceClassification), new Integer(aBandWidth));
  }

  /**
   * Set the render mode.
   *
   * @param aRenderMode one of RENDER_SPEED or RENDER_QUALITY.
   */
  public void setRenderMode(int aRenderMode) {
    // Any value other than RENDER_QUALITY or RENDER_SPEED suppresses the band, because paintShape
    // then builds no stroke.
    renderMode = aRenderMode;
  }


  public void setSnapIcon(ILcdIcon aSnapIcon) {
    // The snap icon lives on the point-list painter, which also serves the shape-list painter's
    // elements.
    pointListPainter.setSnapIcon(aSnapIcon);
  }

  public ILcdIcon getSnapIcon() {
    return pointListPainter.getSnapIcon();
  }

  /**
   * Sets the line style to use to paint the airspace.
   *
   * @param aStyle A the line style to use to paint the airspace.
   */
  public void setLineStyle(TLcdG2DLineStyle aStyle) {
    // The new style's colours become the defaults for unclassified objects and missing class
    // entries. The band style is not recomputed until the next setObject.
    lineStyle = aStyle;
    defaultColor = aStyle.getColor();
    defaultSelectionColor = aStyle.getSelectionColor();
    pointListPainter.setLineStyle(aStyle);
  }

  /**
   * Returns the line style used to paint the airspace.
   */
  public ILcdGXYPainterStyle getLineStyle() {
    return lineStyle;
  }

  /**
   * Returns the line style used to paint the band of the airspace.
   */
  public ILcdGXYPainterStyle getBandStyle() {
    return bandStyle;
  }

  /**
   * Chooses the geometry used for painting and labelling: a plain airspace is its own point list,
   * a corridor contributes its contour, and an association airspace goes through the wrapper with
   * the shape-list painter.
   */
  private void updateDelegate() {
    if (object instanceof ILcdAirspace) {
      currentPointList = (ILcdPointList) object;
      delegatePainter = pointListPainter;
      delegatePainter.setObject(object);
    }
    else if (object instanceof ILcdAirspaceCorridor) {
      ILcdComplexPolygon contour = ((ILcdAirspaceCorridor) object).getContour();
      currentPointList = contour;
      delegatePainter = pointListPainter;
      delegatePainter.setObject(contour);
    }
    else if (object instanceof ILcdAssociationBasedAirspace) {
      associationAirspace.setAirspace((ILcdAssociationBasedAirspace) object);
      currentPointList = associationAirspace;
      delegatePainter = shapeListPainter;
      delegatePainter.setObject(object);
    }
  }

  /**
   * The type is checked before any state changes, so an unsupported object leaves the previous
   * object and styles in place.
   */
  @Override
  public void setObject(Object aObject) {
    if ((aObject instanceof ILcdAirspace) ||
        (aObject instanceof ILcdAirspaceCorridor) ||
        (aObject instanceof ILcdAssociationBasedAirspace)) {
      object = aObject;
      updateDelegate();
    }
    else {
      throw new IllegalArgumentException("Can only paint ILcdAirspace, ILcdAirspaceCorridor or ILcdAssociationBasedAirspace objects.");
    }

    dashedBand = false;
    // The class is resolved on every setObject call, so per-class settings take effect here rather
    // than when they are set.
    TLcdAirspaceClass airspace_class = findAirspaceClass(aObject);

    if (airspace_class != null) {
      if (airspace_class.equals(TLcdAirspaceClass.A)) {
        lineStyle.setColor(getColorFor(keyClassA));
        lineStyle.setSelectionColor(getSelectionColorFor(keyClassA));
        bandWidth = getBandWidthFor(keyClassA);

        // Band colours are derived after lineStyle gets its class colours, because createBandColor
        // reads lineStyle. Classes A to D brighten once, E twice and F not at all.
        bandStyle.setColor(createBandColor(1));
        bandStyle.setSelectionColor(createBandSelectionColor(1));

      }
      else if (airspace_class.equals(TLcdAirspaceClass.B)) {
        lineStyle.setColor(getColorFor(keyClassB));
        lineStyle.setSelectionColor(getSelectionColorFor(keyClassB));
        bandWidth = getBandWidthFor(keyClassB);

        bandStyle.setColor(createBandColor(1));
        bandStyle.setSelectionColor(createBandSelectionColor(1));
      }
      else if (airspace_class.equals(TLcdAirspaceClass.C)) {
        lineStyle.setColor(getColorFor(keyClassC));
        lineStyle.setSelectionColor(getSelectionColorFor(keyClassC));
        bandWidth = getBandWidthFor(keyClassC);

        bandStyle.setColor(createBandColor(1));
        bandStyle.setSelectionColor(createBandSelectionColor(1));
      }
      else if (airspace_class.equals(TLcdAirspaceClass.D)) {
        lineStyle.setColor(getColorFor(keyClassD));
        lineStyle.setSelectionColor(getSelectionColorFor(keyClassD));
        bandWidth = getBandWidthFor(keyClassD);

        bandStyle.setColor(createBandColor(1));
        bandStyle.setSelectionColor(createBandSelectionColor(1));
      }
      else if (airspace_class.equals(TLcdAirspaceClass.E)) {
        lineStyle.setColor(getColorFor(keyClassE));
        lineStyle.setSelectionColor(getSelectionColorFor(keyClassE));
        bandWidth = getBandWidthFor(keyClassE);

        bandStyle.setColor(createBandColor(2));
        bandStyle.setSelectionColor(createBandSelectionColor(2));
      }
      else if (airspace_class.equals(TLcdAirspaceClass.F)) {
        lineStyle.setColor(getColorFor(keyClassF));
        lineStyle.setSelectionColor(getSelectionColorFor(keyClassF));
        bandWidth = getBandWidthFor(keyClassF);

        bandStyle.setColor(createBandColor(0));
        bandStyle.setSelectionColor(createBandSelectionColor(0));
      }
      else if (airspace_class.equals(TLcdAirspaceClass.G)) {
        lineStyle.setColor(getColorFor(keyClassG));
        lineStyle.setSelectionColor(getSelectionColorFor(keyClassG));
        bandWidth = getBandWidthFor(keyClassG);

        // Class G reuses the plain border colours for its band and is the only dashed class.
        bandStyle.setColor(lineStyle.getColor());
        bandStyle.setSelectionColor(lineStyle.getSelectionColor());
        dashedBand = true;
      }
    }
    else {
      lineStyle.setColor(defaultColor);
      lineStyle.setSelectionColor(defaultSelectionColor);
      // With no resolvable class the band width falls back to defaultBandWidth; at 0 no band is
      // drawn.
      bandWidth = defaultBandWidth;

      bandStyle.setColor(createBandColor(0));
      bandStyle.setSelectionColor(createBandSelectionColor(0));
    }
  }

  /**
   * Returns null when no expression applies and the object is not featured or has no index. A null
   * result passes the cast and also yields null.
   */
  private TLcdAirspaceClass findAirspaceClass(Object aObject) {
    Object result;
    if (classExpression != null && aObject instanceof ILcdDataObject) {
      result = classExpression.evaluate(expressionLanguage.createContext((ILcdDataObject) aObject));
    }
    else {
      if (!(aObject instanceof ILcdFeatured) || classIndex == -1) {
        return null;
      }
      result = ((ILcdFeatured) aObject).getFeature(classIndex);
    }
    try {
      // A value of another type lands in the catch, is logged, and the method returns null, so
      // setObject uses the default colours.
      return (TLcdAirspaceClass) result;
    }
    catch (ClassCastException exc) {
      if (classExpression != null) {
        sLogger.error("The expression " + classExpression + " is not a valid expression for the Airspace object: " + aObject +
                      ".  Using default colors.");
      }
      else {
        sLogger.error("The index " + classIndex + " is not the index of the ILcdAirspaceFeature.CLASS feature.  Using default colors.");
      }
    }
    return null;
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    // Bounds come entirely from the delegate, so the band drawn inside the border never enlarges
    // them.
    delegatePainter.boundsSFCT(aGraphics, aMode, aGXYContext, a2DEditableBounds);
  }

  @Override
  public Object clone() {
    // The styles, class maps and sub-painters are deep-copied so the clone can be restyled on its
    // own. The shape-list painter is re-wired to the clone's own point-list painter.
    TLcdICAOAirspacePainter clone = (TLcdICAOAirspacePainter) super.clone();

    clone.bandStyle = (TLcdG2DLineStyle) bandStyle.clone();
    clone.bandWidthByClass = (Hashtable) bandWidthByClass.clone();
    clone.colorByClass = (Hashtable) colorByClass.clone();
    clone.lineStyle = (TLcdG2DLineStyle) lineStyle.clone();
    clone.pointListPainter = (TLcdGXYPointListPainter) pointListPainter.clone();
    clone.selectionColorByClass = (Hashtable) selectionColorByClass.clone();
    clone.shapeListPainter = (TLcdGXYShapeListPainter) shapeListPainter.clone();
    clone.shapeListPainter.setShapeGXYPainterProvider(clone.pointListPainter);
    clone.labelPointFinder = (LabelPointFinder) labelPointFinder.clone();
    clone.associationAirspace = (AssociationAirspaceDelegate) associationAirspace.clone();
    // Re-runs delegate selection so the clone's delegatePainter, currentPointList and wrapper
    // refer to its own copies rather than the original's.
    clone.updateDelegate();
    // Scratch buffers are fresh so the clone never shares path or label state with the original.
    clone.clipPolygon = null;
    clone.awtPath = new TLcdAWTPath();
    clone.labelPoint = new TLcdXYPoint();

    return clone;
  }

  @Override
  public Cursor getCursor(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    return delegatePainter.getCursor(aGraphics, aMode, aGXYContext);
  }

  public String getDisplayName() {
    return "Airspace painter";
  }

  @Override
  public Object getObject() {
    return object;
  }


  @Override
  public boolean isTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    return delegatePainter.isTouched(aGraphics, aMode, aGXYContext);
  }

  public void addPropertyChangeListener(PropertyChangeListener aPropertyChangeListener) {
    // Listeners go to both sub-painters because either one may be the delegate, depending on the
    // object type.
    pointListPainter.addPropertyChangeListener(aPropertyChangeListener);
    shapeListPainter.addPropertyChangeListener(aPropertyChangeListener);
  }

  public void removePropertyChangeListener(PropertyChangeListener aPropertyChangeListener) {
    pointListPainter.removePropertyChangeListener(aPropertyChangeListener);
    shapeListPainter.removePropertyChangeListener(aPropertyChangeListener);
  }

  @Override
  public Object snapTarget(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    return delegatePainter.snapTarget(aGraphics, aGXYContext);
  }

  @Override
  public boolean supportSnap(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    return delegatePainter.supportSnap(aGraphics, aGXYContext);
  }

  @Override
  public void anchorPointSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Point aPoint) throws TLcdNoBoundsException {
    // The label point is in model coordinates; the pen turns it into view coordinates. If the
    // point falls outside the transformation's domain, the superclass anchor is used instead.
    computeLabelPoint(currentPointList, labelPoint);
    ILcdGXYPen pen = aGXYContext.getGXYPen();
    try {
      pen.moveTo(labelPoint, aGXYContext.getModelXYWorldTransformation(), aGXYContext.getGXYViewXYWorldTransformation());
      aPoint.setLocation(pen.getX(), pen.getY());
    }
    catch (TLcdOutOfBoundsException e) {
      super.anchorPointSFCT(aGraphics, aMode, aGXYContext, aPoint);
    }
  }

  /**
   * Uses the point cached in the geometry under labelCacheKey when present. Otherwise it computes
   * the point and stores a clone, so later writes to the reused labelPoint cannot alter the cached
   * value.
   */
  private void computeLabelPoint(ILcdPointList aPolygon, ILcd2DEditablePoint aLocationSFCT) {
    if (fPaintCache && aPolygon instanceof ILcdCache) {
      ILcdCache cache = (ILcdCache) aPolygon;
      Object object = cache.getCachedObject(labelCacheKey);
      if (object != null) {
        aLocationSFCT.move2D((ILcdPoint) object);
      }
      else {
        labelPointFinder.findLabelPoint(aPolygon, aLocationSFCT);
        cache.insertIntoCache(labelCacheKey, aLocationSFCT.clone());
      }
    }
    else {
      labelPointFinder.findLabelPoint(aPolygon, aLocationSFCT);
    }
  }

  private Color getColorFor(Object aKey) {
    if (colorByClass.containsKey(aKey)) {
      return (Color) colorByClass.get(aKey);
    }

    return defaultColor;
  }

  private Color getSelectionColorFor(Object aKey) {
    if (selectionColorByClass.containsKey(aKey)) {
      return (Color) selectionColorByClass.get(aKey);
    }
    return defaultSelectionColor;
  }

  private int getBandWidthFor(Object aKey) {
    if (bandWidthByClass.containsKey(aKey)) {
      return ((Integer) bandWidthByClass.get(aKey)).intValue();
    }
    return defaultBandWidth;
  }


  /**
   * Brightens the line colour, sets alpha to 125 for translucency, then brightens a further
   * brighteningFactor times. A factor of 0 still brightens once.
   */
  private Color createBandColor(int brighteningFactor) {
    Color temp_color = lineStyle.getColor().brighter();
    Color band_color = new Color(temp_color.getRed(), temp_color.getGreen(), temp_color.getBlue(), 125);
    for (int i = 0; i < brighteningFactor; i++) {
      band_color = band_color.brighter();
    }
    return band_color;
  }

  private Color createBandSelectionColor(int brighteningFactor) {
    Color temp_color = lineStyle.getSelectionColor().brighter();
    Color band_selection_color = new Color(temp_color.getRed(), temp_color.getGreen(), temp_color.getBlue(), 125);
    for (int i = 0; i < brighteningFactor; i++) {
      band_selection_color = band_selection_color.brighter();
    }
    return band_selection_color;
  }


  /**
   * Converts model points to view coordinates in a fresh AWT path. A plain point list becomes one
   * closed polygon.
   */
  private void buildPath(ILcdPointList aPointList, ILcdGXYContext aGXYContext, ILcdAWTPath aAWTPathSFCT) {
    ILcdGXYPen pen = aGXYContext.getGXYPen();
    ILcdModelXYWorldTransformation mwt = aGXYContext.getModelXYWorldTransformation();
    ILcdGXYViewXYWorldTransformation vwt = aGXYContext.getGXYViewXYWorldTransformation();


    pen.resetPosition();
    aAWTPathSFCT.reset();

    // It concerns an airspace element consisting of 2D Polygons
    if (!(aPointList instanceof ILcdComplexPolygon)) {

      pen.appendPointList(aPointList, mwt, vwt, aAWTPathSFCT);

      // Close the polygon
      aAWTPathSFCT.closePolygon();
    }
    // It concerns an airspace element consisting of ComplexPolygons
    else {
      ILcdComplexPolygon complex_polygon = (ILcdComplexPolygon) aPointList;

      // Each ring of a complex polygon is appended, joined back to its first point when it has
      // more than one point, then broken off so that consecutive rings are not joined by a
      // connecting edge.
      for (int polygon_index = 0; polygon_index < complex_polygon.getPolygonCount(); polygon_index++) {

        pen.appendPointList(complex_polygon.getPolygon(polygon_index), mwt, vwt, aAWTPathSFCT);
        if (complex_polygon.getPolygon(polygon_index).getPointCount() > 1) {
          pen.appendLineTo(complex_polygon.getPolygon(polygon_index).getPoint(0),
                           aGXYContext.getModelXYWorldTransformation(),
                           aGXYContext.getGXYViewXYWorldTransformation(), aAWTPathSFCT);
        }

        // Break the polygon (between each consecutive polygon of the complex polygon),
        // so that polygon isn't closed.
        aAWTPathSFCT.breakPolygon();

      }

      // Now, close the polygon
      aAWTPathSFCT.closePolygon();
    }
  }

  /**
   * Presents an association-based airspace as one flat point list by joining the point lists of
   * its shapes, and forwards everything else to the wrapped airspace. The feature and display-name
   * methods cast the airspace to ILcdDefaultDisplayNameSettable, so it must implement that
   * interface.
   */
  private static class AssociationAirspaceDelegate implements ILcdAssociationBasedAirspace, ILcdDefaultDisplayNameSettable, ILcdPointList, Cloneable {
    private ILcdAssociationBasedAirspace airspace;

    @Override
    public TLcdDataType getDataType() {
      return airspace.getDataType();
    }

    @Override
    public Object getValue(TLcdDataProperty aProperty) {
      return airspace.getValue(aProperty);
    }

    @Override
    public Object getValue(String aPropertyName) {
      return airspace.getValue(aPropertyName);
    }

    @Override
    public void setValue(TLcdDataProperty aProperty, Object aValue) {
      airspace.setValue(aProperty, aValue);
    }

    @Override
    public void setValue(String aPropertyName, Object aValue) {
      airspace.setValue(aPropertyName, aValue);
    }

    public void setAirspace(ILcdAssociationBasedAirspace aAirspace) {
      airspace = aAirspace;
    }

    @Override
    public boolean hasValue(TLcdDataProperty aProperty) {
      return airspace.hasValue(aProperty);
    }

    @Override
    public boolean hasValue(String aPropertyName) {
      return airspace.hasValue(aPropertyName);
    }

    @Override
    public int getPointCount() {
      // Sums the point counts of all shapes; each shape must be an ILcdPointList. Shapes of 3 and
      // 4 points give 7.
      int pointcount = 0;
      for (int i = 0; i < getShapeCount(); i++) {
        pointcount += ((ILcdPointList) getShape(i)).getPointCount();
      }
      return pointcount;
    }

    @Override
    public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
      // Walks the shapes and subtracts each shape's count until the index falls inside one. With
      // counts 3 and 4, index 5 becomes point 2 of the second shape. An index past the end returns
      // null.
      for (int i = 0; i < getShapeCount(); i++) {
        if (((ILcdPointList) getShape(i)).getPointCount() > aIndex) {
          return ((ILcdPointList) getShape(i)).getPoint(aIndex);
        }
        else {
          aIndex -= ((ILcdPointList) getShape(i)).getPointCount();
        }
      }
      return null;
    }

    @Override
    public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
      ((ILcdDefaultDisplayNameSettable) airspace).setDefaultDisplayNameIndex(aDefaultDisplayNameIndex);
    }

    @Override
    public int getDefaultDisplayNameIndex() {
      return ((ILcdDefaultDisplayNameSettable) airspace).getDefaultDisplayNameIndex();
    }

    @Override
    public String getDefaultDisplayName() {
      return ((ILcdDefaultDisplayNameSettable) airspace).getDefaultDisplayName();
    }

    @Override
    public int getFeatureCount() {
      return ((ILcdDefaultDisplayNameSettable) airspace).getFeatureCount();
    }

    @Override
    public Object getFeature(int aIndex) throws IndexOutOfBoundsException {
      return ((ILcdDefaultDisplayNameSettable) airspace).getFeature(aIndex);
    }

    @Override
    public void setFeature(int aIndex, Object aObject) throws IllegalArgumentException {
      ((ILcdDefaultDisplayNameSettable) airspace).setFeature(aIndex, aObject);
    }

    @Override
    public boolean canSetFeature(int aIndex) {
      return ((ILcdDefaultDisplayNameSettable) airspace).canSetFeature(aIndex);
    }

    @Override
    public int getAirspaceAssociationCount() {
      return airspace.getAirspaceAssociationCount();
    }

    @Override
    public ILcdAirspaceAssociation getAirspaceAssociation(int aIndex) {
      return airspace.getAirspaceAssociation(aIndex);
    }

    @Override
    public ILcdPoint getFocusPoint() {
      return airspace.getFocusPoint();
    }

    @Override
    public boolean contains2D(ILcdPoint iLcdPoint) {
      return airspace.contains2D(iLcdPoint);
    }

    @Override
    public boolean contains2D(double v, double v1) {
      return airspace.contains2D(v, v1);
    }

    @Override
    public boolean contains3D(ILcdPoint iLcdPoint) {
      return airspace.contains3D(iLcdPoint);
    }

    @Override
    public boolean contains3D(double v, double v1, double v2) {
      return airspace.contains3D(v, v1, v2);
    }

    @Override
    public Object clone() {
      try {
        // Shallow copy: the clone shares the wrapped airspace until the owning painter's
        // updateDelegate re-points it.
        return super.clone();
      }
      catch (CloneNotSupportedException e) {
        throw new InternalError("Cannot clone class " + getClass().getName());
      }
    }

    @Override
    public ILcdBounds getBounds() {
      return airspace.getBounds();
    }

    @Override
    public int getShapeCount() {
      return airspace.getShapeCount();
    }

    @Override
    public ILcdShape getShape(int i) throws IndexOutOfBoundsException {
      return airspace.getShape(i);
    }
  }

  /**
   * Finds a label position inside a polygon with scan lines through it. gaps holds the sorted
   * crossing coordinates of the latest scan line, and number counts how many are valid.
   */
  private static class LabelPointFinder implements Cloneable {
    private double[] gaps = new double[100];
    private int number;
    TLcdXYPoint intersection = new TLcdXYPoint();

    @Override
    public Object clone() {
      LabelPointFinder clone;
      try {
        clone = (LabelPointFinder) super.clone();
      }
      catch (CloneNotSupportedException e) {
        throw new InternalError("Could not clone class " + getClass().getName());
      }
      clone.gaps = (double[]) gaps.clone();
      intersection = new TLcdXYPoint();
      return clone;
    }

    /**
     * Insertion sort into gaps. The array grows by 20 slots when full. With gaps 1, 4, 9,
     * inserting 5 stops at index 2, shifts 9 up, and gives 1, 4, 5, 9.
     */
    void insertSorted(double x) {
      if (number == 0) {
        gaps[number++] = x;
        return;
      }

      if (number >= gaps.length) {
        double[] new_array = new double[gaps.length + 20];
        System.arraycopy(gaps, 0, new_array, 0, gaps.length);
        gaps = new_array;
      }

      int i;
      for (i = 0; i < number && x > gaps[i]; i++) {
      }

      if (i >= number) {
        gaps[number++] = x;
        return;
      }

      for (int k = number - 1; k >= i; k--) {
        gaps[k + 1] = gaps[k];
      }
      gaps[i] = x;
      number++;
    }

    /**
     * Crosses the polygon with a horizontal or vertical segment at aConstant that reaches one unit
     * beyond the bounds on each side. It records where each edge crosses, as x for horizontal and
     * y for vertical. The polygon must be ILcdBounded.
     */
    void collectIntersections(ILcdPointList aPolygon, double aConstant, boolean aHorizontal) {
      number = 0;
      if (aPolygon.getPointCount() == 0) {
        return;
      }

      double x3, y3, x4, y4;

      if (aHorizontal) {
        x3 = ((ILcdBounded) aPolygon).getBounds().getLocation().getX() - 1.0;
        y3 = aConstant;
        x4 = x3 + ((ILcdBounded) aPolygon).getBounds().getWidth() + 2.0;
        y4 = aConstant;
      }
      else {
        x3 = aConstant;
        y3 = ((ILcdBounded) aPolygon).getBounds().getLocation().getY() - 1.0;
        x4 = aConstant;
        y4 = y3 + ((ILcdBounded) aPolygon).getBounds().getHeight() + 2.0;
      }

      int npoints = aPolygon.getPointCount();
      // The closing edge from the last point back to the first is tested separately, and only for
      // polygons of more than two points.
      if (npoints > 2) {
        double x1 = aPolygon.getPoint(0).getX();
        double y1 = aPolygon.getPoint(0).getY();
        double x2 = aPolygon.getPoint(npoints - 1).getX();
        double y2 = aPolygon.getPoint(npoints - 1).getY();
        if (TLcdCartesian.intersects2DLS(x1, y1,
                                         x2, y2,
                                         x3, y3,
                                         x4, y4)) {
          TLcdCartesian.intersection2DLSSFCT(x1, y1,
                                             x2, y2,
                                             x3, y3,
                                             x4, y4,
                                             intersection);
          if (aHorizontal) {
            insertSorted(intersection.getX());
          }
          else {
            insertSorted(intersection.getY());
          }
        }
      }

      double x2 = aPolygon.getPoint(0).getX();
      double y2 = aPolygon.getPoint(0).getY();

      // Tests each edge between consecutive points; every crossing goes into gaps in sorted order.
      for (int i = 1; i < npoints; i++) {
        double x1 = x2;
        double y1 = y2;
        x2 = aPolygon.getPoint(i).getX();
        y2 = aPolygon.getPoint(i).getY();

        if (TLcdCartesian.intersects2DLS(x1, y1,
                                         x2, y2,
                                         x3, y3,
                                         x4, y4)) {
          TLcdCartesian.intersection2DLSSFCT(x1, y1,
                                             x2, y2,
                                             x3, y3,
                                             x4, y4,
                                             intersection);
          if (aHorizontal) {
            insertSorted(intersection.getX());
          }
          else {
            insertSorted(intersection.getY());
          }
        }
      }
    }

    /**
     * Sorted crossings pair up as inside spans (0-1, 2-3, ...). This returns the start index of
     * the widest span, or -1 with fewer than two crossings. With gaps 0, 2, 5, 11 the spans are 2
     * and 6 wide, so it returns 2.
     */
    int largestGapIndex() {
      if (number <= 1) {
        return -1;
      }

      int best_index = 0;
      for (int i = 2; i < number - 1; i += 2) {
        if (gaps[i + 1] - gaps[i] >
            gaps[best_index + 1] - gaps[best_index]) {
          best_index = i;
        }
      }
      return best_index;
    }

    /**
     * Starts at the centre of the bounds and tries two orders: a vertical scan then a horizontal
     * one through the middle of the found span, and the reverse. It keeps the larger resulting
     * rectangle and returns its centre; if both areas are zero, the bounds centre is returned.
     */
    void findLabelPoint(ILcdPointList aPolygon, ILcd2DEditablePoint aResultSFCT) {
      ILcdBounds bounds = ((ILcdBounded) aPolygon).getBounds();
      double x = bounds.getLocation().getX() + bounds.getWidth() / 2.0;
      double y = bounds.getLocation().getY() + bounds.getHeight() / 2.0;
      int index;
      double best_x = x;
      double best_y = y;
      double best_w = 0.0;
      double best_h = 0.0;

      double bx = x, by = y, bw = 0.0, bh = 0.0;
      // bw is still 0 here, so the first vertical line passes through the centre x of the bounds.
      collectIntersections(aPolygon, bx + bw / 2.0, false);
      index = largestGapIndex();
      if (index >= 0) {
        by = gaps[index];
        bh = gaps[index + 1] - gaps[index];
      }

      // The horizontal scan runs through the middle of the vertical span just found, so the
      // rectangle lies inside that span.
      collectIntersections(aPolygon, by + bh / 2.0, true);
      index = largestGapIndex();
      if (index >= 0) {
        bx = gaps[index];
        bw = gaps[index + 1] - gaps[index];
      }

      // The area comparison is strict and best_w * best_h starts at 0, so a degenerate first pass
      // leaves the bounds centre as the candidate.
      if (bw * bh > best_w * best_h) {
        best_x = bx;
        best_w = bw;
        best_y = by;
        best_h = bh;
      }

      double bx1 = x, by1 = y, bw1 = 0.0, bh1 = 0.0;

      // The second order starts with a horizontal line through the bounds centre and then scans
      // vertically through the middle of the widest horizontal span.
      collectIntersections(aPolygon, by1 + bh1 / 2.0, true);
      int index1 = largestGapIndex();
      if (index1 >= 0) {
        bx1 = gaps[index1];
        bw1 = gaps[index1 + 1] - gaps[index1];
      }

      collectIntersections(aPolygon, bx1 + bw1 / 2.0, false);
      index1 = largestGapIndex();
      if (index1 >= 0) {
        by1 = gaps[index1];
        bh1 = gaps[index1 + 1] - gaps[index1];
      }

      // Replaces the first candidate only when its area is strictly larger, so on a tie the
      // vertical-first result wins.
      if (bw1 * bh1 > best_w * best_h) {
        best_x = bx1;
        best_w = bw1;
        best_y = by1;
        best_h = bh1;
      }

      // The result is the centre of the chosen rectangle, in the polygon's own model coordinates.
      aResultSFCT.move2D(best_x + best_w / 2.0, best_y + best_h / 2.0);
    }
  }
}
