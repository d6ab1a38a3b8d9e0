package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

public class TLcdMilitaryTrainingRoute extends TLcdSegmentBasedRoute implements ILcdEditableMilitaryTrainingRoute {

  /**
   * @deprecated Use {@link #TLcdMilitaryTrainingRoute(com.luciad.datamodel.TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdMilitaryTrainingRoute() {
  }

  /**
   * Creates a new TLcdMilitaryTrainingRoute with the given datatype.</p>
   *
   * @param aDataType the data type that this object should have.
   *
   * @throws IllegalArgumentException if {@code aDataType} is neither the unknown type nor a subtype
   *                                  of {@code TLcdAISDataTypes.MilitaryTrainingRoute}.
   */
  public TLcdMilitaryTrainingRoute(TLcdDataType aDataType) {
    super(aDataType);
    // The unknown type is accepted so that untyped routes can still be created. Any other type
    // must be MilitaryTrainingRoute or a subtype of it.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !(TLcdAISDataTypes.MilitaryTrainingRoute.isAssignableFrom(aDataType))) {
      // Thrown after the parent constructor has run, so the parent constructor sees the type
      // first.
      throw new IllegalArgumentException(TLcdAISDataTypes.MilitaryTrainingRoute + " is not assignable from " + aDataType);
    }
  }
}
