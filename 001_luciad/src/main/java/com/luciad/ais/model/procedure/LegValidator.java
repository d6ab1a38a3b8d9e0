/*
 * Checks that a procedure leg carries the values its path terminator needs before it is used.
 * validate picks which private checks to run from the leg type and joins them with &&, so checking
 * stops at the first missing value. Each check treats a null point or a NaN number as missing and
 * reports the failure through fail. fail sends a message only while tracing is enabled on sLogger,
 * which all calls share and which setClassTraceOn replaces.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.codes.PathTerminator;
import com.luciad.shape.D;
import com.luciad.util.logging.a;

class LegValidator {

  private static a sLogger = com.luciad.util.logging.c.getLogger(LegValidator.class.getName());

  static void setClassTraceOn(boolean aClassTraceOn) {
    sLogger = com.luciad.internal.util.logging.a.a(sLogger, aClassTraceOn);
  }

  /**
   * The leg is passed along with the message; when isTraceEnabled is false nothing is reported and
   * the caller only sees the false result.
   */
  private static void fail(Object aProcedureLeg, String aMessage) {
    if ( sLogger.isTraceEnabled() ) {
      sLogger.error(aMessage, aProcedureLeg);
    }
  }

  /**
   * A fix counts as present when it is non-null and both X and Y are numbers; Z is not checked, so
   * a fix with a NaN height still passes. This check is called only from validate, after a null
   * leg type has been rejected, so getLegType().toString() in the message does not throw.
   */
  private static boolean isFixValid(ProcedureLeg aLeg) {
    D p = aLeg.getFix();
    boolean result = p != null && !Double.isNaN(p.getX()) && !Double.isNaN(p.getY());
    if (!result){
      fail(aLeg, aLeg.getLegType().toString() + ": invalid fix");
    }
    return result;
  }

  private static boolean isCourseValid(ProcedureLeg aLeg) {
    boolean result = !Double.isNaN(aLeg.getCourse());
    if (!result){
      fail(aLeg, aLeg.getLegType().toString() + ": invalid course");
    }
    return result;
  }

  /**
   * The same rule as the fix check, applied to the recommended navaid point.
   */
  private static boolean isNavaidValid(ProcedureLeg aLeg) {
    D p = aLeg.getRecommendedNavaid();

    boolean result = p != null && !Double.isNaN(p.getX()) && !Double.isNaN(p.getY());
    if (!result){
      fail(aLeg, aLeg.getLegType().toString() + ": invalid recommended navaid");
    }
    return result;
  }

  /**
   * Only radiusToFix legs need this check in validate.
   */
  private static boolean isArcCenterValid(ProcedureLeg aLeg) {
    D p = aLeg.getArcCenter();

    boolean result = p != null && !Double.isNaN(p.getX()) && !Double.isNaN(p.getY());
    if (!result) {
      fail(aLeg, aLeg.getLegType().toString() + ": invalid arc center");
    }
    return result;
  }

  private static boolean isAltitudeValid(ProcedureLeg aLeg) {
    // The lower altitude, or the upper one when the lower is missing. ProcedureLeg2 keeps them
    // under getVerticalAngle and getSpeed.
    double alt = Double.isNaN(aLeg.getVerticalAngle()) ? aLeg.getSpeed() : aLeg.getVerticalAngle();
    // Example: a NaN vertical angle with a speed of 3000 gives alt 3000, which passes; if both are
    // NaN the check fails.
    boolean result = !Double.isNaN(alt);
    if (!result) {
      fail(aLeg, aLeg.getLegType().toString() + ": invalid altitude");
    }
    return result;
  }

  private static boolean isDistanceValid(ProcedureLeg aLeg) {
    boolean result = !Double.isNaN(aLeg.getDistance());
    if (!result){
      fail(aLeg, aLeg.getLegType().toString() + ": invalid distance");
    }
    return result;
  }

  /**
   * Only the two radial leg types require theta.
   */
  private static boolean isThetaValid(ProcedureLeg aLeg) {
    boolean result = !Double.isNaN(aLeg.getTheta());
    if (!result){
      fail(aLeg, aLeg.getLegType().toString() + ": invalid theta");
    }
    return result;
  }

  /**
   * Only fixToTermination and procedureTurn legs require a duration.
   */
  private static boolean isDurationValid(ProcedureLeg aLeg) {
    boolean result = !Double.isNaN(aLeg.getDuration());
    if (!result){
      fail(aLeg, aLeg.getLegType().toString() + ": invalid duration");
    }
    return result;
  }


  /**
   * @param aLeg the leg to validate
   * @return true if valid, false if invalid
   */
  static boolean validate(ProcedureLeg aLeg) {
    PathTerminator type = aLeg.getLegType();
    // A leg with no type fails at once, before any type-specific check runs.
    if (type == null) {
      fail(aLeg, "Procedure leg type is null");
      return false;
    }
    // Leg types are compared by identity against the PathTerminator constants. The order of the &&
    // terms sets which failure is reported: a courseToFix leg with a null fix reports only
    // "invalid fix", and its course is never read.
    if (type == PathTerminator.initialFix) {
      // Fix required.
      return isFixValid(aLeg);
    } else if (type == PathTerminator.directToFix ||
               type == PathTerminator.trackToFix) {
      // Fix required.
      return isFixValid(aLeg);
    } else if ( type == PathTerminator.courseToFix) {
      // Fix, course required.
      return isFixValid(aLeg) && isCourseValid(aLeg);
    } else if ( type == PathTerminator.fixToManual ) {
      // Fix, course required.
      return isFixValid(aLeg) && isCourseValid(aLeg);
    } else if (type == PathTerminator.holdToFix) {
      return isFixValid(aLeg) && isCourseValid(aLeg);
    } else if (type == PathTerminator.holdToManual) {
      return isFixValid(aLeg) && isCourseValid(aLeg);
    } else if (type == PathTerminator.holdToAltitude ||
               type == PathTerminator.procedureTurnInbound) {
      return isFixValid(aLeg) && isCourseValid(aLeg);
    } else if (type == PathTerminator.arcToFix) {
      return isFixValid(aLeg) && isNavaidValid(aLeg);
    } else if (type == PathTerminator.radiusToFix) {
      return isFixValid(aLeg) && isArcCenterValid(aLeg);
    } else if ( type == PathTerminator.courseToAltitude ||
                type == PathTerminator.headingToAltitude) {
      return isAltitudeValid(aLeg) && isCourseValid(aLeg);
    } else if ( type == PathTerminator.courseToDmeDistance ||
                type == PathTerminator.headingToDme) {
      return isNavaidValid(aLeg) && isCourseValid(aLeg) && isDistanceValid(aLeg);
    } else if ( type == PathTerminator.courseToRadial ||
                type == PathTerminator.headingToRadial) {
      return isCourseValid(aLeg) && isNavaidValid(aLeg) && isThetaValid(aLeg);
    } else if ( type == PathTerminator.courseToIntercept ||
                type == PathTerminator.headingToManual ||
                type == PathTerminator.headingToIntercept) {
      // Intercept and manual-termination legs need only a course; no position is checked.
      return isCourseValid(aLeg);
    } else if ( type == PathTerminator.fixToAltitude) {
      return isFixValid(aLeg) && isAltitudeValid(aLeg) && isCourseValid(aLeg);
    } else if ( type == PathTerminator.fixToDme) {
      return isFixValid(aLeg) && isNavaidValid(aLeg) && isCourseValid(aLeg) && isDistanceValid(aLeg);
    } else if ( type == PathTerminator.trackFromFixDistance) {
      return isFixValid(aLeg) && isCourseValid(aLeg) && isDistanceValid(aLeg);
    } else if ( type == PathTerminator.fixToTermination ||
                type == PathTerminator.procedureTurn) {
      return isFixValid(aLeg) && isCourseValid(aLeg) && isDurationValid(aLeg);
    }

    // Unrecognized type.
    return true;
  }

}
