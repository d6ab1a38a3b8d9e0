package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.internal.ais.util.TLinJTSUtility;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.ILcdShapeList;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.TopologyException;
import com.vividsolutions.jts.precision.EnhancedPrecisionOp;

/**
 * Builder for generating a border for an association-based airspace. The border is built by combining
 * the border of the base airspace {@link ILcdAirspaceAssociation association} together with the
 * borders of subsequent airspace associations. An airspace association indicates that a new borders
 * must be recalculated for the airspace association based airspace. The association type defines the
 * manner in which the next border must be combined with the current border.
 *
 * <p>Takes care of antimeridian crossing and geographical interpretation.</p>
 */
class AssociationAirspaceBorderBuilder implements AirspaceShapeBuilder {
  /**
   * Not final because setClassTraceOn replaces it. It is static, so every builder instance shares
   * the same logger.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(AssociationAirspaceBorderBuilder.class.getName());

  /**
   * Holds the geodetic flag and the central-meridian flag. The meridian flag is reassigned on
   * every build call, so it always reflects the airspace currently being built.
   */
  private final TLinJTSUtility geometryUtil = new TLinJTSUtility();

  public AssociationAirspaceBorderBuilder() {
    // All coordinates are converted as geodetic longitude and latitude. This is set once here and
    // never changed afterwards.
    geometryUtil.setGeodetic(true);
  }

  /*
   * Builds the border of an association-based airspace. The border is built by combining the border of the first
   * airspace association and subsequent airspace associations. Each airspace association indicates that a new border must
   * be created for the airspace association based airspace. The association type defines the manner in which
   * the next border must be combined with the current (initialized with the border of the first airspace association)
   * at the current position.
   */
  @Override
  public ILcdComplexPolygon[] buildComplexPolygons(ILcdAssociationBasedAirspace aAirspace) {
    // This exception is thrown before the try block, so it reaches the caller instead of being
    // turned into a null result.
    if (aAirspace == null) {
      throw new TopologyException("Airspace is null.");
    }

    // With zero associations, the else branch only logs a warning and the method returns null.
    int association_count = aAirspace.getAirspaceAssociationCount();
    if (association_count > 0) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("buildAirspace(): associationCount > 0 ");
      }
      ILcdAirspaceAssociation association = aAirspace.getAirspaceAssociation(0);

      if (association == null) {
        throw new TopologyException("Association is null.");
      }

      // Switch the central meridian of the surface if the airspace crosses the antimeridian.
      if (hasAntimeridianCrossing(aAirspace)) {
        // This must be decided before the first shape2Geometry call, since every conversion below
        // uses it. The else branch resets it explicitly because the flag persists from the
        // previous call.
        geometryUtil.setShiftCentralMeridian(true);
      } else {
        geometryUtil.setShiftCentralMeridian(false);
      }

