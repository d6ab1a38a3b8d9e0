package com.luciad.ais.model;

import com.luciad.ais.model.aerodrome.ILcdEditableAerodrome;
import com.luciad.ais.model.aerodrome.ILcdEditableArrestingGear;
import com.luciad.ais.model.aerodrome.ILcdEditableHelipad;
import com.luciad.ais.model.aerodrome.ILcdEditableRunway;
import com.luciad.ais.model.aerodrome.ILcdEditableRunwayClinePoint;
import com.luciad.ais.model.aerodrome.ILcdEditableRunwayDirection;
import com.luciad.ais.model.aerodrome.TLcdAerodrome;
import com.luciad.ais.model.aerodrome.TLcdArrestingGear;
import com.luciad.ais.model.aerodrome.TLcdFeaturedAerodrome;
import com.luciad.ais.model.aerodrome.TLcdFeaturedArrestingGear;
import com.luciad.ais.model.aerodrome.TLcdFeaturedHelipad;
import com.luciad.ais.model.aerodrome.TLcdFeaturedRunway;
import com.luciad.ais.model.aerodrome.TLcdFeaturedRunwayClinePoint;
import com.luciad.ais.model.aerodrome.TLcdFeaturedRunwayDirection;
import com.luciad.ais.model.aerodrome.TLcdRunway;
import com.luciad.ais.model.aerodrome.TLcdRunwayClinePoint;
import com.luciad.ais.model.airspace.ILcdEditableAirspace;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceAssociation;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceCorridor;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceSegment;
import com.luciad.ais.model.airspace.ILcdEditableAssociationBasedAirspace;
import com.luciad.ais.model.airspace.TLcdAirspaceAssociation;
import com.luciad.ais.model.airspace.TLcdAirspaceSegment;
import com.luciad.ais.model.airspace.TLcdFeaturedAirspace;
import com.luciad.ais.model.airspace.TLcdFeaturedAirspaceCorridor;
import com.luciad.ais.model.airspace.TLcdFeaturedAssociationBasedAirspace;
import com.luciad.ais.model.airspace.TLcdSubPointlistAirspaceSegment;
import com.luciad.ais.model.ama.ILcdEditableAreaMinimumAltitude;
import com.luciad.ais.model.ama.TLcdFeaturedAreaMinimumAltitude;
import com.luciad.ais.model.geoborder.ILcdGeoborder;
import com.luciad.ais.model.geoborder.TLcdFeaturedGeoborder;
import com.luciad.ais.model.geoborder.TLcdGeoborder;
import com.luciad.ais.model.navaid.ILcdEditableDME;
import com.luciad.ais.model.navaid.ILcdEditableGlidePath;
import com.luciad.ais.model.navaid.ILcdEditableILS;
import com.luciad.ais.model.navaid.ILcdEditableLocalizer;
import com.luciad.ais.model.navaid.ILcdEditableMarker;
import com.luciad.ais.model.navaid.ILcdEditableNDB;
import com.luciad.ais.model.navaid.ILcdEditableTACAN;
import com.luciad.ais.model.navaid.ILcdEditableVOR;
import com.luciad.ais.model.navaid.ILcdEditableWayPoint;
import com.luciad.ais.model.navaid.TLcdDME;
import com.luciad.ais.model.navaid.TLcdFeaturedDME;
import com.luciad.ais.model.navaid.TLcdFeaturedGlidePath;
import com.luciad.ais.model.navaid.TLcdFeaturedILS;
import com.luciad.ais.model.navaid.TLcdFeaturedLocalizer;
import com.luciad.ais.model.navaid.TLcdFeaturedMarker;
import com.luciad.ais.model.navaid.TLcdFeaturedNDB;
import com.luciad.ais.model.navaid.TLcdFeaturedTACAN;
import com.luciad.ais.model.navaid.TLcdFeaturedVOR;
import com.luciad.ais.model.navaid.TLcdFeaturedWayPoint;
import com.luciad.ais.model.navaid.TLcdGlidePath;
import com.luciad.ais.model.navaid.TLcdILS;
import com.luciad.ais.model.navaid.TLcdLocalizer;
import com.luciad.ais.model.navaid.TLcdMarker;
import com.luciad.ais.model.navaid.TLcdNDB;
import com.luciad.ais.model.navaid.TLcdTACAN;
import com.luciad.ais.model.navaid.TLcdVOR;
import com.luciad.ais.model.navaid.TLcdWayPoint;
import com.luciad.ais.model.obstacle.ILcdEditableObstacle;
import com.luciad.ais.model.obstacle.TLcdFeaturedObstacle;
import com.luciad.ais.model.obstacle.TLcdObstacle;
import com.luciad.ais.model.ortca.ILcdEditableOrtca;
import com.luciad.ais.model.ortca.TLcdFeaturedOrtca;
import com.luciad.ais.model.ortca.TLcdOrtca;
import com.luciad.ais.model.parachutejumparea.ILcdEditableParachuteJumpArea;
import com.luciad.ais.model.parachutejumparea.ILcdEditableParachuteJumpAreaSegment;
import com.luciad.ais.model.parachutejumparea.TLcdFeaturedParachuteJumpArea;
import com.luciad.ais.model.parachutejumparea.TLcdParachuteJumpAreaSegment;
import com.luciad.ais.model.procedure.ILcdEditableHolding;
import com.luciad.ais.model.procedure.ILcdEditableProcedure;
import com.luciad.ais.model.procedure.ILcdEditableProcedureLeg;
import com.luciad.ais.model.procedure.ILcdProcedure;
import com.luciad.ais.model.procedure.TLcdAircraftPerformanceSettings;
import com.luciad.ais.model.procedure.TLcdFeaturedHolding;
import com.luciad.ais.model.procedure.TLcdFeaturedProcedure;
import com.luciad.ais.model.procedure.TLcdFeaturedProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedure3DGeometryCalculator;
import com.luciad.ais.model.procedure.TLcdProcedureGeometryCalculator;
import com.luciad.ais.model.procedure.TLcdProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingAirspace;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingTrack;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingTrackPoint;
import com.luciad.ais.model.refuelingtrack.ILcdRefuelingTrack;
import com.luciad.ais.model.refuelingtrack.TLcdFeaturedRefuelingAirspace;
import com.luciad.ais.model.refuelingtrack.TLcdFeaturedRefuelingTrack;
import com.luciad.ais.model.refuelingtrack.TLcdFeaturedRefuelingTrackPoint;
import com.luciad.ais.model.refuelingtrack.TLcdRefuelingTrack;
import com.luciad.ais.model.refuelingtrack.TLcdRefuelingTrackPoint;
import com.luciad.ais.model.route.ILcdEditableATSRoute;
import com.luciad.ais.model.route.ILcdEditableMilitaryTrainingRoute;
import com.luciad.ais.model.route.ILcdEditableMilitaryTrainingRoutePoint;
import com.luciad.ais.model.route.ILcdEditableRouteSegment;
import com.luciad.ais.model.route.TLcdATSRoute;
import com.luciad.ais.model.route.TLcdFeaturedATSRoute;
import com.luciad.ais.model.route.TLcdFeaturedMilitaryTrainingRoute;
import com.luciad.ais.model.route.TLcdFeaturedMilitaryTrainingRoutePoint;
import com.luciad.ais.model.route.TLcdFeaturedRouteSegment;
import com.luciad.ais.model.route.TLcdMilitaryTrainingRoute;
import com.luciad.ais.model.route.TLcdMilitaryTrainingRoutePoint;
import com.luciad.ais.model.route.TLcdRouteSegment;
import com.luciad.ais.model.sector.EditableSector;
import com.luciad.ais.model.sector.GeometricSectorObject;
import com.luciad.ais.model.sector.SectorContainer;
import com.luciad.ais.model.sector.SectorTypedObject;
import com.luciad.ais.model.service.ILcdEditableLocationBasedService;
import com.luciad.ais.model.service.TLcdFeaturedLocationBasedService;
import com.luciad.ais.model.service.TLcdLocationBasedService;
import com.luciad.ais.model.vfr.ILcdEditableVFRRoute;
import com.luciad.ais.model.vfr.ILcdEditableVFRRoutePoint;
import com.luciad.ais.model.vfr.TLcdFeaturedVFRRoute;
import com.luciad.ais.model.vfr.TLcdFeaturedVFRRoutePoint;
import com.luciad.ais.model.vfr.TLcdVFRRoute;
import com.luciad.ais.model.vfr.TLcdVFRRoutePoint;
import com.luciad.ais.shape.ILcdEditableGeoPathLeg;
import com.luciad.ais.shape.TLcdGeoPathLeg;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.shape2D.ILcd2DEditableArcBand;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePointList;
import com.luciad.shape.shape3D.ILcd3DEditablePolygon;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;
import com.luciad.util.ILcdFeatured;

