/*
 * Decides whether a procedure leg carries the values its leg type needs. isLegValid picks a chain
 * of field checks for each leg type and joins them with short-circuit &&, so the first failing
 * check ends the chain and only its message is reported. Each check treats a null point or a NaN
 * value or coordinate as missing, and reports it through fail, which logs only while class tracing
 * is on. Leg types not named in the chain pass without any check.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.procedure.type.TLcdProcedureLegType;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.shape.ILcdPoint;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

class LegValidator {

  /**
   * Shared by every check and replaced by setClassTraceOn, which is why it is not final.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(LegValidator.class.getName());

  static void setClassTraceOn(boolean aClassTraceOn) {
    // Replaces the shared logger with the one returned for the requested trace state; fail then
    // reads isTraceEnabled on whatever logger this leaves.
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, aClassTraceOn);
  }

  private static void fail(final Object aObject, final String aMessage) {
    // Failures are logged at error level but only while trace is enabled, so with tracing off
    // validation is silent and callers see only the false result.
    if (sLogger.isTraceEnabled()) {
      sLogger.error(aMessage, aObject);
    }
  }

  /**
   * A fix counts as present only when the point exists and neither X nor Y is NaN; Z is not
   * checked.
   */
  private static boolean isFixValid(ILcdProcedureLeg aLeg) {
    ILcdPoint fix = aLeg.getFix();
    boolean valid = fix != null && !Double.isNaN(fix.getX()) && !Double.isNaN(fix.getY());
    if (!valid) {
      // getType() is non-null here because isLegValid returns before any check when the type is
      // null.
      fail(aLeg, aLeg.getType().toString() + ": invalid fix");
    }
    return valid;
  }

  private static boolean isCourseValid(ILcdProcedureLeg aLeg) {
    double course = aLeg.getCourse();
    boolean valid = !Double.isNaN(course);
    if (!valid) {
      fail(aLeg, aLeg.getType().toString() + ": invalid course");
    }
    return valid;
  }

  private static boolean isRecommendedNavaidValid(ILcdProcedureLeg aLeg) {
    ILcdPoint recVHF = aLeg.getRecommendedNavaid();
    // Same rule as the fix: a null navaid or a NaN X or Y fails.
    boolean valid = recVHF != null && !Double.isNaN(recVHF.getX()) && !Double.isNaN(recVHF.getY());
    if (!valid) {
      fail(aLeg, aLeg.getType().toString() + ": invalid recommended navaid");
    }
    return valid;
  }

  private static boolean isArcCentreValid(ILcdProcedureLeg aLeg) {
    ILcdPoint fix = aLeg.getArcCentreFix();
    // Same rule as the fix, applied to the arc centre that RF legs need.
    boolean valid = fix != null && !Double.isNaN(fix.getX()) && !Double.isNaN(fix.getY());
    if (!valid) {
      fail(aLeg, aLeg.getType().toString() + ": invalid arc center");
    }
    return valid;
  }

  private static boolean isAltitudeValid(ILcdProcedureLeg aLeg) {
    // The lower altitude, or the upper one when the lower is missing, as the geometry calculator
    // reads them.
    double alt = Double.isNaN(aLeg.getAltitudeLower()) ? aLeg.getAltitudeUpper() : aLeg.getAltitudeLower();
    // Fails only when both limits are NaN; for example, lower NaN and upper 3000 picks 3000 and
    // passes.
    boolean valid = !Double.isNaN(alt);
    if (!valid) {
      fail(aLeg, aLeg.getType().toString() + ": invalid altitude");
    }
    return valid;
  }

  private static boolean isDistanceValid(ILcdProcedureLeg aLeg) {
    double dist = aLeg.getDistance();
    boolean valid = !Double.isNaN(dist);
    if (!valid) {
      fail(aLeg, aLeg.getType().toString() + ": invalid distance");
    }
    return valid;
  }

  private static boolean isThetaValid(ILcdProcedureLeg aLeg) {
    double theta = aLeg.getTheta();
    boolean valid = !Double.isNaN(theta);
    if (!valid) {
      fail(aLeg, aLeg.getType().toString() + ": invalid theta");
    }
    return valid;
  }

  private static boolean isDurationValid(ILcdProcedureLeg aLeg) {
    double duration = aLeg.getDuration();
    boolean valid = !Double.isNaN(duration);
    if (!valid) {
      fail(aLeg, aLeg.getType().toString() + ": invalid duration");
    }
    return valid;
  }

  // checks if procedures leg is valid

  static boolean isLegValid(ILcdProcedureLeg aLeg) {
    TLcdProcedureLegType type = aLeg.getType();

    // A null type matches no rule set, so the leg is rejected before the branch chain is reached.
    if (type == null) {
      fail(aLeg, "Procedure leg type is null");
      return false;
    }

    if (type == TLcdProcedureLegType.IF ||
        type == TLcdProcedureLegType.DF ||
        type == TLcdProcedureLegType.TF) {
      return isFixValid(aLeg);

    } else if (type == TLcdProcedureLegType.CF ||
               type == TLcdProcedureLegType.FM ||
               type == TLcdProcedureLegType.HF ||
               type == TLcdProcedureLegType.HM ||
               type == TLcdProcedureLegType.HA ||
               type == TLcdProcedureLegType.PI) {
      // The order of checks decides what is reported: if both fix and course are missing, only the
      // fix failure is logged.
      return isFixValid(aLeg) &&
             isCourseValid(aLeg);

    } else if (type == TLcdProcedureLegType.AF) {
      return isFixValid(aLeg) &&
             isRecommendedNavaidValid(aLeg);

    } else if (type == TLcdProcedureLegType.RF) {
      return isFixValid(aLeg) &&
             isArcCentreValid(aLeg);

    } else if (type == TLcdProcedureLegType.CA ||
               type == TLcdProcedureLegType.VA) {
      return isAltitudeValid(aLeg) &&
             isCourseValid(aLeg);

    } else if (type == TLcdProcedureLegType.CD ||
               type == TLcdProcedureLegType.VD) {
      // These legs need the recommended navaid, course and distance; a missing navaid stops the
      // chain before course and distance are read.
      return isRecommendedNavaidValid(aLeg) &&
             isCourseValid(aLeg) &&
             isDistanceValid(aLeg);

    } else if (type == TLcdProcedureLegType.CR ||
               type == TLcdProcedureLegType.VR) {
      return isCourseValid(aLeg) &&
             isRecommendedNavaidValid(aLeg) &&
             isThetaValid(aLeg);

    } else if (type == TLcdProcedureLegType.CI ||
               type == TLcdProcedureLegType.VM ||
               type == TLcdProcedureLegType.VI) {
      return isCourseValid(aLeg);

    } else if (type == TLcdProcedureLegType.FA) {
      return isFixValid(aLeg) &&
             isAltitudeValid(aLeg) &&
             isCourseValid(aLeg);

    } else if (type == TLcdProcedureLegType.FD) {
      return isFixValid(aLeg) &&
             isRecommendedNavaidValid(aLeg) &&
             isCourseValid(aLeg) &&
             isDistanceValid(aLeg);

    } else if (type == TLcdProcedureLegType.FC) {
      return isFixValid(aLeg) &&
             isCourseValid(aLeg) &&
             isDistanceValid(aLeg);

    } else if (type == TLcdProcedureLegType.FT ||
               type == TLcdProcedureLegType.PT) {
      return isFixValid(aLeg) &&
             isCourseValid(aLeg) &&
             isDurationValid(aLeg);

    } else {
      // Any type not listed above is accepted without checks.
      return true;
    }
  }

}
