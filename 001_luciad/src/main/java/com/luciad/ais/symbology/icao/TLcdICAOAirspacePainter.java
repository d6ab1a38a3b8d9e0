/*
 * Paints airspace boundaries, buffered airspaces and association-based airspaces, with colors,
 * widths and a dash style chosen by airspace class. setObject must run before painting: it checks
 * the object, picks the delegate painter and anchor shape through updateDelegate, finds the class
 * through an expression or a feature index, and writes the matching colors into the line and
 * highlight styles. paint either hands the whole job to the delegate, or draws an inner highlight
 * band for each ring, clipped to that ring, and then the outline. Bounds, hit tests, snapping and
 * cursors go to the current delegate, and anchors come from a label placer whose result may be
 * cached on the shape.
 */
package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.airspace.Airspace;
import com.luciad.ais.model.airspace.AirspaceBoundary;
import com.luciad.ais.model.airspace.AirspaceBuffer;
import com.luciad.ais.model.airspace.type.AirspaceClass;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.expression.ALcdDataObjectExpressionLanguage;
import com.luciad.datamodel.expression.ILcdDataObjectExpression;
import com.luciad.datamodel.expression.TLcdDataObjectExpressionLanguage;
import com.luciad.gui.SnapIcon;
import com.luciad.shape.MultiShape;
import com.luciad.shape.ShapeList;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePartList;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.Bounds2D;
import com.luciad.shape.shape2D.EditablePoint;
import com.luciad.transformation.TransformationType;
import com.luciad.util.Cache;
import com.luciad.util.Featured;
import com.luciad.util.PaintException;
import com.luciad.util.TransformationException;
import com.luciad.view.gxy.AbstractGXYPainter;
import com.luciad.view.gxy.DefaultPolylineBuffer;
import com.luciad.view.gxy.GXYLineStyle;
import com.luciad.view.gxy.GXYPainterStyle;
import com.luciad.view.gxy.GXYPen;
import com.luciad.view.gxy.GXYViewContext;
import com.luciad.view.gxy.PolylineBuffer;
import com.luciad.view.gxy.ViewTransformation;
import com.luciad.view.gxy.painter.AreaPainter;
import com.luciad.view.gxy.painter.CompositeAreaPainter;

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
 * <p>A painter that paints airspaces with <abbr title="International Civil Aviation Organization">ICAO</abbr>
 * symbology. The line color, selection color and line width of an airspace depend on its class (A to G),
 * which is retrieved with a class expression or, deprecated, a feature index.</p>
 * <p>The snap icon can be set with the {@link #setSnapIcon} method.</p>
 */
public class TLcdICAOAirspacePainter extends AbstractGXYPainter {
  /**
   * Only getAirspaceClass uses this logger, when the class value cannot be cast to AirspaceClass.
   */
  private static com.luciad.util.logging.Logger sLogger = com.luciad.util.logging.LoggerFactory.
      getLogger(TLcdICAOAirspacePainter.class.getName());

  /**
   * Line type constants.
   */
  public static final int LINE_TYPE_PRIMARY = 0;
  /**
   * The two types differ only in the highlight band's stroke join: primary uses round joins and
   * secondary uses bevel joins. Any other value gives no stroke, so no band is drawn.
   */
  public static final int LINE_TYPE_SECONDARY = 1;

  // The character constants used to match the values in the CLASS feature of the airspace objects.
  private static final Character CLASS_A_LETTER = 'A';
  private static final Character CLASS_B_LETTER = 'B';
  private static final Character CLASS_C_LETTER = 'C';
  private static final Character CLASS_D_LETTER = 'D';
  private static final Character CLASS_E_LETTER = 'E';
  private static final Character CLASS_F_LETTER = 'F';
  private static final Character CLASS_G_LETTER = 'G';

  /**
   * Fallbacks for classes with no entry in the maps and for objects with no class; setLineStyle
   * overwrites the two colors.
   */
  private Color defaultColor = Color.black;
  private Color defaultSelectionColor = Color.red;
  /**
   * A width of 0 fails the lineWidth > 0 test in paintShape, so objects that fall back to this
   * width get an outline but no highlight band.
   */
  private int defaultLineWidth = 0;

  /**
   * Set only through setObject, which accepts nothing but the three airspace types.
   */
  private Object object = null;

  /**
   * Width of the inner highlight band, reset by setObject for every object; paintShape scales it
   * to view units.
   */
  private double lineWidth = 0.0d;
  private int lineType = LINE_TYPE_PRIMARY;
  /**
   * -1 means no index is set; getAirspaceClass then skips the feature lookup.
   */
  @Deprecated
  private int featureIndex = -1;
  /**
   * True only while the current object is class G; setObject clears it first for every object.
   */
  private boolean dashed = false;
  private ILcdDataObjectExpression classExpression;
  private ALcdDataObjectExpressionLanguage expressionLanguage = new TLcdDataObjectExpressionLanguage();

  /**
   * The three maps are keyed by the boxed class letter, so a key put through setLineColor('A',
   * ...) matches the CLASS_A_LETTER lookup by equals.
   */
  private Hashtable lineColors = new Hashtable();
  private Hashtable selectionColors = new Hashtable();
  private Hashtable lineWidths = new Hashtable();

  private AreaPainter airspacePainter = new AreaPainter();
  /**
   * Uses airspacePainter as its area painter, so both delegates share one style and one snap icon.
   */
  private CompositeAreaPainter corridorPainter = new CompositeAreaPainter();
  /**
   * The delegate picked by updateDelegate, and the target of every forwarded call.
   */
  private transient AbstractGXYPainter currentPainter = null;

  private GXYLineStyle lineStyle;
  private GXYLineStyle highlightLineStyle;

  /**
   * Scratch objects reused on each paint call; clone gives the copy its own.
   */
  private transient Polygon polygon;
  private transient PolylineBuffer pointBuffer = new DefaultPolylineBuffer();
  /**
   * Shape used for anchor placement: the boundary itself, the buffer's center, or the wrapping
   * delegate for association-based airspaces.
   */
  private transient MultiShape currentShape;
  private ModelShapeDelegate associationShapeDelegate = new ModelShapeDelegate();
  private ShapeLabelPlacer anchorComputer = new ShapeLabelPlacer();
  /**
   * Reused result holder for computeAnchor, which is why the cache stores a clone of it.
   */
  private com.luciad.shape.shape2D.EditableXYPoint anchorPoint = new com.luciad.shape.shape2D.EditableXYPoint();

  /**
   * Always true here, so anchors are cached on every shape that implements Cache.
   */
  private boolean fPaintCache = true;
  /**
   * Key under which the computed anchor point is stored in the shape's cache.
   */
  private static final String detailedLabelCacheKey = "TLcdICAOAirspaceDetailedLabelPainter.inner.point.1";

  /**
   * Constructor.
   */
  public TLcdICAOAirspacePainter() {
    // Both delegates end up painting through this one area painter.
    airspacePainter.setMode(0);
    corridorPainter.setAreaPainter(airspacePainter);
    currentPainter = airspacePainter;

    // The line color must be set before the highlight colors, because brighterColor and
    // brighterSelectionColor derive from the line style's current colors.
    lineStyle = new GXYLineStyle();
    lineStyle.setColor(defaultColor);
    lineStyle.setSelectionColor(defaultSelectionColor);
    lineStyle.setAntiAliasing(true);
    lineStyle.setLineWidth(2.0);
    lineStyle.setSelectionLineWidth(2.0);

    highlightLineStyle = new GXYLineStyle();
    highlightLineStyle.setColor(brighterColor(1));
    highlightLineStyle.setSelectionColor(brighterSelectionColor(1));
  }

  @Override
  public void paint(Graphics gc, int mode, GXYViewContext context) {
    // Nothing is painted before setObject has run, and an airspace with zero parts is skipped.
    if (gc == null || getObject() == null || currentPainter == null) {
      return;
    } else if (getObject() instanceof Airspace
               && ((Airspace) getObject()).getPartCount() == 0) {
      return;
    }

    // If any of bits 0x100, 0x80, 0x40 or 4 is set, the delegate paints with the full mode and the
    // band drawing below is skipped.
    if ((mode & 0x100) != 0 ||
        (mode & 0x80) != 0 ||
        (mode & 0x40) != 0 ||
        (mode & 4) != 0) {
      currentPainter.paint(gc, mode, context);
    } else {
      // Only bit 1 triggers the custom drawing. Without it, and without the bits above, nothing is
      // painted.
      if ((mode & 1) != 0) {
        // Traverses the delegate's object, which for a buffer is its center shape list, not the
        // buffer itself.
        paintShape((ShapePart) currentPainter.getObject(), gc, mode, context);
        if ((mode & 2) != 0) {
          // After the band and outline, the delegate is called again with only bit 2.
          currentPainter.paint(gc, 2, context);
        }
      }
    }
  }

  /**
   * Recurses through nested part lists and handles each leaf as a MultiShape, building the point
   * buffer once per leaf.
   */
  private void paintShape(ShapePart shape, Graphics gc, int mode, GXYViewContext context) {
    if (shape instanceof ShapePartList) {
      for (int i = 0; i < ((ShapePartList) shape).getPartCount(); i++) {
        paintShape(((ShapePartList) shape).getPart(i), gc, mode, context);
      }
    } else {
      Graphics2D g2d = (Graphics2D) gc;

      buildPointBuffer((MultiShape) shape, context, pointBuffer);

      // Only the first polyline's point count is checked here. A band needs a positive lineWidth,
      // so class-less objects with the default width get only the outline.
      if (pointBuffer.getPolylineCount() > 0 && pointBuffer.getPointCount(0) > 0 && lineWidth > 0) {
        for (int i = 0; i < pointBuffer.getPolylineCount(); i++) {
          polygon = new Polygon();

          int pointCount = pointBuffer.getPointCount(i);
          // buildPointBuffer repeats a part's first point to close it, and Polygon closes itself.
          // So a closing duplicate is dropped; a ring A,B,C,A becomes A,B,C.
          if (pointBuffer.getX(i, pointBuffer.getPointCount(i) - 1) ==
              pointBuffer.getX(i, 0) &&
              pointBuffer.getY(i, pointBuffer.getPointCount(i) - 1) ==
              pointBuffer.getY(i, 0)) {
            pointCount--;
          }

          for (int j = 0; j < pointCount; j++) {
            polygon.addPoint(pointBuffer.getX(i, j),
                             pointBuffer.getY(i, j));
          }

          // Although named dashed, this holds the solid stroke too. It is twice the scaled width
          // because clipping to the polygon hides the outer half: a scaled width of 3 gives a
          // 6-wide stroke, of which 3 lie inside.
          BasicStroke dashedStroke = null;
          if (dashed) {
            if (lineType == LINE_TYPE_PRIMARY) {
              // The dash pattern is 1 unit drawn, then 20 units skipped. Square caps lengthen each
              // drawn unit by half the stroke width at each end.
              dashedStroke = new BasicStroke((float) (context.getViewTransformation().scaleLength(lineWidth) * 2.0),
                                             BasicStroke.CAP_SQUARE,
                                             BasicStroke.JOIN_ROUND, 0.0f,
                                             new float[]{1.0f, 20.0f},
                                             0.0f);
            } else if (lineType == LINE_TYPE_SECONDARY) {
              dashedStroke = new BasicStroke((float) (context.getViewTransformation().scaleLength(lineWidth) * 2.0),
                                             BasicStroke.CAP_SQUARE,
                                             BasicStroke.JOIN_BEVEL, 0.0f,
                                             new float[]{1.0f, 20.0f},
                                             0.0f);
            }
          } else {
            if (lineType == LINE_TYPE_PRIMARY) {
              dashedStroke = new BasicStroke((float) (context.getViewTransformation().scaleLength(lineWidth) * 2.0),
                                             BasicStroke.CAP_ROUND,
                                             BasicStroke.JOIN_ROUND);
            } else if (lineType == LINE_TYPE_SECONDARY) {
              dashedStroke = new BasicStroke((float) (context.getViewTransformation().scaleLength(lineWidth) * 2.0),
                                             BasicStroke.CAP_ROUND,
                                             BasicStroke.JOIN_BEVEL);
            }
          }

          // With a line type other than the two constants, no band is drawn, but the outline below
          // still is.
          if (dashedStroke != null) {
            // set the highlight style
            getHighlightLineStyle().setupGraphics(gc, getObject(), mode, context);

            // The clip is saved and restored so that only the band is limited to the polygon,
            // while the outline and later drawing are not.
            Shape p = g2d.getClip();
            g2d.clip(polygon);

            // paint the polygon
            g2d.setStroke(dashedStroke);
            g2d.draw(polygon);

            g2d.setClip(p);
          }
        }
      }
      // Set up the regular line style and paint the outline.
      getLineStyle().setupGraphics(gc, getObject(), mode, context);
      // The outline is drawn last, after the bands of every polyline, so it lies on top of them.
      pointBuffer.draw(gc);
    }
  }

  /**
   * Set the index of the class feature of the airspace.
   * It is advised to no longer use this method, but rather the expression to select the class feature
   * @param index the index of the class feature of the airspace.
   */
  @Deprecated
  public void setFeatureIndex(int index) {
    featureIndex = index;
  }

  /**
   * Set the expression to return the airspace class
   * @param expression an expression that returns the airspace class, or <code>null</code>
   */
  public void setClassExpression(String expression) {
    // Compiled once here; null clears the expression, and class lookup then falls back to the
    // feature index.
    classExpression = expression != null ? expressionLanguage.compile(expression) : null;
  }

  public void setLineColor(char flightClass, Color lineColor) {
    // Only the letters A to G are ever read back by setObject; entries for any other char are
    // stored but unused.
    lineColors.put(flightClass, lineColor);
  }

  public void setSelectionColor(char flightClass, Color selectionColor) {
    selectionColors.put(flightClass, selectionColor);
  }

  public void setLineWidth(char flightClass, int lineWidth) {
    // Stored boxed as Integer; getLineWidthFor unboxes it, and setObject widens it to the double
    // lineWidth.
    lineWidths.put(flightClass, lineWidth);
  }

  /**
   * Set the line type: LINE_TYPE_PRIMARY or LINE_TYPE_SECONDARY.
   * The default is LINE_TYPE_PRIMARY.
   *
   * @param lineType the line type
   */
  public void setLineType(int lineType) {
    this.lineType = lineType;
  }

  public void setSnapIcon(SnapIcon snapIcon) {
    // Stored on the area painter, which the corridor painter also uses.
    airspacePainter.setSnapIcon(snapIcon);
  }

  public SnapIcon getSnapIcon() {
    return airspacePainter.getSnapIcon();
  }

  public void setLineStyle(GXYLineStyle lineStyle) {
    this.lineStyle = lineStyle;
    // The new style's colors become the fallbacks. setObject later writes per-class colors into
    // this same object.
    defaultColor = lineStyle.getColor();
    defaultSelectionColor = lineStyle.getSelectionColor();
    // From here on the area painter paints with the same style instance, so the per-class colors
    // set in setObject also reach the delegate.
    airspacePainter.setLineStyle(this.lineStyle);
  }

  public GXYPainterStyle getLineStyle() {
    return lineStyle;
  }

  public GXYPainterStyle getHighlightLineStyle() {
    return highlightLineStyle;
  }

  private void updateDelegate() {
    // Checked in this order, so an object that is both a boundary and an Airspace is painted as a
    // boundary.
    if (object instanceof AirspaceBoundary) {
      currentShape = (MultiShape) object;
      currentPainter = airspacePainter;
      currentPainter.setObject(object);
    } else if (object instanceof AirspaceBuffer) {
      ShapeList ms = ((AirspaceBuffer) object).getCenter();

      currentShape = ms;
      currentPainter = airspacePainter;
      currentPainter.setObject(ms);
    } else if (object instanceof Airspace) {
      // Association-based airspaces are wrapped so that anchor placement sees them as a
      // MultiShape, while the corridor painter gets the airspace itself.
      associationShapeDelegate.setDelegate((Airspace) object);
      currentShape = associationShapeDelegate;
      currentPainter = corridorPainter;
      currentPainter.setObject(object);
    }
  }

  /**
   * Sets the object to paint.
   * <p>The object has to be an <code>ILcdAirspace</code>, <code>ILcdAirspaceCorridor</code> or
   * <code>ILcdAssociationBasedAirspace</code> object. Its class is checked, and then the appropriate
   * painter is used for the drawing.
   * <p>The airspace class is retrieved with the class expression if one is set, otherwise with the
   * feature index if one is set.</p>
   * <p>If a line color, selection color or line width is defined for that class, it is used.
   * Otherwise, the default value is used. If no airspace class is found, the default settings are used.</p>
   *
   * @param object an <code>ILcdAirspace</code>, <code>ILcdAirspaceCorridor</code>,
   *               or <code>ILcdAssociationBasedAirspace</code> object.
   */
  @Override
  public void setObject(Object object) {
    // Any other object, null included, is rejected before any state changes.
    if (!(object instanceof AirspaceBoundary)
        && !(object instanceof AirspaceBuffer)
        && !(object instanceof Airspace)) {
      throw new IllegalArgumentException("Can only paint ILcdAirspace, " +
                                         "ILcdAirspaceCorridor or ILcdAssociationBasedAirspace objects.");
    }

    this.object = object;

    // The delegate is set first, so paint and the forwarded calls follow the new object even when
    // the class lookup below logs an error.
    updateDelegate();

    // Cleared for every object, so only class G leaves it set.
    dashed = false;

    // Try to get the airspace class.
    AirspaceClass airspaceClass = getAirspaceClass(object);

    // If none was deduced, use the default settings.
    if (airspaceClass != null) {
      // Classes A to D brighten the highlight once, E twice and F not at all. G copies the line
      // colors and turns on dashes. Each branch sets the line colors before deriving the highlight
      // colors from them.
      if (airspaceClass.equals(AirspaceClass.CLASS_A)) {
        lineStyle.setColor(getLineColor(CLASS_A_LETTER));
        lineStyle.setSelectionColor(getSelectionColorFor(CLASS_A_LETTER));
        lineWidth = getLineWidthFor(CLASS_A_LETTER);
        highlightLineStyle.setColor(brighterColor(1));
        highlightLineStyle.setSelectionColor(brighterSelectionColor(1));
      } else if (airspaceClass.equals(AirspaceClass.CLASS_B)) {
        lineStyle.setColor(getLineColor(CLASS_B_LETTER));
        lineStyle.setSelectionColor(getSelectionColorFor(CLASS_B_LETTER));
        lineWidth = getLineWidthFor(CLASS_B_LETTER);
        highlightLineStyle.setColor(brighterColor(1));
        highlightLineStyle.setSelectionColor(brighterSelectionColor(1));
      } else if (airspaceClass.equals(AirspaceClass.CLASS_C)) {
        lineStyle.setColor(getLineColor(CLASS_C_LETTER));
        lineStyle.setSelectionColor(getSelectionColorFor(CLASS_C_LETTER));
        lineWidth = getLineWidthFor(CLASS_C_LETTER);
        highlightLineStyle.setColor(brighterColor(1));
        highlightLineStyle.setSelectionColor(brighterSelectionColor(1));
      } else if (airspaceClass.equals(AirspaceClass.CLASS_D)) {
        lineStyle.setColor(getLineColor(CLASS_D_LETTER));
        lineStyle.setSelectionColor(getSelectionColorFor(CLASS_D_LETTER));
        lineWidth = getLineWidthFor(CLASS_D_LETTER);
        highlightLineStyle.setColor(brighterColor(1));
        highlightLineStyle.setSelectionColor(brighterSelectionColor(1));
      } else if (airspaceClass.equals(AirspaceClass.CLASS_E)) {
        lineStyle.setColor(getLineColor(CLASS_E_LETTER));
        lineStyle.setSelectionColor(getSelectionColorFor(CLASS_E_LETTER));
        lineWidth = getLineWidthFor(CLASS_E_LETTER);
        highlightLineStyle.setColor(brighterColor(2));
        highlightLineStyle.setSelectionColor(brighterSelectionColor(2));
      } else if (airspaceClass.equals(AirspaceClass.CLASS_F)) {
        lineStyle.setColor(getLineColor(CLASS_F_LETTER));
        lineStyle.setSelectionColor(getSelectionColorFor(CLASS_F_LETTER));
        lineWidth = getLineWidthFor(CLASS_F_LETTER);
        highlightLineStyle.setColor(brighterColor(0));
        highlightLineStyle.setSelectionColor(brighterSelectionColor(0));
      } else if (airspaceClass.equals(AirspaceClass.CLASS_G)) {
        lineStyle.setColor(getLineColor(CLASS_G_LETTER));
        lineStyle.setSelectionColor(getSelectionColorFor(CLASS_G_LETTER));
        lineWidth = getLineWidthFor(CLASS_G_LETTER);
        highlightLineStyle.setColor(lineStyle.getColor());
        highlightLineStyle.setSelectionColor(lineStyle.getSelectionColor());
        dashed = true;
      }
    } else {
      // With no class, the stored defaults apply and the highlight is the default color brightened
      // only by the base step.
      lineStyle.setColor(defaultColor);
      lineStyle.setSelectionColor(defaultSelectionColor);
      lineWidth = defaultLineWidth;
      highlightLineStyle.setColor(brighterColor(0));
      highlightLineStyle.setSelectionColor(brighterSelectionColor(0));
    }
  }

  /**
   * Helper method to get airspace class from object.
   *
   * @param object Object from which to get class
   * @return the class value if possible, null otherwise.
   */
  private AirspaceClass getAirspaceClass(Object object) {
    // The expression takes precedence, but only for data objects. Otherwise the feature index is
    // used if it is set, and with neither the result is null.
    Object classFeatureValue = null;
    if (classExpression != null && object instanceof ILcdDataObject) {
      classFeatureValue = classExpression.evaluate(expressionLanguage.createContext((ILcdDataObject) object));
    } else if (object instanceof Featured && featureIndex != -1) {
      classFeatureValue = ((Featured) object).getFeature(featureIndex);
    } else {
      return null;
    }
    try {
      // A null value casts to null without error, so a missing class falls back to the defaults
      // silently; only a value of another type is logged.
      return (AirspaceClass) classFeatureValue;
    } catch (ClassCastException cce) {
      if (classExpression != null) {
        sLogger.error("The expression " + classExpression + " is not a valid expression for the Airspace object: " + object + ".  Using default colors.");
      } else {
        sLogger.error("The index " + featureIndex + " is not the index of the ILcdAirspaceFeature.CLASS feature.  Using default colors.");
      }
      return null;
    }
  }

  @Override
  public void boundsSFCT(Graphics gc,
                         int mode,
                         GXYViewContext context,
                         Bounds2D bounds2D) throws PaintException {
    // Bounds come entirely from the delegate. The inner bands are clipped to the polygon, so they
    // add nothing outside it.
    currentPainter.boundsSFCT(gc, mode, context, bounds2D);
  }

  @Override
  public Object clone() {
    // super.clone copies references, so every mutable member that holds state is replaced below to
    // keep the copy independent.
    TLcdICAOAirspacePainter other = (TLcdICAOAirspacePainter) super.clone();
    other.highlightLineStyle = (GXYLineStyle) highlightLineStyle.clone();
    other.lineWidths = (Hashtable) lineWidths.clone();
    other.lineColors = (Hashtable) lineColors.clone();
    other.lineStyle = (GXYLineStyle) lineStyle.clone();
    other.airspacePainter = (AreaPainter) airspacePainter.clone();
    other.selectionColors = (Hashtable) selectionColors.clone();
    other.corridorPainter = (CompositeAreaPainter) corridorPainter.clone();
    // The cloned corridor painter would otherwise still draw through the original's area painter.
    other.corridorPainter.setAreaPainter(other.airspacePainter);
    other.anchorComputer = (ShapeLabelPlacer) anchorComputer.clone();
    other.associationShapeDelegate = (ModelShapeDelegate) associationShapeDelegate.clone();
    // currentPainter and currentShape still point at the original's objects after super.clone;
    // this re-points them at the copies, based on the shared object.
    other.updateDelegate();
    other.polygon = null;
    other.pointBuffer = new DefaultPolylineBuffer();
    other.anchorPoint = new com.luciad.shape.shape2D.EditableXYPoint();
    return other;
  }

  @Override
  public Cursor getCursor(Graphics gc, int mode, GXYViewContext context) {
    return currentPainter.getCursor(gc, mode, context);
  }

  public String getDisplayName() {
    return "Airspace painter";
  }

  @Override
  public Object getObject() {
    return object;
  }

  @Override
  public boolean isTouched(Graphics gc, int mode, GXYViewContext context) {
    return currentPainter.isTouched(gc, mode, context);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Registered on both delegates, since setObject can switch between them.
    airspacePainter.addPropertyChangeListener(listener);
    // Also register with the corridor painter.
    corridorPainter.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    airspacePainter.removePropertyChangeListener(listener);
    // Also deregister from the corridor painter.
    corridorPainter.removePropertyChangeListener(listener);
  }

  @Override
  public Object snapTarget(Graphics gc, GXYViewContext context) {
    return currentPainter.snapTarget(gc, context);
  }

  @Override
  public boolean supportSnap(Graphics gc, GXYViewContext context) {
    return currentPainter.supportSnap(gc, context);
  }

  @Override
  public void anchorPointSFCT(Graphics gc, int mode, GXYViewContext context,
                              Point point) throws PaintException {

    // The anchor is computed in model coordinates on the current shape, and the pen then maps it
    // to view coordinates.
    computeAnchor(currentShape, anchorPoint);

    // Use the context's pen to transform the anchor point to view coordinates.
    GXYPen pen = context.getGXYPen();
    try {
      pen.moveTo(anchorPoint, context.getModelTransformation(), context.getViewTransformation());
    } catch (TransformationException e) {
      // If the transformation fails, the superclass's anchor is used instead.
      super.anchorPointSFCT(gc, mode, context, point);
      return;
    }
    point.setLocation(pen.getX(),
                      pen.getY());
  }

  private void computeAnchor(MultiShape shape, EditablePoint result) {
    // The placement is cached per shape. Later calls copy the cached point into result instead of
    // recomputing it.
    if (fPaintCache && shape instanceof Cache) {
      Cache cache = (Cache) shape;
      Object cachedPoint = cache.getCachedObject(detailedLabelCacheKey);
      if (cachedPoint != null) {
        result.move2D((ShapePoint) cachedPoint);
      } else {
        anchorComputer.placeLabel(shape, result);
        // A clone is stored because result is the shared anchorPoint field, which later calls
        // overwrite.
        cache.insertIntoCache(detailedLabelCacheKey, result.clone());
      }
    } else {
      anchorComputer.placeLabel(shape, result);
    }
  }

  /**
   * Each lookup returns the class-specific value if one was put for that letter, and the current
   * default otherwise.
   */
  private Color getLineColor(Object charClass) {
    if (lineColors.containsKey(charClass)) {
      return (Color) lineColors.get(charClass);
    }
    return defaultColor;
  }

  private Color getSelectionColorFor(Object key) {
    if (selectionColors.containsKey(key)) {
      return (Color) selectionColors.get(key);
    }
    return defaultSelectionColor;
  }

  private int getLineWidthFor(Object key) {
    if (lineWidths.containsKey(key)) {
      return (Integer) lineWidths.get(key);
    } else {
      return defaultLineWidth;
    }
  }

  private Color brighterColor(int iteration) {
    // semi-transparent color of the highlight line color
    Color c = lineStyle.getColor().brighter();
    Color result = new Color(c.getRed(), c.getGreen(), c.getBlue(), 125);

    // make it brighter once per iteration
    for (int i = 0; i < iteration; i++) {
      result = result.brighter();
    }
    return result;
  }

  /**
   * Derived the same way from the line style's selection color.
   */
  private Color brighterSelectionColor(int iteration) {
    // semi-transparent color of the highlight selection color
    Color c = lineStyle.getSelectionColor().brighter();
    // Same steps as brighterColor, starting from the line style's selection color.
    Color result = new Color(c.getRed(), c.getGreen(), c.getBlue(), 125);

    // make it brighter once per iteration
    for (int i = 0; i < iteration; i++) {
      result = result.brighter();
    }
    return result;
  }

  private void buildPointBuffer(MultiShape shape, GXYViewContext context, PolylineBuffer buffer) {
    GXYPen pen = context.getGXYPen();

    TransformationType mgit = context.getModelTransformation();
    ViewTransformation gxyT = context.getViewTransformation();

    // Both are reused across calls, so they are cleared first to keep points from the previous
    // shape out of the buffer.
    pen.resetPath();
    buffer.reset();

    // A shape that is not a list is appended in one go. A list gets one polyline per shape, which
    // is what paintShape's per-polyline loop walks.
    if (!(shape instanceof ShapeList)) {
      pen.appendToBuffer(shape, mgit, gxyT, buffer);
      buffer.finish();
    } else {
      ShapeList iShape = (ShapeList) shape;
      for (int i = 0; i < iShape.getShapeCount(); i++) {
        // Explode the base shape in the multishape
        pen.appendToBuffer(iShape.getShape(i), mgit, gxyT, buffer);
        // Add the first point of the part again to close the part.
        if (iShape.getShape(i).getPointCount() > 1) {
          // The closing point that paintShape removes again before building its polygon.
          // Single-point parts are not closed.
          pen.appendToBuffer(iShape.getShape(i).getPoint(0), context.getModelTransformation(), context.getViewTransformation(), buffer);
        }
        buffer.endPolyline();
      }
      buffer.finish();
    }
  }
}