/**
 * Factory for AIS data objects of different data types.
 * With this factory you can create DataObject instances and their geometry out of the box.
 */
public class TLcdAISDataObjectFactory {

  /**
   * The same instance is passed to every trajectory that createProcedureTrajectory makes. Changing
   * its settings in place therefore affects every trajectory that holds it.
   */
  private TLcdAircraftPerformanceSettings defaultAircraftPerformanceSettings = new TLcdAircraftPerformanceSettings();
  /**
   * The field is declared with the general calculator type, but the default is the 3D variant.
   * setDefaultProcedureGeometryCalculator can replace it with any calculator.
   */
  private TLcdProcedureGeometryCalculator defaultProcedureGeometryCalculator = new TLcdProcedure3DGeometryCalculator();

  /**
   * Every point, polyline and polygon this factory attaches comes from here, so it decides the
   * coordinate type of all created geometry. It must be non-null for any method that creates
   * geometry, because the constructor stores it as given.
   */
  private final ALcdAISGeometryFactory geometryFactory;

  /**
   * Constructs a new AIS data object factory that uses the given geometry factory to create the
   * geometry for data objects.
   *
   * @param aGeometryFactory the geometry factory to create geometry for the data objects.
   */
  public TLcdAISDataObjectFactory(ALcdAISGeometryFactory aGeometryFactory) {
    geometryFactory = aGeometryFactory;
  }

  /**
   * Constructs a new AIS data object factory that uses the given ellipsoid to create the geometry
   * for data objects.
   *
   * @param aEllipsoid the ellipsoid to use for the LonLatHeight point geometry of data objects.
   */
  public TLcdAISDataObjectFactory(ILcdEllipsoid aEllipsoid) {
    // Geometry comes from a lon/lat/height geometry factory built on the given ellipsoid.
    this(new TLcdAISLonLatHeightGeometryFactory(aEllipsoid));
  }

  /**
   * Constructs a new AIS data object factory that uses a default ellipsoid to create the geometry
   * for data objects.
   */
  public TLcdAISDataObjectFactory() {
    // Chains to the ellipsoid constructor with a newly created default ellipsoid.
    this(new TLcdEllipsoid());
  }

