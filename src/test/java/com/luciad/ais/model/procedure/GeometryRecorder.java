/*
 * Records what a procedure trajectory reports to its geometry handler. legs gets one type string
 * per leg, and pieces gets one Piece per non-decoration line or arc, tagged with the index of the
 * current leg. A line gets both end points at once; an arc gets its radius, sweep and heights in
 * beginAngleArc and its points from the handleArcSegment calls that follow, so those segments must
 * come after the call that opened the arc. errors becomes true once a point, line or arc start has
 * type ERROR, and stays true. Tests then look up pieces by leg with first and sweeps.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.shape.ILcdPoint;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the flown (non-decoration) lines and arcs that a trajectory hands to its handler, per leg.
 */
class GeometryRecorder implements ILcdProcedureGeometryHandler {

  /**
   * Leg types in the order beginProcedureLeg is called; its size minus one is the index of the leg
   * being flown.
   */
  final List<String> legs = new ArrayList<>();
  final List<Piece> pieces = new ArrayList<>();
  boolean errors;

  /**
   * A flown line or arc: its leg, its points, and for an arc its radius, sweep and heights.
   */
  static class Piece {
    int leg;
    boolean arc;
    double radius;
    double sweep;
    double beginHeight;
    double endHeight;
    final List<ILcdPoint> points = new ArrayList<>();

    ILcdPoint last() {
      return points.get(points.size() - 1);
    }
  }

  /**
   * Returns the sweeps of the arcs of the given leg, rounded, as " -180 -180".
   */
  String sweeps(int aLeg) {
    StringBuilder result = new StringBuilder();
    for (Piece piece : pieces) {
      if (piece.leg == aLeg && piece.arc) {
        // Math.round gives a long, which %+d prints with an explicit sign, so a sweep of 179.6
        // becomes " +180".
        result.append(String.format(" %+d", Math.round(piece.sweep)));
      }
    }
    return result.toString();
  }

  /**
   * Returns the earliest piece of the given leg that is an arc (aArc true) or a line (aArc false),
   * or null when there is none.
   */
  Piece first(int aLeg, boolean aArc) {
    for (Piece piece : pieces) {
      if (piece.leg == aLeg && piece.arc == aArc) {
        return piece;
      }
    }
    return null;
  }

  public void beginProcedure(ILcdProcedure aProcedure) {
  }

  public void beginProcedureLeg(ILcdProcedureLeg aLeg) {
    legs.add(aLeg.getType().toString());
  }

  public void handlePoint(ILcdPoint aPoint, TLcdProcedureGeometryType aType) {
    errors |= aType == TLcdProcedureGeometryType.ERROR;
  }

  public void handleLine(ILcdPoint aFrom, ILcdPoint aTo, TLcdProcedureGeometryType aType) {
    if (add(false, aType) != null) {
      // last() is the piece that add just appended, because add returned non-null.
      last().points.add(aFrom.cloneAs3DEditablePoint());
      last().points.add(aTo.cloneAs3DEditablePoint());
    }
  }

  public void beginAngleArc(ILcdPoint aCenter, double aRadius, double aStartAngle, double aArcAngle,
                            double aStartHeight, double aEndHeight, TLcdProcedureGeometryType aType) {
    Piece arc = add(true, aType);
    if (arc != null) {
      arc.radius = aRadius;
      arc.sweep = aArcAngle;
      arc.beginHeight = aStartHeight;
      arc.endHeight = aEndHeight;
    }
  }

  public void handleArcSegment(ILcdPoint aFrom, ILcdPoint aTo, int aIndex, int aCount, TLcdProcedureGeometryType aType) {
    if (aType != TLcdProcedureGeometryType.DECORATION) {
      // Only the first segment adds its start point; each later segment starts where the one
      // before ended, so adding its end point alone keeps the points free of duplicates.
      // Decoration arcs get no piece, which is why their segments must be skipped: last() would
      // otherwise write into an unrelated piece.
      if (aIndex == 0) {
        last().points.add(aFrom.cloneAs3DEditablePoint());
      }
      last().points.add(aTo.cloneAs3DEditablePoint());
    }
  }

  public void endAngleArc() {
  }

  public void endProcedure() {
  }

  private Piece add(boolean aArc, TLcdProcedureGeometryType aType) {
    errors |= aType == TLcdProcedureGeometryType.ERROR;
    if (aType == TLcdProcedureGeometryType.DECORATION) {
      return null;
    }
    Piece piece = new Piece();
    // Before any beginProcedureLeg call this index is -1.
    piece.leg = legs.size() - 1;
    piece.arc = aArc;
    pieces.add(piece);
    return piece;
  }

  private Piece last() {
    return pieces.get(pieces.size() - 1);
  }
}
