/*
 * Builds a minimum sector altitude of three sectors around one centre with createMSA. Checks that
 * each sector is also an arc band carrying its number, altitude and unit, and that containment
 * works per sector and for the whole container. Checks that the SECTORS property is the
 * container's own list, which follows removals.
 */
package com.luciad.ais.model.sector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.ILcdArcBand;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.util.ILcdFeatured;
import com.luciad.util.TLcdAltitudeUnit;
import java.util.List;
import org.junit.jupiter.api.Test;

class SectorContainerObjectTest {

  private static final TLcdLonLatPoint CENTER = new TLcdLonLatPoint(4.5, 50.9);

  /**
   * A minimum sector altitude of three 120-degree sectors of 25 NM, at 2000, 2500 and 3000 ft.
   */
  static SectorContainer createMSA() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    SectorContainer msa = factory.createSectorContainer(TLcdAISDataTypes.MinimumSectorAltitude);
    for (int i = 0; i < 3; i++) {
      EditableSector sector = factory.createEditableSector(TLcdAISDataTypes.Sector);
      sector.move2D(CENTER);
      // 25 NM is 25 * 1852 = 46300 m.
      sector.setMaxRadius(25 * 1852);
      // Start angles 0, 120 and 240 with 120° sweeps cover the full circle; altitudes come out as
      // 2000, 2500 and 3000 ft.
      sector.setStartAngle(120 * i);
      sector.setArcAngle(120);
      sector.setNumber(i + 1);
      sector.setAltitude(2000 + 500 * i);
      sector.setAltitudeUnit(TLcdAltitudeUnit.FEET);
      msa.addSector(sector);
    }
    return msa;
  }

  @Test
  void msaOfThreeSectorsGivesThreeArcBandsWithTheirAltitudes() {
    SectorContainer msa = createMSA();
    assertEquals(3, msa.getShapeCount());
    for (int i = 0; i < 3; i++) {
      ILcdArcBand band = (ILcdArcBand) msa.getShape(i);
      assertEquals(120.0 * i, band.getStartAngle());
      assertEquals(25 * 1852, band.getMaxRadius());
      SectorDataObject sector = (SectorDataObject) band;
      assertEquals(i + 1, sector.getNumber());
      assertEquals(2000 + 500 * i, sector.getAltitude());
      assertSame(TLcdAltitudeUnit.FEET, sector.getAltitudeUnit());
      // The geometry property returns the sector itself, since the data object is its own arc
      // band.
      assertSame(sector, sector.getValue("geometry"));
    }
    // 10 NM to the north-east (45 degrees from east) lies in the first sector only.
    TLcdLonLatPoint point = new TLcdLonLatPoint();
    // The point lies 18520 m away at azimuth 45, well inside the 46300 m radius and within the
    // first sector's 0 to 120 range.
    new TLcdEllipsoid().geodesicPointSFCT(CENTER, 10 * 1852, 45, point);
    assertTrue(msa.getShape(0).contains2D(point));
    assertFalse(msa.getShape(1).contains2D(point));
    assertTrue(msa.contains2D(point));
  }

  @Test
  void sectorsPropertyIsTheSectorListAndOtherPropertiesAreStored() {
    SectorContainer msa = createMSA();
    List<?> sectors = (List<?>) msa.getValue(SectorContainerObject.SECTORS);
    assertSame(msa.getSector(2), sectors.get(2));
    // After removing the 2000 ft sector, the first sector is the 2500 ft one, and the property
    // list shrinks with it.
    msa.removeSectorAt(0);
    assertEquals(2, msa.getShapeCount());
    assertEquals(2, ((List<?>) msa.getValue("Sectors")).size());
    SectorDataObject sector = msa.getSector(0);
    ILcdFeatured featured = (ILcdFeatured) sector;
    // The feature index comes from the Sector type's Altitude property.
    assertEquals(2500, featured.getFeature(TLcdAISDataTypes.Sector.getProperty("Altitude").getIndex()));
    // The factory refuses to create a sector from a MinimumSectorAltitude type.
    assertThrows(IllegalArgumentException.class,
                 () -> new TLcdAISDataObjectFactory().createEditableSector(TLcdAISDataTypes.MinimumSectorAltitude));
  }
}
