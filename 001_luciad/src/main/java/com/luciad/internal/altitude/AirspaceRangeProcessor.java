package com.luciad.internal.altitude;

import com.luciad.ais.model.airspace.Airspace;
import com.luciad.ais.model.airspace.AirspaceAssociation;
import com.luciad.ais.model.airspace.AirspaceBoundary;
import com.luciad.ais.model.airspace.AirspaceBuffer;
import com.luciad.ais.model.airspace.AirspaceGeometry;
import com.luciad.ais.model.airspace.type.CompositionType;
import com.luciad.ais.model.attribute.AltitudeReference;
import com.luciad.ais.route.GeodesicLegShape;
import com.luciad.internal.util.CacheMap;
import com.luciad.shape.Curve;
import com.luciad.shape.Polygon;
import com.luciad.shape.ShapePart;
import com.luciad.shape.Zone;
import com.luciad.shape.extruded.ExtrudedShape;
import com.luciad.util.AltitudeUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Turns airspace geometries into lists of extruded shapes. Composite airspaces are built
 * association by association with the range operations of the superclass.
 */
public class AirspaceRangeProcessor extends AltitudeRangeProcessor {
  /**
   * Used when a geometry has no limit value: 0 to 999, in flight levels.
   */
  private static final Double DEFAULT_LOWER_LIMIT = 0d;
  private static final Double DEFAULT_UPPER_LIMIT = 999d;
  private static final AltitudeUnit DEFAULT_UNIT = AltitudeUnit.FLIGHT_LEVEL;
  private static final AltitudeReference DEFAULT_REFERENCE = AltitudeReference.AMSL;
  /**
   * Keys are the names with spaces replaced by underscores, e.g. Upper_Limit.
   */
  private static final String UPPER_LIMIT_KEY = "Upper Limit".replace(' ', '_');
  private static final String UPPER_LIMIT_REFERENCE_KEY = "Upper Limit Reference".replace(' ', '_');
  private static final String UPPER_LIMIT_UNIT_KEY = "Upper Limit Unit".replace(' ', '_');
  private static final String LOWER_LIMIT_KEY = "Lower Limit".replace(' ', '_');
  private static final String LOWER_LIMIT_REFERENCE_KEY = "Lower Limit Reference".replace(' ', '_');
  private static final String LOWER_LIMIT_UNIT_KEY = "Lower Limit Unit".replace(' ', '_');

  /**
   * computeIfAbsent on a synchronized map holds its lock during computation. Nested lookups for
   * border geometries re-enter it on the same thread.
   */
  private final Map<AirspaceGeometry, List<ExtrudedShape>> shapesByModel = Collections.synchronizedMap(new CacheMap());

  /**
   * Returns the shapes for the given airspace geometry. The result is cached per geometry.
   *
   * @param aGeometry the model to calculate a list of shapes for.
   * @return A list of shapes belonging to the model.
   */
  public List<ExtrudedShape> getShapesFor(AirspaceGeometry aGeometry) {
    return shapesByModel.computeIfAbsent(aGeometry, ag -> {
      //Start by calculating, if we don't have it yet.
      List<ExtrudedShape> shapes = null;

      // Boundaries and buffers are tested before the airspace cases.
      if (ag instanceof AirspaceBoundary) {
        shapes = new ArrayList<>(1);
        shapes.add(createPolygonShape((AirspaceBoundary) ag));
      } else if (ag instanceof AirspaceBuffer) {
        shapes = new ArrayList<>(1);
        shapes.add(createCurveShape((AirspaceBuffer) ag));
      } else if (isSimpleStack(aGeometry)) {
        // A single above-below association.
        ExtrudedShape shape = createLimitShape((Airspace) aGeometry);
        if (null != shape) {
          shapes = new ArrayList<>(1);
          shapes.add(shape);
        }
      } else if (isCompositeStack(aGeometry)) {
        shapes = collectLayerShapes((Airspace) aGeometry);
      }

      // Unsupported geometries, and simple stacks without a usable border, are cached as an empty
      // list.
      if (shapes == null) {
        // Return default.
        shapes = Collections.emptyList();
      }

      // Finally we replace the infinite limits.
      for (int i = 0; i < shapes.size(); ++i) {
        ExtrudedShape shape = shapes.get(i);
        if (java.lang.Double.isInfinite(shape.getMinimumZ())) {
          shape = new RangedShape(shape.getBaseShape(), -20000d, shape.getMaximumZ());
          shapes.set(i, shape);
        }
        if (java.lang.Double.isInfinite(shape.getMaximumZ())) {
          shapes.set(i, new RangedShape(shape.getBaseShape(), shape.getMinimumZ(), 20000d));
        }
      }

      return shapes;
    });
  }

