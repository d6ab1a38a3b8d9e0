/*
 * Read-only, index-based access to a sequence of legs.
 */
package com.luciad.ais.route;

public interface LegList {
  int getLegCount();

  Leg getLeg(int aLegIndex);
}
