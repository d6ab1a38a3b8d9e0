package com.luciad.ais.example;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.ILcdAirspace;
import com.luciad.ais.model.airspace.ILcdEditableAirspace;
import com.luciad.ais.model.airspace.TLcdAirspaceSegment;
import com.luciad.ais.model.navaid.ILcdEditableVOR;
import com.luciad.ais.model.navaid.ILcdVOR;
import com.luciad.ais.model.procedure.ILcdEditableProcedure;
import com.luciad.ais.model.procedure.ILcdEditableProcedureLeg;
import com.luciad.ais.model.procedure.ILcdProcedure;
import com.luciad.ais.model.procedure.ILcdProcedureGeometryHandler;
import com.luciad.ais.model.procedure.ILcdProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegAltitudeDescription;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegTurnDirectionType;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;

/**
 * A first look at the AIS library. Creates a VOR, an airspace made of lines and an arc, and an
 * approach procedure with a holding through {@link TLcdAISDataObjectFactory}, computes the airspace
 * outline and the procedure trajectory, and prints what came out.
 */
public class AISExample {

  /**
   * Adds an identifier to the VOR type, so that the VOR is a featured object with a name.
   */
  private static final TLcdDataModel EXAMPLE_MODEL = createDataModel();

  /**
   * Creates the objects, computes their geometry and prints it.
   *
   * @param aArgs not used
   */
  public static void main(String[] aArgs) {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableVOR vor = createVOR(factory, "BUB", 4.54, 50.90);
    ILcdEditableAirspace airspace = createAirspace(factory, vor);
    ILcdEditableProcedure approach = createApproach(factory, vor);
    TLcdProcedureTrajectory trajectory = factory.createProcedureTrajectory(approach);

    printVOR(vor);
    printAirspace(airspace);
    printTrajectory(trajectory);
  }

