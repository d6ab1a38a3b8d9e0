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
    a path = factory.createApproachPathPointSetter(TLcdAISDataTypes.FinalApproachPath);
    path.b(new TLcdLonLatHeightPoint(4.48, 50.90, 56));
    path.c(new TLcdLonLatHeightPoint(4.52, 50.91, 60));
    assertEquals(2, path.getPointCount());
    assertEquals(4.48, path.getPoint(0).getX());
    assertEquals(50.91, path.getPoint(1).getY());
    assertEquals(60, path.aP().getZ());
    // Setting the threshold again, here through its property, moves the first point.
    path.setValue(f.hu, new TLcdLonLatHeightPoint(4.47, 50.89, 55));
    assertEquals(2, path.getPointCount());
    assertEquals(4.47, ((TLcdLonLatHeightPoint) path.getValue("Landing_Threshold_Point")).getX());
    path.setValue("Runway_Identifier", "RW25L");
    assertEquals("RW25L", ((ILcdFeatured) path).getFeature(TLcdAISDataTypes.getProperty(path.getDataType(), "Runway Identifier").getIndex()));
  }

  @Test
  void alignmentPointNeedsTheThresholdAndPointsAreOnlySetThroughTheSetters() {
    a path = factory.createApproachPathPointSetter(TLcdAISDataTypes.FinalApproachPath);
    assertNull(path.aO());
    assertThrows(IllegalStateException.class, () -> path.c(new TLcdLonLatHeightPoint(4.5, 50.9, 0)));
    path.b(new TLcdLonLatHeightPoint(4.48, 50.90, 56));
    assertThrows(UnsupportedOperationException.class, () -> ((e) path).insert2DPoint(1, 4.5, 50.9));
    assertThrows(UnsupportedOperationException.class, () -> ((e) path).removePointAt(0));
    assertThrows(IllegalArgumentException.class, () -> factory.createApproachPathPointSetter(TLcdAISDataTypes.Sector));
  }
}