  /**
   * Creates an editable LocationBasedService for the given data type.
   *
   * @param aType the data type for which to create the LocationBasedService.
   *
   * @return an editable LocationBasedService having the given data type.
   */
  public ILcdEditableLocationBasedService createLocationBasedService(TLcdDataType aType) {
    TLcdLocationBasedService service = new TLcdFeaturedLocationBasedService(aType);
    // The location comes from the geometry factory, not from the caller, so its point type matches
    // all other geometry made here. Whatever coordinates it starts with are set by that factory.
    service.setLocation(createPoint());
    return service;
  }

  /**
   * Creates an ILS for the given data type.
   *
   * @param aType the required type, should be a subtype of <code>TLcdAISDataTypes.ILS</code>
   *
   * @return an ILS object of data type aType.
   */
  public ILcdEditableILS createILS(TLcdDataType aType) {
    // The data type is compared by identity. Only the base ILS type itself or the unknown type
    // gets a plain TLcdILS; every other type, subtypes included, gets the featured class. No
    // location is set, unlike the other navaids.
    if (aType == TLcdUnknownDataTypes.UNKNOWN_TYPE || aType == TLcdAISDataTypes.ILS) {
      return new TLcdILS(aType);
    } else {
      return new TLcdFeaturedILS(aType);
    }
  }

  /**
   * Creates an ORTCA for the given data type.
   *
   * @param aType the required type
   *
   * @return an ORTCA object of data type aType.
   */
  public ILcdEditableOrtca createOrtca(TLcdDataType aType) {
    // The polygon comes from the geometry factory without any points passed in, so the outline is
    // left for the caller to fill.
    TLcdOrtca ortca = new TLcdFeaturedOrtca(aType);
    ortca.set3DEditablePolygon(createPolygon());
    return ortca;
  }

  /**
   * Creates a featured aerodrome from the given aerodrome.
   *
   * @param aAerodrome the aerodrome to copy
   *
   * @return a copy of the aerodrome.
   */
  public ILcdEditableAerodrome createAerodrome( ILcdEditableAerodrome aAerodrome ) {
    // No point is created here, unlike the type-based overload. The result holds only what the
    // featured aerodrome constructor takes over from the source.
    return new TLcdFeaturedAerodrome( aAerodrome );
  }

  /**
   * Creates an AIS aerodrome for the given data type.
   *
   * @param aType the required type
   *
   * @return an aerodrome object of data type aType.
   */
  public ILcdEditableAerodrome createAerodrome(TLcdDataType aType) {
    TLcdAerodrome aerodrome = new TLcdFeaturedAerodrome(aType);
    aerodrome.setLocation(createPoint());
    return aerodrome;
  }

  /**
   * Creates a featured runway object with the given data type.
   * <p/>
   * Initializes the poly-line of the runway with a new poly-line.
   *
   * @param aType the required data type.
   *
   * @return a runway object of data type aType.
   *
   * @see com.luciad.ais.model.aerodrome.TLcdRunway
   * @see com.luciad.ais.model.aerodrome.TLcdFeaturedRunway
   */
  public ILcdEditableRunway createRunway(TLcdDataType aType) {
    TLcdRunway runway = new TLcdFeaturedRunway(aType);
    // The polyline comes from the geometry factory without a point list, unlike createGeoborder
    // and createRefuelingTrack.
    runway.set3DEditablePolyline(createPolyline());
    return runway;
  }

  /**
   * Creates a runway centerline point object with the given data type. May be featured, depending
   * on the specified data type.
   * <p/>
   * Initializes the location of the created runway centerline point object with a new point.
   *
   * @param aType the required data type.
   *
   * @return a runway centerline point of data type aType.
   *
   * @see com.luciad.ais.model.aerodrome.TLcdRunwayClinePoint
   * @see com.luciad.ais.model.aerodrome.TLcdFeaturedRunwayClinePoint
   */
  public ILcdEditableRunwayClinePoint createRunwayClinePoint(TLcdDataType aType) {
    TLcdRunwayClinePoint clinePoint;

    // Only the exact RunwayClinePoint type gets the plain class. Unlike createILS and
    // createProcedureLeg, the unknown type falls through to the featured class here.
    if (aType == TLcdAISDataTypes.RunwayClinePoint) {
      clinePoint = new TLcdRunwayClinePoint(aType);
    } else {
      clinePoint = new TLcdFeaturedRunwayClinePoint(aType);
    }
    // The location is set after the branch, so both classes get one.
    clinePoint.setLocation(createPoint());
    return clinePoint;
  }

  /**
   * Creates a featured helipad object with the given data type.
   *
   * @param aType the required data type.
   *
   * @return a helipad object of data type aType.
   *
   * @see com.luciad.ais.model.aerodrome.TLcdFeaturedHelipad
   */
  public ILcdEditableHelipad createHelipad(TLcdDataType aType) {
    // No geometry is attached here, unlike createRunway and createArrestingGear. Any shape must be
    // set by the caller.
    return new TLcdFeaturedHelipad(aType);
  }

  /**
   * Creates a featured arresting gear object with the given data type.
   * <p/>
   * Initializes the location of the arresting gear object with a new point.
   *
   * @param aType the required data type.
   *
   * @return a arresting gear object of data type aType.
   *
   * @see com.luciad.ais.model.aerodrome.TLcdArrestingGear
   * @see com.luciad.ais.model.aerodrome.TLcdFeaturedArrestingGear
   */
  public ILcdEditableArrestingGear createArrestingGear(TLcdDataType aType) {
    TLcdArrestingGear arrestingGear = new TLcdFeaturedArrestingGear(aType);
    arrestingGear.setLocation(createPoint());
    return arrestingGear;
  }