  /**
   * Only association 0 is read. Its border supplies the 2D base, and the range comes from aAir's
   * own limits. Returns null when no base can be found.
   */
  private ExtrudedShape createLimitShape(Airspace aAir) {
    AirspaceGeometry borderGeom = aAir.getAssociation(0).getBorder();

    // Let's get the corresponding correct base shape.
    ShapePart shape = null;
    if (borderGeom instanceof AirspaceBoundary) {
      shape = (AirspaceBoundary) borderGeom;
    } else if (borderGeom instanceof AirspaceBuffer) {
      shape = getCurveShape((AirspaceBuffer) borderGeom);
    } else if (borderGeom instanceof Airspace) {
      if (isSimpleStack(borderGeom)) {
        ExtrudedShape sub = createLimitShape((Airspace) borderGeom);
        if (null != sub) {
          shape = sub.getBaseShape();
        }
      } else {
        sLogger.warn("don't know how to handle above-below airspace based on BOM association", this);
      }
    }

    if (shape != null) {
      return new RangedShape(shape, getLowerLimit(aAir), getUpperLimit(aAir));
    }
    return null;
  }

  /**
   * Associations are applied in order. Composite stacks start with BASE, which maps to replace, so
   * the first association sets the initial list.
   */
  private List<ExtrudedShape> collectLayerShapes(Airspace aAir) {
    List<ExtrudedShape> shapes = new ArrayList<>();
    int count = aAir.getAssociationCount();

    for (int i = 0; i < count; i++) {
      AirspaceAssociation association = aAir.getAssociation(i);
      AirspaceGeometry borderGeom = association.getBorder();

      // Boundary and buffer borders give one shape each; other borders may give several.
      if (borderGeom instanceof AirspaceBoundary || borderGeom instanceof AirspaceBuffer) {
        // aAir is passed as the context zone, so existing geometries are clipped to it.
        applyOperandToList(association, shapes, aAir);
      } else {
        applyListToOperand(association, shapes, aAir);
      }
    }
    return shapes;
  }

  /**
   * Apply the border of the BOM Association to the given list of shapes.
   *
   * @param assoc    The BOM association
   * @param shapes   The target list
   * @param aWithin  The airspace this is calculated for.
   */
  private void applyOperandToList(AirspaceAssociation assoc, List<ExtrudedShape> shapes, Zone aWithin) {
    // Only the first shape of the border is used.
    ExtrudedShape target = getShapesFor(assoc.getBorder()).get(0);
    // isCompositeStack admits only types that map to a real mode here.
    int mode = getAssociationIndex(assoc.getType());

    // Combine to the shapes
    applyToRange(target, mode, shapes, aWithin);
  }

  /**
   * Apply all shapes of the border of the BOM Association to the given list of shapes.
   *
   * @param assoc    The BOM association
   * @param shapes   The target list
   * @param aWithin  The airspace this is calculated for.
   */
  private void applyListToOperand(AirspaceAssociation assoc, List<ExtrudedShape> shapes, Zone aWithin) {
    // Might be more than one, because the border is itself a composed airspace
    List<ExtrudedShape> target = getShapesFor(assoc.getBorder());
    int mode = getAssociationIndex(assoc.getType());
    // Combine to the shapes
    applyOperation(mode, target, shapes, aWithin);
  }

  private ExtrudedShape createPolygonShape(AirspaceBoundary aAir) {
    return new RangedShape(aAir, getLowerLimit(aAir), getUpperLimit(aAir));
  }

  private ExtrudedShape createCurveShape(AirspaceBuffer aAir) {
    return new RangedShape(getCurveShape(aAir), getLowerLimit(aAir), getUpperLimit(aAir));
  }

  /**
   * Convert the given AirspaceBoundary to a shape.
   *
   * @param aAir The airspaceboundary to build a shape for
   * @return The resulting shape
   */
  private Polygon buildPolygon(AirspaceBoundary aAir) {
    // Copies each leg of the boundary, then invalidates the shape once all legs are added.
    GeodesicLegShape shape = new GeodesicLegShape();
    for (int i = 0; i < aAir.getLegCount(); ++i) {
      shape.addLeg(aAir.getLeg(i));
    }
    shape.invalidate();
    return shape;
  }

  private Curve getCurveShape(AirspaceBuffer aAir) {
    return aAir.getCenter();
  }

