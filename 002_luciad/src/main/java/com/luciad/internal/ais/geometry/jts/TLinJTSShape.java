/*
 * Carries one operand or result of the JTS constructor. It holds either an original shape,
 * converted to a JTS geometry only when getGeometry first asks, or a ready result geometry.
 * Alongside it are the offset, scales, reference and utility of the frame it lives in. The
 * constructor reads that frame to reuse or transform the geometry, and toSurfaceList turns the
 * wrapper back into a non-JTS shape.
 */
package com.luciad.internal.ais.geometry.jts;

import com.luciad.model.ILcdModelReference;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;
import com.vividsolutions.jts.geom.Geometry;

/**
 * {@link ILcdShape} implementation wrapping either an original shape or a JTS geometry.
 */
public class TLinJTSShape implements ILcdShape {
  private Geometry geometry;
  private ILcdPoint fixedPrecisionOffset;
  private double scaleX;
  private double scaleY;
  private final TLinFixedPrecisionJTSUtility jtsUtility;
  private final ILcdModelReference modelReference;
  /**
   * Null for wrappers built from a result geometry; when set, toSurfaceList returns it unchanged.
   */
  private ILcdShape originalShape = null;

  TLinJTSShape(ILcdShape aOriginal, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, ILcdModelReference aModelReference, TLinFixedPrecisionJTSUtility aJtsUtility) {
    this.originalShape = aOriginal;
    this.geometry = null;
    this.fixedPrecisionOffset = aFixedPrecisionOffset;
    this.scaleX = aScaleX;
    this.scaleY = aScaleY;
    this.modelReference = aModelReference;
    this.jtsUtility = aJtsUtility;
  }

  TLinJTSShape(Geometry aResultGeometry, ILcdPoint aFixedPrecisionOffset, double aScaleX, double aScaleY, ILcdModelReference aModelReference, TLinFixedPrecisionJTSUtility aJtsUtility) {
    this.geometry = aResultGeometry;
    this.fixedPrecisionOffset = aFixedPrecisionOffset;
    this.scaleX = aScaleX;
    this.scaleY = aScaleY;
    this.modelReference = aModelReference;
    this.jtsUtility = aJtsUtility;
  }

  /**
   * Converts at most once, using the utility's shift and geodetic settings as they stand at that
   * moment.
   */
  public Geometry getGeometry() {
    if (geometry == null) {
      geometry = jtsUtility.shape2Geometry(originalShape, fixedPrecisionOffset, scaleX, scaleY, modelReference);
    }
    return geometry;
  }

  public ILcdShape toSurfaceList() {
    if (originalShape != null) {
      return originalShape;
    } else {
      return jtsUtility.createSurface(geometry,
                                      fixedPrecisionOffset,
                                      scaleX, scaleY, modelReference);
    }
  }

  public ILcdPoint getFixedPrecisionOffset() {
    return fixedPrecisionOffset;
  }

  public double getScaleX() {
    return scaleX;
  }

  public double getScaleY() {
    return scaleY;
  }

  public ILcdModelReference getModelReference() {
    return modelReference;
  }

  /**
   * Object.clone copies fields shallowly, so a clone shares geometry, offset and utility with this
   * wrapper.
   */
  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Spatial queries are not answered here: bounds and focus point are null and every containment
   * test is false, so callers go through getGeometry or toSurfaceList.
   */
  @Override
  public ILcdBounds getBounds() {
    return null;
  }

  @Override
  public ILcdPoint getFocusPoint() {
    return null;
  }

  @Override
  public boolean contains2D(ILcdPoint aPoint) {
    return false;
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    return false;
  }

  @Override
  public boolean contains3D(ILcdPoint aPoint) {
    return false;
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return false;
  }
}
