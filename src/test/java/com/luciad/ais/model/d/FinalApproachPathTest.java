/*
 * Tests a final approach path made by the AIS data object factory: a two-point polyline whose
 * points come only from the landing threshold and flight path alignment setters or their
 * properties. The threshold must be set before the alignment point, direct point edits throw, and
 * the factory rejects a Sector data type.
 */
package com.luciad.ais.model.d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.util.ILcdFeatured;
import org.junit.jupiter.api.Test;

class FinalApproachPathTest {

  private final TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();

  @Test
  void thresholdAndAlignmentPointsMakeTheTwoPointPolyline() {
    ApproachPathPointSetter path = factory.createApproachPathPointSetter(TLcdAISDataTypes.FinalApproachPath);
    path.setLandingThresholdPoint(new TLcdLonLatHeightPoint(4.48, 50.90, 56));
    path.setFlightPathAlignmentPoint(new TLcdLonLatHeightPoint(4.52, 50.91, 60));
    // The threshold becomes point 0 and the alignment point becomes point 1.
    assertEquals(2, path.getPointCount());
    assertEquals(4.48, path.getPoint(0).getX());
    assertEquals(50.91, path.getPoint(1).getY());
    assertEquals(60, path.getFlightPathAlignmentPoint().getZ());
    // Setting the threshold again, here through its property, moves the first point.
    path.setValue(FinalApproachPathProperties.LANDING_THRESHOLD_POINT, new TLcdLonLatHeightPoint(4.47, 50.89, 55));
    assertEquals(2, path.getPointCount());
    assertEquals(4.47, ((TLcdLonLatHeightPoint) path.getValue("Landing_Threshold_Point")).getX());
    path.setValue("Runway_Identifier", "RW25L");
    // A value set by property name is read back as the feature at the index of the data type's
    // Runway Identifier property.
    assertEquals("RW25L", ((ILcdFeatured) path).getFeature(TLcdAISDataTypes.getProperty(path.getDataType(), "Runway Identifier").getIndex()));
  }

  @Test
  void alignmentPointNeedsTheThresholdAndPointsAreOnlySetThroughTheSetters() {
    ApproachPathPointSetter path = factory.createApproachPathPointSetter(TLcdAISDataTypes.FinalApproachPath);
    assertNull(path.getLandingThresholdPoint());
    // Order matters: setting the alignment point before any threshold throws
    // IllegalStateException.
    assertThrows(IllegalStateException.class, () -> path.setFlightPathAlignmentPoint(new TLcdLonLatHeightPoint(4.5, 50.9, 0)));
    path.setLandingThresholdPoint(new TLcdLonLatHeightPoint(4.48, 50.90, 56));
    // The casts reach the FinalApproachPath point-list methods, which refuse edits so the points
    // stay tied to the two setters.
    assertThrows(UnsupportedOperationException.class, () -> ((FinalApproachPath) path).insert2DPoint(1, 4.5, 50.9));
    assertThrows(UnsupportedOperationException.class, () -> ((FinalApproachPath) path).removePointAt(0));
    assertThrows(IllegalArgumentException.class, () -> factory.createApproachPathPointSetter(TLcdAISDataTypes.Sector));
  }
}
