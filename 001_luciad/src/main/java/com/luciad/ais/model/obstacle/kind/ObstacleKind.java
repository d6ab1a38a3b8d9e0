package com.luciad.ais.model.obstacle.kind;

import java.util.HashMap;
import java.util.Map;

/**
 * Type definitions for Obstacle.
 */
public class ObstacleKind {

  // Declared before the constants so that it exists when they register themselves.
  private static final Map registry = new HashMap();

  /**
   * Representation of a building.
   */
  public static final ObstacleKind BUILDING = new ObstacleKind("BUILDING", "Building");

  /**
   * Representation of a tower.
   */
  public static final ObstacleKind TOWER = new ObstacleKind("TOWER", "Tower");

  /**
   * Representation of a mountain.
   */
  public static final ObstacleKind MOUNTAIN = new ObstacleKind("MOUNTAIN", "Mountain");

  /**
   * Representation of a tree.
   */
  public static final ObstacleKind TREES = new ObstacleKind("TREES", "Tree");

  private String displayName;

  /**
   * The registry key is the upper-case name, while getName and toString give the display name.
   */
  private ObstacleKind(String name, String displayName) {
    this.displayName = displayName;
    registry.put(name, this);
  }

  public String getName() {
    return displayName;
  }

  @Override
  public String toString() {
    return displayName;
  }

  /**
   * Returns the ObstacleKind belonging to the given name. If no
   * such Obstacle type exists, null will be returned.
   * @param aName the name of the requested Obstacle type.
   * @return the ObstacleKind belonging to the given name or <code>null</code>.
   */
  public static ObstacleKind fromName(String aName) {
    // Looks up registry keys only: fromName("TREES") returns TREES, but fromName("Tree") returns
    // null, as does any unknown name.
    return (ObstacleKind) registry.get(aName);
  }
}
