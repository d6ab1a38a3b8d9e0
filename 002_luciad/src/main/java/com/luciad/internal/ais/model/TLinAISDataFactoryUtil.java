/*
 * Converts an AIS object factory of exactly one of two known classes into a
 * TLcdAISDataObjectFactory. From the lon-lat-height factory the result takes the ellipsoid; for
 * the XYZ factory it gets a new XYZ geometry factory. In both cases the default aircraft
 * performance settings and procedure geometry calculator are copied across. Null input, or any
 * other class including subclasses of these two, gives null.
 */
package com.luciad.internal.ais.model;

import com.luciad.ais.model.ALcdAISObjectFactory;
import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISLonLatHeightObjectFactory;
import com.luciad.ais.model.TLcdAISXYZGeometryFactory;
import com.luciad.ais.model.TLcdAISXYZObjectFactory;

/**
 * Converter to convert a {@link ALcdAISObjectFactory} to a {@link TLcdAISDataObjectFactory}
 */
public class TLinAISDataFactoryUtil {

  public static TLcdAISDataObjectFactory asDataObjectFactory(ALcdAISObjectFactory aFactory) {
    if (aFactory == null) {
      return null;
    }
    if (aFactory.getClass() == TLcdAISLonLatHeightObjectFactory.class) {
      TLcdAISLonLatHeightObjectFactory factory =
          (TLcdAISLonLatHeightObjectFactory) aFactory;
      TLcdAISDataObjectFactory result =
          new TLcdAISDataObjectFactory(factory.getEllipsoid());
      // Copying these defaults after construction makes the new factory build objects with the
      // same performance settings and procedure geometry as the source factory.
      result.setDefaultAircraftPerformanceSettings(factory.getDefaultAircraftPerformanceSettings());
      result.setDefaultProcedureGeometryCalculator(factory.getDefaultProcedureGeometryCalculator());
      return result;
    } else if (aFactory.getClass() == TLcdAISXYZObjectFactory.class) {
      TLcdAISXYZObjectFactory factory = (TLcdAISXYZObjectFactory) aFactory;
      TLcdAISDataObjectFactory result =
          new TLcdAISDataObjectFactory(new TLcdAISXYZGeometryFactory());
      result.setDefaultAircraftPerformanceSettings(factory.getDefaultAircraftPerformanceSettings());
      result.setDefaultProcedureGeometryCalculator(factory.getDefaultProcedureGeometryCalculator());
      return result;
    }
    return null;
  }
}
