package com.luciad.internal.ais.geometry;

import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.internal.ais.geometry.jts.TLinJTSCartesianGeometryConstructor;
import com.luciad.internal.ais.geometry.jts.TLinJTSShape;
import com.luciad.shape.ILcdBounded;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape2D.TLcdLonLatGeoBuffer;
import com.luciad.shape.shape2D.TLcdXYGeoBuffer;
import com.luciad.shape.shape3D.ILcdExtrudedShape;
import com.luciad.util.ILcdInterval;
import com.luciad.util.TLcdInterval;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible of creating the geometry representing a 3DAirspace
 * The geometry is made of one or multiple ILcdExtrudedShape representing 2D regions in space
 * The shapes are using the JTS implementation of geometry operations
 */
public class ALin3DAirspaceGeometryBuilder {

  /**
   * The operation to be performed to integrate geometric association to existing geometry
   */
  public static final int BASE = 0;
  public static final int UNION = 1;
  public static final int INTERSECTION = 2;
  public static final int SUBTRACTION = 3;
  /**
   * This runs while the instance is being constructed, before any subclass constructor body. An
   * override of createGeometryConstructor must not rely on subclass fields.
   */
  protected final ILinGeometryConstructor fGeometryConstructor = createGeometryConstructor();

  protected static ILcdLogger sLogger;

  static {
    sLogger = TLcdLoggerFactory.getLogger(ALin3DAirspaceGeometryBuilder.class.getName());
  }

  protected TLinJTSCartesianGeometryConstructor createGeometryConstructor() {
    return new TLinJTSCartesianGeometryConstructor();
  }

  /**
   * Performs the specified operation to integrate the geometric association to the
   * airspace geometry that already exists
   *
   * @param aOperation          one of the four possible operations
   * @param aAssociatedGeometry the geometric association resulting from the association search
   * @param aGeometrySFCT       all the previous geometry part of the 3D Airspace, will be updated in this method
   * @param aAirspace           the airspace the geometry belongs to
   */
  protected void addAssociationBasedAssociationSFCT(int aOperation, List<ILcdExtrudedShape> aAssociatedGeometry, List<ILcdExtrudedShape> aGeometrySFCT, Object aAirspace) {
    //convert all buffer shapes to polygon contours (easier for computation and consistency over the ALin3DAirspaceGeometryBuilder computations)
    aAssociatedGeometry = toPlainShapes(aAssociatedGeometry);

    switch (aOperation) {
      case INTERSECTION:
        // We need to compute the intersection of the new association with all previous shapes.
        // They are stored in aGeometrySFCT, thus we clear it and take the new version free of any existing geometry
        List<ILcdExtrudedShape> intersection_geometry = new ArrayList<>();
        // Each associated shape is intersected with a fresh copy of the original geometry. The
        // pieces are then concatenated. An empty association list therefore leaves no geometry at
        // all.
        for (int i = 0; i < aAssociatedGeometry.size(); i++) {
          // Copy the geometry list, because we might remove some ILcdExtrudedShape
          List<ILcdExtrudedShape> geometry = new ArrayList<>(aGeometrySFCT);
          // perform the BOM to intersect existing geometry and the data of the outer loop
          bomIntegrationSFCT(aAssociatedGeometry.get(i), aOperation, geometry, aAirspace);
          // collect all shapes resulting from the new geometry
          intersection_geometry.addAll(geometry);
        }
        aGeometrySFCT.clear();
        aGeometrySFCT.addAll(intersection_geometry);
        break;
      case UNION:
      case SUBTRACTION:
        // Perform the BOM operation
        for (int i = 0; i < aAssociatedGeometry.size(); i++) {
          ILcdExtrudedShape associated = aAssociatedGeometry.get(i);
          bomIntegrationSFCT(associated, aOperation, aGeometrySFCT, aAirspace);
        }
        break;
      case BASE:
        // Clear the geometry already present
        aGeometrySFCT.clear();
        // Reset the geometry from the association
        aGeometrySFCT.addAll(aAssociatedGeometry);
        break;
      // An unknown operation leaves aGeometrySFCT unchanged.
      default:
        break;
    }
  }

