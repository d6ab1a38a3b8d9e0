package com.luciad.internal.altitude;

import com.luciad.conversion.planar.PlanarShapeConverter;
import com.luciad.geodesy.GeodeticShapeConverter;
import com.luciad.internal.airspace.altitude.geometry.DefaultGeometryOperations;
import com.luciad.internal.airspace.geometry.LazyShape;
import com.luciad.shape.Curve;
import com.luciad.shape.Shape2;
import com.luciad.shape.ShapePart;
import com.luciad.shape.Zone;
import com.luciad.shape.extruded.ExtrudedShape;
import com.luciad.shape.shape2D.EllipsoidShape;
import com.luciad.shape.shape2D.PlanarShape;
import com.luciad.util.Interval;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Combines extruded shapes band by band. Each operation first cuts the existing shapes at the
 * altitude limits of the incoming shape. It then runs one 2D geometry operation for every
 * resulting sub-range.
 */
public class AltitudeRangeProcessor {

  /**
   * These values are switch keys here and in applyToRange. AirspaceRangeProcessor maps composition
   * types onto them and uses -1 for any other type.
   */
  public static final int MODE_REPLACE = 0;
  public static final int MODE_UNION = 1;
  public static final int MODE_INTERSECT = 2;
  public static final int MODE_DIFFERENCE = 3;

  /**
   * This runs during construction, before subclass fields are set, so an override of
   * createOperations must not read them.
   */
  protected final GeometryOperations operations = createOperations();

  protected static Logger sLogger = LoggerProvider.getLogger(AltitudeRangeProcessor.class.getName());

  protected DefaultGeometryOperations createOperations() {
    return new DefaultGeometryOperations();
  }

  /**
   * The source shapes are projected first. An unknown mode matches no case and leaves aTarget as
   * it was.
   */
  protected void applyOperation(int aMode, List<ExtrudedShape> aSource, List<ExtrudedShape> aTarget, Object aWithinContext) {
    List<ExtrudedShape> shapes2D = projectShapes(aSource);

    switch (aMode) {
      case MODE_REPLACE:
        aTarget.clear();
        aTarget.addAll(shapes2D);
        break;

      case MODE_UNION:
      case MODE_DIFFERENCE:
        // Union and difference are cumulative: each source shape works on the result left by the
        // previous one.
        for (ExtrudedShape shape2D : shapes2D) {
          applyToRange(shape2D, aMode, aTarget, aWithinContext);
        }
        break;

      case MODE_INTERSECT:
        // clone the shapes so we don't have to change the existing list
        List<ExtrudedShape> tempShapes = new ArrayList<>();
        for (ExtrudedShape shape2D : shapes2D) {
          // Each source shape is intersected with a copy of the original target, not with the
          // previous result. The outcome is the concatenation of every target ∩ shape.
          List<ExtrudedShape> newShapes = new ArrayList<>(aTarget);
          applyToRange(shape2D, aMode, newShapes, aWithinContext);
          tempShapes.addAll(newShapes);
        }
        aTarget.clear();
        // put all the shapes together
        aTarget.addAll(tempShapes);
        break;
    }
  }

  /**
   * Converts the 2D base shapes of the given shapes so they can be used in the geometry operations.
   *
   * @param aSource the shapes to convert
   * @return a list in which the shapes with a 2D base shape are replaced by shapes with a converted base shape.
   */
  private List<ExtrudedShape> projectShapes(List<ExtrudedShape> aSource) {
    // Only Shape2 bases are converted; the altitude range of each shape is copied unchanged.
    List<ExtrudedShape> result = new ArrayList<>(aSource.size());

    for (ExtrudedShape airShape : aSource) {
      if (airShape.getBaseShape() instanceof Shape2) {
        Curve baseShape = null;
        if (airShape.getBaseShape() instanceof PlanarShape) {
          //Planar
          baseShape = PlanarShapeConverter.convert((Shape2) airShape.getBaseShape());
        } else if (airShape.getBaseShape() instanceof EllipsoidShape) {
          //Geodetic
          baseShape = GeodeticShapeConverter.convert((Shape2) airShape.getBaseShape(), ((EllipsoidShape) airShape.getBaseShape()).getEllipsoid());
        }
        result.add(new RangedShape(baseShape, airShape.getMinimumZ(), airShape.getMaximumZ()));
      } else {
        result.add(airShape);
      }
    }

    return result;
  }

