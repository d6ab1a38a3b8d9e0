/*
 * Builds the 3D extruded shapes of airspaces and caches them per airspace. createGeometry chooses
 * a path by airspace kind. Plain airspaces and corridors become one extrusion of their outline
 * between a lower and an upper limit. An above/below airspace reuses its base's outline with its
 * own limits. A base combination builds each associated airspace recursively through
 * createGeometry and passes that shape, with an operation code, to the inherited integration
 * methods. Limits come from features found by name in the model descriptor, fall back to defaults
 * when absent, and are converted through the altitude unit.
 */
package com.luciad.internal.ais.geometry;

import com.luciad.ais.model.airspace.ILcdAirspace;
import com.luciad.ais.model.airspace.ILcdAirspaceAssociation;
import com.luciad.ais.model.airspace.ILcdAirspaceCorridor;
import com.luciad.ais.model.airspace.ILcdAssociationBasedAirspace;
import com.luciad.ais.model.airspace.ILcdGenericAirspace;
import com.luciad.ais.model.airspace.TLcdAirspaceModelDescriptor;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.ais.model.util.TLcdAltitudeReference;
import com.luciad.ais.shape.TLcdDiscretizedLonLatGeoPath;
import com.luciad.shape.ILcdBounded;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape3D.ILcdExtrudedShape;
import com.luciad.util.ILcdFeatured;
import com.luciad.util.TLcdAltitudeUnit;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class TLin3DAISAirspaceGeometryBuilder extends ALin3DAirspaceGeometryBuilder {
  /**
   * Defaults for an airspace without a limit feature: 0 and 999 in flight level, so an airspace
   * with neither limit set is extruded from converted flight level 0 to converted flight level
   * 999.
   */
  private static final Double DEFAULT_LOWER_LIMIT = 0.0;
  private static final Double DEFAULT_UPPER_LIMIT = 999.0;
  private static final TLcdAltitudeUnit DEFAULT_ALTITUDE_UNIT = TLcdAltitudeUnit.FLIGHT_LEVEL;
  private static final TLcdAltitudeReference DEFAULT_ALTITUDE_REFERENCE = TLcdAltitudeReference.ALT;

  /**
   * Feature indices resolved once from the descriptor by display name; getLowerLimit and
   * getUpperLimit read each airspace's features through them.
   */
  private final int lowerLimitIndex;
  private final int lowerLimitReferenceIndex;
  private final int lowerLimitUnitIndex;
  private final int upperLimitIndex;
  private final int upperLimitReferenceIndex;
  private final int upperLimitUnitIndex;

  /**
   * Soft references let the garbage collector drop cached lists under memory pressure, after which
   * createGeometry rebuilds them; keys match by the airspace's equals and hashCode.
   */
  private Hashtable<ILcdGenericAirspace, SoftReference<List<ILcdExtrudedShape>>> geometryCache = new Hashtable<ILcdGenericAirspace, SoftReference<List<ILcdExtrudedShape>>>();

  public TLin3DAISAirspaceGeometryBuilder(TLcdAirspaceModelDescriptor aModelDescriptor) {
    lowerLimitIndex = aModelDescriptor.getFeatureIndex("Lower Limit");
    lowerLimitReferenceIndex = aModelDescriptor.getFeatureIndex("Lower Limit Reference");
    lowerLimitUnitIndex = aModelDescriptor.getFeatureIndex("Lower Limit Unit");
    upperLimitIndex = aModelDescriptor.getFeatureIndex("Upper Limit");
    upperLimitReferenceIndex = aModelDescriptor.getFeatureIndex("Upper Limit Reference");
    upperLimitUnitIndex = aModelDescriptor.getFeatureIndex("Upper Limit Unit");
  }

  /**
   * The returned list is the cached instance itself, so callers share it and must not modify it;
   * an unknown airspace kind yields the immutable empty list. A null airspace makes the Hashtable
   * lookup throw NullPointerException.
   */
  public List<ILcdExtrudedShape> createGeometry(ILcdGenericAirspace aAirspace) {
    SoftReference<List<ILcdExtrudedShape>> ref = geometryCache.get(aAirspace);
    List<ILcdExtrudedShape> geometry_list = null;
    if (ref == null || (geometry_list = ref.get()) == null) {
      // Kinds are tested in this order; the above/below and base-combination tests accept
      // different first association types (ABOVE_BELOW versus BASE), so at most one of them
      // matches.
      if (aAirspace instanceof ILcdAirspace) {
        geometry_list = new ArrayList<ILcdExtrudedShape>(1);
        geometry_list.add(createAirspaceShape((ILcdAirspace) aAirspace));
      } else if (aAirspace instanceof ILcdAirspaceCorridor) {
        geometry_list = new ArrayList<ILcdExtrudedShape>(1);
        geometry_list.add(createCorridorShape((ILcdAirspaceCorridor) aAirspace));
      } else if (isAboveBelow(aAirspace)) {
        ILcdExtrudedShape part = createAboveBelowShape((ILcdAssociationBasedAirspace) aAirspace);
        // A null part means the base outline could not be resolved; the list then stays null and
        // falls back to the empty list below.
        if (part != null) {
          geometry_list = new ArrayList<ILcdExtrudedShape>(1);
          geometry_list.add(part);
        }
      } else if (isBaseCombination(aAirspace)) {
        geometry_list = createAssociationShapes((ILcdAssociationBasedAirspace) aAirspace);
      }
      if (geometry_list == null) {
        geometry_list = Collections.<ILcdExtrudedShape>emptyList();//unknown airspace type.
      }
      //handle infinitely extruded shapes.
      for (int i = 0; i < geometry_list.size(); i++) {
        // An infinite limit is replaced by -20000.0 or 20000.0 so that every cached shape has a
        // finite height.
        ILcdExtrudedShape shape = geometry_list.get(i);
        if (Double.isInfinite(shape.getMinimumZ())) {
          // -> replace infinite minimum altitude by a finite one
          geometry_list.set(i, shape = new LightWeightExtrudedShape(shape.getBaseShape(), -20000.0, shape.getMaximumZ()));
        }
        // Tests the possibly replaced shape, so a shape infinite at both ends ends up spanning
        // -20000.0 to 20000.0 without losing the first replacement.
        if (Double.isInfinite(shape.getMaximumZ())) {
          // -> replace infinite maximum altitude by a finite one
          geometry_list.set(i, new LightWeightExtrudedShape(shape.getBaseShape(), shape.getMinimumZ(), 20000.0));
        }
      }
      // Recursive calls made while building base combinations also land here, so each associated
      // airspace is cached under its own key.
      geometryCache.put(aAirspace, new SoftReference<List<ILcdExtrudedShape>>(geometry_list));
    } else {
      geometry_list = ref.get();
    }
    return geometry_list;
  }

  /**
   * isAboveBelow has already checked for exactly one ABOVE_BELOW association with a non-null
   * airspace. The outline comes from the base, both limits from this airspace. Nested above/below
   * bases are followed down to the innermost outline: A above/below B above/below plain C extrudes
   * C's outline between A's limits. Any other association-based base is logged and gives null.
   */
  private ILcdExtrudedShape createAboveBelowShape(ILcdAssociationBasedAirspace aAirspace) {
    ILcdAirspaceAssociation association = aAirspace.getAirspaceAssociation(0);
    ILcdGenericAirspace base = association.getAirspace();

    ILcdShape base_shape = null;
    if (base instanceof ILcdAirspace) {
      // A plain airspace is itself the 2D outline and is used directly.
      base_shape = (ILcdAirspace) base;
    } else if (base instanceof ILcdAirspaceCorridor) {
      base_shape = getCorridorContour((ILcdAirspaceCorridor) base);
    } else if (base instanceof ILcdAssociationBasedAirspace) {
      if (isAboveBelow(base)) {
        ILcdExtrudedShape shape = createAboveBelowShape((ILcdAssociationBasedAirspace) base);
        if (null != shape) {
          base_shape = shape.getBaseShape();
        }
      } else {
        sLogger.warn("don't know how to handle above-below airspace based on BOM association", this);
      }
    }

    if (base_shape != null) {
      return new LightWeightExtrudedShape(base_shape, getLowerLimit(aAirspace), getUpperLimit(aAirspace));
    } else {
      return null;
    }
  }

  /**
   * Associations are walked in order, the first being BASE and the rest UNION, INTERSECTION or
   * SUBTRACTION as isBaseCombination requires; the inherited methods accumulate into the one list.
   */
  private List<ILcdExtrudedShape> createAssociationShapes(ILcdAssociationBasedAirspace aAirspace) {

    List<ILcdExtrudedShape> geometry = new ArrayList<ILcdExtrudedShape>();
    int nr_associations = aAirspace.getAirspaceAssociationCount();
    for (int a = 0; a < nr_associations; a++) {
      ILcdAirspaceAssociation association = aAirspace.getAirspaceAssociation(a);
      ILcdGenericAirspace airspace = association.getAirspace();
      // plain airspaces and corridors are integrated, other associated airspaces are added as association based
      if (airspace instanceof ILcdAirspace || airspace instanceof ILcdAirspaceCorridor) {
        integrateAssociation(association, geometry, aAirspace);
      } else {
        addAssociation(association, geometry, aAirspace);
      }
    }
    return geometry;
  }

  /**
   * Only plain airspaces and corridors arrive here, and createGeometry returns exactly one shape
   * for each of them, so get(0) is present.
   */
  private void integrateAssociation(ILcdAirspaceAssociation aAssociation, List<ILcdExtrudedShape> aGeometrySFCT, ILcdBounded aAirspace) {
    ILcdGenericAirspace airspace = aAssociation.getAirspace();
    List<ILcdExtrudedShape> associated_geometry = createGeometry(airspace);
    ILcdExtrudedShape extrusion = associated_geometry.get(0);

    int operation = toOperationCode(aAssociation.getAssociationType());
    bomIntegrationSFCT(extrusion, operation, aGeometrySFCT, aAirspace);
  }

  /**
   * The associated airspace is itself association based, so its whole list is passed on; that list
   * may be empty or hold several shapes.
   */
  private void addAssociation(ILcdAirspaceAssociation aAssociation, List<ILcdExtrudedShape> aGeometrySFCT, ILcdBounded aAirspace) {
    List<ILcdExtrudedShape> associated_geometry = createGeometry(aAssociation.getAirspace());
    int operation = toOperationCode(aAssociation.getAssociationType());
    addAssociationBasedAssociationSFCT(operation, associated_geometry, aGeometrySFCT, aAirspace);
  }

  private ILcdExtrudedShape createAirspaceShape(ILcdAirspace aAirspace) {
    return new LightWeightExtrudedShape(aAirspace, getLowerLimit(aAirspace), getUpperLimit(aAirspace));
  }

  private ILcdExtrudedShape createCorridorShape(ILcdAirspaceCorridor aAirspace) {
    return new LightWeightExtrudedShape(getCorridorContour(aAirspace), getLowerLimit(aAirspace), getUpperLimit(aAirspace));
  }

  private ILcdPolygon createBasePolygon(ILcdAirspace aAirspace) {
    TLcdDiscretizedLonLatGeoPath path = new TLcdDiscretizedLonLatGeoPath();
    for (int s = 0; s < aAirspace.getSegmentCount(); s++) {
      path.addLeg(aAirspace.getSegment(s));
    }
    path.invalidate();
    return path;
  }

  private ILcdComplexPolygon getCorridorContour(ILcdAirspaceCorridor aAirspace) {
    return aAirspace.getContour();
  }

  /**
   * Non-featured airspaces and unset limits use 0 flight level with the default reference and
   * unit. A set limit takes its reference and unit from the matching features.
   */
  private double getLowerLimit(ILcdGenericAirspace aAirspace) {
    TLcdAltitudeReference reference = DEFAULT_ALTITUDE_REFERENCE;
    TLcdAltitudeUnit unit = DEFAULT_ALTITUDE_UNIT;
    Number limit = DEFAULT_LOWER_LIMIT;

    if (aAirspace instanceof ILcdFeatured) {
      ILcdFeatured featured = (ILcdFeatured) aAirspace;
      limit = (Number) featured.getFeature(lowerLimitIndex);
      if (null == limit) {
        limit = DEFAULT_LOWER_LIMIT;
      } else {
        reference = (TLcdAltitudeReference) featured.getFeature(lowerLimitReferenceIndex);
        unit = (TLcdAltitudeUnit) featured.getFeature(lowerLimitUnitIndex);
      }
    }

    return toStandardAltitude(limit.doubleValue(), reference, unit);
  }

  /**
   * Same lookup as getLowerLimit on the upper-limit features, falling back to flight level 999.
   */
  private double getUpperLimit(ILcdGenericAirspace aAirspace) {
    TLcdAltitudeReference reference = DEFAULT_ALTITUDE_REFERENCE;
    TLcdAltitudeUnit unit = DEFAULT_ALTITUDE_UNIT;
    Number limit = DEFAULT_UPPER_LIMIT;

    if (aAirspace instanceof ILcdFeatured) {
      ILcdFeatured featured = (ILcdFeatured) aAirspace;
      limit = (Number) featured.getFeature(upperLimitIndex);
      if (null == limit) {
        limit = DEFAULT_UPPER_LIMIT;
      } else {
        reference = (TLcdAltitudeReference) featured.getFeature(upperLimitReferenceIndex);
        unit = (TLcdAltitudeUnit) featured.getFeature(upperLimitUnitIndex);
      }
    }

    return toStandardAltitude(limit.doubleValue(), reference, unit);
  }

  private double toStandardAltitude(double aAltitude, TLcdAltitudeReference aReference, TLcdAltitudeUnit aUnit) {
    //the reference is not taken into account, only the unit is converted
    return aUnit.convertToStandard(aAltitude);
  }

  /**
   * True only for an association-based airspace with exactly one association, of type ABOVE_BELOW
   * and with a non-null airspace.
   */
  private boolean isAboveBelow(ILcdGenericAirspace aAirspace) {
    //if the airspace type is association based, and it is composite,
    //and ...
    if (!(aAirspace instanceof ILcdAssociationBasedAirspace)) {
      return false;
    }
    ILcdAssociationBasedAirspace airspace = (ILcdAssociationBasedAirspace) aAirspace;
    if (1 != airspace.getAirspaceAssociationCount()) {
      return false;
    }
    //... the association is an above/below association, ...
    ILcdAirspaceAssociation association = airspace.getAirspaceAssociation(0);
    if (null != association.getAirspace() && TLcdAirspaceAssociationType.ABOVE_BELOW.equals(association.getAssociationType())) {
      return true;
    }
    return false;
  }

  /**
   * True when the first association is BASE and every later one is UNION, SUBTRACTION or
   * INTERSECTION, each with a non-null airspace. Zero associations give false; a lone BASE
   * association gives true.
   */
  private boolean isBaseCombination(ILcdGenericAirspace aAirspace) {
    //if the airspace type is association based, and it is composite,
    //and ...
    if (!(aAirspace instanceof ILcdAssociationBasedAirspace)) {
      return false;
    }
    ILcdAssociationBasedAirspace airspace = (ILcdAssociationBasedAirspace) aAirspace;
    int nr_associations = airspace.getAirspaceAssociationCount();
    if (0 == nr_associations) {
      return false;
    }
    //... the first association is the base configuration, ...
    ILcdAirspaceAssociation association = airspace.getAirspaceAssociation(0);
    if (null != association.getAirspace() && TLcdAirspaceAssociationType.BASE.equals(association.getAssociationType())) {
    } else {
      return false;
    }
    //..., and all other associations are either union, intersection or subtraction.
    for (int a = 1; a < nr_associations; a++) {
      association = airspace.getAirspaceAssociation(a);
      TLcdAirspaceAssociationType type = association.getAssociationType();
      if (null != association.getAirspace()
        && (TLcdAirspaceAssociationType.UNION.equals(type) || TLcdAirspaceAssociationType.SUBTRACTION.equals(type) || TLcdAirspaceAssociationType.INTERSECTION.equals(type))) {
      } else {
        return false;
      }
    }
    return true;
  }

  /**
   * Codes passed to the inherited integration methods: BASE 0, UNION 1, INTERSECTION 2,
   * SUBTRACTION 3, and -1 otherwise. After isBaseCombination has passed, createAssociationShapes
   * never meets the -1 case.
   */
  private int toOperationCode(TLcdAirspaceAssociationType aAssociationType) {
    if (TLcdAirspaceAssociationType.BASE.equals(aAssociationType)) {
      return 0;
    }
    if (TLcdAirspaceAssociationType.UNION.equals(aAssociationType)) {
      return 1;
    }
    if (TLcdAirspaceAssociationType.INTERSECTION.equals(aAssociationType)) {
      return 2;
    }
    if (TLcdAirspaceAssociationType.SUBTRACTION.equals(aAssociationType)) {
      return 3;
    }
    return -1;
  }
}
