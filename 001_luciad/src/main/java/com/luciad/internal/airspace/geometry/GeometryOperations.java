/*
 * Clips, unites, intersects and subtracts shape parts by converting them into JTS geometries in a
 * scaled local frame, then wrapping the results in LazyShape. Each binary operation takes its
 * frame (anchor point plus x and y scales) from a LazyShape operand, or else from the operands'
 * combined bounds. It converts both shapes into that frame through the shared
 * AirspaceGeometryConverter and runs the JTS operation with enhanced precision. It returns a
 * LazyShape that carries the frame, so later operations can reuse it. In geodetic mode each call
 * switches longitude wrapping on the converter according to dateline crossing, so that converter
 * state carries over between consecutive calls.
 */
package com.luciad.internal.airspace.geometry;

import com.luciad.internal.geometry.operations.ShapeOperations;
import com.luciad.internal.geometry.dateline.DatelineChecks;
import com.luciad.internal.geometry.factory.DefaultShapeFactory;
import com.luciad.internal.geometry.factory.ShapeFactory;
import com.luciad.model.ILcdModelReference;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.shape.Bounded;
import com.luciad.shape.Bounds;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.EditablePoint2D;
import com.luciad.shape.shape3D.MutableBounds;

import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.TopologyException;
import org.locationtech.jts.geom.util.AffineTransformation;
import org.locationtech.jts.geom.util.PolygonExtracter;
import org.locationtech.jts.precision.EnhancedPrecisionOp;

/**
 * This class allows you to clip, intersect, combine or subtract shape parts.
 * It converts the shape parts to JTS geometries to perform the operations.
 * @exclude
 */
public class GeometryOperations implements ShapeOperations {

  /**
   * Starts true; only setGeodetic changes it, and it passes the same value on to the converter.
   */
  private boolean geodeticEnabled = true;
  /**
   * Created once per instance and shared by every operation and by each LazyShape this instance
   * returns, so its wrap setting is seen by all of them.
   */
  private final AirspaceGeometryConverter geometryConverter;

  /**
   * The scale methods map a full bounds width or height onto 2 * PRECISION_SCALE = 200000 units.
   */
  private static final double PRECISION_SCALE = 100000.0;

  public GeometryOperations() {
    this(new DefaultShapeFactory());
  }

  public GeometryOperations(ShapeFactory aShapeFactory) {
    // Passing this lets the converter call back into describe.
    geometryConverter = new DelegatingGeometryOperations(this, aShapeFactory);
  }

  protected String describe(ShapePart aShape) {
    return aShape.toString();
  }

  @Override
  public ShapePart clip(ShapePart aShape, Bounded aBounds) {
    // Clip decides wrapping from this one shape only; outside geodetic mode setWrapLongitude is
    // not called.
    if (isGeodetic()) {
      boolean crossesDateLine = DatelineChecks.crossesDateline(aShape);
      geometryConverter.setWrapLongitude(crossesDateLine);
    }

    // A null or undefined bounds falls back to the shape's own bounds, so the frame then fits the
    // shape itself.
    Bounds bounds = (aBounds == null || !aBounds.getBounds().isDefined()) ? aShape.getBounds() : aBounds.getBounds();
    // The frame is centred on the bounds: bounds at (0,40) with width 20 and height 10 give anchor
    // (10,45), scaleX 100000 / 20 * 2 = 10000 and scaleY 100000 / 10 * 2 = 20000.
    EditablePoint2D scalingReference = computeCenter(bounds);
    double scaleX = computeHorizontalScale(bounds);
    double scaleY = computeVerticalScale(bounds);
    ILcdModelReference defaultReference = createModelReference(aShape, null);
    // No conversion happens here; the geometry is built on the first LazyShape.getGeometry call,
    // with whatever wrap setting the shared converter holds at that moment.
    return new LazyShape(
        aShape,
        scalingReference,
        scaleX,
        scaleY,
        defaultReference,
        geometryConverter);
  }

