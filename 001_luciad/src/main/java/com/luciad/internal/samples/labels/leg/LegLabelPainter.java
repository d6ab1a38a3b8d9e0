/*
 * Labels the legs of a procedure trajectory, one label per leg, with the label index picking the
 * leg. Paint and bounds requests store their graphics, mode and context in a reusable handler and
 * let the trajectory walk its geometry. The handler moves the shared anchor point for the chosen
 * leg and calls into the internal renderer, which reads that point and the labelProperties codes.
 * One instance serves every object, so setObject and setLabelIndex must come before the paint or
 * bounds call for a label.
 */
package com.luciad.internal.samples.labels.leg;

import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.internal.samples.common.Palette;
import com.luciad.shape.shape3D.TLcdXYZPoint;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYLabelPainter;
import com.luciad.view.gxy.ILcdGXYLabelPainter2;
import com.luciad.view.gxy.ILcdGXYLabelPainterProvider;
import com.luciad.view.gxy.TLcdGXYLabelPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class LegLabelPainter implements ILcdGXYLabelPainter2, ILcdGXYLabelPainterProvider {
  public static final int LEG_INDEX = 1;
  public static final int TURN_DIRECTION = 2;
  public static final int LEG_TYPE = 3;
  public static final int NAVAID_TYPE = 4;
  public static final int ARC_TYPE = 5;
  public static final int ARC_RADIUS = 6;
  public static final int THETA = 7;
  public static final int ANGLE = 8;
  public static final int DISTANCE = 9;
  public static final int DURATION = 10;
  public static final int SPEED_LIMIT = 11;
  public static final int SPEED = 12;
  public static final int VERTICAL_ANGLE = 13;
  public static final int ALTITUDE_RESTRICTION = 14;
  LegLabelRenderer labelPainter;
  private TLcdProcedureTrajectory leg;
  TLcdXYZPoint fAnchorPoint;
  private PaintLabelAction pointPainter;
  private BoundsLabelAction boundsMeasurer;
  private int labelIndex = 0;
  /**
   * The default codes 1, 3 and 8 make the renderer show the leg's sequence number, its type and
   * its course with a degree sign.
   */
  int[] labelProperties = new int[]{1, 3, 8};

  public TLcdGXYLabelPainter getInternalLabelPainter() {
    return this.labelPainter;
  }

  public LegLabelPainter() {
    this.labelPainter = new LegLabelRenderer(this);
    this.fAnchorPoint = new TLcdXYZPoint();
    this.pointPainter = new PaintLabelAction(this);
    this.boundsMeasurer = new BoundsLabelAction(this);
    this.labelPainter.setFrame(true);
    this.labelPainter.setBackground(new Color(238, 238, 238, 218));
    this.labelPainter.setFilled(true);
    this.labelPainter.setPositionList(new int[]{8, 3, 0});
    this.labelPainter.setWithPin(true);
    this.labelPainter.setShiftLabelPosition(25);
    this.labelPainter.setLocationIndex(0);
    this.labelPainter.setSelectionColor(Palette.HIGHLIGHT_COLOR.darker());
  }

  public void setLabelProperties(int[] labelProperties) {
    // The array is stored, not copied, so later changes by the caller show up in the labels. Null
    // makes the renderer fall back to its superclass labels.
    this.labelProperties = labelProperties;
  }

  /**
   * Anything other than a trajectory clears the leg, which turns paintLabel and labelBoundsSFCT into
   * no-ops.
   */
  public void setObject(Object object) {
    if (object instanceof TLcdProcedureTrajectory) {
      this.leg = (TLcdProcedureTrajectory) object;
    } else {
      this.leg = null;
    }

  }

  public Object getObject() {
    return this.leg;
  }

  public void setLocationIndex(int locationIndex) {
    // The location index lives on the internal renderer, not on this class.
    this.labelPainter.setLocationIndex(locationIndex);
  }

  public int getLocationIndex() {
    return this.labelPainter.getLocationIndex();
  }

  public void setLabelIndex(int labelIndex) {
    this.labelIndex = labelIndex;
  }

  public int getLabelIndex() {
    return this.labelIndex;
  }

  /**
   * There is one label per leg of the procedure that owns the current trajectory.
   */
  public int getLabelCount(Graphics graphics, ILcdGXYContext context) {
    return this.leg.getProcedure().getLegCount();
  }

  public int getSubLabelIndex() {
    return 0;
  }

  public void setSubLabelIndex(int subLabelIndex) {
  }

  public int getSubLabelCount(int labelIndex) {
    return 1;
  }

  /**
   * The handler is reused, so its fields are overwritten before every walk; the callbacks read
   * them during processProcedureGeometry().
   */
  public void paintLabel(Graphics graphics, int mode, ILcdGXYContext context) {
    if (this.leg != null) {
      this.pointPainter.graphics = graphics;
      // The paint mode travels through the handler's labelIndex field and reaches the renderer's
      // paintLabel as its mode argument.
      this.pointPainter.labelIndex = mode;
      this.pointPainter.context = context;
      this.leg.processProcedureGeometry(this.pointPainter);
    }

  }

  public int getPossibleLocationCount(Graphics graphics) {
    return this.labelPainter.getPossibleLocationCount(graphics);
  }

  public double labelBoundsSFCT(Graphics graphics, int mode, ILcdGXYContext context, Rectangle bounds) throws TLcdNoBoundsException {
    if (this.leg != null) {
      this.boundsMeasurer.graphics = graphics;
      this.boundsMeasurer.labelIndex = mode;
      this.boundsMeasurer.context = context;
      this.boundsMeasurer.bounds = bounds;
      this.leg.processProcedureGeometry(this.boundsMeasurer);
      // The handler sets bounds to null when measuring fails, and that becomes TLcdNoBoundsException here. If no leg
      // matches labelIndex, the caller's rectangle is left untouched and nothing is thrown.
      if (this.boundsMeasurer.bounds == null) {
        throw new TLcdNoBoundsException();
      }
    }

    // Returns 0.0 in every case; the result is the rectangle that the renderer fills in.
    return 0.0;
  }

  @Override
  public Object clone() {
    LegLabelPainter copy;
    try {
      copy = (LegLabelPainter) super.clone();
    } catch (CloneNotSupportedException exception) {
      throw new InternalError("Clone not supported by " + this.getClass().getName());
    }

    // super.clone copies fields shallowly. So the copy gets its own renderer pointed back at the
    // copy, new handlers bound to it, and its own anchor point and property array. Without this, a
    // copy would read and move the original's anchor.
    copy.labelPainter = (LegLabelRenderer) this.labelPainter.clone();
    copy.labelPainter.owner = copy;
    copy.pointPainter = new PaintLabelAction(copy);
    copy.boundsMeasurer = new BoundsLabelAction(copy);
    copy.fAnchorPoint = (TLcdXYZPoint) this.fAnchorPoint.clone();
    copy.labelProperties = (int[]) this.labelProperties.clone();
    return copy;
  }

  public ILcdGXYLabelPainter getGXYLabelPainter(Object object) {
    // Returns this same instance for every object, so each call replaces the previous object.
    this.setObject(object);
    return this;
  }
}
