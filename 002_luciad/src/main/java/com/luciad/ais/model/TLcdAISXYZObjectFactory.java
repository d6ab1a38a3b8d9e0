/*
 * Builds the AIS domain objects (aerodromes, runways, navaids, airspaces and their segments,
 * routes, refuelling tracks, parachute jump areas, obstacles, procedures and holdings). Objects
 * that need a location or a path get one built in XYZ: a new point from createPoint, a new
 * polyline from createPolyline, or an XYZ polygon or polyline built inline. Each create method
 * builds a new object, attaches that geometry where needed and returns it, with no state kept
 * between calls. The exceptions are route segments, which take the caller's points, and geoborders
 * and refuelling tracks, which wrap the caller's point list. Featured variants pass a feature
 * count to the constructor, and two overloads copy features from a source object. The only shared
 * state is the pair of defaults for aircraft performance settings and procedure geometry
 * calculator. Only createProcedureTrajectory reads them, at the moment it is called.
 */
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
import com.luciad.ais.model.aerodrome.TLcdRunwayDirection;
import com.luciad.ais.model.airspace.ILcdEditableAirspace;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceCorridor;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceSegment;
import com.luciad.ais.model.airspace.ILcdEditableAssociationBasedAirspace;
import com.luciad.ais.model.airspace.TLcdAirspace;
import com.luciad.ais.model.airspace.TLcdAirspaceCorridor;
import com.luciad.ais.model.airspace.TLcdAirspaceSegment;
import com.luciad.ais.model.airspace.TLcdAssociationBasedAirspace;
import com.luciad.ais.model.airspace.TLcdFeaturedAirspace;
import com.luciad.ais.model.airspace.TLcdFeaturedAirspaceCorridor;
import com.luciad.ais.model.airspace.TLcdFeaturedAssociationBasedAirspace;
import com.luciad.ais.model.airspace.TLcdSubPointlistAirspaceSegment;
import com.luciad.ais.model.geoborder.ILcdGeoborder;
import com.luciad.ais.model.geoborder.TLcdFeaturedGeoborder;
import com.luciad.ais.model.navaid.ILcdEditableDME;
import com.luciad.ais.model.navaid.ILcdEditableGlidePath;
import com.luciad.ais.model.navaid.ILcdEditableILS;
import com.luciad.ais.model.navaid.ILcdEditableLocalizer;
import com.luciad.ais.model.navaid.ILcdEditableMarker;
import com.luciad.ais.model.navaid.ILcdEditableNDB;
import com.luciad.ais.model.navaid.ILcdEditableNavaid;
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
import com.luciad.ais.model.navaid.TLcdILS;
import com.luciad.ais.model.navaid.TLcdNDB;
import com.luciad.ais.model.navaid.TLcdTACAN;
import com.luciad.ais.model.navaid.TLcdVOR;
import com.luciad.ais.model.navaid.TLcdWayPoint;
import com.luciad.ais.model.obstacle.ILcdEditableObstacle;
import com.luciad.ais.model.obstacle.TLcdFeaturedObstacle;
import com.luciad.ais.model.obstacle.TLcdObstacle;
import com.luciad.ais.model.ortca.ILcdEditableOrtca;
import com.luciad.ais.model.ortca.TLcdFeaturedOrtca;
import com.luciad.ais.model.parachutejumparea.ILcdEditableParachuteJumpArea;
import com.luciad.ais.model.parachutejumparea.ILcdEditableParachuteJumpAreaSegment;
import com.luciad.ais.model.parachutejumparea.TLcdFeaturedParachuteJumpArea;
import com.luciad.ais.model.parachutejumparea.TLcdParachuteJumpArea;
import com.luciad.ais.model.parachutejumparea.TLcdParachuteJumpAreaSegment;
import com.luciad.ais.model.procedure.ILcdEditableHolding;
import com.luciad.ais.model.procedure.ILcdEditableProcedure;
import com.luciad.ais.model.procedure.ILcdEditableProcedureLeg;
import com.luciad.ais.model.procedure.ILcdProcedure;
import com.luciad.ais.model.procedure.TLcdAircraftPerformanceSettings;
import com.luciad.ais.model.procedure.TLcdFeaturedHolding;
import com.luciad.ais.model.procedure.TLcdFeaturedProcedure;
import com.luciad.ais.model.procedure.TLcdFeaturedProcedureLeg;
import com.luciad.ais.model.procedure.TLcdHolding;
import com.luciad.ais.model.procedure.TLcdProcedure3DGeometryCalculator;
import com.luciad.ais.model.procedure.TLcdProcedureGeometryCalculator;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingAirspace;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingTrack;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingTrackPoint;
import com.luciad.ais.model.refuelingtrack.ILcdRefuelingTrack;
import com.luciad.ais.model.refuelingtrack.TLcdFeaturedRefuelingAirspace;
import com.luciad.ais.model.refuelingtrack.TLcdFeaturedRefuelingTrack;
import com.luciad.ais.model.refuelingtrack.TLcdFeaturedRefuelingTrackPoint;
import com.luciad.ais.model.refuelingtrack.TLcdRefuelingAirspace;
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
import com.luciad.ais.model.service.ILcdEditableLocationBasedService;
import com.luciad.ais.model.service.TLcdFeaturedLocationBasedService;
import com.luciad.ais.model.service.TLcdLocationBasedService;
import com.luciad.ais.model.vfr.ILcdEditableVFRRoute;
import com.luciad.ais.model.vfr.ILcdEditableVFRRoutePoint;
import com.luciad.ais.model.vfr.TLcdFeaturedVFRRoute;
import com.luciad.ais.model.vfr.TLcdFeaturedVFRRoutePoint;
import com.luciad.ais.model.vfr.TLcdVFRRoutePoint;
import com.luciad.ais.shape.ILcdEditableGeoPathLeg;
import com.luciad.ais.shape.TLcdGeoPathLeg;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePointList;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;
import com.luciad.shape.shape3D.TLcdXYZPoint;
import com.luciad.shape.shape3D.TLcdXYZPolygon;
import com.luciad.shape.shape3D.TLcdXYZPolyline;
import com.luciad.util.ILcdFeatured;

