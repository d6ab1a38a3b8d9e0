package com.luciad.ais.model.aerodrome.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration class for the surface type of the runway.
 */
public final class TLcdRunwaySurfaceType {
  /**
   * This must stay declared above the constants. They are built during static initialisation and
   * register themselves here, so if it were initialised later the first constructor would hit a
   * null map.
   */
  private static Map codeMap = new HashMap();

  private String fName;
  private boolean hard;

  // Generic Surface types
  public final static TLcdRunwaySurfaceType ASP = new TLcdRunwaySurfaceType("ASP", "Asphalt", true);
  public final static TLcdRunwaySurfaceType ASP_GRS = new TLcdRunwaySurfaceType("ASP+GRS", "Part asphalt, part grass", false);
  public final static TLcdRunwaySurfaceType BRI = new TLcdRunwaySurfaceType("BRI", "Brick", true);
  public final static TLcdRunwaySurfaceType COP = new TLcdRunwaySurfaceType("COP", "Composite", true);
  public final static TLcdRunwaySurfaceType PEM = new TLcdRunwaySurfaceType("PEM", "Part concrete, part asphalt or part macadam", true);
  public final static TLcdRunwaySurfaceType PER = new TLcdRunwaySurfaceType("PER", "Permanent surface type unknown", true);
  public final static TLcdRunwaySurfaceType BIT = new TLcdRunwaySurfaceType("BIT", "Bituminous", false);
  public final static TLcdRunwaySurfaceType CLA = new TLcdRunwaySurfaceType("CLA", "Clay", false);
  public final static TLcdRunwaySurfaceType COM = new TLcdRunwaySurfaceType("COM", "Composite, less than 50% permanent", false);
  public final static TLcdRunwaySurfaceType CON = new TLcdRunwaySurfaceType("CON", "Concrete", true);
  public final static TLcdRunwaySurfaceType CONC_GRS = new TLcdRunwaySurfaceType("CONC+GRS", "Part concrete, part grass", false);
  public final static TLcdRunwaySurfaceType COR = new TLcdRunwaySurfaceType("COR", "Coral", false);
  public final static TLcdRunwaySurfaceType GRE = new TLcdRunwaySurfaceType("GRE", "Graded or rolled earth", false);
  /**
   * Constant names do not always match their codes. This one is looked up as "GRS", and
   * valueOf("GRASS") returns null. STONE, METAL, MATS and WOOD work the same way.
   */
  public final static TLcdRunwaySurfaceType GRASS = new TLcdRunwaySurfaceType("GRS", "Grass", false);
  public final static TLcdRunwaySurfaceType GVL = new TLcdRunwaySurfaceType("GVL", "Gravel", false);
  public final static TLcdRunwaySurfaceType ICE = new TLcdRunwaySurfaceType("ICE", "Ice", false);
  public final static TLcdRunwaySurfaceType LAT = new TLcdRunwaySurfaceType("LAT", "Laterite", false);
  public final static TLcdRunwaySurfaceType MAC = new TLcdRunwaySurfaceType("MAC", "Macadam", false);
  public final static TLcdRunwaySurfaceType MEM = new TLcdRunwaySurfaceType("MEM", "Membrane - plastic or other fiber material", false);
  public final static TLcdRunwaySurfaceType MIX = new TLcdRunwaySurfaceType("MIX", "Mix", false);
  public final static TLcdRunwaySurfaceType PSP = new TLcdRunwaySurfaceType("PSP", "Pierced steel planking", false);
  public final static TLcdRunwaySurfaceType SAN = new TLcdRunwaySurfaceType("SAN", "Sand", false);
  public final static TLcdRunwaySurfaceType SNO = new TLcdRunwaySurfaceType("SNO", "Snow", false);
  public final static TLcdRunwaySurfaceType H = new TLcdRunwaySurfaceType("H", "Hard", true);
  public final static TLcdRunwaySurfaceType S = new TLcdRunwaySurfaceType("S", "Soft", false);
  public final static TLcdRunwaySurfaceType W = new TLcdRunwaySurfaceType("W", "Water", false);
  public final static TLcdRunwaySurfaceType U = new TLcdRunwaySurfaceType("U", "Surface Unknown", false);
  public final static TLcdRunwaySurfaceType STONE = new TLcdRunwaySurfaceType("STO", "Stone", true);
  public final static TLcdRunwaySurfaceType METAL = new TLcdRunwaySurfaceType("MET", "Metal - Steel, Aluminium", true);
  public final static TLcdRunwaySurfaceType MATS = new TLcdRunwaySurfaceType("MAT", "Landing mat portable system, usually made of aluminium", true);
  public final static TLcdRunwaySurfaceType WOOD = new TLcdRunwaySurfaceType("WOO", "Wood", true);


  /**
   * Every constant adds itself to codeMap under its code. A second constant with the same code
   * would replace the first in lookups.
   */
  private TLcdRunwaySurfaceType(String aCode, String aName, boolean hard) {
    fName = aName;
    this.hard = hard;
    codeMap.put(aCode, this);
  }

  /**
   * Returns the description, not the code, so passing it back to valueOf does not round-trip;
   * "Asphalt" finds nothing, "ASP" finds ASP.
   */
  public String toString() {
    return fName;
  }

  /**
   * Fixed per constant at construction. For example, ASP is hard while ASP_GRS is not.
   */
  public boolean isHard() {
    return hard;
  }

  /**
   * Determines which surface type is associated with the given string code value. The following
   * values are supported: <br>
   *
   * ASP(Asphalt)<br>
   * ASP+GRS(Part Asphalt, part Grass)<br>
   * BIT(Bituminous)<br>
   * BRI(Brick)<br>
   * CLA(Clay)<br>
   * COM(Composite less than 50% permanent)<br>
   * COP(Composite)<br>
   * CON(Concrete)<br>
   * CONC+GRS(Part concrete, part grass)<br>
   * COR(Coral)<br>
   * GRE(Graded or rolled earth)<br>
   * GRS(Grass)<br>
   * GVL(Gravel)<br>
   * ICE(Ice)<br>
   * LAT(Laterite)<br>
   * MAC(Macadam)<br>
   * MAT(Landing mat portable system usually made of aluminum)<br>
   * MEM(Membrane or other fiber material)<br>
   * MET(Metal Steel, Aluminum)<br>
   * MIX(Mix)<br>
   * PEM(Part concrete, part asphalt or part macadam)<br>
   * PER(permanent surface type unknown)<br>
   * PSP(Pierced steel planking)<br>
   * SAN(Sand)<br>
   * SNO(Snow)<br>
   * STO(Stone)<br>
   * WOO(Wood)<br>
   * H(Hard)<br>
   * S(Soft)<br>
   * W(Water)<br>
   * U(Unknown)<br>
   *
   * @param aCode The surface type code
   * @return the surface type associated with the given string null if the string has no known association
   */
  public static TLcdRunwaySurfaceType valueOf(String aCode) {
    // Exact, case-sensitive lookup. Unknown codes, lower-case codes and null all yield null.
    return (TLcdRunwaySurfaceType) codeMap.get(aCode);
  }
}