  /**
   * Creates a featured runway direction object with the given data type.
   *
   * @param aType the required data type.
   *
   * @return a runway direction object of data type aType.
   *
   * @see com.luciad.ais.model.aerodrome.TLcdFeaturedRunwayDirection
   */
  public ILcdEditableRunwayDirection createRunwayDirection(TLcdDataType aType) {
    // No location or polyline is set; the caller supplies any geometry.
    return new TLcdFeaturedRunwayDirection(aType);
  }

  /**
   * Creates a featured geo border with the given data type and point list.
   *
   * @param aType       the required data type
   * @param aPointList  The border's geometry.
   *
   * @return a geo border of data type aType.
   *
   * @see com.luciad.ais.model.geoborder.TLcdGeoborder
   * @see com.luciad.ais.model.geoborder.TLcdFeaturedGeoborder
   */
  public ILcdGeoborder createGeoborder(TLcdDataType aType, ILcd3DEditablePointList aPointList) {
    TLcdGeoborder geoBorder = new TLcdFeaturedGeoborder(aType);
    // The polyline is built from the caller's point list instead of being created empty.
    geoBorder.set3DEditablePolyline(createPolyline(aPointList));
    return geoBorder;
  }

  /**
   * Creates a copy of the given {@code ILcdGeoborder} object with the same data type and features,
   * using the given point list as its geometry.
   *
   * @param aSourceGeoborder The object to copy.
   * @param aPointList       The border's geometry.
   *
   * @return a geo border with the data type of the source geo border.
   *
   * @see com.luciad.ais.model.geoborder.TLcdGeoborder
   * @see com.luciad.ais.model.geoborder.TLcdFeaturedGeoborder
   */
  public ILcdGeoborder createGeoborder(ILcdGeoborder aSourceGeoborder, ILcd3DEditablePointList aPointList) {
    // This stays null for a source that is not ILcdFeatured. In that case the result keeps only
    // the feature values the new object starts with.
    ILcdFeatured src_featured = null;
    int nr_features = 0;
    if (aSourceGeoborder instanceof ILcdFeatured) {
      src_featured = (ILcdFeatured) aSourceGeoborder;
      nr_features = src_featured.getFeatureCount();
    }

    // The copy goes through the type-based overload, so it gets the source's data type. The copy
    // loop below assumes the new object accepts every index below the source's feature count.
    ILcdGeoborder geoborder = createGeoborder(aSourceGeoborder.getDataType(), aPointList);

    if (src_featured != null) {
      // This cast only holds while the type-based overload returns a featured implementation. A
      // non-featured geoborder there would make it throw ClassCastException.
      ILcdFeatured dest_featured = (ILcdFeatured) geoborder;
      for (int i = 0; i < nr_features; i++) {
        // Feature values are handed over exactly as getFeature returns them; nothing is cloned
        // here.
        dest_featured.setFeature(i, src_featured.getFeature(i));
      }

    }

    return geoborder;
  }

  /**
   * Creates a featured refueling track with the given data type and point list.
   *
   * @param aType      the required data type
   * @param aPointList The refuelingTrack's geometry.
   *
   * @return a refueling refuelingTrack of data type aType.
   *
   * @see ILcdRefuelingTrack
   * @see com.luciad.ais.model.refuelingtrack.TLcdRefuelingTrack
   * @see com.luciad.ais.model.refuelingtrack.TLcdFeaturedRefuelingTrack
   */
  public ILcdEditableRefuelingTrack createRefuelingTrack(TLcdDataType aType, ILcd3DEditablePointList aPointList) {
    TLcdRefuelingTrack refuelingTrack = new TLcdFeaturedRefuelingTrack(aType);
    refuelingTrack.set3DEditablePolyline(createPolyline(aPointList));
    return refuelingTrack;
  }

  /**
   * Creates a refueling track with the data type and features of the given source track and the
   * given point list as its geometry.
   *
   * @param aSourceTrack The refueling track to copy
   * @param aPointList   The refuelingTrack's geometry.
   *
   * @return a copy of the source refueling track but with another poly-line.
   *
   * @see ILcdRefuelingTrack
   */
  public ILcdEditableRefuelingTrack createRefuelingTrack(ILcdRefuelingTrack aSourceTrack,
                                                         ILcd3DEditablePointList aPointList) {
    ILcdFeatured src_featured = null;
    int nr_features = 0;
    if (aSourceTrack instanceof ILcdFeatured) {
      src_featured = (ILcdFeatured) aSourceTrack;
      nr_features = src_featured.getFeatureCount();
    }

    // Only the data type is taken from the source. The given point list becomes the geometry, and
    // the source's own polyline is not used.
    TLcdDataType dataType = aSourceTrack.getDataType();

    // The same rules as the geoborder copy apply. The result comes from the type-based overload,
    // and it must implement ILcdFeatured for the cast below to succeed.
    ILcdEditableRefuelingTrack track = createRefuelingTrack(dataType, aPointList);

    if (src_featured != null) {
      ILcdFeatured dest_featured = (ILcdFeatured) track;
      for (int i = 0; i < nr_features; i++) {
        dest_featured.setFeature(i, src_featured.getFeature(i));
      }

    }

    return track;
  }