/**
 * This factory creates AIS models based on XYZ Points and Polylines.
 * <p>
 * It creates an AIS model that has all its points and polylines specified in XYZ.
 * </p>
 */
@Deprecated
public class TLcdAISXYZObjectFactory
    extends ALcdAISObjectFactory {

  /**
   * Default settings passed to every trajectory built by createProcedureTrajectory. Reassigning
   * this field through the setter does not reach trajectories that were created before the call,
   * because each one received the reference current at its construction.
   */
  private TLcdAircraftPerformanceSettings aircraftPerformanceSettings = new TLcdAircraftPerformanceSettings();
  /**
   * Starts as the 3D calculator but is typed as the base class, so
   * setDefaultProcedureGeometryCalculator can swap in any TLcdProcedureGeometryCalculator for
   * later trajectories.
   */
  private TLcdProcedureGeometryCalculator procedureGeometryCalculator = new TLcdProcedure3DGeometryCalculator();

  /**
   * The aerodrome is returned with a new XYZ point already set as its location, so callers move
   * that point instead of supplying their own.
   */
  public ILcdEditableAerodrome createEditableAerodrome() {
    TLcdAerodrome aerodrome = new TLcdAerodrome();
    aerodrome.setLocation((createPoint()));
    return aerodrome;
  }

  /**
   * aNumberOfFeatures goes straight to the constructor. The location is a fresh XYZ point, as in
   * the non-featured overload below.
   */
  public ILcdEditableLocationBasedService createFeaturedEditableLocationBasedService(int aNumberOfFeatures) {
    TLcdFeaturedLocationBasedService service = new TLcdFeaturedLocationBasedService(aNumberOfFeatures);
    service.setLocation((createPoint()));
    return service;
  }

  public ILcdEditableLocationBasedService createEditableLocationBasedService() {
    TLcdLocationBasedService service = new TLcdLocationBasedService();
    service.setLocation((createPoint()));
    return service;
  }

  /**
   * No location is set here, unlike the VOR, DME, NDB and TACAN methods. The ILS comes back with
   * only what its constructor provides.
   */
  public ILcdEditableILS createFeaturedEditableILS(int aNumberOfFeatures) {
    return new TLcdFeaturedILS(aNumberOfFeatures);
  }

  /**
   * Geometry is an empty XYZ polygon built inline rather than through a helper, so changing
   * createPoint or createPolyline does not affect ortcas. aLength is handed to the constructor
   * unchanged.
   */
  public ILcdEditableOrtca createFeaturedEditableOrtca(int aLength) {
    TLcdFeaturedOrtca ortca = new TLcdFeaturedOrtca(aLength);
    ortca.set3DEditablePolygon(new TLcdXYZPolygon());
    return ortca;
  }

  /**
   * No point is created here; the featured aerodrome is built from aAerodrome alone, so its
   * geometry is whatever that constructor takes from the argument.
   */
  public ILcdEditableAerodrome createFeaturedEditableAerodrome(ILcdEditableAerodrome aAerodrome) {
    return new TLcdFeaturedAerodrome(aAerodrome);
  }

  public ILcdEditableAerodrome createFeaturedEditableAerodrome(int aNumberOfFeatures) {
    TLcdFeaturedAerodrome aerodrome = new TLcdFeaturedAerodrome(aNumberOfFeatures);
    aerodrome.setLocation((createPoint()));
    return aerodrome;
  }

  /**
   * The runway's shape is an empty XYZ polyline from createPolyline, to be filled with points by
   * the caller.
   */
  public ILcdEditableRunway createEditableRunway() {
    TLcdRunway runway = new TLcdRunway();
    runway.set3DEditablePolyline(createPolyline());
    return runway;
  }

  /**
   * Same geometry as createEditableRunway; the only difference is the feature count passed to the
   * constructor.
   */
  public ILcdEditableRunway createFeaturedEditableRunway(int aNumberOfFeatures) {
    TLcdFeaturedRunway runway = new TLcdFeaturedRunway(aNumberOfFeatures);
    runway.set3DEditablePolyline(createPolyline());
    return runway;
  }

  /**
   * A centre-line point object gets its own new XYZ point; two cline points never share a location
   * object.
   */
  public ILcdEditableRunwayClinePoint createEditableRunwayClinePoint() {
    TLcdRunwayClinePoint runway_cline_point = new TLcdRunwayClinePoint();
    runway_cline_point.setLocation((createPoint()));
    return runway_cline_point;
  }

  public ILcdEditableRunwayClinePoint createFeaturedEditableRunwayClinePoint(int aNumberOfFeatures) {
    TLcdFeaturedRunwayClinePoint runway_cline_point = new TLcdFeaturedRunwayClinePoint(aNumberOfFeatures);
    runway_cline_point.setLocation((createPoint()));
    return runway_cline_point;
  }

  /**
   * Helipads get no geometry from this factory.
   */
  public ILcdEditableHelipad createFeaturedEditableHelipad(int aNumberOfFeatures) {
    return new TLcdFeaturedHelipad(aNumberOfFeatures);
  }

  /**
   * Runway directions carry no point or polyline of their own here.
   */
  public ILcdEditableRunwayDirection createEditableRunwayDirection() {
    return new TLcdRunwayDirection();
  }

  /**
   * The location is a fresh XYZ point, set before the object is returned.
   */
  public ILcdEditableArrestingGear createEditableArrestingGear() {
    TLcdArrestingGear arrestingGear = new TLcdArrestingGear();
    arrestingGear.setLocation(createPoint());
    return arrestingGear;
  }

  public ILcdEditableArrestingGear createFeaturedEditableArrestingGear(int aNumberOfFeatures) {
    TLcdFeaturedArrestingGear arrestingGear = new TLcdFeaturedArrestingGear(aNumberOfFeatures);
    arrestingGear.setLocation(createPoint());
    return arrestingGear;
  }

  public ILcdEditableRunwayDirection createFeaturedEditableRunwayDirection(int aNumberOfFeatures) {
    return new TLcdFeaturedRunwayDirection(aNumberOfFeatures);
  }

  /**
   * The caller's point list is handed to a new TLcdXYZPolyline, which becomes the geoborder's
   * path; no point is created by this factory.
   */
  public ILcdGeoborder createFeaturedGeoborder(int aNumberOfFeatures, ILcd3DEditablePointList aPointList) {
    TLcdFeaturedGeoborder geoborder = new TLcdFeaturedGeoborder(aNumberOfFeatures);
    geoborder.set3DEditablePolyline(new TLcdXYZPolyline(aPointList));
    return geoborder;
  }

  /**
   * Copies features from a source geoborder into a new one over aPointList. A featured source with
   * 3 features yields a geoborder made with 3 slots and features 0, 1 and 2 set from the source. A
   * non-featured or null source fails the instanceof test, so the count stays 0 and nothing is
   * copied.
   */
  public ILcdGeoborder createFeaturedGeoborder(ILcdGeoborder aSourceGeoborder, ILcd3DEditablePointList aPointList) {
    ILcdFeatured src_featured = null;
    int nr_features = 0;
    if (aSourceGeoborder instanceof ILcdFeatured) {
      src_featured = (ILcdFeatured) aSourceGeoborder;
      nr_features = src_featured.getFeatureCount();
    }
    // Delegates to the int overload so that geometry setup lives in one place; an override of that
    // overload also changes what this method returns.
    ILcdGeoborder geoborder = createFeaturedGeoborder(nr_features, aPointList);
    if (src_featured != null) {
      // The cast assumes the int overload returned an ILcdFeatured. If a subclass overrides it to
      // return something else, this line throws ClassCastException.
      ILcdFeatured dest_featured = (ILcdFeatured) geoborder;
      // The loop bound is the same count the destination was created with, so every index is
      // within both objects' feature ranges.
      for (int i = 0; i < nr_features; ++i) {
        dest_featured.setFeature(i, src_featured.getFeature(i));
      }
    }
    return geoborder;
  }

  /**
   * Same pattern as createFeaturedGeoborder: the caller's point list becomes the track's XYZ
   * polyline.
   */
  public ILcdEditableRefuelingTrack createFeaturedRefuelingTrack(int aNumberOfFeatures, ILcd3DEditablePointList aPointList) {
    TLcdFeaturedRefuelingTrack track = new TLcdFeaturedRefuelingTrack(aNumberOfFeatures);
    track.set3DEditablePolyline(new TLcdXYZPolyline(aPointList));
    return track;
  }

  /**
   * Mirrors the geoborder copy overload. The feature count comes from the source only if it is
   * ILcdFeatured, otherwise it is 0 and the loop never runs.
   */
  public ILcdEditableRefuelingTrack createFeaturedRefuelingTrack(ILcdRefuelingTrack aSourceTrack, ILcd3DEditablePointList aPointList) {
    ILcdFeatured src_featured = null;
    int nr_features = 0;
    if (aSourceTrack instanceof ILcdFeatured) {
      src_featured = (ILcdFeatured) aSourceTrack;
      nr_features = src_featured.getFeatureCount();
    }
    // Built through the int overload, so the later cast to ILcdFeatured holds only as long as that
    // overload returns a featured object.
    ILcdEditableRefuelingTrack track = createFeaturedRefuelingTrack(nr_features, aPointList);
    if (src_featured != null) {
      ILcdFeatured dest_featured = (ILcdFeatured) track;
      for (int i = 0; i < nr_features; ++i) {
        dest_featured.setFeature(i, src_featured.getFeature(i));
      }
    }
    return track;
  }

  /**
   * Each refuelling track point gets its own XYZ location.
   */
  public ILcdEditableRefuelingTrackPoint createEditableRefuelingTrackPoint() {
    TLcdRefuelingTrackPoint refuelingRoutePoint = new TLcdRefuelingTrackPoint();
    refuelingRoutePoint.setLocation(createPoint());
    return refuelingRoutePoint;
  }

  public ILcdEditableRefuelingTrackPoint createFeaturedEditableRefuelingTrackPoint(int aNumberOfFeatures) {
    TLcdFeaturedRefuelingTrackPoint refuelingRoutePoint = new TLcdFeaturedRefuelingTrackPoint(aNumberOfFeatures);
    refuelingRoutePoint.setLocation(createPoint());
    return refuelingRoutePoint;
  }

  /**
   * No geometry is attached; the airspace comes back as its constructor leaves it.
   */
  public ILcdEditableRefuelingAirspace createEditableRefuelingAirspace() {
    return new TLcdRefuelingAirspace();
  }

  public ILcdEditableRefuelingAirspace createFeaturedEditableRefuelingAirspace(int aNumberOfFeatures) {
    return new TLcdFeaturedRefuelingAirspace(aNumberOfFeatures);
  }

  /**
   * Parachute jump areas get no geometry here; their segments, made by the methods below, each
   * carry a point.
   */
  public ILcdEditableParachuteJumpArea createEditableParachuteJumpArea() {
    return new TLcdParachuteJumpArea();
  }

  public ILcdEditableParachuteJumpArea createFeaturedEditableParachuteJumpArea(int aNumberOfFeatures) {
    return new TLcdFeaturedParachuteJumpArea(aNumberOfFeatures);
  }

  /**
   * Passes segment type code 6 to the constructor; createEditableArcParachuteJumpAreaSegment uses
   * the same code. The segment's reference point is a new XYZ point.
   */
  public ILcdEditableAirspaceSegment createEditableArcAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(6);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Type code 7, shared with createEditableArcByEdgeParachuteJumpAreaSegment.
   */
  public ILcdEditableAirspaceSegment createEditableArcByEdgeAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(7);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Type code 3, the same value createEditableCircleRadiusGeoPathLeg and the circle-radius
   * parachute segment use.
   */
  public ILcdEditableAirspaceSegment createEditableCircleRadiusAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(3);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Type code 4, the same value used by the geodesic geo path leg and the geodesic parachute
   * segment.
   */
  public ILcdEditableAirspaceSegment createEditableGeodesicLineAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(4);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Type code 5, shared with createEditableRhumbLineParachuteJumpAreaSegment.
   */
  public ILcdEditableAirspaceSegment createEditableRhumbLineAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(5);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Uses a separate class rather than a type code, so createEditableAirspaceSegment cannot produce
   * this kind.
   */
  public ILcdEditableAirspaceSegment createEditableSubPointlistAirspaceSegment() {
    TLcdSubPointlistAirspaceSegment segment = new TLcdSubPointlistAirspaceSegment();
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * aSegmentType is not checked here, so any range check happens only in the TLcdAirspaceSegment
   * constructor. The fixed-type methods above repeat this body with a constant instead of calling
   * it.
   */
  public ILcdEditableAirspaceSegment createEditableAirspaceSegment(int aSegmentType) {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(aSegmentType);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Delegates with code 6 so point creation for parachute segments stays in one method.
   */
  public ILcdEditableParachuteJumpAreaSegment createEditableArcParachuteJumpAreaSegment() {
    return createEditableParachuteJumpAreaSegment(6);
  }

  /**
   * Code 7 through the shared parachute segment method.
   */
  public ILcdEditableParachuteJumpAreaSegment createEditableArcByEdgeParachuteJumpAreaSegment() {
    return createEditableParachuteJumpAreaSegment(7);
  }

  /**
   * Code 3 through the shared parachute segment method.
   */
  public ILcdEditableParachuteJumpAreaSegment createEditableCircleRadiusParachuteJumpAreaSegment() {
    return createEditableParachuteJumpAreaSegment(3);
  }

  /**
   * Code 4 through the shared parachute segment method.
   */
  public ILcdEditableParachuteJumpAreaSegment createEditableGeodesicLineParachuteJumpAreaSegment() {
    return createEditableParachuteJumpAreaSegment(4);
  }

  /**
   * Code 5 through the shared parachute segment method.
   */
  public ILcdEditableParachuteJumpAreaSegment createEditableRhumbLineParachuteJumpAreaSegment() {
    return createEditableParachuteJumpAreaSegment(5);
  }

  /**
   * All five fixed-type parachute segment methods end here. The type is passed on unchecked, and
   * each segment gets a fresh XYZ point.
   */
  public ILcdEditableParachuteJumpAreaSegment createEditableParachuteJumpAreaSegment(int aSegmentType) {
    TLcdParachuteJumpAreaSegment segment = new TLcdParachuteJumpAreaSegment(aSegmentType);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Each waypoint gets its own new XYZ point as location.
   */
  public ILcdEditableWayPoint createEditableWayPoint() {
    TLcdWayPoint wayPoint = new TLcdWayPoint();
    wayPoint.setLocation(createPoint());
    return wayPoint;
  }

  public ILcdEditableWayPoint createFeaturedEditableWayPoint(int aNumberOfFeatures) {
    TLcdFeaturedWayPoint wayPoint = new TLcdFeaturedWayPoint(aNumberOfFeatures);
    wayPoint.setLocation(createPoint());
    return wayPoint;
  }

  /**
   * Airspaces get no geometry here; their outline comes from the segments added later.
   */
  public ILcdEditableAirspace createEditableAirspace() {
    return new TLcdAirspace();
  }

  public ILcdEditableAirspace createFeaturedEditableAirspace(int aNumberOfFeatures) {
    return new TLcdFeaturedAirspace(aNumberOfFeatures);
  }

  /**
   * Association-based airspaces likewise get no geometry from the factory.
   */
  public ILcdEditableAssociationBasedAirspace createEditableAssociationBasedAirspace() {
    return new TLcdAssociationBasedAirspace();
  }

  public ILcdEditableAssociationBasedAirspace createFeaturedEditableAssociationBasedAirspace(int aNumberOfFeatures) {
    return new TLcdFeaturedAssociationBasedAirspace(aNumberOfFeatures);
  }

  /**
   * Corridors are returned with no geometry attached.
   */
  public ILcdEditableAirspaceCorridor createEditableAirspaceCorridor() {
    return new TLcdAirspaceCorridor();
  }

  public ILcdEditableAirspaceCorridor createFeaturedEditableAirspaceCorridor(int aNumberOfFeatures) {
    return new TLcdFeaturedAirspaceCorridor(aNumberOfFeatures);
  }

  /**
   * Stores the caller's points as begin and end instead of creating new ones. Nothing here checks
   * that they are XYZ points, and whether the segment keeps the same objects depends on its
   * setters.
   */
  public ILcdEditableRouteSegment createEditableRouteSegment(ILcd3DEditablePoint aBeginPoint, ILcd3DEditablePoint aEndPoint) {
    TLcdRouteSegment segment = new TLcdRouteSegment();
    segment.setBeginPoint(aBeginPoint);
    segment.setEndPoint(aEndPoint);
    return segment;
  }

  /**
   * Same as createEditableRouteSegment but with a feature count. The points are set after
   * construction, so the constructor only sizes the features.
   */
  public ILcdEditableRouteSegment createFeaturedEditableRouteSegment(ILcd3DEditablePoint aBeginPoint,
                                                                     ILcd3DEditablePoint aEndPoint,
                                                                     int aNumberOfFeatures) {
    TLcdFeaturedRouteSegment segment = new TLcdFeaturedRouteSegment(aNumberOfFeatures);
    segment.setBeginPoint(aBeginPoint);
    segment.setEndPoint(aEndPoint);
    return segment;
  }

  /**
   * ATS routes get an empty XYZ polyline as their path.
   */
  public ILcdEditableATSRoute createEditableATSRoute() {
    TLcdATSRoute route = new TLcdATSRoute();
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  public ILcdEditableATSRoute createFeaturedEditableATSRoute(int aNumberOfRouteFeatures) {
    TLcdFeaturedATSRoute route = new TLcdFeaturedATSRoute(aNumberOfRouteFeatures);
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Military training routes get an empty XYZ polyline, like ATS routes.
   */
  public ILcdEditableMilitaryTrainingRoute createEditableMilitaryTrainingRoute() {
    TLcdMilitaryTrainingRoute route = new TLcdMilitaryTrainingRoute();
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  public ILcdEditableMilitaryTrainingRoute createFeaturedEditableMilitaryTrainingRoute(int aNumberOfRouteFeatures) {
    TLcdFeaturedMilitaryTrainingRoute route = new TLcdFeaturedMilitaryTrainingRoute(aNumberOfRouteFeatures);
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Each route point gets its own XYZ location.
   */
  public ILcdEditableMilitaryTrainingRoutePoint createEditableMilitaryTrainingRoutePoint() {
    TLcdMilitaryTrainingRoutePoint point = new TLcdMilitaryTrainingRoutePoint();
    point.setLocation(createPoint());
    return point;
  }

  public ILcdEditableMilitaryTrainingRoutePoint createFeaturedEditableMilitaryTrainingRoutePoint(int aNumberOfFeatures) {
    TLcdFeaturedMilitaryTrainingRoutePoint point = new TLcdFeaturedMilitaryTrainingRoutePoint(aNumberOfFeatures);
    point.setLocation(createPoint());
    return point;
  }

  /**
   * The plain ILS also gets no location, matching the featured overload.
   */
  public ILcdEditableILS createEditableILS() {
    return new TLcdILS();
  }

  /**
   * VOR, TACAN, DME and NDB below all follow the same pattern: construct, then set a fresh XYZ
   * point as location.
   */
  public ILcdEditableVOR createEditableVOR() {
    TLcdVOR vor = new TLcdVOR();
    vor.setLocation(createPoint());
    return vor;
  }

  public ILcdEditableTACAN createEditableTACAN() {
    TLcdTACAN tacan = new TLcdTACAN();
    tacan.setLocation(createPoint());
    return tacan;
  }

  public ILcdEditableDME createEditableDME() {
    TLcdDME dme = new TLcdDME();
    dme.setLocation(createPoint());
    return dme;
  }

  public ILcdEditableNDB createEditableNDB() {
    TLcdNDB ndb = new TLcdNDB();
    ndb.setLocation(createPoint());
    return ndb;
  }

  /**
   * The featured navaid variants differ from the plain ones only by the feature count passed to
   * the constructor.
   */
  public ILcdEditableVOR createFeaturedEditableVOR(int aNumberOfFeatures) {
    TLcdFeaturedVOR vor = new TLcdFeaturedVOR(aNumberOfFeatures);
    vor.setLocation(createPoint());
    return vor;
  }

  public ILcdEditableTACAN createFeaturedEditableTACAN(int aNumberOfFeatures) {
    TLcdFeaturedTACAN tacan = new TLcdFeaturedTACAN(aNumberOfFeatures);
    tacan.setLocation(createPoint());
    return tacan;
  }

  public ILcdEditableNDB createFeaturedEditableNDB(int aNumberOfFeatures) {
    TLcdFeaturedNDB ndb = new TLcdFeaturedNDB(aNumberOfFeatures);
    ndb.setLocation(createPoint());
    return ndb;
  }

  public ILcdEditableDME createFeaturedEditableDME(int aNumberOfFeatures) {
    TLcdFeaturedDME dme = new TLcdFeaturedDME(aNumberOfFeatures);
    dme.setLocation(createPoint());
    return dme;
  }

  /**
   * The DME gets an XYZ point of its own, moved to the navaid's location.
   */
  public ILcdEditableDME createFeaturedEditableDME(ILcdEditableNavaid aNavaid) {
    // The order is needed: the fresh point is installed first, and move3D then places it at
    // aNavaid's coordinates. Calling move3D before setLocation would move the constructor's
    // location, which the new point would then replace.
    TLcdFeaturedDME dme = new TLcdFeaturedDME(aNavaid);
    dme.setLocation(createPoint());
    dme.move3D(aNavaid);
    return dme;
  }

  /**
   * aLength goes to the constructor unchanged; the location is a fresh XYZ point.
   */
  public ILcdEditableGlidePath createFeaturedEditableGlidePath(int aLength) {
    TLcdFeaturedGlidePath glidePath = new TLcdFeaturedGlidePath(aLength);
    glidePath.setLocation(createPoint());
    return glidePath;
  }

  /**
   * Same pattern as the glide path: aLength to the constructor, new XYZ location.
   */
  public ILcdEditableLocalizer createFeaturedEditableLocalizer(int aLength) {
    TLcdFeaturedLocalizer localizer = new TLcdFeaturedLocalizer(aLength);
    localizer.setLocation(createPoint());
    return localizer;
  }

  /**
   * Markers get a fresh XYZ location and aLength as the constructor argument.
   */
  public ILcdEditableMarker createFeaturedEditableMarker(int aLength) {
    TLcdFeaturedMarker marker = new TLcdFeaturedMarker(aLength);
    marker.setLocation(createPoint());
    return marker;
  }

  /**
   * Only a featured VFR route factory method is shown here; the route's path is an empty XYZ
   * polyline.
   */
  public ILcdEditableVFRRoute createFeaturedEditableVFRRoute(int aNumberOfFeatures) {
    TLcdFeaturedVFRRoute route = new TLcdFeaturedVFRRoute(aNumberOfFeatures);
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Each VFR route point gets its own XYZ location.
   */
  public ILcdEditableVFRRoutePoint createEditableVFRRoutePoint() {
    TLcdVFRRoutePoint point = new TLcdVFRRoutePoint();
    point.setLocation(createPoint());
    return point;
  }

  public ILcdEditableVFRRoutePoint createFeaturedEditableVFRRoutePoint(int aNumberOfFeatures) {
    TLcdFeaturedVFRRoutePoint point = new TLcdFeaturedVFRRoutePoint(aNumberOfFeatures);
    point.setLocation(createPoint());
    return point;
  }

  /**
   * Obstacles, featured or not, get a fresh XYZ point as location.
   */
  public ILcdEditableObstacle createFeaturedEditableObstacle(int aNumberOfFeatures) {
    TLcdFeaturedObstacle obstacle = new TLcdFeaturedObstacle(aNumberOfFeatures);
    obstacle.setLocation(createPoint());
    return obstacle;
  }

  public ILcdEditableObstacle createEditableObstacle() {
    TLcdObstacle obstacle = new TLcdObstacle();
    obstacle.setLocation(createPoint());
    return obstacle;
  }

  /**
   * Geo path leg with type code 4, the same value the geodesic airspace and parachute segments
   * use. The leg's point is a fresh XYZ point.
   */
  @Override
  public ILcdEditableGeoPathLeg createEditableGeodesicLineGeoPathLeg() {
    TLcdGeoPathLeg leg = new TLcdGeoPathLeg(4);
    leg.setLocation(createPoint());
    return leg;
  }

  /**
   * Type code 3, shared with the circle-radius airspace and parachute segments.
   */
  @Override
  public ILcdEditableGeoPathLeg createEditableCircleRadiusGeoPathLeg() {
    TLcdGeoPathLeg leg = new TLcdGeoPathLeg(3);
    leg.setLocation(createPoint());
    return leg;
  }

  /**
   * Procedures and their legs get no geometry here; their paths come from
   * createProcedureTrajectory.
   */
  public ILcdEditableProcedure createFeaturedEditableProcedure(int aNumberOfFeatures) {
    return new TLcdFeaturedProcedure(aNumberOfFeatures);
  }

  public ILcdEditableProcedureLeg createFeaturedEditableProcedureLeg(int aNumberOfFeatures) {
    return new TLcdFeaturedProcedureLeg(aNumberOfFeatures);
  }

  /**
   * aProcedureLegType is passed to the constructor as given; no check is made here.
   */
  public ILcdEditableProcedureLeg createFeaturedEditableProcedureLeg(String aProcedureLegType, int aNumberOfFeatures) {
    return new TLcdFeaturedProcedureLeg(aProcedureLegType, aNumberOfFeatures);
  }

  /**
   * Holdings are returned with no geometry attached.
   */
  public ILcdEditableHolding createEditableHolding() {
    return new TLcdHolding();
  }

  public ILcdEditableHolding createFeaturedEditableHolding(int aNumberOfFeatures) {
    return new TLcdFeaturedHolding(aNumberOfFeatures);
  }

  /**
   * Reads both default fields at call time, so a trajectory uses whatever settings and calculator
   * were set last before this call.
   */
  public TLcdProcedureTrajectory createProcedureTrajectory(ILcdProcedure aProcedure) {
    return new TLcdProcedureTrajectory(aProcedure, aircraftPerformanceSettings, procedureGeometryCalculator);
  }

  /**
   * Sets the default aircraft performance settings that will be used when creating
   * procedure trajectories.
   *
   * @param aSettings the default aircraft performance settings
   */
  public void setDefaultAircraftPerformanceSettings(TLcdAircraftPerformanceSettings aSettings) {
    // Takes the argument as given, with no null check, and applies it only to trajectories created
    // afterwards.
    aircraftPerformanceSettings = aSettings;
  }

  /**
   * Sets the default procedure geometry calculator that will be used when creating
   * procedure trajectories.
   *
   * @param aCalculator the default procedure geometry calculator
   */
  public void setDefaultProcedureGeometryCalculator(TLcdProcedureGeometryCalculator aCalculator) {
    // Replaces the calculator for later createProcedureTrajectory calls; earlier trajectories keep
    // the one they were given.
    procedureGeometryCalculator = aCalculator;
  }

  /**
   * Source of every location point this factory sets. Changing it changes aerodromes, navaids,
   * segments, legs and route points alike, but not the caller-supplied points of route segments.
   */
  private ILcd3DEditablePoint createPoint() {
    return new TLcdXYZPoint();
  }

  /**
   * Source of the empty paths for runways and for ATS, military training and VFR routes.
   * Geoborders, refuelling tracks and ortcas build their XYZ shapes inline and do not use it.
   */
  private ILcd3DEditablePolyline createPolyline() {
    return new TLcdXYZPolyline();
  }

  /**
   * Returns the default aircraft performance settings that will be used when creating
   * procedure trajectories.
   *
   * @return the default aircraft performance settings
   */
  public TLcdAircraftPerformanceSettings getDefaultAircraftPerformanceSettings() {
    // Returns the stored object itself, not a copy, so changes made to it reach every trajectory
    // created later with these defaults.
    return aircraftPerformanceSettings;
  }

  /**
   * Returns the default procedure geometry calculator that will be used when creating
   * procedure trajectories.
   *
   * @return the default procedure geometry calculator
   */
  public TLcdProcedureGeometryCalculator getDefaultProcedureGeometryCalculator() {
    // Returns the live calculator reference that later createProcedureTrajectory calls will pass
    // on.
    return procedureGeometryCalculator;
  }
}
