/*
 * Tests the 3D airspace geometry builder, which turns an airspace into a list of extruded shapes,
 * each a 2D outline between a lower and an upper height. Fixtures are circular airspaces whose six
 * features hold their limits in flight levels, and compose nests them as members of
 * association-based airspaces. The builder is expected to split a composed airspace into vertical
 * bands wherever the members' limits differ and to combine the outlines within each band. The
 * helpers base and band let each assertion pick one band and probe its outline with points west
 * of, between and east of the two circle centres.
 */
package com.luciad.internal.ais.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.ILcdGenericAirspace;
import com.luciad.ais.model.airspace.TLcdAirspaceAssociation;
import com.luciad.ais.model.airspace.TLcdAirspaceModelDescriptor;
import com.luciad.ais.model.airspace.TLcdAirspaceSegment;
import com.luciad.ais.model.airspace.TLcdFeaturedAirspace;
import com.luciad.ais.model.airspace.TLcdFeaturedAssociationBasedAirspace;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.ais.model.util.TLcdAltitudeReference;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.internal.ais.geometry.jts.TLinJTSShape;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape3D.ILcdExtrudedShape;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.util.ILcdFeatured;
import com.luciad.util.TLcdAltitudeUnit;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TLin3DAISAirspaceGeometryBuilderTest {

  /**
   * Feature names in the order the descriptor and setLimits use: indices 0 to 2 hold the lower
   * limit, its reference and its unit, and indices 3 to 5 hold the same for the upper limit.
   */
  private static final String[] FEATURES = {"Lower Limit", "Lower Limit Reference", "Lower Limit Unit",
                                            "Upper Limit", "Upper Limit Reference", "Upper Limit Unit"};
  /**
   * Metres per flight level, since a flight level is 100 feet of 0.3048 m each, so FL100 is
   * expected at a Z of 3048 m.
   */
  private static final double FL = 30.48;

  /**
   * The descriptor's six value classes line up with FEATURES, so the builder reads each limit as a
   * Float with its own reference and unit.
   */
  @SuppressWarnings("deprecation")
  private final TLin3DAISAirspaceGeometryBuilder fBuilder = new TLin3DAISAirspaceGeometryBuilder(
      new TLcdAirspaceModelDescriptor("test", "Airspace", "Airspace", FEATURES,
                                      new Class[]{Float.class, TLcdAltitudeReference.class, TLcdAltitudeUnit.class,
                                                  Float.class, TLcdAltitudeReference.class, TLcdAltitudeUnit.class}));

  // Two overlapping circles of 20 km radius: west from FL100 to FL200, east from FL150 to FL300.
  private final TLcdFeaturedAirspace fWest = circle(4, 50, 20000, 100, 200);
  /**
   * At latitude 50 a degree of longitude is about 71 km, so the centres lie about 21 km apart and
   * the two 20 km circles overlap: lon 4.15 lies in both, lon 3.8 lies only in west and lon 4.5
   * lies only in east.
   */
  private final TLcdFeaturedAirspace fEast = circle(4.3, 50, 20000, 150, 300);

  @SuppressWarnings("deprecation")
  private static TLcdFeaturedAirspace circle(double aLon, double aLat, double aRadius, double aLowerFL, double aUpperFL) {
    TLcdFeaturedAirspace airspace = new TLcdFeaturedAirspace(FEATURES.length);
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(ILcdGeoPathLeg.CIRCLE_RADIUS);
    segment.setLocation(new TLcdLonLatHeightPoint(aLon, aLat, 0));
    // The radius is the first value in the segment data; the two zeros fill the rest of the array.
    segment.setData(new double[]{aRadius, 0, 0});
    airspace.addSegment(segment);
    setLimits(airspace, aLowerFL, aUpperFL);
    return airspace;
  }

  /**
   * Both limits are written as altitudes in flight levels, narrowed to float because the
   * descriptor declares Float at indices 0 and 3.
   */
  private static void setLimits(ILcdFeatured aAirspace, double aLowerFL, double aUpperFL) {
    aAirspace.setFeature(0, (float) aLowerFL);
    aAirspace.setFeature(1, TLcdAltitudeReference.ALT);
    aAirspace.setFeature(2, TLcdAltitudeUnit.FLIGHT_LEVEL);
    aAirspace.setFeature(3, (float) aUpperFL);
    aAirspace.setFeature(4, TLcdAltitudeReference.ALT);
    aAirspace.setFeature(5, TLcdAltitudeUnit.FLIGHT_LEVEL);
  }

  /**
   * The first member always gets sequence number 1 and type BASE, except for ABOVE_BELOW, which it
   * keeps. A non-null second member gets sequence number 2 and the requested type. Passing null
   * for aSecond gives a single-member airspace, which the above/below case uses. No limits are set
   * on the composed airspace itself.
   */
  @SuppressWarnings("deprecation")
  private static TLcdFeaturedAssociationBasedAirspace compose(ILcdGenericAirspace aBase, TLcdAirspaceAssociationType aType, ILcdGenericAirspace aSecond) {
    TLcdFeaturedAssociationBasedAirspace result = new TLcdFeaturedAssociationBasedAirspace(FEATURES.length);
    TLcdAirspaceAssociation base = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    base.setAirspace(aBase);
    base.setAssociationType(aType == TLcdAirspaceAssociationType.ABOVE_BELOW ? aType : TLcdAirspaceAssociationType.BASE);
    base.setSequenceNumber(1);
    result.addAirspaceAssociation(base);
    if (aSecond != null) {
      TLcdAirspaceAssociation second = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
      second.setAirspace(aSecond);
      second.setAssociationType(aType);
      second.setSequenceNumber(2);
      result.addAirspaceAssociation(second);
    }
    return result;
  }

  /**
   * Combined outlines come back as a TLinJTSShape and are converted with toSurfaceList before they
   * are probed. Any other base shape, such as the airspace object of a single airspace, is
   * returned unchanged.
   */
  private static ILcdShape base(ILcdExtrudedShape aShape) {
    ILcdShape base = aShape.getBaseShape();
    return base instanceof TLinJTSShape ? ((TLinJTSShape) base).toSurfaceList() : base;
  }

  /**
   * The band starting at the given flight level.
   */
  private static ILcdExtrudedShape band(List<ILcdExtrudedShape> aShapes, double aLowerFL) {
    for (ILcdExtrudedShape shape : aShapes) {
      // Bands are matched on their lower Z in metres within 1e-6. For example, band(union, 150)
      // finds the shape whose minimum is 150 * 30.48 = 4572 m.
      if (Math.abs(shape.getMinimumZ() - aLowerFL * FL) < 1e-6) {
        return shape;
      }
    }
    // An AssertionError makes a missing band fail the test with a message naming the flight level
    // and the number of shapes.
    throw new AssertionError("No band from FL" + aLowerFL + " in " + aShapes.size() + " shapes");
  }

  @Test
  void anAirspaceExtrudesBetweenItsLimits() {
    // A single airspace yields one shape whose base is the airspace object itself, spanning 3048 m
    // to 6096 m.
    List<ILcdExtrudedShape> shapes = fBuilder.createGeometry(fWest);

    assertEquals(1, shapes.size());
    assertEquals(100 * FL, shapes.get(0).getMinimumZ(), 1e-6);
    assertEquals(200 * FL, shapes.get(0).getMaximumZ(), 1e-6);
    assertSame(fWest, shapes.get(0).getBaseShape());
    // A clone must keep the upper limit as well.
    assertEquals(200 * FL, ((ILcdExtrudedShape) shapes.get(0).clone()).getMaximumZ(), 1e-6);
  }

  @Test
  void anIntersectionExtrudesToTheOverlapOnly() {
    // West spans FL100 to FL200 and east spans FL150 to FL300, so the intersection is one band
    // from FL150 to FL200 whose outline is the lens where the circles overlap.
    List<ILcdExtrudedShape> shapes = fBuilder.createGeometry(compose(fWest, TLcdAirspaceAssociationType.INTERSECTION, fEast));

    assertEquals(1, shapes.size());
    assertEquals(150 * FL, shapes.get(0).getMinimumZ(), 1e-6);
    assertEquals(200 * FL, shapes.get(0).getMaximumZ(), 1e-6);
    ILcdShape overlap = base(shapes.get(0));
    assertTrue(overlap.contains2D(4.15, 50));
    // Lon 3.8 and lon 4.5 each lie in only one circle, so neither point may fall inside the lens.
    assertFalse(overlap.contains2D(3.8, 50) || overlap.contains2D(4.5, 50));
  }

  @Test
  void unionAndSubtractionWorkBandByBand() {
    // The union splits at each distinct limit into three bands: FL100 to FL150 with west only,
    // FL150 to FL200 with both circles, and FL200 to FL300 with east only.
    List<ILcdExtrudedShape> union = fBuilder.createGeometry(compose(fWest, TLcdAirspaceAssociationType.UNION, fEast));
    assertEquals(3, union.size());
    assertEquals(150 * FL, band(union, 100).getMaximumZ(), 1e-6);
    assertTrue(base(band(union, 100)).contains2D(3.8, 50) && !base(band(union, 100)).contains2D(4.5, 50));
    assertTrue(base(band(union, 150)).contains2D(3.8, 50) && base(band(union, 150)).contains2D(4.5, 50));
    assertEquals(300 * FL, band(union, 200).getMaximumZ(), 1e-6);
    assertTrue(!base(band(union, 200)).contains2D(3.8, 50) && base(band(union, 200)).contains2D(4.5, 50));

    // West minus east gives two bands. FL100 to FL150 stays whole because east does not reach
    // below FL150, and FL150 to FL200 loses the east circle. Nothing of west lies above FL200.
    List<ILcdExtrudedShape> difference = fBuilder.createGeometry(compose(fWest, TLcdAirspaceAssociationType.SUBTRACTION, fEast));
    assertEquals(2, difference.size());
    assertTrue(base(band(difference, 100)).contains2D(4.15, 50));
    assertFalse(base(band(difference, 150)).contains2D(4.15, 50));
    assertTrue(base(band(difference, 150)).contains2D(3.8, 50));
  }

  @Test
  void composedMembersAndAboveBelowAirspaces() {
    // (west intersected with east) minus a small circle through all levels: a hole in the overlap.
    TLcdFeaturedAirspace hole = circle(4.15, 50, 5000, 0, 500);
    // The inner intersection gives the FL150 to FL200 lens, and the hole spans all levels, so only
    // its 5 km disc is cut away and one band remains. Lat 50.1 is about 11 km north of the hole
    // centre, outside the hole but still inside both 20 km circles.
    List<ILcdExtrudedShape> nested = fBuilder.createGeometry(
        compose(compose(fWest, TLcdAirspaceAssociationType.INTERSECTION, fEast), TLcdAirspaceAssociationType.SUBTRACTION, hole));
    assertEquals(1, nested.size());
    assertFalse(base(nested.get(0)).contains2D(4.15, 50));
    assertTrue(base(nested.get(0)).contains2D(4.15, 50.1));

    // An above/below airspace keeps the member's outline between its own limits; without limits
    // these are 0 and FL999.
    TLcdFeaturedAssociationBasedAirspace aboveBelow = compose(fWest, TLcdAirspaceAssociationType.ABOVE_BELOW, null);
    // With no second member, the base shape is the member airspace itself.
    ILcdExtrudedShape shape = fBuilder.createGeometry(aboveBelow).get(0);
    assertSame(fWest, shape.getBaseShape());
    assertEquals(0, shape.getMinimumZ(), 1e-6);
    assertEquals(999 * FL, shape.getMaximumZ(), 1e-6);
  }

  @Test
  void aComposedMemberWithOtherBoundsIsCombinedInPlace() {
    // The member's shape is computed in the frame of its own (west) bounds, the result in that of
    // west and east together.
    TLcdFeaturedAirspace small = circle(4.15, 50, 5000, 0, 500);
    // The inner member is the 5 km disc limited to west's FL100 to FL200. Subtracting it from east
    // (FL150 to FL300) removes the disc from the FL150 to FL200 band and leaves lon 4.5 in place.
    List<ILcdExtrudedShape> shapes = fBuilder.createGeometry(
        compose(fEast, TLcdAirspaceAssociationType.SUBTRACTION, compose(small, TLcdAirspaceAssociationType.INTERSECTION, fWest)));
    assertFalse(base(band(shapes, 150)).contains2D(4.15, 50));
    assertTrue(base(band(shapes, 150)).contains2D(4.5, 50));
  }

  @Test
  void infiniteLimitsAreClampedToAFiniteRange() {
    TLcdFeaturedAirspace airspace = circle(4, 50, 20000, 100, 200);
    airspace.setFeature(0, Float.NEGATIVE_INFINITY);
    airspace.setFeature(3, Float.POSITIVE_INFINITY);
    // Limits of negative and positive infinity must come out as a Z of -20000 and 20000, not as
    // infinite values.
    ILcdExtrudedShape shape = fBuilder.createGeometry(airspace).get(0);
    assertEquals(-20000, shape.getMinimumZ(), 1e-6);
    assertEquals(20000, shape.getMaximumZ(), 1e-6);
  }

  @Test
  void shapesSharingABandAreAllCombined() {
    // West and a circle far east of it share FL100-FL200; a union with east keeps both.
    TLcdFeaturedAirspace far = circle(5, 50, 20000, 100, 200);
    // The list holds two shapes in the same FL100 to FL200 band with separate outlines, west and
    // the circle at lon 5, which lie about 71 km apart and do not touch.
    List<ILcdExtrudedShape> geometry = new ArrayList<>(List.of(fBuilder.createGeometry(fWest).get(0), fBuilder.createGeometry(far).get(0)));
    // bomIntegrationSFCT receives the new shape, the UNION operation, the list it changes in
    // place, and the west airspace.
    fBuilder.bomIntegrationSFCT(fBuilder.createGeometry(circle(4.3, 50, 20000, 100, 200)).get(0), ALin3DAirspaceGeometryBuilder.UNION, geometry, fWest);
    // The circle at lon 4.3 overlaps west but lies about 50 km from the circle at lon 5, yet the
    // list ends with one shape whose outline holds both lon 3.8 and lon 5. So the shape the new
    // circle never touches is merged in rather than dropped.
    assertEquals(1, geometry.size());
    assertTrue(base(geometry.get(0)).contains2D(5, 50) && base(geometry.get(0)).contains2D(3.8, 50));
  }
}
