/*
 * Paints and hit-tests a procedure trajectory on a GXY map view by walking its geometry with
 * callback handlers. The outer painter keeps the trajectory given to setObject and, for each paint
 * or isTouched call, stores the graphics, mode and context in a handler before asking the
 * trajectory to process its geometry through it. PaintHandler owns the styles and paint mode, and
 * draws points through a point painter provider and line segments through a reused point-list
 * painter. TouchHandler repeats the walk but stops testing once something reports a hit. Editing
 * is declined, and bounds and anchor points come from a bounds painter fed the trajectory's
 * bounds.
 */
package com.luciad.ais.view.gxy.painter;

import com.luciad.ais.model.procedure.ILcdProcedure;
import com.luciad.ais.model.procedure.ILcdProcedureGeometryHandler;
import com.luciad.ais.model.procedure.ILcdProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegIAPFixRole;
import com.luciad.gui.TLcdGUIIcon;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdXYLine;
import com.luciad.shape.shape3D.TLcdXYZPoint;
import com.luciad.util.ILcdCloneable;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYEditor;
import com.luciad.view.gxy.ILcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYPainterProvider;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.TLcdG2DLineStyle;
import com.luciad.view.gxy.TLcdGXYPainterColorStyle;
import com.luciad.view.gxy.painter.TLcdGXYBoundsPainter;
import com.luciad.view.gxy.painter.TLcdGXYIconPainter;
import com.luciad.view.gxy.painter.TLcdGXYPointListPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Stroke;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Renderer for a <code>com.luciad.ais.model.procedure.TLcdProcedureTrajectory</code>.
 * Specific sub painters for several components a trajectory can have can be defined on the renderer.
 */
public class TLcdGXYProcedureTrajectoryPainter extends ALcdGXYPainter implements ILcdGXYEditor {
  /**
   * Holds the styles, the point painter provider and the paint mode; the public style and mode
   * accessors all delegate here, and it is the only helper written during serialization.
   */
  private PaintHandler procedureRenderer = new PaintHandler();
  /**
   * Transient, so readObject and clone rebuild it through initTransients, which also hands it the
   * point painter provider; without that step hit tests would ignore points after deserialization.
   */
  private transient TouchHandler touchHandler = new TouchHandler();
  /**
   * Set by setObject and null when the last object given was not a trajectory; paint, isTouched
   * and anchorPointSFCT call methods on it, so a trajectory must be set before those calls.
   */
  private transient TLcdProcedureTrajectory trajectory;
  /**
   * Used only to turn the trajectory's model bounds into view bounds and an anchor point; its
   * paint cache is switched off wherever it is created.
   */
  private transient TLcdGXYBoundsPainter boundsPainter;

  /**
   * Writes only non-transient state, so the current trajectory, the touch handler and the bounds
   * painter are not part of the stream.
   */
  private void writeObject(ObjectOutputStream aStream) throws IOException {
    aStream.defaultWriteObject();
  }

  private void readObject(ObjectInputStream aStream) throws ClassNotFoundException, IOException {
    aStream.defaultReadObject();
    // Must follow defaultReadObject, because the new touch handler takes its point painter
    // provider from the paint handler that was just read back.
    initTransients();
  }

  /**
   * Rebuilds the helpers that are neither serialized nor cloned; the touch handler gets the paint
   * handler's current provider so points are painted and hit-tested with the same painters.
   */
  private void initTransients() {
    touchHandler = new TouchHandler();
    touchHandler.setPointPainterProvider(procedureRenderer.getPointPainterProvider());

    boundsPainter = new TLcdGXYBoundsPainter();
    boundsPainter.setLineStyle(new TLcdG2DLineStyle());
    boundsPainter.setPaintCache(false);
  }

  /**
   * The paint and touch handlers come from the field initializers; only the bounds painter is
   * built here.
   */
  public TLcdGXYProcedureTrajectoryPainter() {
    boundsPainter = new TLcdGXYBoundsPainter();
    boundsPainter.setPaintCache(false);
  }

