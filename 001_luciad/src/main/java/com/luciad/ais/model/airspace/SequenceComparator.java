package com.luciad.ais.model.airspace;

import java.util.Comparator;

/**
 * Orders associations in ascending getOrder; equal orders compare as 0. Arguments are cast to
 * AirspaceAssociation, so other objects cause ClassCastException.
 */
class SequenceComparator
    implements Comparator {

  public int compareBySequence(AirspaceAssociation aLHS,
                               AirspaceAssociation aRHS) {
    if (aLHS.getOrder() < aRHS.getOrder()) {
      return -1;
    } else if (aLHS.getOrder() == aRHS.getOrder()) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public int compare(Object o1,
                     Object o2) {
    return compareBySequence((AirspaceAssociation) o1, (AirspaceAssociation) o2);
  }
}
