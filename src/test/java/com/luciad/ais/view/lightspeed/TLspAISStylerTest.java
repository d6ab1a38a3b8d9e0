/*
 * Checks how the AIS styler picks and applies SLD styling by model type, in 2D and 3D. Each test
 * wraps its objects in the Model class below, styles one object through the style helper, which
 * gives the context a 3D world transformation only when asked and null for 2D, and inspects the
 * recorded submissions: their geometry and the classes of their styles, in order. The tests cover
 * an airspace outlined in 2D and extruded between its limit features in 3D, the lines served for a
 * procedure trajectory's normal and missed parts, fallback to a supertype's SLD file or to default
 * styling, and directories given to the constructor searched before built-in files, where an
 * unreadable file ends styling with IllegalStateException.
 */
package com.luciad.ais.view.lightspeed;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.TLcdAirspaceModelDescriptor;
import com.luciad.ais.model.airspace.TLcdAirspaceSegment;
import com.luciad.ais.model.airspace.TLcdFeaturedAirspace;
import com.luciad.ais.model.navaid.TLcdFeaturedNDB;
import com.luciad.ais.model.navaid.TLcdNDBModelDescriptor;
import com.luciad.ais.model.obstacle.TLcdObstacle;
import com.luciad.ais.model.obstacle.TLcdObstacleModelDescriptor;
import com.luciad.ais.model.procedure.TLcdAircraftPerformanceSettings;
import com.luciad.ais.model.procedure.TLcdProcedure;
import com.luciad.ais.model.procedure.TLcdProcedureGeometryCalculator;
import com.luciad.ais.model.procedure.TLcdProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectoryModelDescriptor;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegIAPFixRole;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegType;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataModelDisplayNameProvider;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.model.ILcdModel;
import com.luciad.model.ILcdModelDescriptor;
import com.luciad.model.ILcdModelReference;
import com.luciad.model.TLcdModelDescriptor;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolyline;
import com.luciad.shape.ILcdShapeList;
import com.luciad.shape.shape3D.ILcdExtrudedShape;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.camera.TLspViewXYZWorldTransformation3D;
import com.luciad.view.lightspeed.style.ALspStyle;
import com.luciad.view.lightspeed.style.TLspFillStyle;
import com.luciad.view.lightspeed.style.TLspIconStyle;
import com.luciad.view.lightspeed.style.TLspLineStyle;
import com.luciad.view.lightspeed.style.styler.TLspRecordingStyleCollector;
import com.luciad.view.lightspeed.style.styler.TLspRecordingStyleCollector.Submission;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TLspAISStylerTest {

  @Test
  void airspaceIsOutlinedIn2DAndExtrudedBetweenItsLimitsIn3D() {
    TLcdFeaturedAirspace airspace = createAirspace();
    // The descriptor carries the airspace's own type, the MyAirspace subtype, not Airspace itself.
    ILcdModel model = new Model(new TLcdAirspaceModelDescriptor("a", "A", "Airspaces", airspace.getDataType()), airspace);
    TLspAISStyler styler = new TLspAISStyler();

    // In 2D the test expects one submission with a line style and no geometry of its own.
    List<Submission> in2D = style(styler, model, false, airspace);
    assertEquals(1, in2D.size());
    assertNull(in2D.get(0).getGeometry());
    assertEquals(List.of(TLspLineStyle.class), classesOf(in2D.get(0).getStyles()));

    List<Submission> in3D = style(styler, model, true, airspace);
    assertEquals(1, in3D.size());
    // In 3D the fill style comes before the line style.
    assertEquals(List.of(TLspFillStyle.class, TLspLineStyle.class), classesOf(in3D.get(0).getStyles()));
    // The geometry is a shape list holding one extruded shape built from the airspace's limits.
    ILcdShapeList volumes = assertInstanceOf(ILcdShapeList.class, in3D.get(0).getGeometry());
    assertEquals(1, volumes.getShapeCount());
    ILcdExtrudedShape volume = assertInstanceOf(ILcdExtrudedShape.class, volumes.getShape(0));
    // The lower limit is 1000 in metres, so it stays 1000 after conversion to the standard unit.
    assertEquals(1000, volume.getMinimumZ(), 1e-6);
    // The upper limit FL 100, 10000 ft or about 3048 m, is converted with the same flight level
    // unit before comparing.
    assertEquals(TLcdAltitudeUnit.FLIGHT_LEVEL.convertToStandard(100), volume.getMaximumZ(), 1e-6);
  }

  @Test
  void procedureTrajectoryLegsAreServedAsTheGeometryOfTheProcedureSld() {
    TLcdProcedure procedure = new TLcdProcedure(TLcdAISDataTypes.Procedure);
    // Four fixes; the third, 5, 50.1, gets the MAPT role, so the missed part runs on from there to
    // 5.2, 50.5.
    double[][] fixes = {{4, 50}, {4.5, 50.2}, {5, 50.1}, {5.2, 50.5}};
    for (int i = 0; i < fixes.length; i++) {
      TLcdProcedureLeg leg = new TLcdProcedureLeg(TLcdAISDataTypes.ProcedureLeg);
      leg.setType(i == 0 ? TLcdProcedureLegType.IF : TLcdProcedureLegType.TF);
      leg.setSequenceNumber(i + 1);
      leg.setFix(new TLcdLonLatHeightPoint(fixes[i][0], fixes[i][1], 1000));
      if (i == 2) {
        leg.setIAPFixRole(TLcdProcedureLegIAPFixRole.MAPT);
      }
      procedure.addLeg(leg);
    }
    // The trajectory is computed from the procedure with default aircraft performance settings and
    // a geometry calculator.
    TLcdProcedureTrajectory trajectory = new TLcdProcedureTrajectory(procedure, new TLcdAircraftPerformanceSettings(),
                                                                     new TLcdProcedureGeometryCalculator());
    ILcdModel model = new Model(new TLcdProcedureTrajectoryModelDescriptor("p", "P", "Procedures", TLcdAISDataTypes.Procedure), trajectory);

    // The first submits are the "GeometryNormalLine" and "GeometryMissedLine" symbolizers: the
    // flown lines from the first fix, and from the missed approach point on, also after its turn,
    // to the last fix.
    List<Submission> submissions = style(new TLspAISStyler(), model, false, trajectory);
    // Submission 0 holds the normal lines and submission 1 the missed lines, each a list of
    // polylines.
    ILcdShapeList normal = assertInstanceOf(ILcdShapeList.class, submissions.get(0).getGeometry());
    ILcdShapeList missed = assertInstanceOf(ILcdShapeList.class, submissions.get(1).getGeometry());
    // The normal lines start at the first fix, 4, 50.
    ILcdPoint start = ((ILcdPolyline) normal.getShape(0)).getPoint(0);
    assertEquals(4, start.getX(), 1e-9);
    assertEquals(50, start.getY(), 1e-9);
    // The missed lines end at the last fix, 5.2, 50.5.
    assertEquals(5.2, lastPoint(missed).getX(), 1e-9);
    assertEquals(50.5, lastPoint(missed).getY(), 1e-9);
    // 50.25 lies above the first three fixes, at 50, 50.2 and 50.1, and below the last at 50.5, so
    // the normal lines must not run on to the last fix.
    assertTrue(lastPoint(normal).getY() < 50.25, "normal lines end before the missed approach");
  }

  /**
   * The end of the last polyline in the list, which is where its lines stop.
   */
  private static ILcdPoint lastPoint(ILcdShapeList aLines) {
    ILcdPolyline lastLine = (ILcdPolyline) aLines.getShape(aLines.getShapeCount() - 1);
    return lastLine.getPoint(lastLine.getPointCount() - 1);
  }

  @Test
  void typeWithoutSldOfItsOwnUsesItsSupertypesFileAndOneWithNoneTheDefaultStyling() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("test");
    // MyNDB has no SLD file of its own; the single icon style it gets shows the NDB file was used.
    builder.typeBuilder("MyNDB").superType(TLcdAISDataTypes.NDB);
    TLcdDataType ndbType = builder.createDataModel().getDeclaredType("MyNDB");
    TLcdFeaturedNDB ndb = new TLcdFeaturedNDB(ndbType);
    ILcdModel ndbs = new Model(new TLcdNDBModelDescriptor("n", "N", "NDBs", ndbType), ndb);
    assertEquals(List.of(TLspIconStyle.class), classesOf(style(new TLspAISStyler(), ndbs, false, ndb).get(0).getStyles()));

    TLcdObstacle obstacle = new TLcdObstacle(TLcdAISDataTypes.Obstacle);
    ILcdModel obstacles = new Model(new TLcdObstacleModelDescriptor("o", "O", "Obstacles", TLcdAISDataTypes.Obstacle), obstacle);
    // An obstacle with an Obstacle type descriptor gets the default styling, so no SLD file is
    // found for it.
    assertDefaultStyling(style(new TLspAISStyler(), obstacles, false, obstacle));
    // A plain descriptor with no AIS type also leads to the default styling for the same obstacle.
    ILcdModel plain = new Model(new TLcdModelDescriptor("p", "P", "Plain"), obstacle);
    assertDefaultStyling(style(new TLspAISStyler(), plain, false, obstacle));
  }

  @Test
  void callerDirectoriesComeFirstAndA3DFileOnlyCountsForTheTypeOfThe2DFile(@TempDir Path aDirectory) throws IOException {
    // A 2D file for Airspace: it wins over the built-in GenericAirspace files, also in 3D.
    Files.writeString(aDirectory.resolve("Airspace.sld"),
                      "<sld:FeatureTypeStyle xmlns:sld=\"http://www.opengis.net/sld\"><sld:Rule><sld:LineSymbolizer>" +
                      "<sld:Stroke><sld:CssParameter name=\"stroke\">#ff0000</sld:CssParameter></sld:Stroke>" +
                      "</sld:LineSymbolizer></sld:Rule></sld:FeatureTypeStyle>");
    TLcdFeaturedAirspace airspace = createAirspace();
    ILcdModel model = new Model(new TLcdAirspaceModelDescriptor("a", "A", "Airspaces", airspace.getDataType()), airspace);
    // The directory given to the constructor is searched for SLD files named after the type.
    TLspAISStyler styler = new TLspAISStyler(aDirectory.toString());
    // 3D gives the same red line and no volume: the built-in 3D file belongs to another type than
    // the 2D file found, so it is not used.
    for (boolean view3D : new boolean[]{false, true}) {
      Submission submission = style(styler, model, view3D, airspace).get(0);
      assertNull(submission.getGeometry());
      assertEquals(Color.red, ((TLspLineStyle) submission.getStyles().get(0)).getColor());
    }

    // A file that cannot be read stops the search.
    Files.writeString(aDirectory.resolve("NDB.sld"), "<sld:FeatureTypeStyle");
    TLcdFeaturedNDB ndb = new TLcdFeaturedNDB(TLcdAISDataTypes.NDB);
    ILcdModel ndbs = new Model(new TLcdNDBModelDescriptor("n", "N", "NDBs", TLcdAISDataTypes.NDB), ndb);
    // The truncated XML cannot be parsed, and the test expects IllegalStateException from styling
    // rather than the built-in NDB icon.
    assertThrows(IllegalStateException.class, () -> style(new TLspAISStyler(aDirectory.toString()), ndbs, false, ndb));
  }

  /**
   * Returns an airspace triangle of a subtype of Airspace with limit features, from 1000 m to
   * FL 100.
   */
  private static TLcdFeaturedAirspace createAirspace() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("test");
    TLcdDataModelDisplayNameProvider names = new TLcdDataModelDisplayNameProvider();
    builder.displayNameProvider(names);
    // Declares the Float type that the limit value properties below are typed with.
    builder.typeBuilder("Float").primitive(true).instanceClass(Float.class);
    TLcdDataTypeBuilder type = builder.typeBuilder("MyAirspace").superType(TLcdAISDataTypes.Airspace);
    for (String limit : new String[]{"Lower", "Upper"}) {
      // For each of Lower and Upper: a value, a unit and a reference property, each with a display
      // name such as "Lower Limit Unit".
      names.setDisplayName(type.addProperty(limit + "_Limit", "Float"), limit + " Limit");
      names.setDisplayName(type.addProperty(limit + "_Limit_Unit", TLcdAISDataTypes.AltitudeUnit), limit + " Limit Unit");
      names.setDisplayName(type.addProperty(limit + "_Limit_Reference", TLcdAISDataTypes.AltitudeReference), limit + " Limit Reference");
    }
    TLcdFeaturedAirspace airspace = new TLcdFeaturedAirspace(builder.createDataModel().getDeclaredType("MyAirspace"));
    // Three geodesic segments at 4,50, 5,50 and 5,51 form the triangle.
    for (double[] corner : new double[][]{{4, 50}, {5, 50}, {5, 51}}) {
      TLcdAirspaceSegment segment = new TLcdAirspaceSegment(ILcdGeoPathLeg.GEODESIC_LINE);
      segment.setLocation(new TLcdLonLatHeightPoint(corner[0], corner[1], 0));
      airspace.addSegment(segment);
    }
    // Lower limit 1000 in metres and upper limit 100 as a flight level; both reference properties
    // stay unset.
    airspace.setValue("Lower_Limit", 1000f);
    airspace.setValue("Lower_Limit_Unit", TLcdAltitudeUnit.METRE);
    airspace.setValue("Upper_Limit", 100f);
    airspace.setValue("Upper_Limit_Unit", TLcdAltitudeUnit.FLIGHT_LEVEL);
    return airspace;
  }

  /**
   * Submissions are recorded per object, so the list holds only those made for aObject.
   */
  private static List<Submission> style(TLspAISStyler aStyler, ILcdModel aModel, boolean a3D, Object aObject) {
    TLspRecordingStyleCollector collector = new TLspRecordingStyleCollector();
    aStyler.style(Collections.singleton(aObject), collector,
                  new TLspContext(aModel, a3D ? new TLspViewXYZWorldTransformation3D() : null));
    return collector.getSubmissions(aObject);
  }

  private static List<Class<?>> classesOf(List<ALspStyle> aStyles) {
    // Each style's runtime class in list order, so tests compare the order of styles as well as
    // their kinds.
    return aStyles.stream().<Class<?>>map(Object::getClass).toList();
  }

  /**
   * Default styling here means one submission with a white line style followed by a fill style.
   */
  private static void assertDefaultStyling(List<Submission> aSubmissions) {
    assertEquals(1, aSubmissions.size());
    assertEquals(List.of(TLspLineStyle.class, TLspFillStyle.class), classesOf(aSubmissions.get(0).getStyles()));
    assertEquals(Color.white, ((TLspLineStyle) aSubmissions.get(0).getStyles().get(0)).getColor());
  }

  /**
   * A model holding the given objects.
   */
  private static final class Model implements ILcdModel {
    private final ILcdModelDescriptor fDescriptor;
    private final List<Object> fObjects;

    Model(ILcdModelDescriptor aDescriptor, Object... aObjects) {
      fDescriptor = aDescriptor;
      // List.of keeps the objects in an unmodifiable list and rejects null elements.
      fObjects = List.of(aObjects);
    }

    @Override
    public ILcdModelDescriptor getModelDescriptor() {
      return fDescriptor;
    }

    @Override
    public ILcdModelReference getModelReference() {
      // No model reference; the tests only hand this model to the styler's context.
      return null;
    }

    @Override
    public Enumeration elements() {
      // Each call gives a fresh enumeration over the same list.
      return Collections.enumeration(fObjects);
    }
  }
}
