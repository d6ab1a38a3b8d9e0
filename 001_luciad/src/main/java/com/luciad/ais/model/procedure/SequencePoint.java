/*
 * Presents one index of a PointSequence's coordinate arrays as a point. It reads xs, ys and zs on
 * each call, so it reflects any later change the owner makes at that index.
 */
package com.luciad.ais.model.procedure;

import com.luciad.shape.b.N;
import com.luciad.shape.b.R;
import com.luciad.shape.b_2;
import com.luciad.shape.shape2D.K;
import com.luciad.shape.shape2D.ae;

class SequencePoint extends b_2 {

  final PointSequence owner;
  private int fIndex;

  public SequencePoint(PointSequence aOwner, int aIndex) {
    super();
    owner = aOwner;
    fIndex = aIndex;
  }

  @Override
  public double getX() {
    return owner.xs[fIndex];
  }

  @Override
  public double getY() {
    return owner.ys[fIndex];
  }

  @Override
  public double getZ() {
    return owner.zs[fIndex];
  }

  /**
   * The clones copy the current coordinates and no longer follow the owner.
   */
  @Override
  public com.luciad.shape.shape2D.v cloneAs2DEditablePoint() {
    return new ae(getX(), getY());
  }

  @Override
  public com.luciad.shape.b.x cloneAs3DEditablePoint() {
    return new R(getX(), getY(), getZ());
  }

  public com.luciad.shape.shape2D.m cloneAs2DEditableBounds() {
    return new K(cloneAs2DEditablePoint());
  }

  public com.luciad.shape.b.v cloneAs3DEditableBounds() {
    return new N(cloneAs3DEditablePoint());
  }

}
