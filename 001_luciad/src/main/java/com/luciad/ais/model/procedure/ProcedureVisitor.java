package com.luciad.ais.model.procedure;

import com.luciad.ais.model.codes.SegmentType;
import com.luciad.shape.D;

/**
 * Implementations of the <code>ProcedureVisitor</code> interface can handle a procedure, rendered by an
 * <code>ProcedureShape</code>.
 *
 * @see ProcedureShape
 */
public interface ProcedureVisitor {
  /**
   * This method is called by the <code>ProcedureShape</code> when it needs to process points.
   *
   * @param aPoint the point to display.
   * @param aType  the point type.
   */
  public void handlePoint(D aPoint, SegmentType aType);

  /**
   * This method is called by the <code>ProcedureShape</code> when it needs to process a line.
   *
   * @param aPt1 The first point.
   * @param aPt2 The second point.
   * @param aType The line type.
   */
  public void handleLine(D aPt1, D aPt2, SegmentType aType);


  /**
   * This method is called by the <code>ProcedureShape</code> when a new arc begins
   * @param aCenter The center defining the arc
   * @param aRadius The radius defining the arc
   * @param aRot The first angle defining the arc
   * @param aStart The second angle defining the arc
   * @param aFin The third angle defining the arc
   * @param aTheta The fourth angle defining the arc
   * @param aType The type of arc.
   */
  public void beginAngleArc(D aCenter,
                            double aRadius,
                            double aRot,
                            double aStart,
                            double aFin,
                            double aTheta,
                            SegmentType aType);

  /**
   * This method is called by the <code>ProcedureShape</code> for each segment of an angle arc.
   *
   * @param aPt1     The starting point
   * @param aPt2     The finishing point
   * @param aIdx     The index of the arc point.
   * @param aCount   The number of segments in the current angle arc.
   * @param aPointType The point type at the given segment.
   */
  public void handleArcSegment(D aPt1, D aPt2, int aIdx, int aCount, SegmentType aPointType);

  /**
   * This method is called by the <code>ProcedureShape</code> when an angle arc element ends.
   */
  void endAngleArc();

  /**
   * This method is called by the <code>ProcedureShape</code> when procedureLeg begins.
   *
   * @param aLeg The procedure leg being started.
   */
  public void beginProcedureLeg(ProcedureLeg aLeg);

  /**
   * This method is called by the ProcedureShape when the procedure parsing begins.
   *
   * @param aProcedure The procedure being started.
   */
  public void beginProcedure(Procedure aProcedure);

  /**
   * This method is called by the ProcedureShape when the procedure parsing finishes.
   */
  void endProcedure();
}
