/*
 * Defines a closed set of runway surface types, each with a short code, a display description and
 * a flag telling whether the surface is permanent. Each constant registers itself in a static
 * code-to-instance map while it is being created. fromCode then looks codes up in that map, so
 * parsing code can turn "GRS" into the GRASS instance. toString gives the description, not the
 * code.
 */
package com.luciad.ais.model.airfield;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a surface type of a runway.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SurfaceType {

  // Must be declared before the constants: static initializers run in textual order, so if this
  // map came after them the constructor would call put on a null field and class initialization
  // would fail. If two constants shared a code, the later one would replace the earlier in the
  // map.
  private static Map SURFACE_TYPES_BY_CODE = new HashMap();

  /**
   * Description of the surface type.
   */
  private String description;

  // Set per constant, not derived from the code; for example PART_CONCRETE_ASPHALT is permanent
  // while ASPHALT_GRASS and CONCRETE_GRASS are not.
  private boolean permanent;

  /** Asphalt */
  public static final SurfaceType ASPHALT = new SurfaceType("ASP", "Asphalt", true);
  /** Part asphalt, part grass */
  public static final SurfaceType ASPHALT_GRASS = new SurfaceType("ASP+GRS", "Part asphalt, part grass", false);
  /** Brick */
  public static final SurfaceType BRICK = new SurfaceType("BRI", "Brick", true);
  /** Composite */
  public static final SurfaceType COMPOSITE = new SurfaceType("COP", "Composite", true);
  /** Part concrete, part asphalt or part macadam */
  public static final SurfaceType PART_CONCRETE_ASPHALT = new SurfaceType("PEM", "Part concrete, part asphalt or part macadam", true);
  /** Permanent surface type unknown */
  public static final SurfaceType PERMANENT_UNKNOWN = new SurfaceType("PER", "Permanent surface type unknown", true);

  /** Bituminous */
  public static final SurfaceType BITUMINOUS = new SurfaceType("BIT", "Bituminous", false);
  /** Clay */
  public static final SurfaceType CLAY = new SurfaceType("CLA", "Clay", false);
  /** Composite, less than 50% permanent */
  public static final SurfaceType COMPOSITE_TEMPORARY = new SurfaceType("COM", "Composite, less than 50% permanent", false);
  /** Concrete */
  public static final SurfaceType CONCRETE = new SurfaceType("CON", "Concrete", true);
  /** Part concrete, part grass */
  public static final SurfaceType CONCRETE_GRASS = new SurfaceType("CONC+GRS", "Part concrete, part grass", false);
  /** Coral */
  public static final SurfaceType CORAL = new SurfaceType("COR", "Coral", false);
  /** Graded or rolled earth */
  public static final SurfaceType GRADED_EARTH = new SurfaceType("GRE", "Graded or rolled earth", false);
  /** Grass */
  public static final SurfaceType GRASS = new SurfaceType("GRS", "Grass", false);
  /** Gravel */
  public static final SurfaceType GRAVEL = new SurfaceType("GVL", "Gravel", false);
  /** Ice */
  public static final SurfaceType ICE = new SurfaceType("ICE", "Ice", false);
  /** Laterite */
  public static final SurfaceType LATERITE = new SurfaceType("LAT", "Laterite", false);
  /** Macadam */
  public static final SurfaceType MACADAM = new SurfaceType("MAC", "Macadam", false);
  /** Membrane - Plastic or other fiber material */
  public static final SurfaceType MEMBRANE = new SurfaceType("MEM", "Membrane - plastic or other fiber material", false);
  /** Mix */
  public static final SurfaceType MIX = new SurfaceType("MIX", "Mix", false);
  /** Pierced steel planking */
  public static final SurfaceType PIERCED_STEEL = new SurfaceType("PSP", "Pierced steel planking", false);
  /** Sand */
  public static final SurfaceType SAND = new SurfaceType("SAN", "Sand", false);
  /** Snow */
  public static final SurfaceType SNOW = new SurfaceType("SNO", "Snow", false);

  /** Hard **/
  public static final SurfaceType HARD = new SurfaceType("H", "Hard", true);
  /** Soft **/
  public static final SurfaceType SOFT = new SurfaceType("S", "Soft", false);
  /** Water **/
  public static final SurfaceType WATER = new SurfaceType("W", "Water", false);
  /** Surface unknown **/
  public static final SurfaceType UNKNOWN = new SurfaceType("U", "Surface Unknown", false);

  /** Stone **/
  public static final SurfaceType STONE = new SurfaceType("STO", "Stone", true);
  /** Metal **/
  public static final SurfaceType METAL = new SurfaceType("MET", "Metal - Steel, Aluminium", true);
  /** Portable Mat **/
  public static final SurfaceType PORTABLE_MAT = new SurfaceType("MAT", "Landing mat portable system, usually made of aluminium", true);
  /** Wood **/
  public static final SurfaceType WOOD = new SurfaceType("WOO", "Wood", true);

  // The code is not kept in a field; it exists only as this instance's key in the map, so there is
  // no getter for it.
  private SurfaceType(String aCode, String aDescription, boolean aPermanent) {
    description = aDescription;
    permanent = aPermanent;
    SURFACE_TYPES_BY_CODE.put(aCode, this);
  }

  public String toString() {
    return description;
  }

  public boolean isPermanent() {
    return permanent;
  }

  // Exact, case-sensitive lookup that returns null for an unknown code: "GRS" gives GRASS but
  // "grs" gives null, and so does null, since HashMap accepts a null key and no constant uses one.
  public static SurfaceType fromCode(String aCode) {
    return (SurfaceType) SURFACE_TYPES_BY_CODE.get(aCode);
  }
}
