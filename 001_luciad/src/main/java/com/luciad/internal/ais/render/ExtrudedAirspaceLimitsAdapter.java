/*
 * Reads the lower and upper limits and their units from an airspace data object and wraps the
 * object in an L shape built from each limit passed through its unit's R.
 * ExtrudedAirspaceProviderBase creates an instance for extruded airspace geometry types.
 */
package com.luciad.internal.ais.render;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.ogc.b.a.f;
import com.luciad.shape.b.L;
import com.luciad.util.ac;

class ExtrudedAirspaceLimitsAdapter implements f {

  final ExtrudedAirspaceProviderBase owner;

  ExtrudedAirspaceLimitsAdapter(ExtrudedAirspaceProviderBase owner) {
    this.owner = owner;
  }

  public Object E(Object aSourceObject) {
    ILcdDataObject dataObject = (ILcdDataObject) aSourceObject;
    Float lowerLimit = (Float) dataObject.getValue("Lower_Limit");
    Float upperLimit = (Float) dataObject.getValue("Upper_Limit");
    ac lowerUnit = (ac) dataObject.getValue("Lower_Limit_Unit");
    ac upperUnit = (ac) dataObject.getValue("Upper_Limit_Unit");

    //if no lowerlimit specified, the zone starts at 0.
    //if no upperlimit specified, the zone is unlimited --> put it at 40000.
    if (lowerLimit == null && upperLimit == null) {
      // With neither limit set, the data object is returned as is, not wrapped in an L.
      return dataObject;
    }

    if (lowerLimit == null) {
      lowerLimit = 0.0f;
      lowerUnit = ac.Vay;
    }

    if (upperLimit == null) {
      upperLimit = 999.0f;
      upperUnit = ac.VaE;
    }

    double lowerLimitMeters = lowerUnit.R(lowerLimit.doubleValue());
    double upperLimitMeters = upperUnit.R(upperLimit.doubleValue());

    // An infinite upper value is capped at 40000 so the shape stays finite.
    if (upperLimitMeters == Double.POSITIVE_INFINITY) {
      upperLimitMeters = 40000d;
    }

    // The data object must also be a com.luciad.shape.L, or the cast throws ClassCastException.
    return new L((com.luciad.shape.L) dataObject, lowerLimitMeters, upperLimitMeters);
  }

  public Class li() {
    return com.luciad.shape.L.class;
  }
}
