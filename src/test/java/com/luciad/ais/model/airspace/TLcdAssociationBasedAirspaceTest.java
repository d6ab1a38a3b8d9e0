package com.luciad.ais.model.airspace;

import static org.junit.jupiter.api.Assertions.*;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import org.junit.jupiter.api.Test;

class TLcdAssociationBasedAirspaceTest {

  private static TLcdAirspace circle(double aLon, double aLat, double aRadius) {
    TLcdAirspace airspace = new TLcdAirspace(TLcdAISDataTypes.Airspace);
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(ILcdGeoPathLeg.CIRCLE_RADIUS);
    segment.setLocation(new TLcdLonLatHeightPoint(aLon, aLat, 0));
    segment.setData(new double[]{aRadius, 0, 0});
    airspace.addSegment(segment);
    return airspace;
  }

  private static TLcdAssociationBasedAirspace compose(TLcdAirspaceAssociationType aType, ILcdGenericAirspace aFirst, ILcdGenericAirspace aSecond) {
    TLcdAssociationBasedAirspace result = new TLcdAssociationBasedAirspace(TLcdAISDataTypes.AssociationBasedAirspace);
    TLcdAirspaceAssociation base = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    base.setAirspace(aFirst);
    base.setAssociationType(TLcdAirspaceAssociationType.BASE);
    base.setSequenceNumber(1);
    TLcdAirspaceAssociation next = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    next.setAirspace(aSecond);
    next.setAssociationType(aType);
    next.setSequenceNumber(2);
    result.addAirspaceAssociation(next);
    result.addAirspaceAssociation(base);
    return result;
  }

