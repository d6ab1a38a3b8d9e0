package com.luciad.internal.ais.geometry;

import static org.junit.jupiter.api.Assertions.*;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.*;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.ais.model.util.TLcdAltitudeReference;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.internal.ais.geometry.jts.TLinJTSShape;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape3D.ILcdExtrudedShape;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.util.TLcdAltitudeUnit;
import java.util.List;
import org.junit.jupiter.api.Test;

class TLin3DAISAirspaceGeometryBuilderTest {

  private static final String[] NAMES = {"Name", "Lower Limit", "Lower Limit Reference", "Lower Limit Unit", "Upper Limit", "Upper Limit Reference", "Upper Limit Unit"};
  private static final TLcdAirspaceModelDescriptor DESCRIPTOR = new TLcdAirspaceModelDescriptor("test", "Airspace", "Airspace", NAMES,
      new Class[]{String.class, Float.class, TLcdAltitudeReference.class, TLcdAltitudeUnit.class, Float.class, TLcdAltitudeReference.class, TLcdAltitudeUnit.class});

  private static TLcdFeaturedAirspace circle(double aLon, double aLat, double aRadius, double aLowerFL, double aUpperFL) {
    TLcdFeaturedAirspace airspace = new TLcdFeaturedAirspace(NAMES.length);
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(ILcdGeoPathLeg.CIRCLE_RADIUS);
    segment.setLocation(new TLcdLonLatHeightPoint(aLon, aLat, 0));
    segment.setData(new double[]{aRadius, 0, 0});
    airspace.addSegment(segment);
    airspace.setFeature(1, (float) aLowerFL);
    airspace.setFeature(2, TLcdAltitudeReference.ALT);
    airspace.setFeature(3, TLcdAltitudeUnit.FLIGHT_LEVEL);
    airspace.setFeature(4, (float) aUpperFL);
    airspace.setFeature(5, TLcdAltitudeReference.ALT);
    airspace.setFeature(6, TLcdAltitudeUnit.FLIGHT_LEVEL);
    return airspace;
  }

  @Test
  void scratch() {
    TLin3DAISAirspaceGeometryBuilder builder = new TLin3DAISAirspaceGeometryBuilder(DESCRIPTOR);
    TLcdFeaturedAirspace a = circle(4, 50, 20000, 100, 200);
    List<ILcdExtrudedShape> shapes = builder.createGeometry(a);
    for (ILcdExtrudedShape s : shapes) System.out.println(s.getMinimumZ() + " " + s.getMaximumZ() + " " + s.getBaseShape());
    TLcdFeaturedAirspace b = circle(4.3, 50, 20000, 150, 300);
    TLcdFeaturedAssociationBasedAirspace ab = new TLcdFeaturedAssociationBasedAirspace(NAMES.length);
    TLcdAirspaceAssociation base = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    base.setAirspace(a); base.setAssociationType(TLcdAirspaceAssociationType.BASE); base.setSequenceNumber(1);
    TLcdAirspaceAssociation next = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    next.setAirspace(b); next.setAssociationType(TLcdAirspaceAssociationType.INTERSECTION); next.setSequenceNumber(2);
    ab.addAirspaceAssociation(base); ab.addAirspaceAssociation(next);
    for (TLcdAirspaceAssociationType t : new TLcdAirspaceAssociationType[]{TLcdAirspaceAssociationType.UNION, TLcdAirspaceAssociationType.SUBTRACTION, TLcdAirspaceAssociationType.INTERSECTION}) {
      next.setAssociationType(t);
      TLcdFeaturedAssociationBasedAirspace ab2 = new TLcdFeaturedAssociationBasedAirspace(NAMES.length);
      ab2.addAirspaceAssociation(base); ab2.addAirspaceAssociation(next);
      dump(t.toString(), builder.createGeometry(ab2));
      // nested: association of association
      TLcdFeaturedAssociationBasedAirspace outer = new TLcdFeaturedAssociationBasedAirspace(NAMES.length);
      TLcdAirspaceAssociation ob = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
      ob.setAirspace(ab2); ob.setAssociationType(TLcdAirspaceAssociationType.BASE); ob.setSequenceNumber(1);
      TLcdAirspaceAssociation on = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
      on.setAirspace(circle(4.15, 50, 5000, 0, 500)); on.setAssociationType(TLcdAirspaceAssociationType.SUBTRACTION); on.setSequenceNumber(2);
      outer.addAirspaceAssociation(ob); outer.addAirspaceAssociation(on);
      dump("nested " + t, builder.createGeometry(outer));
    }
    TLcdFeaturedAssociationBasedAirspace ab3 = new TLcdFeaturedAssociationBasedAirspace(NAMES.length);
    TLcdAirspaceAssociation abv = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    abv.setAirspace(a); abv.setAssociationType(TLcdAirspaceAssociationType.ABOVE_BELOW);
    ab3.addAirspaceAssociation(abv);
    ab3.setFeature(1, 50f); ab3.setFeature(3, TLcdAltitudeUnit.FLIGHT_LEVEL);
    dump("abovebelow", builder.createGeometry(ab3));
    TLcdFeaturedAirspaceCorridor cor = new TLcdFeaturedAirspaceCorridor(NAMES.length);
    TLcdAirspaceSegment c1 = new TLcdAirspaceSegment(ILcdGeoPathLeg.GEODESIC_LINE); c1.setLocation(new TLcdLonLatHeightPoint(3.5, 50, 0)); cor.addSegment(c1);
    TLcdAirspaceSegment c2 = new TLcdAirspaceSegment(ILcdGeoPathLeg.POINT); c2.setLocation(new TLcdLonLatHeightPoint(5, 50, 0)); cor.addSegment(c2);
    cor.setWidth(2000);
    cor.setFeature(1, 0f); cor.setFeature(3, TLcdAltitudeUnit.FEET); cor.setFeature(4, 5000f); cor.setFeature(6, TLcdAltitudeUnit.FEET);
    dump("corridor", builder.createGeometry(cor));
    next.setAirspace(cor); next.setAssociationType(TLcdAirspaceAssociationType.UNION);
    TLcdFeaturedAssociationBasedAirspace ab4 = new TLcdFeaturedAssociationBasedAirspace(NAMES.length);
    ab4.addAirspaceAssociation(base); ab4.addAirspaceAssociation(next);
    dump("union corridor", builder.createGeometry(ab4));
  }

  private static void dump(String aName, List<ILcdExtrudedShape> aShapes) {
    System.out.println("== " + aName);
    for (ILcdExtrudedShape s : aShapes) {
      ILcdShape bs = s.getBaseShape();
      if (bs instanceof TLinJTSShape) { bs = ((TLinJTSShape) bs).toSurfaceList(); }
      System.out.println(s.getMinimumZ() + " " + s.getMaximumZ() + " " + bs.getClass().getSimpleName() + " " + bs.getBounds() + " in " + bs.contains2D(4.15, 50) + bs.contains2D(4.0, 50)+ bs.contains2D(4.4, 50));
    }
  }
}