  /**
   * Returns a new list and leaves aShapes untouched. Shapes that are not buffers are passed
   * through by reference.
   */
  private List<ILcdExtrudedShape> toPlainShapes(List<ILcdExtrudedShape> aShapes) {
    List<ILcdExtrudedShape> result = new ArrayList<ILcdExtrudedShape>(aShapes.size());
    for (ILcdExtrudedShape extrusion : aShapes) {
      if (extrusion.getBaseShape() instanceof ILcdGeoBuffer) {
        // transform the buffer to a simple polygon contour
        ILcdComplexPolygon contour = null;
        if (extrusion.getBaseShape() instanceof TLcdXYGeoBuffer) {
          contour = TLcdCartesian.computeBufferContour2D((ILcdGeoBuffer) extrusion.getBaseShape());
        } else if (extrusion.getBaseShape() instanceof TLcdLonLatGeoBuffer) {
          contour = TLcdEllipsoidUtil.computeBufferContour2D(
              (ILcdGeoBuffer) extrusion.getBaseShape(),
              ((TLcdLonLatGeoBuffer) extrusion.getBaseShape()).getEllipsoid()
          );
        }
        // The contour keeps the original vertical range.
        result.add(new LightWeightExtrudedShape(contour, extrusion.getMinimumZ(), extrusion.getMaximumZ()));
      } else {
        result.add(extrusion);
      }
    }
    return result;
  }

  /**
   * Integrates the given extrusion into the existing geometry by applying the given operation
   * on each vertical region separately.
   *
   * @param aExtrusion    the new extrusion to merge
   * @param aOperation    the operation to perform between aExtrusion and the previous one or the base shape
   * @param aGeometrySFCT the previous geometry that will be updated
   * @param aAirspace     the airspace the geometry belongs to
   */
  protected void bomIntegrationSFCT(ILcdExtrudedShape aExtrusion, int aOperation, List<ILcdExtrudedShape> aGeometrySFCT, Object aAirspace) {
    if (BASE == aOperation) {
      // Clear the geometry already present
      aGeometrySFCT.clear();
      // Reset the geometry from the new sector
      aGeometrySFCT.add(aExtrusion);
      return;
    }

    // split the previous geometry and the new geometry into regions list of geometry shape by overlapping vertical range
    Map<Interval, List<ILcdExtrudedShape>> regions = splitRegions(aExtrusion, aGeometrySFCT);

    // Existing shapes outside the new Z range were left in the list by splitRegions. Intersection
    // drops them, while union and subtraction keep them untouched.
    if (INTERSECTION == aOperation) {
      //if we are intersecting, we clear the previous geometry (one by region)
      aGeometrySFCT.clear();
    }

    // HashMap gives no order, so the rebuilt list is not sorted by altitude.
    for (Map.Entry<Interval, List<ILcdExtrudedShape>> region : regions.entrySet()) {
      // the region is the entry key, it contains the region bounds as Z values
      // the geometry is the entry value
      ILcdExtrudedShape extrusion = null;
      Interval interval = region.getKey();
      List<ILcdExtrudedShape> geometry = region.getValue();
      // Subtracting from or intersecting with nothing yields nothing, so only UNION adds the new
      // base here.
      if (0 == geometry.size()) {
        //if, in the region, the base geometry is empty : we just need to create the shape if we are in an UNION operation
        if (UNION == aOperation) {
          extrusion = new LightWeightExtrudedShape(aExtrusion.getBaseShape(), interval.getMin(), interval.getMax());
        }
      } else {
        //we have at least one shape in the region : we need to perform the operation on their union
        if (1 != geometry.size()) {
          sLogger.warn("Multiple base geometries found in region, joining them first: " + geometry, this);
        }
        try {
          // Get the existing base shape of the region.
          ILcdShape old_base = geometry.get(0).getBaseShape();

          // Create a jts geometry object for the base shape, for the operations.
          if (!(old_base instanceof TLinJTSShape)) {
            // Without an ILcdBounded airspace, the base shape is passed to the operation
            // unconverted.
            if (aAirspace instanceof ILcdBounded) {
              old_base = fGeometryConstructor.toJTSShape(old_base, (ILcdBounded) aAirspace);
            }
          }
          // The other shapes with the same interval are joined to the first one.
          for (int g = 1; g < geometry.size(); g++) {
            old_base = fGeometryConstructor.union(old_base, geometry.get(g).getBaseShape());
          }

          // Apply the BOM operation on the base shapes.
          ILcdShape new_base = null;
          switch (aOperation) {
            case UNION:
              new_base = fGeometryConstructor.union(old_base, aExtrusion.getBaseShape());
              break;
            case INTERSECTION:
              new_base = fGeometryConstructor.intersection(old_base, aExtrusion.getBaseShape());
              break;
            case SUBTRACTION:
              // The existing base comes first, so the result is the existing shape minus the new
              // one.
              new_base = fGeometryConstructor.difference(old_base, aExtrusion.getBaseShape());
              break;
            default:
              break;
          }

          // make an extruded volume out of the result or make nothing (if the new_base is null, that means nothing should be created in that region)
          if (null != new_base) {
            extrusion = new LightWeightExtrudedShape(new_base, interval.getMin(), interval.getMax());
          }
        } catch (Exception jtse) {
          if (sLogger.isWarnEnabled()) {
            sLogger.warn("[" + getAirspaceId(aAirspace) + "]Geometry operation could not be performed, skipping it: " + jtse.getMessage(), this);
          }

          // On failure the region keeps its existing shapes unchanged, even for INTERSECTION and
          // SUBTRACTION.
          extrusion = geometry.get(0);
          aGeometrySFCT.addAll(geometry.subList(1, geometry.size()));
        }
      }
      if (null != extrusion) {
        aGeometrySFCT.add(extrusion);
      }
    }
  }

