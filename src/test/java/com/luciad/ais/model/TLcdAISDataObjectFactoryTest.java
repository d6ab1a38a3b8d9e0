/*
 * Checks that the AIS object factories create objects of the requested type. Their points are
 * lon-lat-height by default, or XYZ when the factory is built with an XYZ geometry factory. Typed
 * factory methods take a data type and size their features from it, while the feature-indexed
 * factories take a feature count. firstPoint inserts a point into a runway so that the point class
 * its geometry uses can be inspected.
 */
package com.luciad.ais.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.luciad.ais.model.aerodrome.ILcdEditableRunway;
import com.luciad.ais.model.navaid.ILcdEditableDME;
import com.luciad.ais.model.navaid.ILcdEditableVOR;
import com.luciad.ais.model.navaid.TLcdFeaturedVOR;
import com.luciad.ais.model.ortca.ILcdEditableOrtca;
import com.luciad.ais.model.procedure.TLcdProcedure3DGeometryCalculator;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.shape.shape3D.TLcdXYZPoint;
import com.luciad.util.ILcdFeatured;
import org.junit.jupiter.api.Test;

class TLcdAISDataObjectFactoryTest {

  private static final TLcdDataModel MODEL = createModel();

  /**
   * Two derived types, each adding one String property to an AIS type, so each has exactly one
   * feature of its own.
   */
  private static TLcdDataModel createModel() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:factory");
    builder.typeBuilder("MyVOR").superType(TLcdAISDataTypes.VOR)
           .addProperty("Ident", TLcdCoreDataTypes.STRING_TYPE);
    builder.typeBuilder("MyRunway").superType(TLcdAISDataTypes.Runway)
           .addProperty("Designator", TLcdCoreDataTypes.STRING_TYPE);
    return builder.createDataModel();
  }

  @Test
  void createsFeaturedObjectsOfTheTypeAskedWithTheirGeometry() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    TLcdDataType vorType = MODEL.getDeclaredType("MyVOR");
    ILcdEditableVOR vor = factory.createVOR(vorType);
    vor.move3D(4.5, 50.9, 30);
    vor.setValue("Ident", "BUB");
    // The created VOR reports the derived type it was asked for, not the base VOR type.
    assertSame(vorType, vor.getDataType());
    // Ident is feature 0: features index only the properties a derived type adds, as the runway
    // below shows with a count of 1 for its single Designator.
    assertEquals("BUB", ((ILcdFeatured) vor).getFeature(0));
    // The default factory gives lon-lat-height geometry, so cloning the VOR as a 3D point gives
    // that point class.
    assertInstanceOf(TLcdLonLatHeightPoint.class, vor.cloneAs3DEditablePoint());
    assertEquals(50.9, vor.getY(), 0);

    ILcdEditableRunway runway = factory.createRunway(MODEL.getDeclaredType("MyRunway"));
    assertEquals(1, ((ILcdFeatured) runway).getFeatureCount());
    assertInstanceOf(TLcdLonLatHeightPoint.class, firstPoint(runway));
    // With no calculator set on it, the factory reports a TLcdProcedure3DGeometryCalculator as its
    // default.
    assertInstanceOf(TLcdProcedure3DGeometryCalculator.class, factory.getDefaultProcedureGeometryCalculator());

    // Passing an XYZ geometry factory switches created shapes to XYZ points, for the derived VOR
    // type and for the plain Runway type alike.
    TLcdAISDataObjectFactory xyz = new TLcdAISDataObjectFactory(new TLcdAISXYZGeometryFactory());
    assertInstanceOf(TLcdXYZPoint.class, xyz.createVOR(vorType).cloneAs3DEditablePoint());
    assertInstanceOf(TLcdXYZPoint.class, firstPoint(xyz.createRunway(TLcdAISDataTypes.Runway)));
  }

  @Test
  void featureIndexedFactoriesCreateFeaturedObjectsInTheirCoordinates() {
    ALcdAISObjectFactory lonLatHeight = new TLcdAISLonLatHeightObjectFactory();
    ALcdAISObjectFactory xyz = new TLcdAISXYZObjectFactory();

    // The argument is a feature count: 2 here, read back through getFeatureCount.
    ILcdEditableVOR vor = lonLatHeight.createFeaturedEditableVOR(2);
    assertInstanceOf(TLcdFeaturedVOR.class, vor);
    assertEquals(2, ((ILcdFeatured) vor).getFeatureCount());
    assertInstanceOf(TLcdLonLatHeightPoint.class, vor.cloneAs3DEditablePoint());
    assertInstanceOf(TLcdXYZPoint.class, xyz.createFeaturedEditableVOR(2).cloneAs3DEditablePoint());

    ILcdEditableRunway runway = lonLatHeight.createFeaturedEditableRunway(3);
    assertEquals(3, ((ILcdFeatured) runway).getFeatureCount());
    assertInstanceOf(TLcdLonLatHeightPoint.class, firstPoint(runway));
    assertInstanceOf(TLcdXYZPoint.class, firstPoint(xyz.createFeaturedEditableRunway(3)));

    ILcdEditableOrtca ortca = lonLatHeight.createFeaturedEditableOrtca(1);
    ortca.insert3DPoint(0, 4.5, 50.9, 0);
    // Bounds of the ortca follow the factory's lon-lat-height coordinates.
    assertInstanceOf(TLcdLonLatHeightBounds.class, ortca.getBounds());

    vor.move3D(4.5, 50.9, 30);
    // The DME created from the VOR takes its position, so its latitude is the 50.9 just set
    // through move3D.
    ILcdEditableDME dme = lonLatHeight.createFeaturedEditableDME(vor);
    assertEquals(50.9, dme.getY());
    assertInstanceOf(TLcdLonLatHeightPoint.class, dme.cloneAs3DEditablePoint());
  }

  /**
   * Adds a point to the runway's polyline, which makes it of the polyline's point type.
   */
  static ILcdPoint firstPoint(ILcdEditableRunway aRunway) {
    // Inserts at index 0, which relies on the runway having no points yet; each caller passes a
    // freshly created runway.
    aRunway.insert3DPoint(0, 4.5, 50.9, 0);
    return aRunway.getPoint(0);
  }
}
