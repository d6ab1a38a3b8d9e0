/*
 * Tests that a segment-based route sorts its segments by sequence number. Consecutive segments
 * whose end and begin points meet are joined into one polyline shape, and a gap starts a new
 * shape. Also tests that segments can be handed to a featured military training route through its
 * Segments property, and that its added properties appear as features. The helper segment builds
 * an ATS route segment with lon/lat end points at height 0; lons reads the X values of a point
 * list.
 */
package com.luciad.ais.model.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolyline;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TLcdSegmentBasedRouteTest {

  @Test
  void shapesFollowTheSequenceNumbers() {
    TLcdATSRoute route = new TLcdATSRoute(TLcdAISDataTypes.ATSRoute);
    route.set3DEditablePolyline(new TLcdLonLatHeightPolyline());
    // Added as 30, 10, 20, 40; sorted, the segments 0-1, 1-2 and 2-3 chain into one line, and 5-6
    // does not start at 3, so it forms a second shape.
    route.addSegmentBySequenceNumber(segment(30, 2, 0, 3, 0));
    route.addSegmentBySequenceNumber(segment(10, 0, 0, 1, 0));
    route.addSegmentBySequenceNumber(segment(20, 1, 0, 2, 0));
    route.addSegmentBySequenceNumber(segment(40, 5, 0, 6, 0));

    assertEquals(2, route.getShapeCount());
    assertEquals(List.of(0.0, 1.0, 2.0, 3.0), lons((ILcdPointList) route.getShape(0)));
    assertEquals(List.of(5.0, 6.0), lons((ILcdPointList) route.getShape(1)));

    // Index 3 after sorting is sequence 40, the separate 5-6 segment, so one shape remains.
    route.removeSegmentAt(3);
    assertEquals(1, route.getShapeCount());
  }

  @Test
  void segmentsAreSetThroughTheProperty() {
    TLcdATSRoute source = new TLcdATSRoute(TLcdAISDataTypes.ATSRoute);
    source.addSegmentBySequenceNumber(segment(1, 0, 0, 1, 0));
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:routes");
    builder.typeBuilder("MyMTR").superType(TLcdAISDataTypes.MilitaryTrainingRoute)
           .addProperty("Name", TLcdCoreDataTypes.STRING_TYPE);
    builder.typeBuilder("MyPoint").superType(TLcdAISDataTypes.MilitaryTrainingRoutePoint)
           .addProperty("Name", TLcdCoreDataTypes.STRING_TYPE);
    TLcdDataType mtrType = builder.createDataModel().getDeclaredType("MyMTR");

    TLcdFeaturedMilitaryTrainingRoute mtr = new TLcdFeaturedMilitaryTrainingRoute(mtrType);
    mtr.set3DEditablePolyline(new TLcdLonLatHeightPolyline());
    // The route receives the source's segment list, so its first segment is the very same object.
    mtr.setValue("Segments", source.getValue(TLcdSegmentBasedRoute.SEGMENTS_PROPERTY));
    mtr.setValue("Name", "IR101");
    assertSame(source.getSegment(0), mtr.getSegment(0));
    // The Name property declared on MyMTR reads back as feature 0.
    assertEquals("IR101", mtr.getFeature(0));
    assertEquals(1, mtr.getShapeCount());

    TLcdFeaturedMilitaryTrainingRoutePoint point =
        new TLcdFeaturedMilitaryTrainingRoutePoint(mtrType.getDataModel().getDeclaredType("MyPoint"));
    // Setting the location property moves the point, as the latitude 4 read back shows.
    point.setValue("location", new TLcdLonLatHeightPoint(3, 4, 5));
    point.setValue("Name", "P1");
    assertEquals(4.0, ((ILcdPoint) point.getValue("location")).getY());
    assertEquals("P1", point.getFeature(0));
  }

  private static TLcdRouteSegment segment(int aSequenceNumber, double aLon1, double aLat1, double aLon2, double aLat2) {
    TLcdRouteSegment segment = new TLcdRouteSegment(TLcdAISDataTypes.ATSRouteSegment);
    segment.setSequenceNumber(aSequenceNumber);
    segment.setBeginPoint(new TLcdLonLatHeightPoint(aLon1, aLat1, 0));
    segment.setEndPoint(new TLcdLonLatHeightPoint(aLon2, aLat2, 0));
    return segment;
  }

  private static List<Double> lons(ILcdPointList aPointList) {
    List<Double> result = new ArrayList<>();
    for (int i = 0; i < aPointList.getPointCount(); i++) {
      result.add(aPointList.getPoint(i).getX());
    }
    return result;
  }
}