  /**
   * Returns the string representation of the given airspace, which is used in the log messages in case of errors.
   * Subclasses can override it to return more descriptive identification than the default toString implementation.
   *
   * @param aAirspace airspace object to which the returned name belongs to
   * @return the name of the airspace as used in log messages
   */
  protected String getAirspaceId(Object aAirspace) {
    return aAirspace.toString();
  }

  public ILinGeometryConstructor getGeometryConstructor() {
    return fGeometryConstructor;
  }

  /**
   * Split regions in the vertical, so that the BOM operation can be applied on the correct vertical part.
   *
   * @param aToInclude    the new shape whose vertical range is used to split the existing geometry
   * @param aGeometrySFCT the existing geometry, shapes grouped into regions are removed from it
   * @return the regions, mapping each vertical interval to the existing shapes within it
   */
  private Map<Interval, List<ILcdExtrudedShape>> splitRegions(ILcdExtrudedShape aToInclude, List<ILcdExtrudedShape> aGeometrySFCT) {
    Interval shape_interval = new Interval();
    Interval split_interval = new Interval(aToInclude.getMinimumZ(), aToInclude.getMaximumZ());
    List<Interval> shape_remainder = new ArrayList<Interval>();
    List<Interval> split_remainder = new ArrayList<Interval>();
    List<ILcdExtrudedShape> split_shapes = new ArrayList<ILcdExtrudedShape>();

    // Split all shapes that overlap in the Z direction, so that each one is either completely inside the interval of the new shape,
    // either completely outside of it.
    for (int s = 0; s < aGeometrySFCT.size(); s++) {
      ILcdExtrudedShape shape = aGeometrySFCT.get(s);
      shape_interval.setMin(shape.getMinimumZ());
      shape_interval.setMax(shape.getMaximumZ());
      Interval overlap_interval = clipOverlap(shape_interval, split_interval, shape_remainder, split_remainder);
      // Only shapes that overlap the new range and also stick out of it are split. A shape lying
      // wholly inside the range has no remainder and is kept as it is. A shape that only touches
      // the range at a boundary counts as disjoint.
      if (null != overlap_interval && 0 != shape_remainder.size()) {
        // We need to split the shape into multiple parts
        aGeometrySFCT.remove(s--);
        ILcdExtrudedShape part = new LightWeightExtrudedShape(shape.getBaseShape(), overlap_interval.getMin(), overlap_interval.getMax());
        split_shapes.add(part);
        for (int i = 0; i < shape_remainder.size(); i++) {
          Interval remainder = shape_remainder.get(i);
          part = new LightWeightExtrudedShape(shape.getBaseShape(), remainder.getMin(), remainder.getMax());
          split_shapes.add(part);
        }
      }

      shape_remainder.clear();
      split_remainder.clear();
    }

    // Split parts are appended only after the loop. They already lie either inside or outside the
    // new range, so clipping them again would gain nothing.
    aGeometrySFCT.addAll(split_shapes);

    // Group all shapes that match an overlap interval together, and don't keep them in the shapes list.

    // Regions is a collection associating a Z interval with a collection of shape
    Map<Interval, List<ILcdExtrudedShape>> regions = new HashMap<Interval, List<ILcdExtrudedShape>>();
    Iterator<ILcdExtrudedShape> shapes = aGeometrySFCT.iterator();
    while (shapes.hasNext()) {
      ILcdExtrudedShape shape = shapes.next();
      shape_interval.setMin(shape.getMinimumZ());
      shape_interval.setMax(shape.getMaximumZ());
      // As the shapes were clipped, if one is contained within an other, it means they are exactly identical.
      // Thus the operation can be performed.
      if (split_interval.contains(shape_interval)) {
        shapes.remove();
        List<ILcdExtrudedShape> region = regions.get(shape_interval);
        if (null == region) {
          region = new ArrayList<ILcdExtrudedShape>();
          // Store a copy as the key. shape_interval is reused and mutated for every shape, and a
          // mutated key would corrupt the map.
          regions.put(new Interval(shape_interval), region);
        }
        region.add(shape);
      }
    }

    // Determine the remainder of all regions that were not overlapped by previous shapes.
    split_remainder.add(split_interval);
    Interval overlap;
    Interval split;
    for (Iterator<Interval> iterator = regions.keySet().iterator(); iterator.hasNext(); ) {
      overlap = iterator.next();
      List<Interval> remains = new ArrayList<Interval>();
      for (int i = 0; i < split_remainder.size(); i++) {
        split = split_remainder.get(i);
        remains.addAll(subtractInterval(split, overlap));
      }
      split_remainder.clear();
      split_remainder.addAll(remains);
      remains.clear();
    }

    // Add the new shapes in a separate region.
    for (int i = 0; i < split_remainder.size(); i++) {
      Interval to_include = split_remainder.get(i);
      regions.put(to_include, new ArrayList<ILcdExtrudedShape>());
    }

    return regions;
  }

