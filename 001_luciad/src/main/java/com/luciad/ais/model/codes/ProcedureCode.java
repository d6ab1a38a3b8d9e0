/*
 * Defines a closed set of procedure codes as a typesafe enumeration. Each public static final
 * constant is one ProcedureCode, built once during class initialisation with an upper-case
 * description, and the private constructor stops other code from creating more values. The
 * constants cover SID, STAR, profile descent, approach and missed-approach variants. The class
 * overrides neither equals nor hashCode, so two codes are equal only when they are the same
 * constant; == comparisons and use as map keys both work by identity. Unlike the code classes that
 * keep a code map, this class has no lookup from a string back to a constant, so callers must
 * refer to the constants directly.
 */
package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for all types of procedure codes.
 */
public class ProcedureCode {

  // DEFINE THE ProcedureCode ENUMERATION DATATYPE

  /**
   * Engine_Out_SID
   */
  public static final ProcedureCode engineOutSid = new ProcedureCode("ENGINE_OUT_SID");

  /**
   * SID_RUNWAY_TRANSITION
   */
  public static final ProcedureCode sidRunwayTransition = new ProcedureCode("SID_RUNWAY_TRANSITION");

  /**
   * SID_OR_SID_COMMON_ROUTE
   */
  public static final ProcedureCode sidCommonRoute = new ProcedureCode("SID_OR_SID_COMMON_ROUTE");

  /**
   * SID_ENROUTE_TRANSITION
   */
  public static final ProcedureCode sidEnrouteTransition = new ProcedureCode("SID_ENROUTE_TRANSITION");

  /**
   * RNAV_SID_RUNWAY_TRANSITION
   */
  public static final ProcedureCode rnavSidRunwayTransition = new ProcedureCode("RNAV_SID_RUNWAY_TRANSITION");

  /**
   * RNAV_SID_OR_SID_COMMON_ROUTE
   */
  public static final ProcedureCode rnavSidCommonRoute = new ProcedureCode("RNAV_SID_OR_SID_COMMON_ROUTE");

  /**
   * RNAV_SID_ENROUTE_TRANSITION
   */
  public static final ProcedureCode rnavSidEnrouteTransition = new ProcedureCode("RNAV_SID_ENROUTE_TRANSITION");

  /**
   * FMS_SID_RUNWAY_TRANSITION
   */
  public static final ProcedureCode fmsSidRunwayTransition = new ProcedureCode("FMS_SID_RUNWAY_TRANSITION");

  /**
   * FMS_SID_OR_SID_COMMON_ROUTE
   */
  public static final ProcedureCode fmsSidCommonRoute = new ProcedureCode("FMS_SID_OR_SID_COMMON_ROUTE");

  /**
   * FMS_SID_ENROUTE_TRANSITION
   */
  public static final ProcedureCode fmsSidEnrouteTransition = new ProcedureCode("FMS_SID_ENROUTE_TRANSITION");

  /**
   * VECTOR_SID_RUNWAY_TRANSITION
   */
  public static final ProcedureCode vectorSidRunwayTransition = new ProcedureCode("VECTOR_SID_RUNWAY_TRANSITION");

  /**
   * VECTOR_SID_ENROUTE_TRANSITION
   */
  public static final ProcedureCode vectorSidEnrouteTransition = new ProcedureCode("VECTOR_SID_ENROUTE_TRANSITION");

  /**
   * STAR_ENROUTE_TRANSITION
   */
  public static final ProcedureCode starEnrouteTransition = new ProcedureCode("STAR_ENROUTE_TRANSITION");

  /**
   * STAR_OR_STAR_COMMON_ROUTE
   */
  public static final ProcedureCode starCommonRoute = new ProcedureCode("STAR_OR_STAR_COMMON_ROUTE");

  /**
   * STAR_RUNWAY_TRANSITION
   */
  public static final ProcedureCode starRunwayTransition = new ProcedureCode("STAR_RUNWAY_TRANSITION");

  /**
   * RNAV_STAR_ENROUTE_TRANSITION
   */
  public static final ProcedureCode rnavStarEnrouteTransition = new ProcedureCode("RNAV_STAR_ENROUTE_TRANSITION");

  /**
   * RNAV_STAR_OR_STAR_COMMON_ROUTE
   */
  public static final ProcedureCode rnavStarCommonRoute = new ProcedureCode("RNAV_STAR_OR_STAR_COMMON_ROUTE");

  /**
   * RNAV_STAR_RUNWAY_TRANSITION
   */
  public static final ProcedureCode rnavStarRunwayTransition = new ProcedureCode("RNAV_STAR_RUNWAY_TRANSITION");

  /**
   * PROFILE_DESCENT_ENROUTE_TRANSITION
   */
  public static final ProcedureCode profileDescentEnrouteTransition = new ProcedureCode("PROFILE_DESCENT_ENROUTE_TRANSITION");

  /**
   * PROFILE_DESCENT_COMMON_ROUTE
   */
  public static final ProcedureCode profileDescentCommonRoute = new ProcedureCode("PROFILE_DESCENT_COMMON_ROUTE");

