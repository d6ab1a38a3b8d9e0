/*
 * Computes the union, intersection and difference of 2D shapes with JTS. Both operands are mapped
 * into one fixed-precision frame, made of an offset at the centre of their bounds and per-axis
 * scales, before EnhancedPrecisionOp runs, and the result is wrapped with that frame in a
 * TLinJTSShape. A TLinJTSShape operand lends its frame to the operation so that its geometry can
 * be reused. toJTSShape wraps an unconverted shape for later operations. In lon/lat mode each call
 * first sets the shared utility's central-meridian shift according to whether an operand crosses
 * the antimeridian.
 */
package com.luciad.internal.ais.geometry.jts;

import com.luciad.internal.ais.geometry.ILinGeometryConstructor;
import com.luciad.internal.ais.geometry.shape.ILinShapeFactory;
import com.luciad.internal.ais.geometry.shape.LinShapeFactory;
import com.luciad.internal.ais.geometry.util.AntimeridianUtil;
import com.luciad.model.ILcdModelReference;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.shape.ILcdBounded;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape3D.TLcdXYZBounds;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.TopologyException;
import com.vividsolutions.jts.geom.util.AffineTransformation;
import com.vividsolutions.jts.geom.util.PolygonExtracter;
import com.vividsolutions.jts.precision.EnhancedPrecisionOp;

import java.util.List;

/**
 * Implementation of {@link ILinGeometryConstructor} that uses JTS operations
 */
public class TLinJTSCartesianGeometryConstructor implements ILinGeometryConstructor {
  /**
   * Decides whether the antimeridian check runs before each operation; setLonLatMode keeps the
   * utility's geodetic flag in step.
   */
  private boolean lonLatMode = true;

  private final TLinFixedPrecisionJTSUtility fixedPrecisionUtility;

  /**
   * The scales below make each full side of the bounds measure 2 × PRECISION_SCALE units.
   */
  private static final double PRECISION_SCALE = 100000;

  private enum Operand {
    Union,
    Intersection,
    Difference
  }

  public TLinJTSCartesianGeometryConstructor() {
    this(new LinShapeFactory());
  }

  public TLinJTSCartesianGeometryConstructor(ILinShapeFactory aShapeFactory) {
    // The utility reports shapes through this class's getShapeAsString, so a subclass override
    // also changes the utility's messages.
    fixedPrecisionUtility = new TLinFixedPrecisionJTSUtility(aShapeFactory) {
      @Override
      protected String getShapeAsString(ILcdShape aShape) {
        return TLinJTSCartesianGeometryConstructor.this.getShapeAsString(aShape);
      }
    };
  }

  /**
   * Returns a String representation of the given shape, for logging and debugging purposes.
   *
   * @param aShape the shape.
   *
   * @return a String representation. This default implementation returns
   * <code>aShape.toString()</code>.
   */
  protected String getShapeAsString(ILcdShape aShape) {
    return aShape.toString();
  }

  @Override
  public ILcdShape toJTSShape(ILcdShape aShape, ILcdBounded aBounded) {
    // The shift flag lives on the utility shared with every TLinJTSShape built here, so it stays
    // as set until the next call, including for later lazy conversions.
    if (isLonLatMode()) {
      boolean cross180;
      cross180 = AntimeridianUtil.crossesAntimeridian(aShape);
      if (cross180) {
        fixedPrecisionUtility.setShiftCentralMeridian(true);
      } else {
        fixedPrecisionUtility.setShiftCentralMeridian(false);
      }
    }
    ILcdBounds componentsBounds = aBounded != null ? aBounded.getBounds() : aShape.getBounds();
    ILcdPoint fixedPrecisionOffset = computeFixedPrecisionOffset(componentsBounds);
    double scaleX = computeScaleX(componentsBounds);
    double scaleY = computeScaleY(componentsBounds);
    ILcdModelReference ref = getReference(aShape, null);
    return new TLinJTSShape(aShape, fixedPrecisionOffset, scaleX, scaleY, ref, fixedPrecisionUtility);
  }

