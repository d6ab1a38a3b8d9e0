package com.luciad.ais.model.obstacle.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Predefined obstacle types, each identified by a code and carrying a
 * user readable name. Types can be looked up by their code with {@link #valueOf(String)}.
 */
public class TLcdObstacleType {

  /**
   * Must be declared before the constants below: static fields initialize in source order, and
   * each constant's constructor registers itself in this map.
   */
  private static final Map typesByCode = new HashMap();

  private String fName;

  public static final TLcdObstacleType BUILDING = new TLcdObstacleType("BUILDING", "Building");

  public static final TLcdObstacleType TOWER = new TLcdObstacleType("TOWER", "Tower");

  public static final TLcdObstacleType MOUNTAIN = new TLcdObstacleType("MOUNTAIN", "Mountain");

  public static final TLcdObstacleType TREES = new TLcdObstacleType("TREES", "Tree");

  private TLcdObstacleType(String aCode, String aName) {
    fName = aName;
    // Registers the type by code. A later type with the same code would replace the earlier entry.
    typesByCode.put(aCode, this);
  }

  public String getName() {
    return fName;
  }

  public String toString() {
    return fName;
  }

  /**
   * Returns null for an unknown or null code.
   */
  public static TLcdObstacleType valueOf(String aCode) {
    return (TLcdObstacleType) typesByCode.get(aCode);
  }
}