  /**
   * When JTS throws a TopologyException, the operation is retried once with each holed polygon
   * replaced by a polygon built from its exterior ring. The retried polygons have no holes, so
   * they never match the hole test again and a second failure is rethrown.
   */
  private Geometry computeGeometry(BooleanOperation aOperand, Geometry aGeometry1, Geometry aGeometry2) {
    try {
      return switch (aOperand) {
        case Union -> EnhancedPrecisionOp.union(aGeometry1, aGeometry2);
        case Intersection -> EnhancedPrecisionOp.intersection(aGeometry1, aGeometry2);
        case Difference -> EnhancedPrecisionOp.difference(aGeometry1, aGeometry2);
        default -> throw new RuntimeException("Unsupported operand: " + aOperand);
      };
    } catch (TopologyException topologyException) {
      // retry with the exterior rings of the polygons that have holes
      if ((aGeometry1 instanceof Polygon && ((Polygon) aGeometry1).getNumInteriorRing() > 0) ||
          (aGeometry2 instanceof Polygon && ((Polygon) aGeometry2).getNumInteriorRing() > 0)) {
        return computeGeometry(
            aOperand,
            (aGeometry1 instanceof Polygon && ((Polygon) aGeometry1).getNumInteriorRing() > 0) ? aGeometry1.getFactory().createPolygon(((Polygon) aGeometry1).getExteriorRing().getCoordinates()) : aGeometry1,
            (aGeometry2 instanceof Polygon && ((Polygon) aGeometry2).getNumInteriorRing() > 0) ? aGeometry2.getFactory().createPolygon(((Polygon) aGeometry2).getExteriorRing().getCoordinates()) : aGeometry2);
      }
      throw topologyException;
    }
  }

  @Override
  public ShapePart union(ShapePart aShape1, ShapePart aShape2) {
    return computeShape(BooleanOperation.Union, aShape1, aShape2);
  }

  private ShapePart computeShape(BooleanOperation aOperation, ShapePart aShape1, ShapePart aShape2) {
    // Both operands are checked, so wrapping applies when either one crosses; outside geodetic
    // mode the previous setting stays.
    if (isGeodetic()) {
      //One of both shapes crosses the dateline
      boolean wrap = DatelineChecks.crossesDateline(aShape1) || DatelineChecks.crossesDateline(aShape2);
      if (wrap) {
        geometryConverter.setWrapLongitude(true);
      } else {
        geometryConverter.setWrapLongitude(false);
      }
    }
    ILcdModelReference reference = null;
    // A LazyShape operand supplies the frame and model reference, and the first operand wins, so
    // results chained from earlier operations stay in their coordinate frame.
    LazyShape lazyShape = findLazyShape(aShape1, aShape2);
    ShapePoint scalingReference;
    double scaleX;
    double scaleY;
    if (lazyShape != null) {
      scalingReference = lazyShape.getAnchor();
      scaleX = lazyShape.getScaleX();
      scaleY = lazyShape.getScaleY();
      reference = lazyShape.getModelReference();
    } else {
      // Without a LazyShape, the frame covers the union of both shapes' bounds so both fit the
      // scaled range.
      Bounds bounds = combinedBounds(aShape1, aShape2);
      scalingReference = computeCenter(bounds);
      scaleX = computeHorizontalScale(bounds);
      scaleY = computeVerticalScale(bounds);
    }

    // A LazyShape carrying a null reference also falls through to createModelReference.
    if (reference == null) {
      reference = createModelReference(aShape1, aShape2);
    }

    // Conversion must follow the wrap setting above; a LazyShape operand in another frame is
    // transformed rather than reconverted.
    Geometry cleaned1 = toGeometry(aShape1, scalingReference, scaleX, scaleY, reference);
    Geometry cleaned2 = toGeometry(aShape2, scalingReference, scaleX, scaleY, reference);

    try {
      Object newGeometry = computeGeometry(aOperation, cleaned1, cleaned2);
      // keep only the polygons of a mixed geometry collection
      if (newGeometry instanceof GeometryCollection &&
          !(newGeometry instanceof MultiPolygon) &&
          !((GeometryCollection) newGeometry).isEmpty()) {
        // PolygonExtracter also pulls polygons out of nested multipolygons; two or more become one
        // MultiPolygon on a new GeometryFactory, one is used as is, and none leaves the collection
        // unchanged, e.g. an intersection yielding a polygon plus a shared edge keeps only the
        // polygon.
        List polygons = PolygonExtracter.getPolygons((Geometry) newGeometry);
        if (polygons.size() > 1) {
          newGeometry = new MultiPolygon((Polygon[]) polygons.toArray(new Polygon[0]), new GeometryFactory());
        } else if (polygons.size() == 1) {
          newGeometry = polygons.get(0);
        }
      }

      // The result keeps the frame and reference of the inputs, so it can be passed straight into
      // another operation.
      return new LazyShape((Geometry) newGeometry, scalingReference, scaleX, scaleY, reference, geometryConverter);
    } catch (TopologyException e) {
      // Only the first shape is passed for context; if rethrowTopologyError returns normally, the
      // original exception is rethrown.
      geometryConverter.rethrowTopologyError(e, aShape1, scalingReference, scaleX, scaleY);
      throw e;
    }
  }

