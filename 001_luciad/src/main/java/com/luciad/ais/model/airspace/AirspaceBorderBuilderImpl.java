/*
 * Builds the outline of a composite airspace by folding its ordered associations into one JTS
 * geometry. The first association must be BASE, or null, which is treated as BASE, and gives the
 * starting geometry. Each later association's border is converted and combined by union,
 * intersection or difference according to its type. The combined result is then converted back
 * into complex polygons. A single ShapeGeometryConverter is kept per instance: it is made geodetic
 * once in the constructor and has its longitude wrapping reset on every call. Problems inside the
 * main try block are logged and turned into a null result.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.CompositionType;
import com.luciad.internal.geometry.ShapeGeometryConverter;
import com.luciad.internal.geometry.dateline.DatelineChecks;
import com.luciad.internal.util.logging.TraceLogging;
import com.luciad.shape.Shape;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.TopologyException;
import org.locationtech.jts.precision.EnhancedPrecisionOp;

class AirspaceBorderBuilderImpl implements AirspaceBorderBuilder {

  /**
   * Not final because setClassTraceOn replaces it; being static, that change affects every builder
   * instance.
   */
  private static Logger sLogger = LoggerFactory.getLogger(AirspaceBorderBuilderImpl.class.getName());

  /**
   * Cached <code>ShapeGeometryConverter</code> for reuse.
   */
  private final ShapeGeometryConverter geometryConverter = new ShapeGeometryConverter();


  /**
   * Indicator to control the display of warnings related with building borders from
   * association-based airspaces. The boolean value of this member is toggled to avoid large
   * number of warnings for the same event.
   */
  private boolean warningEnabled = true;

  /**
   * Creates a new border builder that works on geodetic geometries.
   */
  public AirspaceBorderBuilderImpl() {
    // Geodetic mode is fixed for the builder's lifetime, whereas longitude wrapping depends on the
    // airspace and is therefore set again on each buildBorder call.
    geometryConverter.setGeodetic(true);
  }

  @Override
  public Shape[] buildBorder(Airspace airspace) {
    // This check and the null check on the first association sit outside the try block, so those
    // cases throw TopologyException to the caller instead of returning null.
    if (airspace == null) {
      throw new TopologyException("Airspace is null.");
    }
    Geometry resultGeometry = null;
    // the geometry of the next airspace in the compound airspace
    Geometry nextGeometry = null;
    // With zero associations nothing is built: the else branch at the end logs a warning and the
    // method returns null.
    int associationCount = airspace.getAssociationCount();
    if (associationCount > 0) {
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("buildAirspace(): associationCount > 0 ");
      }
      AirspaceAssociation association = airspace.getAssociation(0);
      if (association == null) {
        throw new TopologyException("Association is null.");
      }
      // One crossing border anywhere in the airspace turns wrapping on for all of its borders; the
      // flag is written on every call because the converter is reused across airspaces.
      if (hasMeridianCrossing(airspace)) {
        geometryConverter.setWrapLongitude(true);
      } else {
        geometryConverter.setWrapLongitude(false);
      }
      try {
        CompositionType type = association.getType();
        // Only BASE or null may open the composition; any other first type logs a warning and
        // returns null before any geometry is converted.
        if (type == null || type == CompositionType.BASE) {
          if (type == null) {
            // The flag is false only while the warning is being written, so it suppresses warnings
            // raised during that call, for instance from the airspace's toString, but not the same
            // warning on a later call.
            if (warningEnabled) { // avoid flooding the log stream with the same warning
              warningEnabled = false;
              sLogger.warn("The first association type of airspace " +
                                         airspace + " is null. Assuming BASE.");
              warningEnabled = true;
            }
          }
          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Found assocation of type BASE.");
          }
        } else {
          if (warningEnabled) { // avoid flooding the log stream with the same warning
            warningEnabled = false;
            sLogger.warn("The first association type of airspace " +
                                       airspace + " is not BASE.");
            warningEnabled = true;
          }
          return null;
        }
        // The first border becomes the running result; unlike later borders, its converted
        // geometry is not checked for null or validity here.
        AirspaceGeometry airspaceGeometry = association.getBorder();
        if (airspaceGeometry != null) {
          resultGeometry = geometryConverter.toGeometry(airspaceGeometry);
        } else {
          throw new TopologyException("Airspace of association " +
                                      association + " is null");
        }

        // Associations are applied strictly in index order and getOrder is not consulted; for
        // example BASE A, UNION B, SUBTRACTION C yields (A union B) minus C.
        for (int i = 1; i < associationCount; i++) {
          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Handling association #" + i);
          }

          association = airspace.getAssociation(i);

          if (association == null) {
            throw new TopologyException("Association is null.");
          }
          airspaceGeometry = association.getBorder();
          if (airspaceGeometry != null) {
            nextGeometry =  geometryConverter.toGeometry(airspaceGeometry);

            // A null or invalid conversion of a later border throws a TopologyException, which the
            // catch below turns into a logged warning and a null result.
            if (nextGeometry == null) {
              if (warningEnabled) {  // avoid flooding the log stream with the same warning
                warningEnabled = false;
                sLogger.warn("Geometry transformation of airspace " +
                                           airspaceGeometry + ", which is part of the association-based airspace " +
                                           airspace + ", failed.");
                warningEnabled = true;
              }
              throw new TopologyException("Border of airspace " +
                                          airspaceGeometry + " is empty.");
            }
            if (!nextGeometry.isValid()) {
              if (warningEnabled) { // avoid flooding the log stream with the same warning
                warningEnabled = false;
                sLogger.warn("Geometry transformation of airspace " +
                                           airspaceGeometry + ", which is part of the association-based airspace " +
                                           airspace + ", succeeded but the resulting geometry is not valid.");
                warningEnabled = true;
              }
              throw new TopologyException("Border of airspace " +
                                          airspaceGeometry + " is empty.");
            }
          } else {
            throw new TopologyException("Airspace of association " +
                                        association + " is null");
          }
          // The type is re-read for each association, and the combination uses the JTS operations
          // wrapped in EnhancedPrecisionOp for better numeric robustness.
          if ((type = association.getType()) == CompositionType.UNION) {
            if (sLogger.isTraceEnabled()) {
              sLogger.trace("Found assocation of type UNION.");
            }
            // The running result can only be null here if the base conversion returned null; a
            // UNION then adopts the next geometry, while INTERSECTION and SUBTRACTION keep the
            // result null.
            if (resultGeometry == null) {
              resultGeometry = nextGeometry;
            } else {
              if (nextGeometry != null) {
                resultGeometry = EnhancedPrecisionOp.union(resultGeometry, nextGeometry);
              }
            }
          } else if (type == CompositionType.INTERSECTION) {
            if (sLogger.isTraceEnabled()) {
              sLogger.trace("Found assocation of type INTERSECTION.");
            }
            if (resultGeometry == null || nextGeometry == null) {
              resultGeometry = null;
            } else {
              resultGeometry = EnhancedPrecisionOp.intersection(resultGeometry, nextGeometry);
            }
          } else if (type == CompositionType.SUBTRACTION) {
            if (sLogger.isTraceEnabled()) {
              sLogger.trace("Found assocation of type SUBTRACTION.");
            }
            if (resultGeometry == null) {
              resultGeometry = null;
            } else {
              if (nextGeometry != null) {
                resultGeometry = EnhancedPrecisionOp.difference(resultGeometry, nextGeometry);
              }
            }
          } else {
            // A null or any other type after the first association stops the fold with a warning
            // and a null result; any geometry already combined is discarded.
            if (warningEnabled) { // avoid flooding the log stream with the same warning
              warningEnabled = false;
              sLogger.warn("Unsupported or null association type in airspace " +
                                         airspace + " at this position: " + type + ".");
              warningEnabled = true;
            }
            return null;
          }
        }

        // check if there is a valid JTS geometry for the current airspace
        if (resultGeometry != null) {
          // Converts the combined geometry back into complex polygons; if the result stayed null,
          // control falls through to the final return null.
          return geometryConverter.toComplexPolygons(resultGeometry);
        }
      } catch (Exception e) {
        // Reached by any exception thrown from conversion or the JTS operations; with trace on,
        // the stack trace and the WKT of both intermediate geometries are also logged to help
        // reproduce the failure.
        if (warningEnabled) { // avoid flooding the log stream with the same warning
          warningEnabled = false;
          sLogger.warn("Could not build border for association-based airspace " +
                                     airspace + ". Cause: " + e.getMessage());
          warningEnabled = true;
        }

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
        return null;
      }
    } else {
      sLogger.warn(
                                 "No associations found for airspace.");
    }
    return null;
  }

  /**
   * Checks whether a composite airspace passes the 180th meridian.
   *
   * @param aCompositeAirspace The composite airspace.
   *
   * @return <code>True</code> if the airspace passes the 180th meridian, <code>false</code> otherwise.
   */
  private boolean hasMeridianCrossing(Airspace aCompositeAirspace) {
    AirspaceAssociation association;
    AirspaceGeometry border;
    boolean crossingMeridian = false;
    int i = 0;
    // Scans associations in index order, skips null associations and null borders, and stops at
    // the first border that crosses the dateline.
    while ((!crossingMeridian) && (i < aCompositeAirspace.getAssociationCount())) {
      association = aCompositeAirspace.getAssociation(i++);
      if (association != null) {
        if ((border = association.getBorder()) != null) {
          crossingMeridian = DatelineChecks.crossesDateline(border);
          if (sLogger.isTraceEnabled()) {
            if (crossingMeridian) {
              sLogger.trace("Border crosses 180th meridian for airspace: " + border);
            }
          }
        }
      }
    }
    return crossingMeridian;
  }

  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Replaces the shared static logger, so the new trace setting applies to every builder instance
   * on every thread.
   */
  public static void setClassTraceOn(boolean enableTrace) {
    sLogger = TraceLogging.withTrace(sLogger, enableTrace);
  }

}
