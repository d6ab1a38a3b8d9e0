package com.luciad.ais.model.procedure;

import com.luciad.ais.model.codes.SegmentType;
import com.luciad.shape.D;

/**
 * This class encapsulates the concept of a arc defined by angles. It is a PointSequence, so it allows
 * interfaces which support lists of points to return points on the arc.
 */

class AngleArc extends PointSequence {
  /**
   * Values as given when the arc is created; the point list is inherited.
   */
  private D center;
  private double radius;
  private double firstAngle, secondAngle, thirdAngle, fourthAngle;


  // Create a new angle arc defined by the various parameters.
  public AngleArc(D aCenter, double aRadius, double aRotation, double aStartAngle, double aFinishAngle, double aTheta, SegmentType aPointType) {
    super(aPointType);
    // Stored as a 3D editable clone of the given center.
    center = aCenter.cloneAs3DEditablePoint();
    radius = aRadius;
    // Rotation, start, finish and theta become the first to fourth angles, in that order.
    firstAngle = aRotation;
    secondAngle = aStartAngle;
    thirdAngle = aFinishAngle;
    fourthAngle = aTheta;
  }

  // Return the center defining this angle arc.
  public D getCenter() {
    // TODO We may want to return a clone of this point.
    return center;
  }

  // Return the radius defining this angle arc.
  public double getRadius() {
    return radius;
  }

  // Return the first offset angle defining this angle arc.
  public double getFirstAngle() {
    return firstAngle;
  }

  // Return the second offset angle defining this angle arc.
  public double getSecondAngle() {
    return secondAngle;
  }

  // Return the third offset angle defining this angle arc.
  public double getThirdAngle() {
    return thirdAngle;
  }

  // Return the fourth offset angle defining this angle arc.
  public double getFourthAngle() {
    return fourthAngle;
  }
}
