package com.luciad.ais.model.boundary;

import java.util.HashMap;
import java.util.Map;

public class BoundaryType {
  /**
   * Must stay declared above the constants, because static fields initialize in source order and
   * each constructor below puts itself into this map.
   */
  private static Map byCode = new HashMap();

  /**
   * Constant with value "State border".
   */
  public static final BoundaryType STATE_BORDER = new BoundaryType("ST", "State border");
  public static final BoundaryType TERRITORIAL_WATERS = new BoundaryType("TW", "Territorial waters limit");
  public static final BoundaryType COASTLINE = new BoundaryType("CS", "Coastline");
  public static final BoundaryType RIVER_CENTRELINE = new BoundaryType("RW", "River centreline");
  public static final BoundaryType RIVER_BANK = new BoundaryType("RB", "River bank");
  public static final BoundaryType OTHER = new BoundaryType("OTHER", "Other");

  private String name;

  private BoundaryType(String code, String name) {
    this.name = name;
    byCode.put(code, this);
  }

  /**
   * Returns the name of this boundary.
   *
   * @return the name of the boundary.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns null for an unregistered or null code. Matching is exact and case-sensitive: "ST"
   * gives STATE_BORDER, "st" gives null.
   */
  public static BoundaryType fromCode(String code) {
    return (BoundaryType) byCode.get(code);
  }

  /**
   * Returns the name.
   *
   * @return the name.
   */
  @Override
  public String toString() {
    return name;
  }
}
