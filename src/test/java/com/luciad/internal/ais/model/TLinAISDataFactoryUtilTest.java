/*
 * Tests converting AIS object factories into data object factories. A lon-lat-height factory must
 * convert into one that creates VORs with lon-lat-height points and that keeps the same ellipsoid,
 * default aircraft performance settings and procedure geometry calculator set on the source. An
 * XYZ factory must convert into one that creates XYZ points. An anonymous subclass of the
 * lon-lat-height factory, and null, must both convert to null.
 */
package com.luciad.internal.ais.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.TLcdAISLonLatHeightGeometryFactory;
import com.luciad.ais.model.TLcdAISLonLatHeightObjectFactory;
import com.luciad.ais.model.TLcdAISXYZObjectFactory;
import com.luciad.ais.model.navaid.ILcdEditableVOR;
import com.luciad.ais.model.procedure.TLcdAircraftPerformanceSettings;
import com.luciad.ais.model.procedure.TLcdProcedureGeometryCalculator;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.shape.shape3D.TLcdXYZPoint;
import org.junit.jupiter.api.Test;

class TLinAISDataFactoryUtilTest {

  @Test
  void lonLatHeightFactoryConvertsWithItsEllipsoidAndDefaults() {
    TLcdAISLonLatHeightObjectFactory lonLatHeight = new TLcdAISLonLatHeightObjectFactory();
    // A dedicated ellipsoid instance is used so that the identity check below proves it is passed
    // on and not replaced by a default.
    TLcdEllipsoid sphere = new TLcdEllipsoid();
    sphere.initializeA1OverF(6371000, 0);
    lonLatHeight.setEllipsoid(sphere);
    TLcdAircraftPerformanceSettings settings = new TLcdAircraftPerformanceSettings();
    TLcdProcedureGeometryCalculator calculator = new TLcdProcedureGeometryCalculator();
    lonLatHeight.setDefaultAircraftPerformanceSettings(settings);
    lonLatHeight.setDefaultProcedureGeometryCalculator(calculator);
    // A VOR made by the source factory gives the point class that the converted factory must
    // reproduce.
    ILcdEditableVOR original = lonLatHeight.createFeaturedEditableVOR(1);

    TLcdAISDataObjectFactory converted = TLinAISDataFactoryUtil.asDataObjectFactory(lonLatHeight);
    ILcdEditableVOR vor = converted.createVOR(TLcdAISDataTypes.VOR);
    assertEquals(original.cloneAs3DEditablePoint().getClass(), vor.cloneAs3DEditablePoint().getClass());
    assertInstanceOf(TLcdLonLatHeightPoint.class, vor.cloneAs3DEditablePoint());
    assertSame(sphere, ((TLcdAISLonLatHeightGeometryFactory) converted.getGeometryFactory()).getEllipsoid());
    assertSame(settings, converted.getDefaultAircraftPerformanceSettings());
    assertSame(calculator, converted.getDefaultProcedureGeometryCalculator());
  }

  @Test
  void xyzFactoryConvertsToXYZGeometryAndOtherFactoriesGiveNull() {
    TLcdAISDataObjectFactory converted = TLinAISDataFactoryUtil.asDataObjectFactory(new TLcdAISXYZObjectFactory());
    assertInstanceOf(TLcdXYZPoint.class, converted.createVOR(TLcdAISDataTypes.VOR).cloneAs3DEditablePoint());
    // The empty anonymous subclass differs from the source factory only in its class, so a null
    // result shows that a subclass is not converted the way its parent is.
    assertNull(TLinAISDataFactoryUtil.asDataObjectFactory(new TLcdAISLonLatHeightObjectFactory() {
    }));
    assertNull(TLinAISDataFactoryUtil.asDataObjectFactory(null));
  }
}