  /**
   * Applies the given shape to the shapes in the destination list, range by range.
   *
   * @param aTarget        Shape to apply
   * @param aMode          Mode of the operation to apply.
   * @param aDestination   The shapes to apply the target shape to; receives the result
   * @param aWithinContext The context the operation is performed in
   */
  protected void applyToRange(ExtrudedShape aTarget, int aMode, List<ExtrudedShape> aDestination, Object aWithinContext) {
    // Steps: partition the destination at the target's limits, then fill every sub-range of the
    // target's band from its bucket.
    if (MODE_REPLACE == aMode) {
      // Replacing drops all existing shapes.
      aDestination.clear();
      aDestination.add(aTarget);
      return;
    }

    // First we find any candidate shapes that lie within range of the operation
    Map<Interval, List<ExtrudedShape>> matches = partitionByRange(aTarget, aDestination);

    // Partitioning has already taken every in-band slice out of aDestination. Clearing drops
    // whatever lies outside the band, so only intersected ranges remain.
    if (MODE_INTERSECT == aMode) {
      // When we intersect, we re-make the list
      aDestination.clear();
    }

    // For each range of the shape
    for (Map.Entry<Interval, List<ExtrudedShape>> region : matches.entrySet()) {
      ExtrudedShape result = null;

      // The existing shapes in this range
      List<ExtrudedShape> values = region.getValue();

      // If there are no items in the bucket, we can alter according to type
      if (values.isEmpty()) {
        // The bucket is empty, so no existing shape covers this sub-range. Only a union puts
        // anything there.
        switch (aMode) {
          case MODE_UNION:
            // In case of a union the target shape fills this range.
            Interval k = region.getKey();
            result = new RangedShape(aTarget.getBaseShape(), k.getMin(), k.getMax());
            break;
          default:
            // Intersection and difference leave this range empty.
        }
      } else {

        // Shapes with an equal range share one bucket. Every one after the first is joined to it
        // before the operation.
        if (values.size() > 1) {
          sLogger.info(() -> "Multiple base geometries found in region, joining them first: " + values);
        }
        ExtrudedShape partner = values.get(0);

        // There are shapes in this range, so the geometry operation is applied.
        try {
          ShapePart partnerGeometry = partner.getBaseShape();
          // The partner is clipped only when the context is a Zone. A LazyShape partner is never
          // clipped.
          if (!(partnerGeometry instanceof LazyShape) && aWithinContext instanceof Zone) {
            // Clip the shape to the context zone first.
            partnerGeometry = operations.clip(partnerGeometry, (Zone) aWithinContext);
          }
          for (int i = 1; i < values.size(); i++) {
            partnerGeometry = operations.union(partnerGeometry, values.get(i).getBaseShape());
          }
          ShapePart resultShape = null;

          // The existing geometry is the left operand, so a difference is existing minus target.
          switch (aMode) {
            case MODE_INTERSECT:
              resultShape = operations.intersect(partnerGeometry, aTarget.getBaseShape());
              break;
            case MODE_DIFFERENCE:
              resultShape = operations.difference(partnerGeometry, aTarget.getBaseShape());
              break;
            case MODE_UNION:
              resultShape = operations.union(partnerGeometry, aTarget.getBaseShape());
              break;
            default:
              //This is an unsupported case.
          }
          // A null result from the operation leaves this range empty.
          if (null != resultShape) {
            Interval k = region.getKey();
            result = new RangedShape(resultShape, k.getMin(), k.getMax());
          }
        } catch (Exception e) {
          // On failure the unclipped shapes are kept. Their range equals the bucket key, so this
          // range keeps what it had.
          sLogger.debug(() -> '[' + describe(aWithinContext) + "]Geometry operation could not be performed, skipping it: " + e.getMessage(), e);
          result = partner;
          aDestination.addAll(values.subList(1, values.size()));
        }
      }
      if (null != result) {
        aDestination.add(result);
      }
    }
  }