  /**
   * Clips the two intervals such that they no longer overlap.
   * Note: aSplitter is (most probably) the interval of a new shape, while aInterval is the interval of a previous shape.
   *
   * @param aInterval            the first interval to clip
   * @param aSplitter            the second interval to clip
   * @param aIntervalRemainderSFCT a collection where the parts of aInterval that do not overlap with aSplitter will be added
   * @param aSplitterRemainderSFCT a collection where the parts of aSplitter that do not overlap with aInterval will be added
   * @return the overlap interval, null if they don't overlap
   */
  private Interval clipOverlap(Interval aInterval, Interval aSplitter, List<Interval> aIntervalRemainderSFCT, List<Interval> aSplitterRemainderSFCT) {
    double min = aInterval.getMin();
    double max = aInterval.getMax();
    double split_min = aSplitter.getMin();
    double split_max = aSplitter.getMax();
    Interval overlap = null;
    // Create the different interval components.
    if (split_max <= min || max <= split_min) {
      // If there is no overlap at all, just return both intervals.
      aIntervalRemainderSFCT.add(new Interval(min, max));
      aSplitterRemainderSFCT.add(new Interval(split_min, split_max));
    } else if (split_min < min) {
      // If aSplitter starts before aInterval, add the part before, the overlap and possibly again the end.
      aSplitterRemainderSFCT.add(new Interval(split_min, min));

      overlap = new Interval(min, Math.min(max, split_max));
      if (split_max != max) {
        List<Interval> remainder = (split_max < max ? aIntervalRemainderSFCT : aSplitterRemainderSFCT);
        remainder.add(new Interval(Math.min(max, split_max), Math.max(max, split_max)));
      }
    } else if (split_max > max) {
      aSplitterRemainderSFCT.add(new Interval(max, split_max));

      overlap = new Interval(Math.max(min, split_min), max);
      if (split_min != min) {
        List<Interval> remainder = (min < split_min ? aIntervalRemainderSFCT : aSplitterRemainderSFCT);
        remainder.add(new Interval(Math.min(min, split_min), Math.max(min, split_min)));
      }
    } else {
      // So aSplitter range is between aInterval bounds, so add the beginning of aInterval if it's not equal to aSplitter.
      // Add the overlap and add the end if it didn't couincide with aSplitter.
      if (min != split_min) {
        aIntervalRemainderSFCT.add(new Interval(min, split_min));
      }

      // For interval [0,30] and splitter [10,20], this gives interval remainders [0,10] and
      // [20,30]. The splitter has no remainder.
      overlap = new Interval(split_min, split_max);
      if (max != split_max) {
        aIntervalRemainderSFCT.add(new Interval(split_max, max));
      }
    }
    return overlap;
  }

