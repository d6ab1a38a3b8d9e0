/*
 * Checks that a parachute jump area builds its outline from the segments added to it, and that the
 * list read from the SEGMENTS property is live, so removing from it drops a leg and reshapes the
 * outline. Checks that a clone can gain segments without changing the original. Both tests build a
 * polygon of geodesic-line segments from corner coordinates and probe it with contains2D.
 */
package com.luciad.ais.model.parachutejumparea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import java.util.List;
import org.junit.jupiter.api.Test;

class TLcdParachuteJumpAreaTest {

  @Test
  void segmentListFollowsThePositionsOfTheSegments() {
    TLcdParachuteJumpArea area = new TLcdParachuteJumpArea(TLcdAISDataTypes.ParachuteJumpArea);
    double[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
    for (int i = 0; i < corners.length; i++) {
      TLcdParachuteJumpAreaSegment segment = new TLcdParachuteJumpAreaSegment(ILcdGeoPathLeg.GEODESIC_LINE);
      segment.setLocation(new TLcdLonLatHeightPoint(corners[i][0], corners[i][1], 0));
      // Segment numbers become 10, 20, 30 and 40, so number 30 is the third segment added, which
      // is leg index 2.
      segment.setSegmentNumber(10 * (i + 1));
      area.addSegment(segment);
    }
    assertTrue(area.contains2D(0.5, 0.5));
    assertSame(area.getLeg(2), area.getSegment(30));

    List<?> segments = (List<?>) area.getValue(TLcdParachuteJumpArea.SEGMENTS);
    assertEquals(4, segments.size());
    assertSame(area.getLeg(0), segments.get(0));
    assertSame(area.getLeg(3), segments.get(3));
    // Removing the third corner, (1,1), leaves the triangle (0,0), (1,0), (0,1), whose long side
    // is the line x+y=1; (0.9,0.9) lies beyond it.
    segments.remove(2);
    assertEquals(3, area.getLegCount());
    assertFalse(area.contains2D(0.9, 0.9));
  }

  @Test
  void editingACloneLeavesTheOriginalAreaAlone() {
    TLcdParachuteJumpArea area = new TLcdParachuteJumpArea(TLcdAISDataTypes.ParachuteJumpArea);
    double[][] corners = {{0, 0}, {1, 0}, {1, 1}};
    for (int i = 0; i < corners.length; i++) {
      TLcdParachuteJumpAreaSegment segment = new TLcdParachuteJumpAreaSegment(ILcdGeoPathLeg.GEODESIC_LINE);
      segment.setLocation(new TLcdLonLatHeightPoint(corners[i][0], corners[i][1], 0));
      area.addSegment(segment);
    }
    // The triangle (0,0), (1,0), (1,1) lies below the diagonal y=x, so (0.1,0.9) is outside it.
    assertFalse(area.contains2D(0.1, 0.9));

    TLcdParachuteJumpArea clone = (TLcdParachuteJumpArea) area.clone();
    TLcdParachuteJumpAreaSegment corner = new TLcdParachuteJumpAreaSegment(ILcdGeoPathLeg.GEODESIC_LINE);
    corner.setLocation(new TLcdLonLatHeightPoint(0, 1, 0));
    // The clone gets corner (0,1), which closes the unit square, so (0.1,0.9) now lies inside the
    // clone.
    clone.addSegment(corner);
    assertTrue(clone.contains2D(0.1, 0.9));

    // The original keeps three legs, so the clone's segment added above did not reach the
    // original's segment list.
    assertEquals(3, area.getLegCount());
    assertFalse(area.contains2D(0.1, 0.9));
  }
}
