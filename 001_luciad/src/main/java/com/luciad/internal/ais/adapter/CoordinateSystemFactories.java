/*
 * Builds an AisModelFactory that mirrors the settings of an AIS object factory, for the two object
 * factory classes it recognises.
 */
package com.luciad.internal.ais.adapter;

import com.luciad.ais.model.TLcdAISLonLatHeightObjectFactory;
import com.luciad.ais.model.TLcdAISXYZObjectFactory;
import com.luciad.ais.model.AisObjectFactory;
import com.luciad.ais.model.AisModelFactory;
import com.luciad.ais.model.PlanarShapeFactory;

public class CoordinateSystemFactories {

  /**
   * Converts an AisObjectFactory to an AisModelFactory
   *
   * @param aObjectFactory the object factory
   * @return the corresponding AisModelFactory or null when there is no corresponding model factory
   */
  public static AisModelFactory toCoordinateSystem(AisObjectFactory aObjectFactory) {
    if (aObjectFactory == null)
      return null;

    // Matches the exact class, so a subclass of either factory returns null like any other
    // factory. The geodetic branch carries over the ellipsoid, cache and strategy; the planar
    // branch uses a new PlanarShapeFactory and carries over the definitions and encoder.
    if (aObjectFactory.getClass() == TLcdAISLonLatHeightObjectFactory.class) {
      TLcdAISLonLatHeightObjectFactory factory = (TLcdAISLonLatHeightObjectFactory) aObjectFactory;
      AisModelFactory coordinateSystem = new AisModelFactory(factory.getEllipsoid());
      coordinateSystem.configure(factory.getCache());
      coordinateSystem.configure(factory.getStrategy());
      return coordinateSystem;
    } else if (aObjectFactory.getClass() == TLcdAISXYZObjectFactory.class) {
      TLcdAISXYZObjectFactory factory = (TLcdAISXYZObjectFactory) aObjectFactory;
      AisModelFactory coordinateSystem = new AisModelFactory(new PlanarShapeFactory());
      coordinateSystem.configure(factory.getDefinitions());
      coordinateSystem.configure(factory.getEncoder());
      return coordinateSystem;
    }
    return null;
  }

}
