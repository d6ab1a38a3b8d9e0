package com.luciad.ais.model.codes;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * An enumeration type that describes GNSS authorization values.
 * </p>
 *
 */
public class GnssAuthorization {

  /**
   * This map must stay declared above the constants. Static fields initialize in textual order,
   * and each constructor call below puts into it; if it were moved below, class loading would fail
   * with a NullPointerException.
   */
  private static Map codeMap = new HashMap();;
  private String description;
  //A GNSS overlay is not authorized.
  public static final GnssAuthorization notAuthorized = new GnssAuthorization("0",
                                                                              "NOT_AUTHORIZED");
  //A GNSS overlay is authorized, the primary navaids are monitored.
  public static final GnssAuthorization authorizedGnssOverlayPrimaryMonitored = new GnssAuthorization("1",
                                                                                                      "AUTHORIZED_GNSS_OVERLAY_PRIMARY_NAVAIDS_MONITORED");
  //A GNSS overlay is authorized, the primary navaids are not monitored.
  public static final GnssAuthorization authorizedGnssOverlayPrimaryNotMonitored = new GnssAuthorization("2",
                                                                                                         "AUTHORIZED_GNSS_OVERLAY_PRIMARY_NAVAIDS_NOT_MONITORED");
  //A GNSS overlay is authorized, the title includes GPS or GNSS.
  public static final GnssAuthorization authorizedGnssOverlayTitle = new GnssAuthorization("3",
                                                                                           "AUTHORIZED_GNSS_OVERLAY_TITLE_INCLUDING_GPS_OR_GNSS");
  //Authorized FMS overlay
  public static final GnssAuthorization authorizedFmsOverlay = new GnssAuthorization("4",
                                                                                     "AUTHORIZED_FMS_OVERLAY");
  //Authorized FMS and/or GNSS overlay.
  public static final GnssAuthorization authorizedFmsAndGnssOverlay = new GnssAuthorization("5",
                                                                                            "AUTHORIZED_FMS_AND_OR_GNSS_OVERLAY");
  //RNAV use authorized, SBAS use authorized.
  public static final GnssAuthorization rnavSbasUseAuthorized = new GnssAuthorization("A",
                                                                                      "RNAV_SBAS_USE_AUTHORIZED");
  //RNAV use, SBAS not authorized.
  public static final GnssAuthorization rnavUseNotAuthorizedSbas = new GnssAuthorization("B",
                                                                                         "RNAV_USE_NOT_AUTHORIZED_SBAS");
  //RNAV use, not specified whether SBAS is used.
  public static final GnssAuthorization rnavSbasUseNotSpecified = new GnssAuthorization("C",
                                                                                        "RNAV_SBAS_USE_NOT_SPECIFIED");
  //Authorized stand alone GPS.
  public static final GnssAuthorization authorizedStandAloneGps = new GnssAuthorization("P",
                                                                                        "AUTHORIZED_STAND_ALONE_GPS");
  //Authorization is not specified.
  public static final GnssAuthorization authorizationNotSpecified = new GnssAuthorization("U",
                                                                                          "AUTHORIZATION_NOT_SPECIFIED");

  /**
   * Constructs an instance of a GNSS Authorization.
   *
   * @param code              The 1 letter code
   * @param description       The full description of the enumeration value
   */
  private GnssAuthorization(String code,
                            String description) {
    this.description = description;

    // Each constant registers itself under its code. A repeated code would replace the earlier
    // entry, so fromCode would return only the later constant.
    codeMap.put(code,
                this);
  }

  /**
   * Returns the <code>GnssAuthorization</code> for a given code.
   *
   * @param code a character (0, 1, 2, 3, 4, 5, A, B, C, P or U)
   * @return the <code>GnssAuthorization</code> corresponding to <code>code</code>.
   */
  public static GnssAuthorization fromCode(String code) {
    // Returns null for an unknown or null code. The match is exact and case sensitive, so "a"
    // finds nothing while "A" finds rnavSbasUseAuthorized.
    return (GnssAuthorization) codeMap.get(code);
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description, e.g. "NOT_AUTHORIZED", not the code. The code is not kept on the
    // instance, so it cannot be read back from a value.
    return description;
  }
}