  /**
   * PROFILE_DESCENT_RUNWAY_TRANSITION
   */
  public static final ProcedureCode profileDescentRunwayTransition = new ProcedureCode("PROFILE_DESCENT_RUNWAY_TRANSITION");

  /**
   * FMS_STAR_ENROUTE_TRANSITION
   */
  public static final ProcedureCode fmsStarEnrouteTransition = new ProcedureCode("FMS_STAR_ENROUTE_TRANSITION");

  /**
   * FMS_STAR_OR_STAR_COMMON_ROUTE
   */
  public static final ProcedureCode fmsStarCommonRoute = new ProcedureCode("FMS_STAR_OR_STAR_COMMON_ROUTE");

  /**
   * FMS_STAR_RUNWAY_TRANSITION
   */
  public static final ProcedureCode fmsStarRunwayTransition = new ProcedureCode("FMS_STAR_RUNWAY_TRANSITION");

  /**
   * APPROACH_TRANSITION
   */
  public static final ProcedureCode approachTransition = new ProcedureCode("APPROACH_TRANSITION");

  /**
   * LOCALIZER_BACKCOURSE_APPROACH
   */
  public static final ProcedureCode localizerBackcourseApproach = new ProcedureCode("LOCALIZER_BACKCOURSE_APPROACH");

  /**
   * VORDME_APPROACH
   */
  public static final ProcedureCode vordmeApproach = new ProcedureCode("VORDME_APPROACH");

  /**
   * FMS_APPROACH
   */
  public static final ProcedureCode fmsApproach = new ProcedureCode("FMS_APPROACH");

  /**
   * IGS_APPROACH
   */
  public static final ProcedureCode igsApproach = new ProcedureCode("IGS_APPROACH");

  /**
   * ILS_APPROACH
   */
  public static final ProcedureCode ilsApproach = new ProcedureCode("ILS_APPROACH");

  /**
   * GLS_APPROACH
   */
  public static final ProcedureCode glsApproach = new ProcedureCode("GLS_APPROACH");

  /**
   * LOC_APPROACH
   */
  public static final ProcedureCode locApproach = new ProcedureCode("LOC_APPROACH");

  /**
   * MLS_APPROACH
   */
  public static final ProcedureCode mlsApproach = new ProcedureCode("MLS_APPROACH");

  /**
   * NDB_APPROACH
   */
  public static final ProcedureCode ndbApproach = new ProcedureCode("NDB_APPROACH");

  /**
   * GPS_APPROACH
   */
  public static final ProcedureCode gpsApproach = new ProcedureCode("GPS_APPROACH");

  /**
   * NDB_DME_APPROACH
   */
  public static final ProcedureCode ndbDmeApproach = new ProcedureCode("NDB_DME_APPROACH");

  /**
   * RNAV_APPROACH
   */
  public static final ProcedureCode rnavApproach = new ProcedureCode("RNAV_APPROACH");

  /**
   * VORDME_VORTAC_APPROACH
   */
  public static final ProcedureCode vordmeVortacApproach = new ProcedureCode("VORDME_VORTAC_APPROACH");

  /**
   * TACAN_APPROACH
   */
  public static final ProcedureCode tacanApproach = new ProcedureCode("TACAN_APPROACH");

  /**
   * SDF_APPROACH
   */
  public static final ProcedureCode sdfApproach = new ProcedureCode("SDF_APPROACH");

  /**
   * VOR_APPROACH
   */
  public static final ProcedureCode vorApproach = new ProcedureCode("VOR_APPROACH");

  /**
   * MLS_A_APPROACH
   */
  public static final ProcedureCode mlsAApproach = new ProcedureCode("MLS_A_APPROACH");

  /**
   * LDA_APPROACH
   */
  public static final ProcedureCode ldaApproach = new ProcedureCode("LDA_APPROACH");

  /**
   * MLS_B_C_APPROACH
   */
  public static final ProcedureCode mlsBCApproach = new ProcedureCode("MLS_B_C_APPROACH");

  /**
   * MISSED_APPROACH
   */
  public static final ProcedureCode missedApproach = new ProcedureCode("MISSED_APPROACH");

  // Description of the ProcedureCode
  private String description;

  /**
   * Constructs an instance of the ProcedureCode representing the given
   * description.
   *
   * @param description The description of the ProcedureCode.
   */
  private ProcedureCode(String description) {
    // Stores the text exactly as given, with no trimming or checking. The field is private and
    // assigned only here, so a constant's description does not change after class initialisation.
    // The same text could be passed to two constants without any error, because nothing here
    // compares or indexes the descriptions.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the stored description, for example "ILS_APPROACH" for ilsApproach, so printing a
    // code or concatenating it shows this upper-case text instead of the default Object form. The
    // text is for display only: this class cannot turn it back into a constant, so persisting a
    // code as this string needs a separate mapping to read it back.
    return description;
  }
}