  /**
   * Used only in the failure log message; subclasses may override it.
   */
  protected String describe(Object aWithinContext) {
    return aWithinContext.toString();
  }

  /**
   * @return The geometry operations that take place in this altitude processor.
   */
  public GeometryOperations getOperations() {
    return operations;
  }

  /**
   * Partition the given list of shapes in ranges of aAgainst.
   *
   * @param aAgainst The shape whose range is used to partition the other geometries (aIn)
   * @param aIn      The geometries that will be partitioned by aAgainst, and re-stored in aIn (minus the ones that were removed,
   *                 plus the new partitions)
   * @return A map, binding all the ranges within the range of aAgainst to the shapes of aIn in that range
   */
  private static Map<Interval, List<ExtrudedShape>> partitionByRange(ExtrudedShape aAgainst, List<ExtrudedShape> aIn) {
    // We need the range of the incoming shape.
    Interval altitudeBand = new Interval(aAgainst.getMinimumZ(), aAgainst.getMaximumZ());

    //First we slice vertically
    List<ExtrudedShape> polyBits = new ArrayList<>();
    // Step 1: every shape overlapping the band is replaced by its overlap slice and the parts of
    // it outside the band.
    for (int i = 0; i < aIn.size(); ++i) {
      ExtrudedShape poly = aIn.get(i);
      // The altitude range of the existing shape.
      Interval polyRange = rangeOf(poly);

      // Calculate a split of ranges for which components should be sliced off.
      RangeSplit split = splitRange(polyRange, altitudeBand);

      // Ranges that only touch at a limit count as disjoint and are left whole.
      if (!split.hasIntersection()) {
        continue;
      }

      // Clean our original geometry, we won't add it back yet.
      aIn.remove(i);
      // Steps back so the element shifted into slot i is not skipped.
      --i;

      // Add the intersection range.
      Interval result = split.overlap;
      ShapePart base = poly.getBaseShape();
      polyBits.add(new RangedShape(base, result.getMin(), result.getMax()));

      // Add the ranges outside the overlap.
      for (Interval res : split.leftovers) {
        polyBits.add(new RangedShape(base, res.getMin(), res.getMax()));
      }
    }

    // Add all the intermediate poly's
    aIn.addAll(polyBits);

    // Shapes whose range lies within the band are moved into buckets per range.
    Map<Interval, List<ExtrudedShape>> matches = new HashMap<>();
    Iterator<ExtrudedShape> itRes = aIn.iterator();
    while (itRes.hasNext()) {
      ExtrudedShape res = itRes.next();
      Interval resRange = rangeOf(res);
      // Step 2: shapes lying entirely inside the band, limits included, leave aIn and go into the
      // bucket for their own range.
      if (contains(altitudeBand, resRange)) {
        // This value should be removed and bound to a geometry operation.
        itRes.remove();
        // Set the line bucket.
        List<ExtrudedShape> lineGeoms = matches.computeIfAbsent(resRange, range -> new ArrayList<>());
        lineGeoms.add(res);
      }
    }

    // We now split the band up based on the existing buckets, so that
    // a geometry operation can be executed in every range.
    List<Interval> splitRanges = new ArrayList<>();
    // Step 3: the parts of the band not covered by any bucket range get empty buckets. Example:
    // band [0,100] with a bucket [20,50] gives [0,20] and [50,100]. The map is a HashMap, so the
    // ranges come back in no particular order.
    splitRanges.add(altitudeBand);
    for (Interval range : matches.keySet()) {
      List<Interval> newRanges = splitRanges.stream()
                                            .flatMap(r -> subtractRange(r, range))
                                            .toList();
      splitRanges.clear();
      splitRanges.addAll(newRanges);
    }

    // Ranges without existing shapes get an empty bucket
    for (Interval r : splitRanges) {
      matches.put(r, Collections.emptyList());
    }

    return matches;
  }

