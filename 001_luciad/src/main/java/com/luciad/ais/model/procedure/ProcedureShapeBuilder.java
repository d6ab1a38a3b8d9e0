/*
 * Collects three results while a procedure is visited, and ProcedureShape reads them afterwards.
 * elements holds the procedure, its legs, point sequences and arcs in visit order; points is one
 * path of copied non-decoration points; bounds encloses those points. beginProcedure must come
 * first because it creates the vectors. Each arc's segments must fall between beginAngleArc and
 * endAngleArc.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.codes.SegmentType;
import com.luciad.shape.D;

import java.util.Vector;

/**
 * This class is a ProcedureVisitor that collects the elements, points and bounds of a procedure.
 **/

class ProcedureShapeBuilder implements ProcedureVisitor {

  private Vector<Object> elements;
  private Vector<D> points;
  private com.luciad.shape.b.v bounds;
  private AngleArc currentArc;

  /**
   * The first non-decoration point seeds the bounds from an editable 3D copy of its own bounds;
   * each later point is passed to the existing bounds.
   */
  private void extendBounds(D aPt) {
    if (bounds == null) {
      bounds = aPt.getBounds().cloneAs3DEditableBounds();
    }else{
      bounds.u(aPt);
    }
  }
  
  @Override
  public void handlePoint(D aPt, SegmentType aSegmentType) {
    PointSequence ps = new PointSequence(aSegmentType);
    ps.addPoint(aPt);
    elements.add(ps);
    
    if(aSegmentType != SegmentType.decoration) {
      extendBounds(aPt);
      // A lone point enters the path only when it would be the path's first point.
      if(points.size() == 0) {
        points.add(aPt.cloneAs3DEditablePoint());
      }
    }
  }

  @Override
  public void handleLine(D aPt1, D aPt2, SegmentType aSegmentType) {
    PointSequence ps = new PointSequence(aSegmentType);
    ps.addPoint(aPt1);
    ps.addPoint(aPt2);
    elements.add(ps);

    if(aSegmentType != SegmentType.decoration) {
      extendBounds(aPt1);
      extendBounds(aPt2);
      // The start point is added only when the path is empty, so lines that join are not doubled:
      // lines A–B then B–C give the points A, B, C.
      if(points.size() == 0) {
        points.add(aPt1.cloneAs3DEditablePoint());
      }
      
      points.add(aPt2.cloneAs3DEditablePoint());
    }
  }

  @Override
  public void beginAngleArc(D aCenter, double aRadius, double aRot, double aStart, double aFin, double aTheta, SegmentType aSegmentType) {
    currentArc = new AngleArc(aCenter, aRadius, aRot, aStart, aFin, aTheta, aSegmentType);
  }

  @Override
  public void handleArcSegment(D aPt1, D aPt2, int aIndex, int aSize, SegmentType aSegmentType) {
    // The arc is empty only on its first segment, so only then is the start point stored.
    // Decoration segments still go into the arc, but not into the bounds or the path.
    boolean firstSegment = currentArc.getPointCount() == 0;
    if(firstSegment) {
      currentArc.addPoint(aPt1);
    }

    currentArc.addPoint(aPt2);

    if(aSegmentType != SegmentType.decoration) {      
      if(firstSegment) {
        extendBounds(aPt1);
      }
            
      extendBounds(aPt2);

      if(points.size() == 0) {
        points.add(aPt1.cloneAs3DEditablePoint());
      }
      
      points.add(aPt2.cloneAs3DEditablePoint());
    }
  }

  @Override
  public void endAngleArc() {
    // The arc is appended only after all its segments have been added.
    elements.add(currentArc);
  }

  @Override
  public void beginProcedureLeg(ProcedureLeg aLeg) {
    elements.add(aLeg);
  }

  @Override
  public void beginProcedure(Procedure aProc) {
    elements = new Vector<Object>();
    points = new Vector<D>();
    bounds = null;
    elements.add(aProc);
  }

  @Override
  public void endProcedure() {
    // Do nothing
  }

  // Return a reference to the internal vector of points contained in the shape.
  final Vector<D> getPoints() {
    return points;
  }

  // Return a reference to the internal vector of elements contained in the shape.
  final Vector<Object> getElements() {
    return elements;
  }

  // Return a reference to the bounds of these shapes
  final com.luciad.shape.i getBounds() {
    return bounds;
  }

  private void clear() {
    bounds = null;
    elements = null;
    points = null;
  }
}
