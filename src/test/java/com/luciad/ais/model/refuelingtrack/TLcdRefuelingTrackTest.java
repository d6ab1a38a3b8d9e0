/*
 * Checks that a refueling track and its airspace point to each other through their
 * RefuelingAirspace and RefuelingTrack properties. Checks that a track created from another track
 * and new points keeps that track's data type and property values. A custom type extending
 * RefuelingTrack adds a Name property, so the copy check covers a property the base type lacks.
 */
package com.luciad.ais.model.refuelingtrack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceSegment;
import com.luciad.ais.shape.ILcdEditableGeoPathLeg;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.shape.shape3D.TLcd3DEditablePointList;

import org.junit.jupiter.api.Test;

class TLcdRefuelingTrackTest {

  @Test
  void linksTrackAndAirspaceAroundIt() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:refueling");
    builder.typeBuilder("NamedTrack").superType(TLcdAISDataTypes.RefuelingTrack).addProperty("Name", TLcdCoreDataTypes.STRING_TYPE);
    TLcdDataType trackType = builder.createDataModel().getDeclaredType("NamedTrack");
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();

    TLcd3DEditablePointList points = new TLcd3DEditablePointList();
    // The track runs from 4°E to 6°E along 50°N at 6000, so its bounds are 2 degrees wide.
    points.insert3DPoint(0, 4, 50, 6000);
    points.insert3DPoint(1, 6, 50, 6000);
    ILcdEditableRefuelingTrack track = factory.createRefuelingTrack(trackType, points);
    track.setValue("Name", "AR 1");
    ILcdEditableRefuelingAirspace airspace = factory.createRefuelingAirspace(TLcdAISDataTypes.RefuelingAirspace);
    // The box from 3.5 to 6.5 east and 49.5 to 50.5 north encloses both track points.
    for (double[] corner : new double[][]{{3.5, 49.5}, {3.5, 50.5}, {6.5, 50.5}, {6.5, 49.5}}) {
      ILcdEditableAirspaceSegment segment = factory.createAirspaceSegment(ILcdGeoPathLeg.GEODESIC_LINE);
      ((ILcdEditableGeoPathLeg) segment).move2D(corner[0], corner[1]);
      airspace.addSegment(segment);
    }
    // Each link is set on its own side; the typed getters must return exactly the objects stored
    // in the properties.
    track.setValue("RefuelingAirspace", airspace);
    airspace.setValue("RefuelingTrack", track);
    assertSame(airspace, track.getRefuelingAirspace());
    assertSame(track, airspace.getRefuelingTrack());
    assertTrue(airspace.contains2D(track.getPoint(0)) && airspace.contains2D(track.getPoint(1)));
    assertEquals(2, track.getBounds().getWidth(), 1e-9);

    TLcd3DEditablePointList shifted = new TLcd3DEditablePointList();
    shifted.insert3DPoint(0, 5, 51, 7000);
    // The copy takes its type and Name from track but its geometry from shifted, so its first
    // point has latitude 51.
    ILcdEditableRefuelingTrack copy = factory.createRefuelingTrack(track, shifted);
    assertSame(trackType, copy.getDataType());
    assertEquals("AR 1", copy.getValue("Name"));
    assertEquals(51, copy.getPoint(0).getY(), 0);
  }
}
