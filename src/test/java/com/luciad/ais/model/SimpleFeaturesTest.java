/*
 * Checks objects created for AIS data types extended with an extra Name property. The factory
 * builds editable objects whose property values and geometry stay in step, whether the geometry is
 * changed through shape methods or replaced as a value. MODEL is built once, and each test looks
 * up the derived type it needs by its My-prefixed name.
 */
package com.luciad.ais.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.ama.ILcdEditableAreaMinimumAltitude;
import com.luciad.ais.model.geoborder.ILcdGeoborder;
import com.luciad.ais.model.obstacle.ILcdEditableObstacle;
import com.luciad.ais.model.ortca.ILcdEditableOrtca;
import com.luciad.ais.model.service.ILcdEditableLocationBasedService;
import com.luciad.ais.model.service.TLcdFeaturedService;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditablePolygon;
import com.luciad.shape.shape3D.TLcd3DEditablePointList;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolygon;
import com.luciad.util.TLcdAltitudeUnit;

import org.junit.jupiter.api.Test;

class SimpleFeaturesTest {

  /** Each AIS type of job 12 extended with a "Name" property of its own. */
  private static final TLcdDataModel MODEL = createModel();

  /**
   * Each derived type is named by prefixing My to an AIS type name and takes that type as super
   * type, so it inherits the AIS properties and adds Name.
   */
  private static TLcdDataModel createModel() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:simple");
    for (String type : new String[]{"Ortca", "Geoborder", "Obstacle", "Service", "LocationBasedService"}) {
      builder.typeBuilder("My" + type).superType(TLcdAISDataTypes.getDataModel().getDeclaredType(type))
             .addProperty("Name", TLcdCoreDataTypes.STRING_TYPE);
    }
    return builder.createDataModel();
  }

  @Test
  void keepsValuesAndGeometry() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    // The area minimum altitude uses the plain AIS type while the ortca uses a derived one, so the
    // factory is exercised with both.
    ILcdEditableAreaMinimumAltitude ama = factory.createAreaMinimumAltitude(TLcdAISDataTypes.AreaMinimumAltitude);
    ILcdEditableOrtca ortca = factory.createOrtca(MODEL.getDeclaredType("MyOrtca"));
    // Both shapes get the same unit square, the ortca's shifted two degrees east, so one point can
    // be inside one shape and outside the other.
    for (double[] corner : new double[][]{{0, 0}, {0, 1}, {1, 1}, {1, 0}}) {
      ama.insert2DPoint(ama.getPointCount(), corner[0], corner[1]);
      ortca.insert2DPoint(ortca.getPointCount(), corner[0] + 2, corner[1]);
    }
    ama.setAltitude(4500);
    ama.setAltitudeUnit(TLcdAltitudeUnit.FEET);
    ortca.setValue("Name", "ORTCA 1");
    // Values set through typed setters read back under the property names Altitude and
    // Altitude_unit.
    assertEquals(4500, ama.getValue("Altitude"));
    assertSame(TLcdAltitudeUnit.FEET, ama.getValue("Altitude_unit"));
    // The geometry value is the object itself, since the data object and its shape are one
    // instance.
    assertSame(ama, ama.getValue("geometry"));
    assertTrue(ama.contains2D(0.5, 0.5));
    assertEquals("ORTCA 1", ortca.getValue("Name"));
    // The ortca's bounds start at x = 0 + 2 = 2, so the point (0.5, 0.5) inside the other square
    // is outside this one.
    assertEquals(2, ortca.getBounds().getLocation().getX(), 1e-9);
    assertFalse(ortca.contains2D(0.5, 0.5));

    TLcd3DEditablePointList border = new TLcd3DEditablePointList();
    border.insert3DPoint(0, 4, 50, 0);
    border.insert3DPoint(1, 5, 51, 0);
    ILcdGeoborder geoborder = factory.createGeoborder(MODEL.getDeclaredType("MyGeoborder"), border);
    geoborder.setValue("Name", "BE-NL");
    // A geoborder created from an existing one carries over its Name value, and the point list
    // passed in supplies the geometry, so point 1 keeps latitude 51.
    ILcdGeoborder copy = factory.createGeoborder(geoborder, border);
    assertEquals("BE-NL", copy.getValue("Name"));
    assertEquals(51, copy.getPoint(1).getY(), 0);

    ILcdEditableObstacle obstacle = factory.createObstacle(MODEL.getDeclaredType("MyObstacle"));
    obstacle.move3D(4.5, 50.5, 120);
    obstacle.setValue("Lighted", true);
    obstacle.setValue("Name", "Mast");
    assertTrue(obstacle.isLighted());
    assertEquals("Mast", obstacle.getValue("Name"));
    // move3D sets the obstacle location, so the height 120 reads back as the z of the location
    // value.
    assertEquals(120, ((ILcdPoint) obstacle.getValue("location")).getZ(), 0);

    ILcdEditableLocationBasedService service = factory.createLocationBasedService(MODEL.getDeclaredType("MyLocationBasedService"));
    service.move2D(4.5, 50.5);
    service.setValue("Name", "Brussels ACC");
    assertEquals("Brussels ACC", service.getValue("Name"));
    assertEquals(50.5, ((ILcdPoint) service.getValue("location")).getY(), 0);
    // The plain Service type is rejected by createLocationBasedService with
    // IllegalArgumentException, but TLcdFeaturedService accepts it and exposes the Name value as
    // feature 0.
    assertThrows(IllegalArgumentException.class, () -> factory.createLocationBasedService(MODEL.getDeclaredType("MyService")));
    TLcdFeaturedService plain = new TLcdFeaturedService(MODEL.getDeclaredType("MyService"));
    plain.setValue("Name", "FIS");
    assertEquals("FIS", plain.getFeature(0));
  }

  @Test
  void geometrySetAsAValueIsTakenOver() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableOrtca ortca = factory.createOrtca(MODEL.getDeclaredType("MyOrtca"));
    ILcdEditableAreaMinimumAltitude ama = factory.createAreaMinimumAltitude(TLcdAISDataTypes.AreaMinimumAltitude);
    // A separate polygon three degrees east of the others, so containment at (3.5, 0.5) can only
    // hold once the objects take this geometry over.
    ILcd3DEditablePolygon square = new TLcdLonLatHeightPolygon(new TLcd3DEditablePointList(), new TLcdEllipsoid());
    for (double[] corner : new double[][]{{0, 0}, {0, 1}, {1, 1}, {1, 0}}) {
      square.insert2DPoint(square.getPointCount(), corner[0] + 3, corner[1]);
    }
    // Setting geometry as a value replaces the shape that the ortca and the area minimum altitude
    // use to answer contains2D.
    ortca.setValue("geometry", square);
    ama.setValue("geometry", square);
    assertTrue(ortca.contains2D(3.5, 0.5));
    assertTrue(ama.contains2D(3.5, 0.5));
  }
}