  private double getLowerLimit(AirspaceGeometry aAir) {
    AltitudeReference rep = DEFAULT_REFERENCE;
    AltitudeUnit unit = DEFAULT_UNIT;
    Number lower = DEFAULT_LOWER_LIMIT;
    // Reference and unit are read from the geometry only when it has its own limit value;
    // otherwise the defaults apply.
    if (null == (lower = (Number) aAir.getValue(LOWER_LIMIT_KEY))) {
      lower = DEFAULT_LOWER_LIMIT;
    } else {
      rep = (AltitudeReference) aAir.getValue(LOWER_LIMIT_REFERENCE_KEY);
      unit = (AltitudeUnit) aAir.getValue(LOWER_LIMIT_UNIT_KEY);
    }

    return convertAltitude(lower.doubleValue(), rep, unit);
  }

  private double getUpperLimit(AirspaceGeometry aAir) {
    AltitudeReference rep = DEFAULT_REFERENCE;
    AltitudeUnit unit = DEFAULT_UNIT;
    Number upper = DEFAULT_UPPER_LIMIT;
    // Same rule as the lower limit, with default 999.
    if (null == (upper = (Number) aAir.getValue(UPPER_LIMIT_KEY))) {
      upper = DEFAULT_UPPER_LIMIT;
    } else {
      rep = (AltitudeReference) aAir.getValue(UPPER_LIMIT_REFERENCE_KEY);
      unit = (AltitudeUnit) aAir.getValue(UPPER_LIMIT_UNIT_KEY);
    }
    return convertAltitude(upper.doubleValue(), rep, unit);
  }

  /**
   * Only the unit conversion is applied. The same value with different references gives the same
   * number.
   */
  private double convertAltitude(double aValue, AltitudeReference aType, AltitudeUnit aUnit) {
    double result = aUnit.convert(aValue);
    // Reference is disregarded.
    return result;
  }

  private boolean isSimpleStack(AirspaceGeometry geom) {
    if (geom instanceof Airspace) {
      // Simple cases are an airspace with a single above-below association.
      Airspace airspace = (Airspace) geom;
      if (1 != airspace.getAssociationCount()) {
        return false;
      }
      // Exactly one association, of type ABOVE_BELOW.
      return Objects.equals(airspace.getAssociation(0).getType(), CompositionType.ABOVE_BELOW);
    }
    return false;
  }

  private boolean isCompositeStack(AirspaceGeometry aGeom) {
    if (aGeom instanceof Airspace) {
      // Composite cases are airspaces with one base association followed by union, subtraction or intersection associations.
      Airspace airspace = (Airspace) aGeom;
      int count = airspace.getAssociationCount();

      // Must have at least a base, thus one shape.
      if (0 == count) {
        return false;
      }
      // We will find the very first (anchor) operand in the list.
      AirspaceAssociation anchor = airspace.getAssociation(0);
      // This must be a valid one.
      if (null == anchor.getBorder()) {
        return false;
      }
      // The first association must be BASE with a border; every later one must be UNION,
      // SUBTRACTION or INTERSECTION with a border.
      if (!CompositionType.BASE.equals(anchor.getType())) {
        return false;
      }

      // Ensure the other targets are consistent as well.
      for (int i = 1; i < count; i++) {
        AirspaceAssociation part = airspace.getAssociation(i);
        CompositionType partType = part.getType();

        // Must be valid as well.
        if (null == part.getBorder()) {
          return false;
        }

        // When it's not an operation on a base, it is not composite.
        if (!CompositionType.UNION.equals(partType) &&
            !CompositionType.SUBTRACTION.equals(partType) &&
            !CompositionType.INTERSECTION.equals(partType)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  private int getAssociationIndex(CompositionType aType) {
    // Value used for calculation
    int mode;

    if (CompositionType.BASE.equals(aType)) {
      mode = AltitudeRangeProcessor.MODE_REPLACE;
    } else if (CompositionType.UNION.equals(aType)) {
      mode = AltitudeRangeProcessor.MODE_UNION;
    } else if (CompositionType.INTERSECTION.equals(aType)) {
      mode = AltitudeRangeProcessor.MODE_INTERSECT;
    } else if (CompositionType.SUBTRACTION.equals(aType)) {
      mode = AltitudeRangeProcessor.MODE_DIFFERENCE;
    } else {
      // -1 matches no mode. It reaches applyToRange only for types that the stack checks let
      // through.
      mode = -1;
    }
    return mode;
  }
}