  public Object clone() {
    // The shallow copy is followed by a separate paint handler, so style changes on the clone do
    // not reach this painter.
    TLcdGXYProcedureTrajectoryPainter clone = (TLcdGXYProcedureTrajectoryPainter) super.clone();
    clone.procedureRenderer = (PaintHandler) procedureRenderer.clone();
    // Gives the clone its own touch handler and bounds painter, wired to the cloned handler's
    // provider.
    clone.initTransients();
    return clone;
  }

  /**
   * Paint mode values; PaintHandler.setPaintMode accepts only 1 through 4, so these four
   * constants, and throws IllegalArgumentException for anything else.
   */
  public static final int PROCEDURE_ONLY = 1;
  public static final int DECORATION_ONLY = 2;
  public static final int PROCEDURE_AND_DECORATION = 3;
  /**
   * Decoration geometry is drawn in a first walk and procedure geometry in a second, so procedure
   * lines end up on top.
   */
  public static final int PROCEDURE_AFTER_DECORATION = 4;

  /**
   * Defines what will be painted, the procedure geometry, the decoration geometry, or both
   *
   * @param aPaintMode any of the <code>PROCEDURE_AND_DECORATION</code>, <code>DECORATION_ONLY</code>,
   *                   <code>PROCEDURE_ONLY</code> or <code>PROCEDURE_AFTER_DECORATION</code> static constants.
   */
  public void setPaintMode(int aPaintMode) {
    // The range check happens in the handler, so an invalid mode leaves the current mode
    // unchanged.
    procedureRenderer.setPaintMode(aPaintMode);
  }

  public int getPaintMode() {
    return procedureRenderer.getPaintMode();
  }

  public void setNormalPainterStyle(ILcdGXYPainterStyle aNormalPainterStyle) {
    procedureRenderer.setNormalPainterStyle(aNormalPainterStyle);
  }

  public ILcdGXYPainterStyle getNormalPainterStyle() {
    return procedureRenderer.getNormalPainterStyle();
  }

  /**
   * This style has no default; while it is null, lines after a MAPT leg keep the normal style.
   */
  public void setMissedApproachPainterStyle(ILcdGXYPainterStyle aMissedApproachPainterStyle) {
    procedureRenderer.setMissedApproachPainterStyle(aMissedApproachPainterStyle);
  }

  public ILcdGXYPainterStyle getMissedApproachPainterStyle() {
    return procedureRenderer.getMissedApproachPainterStyle();
  }

  public void setErrorPainterStyle(ILcdGXYPainterStyle aErrorPainterStyle) {
    procedureRenderer.setErrorPainterStyle(aErrorPainterStyle);
  }

  public ILcdGXYPainterStyle getErrorPainterStyle() {
    return procedureRenderer.getErrorPainterStyle();
  }

  public void setDecorationPainterStyle(ILcdGXYPainterStyle aDecorationPainterStyle) {
    procedureRenderer.setDecorationPainterStyle(aDecorationPainterStyle);
  }

  public ILcdGXYPainterStyle getDecorationPainterStyle() {
    return procedureRenderer.getDecorationPainterStyle();
  }

  public void setConnectorPainterStyle(ILcdGXYPainterStyle aConnectorPainterStyle) {
    procedureRenderer.setConnectorPainterStyle(aConnectorPainterStyle);
  }

  public ILcdGXYPainterStyle getConnectorPainterStyle() {
    return procedureRenderer.getConnectorPainterStyle();
  }

  /**
   * Defines a painter for painting points on a procedure
   *
   * @param aPointPainterProvider a painter for painting points in a procedure
   */
  public void setPointPainterProvider(ILcdGXYPainterProvider aPointPainterProvider) {
    // Both handlers get the provider so painted points and clickable points use the same painters;
    // setting only one would let points be drawn without being hit-testable, or the other way
    // round.
    procedureRenderer.setPointPainterProvider(aPointPainterProvider);
    touchHandler.setPointPainterProvider(aPointPainterProvider);
  }

  public ILcdGXYPainterProvider getPointPainterProvider() {
    return procedureRenderer.getPointPainterProvider();
  }