  /**
   * Returns at most two pieces. Removing [20,50] from [0,100] gives [0,20] and [50,100]. A
   * disjoint or merely touching term returns aBase itself, and a term covering aBase returns an
   * empty list.
   */
  private List<Interval> subtractInterval(Interval aBase, Interval aTerm) {
    double base_min = aBase.getMin();
    double base_max = aBase.getMax();
    double term_min = aTerm.getMin();
    ArrayList<Interval> parts = new ArrayList<Interval>(2);
    if (base_max <= term_min || aTerm.getMax() <= base_min) {
      parts.add(aBase);
    } else {
      if (base_min < term_min) {
        parts.add(new Interval(base_min, term_min));
      }
      if (aTerm.getMax() < base_max) {
        parts.add(new Interval(aTerm.getMax(), base_max));
      }
    }
    return parts;
  }

  /**
   * Simple override of TLcdInterval so that we have a correct equals method with the name check.
   */
  private static class Interval extends TLcdInterval {

    public Interval() {
    }

    public Interval(double aMin, double aMax, String aName) {
      super(aMin, aMax, aName);
    }

    public Interval(double aMin, double aMax) {
      super(aMin, aMax);
    }

    public Interval(ILcdInterval aOther) {
      super(aOther);
    }

    /**
     * Bounds are compared with exact double equality. Region lookup therefore groups only shapes
     * whose clipped bounds are bit-for-bit the same values.
     */
    public boolean equals(Object aOther) {
      if (aOther instanceof Interval) {
        Interval other = (Interval) aOther;
        return getMin() == other.getMin()
               && getMax() == other.getMax()
               && (getDisplayName() == other.getDisplayName()
                   || getDisplayName() != null && getDisplayName().equals(other.getDisplayName()));
      }
      return false;
    }

    /**
     * Equal bounds and name always give equal hashes. For [0,100] without a name: 17*(37+0) = 629,
     * then 17*(629+100) = 12393.
     */
    public int hashCode() {
      double hash = 37.0;
      hash = 17.0 * (hash + getMin());
      hash = 17.0 * (hash + getMax());
      if (null != getDisplayName()) {
        hash = 17.0 * (hash + getDisplayName().hashCode());
      }
      return (int) hash;
    }

    /**
     * Both ends are inclusive, so an interval contains itself and any sub-interval sharing a
     * bound.
     */
    public boolean contains(TLcdInterval aOther) {
      return getMin() <= aOther.getMin()
             && aOther.getMax() <= getMax();
    }
  }

  /**
   * A very light weight implementation of the ILcdExtrudedShape interface, that only holds a reference
   * to its base shape and its vertical range. All ILcdShape methods are delegated to the base shape.
   */
  public static final class LightWeightExtrudedShape implements ILcdExtrudedShape {
    /**
     * The vertical range is fixed at construction. Every region that splitRegions or
     * bomIntegrationSFCT produces is one of these.
     */
    private ILcdShape fBaseShape;
    private double minZ;
    private double maxZ;

    public LightWeightExtrudedShape(ILcdShape aBaseShape, double aMinZ, double aMaxZ) {
      fBaseShape = aBaseShape;
      minZ = aMinZ;
      maxZ = aMaxZ;
    }

    public Object clone() {
      return new LightWeightExtrudedShape((ILcdShape) fBaseShape.clone(), minZ, maxZ);
    }

    public ILcdBounds getBounds() {
      return fBaseShape.getBounds();
    }

    public ILcdPoint getFocusPoint() {
      return fBaseShape.getFocusPoint();
    }

    public boolean contains2D(ILcdPoint aPoint) {
      return fBaseShape.contains2D(aPoint);
    }

    public boolean contains2D(double aX, double aY) {
      return fBaseShape.contains2D(aX, aY);
    }

    public boolean contains3D(ILcdPoint aPoint) {
      return fBaseShape.contains3D(aPoint);
    }

    public boolean contains3D(double aX, double aY, double aZ) {
      return fBaseShape.contains3D(aX, aY, aZ);
    }

    public ILcdShape getBaseShape() {
      return fBaseShape;
    }

    public double getMinimumZ() {
      return minZ;
    }

    public double getMaximumZ() {
      return maxZ;
    }
  }
}