  /**
   * Returns the first LazyShape operand, or null when neither is one.
   */
  private LazyShape findLazyShape(ShapePart aShape1, ShapePart aShape2) {
    LazyShape lazyShape = null;
    if (aShape1 instanceof LazyShape) {
      lazyShape = (LazyShape) aShape1;
    } else if (aShape2 instanceof LazyShape) {
      lazyShape = (LazyShape) aShape2;
    }
    return lazyShape;
  }

  private Geometry toGeometry(ShapePart aShape, ShapePoint aScalingReference, double aScaleX, double aScaleY, ILcdModelReference aReference) {
    Geometry cleaned;
    // LazyShapes reuse their cached geometry; plain shapes go through the converter.
    if (aShape instanceof LazyShape) {
      LazyShape lazy = (LazyShape) aShape;
      cleaned = lazy.getGeometry();
      // The exact comparison means only an identical frame skips the transform.
      if (lazy.getScaleX() != aScaleX || lazy.getScaleY() != aScaleY ||
          lazy.getAnchor().getX() != aScalingReference.getX() || lazy.getAnchor().getY() != aScalingReference.getY()) {
        // Maps a coordinate stored as (x - oldAnchor) * oldScale to (x - newAnchor) * newScale:
        // with old anchor 10, old scale 2, new anchor 0 and new scale 4, a stored 6 (x = 13)
        // becomes 6 * 2 + 10 * 4 = 52 = 13 * 4. The transform returns a new geometry, leaving the
        // operand's cached one as is.
        cleaned = new AffineTransformation(
            aScaleX / lazy.getScaleX(), 0, (lazy.getAnchor().getX() - aScalingReference.getX()) * aScaleX,
            0, aScaleY / lazy.getScaleY(), (lazy.getAnchor().getY() - aScalingReference.getY()) * aScaleY).transform(cleaned);
      }
    } else {
      cleaned = geometryConverter.shapeToGeometryWithReference(aShape, aScalingReference, aScaleX, aScaleY, aReference);
    }
    return cleaned;
  }

  private double computeVerticalScale(Bounds aBounds) {
    return PRECISION_SCALE / aBounds.getHeight() * 2.0;
  }

  private double computeHorizontalScale(Bounds aBounds) {
    return PRECISION_SCALE / aBounds.getWidth() * 2.0;
  }

  /**
   * Copies the bounds location and shifts it by half the width and half the height, which gives
   * the centre when the location is the minimum corner.
   */
  private EditablePoint2D computeCenter(Bounds aBounds) {
    EditablePoint2D result = aBounds.getLocation().cloneAs2DEditablePoint();
    result.translate2D(aBounds.getWidth() * 0.5, aBounds.getHeight() * 0.5);
    return result;
  }

  /**
   * Hook for subclasses to provide a model reference for the computations.
   */
  protected ILcdModelReference createModelReference(ShapePart aShape1, ShapePart aShape2) {
    // Ignores both shapes and returns a new geodetic reference on each call; a subclass overrides
    // this to choose another.
    ILcdModelReference defaultReference = null;
    return new TLcdGeodeticReference();
  }

  /**
   * Smallest bounds enclosing both shapes, used to size the frame.
   */
  private Bounds combinedBounds(ShapePart aShape1, ShapePart aShape2) {
    Bounds bounds1 = aShape1.getBounds();
    MutableBounds combinedBounds = new MutableBounds(bounds1);
    combinedBounds.include(aShape2.getBounds());
    return combinedBounds;
  }

  @Override
  public ShapePart intersect(ShapePart aShape1, ShapePart aShape2) {
    return computeShape(BooleanOperation.Intersection, aShape1, aShape2);
  }

  @Override
  public ShapePart difference(ShapePart aShape1, ShapePart aShape2) {
    return computeShape(BooleanOperation.Difference, aShape1, aShape2);
  }

  public boolean isGeodetic() {
    return geodeticEnabled;
  }

  /**
   * Wrap handling in clip and computeShape only runs while this is true.
   */
  public void setGeodetic(boolean aGeodetic) {
    geodeticEnabled = aGeodetic;
    geometryConverter.setGeodetic(aGeodetic);
  }
}
