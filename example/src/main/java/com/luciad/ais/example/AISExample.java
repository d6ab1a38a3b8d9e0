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
import com.luciad.ais.symbology.icao.TLcdICAOAirspacePainter;
import com.luciad.ais.symbology.icao.TLcdICAOVORLabelPainter;
import com.luciad.ais.view.gxy.painter.TLcdGXYProcedureTrajectoryPainter;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.view.gxy.TLcdGXYContext;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * A first look at the AIS library. Creates a VOR, an airspace made of lines and an arc, and an
 * approach procedure with a holding through {@link TLcdAISDataObjectFactory}, computes the airspace
 * outline and the procedure trajectory, prints what came out, and paints them with the ICAO
 * painters into a PNG file.
 */
public class AISExample {

  /**
   * Adds an identifier to the VOR type, so that the VOR is a featured object with a name.
   */
  private static final TLcdDataModel EXAMPLE_MODEL = createDataModel();

  /**
   * Creates the objects, computes their geometry, prints it and paints it.
   *
   * @param aArgs not used
   * @throws IOException when the picture cannot be written
   */
  public static void main(String[] aArgs) throws IOException {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableVOR vor = createVOR(factory, "BUB", 4.54, 50.90);
    ILcdEditableAirspace airspace = createAirspace(factory, vor);
    ILcdEditableProcedure approach = createApproach(factory, vor);
    TLcdProcedureTrajectory trajectory = factory.createProcedureTrajectory(approach);

    printVOR(vor);
    printAirspace(airspace);
    printTrajectory(trajectory);

    File picture = new File(System.getProperty("java.io.tmpdir"), "ais-example.png");
    paintPicture(airspace, vor, trajectory, picture);
    System.out.println("Painted the airspace, the VOR and the trajectory to " + picture);
  }

  /**
   * Paints the airspace, the VOR's ICAO label with its Morse code, and the trajectory with the
   * ICAO painters on a white picture of the area around them, and writes it as a PNG file.
   *
   * @param aAirspace   the airspace
   * @param aVOR        the VOR, an example VOR with an identifier
   * @param aTrajectory the trajectory
   * @param aFile       the PNG file to write
   * @throws IOException when the file cannot be written
   */
  static void paintPicture(ILcdAirspace aAirspace, ILcdVOR aVOR, TLcdProcedureTrajectory aTrajectory, File aFile) throws IOException {
    ILcdBounds airspace = aAirspace.getBounds();
    ILcdBounds trajectory = aTrajectory.getBounds();
    double lon_min = Math.min(airspace.getLocation().getX(), trajectory.getLocation().getX()) - 0.05;
    double lat_min = Math.min(airspace.getLocation().getY(), trajectory.getLocation().getY()) - 0.05;
    double lon_max = Math.max(airspace.getLocation().getX() + airspace.getWidth(), trajectory.getLocation().getX() + trajectory.getWidth()) + 0.05;
    double lat_max = Math.max(airspace.getLocation().getY() + airspace.getHeight(), trajectory.getLocation().getY() + trajectory.getHeight()) + 0.05;
    int width = 800;
    int height = (int) Math.round(width * (lat_max - lat_min) / (lon_max - lon_min));
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = image.createGraphics();
    graphics.setColor(Color.white);
    graphics.fillRect(0, 0, width, height);
    TLcdGXYContext context = new TLcdGXYContext(graphics, width, height, lon_min, lat_min, lon_max, lat_max);

    // Paint mode 1 paints the bodies of the objects.
    TLcdICAOAirspacePainter airspace_painter = new TLcdICAOAirspacePainter();
    airspace_painter.setObject(aAirspace);
    airspace_painter.paint(graphics, 1, context);

    TLcdGXYProcedureTrajectoryPainter trajectory_painter = new TLcdGXYProcedureTrajectoryPainter();
    trajectory_painter.setObject(aTrajectory);
    trajectory_painter.paint(graphics, 1, context);

    TLcdICAOVORLabelPainter label_painter = new TLcdICAOVORLabelPainter();
    label_painter.setIdentifierExpression("Identifier");
    label_painter.setMorseCodeExpression("Identifier");
    label_painter.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
    label_painter.setForeground(Color.blue);
    label_painter.setWithAnchorPoint(true);
    // Below right of the VOR, clear of the holding.
    label_painter.setPositionList(new int[]{3});
    label_painter.setObject(aVOR);
    label_painter.paintLabel(graphics, 1, context);

    graphics.dispose();
    ImageIO.write(image, "png", aFile);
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