  /**
   * Creates the example data model: a VOR type with an identifier.
   *
   * @return the data model
   */
  static TLcdDataModel createDataModel() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("http://www.example.com/ais/example");
    builder.typeBuilder("ExampleVOR").superType(TLcdAISDataTypes.VOR)
           .addProperty("Identifier", TLcdCoreDataTypes.STRING_TYPE);
    return builder.createDataModel();
  }

  /**
   * Creates a VOR with the given identifier at the given location.
   *
   * @param aFactory    the factory that creates the VOR and its location
   * @param aIdentifier the identifier of the VOR
   * @param aLon        the longitude, in degrees
   * @param aLat        the latitude, in degrees
   * @return the VOR
   */
  static ILcdEditableVOR createVOR(TLcdAISDataObjectFactory aFactory, String aIdentifier, double aLon, double aLat) {
    ILcdEditableVOR vor = aFactory.createVOR(EXAMPLE_MODEL.getDeclaredType("ExampleVOR"));
    vor.move2D(aLon, aLat);
    vor.setValue("Identifier", aIdentifier);
    return vor;
  }

  /**
   * Creates a sector airspace: a line from the VOR north to 15 km, an arc clockwise around the VOR
   * to 15 km east, and a line back to the VOR.
   *
   * @param aFactory the factory that creates the airspace and its segments
   * @param aVOR     the corner of the sector and the centre of its arc
   * @return the airspace
   */
  static ILcdEditableAirspace createAirspace(TLcdAISDataObjectFactory aFactory, ILcdPoint aVOR) {
    TLcdEllipsoid ellipsoid = new TLcdEllipsoid();
    TLcdLonLatPoint north = new TLcdLonLatPoint();
    TLcdLonLatPoint east = new TLcdLonLatPoint();
    ellipsoid.geodesicPointSFCT(aVOR, 15000, 0, north);
    ellipsoid.geodesicPointSFCT(aVOR, 15000, 90, east);

    ILcdEditableAirspace airspace = aFactory.createAirspace(TLcdAISDataTypes.Airspace);
    airspace.addSegment(createSegment(aFactory, ILcdGeoPathLeg.GEODESIC_LINE, aVOR, null));
    // Arc data: the centre's longitude, latitude and height, then 1 for clockwise.
    airspace.addSegment(createSegment(aFactory, ILcdGeoPathLeg.ARC, north, new double[]{aVOR.getX(), aVOR.getY(), 0, 1}));
    airspace.addSegment(createSegment(aFactory, ILcdGeoPathLeg.GEODESIC_LINE, east, null));
    return airspace;
  }

  private static TLcdAirspaceSegment createSegment(TLcdAISDataObjectFactory aFactory, int aType, ILcdPoint aStart, double[] aData) {
    TLcdAirspaceSegment segment = (TLcdAirspaceSegment) aFactory.createAirspaceSegment(aType);
    segment.move2D(aStart);
    if (aData != null) {
      segment.setData(aData);
    }
    return segment;
  }

  /**
   * Creates an approach from the VOR: a holding over the VOR, a track to an intermediate fix, a
   * course to the final approach fix and a track to the missed approach point, descending from
   * 1500 m to 150 m.
   *
   * @param aFactory the factory that creates the procedure and its legs
   * @param aVOR     the initial approach fix
   * @return the procedure
   */
  static ILcdEditableProcedure createApproach(TLcdAISDataObjectFactory aFactory, ILcdPoint aVOR) {
    ILcdEditableProcedure procedure = aFactory.createProcedure(TLcdAISDataTypes.Procedure);
    procedure.setDesignator("ILS25");
    procedure.addLeg(createLeg(aFactory, "IF", aVOR, Double.NaN, 1500));
    ILcdEditableProcedureLeg holding = createLeg(aFactory, "HF", aVOR, 250, 1500);
    holding.setTurnDirectionType(TLcdProcedureLegTurnDirectionType.RIGHT);
    procedure.addLeg(holding);
    procedure.addLeg(createLeg(aFactory, "TF", new TLcdLonLatHeightPoint(4.40, 50.82, 0), Double.NaN, 1000));
    procedure.addLeg(createLeg(aFactory, "CF", new TLcdLonLatHeightPoint(4.24, 50.85, 0), 255, 600));
    procedure.addLeg(createLeg(aFactory, "TF", new TLcdLonLatHeightPoint(4.12, 50.82, 0), Double.NaN, 150));
    return procedure;
  }

  private static ILcdEditableProcedureLeg createLeg(TLcdAISDataObjectFactory aFactory, String aType, ILcdPoint aFix,
                                                    double aCourse, double aAltitude) {
    ILcdEditableProcedureLeg leg = aFactory.createProcedureLeg(TLcdAISDataTypes.ProcedureLeg, aType);
    leg.setFix(aFix);
    leg.setCourse(aCourse);
    leg.setAltitudeDescription(TLcdProcedureLegAltitudeDescription.AT);
    leg.setAltitudeLower(aAltitude);
    return leg;
  }

  /**
   * Prints the VOR and its location.
   *
   * @param aVOR the VOR
   */
  static void printVOR(ILcdVOR aVOR) {
    System.out.println(aVOR + " at " + format(aVOR));
  }

  /**
   * Prints the number of points of the airspace outline and its bounds.
   *
   * @param aAirspace the airspace
   */
  static void printAirspace(ILcdAirspace aAirspace) {
    ILcdBounds bounds = aAirspace.getBounds();
    ILcdPoint corner = bounds.getLocation();
    System.out.println(String.format("Airspace outline: %d points, lon %.4f to %.4f, lat %.4f to %.4f",
                                     aAirspace.getPointCount(), corner.getX(), corner.getX() + bounds.getWidth(),
                                     corner.getY(), corner.getY() + bounds.getHeight()));
  }

  /**
   * Prints where the trajectory starts and ends, and a line per leg.
   *
   * @param aTrajectory the trajectory
   */
  static void printTrajectory(TLcdProcedureTrajectory aTrajectory) {
    ILcdPoint first = aTrajectory.getPoint(0);
    ILcdPoint last = aTrajectory.getPoint(aTrajectory.getPointCount() - 1);
    System.out.println("Trajectory of " + aTrajectory.getProcedure().getDesignator() + ": " +
                       aTrajectory.getPointCount() + " points, from " + formatWithHeight(first) + " to " + formatWithHeight(last));
    aTrajectory.processProcedureGeometry(new LegPrinter());
  }

  private static String format(ILcdPoint aPoint) {
    return String.format("%.4f %.4f", aPoint.getX(), aPoint.getY());
  }

  private static String formatWithHeight(ILcdPoint aPoint) {
    return format(aPoint) + String.format(" at %.0f m", aPoint.getZ());
  }

  /**
   * Prints a line per leg of a trajectory: the leg type, how many lines and arcs are flown, and
   * where the leg ends. Decoration (construction points and circles) is left out.
   */
  private static class LegPrinter implements ILcdProcedureGeometryHandler {

    private ILcdProcedureLeg leg;
    private int lines;
    private int arcs;
    private ILcdPoint end;

    public void beginProcedure(ILcdProcedure aProcedure) {
    }

    public void beginProcedureLeg(ILcdProcedureLeg aLeg) {
      printLeg();
      leg = aLeg;
      lines = 0;
      arcs = 0;
    }

    public void handlePoint(ILcdPoint aPoint, TLcdProcedureGeometryType aType) {
      if (aType != TLcdProcedureGeometryType.DECORATION) {
        end = aPoint.cloneAs3DEditablePoint();
      }
    }

    public void handleLine(ILcdPoint aFrom, ILcdPoint aTo, TLcdProcedureGeometryType aType) {
      if (aType != TLcdProcedureGeometryType.DECORATION) {
        lines++;
        end = aTo.cloneAs3DEditablePoint();
      }
    }

    public void beginAngleArc(ILcdPoint aCenter, double aRadius, double aStartAngle, double aArcAngle,
                              double aStartHeight, double aEndHeight, TLcdProcedureGeometryType aType) {
      if (aType != TLcdProcedureGeometryType.DECORATION) {
        arcs++;
      }
    }

    public void handleArcSegment(ILcdPoint aFrom, ILcdPoint aTo, int aIndex, int aCount, TLcdProcedureGeometryType aType) {
      if (aType != TLcdProcedureGeometryType.DECORATION) {
        end = aTo.cloneAs3DEditablePoint();
      }
    }

    public void endAngleArc() {
    }

    public void endProcedure() {
      printLeg();
    }

    private void printLeg() {
      if (leg != null) {
        System.out.println(String.format("  %s leg: %d line(s), %d arc(s), ends at %s", leg.getType(), lines, arcs, formatWithHeight(end)));
      }
    }
  }
}