  /**
   * Creates a featured refueling track point with the given data type.
   *
   * @param aType the required data type
   *
   * @return a refueling refuelingTrack point of data type aType.
   *
   * @see com.luciad.ais.model.refuelingtrack.TLcdRefuelingTrackPoint
   * @see com.luciad.ais.model.refuelingtrack.TLcdFeaturedRefuelingTrackPoint
   */
  public ILcdEditableRefuelingTrackPoint createRefuelingTrackPoint(TLcdDataType aType) {
    TLcdRefuelingTrackPoint refuelingRoutePoint;

    refuelingRoutePoint = new TLcdFeaturedRefuelingTrackPoint(aType);

    refuelingRoutePoint.setLocation(createPoint());
    return refuelingRoutePoint;
  }

  /**
   * Creates a featured refueling airspace with the given data type.
   *
   * @param aType the required data type.
   *
   * @return a refueling airspace of data type aType.
   *
   * @see com.luciad.ais.model.refuelingtrack.TLcdFeaturedRefuelingAirspace
   */
  public ILcdEditableRefuelingAirspace createRefuelingAirspace(TLcdDataType aType) {
    // A refueling airspace gets no geometry from this factory.
    return new TLcdFeaturedRefuelingAirspace(aType);
  }

  /**
   * Creates a featured parachute jump area with the given data type.
   *
   * @param aType the required data type.
   *
   * @return a parachute jump area of data type aType.
   *
   * @see com.luciad.ais.model.parachutejumparea.TLcdFeaturedParachuteJumpArea
   */
  public ILcdEditableParachuteJumpArea createParachuteJumpArea(TLcdDataType aType) {
    // A parachute jump area gets no geometry here. Its segments are made separately through
    // createParachuteJumpAreaSegment.
    return new TLcdFeaturedParachuteJumpArea(aType);
  }

  /**
   * Creates a featured waypoint with the given data type.
   * <p/>
   * Initializes the location of the waypoint.
   *
   * @param aType the required data type.
   *
   * @return a waypoint of data type aType.
   *
   * @see com.luciad.ais.model.navaid.TLcdWayPoint
   * @see com.luciad.ais.model.navaid.TLcdFeaturedWayPoint
   */
  public ILcdEditableWayPoint createWayPoint(TLcdDataType aType) {
    TLcdWayPoint wayPoint = new TLcdFeaturedWayPoint(aType);
    wayPoint.setLocation(createPoint());
    return wayPoint;
  }

  /**
   * Creates a featured airspace with the given data type.
   *
   * @param aType the required data type
   *
   * @return an airspace of data type aType.
   *
   * @see com.luciad.ais.model.airspace.TLcdFeaturedAirspace
   */
  public ILcdEditableAirspace createAirspace(TLcdDataType aType) {
    // An airspace gets no geometry here. Segments come from createAirspaceSegment.
    return new TLcdFeaturedAirspace(aType);
  }

  /**
   * Creates a featured association-based airspace with the given data type.
   *
   * @param aType the required data type
   *
   * @return an association-based airspace of data type aType.
   *
   * @see com.luciad.ais.model.airspace.TLcdFeaturedAssociationBasedAirspace
   */
  public ILcdEditableAssociationBasedAirspace createAssociationBasedAirspace(TLcdDataType aType) {
    return new TLcdFeaturedAssociationBasedAirspace(aType);
  }

  /**
   * Creates a featured airspace corridor with the given data type.
   *
   * @param aType the required data type
   *
   * @return an airspace corridor of data type aType.
   *
   * @see com.luciad.ais.model.airspace.TLcdFeaturedAirspaceCorridor
   */
  public ILcdEditableAirspaceCorridor createAirspaceCorridor(TLcdDataType aType) {
    return new TLcdFeaturedAirspaceCorridor(aType);
  }

  /**
   * Creates a featured route segment with the given data type.
   * <p/>
   * Initializes the begin and end point of the route segment to the given points.
   *
   *  @param   aType      the required data type
   *  @param   aBeginPoint first point of this segment.
   *  @param   aEndPoint   last point of this segment.
   *
   * @return a route segment of data type aType.
   *
   * @see com.luciad.ais.model.route.TLcdRouteSegment
   * @see com.luciad.ais.model.route.TLcdFeaturedRouteSegment
   */
  public ILcdEditableRouteSegment createRouteSegment(TLcdDataType aType,
                                                     ILcd3DEditablePoint aBeginPoint,
                                                     ILcd3DEditablePoint aEndPoint) {
    TLcdRouteSegment segment = new TLcdFeaturedRouteSegment(aType);
    // The given points are stored as passed and are not obtained from the geometry factory, so
    // their point type may differ from the rest of the geometry.
    segment.setBeginPoint(aBeginPoint);
    segment.setEndPoint(aEndPoint);
    return segment;
  }