      // Declared outside the try block so the catch block can log the partial result and the
      // geometry being combined when a step fails.
      Geometry resultGeometry = null;
      Geometry nextGeometry = null;
      try {
        // The first association must be of type BASE.
        TLcdAirspaceAssociationType association_type = association.getAssociationType();
        // Only a non-null type other than BASE aborts. A null type is tolerated and treated as
        // BASE.
        if (association_type != null && association_type != TLcdAirspaceAssociationType.BASE) {
          sLogger.warn("The first association type of airspace " + aAirspace + " is not BASE.");
          return null;
        } else if ( association_type == null )
          sLogger.warn( "The first association type of airspace " + aAirspace + " is null. Assuming BASE." );

        if (sLogger.isTraceEnabled()) {
          sLogger.trace("Found assocation of type BASE.");
        }
        // Get the border of the first airspace of the Association and init the current border.
        ILcdGenericAirspace airspace = association.getAirspace();

        if (airspace != null) {
          resultGeometry = geometryUtil.shape2Geometry(airspace);
        } else {
          throw new TopologyException("Airspace of association " + association + " is null");
        }

        // Begin with second geometry
        for (int i = 1; i < association_count; i++) {
          // Association 0 seeded the result, and the rest are folded in strictly in index order.
          // For example, BASE A, UNION B, SUBTRACTION C gives (A ∪ B) − C. Swapping the last two
          // gives (A − C) ∪ B.
          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Handling association #" + i);
          }

          // Get the border of this airspace. See if we have a border at all. This is also true when the airspace object is of an
          // unsupported type.
          association = aAirspace.getAirspaceAssociation(i);

          if (association == null) {
            throw new TopologyException("Association is null.");
          }

          ILcdGenericAirspace airspace1 = association.getAirspace();

          if (airspace1 != null) {
            nextGeometry = geometryUtil.shape2Geometry(airspace1);
          } else {
            throw new TopologyException("Airspace of association " + association + " is null");
          }

          // A null or invalid geometry throws. The catch below absorbs it, so the whole airspace
          // yields null rather than a partial border.
          if (nextGeometry == null) {
            sLogger.warn("Geometry transformation of airspace " + airspace1 +
                         ", which is part of the association-based airspace " + aAirspace + ", failed.");
            throw new TopologyException("Border of airspace " + airspace1 + " is empty.");
          }

          if (!nextGeometry.isValid()) {
            sLogger.warn("Geometry transformation of airspace " + airspace1 +
                         ", which is part of the association-based airspace " + aAirspace +
                         ", succeeded but the resulting geometry is not valid.");
            throw new TopologyException("Border of airspace " + airspace1 + " is empty.");
          }

          // Check the association type.
          association_type = association.getAssociationType();

          if (association_type == TLcdAirspaceAssociationType.UNION) {
            if (sLogger.isTraceEnabled()) {
              sLogger.trace("Found assocation of type UNION.");
            }
            // Combine both borders by taking the union.
            if (resultGeometry == null) {
              // resultGeometry can only be null here if an earlier INTERSECTION or SUBTRACTION
              // branch nulled it. A UNION then restarts the result from the next geometry.
              resultGeometry = nextGeometry;
            }
            else if (nextGeometry != null) {
              resultGeometry = EnhancedPrecisionOp.union(resultGeometry, nextGeometry);
            }
            // else leave result geometry as is.
          } else if (association_type == TLcdAirspaceAssociationType.INTERSECTION) {
            if (sLogger.isTraceEnabled()) {
              sLogger.trace("Found assocation of type INTERSECTION.");
            }
            // Combine both borders by taking the intersection.
            if (resultGeometry == null || nextGeometry == null) {
              // Result so far is null OR the next border is null. The intersection yields an empty result.
              resultGeometry = null;
            } else {
              resultGeometry = EnhancedPrecisionOp.intersection(resultGeometry, nextGeometry);
            }
          } else if (association_type == TLcdAirspaceAssociationType.SUBTRACTION) {
            if (sLogger.isTraceEnabled()) {
              sLogger.trace("Found assocation of type SUBTRACTION.");
            }
            // Combine both borders by taking the difference.
            if (resultGeometry == null) { // Result so far is null. The difference yields an empty result.
              // Once the result is null it stays null through any further intersections and
              // subtractions. Only a later UNION restores it.
              resultGeometry = null;
            } else if (nextGeometry != null) { // Difference is always the first geometry if the second is null.
              resultGeometry = EnhancedPrecisionOp.difference(resultGeometry, nextGeometry);
            }
          }
          else {
            // The association type is unknown at this position. An unknown
            // type should not be combined with the current border.
            sLogger.warn("Unsupported or null association type in airspace " + aAirspace +
                         " at this position: " + association_type + ".");
            // BASE, ABOVE_BELOW or a null type at any index from 1 onward ends up here and makes
            // the whole border null.
            return null;
          }
        }
        // Null here comes only from the null-handling branches above. A non-null but empty JTS
        // result is still passed on to conversion.
        if (resultGeometry == null) {
          return null;
        }