  @Test
  void unionAndIntersectionOfTwoCircles() {
    TLcdAirspace a = circle(4, 50, 20000);
    TLcdAirspace b = circle(4.3, 50, 20000);
    TLcdAssociationBasedAirspace union = compose(TLcdAirspaceAssociationType.UNION, a, b);
    TLcdAssociationBasedAirspace intersection = compose(TLcdAirspaceAssociationType.INTERSECTION, a, b);
    assertTrue(union.isAirspaceAssociationDiscretizable());
    assertEquals(1, union.getShapeCount());
    System.out.println(union.getShape(0) + " " + union.getBounds());
    System.out.println(intersection.getShape(0) + " " + intersection.getBounds());
    for (double lon : new double[]{3.75, 4.0, 4.15, 4.3, 4.55, 4.7}) {
      System.out.println(lon + " a" + a.contains2D(lon, 50) + " b" + b.contains2D(lon, 50) + " u" + union.contains2D(lon, 50) + " i" + intersection.contains2D(lon, 50)
        + " s" + compose(TLcdAirspaceAssociationType.SUBTRACTION, a, b).contains2D(lon, 50));
    }
    TLcdAssociationBasedAirspace am = compose(TLcdAirspaceAssociationType.UNION, circle(179.9, 10, 30000), circle(-179.8, 10, 30000));
    System.out.println("am " + am.getShapeCount() + " " + am.getBounds() + am.contains2D(180, 10) + am.contains2D(-179.8, 10)+ am.contains2D(179.8, 10) + am.contains2D(0, 10));
    TLcdAssociationBasedAirspace dis = compose(TLcdAirspaceAssociationType.INTERSECTION, a, circle(6, 50, 10000));
    System.out.println("disjoint " + dis.isAirspaceAssociationDiscretizable() + " " + dis.getShapeCount() + " " + dis.getBounds() + " " + dis.contains2D(4, 50));
    TLcdAssociationBasedAirspace ab = compose(TLcdAirspaceAssociationType.UNION, a, b);
    ab.getAirspaceAssociation(0).getAirspace();
    ((TLcdAirspaceAssociation) ab.getAirspaceAssociation(1)).setAssociationType(TLcdAirspaceAssociationType.ABOVE_BELOW);
    ab.invalidate();
    System.out.println("bad type " + ab.isAirspaceAssociationDiscretizable() + " " + ab.getShapeCount() + " " + ab.getBounds() + " " + ab.contains2D(4.55, 50.2));
    TLcdAssociationBasedAirspace abv = new TLcdAssociationBasedAirspace(TLcdAISDataTypes.AssociationBasedAirspace);
    TLcdAirspaceAssociation x = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    x.setAirspace(a); x.setAssociationType(TLcdAirspaceAssociationType.ABOVE_BELOW);
    abv.addAirspaceAssociation(x);
    System.out.println("abv " + abv.getShapeCount() + " " + abv.getShape(0) + " " + abv.getBounds() + abv.contains2D(4, 50));
    TLcdAirspace bow = new TLcdAirspace(TLcdAISDataTypes.Airspace);
    double[][] pts = {{4, 50}, {4.4, 50.4}, {4.4, 50}, {4, 50.2}};
    for (double[] p : pts) { TLcdAirspaceSegment sg = new TLcdAirspaceSegment(ILcdGeoPathLeg.GEODESIC_LINE); sg.setLocation(new TLcdLonLatHeightPoint(p[0], p[1], 0)); bow.addSegment(sg); }
    TLcdAssociationBasedAirspace bu = compose(TLcdAirspaceAssociationType.UNION, bow, circle(4.5, 50.2, 5000));
    System.out.println("bow " + bu.isAirspaceAssociationDiscretizable() + " " + bu.getShapeCount() + " " + bu.getBounds() + " big " + bu.contains2D(4.3, 50.2) + " small " + bu.contains2D(4.05, 50.1) + " circ " + bu.contains2D(4.5, 50.2));
    TLcdAirspaceCorridor cor = new TLcdAirspaceCorridor(TLcdAISDataTypes.AirspaceCorridor);
    TLcdAirspaceSegment c1 = new TLcdAirspaceSegment(ILcdGeoPathLeg.GEODESIC_LINE); c1.setLocation(new TLcdLonLatHeightPoint(3.5, 50, 0)); cor.addSegment(c1);
    TLcdAirspaceSegment c2 = new TLcdAirspaceSegment(ILcdGeoPathLeg.POINT); c2.setLocation(new TLcdLonLatHeightPoint(5, 50, 0)); cor.addSegment(c2);
    cor.setWidth(2000);
    TLcdAssociationBasedAirspace withCor = compose(TLcdAirspaceAssociationType.UNION, a, cor);
    System.out.println("cor " + withCor.getShapeCount() + " " + withCor.getBounds() + withCor.contains2D(4.9, 50) + withCor.contains2D(4.9, 50.1));
    TLcdAssociationBasedAirspace nested = compose(TLcdAirspaceAssociationType.SUBTRACTION, withCor, circle(4.9, 50, 3000));
    System.out.println("nested " + nested.getShapeCount() + " " + nested.getBounds() + nested.contains2D(4.9, 50) + nested.contains2D(4.0, 50) + nested.contains2D(4.5, 50));
    TLcdAssociationBasedAirspace cl = (TLcdAssociationBasedAirspace) union.clone();
    System.out.println("clone " + cl.getAirspaceAssociationCount() + " " + cl.getShapeCount() + " " + cl.getBounds() + " " + cl.getAirspaceAssociation(0).getAssociationType() + cl.getAirspaceAssociation(1).getAssociationType() + " focus " + union.getFocusPoint() + " c3 " + union.contains3D(4.15, 50, 0));
    union.removeAirspaceAssociationAt(1);
    System.out.println("removed " + union.getShapeCount() + " " + union.getBounds() + " " + cl.getBounds() + " " + union.hasValue(union.ASSOCIATIONS_PROPERTY) + " " + union.getValue("AirspaceAssociations"));
    TLcdAssociationBasedAirspace sub = compose(TLcdAirspaceAssociationType.SUBTRACTION, a, circle(4, 50, 5000));
    System.out.println(sub.getShapeCount() + " " + ((ILcdComplexPolygon) sub.getShape(0)).getPolygonCount() + " " + sub.contains2D(4, 50) + sub.contains2D(4.1, 50));
  }
}