  /**
   * Applies the specified operand (union, intersection, difference) on the specified geometries
   * using fixed precision.
   *
   * @param aOperand         the operand to apply
   * @param aFirstGeometry   the first geometry
   * @param aSecondGeometry  the second geometry
   *
   * @return the result of the operand applied on the geometries
   */
  private Geometry applyOperand(Operand aOperand, Geometry aFirstGeometry, Geometry aSecondGeometry) {
    switch (aOperand) {
      case Union:
        return EnhancedPrecisionOp.union(aFirstGeometry, aSecondGeometry);
      case Difference:
        return EnhancedPrecisionOp.difference(aFirstGeometry, aSecondGeometry);
      case Intersection:
        return EnhancedPrecisionOp.intersection(aFirstGeometry, aSecondGeometry);
      default:
        throw new RuntimeException("Unsupported operand: " + aOperand);
    }
  }


  @Override
  public ILcdShape union(ILcdShape aFirstShape, ILcdShape aSecondShape) {
    return applyOperandToShapes(Operand.Union, aFirstShape, aSecondShape);
  }


  /**
   * The three public operations share this method; the operand only selects the
   * EnhancedPrecisionOp call.
   */
  private ILcdShape applyOperandToShapes(Operand aOperand, ILcdShape aFirstShape, ILcdShape aSecondShape) {
    if (isLonLatMode()) {
      boolean cross180 = AntimeridianUtil.crossesAntimeridian(aFirstShape) || AntimeridianUtil.crossesAntimeridian(aSecondShape);
      if (cross180) {
        fixedPrecisionUtility.setShiftCentralMeridian(true);
      } else {
        fixedPrecisionUtility.setShiftCentralMeridian(false);
      }
    }
    double scaleX, scaleY;
    ILcdPoint fixedPrecisionOffset;
    ILcdModelReference ref = null;

    // TLinJTSShape.getBounds returns null, so unionBounds must only be reached when neither
    // operand is a wrapper.
    TLinJTSShape jtsShape = findJtsShape(aFirstShape, aSecondShape);

    if (jtsShape != null) {
      fixedPrecisionOffset = jtsShape.getFixedPrecisionOffset();
      scaleX = jtsShape.getScaleX();
      scaleY = jtsShape.getScaleY();
      ref = jtsShape.getModelReference();
    } else {
      ILcdBounds componentsBounds = unionBounds(aFirstShape, aSecondShape);
      fixedPrecisionOffset = computeFixedPrecisionOffset(componentsBounds);
      scaleX = computeScaleX(componentsBounds);
      scaleY = computeScaleY(componentsBounds);
    }

    if (ref == null) {
      ref = getReference(aFirstShape, aSecondShape);
    }

    Geometry firstGeometry = toGeometry(aFirstShape, fixedPrecisionOffset, scaleX, scaleY, ref);
    Geometry secondGeometry = toGeometry(aSecondShape, fixedPrecisionOffset, scaleX, scaleY, ref);

    Geometry o = null;
    try {
      o = applyOperand(aOperand, firstGeometry, secondGeometry);
    } catch (TopologyException e) {
      // Lets the utility raise a more detailed error for the first shape; if it returns normally,
      // the original exception is thrown.
      fixedPrecisionUtility.rethrowTopologyError(e, aFirstShape, fixedPrecisionOffset, scaleX, scaleY);
      throw e;
    }

    // A mixed collection is reduced to its polygons: several become a MultiPolygon, a single one
    // is returned alone, and a collection without polygons is kept as it is.
    if(o instanceof GeometryCollection && !(o instanceof MultiPolygon) && !(((GeometryCollection)o).isEmpty())) { 
      List polygons = PolygonExtracter.getPolygons(o);
      if(polygons.size() > 1) {
        o = new MultiPolygon((Polygon[])polygons.toArray(new Polygon[polygons.size()]), new GeometryFactory());
      } else if(polygons.size() == 1) {
        o = (Geometry) polygons.get(0);
      }
    }       
    
    return new TLinJTSShape(o, fixedPrecisionOffset, scaleX, scaleY, ref, fixedPrecisionUtility);
  }

  private TLinJTSShape findJtsShape(ILcdShape aFirstShape, ILcdShape aSecondShape) {
    TLinJTSShape jtsShape = null;
    if (aFirstShape instanceof TLinJTSShape) {
      jtsShape = (TLinJTSShape) aFirstShape;
    } else if (aSecondShape instanceof TLinJTSShape) {
      jtsShape = (TLinJTSShape) aSecondShape;
    }
    return jtsShape;
  }