  /**
   * aLeft is the existing range and aRight is the band. Example: left [0,100] and right [50,150]
   * give overlap [50,100], lefts [0,50] and rights [100,150].
   */
  private static RangeSplit splitRange(Interval aLeft, Interval aRight) {
    // Store the values for readability
    double leftMin = aLeft.getMin();
    double leftMax = aLeft.getMax();
    double rightMin = aRight.getMin();
    double rightMax = aRight.getMax();

    List<Interval> lefts = new ArrayList<>();
    List<Interval> rights = new ArrayList<>();

    Interval overlap;
    // A shared limit alone is no overlap, e.g. [0,50] and [50,80].
    if (rightMax <= leftMin || leftMax <= rightMin) {
      // There is no overlap, hence it shouldn't have a match.
      overlap = null;

      // The entire range, must be remaining
      lefts.add(new Interval(leftMin, leftMax));
      rights.add(new Interval(rightMin, rightMax));
    } else {

      // First we calculate all difference ranges
      if (rightMin < leftMin) {
        rights.add(new Interval(rightMin, leftMin));

        overlap = new Interval(leftMin, Math.min(leftMax, rightMax));

        // One of the operands may extend beyond
        if (rightMax != leftMax) {
          if (rightMax < leftMax) {
            // Left stands out
            lefts.add(new Interval(Math.min(leftMax, rightMax), Math.max(leftMax, rightMax)));
          } else {
            // Right stands out
            rights.add(new Interval(Math.min(leftMax, rightMax), Math.max(leftMax, rightMax)));
          }
        }
      } else if (rightMax > leftMax) {
        rights.add(new Interval(leftMax, rightMax));

        overlap = new Interval(Math.max(leftMin, rightMin), leftMax);

        // One of the operands may extend beyond
        if (rightMin != leftMin) {
          if (leftMin < rightMin) {
            // Left stands out
            lefts.add(new Interval(Math.min(leftMin, rightMin), Math.max(leftMin, rightMin)));
          } else {
            // Right stands out
            rights.add(new Interval(Math.min(leftMin, rightMin), Math.max(leftMin, rightMin)));
          }
        }
      } else {
        // Part of the range may only exist in the left value
        if (leftMin != rightMin) {
          lefts.add(new Interval(leftMin, rightMin));
        }

        overlap = new Interval(rightMin, rightMax);

        // Part of the range may only exist in the left value
        if (leftMax != rightMax) {
          lefts.add(new Interval(rightMax, leftMax));
        }
      }
    }

    return new RangeSplit(overlap, lefts, rights);
  }

  /**
   * Returns what remains of subtractSrc outside other. Example: [0,100] minus [20,50] gives [0,20]
   * and [50,100]; a fully covered range gives an empty stream.
   */
  private static Stream<Interval> subtractRange(Interval subtractSrc, Interval other) {
    // Ranges that don't overlap are kept whole.
    double leftMin = subtractSrc.getMin();
    double leftMax = subtractSrc.getMax();
    double rightMin = other.getMin();
    double rightMax = other.getMax();
    if (leftMax <= rightMin || rightMax <= leftMin) {
      return Stream.of(subtractSrc);
    }

    List<Interval> intermediate = new ArrayList<>(2);

    // The resulting part will be the left side of the subtracted
    if (leftMin < rightMin) {
      intermediate.add(new Interval(leftMin, rightMin));
    }

    // Then we add the right side of the subtracted
    if (rightMax < leftMax) {
      intermediate.add(new Interval(rightMax, leftMax));
    }
    return intermediate.stream();
  }

  // Some utility operations

  private static Interval rangeOf(ExtrudedShape aPoly) {
    return new Interval(aPoly.getMinimumZ(), aPoly.getMaximumZ());
  }

  /**
   * Both limits are inclusive, so equal ranges contain each other.
   */
  private static boolean contains(Interval r1, Interval r2) {
    return r1.getMin() <= r2.getMin() && r2.getMax() <= r1.getMax();
  }
}