        // Transform the JTS result geometry to a LuciadLightspeed shape.
        return geometryUtil.createLcdComplexPolygonList(resultGeometry);
      }
      catch (Exception e) {
        // Every exception inside the try block ends here, including the TopologyExceptions thrown
        // above. The method then falls through to return null.
        sLogger.warn("Could not build border for association-based airspace " + aAirspace + ". Cause: " + e.getMessage());
        if (sLogger.isTraceEnabled()) {
          sLogger.trace("Exception", e);
          if (resultGeometry != null) {
            sLogger.trace("buildBorder(): resultGeometry.toText() = " + resultGeometry.toText());
          } else {
            sLogger.trace("buildBorder(): resultGeometry = " + resultGeometry);
          }

          if (nextGeometry != null) {
            sLogger.trace("buildBorder(): nextGeometry.toText() = " + nextGeometry.toText());
          } else {
            sLogger.trace("buildBorder(): nextGeometry = " + nextGeometry);
          }
        }
      }
    } else {
      sLogger.warn("No associations found for airspace.");
    }
    return null;
  }

  /**
   * Checks if an association-based airspace crosses the 180th meridian. This is checked based on the longitude values.
   *
   * @param aAirspace The airspace to check
   *
   * @return true if a the border of an airspace contained in the <code> aAirspace </code> crosses the 180th meridian, otherwise is return false.
   */
  private boolean hasAntimeridianCrossing(ILcdAssociationBasedAirspace aAirspace) {
    // Stops at the first crossing found in any association. Null associations and airspaces are
    // skipped here, even though buildComplexPolygons throws on them.
    int i = 0;
    boolean cross = false;
    while ((!cross) && i < aAirspace.getAirspaceAssociationCount()) {
      ILcdAirspaceAssociation airspace_association = aAirspace.getAirspaceAssociation(i++);
      if (airspace_association != null) {
        ILcdGenericAirspace airspace = airspace_association.getAirspace();
        if (airspace != null) {
          cross = crossesAntimeridian(airspace);
          if (sLogger.isTraceEnabled() && cross) {
            sLogger.trace("Border crosses 180th meridian for airspace: " + airspace);
          }
        }
      }
    }
    return cross;
  }

  /**
   * Checks if the border of a shape crosses the 180th meridian. This is checked based on the longitude values.
   *
   * @param aShape The shape to check
   *
   * @return <code> true </code> if the border crosses the 180th meridian, otherwise is return <code> false </code>.
   */
  private static boolean crossesAntimeridian(ILcdShape aShape) {
    boolean cross = false;

    // Shapes that are not polygons, complex polygons or shape lists are treated as not crossing.
    if (aShape instanceof ILcdPolygon) {
      cross = crossesAntimeridian((ILcdPolygon) aShape);
    } else if (aShape instanceof ILcdComplexPolygon) {
      ILcdComplexPolygon complexPolygon = (ILcdComplexPolygon) aShape;
      int i = 0;
      while (!cross && i < complexPolygon.getPolygonCount()) {
        final ILcdPolygon polygon = complexPolygon.getPolygon(i++);
        cross = crossesAntimeridian(polygon);
      }
    } else if (aShape instanceof ILcdShapeList) {
      ILcdShapeList shapeList = (ILcdShapeList) aShape;
      int i = 0;
      while (!cross && i < shapeList.getShapeCount()) {
        ILcdShape shape = shapeList.getShape(i++);
        // Recurses, so nested shape lists are searched to any depth.
        cross = crossesAntimeridian(shape);
      }
    } else {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("Invalid shape: " + aShape.getClass().getName());
      }
    }
    return cross;
  }

  /**
   * Checks if an ILcdPolygon border crosses the 180th meridian. This is checked based on the longitude values.
   *
   * @param aPolygon The polygon to check
   *
   * @return <code> true </code> if the border crosses the 180th meridian, otherwise is return <code> false </code>.
   */
  private static boolean crossesAntimeridian(ILcdPolygon aPolygon) {
    // Fewer than two points form no edge, so nothing can cross.
    if (aPolygon.getPointCount() < 2) {
      return false;
    }
    boolean cross = false;
    int i = 0;
    // Starts from the last point so that the closing edge, from the last point back to the first,
    // is checked too.
    ILcdPoint prevPoint = aPolygon.getPoint(aPolygon.getPointCount() - 1);
    while (!cross && i < aPolygon.getPointCount()) {
      final ILcdPoint currentPoint = aPolygon.getPoint(i++);
      // An edge whose longitude jumps by more than 180 degrees is taken to cross the antimeridian.
      // For example, 179 to -179 differs by 358.
      if (Math.abs(currentPoint.getX() - prevPoint.getX()) > 180) {
        cross = true;
      }

      prevPoint = currentPoint;
    }
    return cross;
  }

  /**
   * Indicates whether traces are on for this class or not.
   *
   * @return true if traces are visible, false otherwise
   */
  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Sets the trace on/off for this class.
   *
   * @param aClassTraceOn true if traces are to be visible, false otherwise
   */
  public static void setClassTraceOn(boolean aClassTraceOn) {
    // Replaces the shared static logger, so the change affects all instances.
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }


}