  /**
   * Returns true if the user clicks with the mouse on the procedure, or on a point in the procedure
   *
   * @param aGraphics   the graphics object
   * @param aMode       the paint mode
   * @param aILcdGXYContext the graphics context
   * @return true if the user has clicked on the procedure, false otherwise
   */
  public boolean isTouched(Graphics aGraphics, int aMode, ILcdGXYContext aILcdGXYContext) {
    // The handler is reused between calls, so the previous hit flag is cleared before the new
    // walk.
    touchHandler.reset();
    touchHandler.setGraphics(aGraphics);
    touchHandler.setMode(aMode);
    touchHandler.setGXYContext(aILcdGXYContext);
    // The walk runs to its end, but once a hit is found every later handler callback returns
    // immediately. Decoration lines are never tested, while decoration points are.
    trajectory.processProcedureGeometry(touchHandler);
    return touchHandler.isTouched();
  }

  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    // With a trajectory the bounds painter computes the view bounds; otherwise the result is a
    // zero-size bounds at the origin and this branch throws nothing.
    if (trajectory != null) {
      ILcdBounds bounds = trajectory.getBounds();
      boundsPainter.setObject(bounds);
      boundsPainter.boundsSFCT(aGraphics, aMode, aGXYContext, a2DEditableBounds);
    } else {
      a2DEditableBounds.move2D(0.0, 0.0);
      a2DEditableBounds.setWidth(0.0);
      a2DEditableBounds.setHeight(0.0);
    }
  }

  /**
   * Paints this procedure trajectory.
   *
   * @param aGraphics   the graphics context on which this domain object should be painted.
   * @param aMode       the paint mode
   * @param aGXYContext the graphics context
   */
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    // Setting the graphics first lets the handler capture its current stroke and paint, which are
    // restored before each point is painted.
    procedureRenderer.setGraphics(aGraphics);
    procedureRenderer.setMode(aMode);
    procedureRenderer.setGXYContext(aGXYContext);
    // Each branch sets both flags before walking because the handler keeps them between calls.
    // PROCEDURE_AFTER_DECORATION walks twice, decoration first and procedure second. Any other
    // value would paint nothing, but setPaintMode keeps the mode within these four.
    if (getPaintMode() == PROCEDURE_ONLY) {
      procedureRenderer.setPaintProcedure(true);
      procedureRenderer.setPaintDecorated(false);
      trajectory.processProcedureGeometry(procedureRenderer);
    } else if (getPaintMode() == DECORATION_ONLY) {
      procedureRenderer.setPaintProcedure(false);
      procedureRenderer.setPaintDecorated(true);
      trajectory.processProcedureGeometry(procedureRenderer);
    } else if (getPaintMode() == PROCEDURE_AND_DECORATION) {
      procedureRenderer.setPaintProcedure(true);
      procedureRenderer.setPaintDecorated(true);
      trajectory.processProcedureGeometry(procedureRenderer);
    } else if (getPaintMode() == PROCEDURE_AFTER_DECORATION) {
      procedureRenderer.setPaintProcedure(false);
      procedureRenderer.setPaintDecorated(true);
      trajectory.processProcedureGeometry(procedureRenderer);
      procedureRenderer.setPaintProcedure(true);
      procedureRenderer.setPaintDecorated(false);
      trajectory.processProcedureGeometry(procedureRenderer);
    }
  }

  public Object getObject() {
    return trajectory;
  }

  /**
   * Anything that is not a TLcdProcedureTrajectory, including null, clears the current trajectory.
   */
  public void setObject(Object aObject) {
    if (aObject instanceof TLcdProcedureTrajectory) {
      trajectory = (TLcdProcedureTrajectory) aObject;
    } else {
      trajectory = null;
    }
  }

  //ILcdGXYEditor

  public boolean edit(Graphics aGraphics, int aMode, ILcdGXYContext aContext) {
    //do nothing
    return false;
  }

  /**
   * Together with edit and acceptSnapTarget returning false, this painter offers no interactive
   * creation or editing.
   */
  public int getCreationClickCount() {
    return -1;
  }

  public boolean acceptSnapTarget(Graphics aGraphics, ILcdGXYContext aContext) {
    return false;
  }

  public void anchorPointSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aContext, Point aPoint) throws TLcdNoBoundsException {
    // The anchor point is derived from the trajectory's bounds, so it requires a trajectory to be
    // set.
    boundsPainter.setObject(trajectory.getBounds());
    boundsPainter.anchorPointSFCT(aGraphics, aMode, aContext, aPoint);
  }

  /**
   * This inner class is able to paint the procedure or decorations of a trajectory
   */
  private class PaintHandler implements ILcdProcedureGeometryHandler, Serializable, Cloneable {

    /**
     * One painter for all segments; setLineStyleForType swaps its style before each segment
     * according to the segment's geometry type.
     */
    private TLcdGXYPointListPainter linePainter;
    private ILcdGXYPainterProvider pointPainterProvider;
    private TLcdGXYIconPainter iconPainter;
    /**
     * A single two-point line whose points are moved for every segment, so no line object is
     * created per segment; clones get their own.
     */
    private TLcdXYLine segment;
    //painter styles for a procedure
    private ILcdGXYPainterStyle normalPainterStyle;
    private ILcdGXYPainterStyle missedApproachPainterStyle;
    private ILcdGXYPainterStyle connectorPainterStyle;
    private ILcdGXYPainterStyle errorPainterStyle;
    //painter style for decorations
    private ILcdGXYPainterStyle decorationPainterStyle;
    //variables to hold stroke and paint during a paint action
    private transient Graphics graphics;
    private transient int mode;
    private transient ILcdGXYContext gxyContext;
    /**
     * Captured in setGraphics and restored before each point, so point painters start from the
     * state the graphics had when painting began.
     */
    private transient Stroke originalStroke;
    private transient Paint originalPaint;
    /**
     * Defaults only; the outer paint method sets both flags explicitly before each walk.
     */
    private boolean paintDecorated = true;
    private boolean paintProcedure = false;
    /**
     * Set when a leg with the MAPT fix role begins and cleared only when a new procedure begins,
     * so it stays true for every later leg of that procedure.
     */
    private boolean inMissedApproach = false;
    /**
     * Default mode paints procedure and decoration geometry in a single walk.
     */
    private int paintMode = PROCEDURE_AND_DECORATION;

    PaintHandler() {
      linePainter = new TLcdGXYPointListPainter();
      linePainter.setLineStyle(new TLcdGXYPainterColorStyle(Color.black));
      linePainter.setPaintCache(false);

      segment = new TLcdXYLine(new TLcdXYZPoint(), new TLcdXYZPoint());

      normalPainterStyle = new PaintStrokeStyle(Color.black, Color.red, 2.0f, 2, 0, 2.0f, new float[]{1.0f}, 0.0f);
      // The default connector style differs from the normal style only in its first color
      // argument.
      connectorPainterStyle = new PaintStrokeStyle(Color.gray, Color.red, 2.0f, 2, 0, 2.0f, new float[]{1.0f}, 0.0f);
      errorPainterStyle = new TLcdGXYPainterColorStyle(Color.red, Color.red);
      decorationPainterStyle = new TLcdGXYPainterColorStyle(Color.green, Color.red);

      // Replaces the black color style set above; setLineStyleForType overwrites it again for each
      // segment anyway.
      linePainter.setLineStyle(normalPainterStyle);
      iconPainter = new TLcdGXYIconPainter();
      iconPainter.setIcon(new TLcdGUIIcon((short) 0x70));
    }

    public Object clone() {
      PaintHandler clone;
      try {
        clone = (PaintHandler) super.clone();
      } catch (CloneNotSupportedException e) {
        // Cannot occur in practice because the class implements Cloneable.
        throw new InternalError("Could not clone " + getClass().getName());
      }

      clone.linePainter = (TLcdGXYPointListPainter) linePainter.clone();
      clone.iconPainter = (TLcdGXYIconPainter) iconPainter.clone();

      // Styles that do not implement ILcdCloneable remain shared between original and clone, so
      // changing such a style object affects both painters.
      if (normalPainterStyle instanceof ILcdCloneable) {
        clone.normalPainterStyle = (ILcdGXYPainterStyle) ((ILcdCloneable) normalPainterStyle).clone();
      }

      if (connectorPainterStyle instanceof ILcdCloneable) {
        clone.connectorPainterStyle = (ILcdGXYPainterStyle) ((ILcdCloneable) connectorPainterStyle).clone();
      }

      if (errorPainterStyle instanceof ILcdCloneable) {
        clone.errorPainterStyle = (ILcdGXYPainterStyle) ((ILcdCloneable) errorPainterStyle).clone();
      }

      if (decorationPainterStyle instanceof ILcdCloneable) {
        clone.decorationPainterStyle = (ILcdGXYPainterStyle) ((ILcdCloneable) decorationPainterStyle).clone();
      }

      if (missedApproachPainterStyle instanceof ILcdCloneable) {
        clone.missedApproachPainterStyle = (ILcdGXYPainterStyle) ((ILcdCloneable) missedApproachPainterStyle).clone();
      }

      // super.clone copied the segment reference; without a new line both handlers would move the
      // same points.
      clone.segment = new TLcdXYLine(new TLcdXYZPoint(), new TLcdXYZPoint());//reset the segment to contain new points
      return clone;
    }

    public boolean isPaintDecorated() {
      return paintDecorated;
    }

    public void setPaintDecorated(boolean aPaintDecorated) {
      paintDecorated = aPaintDecorated;
    }

    public boolean isPaintProcedure() {
      return paintProcedure;
    }

    public void setPaintProcedure(boolean aPainProcedure) {
      paintProcedure = aPainProcedure;
    }

    public void setPaintMode(int aPaintMode) {
      // Accepts exactly the range 1 to 4, matching the four outer constants.
      if (aPaintMode < 1 || aPaintMode > 4) {
        throw new IllegalArgumentException("Illegal Paint mode: " + aPaintMode);
      }
      paintMode = aPaintMode;
    }

    public int getPaintMode() {
      return paintMode;
    }

    public Graphics getGraphics() {
      return graphics;
    }

    public void setGraphics(Graphics aGraphics) {
      graphics = aGraphics;
      // Only Graphics2D exposes stroke and paint; for a plain Graphics nothing is captured and
      // resetGraphicsState does nothing.
      if (graphics instanceof Graphics2D) {
        originalStroke = ((Graphics2D) graphics).getStroke();
        originalPaint = ((Graphics2D) graphics).getPaint();
      }
    }

    public int getMode() {
      return mode;
    }

    public void setMode(int aMode) {
      mode = aMode;
    }

    public ILcdGXYContext getGXYContext() {
      return gxyContext;
    }

    public void setGXYContext(ILcdGXYContext aGXYContext) {
      gxyContext = aGXYContext;
    }

    public ILcdGXYPainterProvider getPointPainterProvider() {
      return pointPainterProvider;
    }

    public void setPointPainterProvider(ILcdGXYPainterProvider aPointPainterProvider) {
      pointPainterProvider = aPointPainterProvider;
    }

    public ILcdGXYPainterStyle getNormalPainterStyle() {
      return normalPainterStyle;
    }

    public void setNormalPainterStyle(ILcdGXYPainterStyle aNormalPainterStyle) {
      normalPainterStyle = aNormalPainterStyle;
    }

    public ILcdGXYPainterStyle getMissedApproachPainterStyle() {
      return missedApproachPainterStyle;
    }

    public void setMissedApproachPainterStyle(ILcdGXYPainterStyle aMissedApproachPainterStyle) {
      missedApproachPainterStyle = aMissedApproachPainterStyle;
    }

    public ILcdGXYPainterStyle getErrorPainterStyle() {
      return errorPainterStyle;
    }

    public void setErrorPainterStyle(ILcdGXYPainterStyle aErrorPainterStyle) {
      errorPainterStyle = aErrorPainterStyle;
    }

    public ILcdGXYPainterStyle getDecorationPainterStyle() {
      return decorationPainterStyle;
    }

    public void setDecorationPainterStyle(ILcdGXYPainterStyle aDecorationPainterStyle) {
      decorationPainterStyle = aDecorationPainterStyle;
    }

    public ILcdGXYPainterStyle getConnectorPainterStyle() {
      return connectorPainterStyle;
    }

    public void setConnectorPainterStyle(ILcdGXYPainterStyle aConnectorPainterStyle) {
      connectorPainterStyle = aConnectorPainterStyle;
    }

    public void handlePoint(ILcdPoint aPoint, TLcdProcedureGeometryType aType) {
      // A point is skipped unless the flag for its kind is on; every type other than DECORATION
      // counts as procedure geometry.
      if (aType == TLcdProcedureGeometryType.DECORATION) {
        if (!isPaintDecorated()) {
          return;
        }
      } else {
        if (!isPaintProcedure()) {
          return;
        }
      }

      //restore the original stroke and paint of the graphics
      resetGraphicsState(aType);

      // Points without a provider, or for which the provider returns no painter, are not drawn.
      if (pointPainterProvider != null) {
        ILcdGXYPainter painter = pointPainterProvider.getGXYPainter(aPoint);
        //if a painter is defined, let it paint the point, else ignore the point
        if (painter != null) {
          painter.setObject(aPoint);
          painter.paint(graphics, mode, gxyContext);
        }
      }
    }

    public void handleLine(ILcdPoint aStartPoint, ILcdPoint aEndPoint, TLcdProcedureGeometryType aType) {
      if (aType == TLcdProcedureGeometryType.DECORATION) {
        if (!isPaintDecorated()) {
          return;
        }
      } else {
        if (!isPaintProcedure()) {
          return;
        }
      }
      //set the correct style depending on the type of the line segment
      setLineStyleForType(aType);

      //paint the segment
      segment.move2DPoint(0, aStartPoint.getX(), aStartPoint.getY());
      // The shared segment's two points now hold this line's start and end coordinates.
      segment.move2DPoint(1, aEndPoint.getX(), aEndPoint.getY());
      // The segment is drawn with the style chosen by setLineStyleForType above.
      linePainter.setObject(segment);
      linePainter.paint(graphics, mode, gxyContext);
    }

    public void beginAngleArc(ILcdPoint aCenter, double aRadius, double aStartAngle, double aArcAngle, double aBeginHeight, double aEndHeight, TLcdProcedureGeometryType aProcedureGeometryType) {
      //unused
    }

    /**
     * Arc segments are drawn as straight lines between their two points; the two int arguments are
     * not used here.
     */
    public void handleArcSegment(ILcdPoint aP1, ILcdPoint aP2, int aP3, int aP4, TLcdProcedureGeometryType aType) {
      handleLine(aP1, aP2, aType);
    }

    public void endAngleArc() {
      //unused
    }

    /**
     * Example: for legs A (no fix role), B (MAPT) and C in one procedure, A uses the normal style
     * while B and C use the missed approach style, if one is set.
     */
    public void beginProcedureLeg(ILcdProcedureLeg aLeg) {
      //switch to missed approach style if MAPT fix role
      if (aLeg.getIAPFixRole() == TLcdProcedureLegIAPFixRole.MAPT) {
        inMissedApproach = true;
      }
    }

    /**
     * Clearing the flag here keeps a missed approach in one procedure from restyling the next
     * procedure.
     */
    public void beginProcedure(ILcdProcedure aProcedure) {
      inMissedApproach = false;
    }

    public void endProcedure() {
      //unused
    }

    /**
     * Restores the stroke and paint captured in setGraphics so each point painter starts from that
     * state rather than from whatever earlier drawing left.
     */
    private void resetGraphicsState(TLcdProcedureGeometryType aType) {
      if (graphics instanceof Graphics2D) {
        ((Graphics2D) graphics).setStroke(originalStroke);
        ((Graphics2D) graphics).setPaint(originalPaint);
      }
    }

    /**
     * A NORMAL line uses the missed approach style only while in a missed approach and when that
     * style is non-null; a type matching none of the four branches keeps the previous line style.
     */
    private void setLineStyleForType(TLcdProcedureGeometryType aType) {
      if (aType == TLcdProcedureGeometryType.NORMAL) {
        linePainter.setLineStyle(inMissedApproach && missedApproachPainterStyle != null ? missedApproachPainterStyle : normalPainterStyle);
      } else if (aType == TLcdProcedureGeometryType.CONNECTOR) {
        linePainter.setLineStyle(connectorPainterStyle);
      } else if (aType == TLcdProcedureGeometryType.DECORATION) {
        linePainter.setLineStyle(decorationPainterStyle);
      } else if (aType == TLcdProcedureGeometryType.ERROR) {
        linePainter.setLineStyle(errorPainterStyle);
      }
    }
  }

  /**
   * Hit-tests the same geometry the paint handler draws; it holds no styles and is not
   * serializable, so the outer painter rebuilds it in initTransients.
   */
  private class TouchHandler implements ILcdProcedureGeometryHandler {
    /**
     * Its black color style only serves hit testing and is never changed.
     */
    private TLcdGXYPointListPainter linePainter;

    private ILcdGXYPainterProvider pointPainterProvider;
    private TLcdXYLine segment;

    private Graphics graphics;
    private int mode;
    private ILcdGXYContext gxyContext;
    /**
     * Once true it stays true until reset, which isTouched calls before each walk.
     */
    private boolean touched;

    TouchHandler() {
      linePainter = new TLcdGXYPointListPainter();
      linePainter.setLineStyle(new TLcdGXYPainterColorStyle(Color.black));
      linePainter.setPaintCache(false);

      segment = new TLcdXYLine(new TLcdXYZPoint(), new TLcdXYZPoint());
    }

    public boolean isTouched() {
      return touched;
    }

    public Graphics getGraphics() {
      return graphics;
    }

    public void setGraphics(Graphics aGraphics) {
      graphics = aGraphics;
    }

    public int getMode() {
      return mode;
    }

    public void setMode(int aMode) {
      mode = aMode;
    }

    public ILcdGXYContext getGXYContext() {
      return gxyContext;
    }

    public void setGXYContext(ILcdGXYContext aGXYContext) {
      gxyContext = aGXYContext;
    }

    public ILcdGXYPainterProvider getPointPainterProvider() {
      return pointPainterProvider;
    }

    public void setPointPainterProvider(ILcdGXYPainterProvider aPointPainterProvider) {
      pointPainterProvider = aPointPainterProvider;
    }

    public void handlePoint(ILcdPoint aPoint, TLcdProcedureGeometryType aType) {
      // Skipping further tests after a hit also keeps a later miss from overwriting the result.
      if (touched) { //already touched
        return;
      }
      if (pointPainterProvider != null) {
        ILcdGXYPainter painter = pointPainterProvider.getGXYPainter(aPoint);
        //if a painter is defined, let it check the point, else ignore the point
        if (painter != null) {
          painter.setObject(aPoint);
          // Only reached while touched is false, so assigning the result acts as a logical or over
          // all tested points.
          touched = painter.isTouched(graphics, mode, gxyContext);
        }
      }
    }

    public void handleLine(ILcdPoint aStartPoint, ILcdPoint aEndPoint, TLcdProcedureGeometryType aType) {
      if (touched) { //already touched
        return;
      }
      // Decoration lines never count as hits, unlike points, which are tested regardless of their
      // type.
      if (aType != TLcdProcedureGeometryType.DECORATION) {
        segment.move2DPoint(0, aStartPoint.getX(), aStartPoint.getY());
        segment.move2DPoint(1, aEndPoint.getX(), aEndPoint.getY());
        linePainter.setObject(segment);
        // Same assignment pattern as for points: reached only while touched is false.
        touched = linePainter.isTouched(graphics, mode, gxyContext);
      }
    }

    public void beginAngleArc(ILcdPoint aCenter, double aRadius, double aStartAngle, double aArcAngle, double aBeginHeight, double aEndHeight, TLcdProcedureGeometryType aProcedureGeometryType) {
      //unused
    }

    public void handleArcSegment(ILcdPoint aP1, ILcdPoint aP2, int aP3, int aP4, TLcdProcedureGeometryType aType) {
      // Arc segments are hit-tested as straight lines between their two points, matching how they
      // are painted.
      handleLine(aP1, aP2, aType);
    }

    public void endAngleArc() {
      //unused
    }

    public void beginProcedureLeg(ILcdProcedureLeg aLeg) {
      //unused
    }

    public void beginProcedure(ILcdProcedure aProcedure) {
      //unused
    }

    public void endProcedure() {
      //unused
    }

    /**
     * Must be called before each walk, because touched otherwise keeps the previous result and
     * every callback would return at once.
     */
    public void reset() {
      touched = false;
    }
  }

}