  /**
   * Creates a featured ATS route with the given data type.
   *
   * @param aType the required data type
   *
   * @return an ATS route of data type aType.
   *
   * @see com.luciad.ais.model.route.TLcdFeaturedATSRoute
   */
  public ILcdEditableATSRoute createATSRoute(TLcdDataType aType) {
    TLcdATSRoute route = new TLcdFeaturedATSRoute(aType);
    // The polyline is created without a point list; the route's points are added to it later.
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Creates a featured military training route with the given data type.
   *
   * @param aType the required data type
   *
   * @return a military training route of data type aType.
   *
   * @see com.luciad.ais.model.route.TLcdFeaturedMilitaryTrainingRoute
   */
  public ILcdEditableMilitaryTrainingRoute createMilitaryTrainingRoute(TLcdDataType aType) {
    TLcdMilitaryTrainingRoute route = new TLcdFeaturedMilitaryTrainingRoute(aType);
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Creates a featured military training route point with the given data type.
   *
   * @param aType the required data type
   *
   * @return an military training route point of data type aType.
   *
   * @see com.luciad.ais.model.route.TLcdFeaturedMilitaryTrainingRoutePoint
   */
  public ILcdEditableMilitaryTrainingRoutePoint createMilitaryTrainingRoutePoint(TLcdDataType aType) {
    TLcdMilitaryTrainingRoutePoint point = new TLcdFeaturedMilitaryTrainingRoutePoint(aType);
    point.setLocation(createPoint());
    return point;
  }

  /**
   * Creates a featured VOR with the given data type.
   * <p/>
   * Initializes the location of this VOR.
   *
   * @param aType the required data type
   *
   * @return a VOR of data type aType.
   *
   * @see com.luciad.ais.model.navaid.TLcdVOR
   * @see com.luciad.ais.model.navaid.TLcdFeaturedVOR
   */
  public ILcdEditableVOR createVOR(TLcdDataType aType) {
    TLcdVOR vor = new TLcdFeaturedVOR(aType);
    vor.setLocation(createPoint());
    return vor;
  }

  /**
   * Creates a featured TACAN with the given data type.
   * <p/>
   * Initializes the location of this TACAN.
   *
   * @param aType the required data type
   *
   * @return a TACAN of data type aType.
   *
   * @see com.luciad.ais.model.navaid.TLcdTACAN
   * @see com.luciad.ais.model.navaid.TLcdFeaturedTACAN
   */
  public ILcdEditableTACAN createTACAN(TLcdDataType aType) {
    TLcdTACAN tacan = new TLcdFeaturedTACAN(aType);
    tacan.setLocation(createPoint());
    return tacan;
  }

  /**
   * Creates a featured NDB with the given data type.
   * <p/>
   * Initializes the location of this NDB.
   *
   * @param aType the required data type
   *
   * @return a NDB of data type aType.
   *
   * @see com.luciad.ais.model.navaid.TLcdNDB
   * @see com.luciad.ais.model.navaid.TLcdFeaturedNDB
   */
  public ILcdEditableNDB createNDB(TLcdDataType aType) {
    TLcdNDB ndb = new TLcdFeaturedNDB(aType);
    ndb.setLocation(createPoint());
    return ndb;
  }

  /**
   * Creates a featured DME with the given data type.
   * <p/>
   * Initializes the location of this DME.
   *
   * @param aType the required data type
   *
   * @return a DME of data type aType.
   *
   * @see com.luciad.ais.model.navaid.TLcdDME
   * @see com.luciad.ais.model.navaid.TLcdFeaturedDME
   */
  public ILcdEditableDME createDME(TLcdDataType aType) {
    TLcdDME dme = new TLcdFeaturedDME(aType);
    dme.setLocation(createPoint());
    return dme;
  }

  /**
   * Creates a featured glide path with the given data type.
   * <p/>
   * Initializes the location of this glide path.
   *
   * @param aType the required data type
   *
   * @return a glide path of data type aType.
   *
   * @see com.luciad.ais.model.navaid.TLcdGlidePath
   * @see com.luciad.ais.model.navaid.TLcdFeaturedGlidePath
   */
  public ILcdEditableGlidePath createGlidePath(TLcdDataType aType) {
    TLcdGlidePath glidePath = new TLcdFeaturedGlidePath(aType);
    glidePath.setLocation(createPoint());
    return glidePath;
  }

  /**
   * Creates a featured localizer with the given data type.
   * <p/>
   * Initializes the location of this localizer.
   *
   * @param aType the required data type
   *
   * @return a localizer of data type aType.
   *
   * @see com.luciad.ais.model.navaid.TLcdLocalizer
   * @see com.luciad.ais.model.navaid.TLcdFeaturedLocalizer
   */
  public ILcdEditableLocalizer createLocalizer(TLcdDataType aType) {
    TLcdLocalizer localizer = new TLcdFeaturedLocalizer(aType);
    localizer.setLocation(createPoint());
    return localizer;
  }

  /**
   * Creates a featured marker with the given data type.
   * <p/>
   * Initializes the location of this marker.
   *
   * @param aType the required data type
   *
   * @return a marker of data type aType.
   *
   * @see com.luciad.ais.model.navaid.TLcdMarker
   * @see com.luciad.ais.model.navaid.TLcdFeaturedMarker
   */
  public ILcdEditableMarker createMarker(TLcdDataType aType) {
    TLcdMarker marker = new TLcdFeaturedMarker(aType);
    marker.setLocation(createPoint());
    return marker;
  }

  /**
   * Creates a featured VFR Route with the given data type.
   *
   * @param aType the required data type
   *
   * @return a VFR Route of data type aType.
   *
   * @see com.luciad.ais.model.vfr.TLcdFeaturedVFRRoute
   */
  public ILcdEditableVFRRoute createVFRRoute(TLcdDataType aType) {
    TLcdVFRRoute route = new TLcdFeaturedVFRRoute(aType);
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Creates a featured VFR Route point with the given data type.
   *
   * @param aType the required data type
   *
   * @return a VFR Route point of data type aType.
   *
   * @see com.luciad.ais.model.vfr.TLcdFeaturedVFRRoutePoint
   */
  public ILcdEditableVFRRoutePoint createVFRRoutePoint(TLcdDataType aType) {
    TLcdVFRRoutePoint point = new TLcdFeaturedVFRRoutePoint(aType);
    point.setLocation(createPoint());
    return point;
  }

  /**
   * Creates a featured obstacle with the given data type.
   * <p/>
   * Initializes the location of this obstacle.
   *
   * @param aType the required data type
   *
   * @return an obstacle of data type aType.
   *
   * @see com.luciad.ais.model.obstacle.TLcdObstacle
   * @see com.luciad.ais.model.obstacle.TLcdFeaturedObstacle
   */
  public ILcdEditableObstacle createObstacle(TLcdDataType aType) {
    TLcdObstacle result = new TLcdFeaturedObstacle(aType);
    result.setLocation(createPoint());
    return result;
  }


  /**
   * Creates a featured procedure with the given data type.
   *
   * @param aType the required data type
   *
   * @return a procedure of data type aType.
   *
   * @see com.luciad.ais.model.procedure.TLcdFeaturedProcedure
   */
  public ILcdEditableProcedure createProcedure(TLcdDataType aType) {
    // No geometry is attached to the procedure itself. createProcedureTrajectory builds a
    // trajectory from a procedure using the current defaults.
    return new TLcdFeaturedProcedure(aType);
  }

  /**
   * Creates a procedure leg with the given data type. May be featured, depending on the specified
   * data type.
   *
   * @param aType the required data type
   *
   * @return a procedure leg of data type aType.
   *
   * @see com.luciad.ais.model.procedure.TLcdProcedureLeg
   * @see com.luciad.ais.model.procedure.TLcdFeaturedProcedureLeg
   */
  public ILcdEditableProcedureLeg createProcedureLeg(TLcdDataType aType) {
    // This mirrors createILS. The base ProcedureLeg type and the unknown type, compared by
    // identity, get the plain class; every other type gets the featured one.
    if (aType != TLcdAISDataTypes.ProcedureLeg && aType != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      return new TLcdFeaturedProcedureLeg(aType);
    } else {
      return new TLcdProcedureLeg(aType);
    }
  }

  /**
   * Creates a procedure leg with the given data type. May be featured, depending on the specified
   * data type.<br>
   *
   * @param aType              the required data type
   * @param aProcedureLegType  the procedure leg type
   *
   * @return a procedure leg of data type aType.
   *
   * @see com.luciad.ais.model.procedure.TLcdProcedureLeg
   * @see com.luciad.ais.model.procedure.TLcdFeaturedProcedureLeg
   */
  public ILcdEditableProcedureLeg createProcedureLeg(TLcdDataType aType, String aProcedureLegType) {
    // The type rule is the same as in the single-argument overload. The leg type string is passed
    // through without checks here.
    if (aType != TLcdAISDataTypes.ProcedureLeg && aType != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      return new TLcdFeaturedProcedureLeg(aType, aProcedureLegType);
    } else {
      return new TLcdProcedureLeg(aType, aProcedureLegType);
    }
  }

  /**
   * Creates a featured holding with the given data type.
   *
   * @param aType the required data type
   *
   * @return a holding with data type aType.
   *
   * @see com.luciad.ais.model.procedure.TLcdFeaturedHolding
   */
  public ILcdEditableHolding createHolding(TLcdDataType aType) {
    // A holding gets no geometry from this factory.
    return new TLcdFeaturedHolding(aType);
  }

  /**
   * Creates a ProcedureTrajectory for the given ILcdProcedure, using the default, provided
   * settings.
   *
   * @param aProcedure a non-null reference to an instance of {@code ILcdProcedure} for which a
   *                   procedure trajectory is requested
   *
   * @return a procedure trajectory for the provided procedure, with the default settings.
   */
  public TLcdProcedureTrajectory createProcedureTrajectory(ILcdProcedure aProcedure) {
    // The defaults are read at call time. Later setter calls only affect trajectories created
    // afterwards, and earlier ones keep the instances they were given.
    return new TLcdProcedureTrajectory(aProcedure, defaultAircraftPerformanceSettings, defaultProcedureGeometryCalculator);
  }

  /**
   * Sets the default aircraft performance settings.
   *
   * @param aSettings the new default aircraft performance settings.
   */
  public void setDefaultAircraftPerformanceSettings(TLcdAircraftPerformanceSettings aSettings) {
    // The settings are stored as given, null included. Whatever is stored here is passed to every
    // later createProcedureTrajectory call.
    defaultAircraftPerformanceSettings = aSettings;
  }

  /**
   * Returns the default aircraft performance settings.
   *
   * @return the default aircraft performance settings
   */
  public TLcdAircraftPerformanceSettings getDefaultAircraftPerformanceSettings() {
    return defaultAircraftPerformanceSettings;
  }

  /**
   * Sets the default procedure geometry calculator.
   *
   * @param aCalculator the new default procedure geometry calculator.
   */
  public void setDefaultProcedureGeometryCalculator(TLcdProcedureGeometryCalculator aCalculator) {
    // The calculator is stored as given, null included, and is used by every trajectory created
    // after this call.
    defaultProcedureGeometryCalculator = aCalculator;
  }

  /**
   * Returns the default procedure geometry calculator.
   *
   * @return the default procedure geometry calculator.
   */
  public TLcdProcedureGeometryCalculator getDefaultProcedureGeometryCalculator() {
    return defaultProcedureGeometryCalculator;
  }

  /**
   * All geometry helpers go through the one geometry factory. Supplying a different factory at
   * construction therefore changes the geometry type of every object made here.
   */
  private ILcd3DEditablePoint createPoint() {
    return geometryFactory.createPoint();
  }

  private ILcd3DEditablePolyline createPolyline() {
    return geometryFactory.createPolyline();
  }

  private ILcd3DEditablePolygon createPolygon() {
    return geometryFactory.createPolygon();
  }

  /**
   * Only createEditableSector uses a 2D shape.
   */
  private ILcd2DEditableArcBand createArcBand() {
    return geometryFactory.createArcBand();
  }


  /**
   * The caller's point list is passed on unchanged. Any copying or wrapping of it is left to the
   * geometry factory.
   */
  private ILcd3DEditablePolyline createPolyline(ILcd3DEditablePointList aPointList) {
    return geometryFactory.createPolyline(aPointList);
  }

  /**
   * Creates an AIS airspace association object.
   *
   * @return a new ILcdEditableAirspaceAssociation
   */
  public ILcdEditableAirspaceAssociation createAirspaceAssociation(TLcdDataType aType) {
    // This always returns the plain association class, whatever the data type, and no geometry is
    // attached.
    return new TLcdAirspaceAssociation(aType);
  }

  /**
   * Creates an AIS area minimum altitude object (AMA).
   *
   * @return a new ILcdEditableAreaMinimumAltitude.
   * 
   * @see com.luciad.ais.model.ama.TLcdFeaturedAreaMinimumAltitude
   */
  public ILcdEditableAreaMinimumAltitude createAreaMinimumAltitude(TLcdDataType aDataType) {
    TLcdFeaturedAreaMinimumAltitude areaMinimumAltitude = new TLcdFeaturedAreaMinimumAltitude(aDataType);
    // As in createOrtca, the polygon comes from the geometry factory and is left for the caller to
    // fill.
    areaMinimumAltitude.set3DEditablePolygon(createPolygon());
    return areaMinimumAltitude;
  }

  /**
   * Creates an AIS minimum sector altitude object (MSA), without sectors.
   *
   * @return a new SectorContainer.
   *
   * @see com.luciad.ais.model.sector.SectorTypedObject
   */
  public SectorContainer createSectorContainer(TLcdDataType type) {
    return new SectorTypedObject(type);
  }

  /**
   * Creates a sector of a minimum sector altitude, with an empty arc band from the geometry factory.
   *
   * @return a new EditableSector.
   *
   * @see com.luciad.ais.model.sector.GeometricSectorObject
   */
  public EditableSector createEditableSector(TLcdDataType type) {
    GeometricSectorObject element = new GeometricSectorObject(type);
    element.setDelegate(createArcBand());
    return element;
  }

  /**
   * Creates a final approach path, with an empty polyline from the geometry factory; its landing
   * threshold and flight path alignment points are set through the returned setter.
   *
   * @return a new final approach path.
   *
   * @see com.luciad.ais.model.d.ApproachDataObject
   */
  public com.luciad.ais.model.d.ApproachPathPointSetter createApproachPathPointSetter(TLcdDataType type) {
    com.luciad.ais.model.d.FinalApproachPath element = new com.luciad.ais.model.d.ApproachDataObject(type);
    element.set3DEditablePolyline(createPolyline());
    return element;
  }

  /**
   * Creates an airspace segment object of the given segment type.
   * The component of the created segment is initialized with a new location.
   *
   * @param aSegmentType the segment type.
   *
   * @return a new ILcdEditableAirspaceSegment of the requested type.
   *
   * @see com.luciad.ais.model.airspace.TLcdAirspaceSegment
   * @see com.luciad.ais.model.airspace.TLcdSubPointlistAirspaceSegment
   */
  public ILcdEditableAirspaceSegment createAirspaceSegment(int aSegmentType) {
    // Segment type 8 is backed by a sub point list segment
    if (aSegmentType == 8) {
      // This branch uses the no-argument constructor, so aSegmentType itself is not passed on.
      TLcdSubPointlistAirspaceSegment result = new TLcdSubPointlistAirspaceSegment();
      result.setLocation(createPoint());
      return result;
    } else {
      // Every other value is passed to the general segment class as is; no range check happens
      // here.
      TLcdAirspaceSegment segment = new TLcdAirspaceSegment(aSegmentType);
      // Both branches set a location, so every segment this method returns has one.
      segment.setLocation(createPoint());
      return segment;
    }
  }

  /**
   * Creates an editable geopath leg object of the given type. The component of the created leg is
   * initialized with a new location.
   *
   * @param aLegType the leg type.
   *
   * @return a new editable geopath leg with the given type.
   *
   * @see com.luciad.ais.shape.TLcdGeoPathLeg
   */
  public ILcdEditableGeoPathLeg createGeoPathLeg(int aLegType) {
    // The leg type is passed on unchecked, and a location is set whatever the type.
    TLcdGeoPathLeg leg = new TLcdGeoPathLeg(aLegType);
    leg.setLocation(createPoint());
    return leg;
  }

  /**
   * Creates an editable parachute jump area segment of the given type.
   *
   *  @param   aType the given segment type.
   *
   *  @return a new parachute jump area segment of the given type.
   *
   * @see com.luciad.ais.model.parachutejumparea.TLcdParachuteJumpAreaSegment
   */
  public ILcdEditableParachuteJumpAreaSegment createParachuteJumpAreaSegment(int aType) {
    // The segment type is passed on unchecked, and a location is always set.
    TLcdParachuteJumpAreaSegment result = new TLcdParachuteJumpAreaSegment(aType);
    result.setLocation(createPoint());
    return result;
  }

  /**
   * This returns the same instance that every create method uses. Changes made to it through this
   * getter affect all geometry created afterwards.
   */
  public ALcdAISGeometryFactory getGeometryFactory() {
    return geometryFactory;
  }
}
