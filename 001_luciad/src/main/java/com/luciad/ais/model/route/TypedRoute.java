/*
 * Narrows Route to the military training route type. After Route checks for the route type, the
 * constructor also requires the military training route type or a subtype; UNKNOWN_TYPE passes
 * both checks.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

public class TypedRoute extends Route implements RouteContract {
  /**
   * @deprecated Use the type argument constructor instead.
   */
  @Deprecated
  public TypedRoute() {
    super();
  }

  public TypedRoute(TLcdDataType aDataType) {
    super(aDataType);
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      if (!AisDataModel.militaryTrainingRouteType.isAssignableFrom(aDataType)) {
        throw new IllegalArgumentException(AisDataModel.militaryTrainingRouteType + " is not assignable from " + aDataType);
      }
    }
  }
}