  /**
   * The affine map multiplies by the scale ratio and adds (old offset − new offset) × new scale,
   * turning (x − oldOffset) × oldScale into (x − newOffset) × newScale. E.g. old offset 10 and
   * scale 1000, new offset 11 and scale 500 map 2000 (x = 12) to 1000 − 500 = 500.
   */
  private Geometry toGeometry(ILcdShape aFirstShape, ILcdPoint fixedPrecisionOffset, double scaleX, double scaleY, ILcdModelReference ref) {
    Geometry firstGeometry;
    if (aFirstShape instanceof TLinJTSShape) {
      TLinJTSShape jtsShape = (TLinJTSShape) aFirstShape;
      firstGeometry = jtsShape.getGeometry();
      // A shape made in another frame is moved into the requested one.
      ILcdPoint offset = jtsShape.getFixedPrecisionOffset();
      if (jtsShape.getScaleX() != scaleX || jtsShape.getScaleY() != scaleY ||
          offset.getX() != fixedPrecisionOffset.getX() || offset.getY() != fixedPrecisionOffset.getY()) {
        firstGeometry = new AffineTransformation(
            scaleX / jtsShape.getScaleX(), 0, (offset.getX() - fixedPrecisionOffset.getX()) * scaleX,
            0, scaleY / jtsShape.getScaleY(), (offset.getY() - fixedPrecisionOffset.getY()) * scaleY).transform(firstGeometry);
      }
    } else {
      firstGeometry = this.fixedPrecisionUtility.shape2Geometry(aFirstShape, fixedPrecisionOffset, scaleX, scaleY, ref);
    }
    return firstGeometry;
  }

  /**
   * E.g. bounds 2 units high give 100000 / 2 × 2 = 100000 per unit.
   */
  private double computeScaleY(ILcdBounds componentsBounds) {
    return PRECISION_SCALE / componentsBounds.getHeight() * 2;
  }

  private double computeScaleX(ILcdBounds componentsBounds) {
    return PRECISION_SCALE / componentsBounds.getWidth() * 2;
  }

  /**
   * E.g. bounds starting at x 10 with width 2 give an x offset of 11; cloning leaves the bounds'
   * own location untouched.
   */
  private ILcd2DEditablePoint computeFixedPrecisionOffset(ILcdBounds componentsBounds) {
    ILcd2DEditablePoint fixedPrecisionOffset = componentsBounds.getLocation().cloneAs2DEditablePoint();
    fixedPrecisionOffset.translate2D(componentsBounds.getWidth() * 0.5, componentsBounds.getHeight() * 0.5);
    return fixedPrecisionOffset;
  }

  /**
   * Returns the model reference to construct in for the given shapes. Returns a geodetic reference by default,
   * override this if the conversion should happen in some other reference.
   *
   * @param aFirstShape The first shape to take into account
   * @param aSecondShape The second shape to take into account
   *
   * @return the model reference
   */
  protected ILcdModelReference getReference(ILcdShape aFirstShape, ILcdShape aSecondShape) {
    // Each call creates a new reference instance.
    ILcdModelReference ref = null;
    ref = new TLcdGeodeticReference();
    return ref;
  }

  /**
   * The first bounds are copied before being widened, so neither shape's own bounds are changed.
   */
  private ILcdBounds unionBounds(ILcdShape aFirstShape, ILcdShape aSecondShape) {
    TLcdXYZBounds bounds = new TLcdXYZBounds(aFirstShape.getBounds());
    bounds.setTo3DUnion(aSecondShape.getBounds());
    return bounds;
  }

  @Override
  public ILcdShape intersection(ILcdShape aFirstShape, ILcdShape aSecondShape) {
    return applyOperandToShapes(Operand.Intersection, aFirstShape, aSecondShape);
  }

  @Override
  public ILcdShape difference(ILcdShape aFirstShape, ILcdShape aSecondShape) {
    return applyOperandToShapes(Operand.Difference, aFirstShape, aSecondShape);
  }

  public boolean isLonLatMode() {
    return lonLatMode;
  }

  public void setLonLatMode(boolean aLonLatMode) {
    lonLatMode = aLonLatMode;
    fixedPrecisionUtility.setGeodetic(aLonLatMode);
  }
}
