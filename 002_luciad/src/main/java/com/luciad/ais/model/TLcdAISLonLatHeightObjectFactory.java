/*
 * Builds AIS domain objects whose geometry is expressed in lon-lat-height coordinates.
 * Point-located objects each receive a fresh TLcdLonLatHeightPoint, and line-based objects receive
 * a TLcdLonLatHeightPolyline or polygon bound to the factory's current ellipsoid. Airspaces,
 * procedures, holdings and similar objects are returned with no geometry attached, so the caller
 * fills them in. The two copy methods read the feature count and values from a source object, then
 * build the copy through the count-based overload. The ellipsoid, the aircraft performance
 * settings and the procedure geometry calculator are mutable factory state read at each creation
 * call, so changing them affects only objects created afterwards.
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
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePointList;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;
import com.luciad.shape.shape3D.TLcd3DEditablePointList;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolygon;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolyline;
import com.luciad.util.ILcdFeatured;

/**
 * AIS object factory that creates objects with lon-lat-height points and polylines.
 * The polylines it creates use the configured ellipsoid.
 *
 * @see ILcdEllipsoid
 */
@Deprecated
public class TLcdAISLonLatHeightObjectFactory extends ALcdAISObjectFactory {

  /**
   * Default settings handed to every trajectory from createProcedureTrajectory until replaced
   * through setDefaultAircraftPerformanceSettings; the same instance is passed to each trajectory
   * created while it is set.
   */
  private TLcdAircraftPerformanceSettings aircraftPerformanceSettings = new TLcdAircraftPerformanceSettings();
  /**
   * Declared by the base type but initialised with the TLcdProcedure3DGeometryCalculator subclass;
   * setDefaultProcedureGeometryCalculator can swap in any other TLcdProcedureGeometryCalculator.
   */
  private TLcdProcedureGeometryCalculator procedureGeometryCalculator = new TLcdProcedure3DGeometryCalculator();

  /**
   * Ellipsoid given to every polyline and polygon this factory builds, read at the moment each
   * shape is created; points from createPoint never receive it.
   */
  private ILcdEllipsoid fEllipsoid;

  public TLcdAISLonLatHeightObjectFactory() {
    // A default TLcdEllipsoid is set up front so that polylines built before any setEllipsoid call
    // still get a non-null ellipsoid.
    fEllipsoid = new TLcdEllipsoid();
  }

  public ILcdEllipsoid getEllipsoid() {
    // Returns the field itself, not a copy.
    return fEllipsoid;
  }

  public void setEllipsoid(ILcdEllipsoid aEllipsoid) {
    // Only polylines and polygons created after this call pick up the new ellipsoid; the factory
    // does not revisit shapes it built earlier. A null argument is stored as is and handed on to
    // later shapes.
    fEllipsoid = aEllipsoid;
  }

  /**
   * Creates a TLcdAerodrome.
   */
  @Override
  public ILcdEditableAerodrome createEditableAerodrome() {
    TLcdAerodrome aerodrome = new TLcdAerodrome();
    // Each aerodrome gets its own new point, so two aerodromes from this factory never receive the
    // same location object; the coordinates stay at the point's defaults until the caller sets
    // them.
    aerodrome.setLocation(createPoint());
    return aerodrome;
  }

  /**
   * Creates a featured implementation of ILcdEditableLocationBasedService
   */
  @Override
  public ILcdEditableLocationBasedService createFeaturedEditableLocationBasedService(int aNumberOfFeatures) {
    TLcdFeaturedLocationBasedService service = new TLcdFeaturedLocationBasedService(aNumberOfFeatures);
    // The feature count goes only to the constructor; the location is a fresh lon-lat-height
    // point, exactly as in the non-featured variant below.
    service.setLocation(createPoint());
    return service;
  }

  /**
   * Creates a new instance of TLcdLocationBasedService.
   */
  @Override
  public ILcdEditableLocationBasedService createEditableLocationBasedService() {
    TLcdLocationBasedService service = new TLcdLocationBasedService();
    // Same location pattern as the featured service: create the object, attach a new point, return
    // it.
    service.setLocation(createPoint());
    return service;
  }

  /**
   * Creates a TLcdFeaturedILS.
   */
  @Override
  public ILcdEditableILS createFeaturedEditableILS(int aNumberOfFeatures) {
    // No location point is attached here, unlike the other navaid methods; the ILS is returned as
    // its constructor leaves it.
    return new TLcdFeaturedILS(aNumberOfFeatures);
  }

  /**
   * Creates a TLcdFeaturedOrtca
   */
  @Override
  public ILcdEditableOrtca createFeaturedEditableOrtca(int aLength) {
    TLcdFeaturedOrtca ortca = new TLcdFeaturedOrtca(aLength);
    // The polygon starts on a brand-new, empty point list, so the caller adds vertices afterwards.
    // It takes fEllipsoid as it stands at this call, passed through the polygon constructor rather
    // than a setter. aLength only reaches the TLcdFeaturedOrtca constructor.
    ortca.set3DEditablePolygon(new TLcdLonLatHeightPolygon(new TLcd3DEditablePointList(), fEllipsoid));
    return ortca;
  }

  /**
   * Creates a featured TLcdFeaturedAerodrome.
   */
  @Override
  public ILcdEditableAerodrome createFeaturedEditableAerodrome(ILcdEditableAerodrome aAerodrome) {
    // Built from the given aerodrome instead of a feature count, and no point of its own is
    // attached here, unlike the int overload below.
    return new TLcdFeaturedAerodrome(aAerodrome);
  }

  /**
   * Creates a featured TLcdFeaturedAerodrome.
   */
  @Override
  public ILcdEditableAerodrome createFeaturedEditableAerodrome(int aNumberOfFeatures) {
    TLcdFeaturedAerodrome aerodrome = new TLcdFeaturedAerodrome(aNumberOfFeatures);
    // Same order as createEditableAerodrome: construct with the feature count, then attach a fresh
    // point.
    aerodrome.setLocation(createPoint());
    return aerodrome;
  }

  /**
   * Creates a TLcdRunway.
   */
  @Override
  public ILcdEditableRunway createEditableRunway() {
    TLcdRunway runway = new TLcdRunway();
    // The runway starts with an empty polyline from createPolyline carrying the current ellipsoid;
    // its vertices are added later by the caller.
    runway.set3DEditablePolyline(createPolyline());
    return runway;
  }

  /**
   * Creates a TLcdFeaturedRunway.
   */
  @Override
  public ILcdEditableRunway createFeaturedEditableRunway(int aNumberOfFeatures) {
    TLcdFeaturedRunway runway = new TLcdFeaturedRunway(aNumberOfFeatures);
    // Same as the non-featured runway; only the constructor differs, receiving the feature count.
    runway.set3DEditablePolyline(createPolyline());
    return runway;
  }

  /**
   * Creates a TLcdRunwayClinePoint.
   */
  @Override
  public ILcdEditableRunwayClinePoint createEditableRunwayClinePoint() {
    TLcdRunwayClinePoint runway_cline_point = new TLcdRunwayClinePoint();
    // Each cline point gets its own fresh location point, so moving one never moves another.
    runway_cline_point.setLocation(createPoint());
    return runway_cline_point;
  }

  /**
   * Creates a TLcdFeaturedRunwayClinePoint.
   */
  @Override
  public ILcdEditableRunwayClinePoint createFeaturedEditableRunwayClinePoint(int aNumberOfFeatures) {
    TLcdFeaturedRunwayClinePoint runway_cline_point = new TLcdFeaturedRunwayClinePoint(aNumberOfFeatures);
    runway_cline_point.setLocation(createPoint());
    return runway_cline_point;
  }

  /**
   * Creates a featured TLcdFeaturedHelipad.
   */
  @Override
  public ILcdEditableHelipad createFeaturedEditableHelipad(int aNumberOfFeatures) {
    // Returned without any point or polyline attached by this factory.
    return new TLcdFeaturedHelipad(aNumberOfFeatures);
  }

  /**
   * Creates a TLcdRunwayDirection.
   */
  @Override
  public ILcdEditableRunwayDirection createEditableRunwayDirection() {
    // No geometry is attached; the runway direction is returned as its constructor leaves it.
    return new TLcdRunwayDirection();
  }

  /**
   * Arresting gear is point-located like the aerodrome: new object, then a fresh point, then
   * return.
   */
  @Override
  public ILcdEditableArrestingGear createEditableArrestingGear() {
    TLcdArrestingGear arrestingGear = new TLcdArrestingGear();
    arrestingGear.setLocation(createPoint());
    return arrestingGear;
  }

  /**
   * Featured variant of the method above; the count goes to the constructor and the location is
   * again a new point.
   */
  @Override
  public ILcdEditableArrestingGear createFeaturedEditableArrestingGear(int aNumberOfFeatures) {
    TLcdFeaturedArrestingGear arrestingGear = new TLcdFeaturedArrestingGear(aNumberOfFeatures);
    arrestingGear.setLocation(createPoint());
    return arrestingGear;
  }

  /**
   * Creates a featured TLcdFeaturedRunwayDirection.
   */
  @Override
  public ILcdEditableRunwayDirection createFeaturedEditableRunwayDirection(int aNumberOfFeatures) {
    // Like the non-featured runway direction, nothing is attached beyond what the constructor
    // sets.
    return new TLcdFeaturedRunwayDirection(aNumberOfFeatures);
  }

  /**
   * Creates a featured instance of a default geoborder implementation.
   */
  @Override
  public ILcdGeoborder createFeaturedGeoborder(int aNumberOfFeatures, ILcd3DEditablePointList aPointList) {
    TLcdFeaturedGeoborder geoborder = new TLcdFeaturedGeoborder(aNumberOfFeatures);
    // The polyline is built on the caller's point list; unlike the ortca polygon, which receives
    // the ellipsoid in its constructor, this polyline gets it through setEllipsoid after
    // construction.
    TLcdLonLatHeightPolyline polyline = new TLcdLonLatHeightPolyline(aPointList);
    polyline.setEllipsoid(fEllipsoid);
    geoborder.set3DEditablePolyline(polyline);
    return geoborder;
  }

  /**
   * Creates a featured geoborder on the given point list, copying the features of the source geoborder.
   */
  @Override
  public ILcdGeoborder createFeaturedGeoborder(ILcdGeoborder aSourceGeoborder, ILcd3DEditablePointList aPointList) {
    // Starts from "not featured": a source that does not implement ILcdFeatured leaves
    // src_featured null and the count 0, which yields a geoborder with zero features and skips the
    // copy loop.
    ILcdFeatured src_featured = null;
    int nr_features = 0;
    if (aSourceGeoborder instanceof ILcdFeatured) {
      src_featured = (ILcdFeatured) aSourceGeoborder;
      nr_features = src_featured.getFeatureCount();
    }
    // Goes through the int overload, so a subclass overriding that overload also controls copies.
    // The cast below needs the object it returns to implement ILcdFeatured, otherwise it throws
    // ClassCastException.
    ILcdGeoborder geoborder = createFeaturedGeoborder(nr_features, aPointList);
    if (src_featured != null) {
      ILcdFeatured dest_featured = (ILcdFeatured) geoborder;
      // Copies index by index; for example, a source with 3 features fills indices 0, 1 and 2 of
      // the new geoborder. Each value is passed on as getFeature returned it, with no cloning
      // here.
      for (int i = 0; i < nr_features; i++) {
        dest_featured.setFeature(i, src_featured.getFeature(i));
      }
    }
    return geoborder;
  }

  /**
   * Creates a featured instance of a default refueling track implementation.
   */
  @Override
  public ILcdEditableRefuelingTrack createFeaturedRefuelingTrack(int aNumberOfFeatures, ILcd3DEditablePointList aPointList) {
    TLcdFeaturedRefuelingTrack track = new TLcdFeaturedRefuelingTrack(aNumberOfFeatures);
    // Same construction as the geoborder: a polyline on the caller's point list, with the current
    // ellipsoid set afterwards.
    TLcdLonLatHeightPolyline polyline = new TLcdLonLatHeightPolyline(aPointList);
    polyline.setEllipsoid(fEllipsoid);
    track.set3DEditablePolyline(polyline);
    return track;
  }

  /**
   * Creates a featured copy of the given refueling track implementation.
   */
  @Override
  public ILcdEditableRefuelingTrack createFeaturedRefuelingTrack(ILcdRefuelingTrack aSourceTrack, ILcd3DEditablePointList aPointList) {
    // Same rule as the geoborder copy: a source that is not ILcdFeatured gives a count of 0, a
    // track with no features and no copying.
    ILcdFeatured src_featured = null;
    int nr_features = 0;
    if (aSourceTrack instanceof ILcdFeatured) {
      src_featured = (ILcdFeatured) aSourceTrack;
      nr_features = src_featured.getFeatureCount();
    }
    // Delegates to the int overload; the cast to ILcdFeatured below depends on that overload's
    // result implementing it.
    ILcdEditableRefuelingTrack track = createFeaturedRefuelingTrack(nr_features, aPointList);
    if (src_featured != null) {
      ILcdFeatured dest_featured = (ILcdFeatured) track;
      // For a source with 2 features, indices 0 and 1 are copied; the new track was created with
      // exactly nr_features slots, so the loop bound matches both sides.
      for (int i = 0; i < nr_features; i++) {
        dest_featured.setFeature(i, src_featured.getFeature(i));
      }
    }
    return track;
  }

  /**
   * Creates a TLcdRefuelingTrackPoint.
   */
  @Override
  public ILcdEditableRefuelingTrackPoint createEditableRefuelingTrackPoint() {
    TLcdRefuelingTrackPoint refuelingRoutePoint = new TLcdRefuelingTrackPoint();
    // Each refueling track point gets its own fresh location.
    refuelingRoutePoint.setLocation(createPoint());
    return refuelingRoutePoint;
  }

  /**
   * Creates a featured TLcdRefuelingTrackPoint.
   */
  @Override
  public ILcdEditableRefuelingTrackPoint createFeaturedEditableRefuelingTrackPoint(int aNumberOfFeatures) {
    TLcdFeaturedRefuelingTrackPoint refuelingRoutePoint = new TLcdFeaturedRefuelingTrackPoint(aNumberOfFeatures);
    // The featured variant differs only in passing the count to the constructor.
    refuelingRoutePoint.setLocation(createPoint());
    return refuelingRoutePoint;
  }

  /**
   * Creates a TLcdRefuelingAirspace.
   */
  @Override
  public ILcdEditableRefuelingAirspace createEditableRefuelingAirspace() {
    // No geometry is attached to refueling airspaces here, in either variant.
    return new TLcdRefuelingAirspace();
  }

  /**
   * Creates a featured TLcdRefuelingAirspace.
   */
  @Override
  public ILcdEditableRefuelingAirspace createFeaturedEditableRefuelingAirspace(int aNumberOfFeatures) {
    return new TLcdFeaturedRefuelingAirspace(aNumberOfFeatures);
  }

  /**
   * Creates a TLcdParachuteJumpArea.
   */
  @Override
  public ILcdEditableParachuteJumpArea createEditableParachuteJumpArea() {
    // No geometry is attached here; parachute jump area segments come from the segment methods
    // further down.
    return new TLcdParachuteJumpArea();
  }

  /**
   * Creates a featured TLcdParachuteJumpArea.
   */
  @Override
  public ILcdEditableParachuteJumpArea createFeaturedEditableParachuteJumpArea(int aNumberOfFeatures) {
    return new TLcdFeaturedParachuteJumpArea(aNumberOfFeatures);
  }

  /**
   * Arc-named airspace segment built with type code 6; the parachute jump area method of the same
   * name passes the same code, and the same pairing holds for codes 7, 3, 4 and 5 below.
   */
  @Override
  public ILcdEditableAirspaceSegment createEditableArcAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(6);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Type code 7, matching createEditableArcByEdgeParachuteJumpAreaSegment.
   */
  @Override
  public ILcdEditableAirspaceSegment createEditableArcByEdgeAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(7);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Type code 3, also used by createEditableCircleRadiusGeoPathLeg.
   */
  @Override
  public ILcdEditableAirspaceSegment createEditableCircleRadiusAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(3);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Type code 4, also used by createEditableGeodesicLineGeoPathLeg.
   */
  @Override
  public ILcdEditableAirspaceSegment createEditableGeodesicLineAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(4);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Type code 5, matching createEditableRhumbLineParachuteJumpAreaSegment.
   */
  @Override
  public ILcdEditableAirspaceSegment createEditableRhumbLineAirspaceSegment() {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(5);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * A sub-point-list segment is its own class rather than a type code on TLcdAirspaceSegment, but
   * it still gets a fresh location point.
   */
  @Override
  public ILcdEditableAirspaceSegment createEditableSubPointlistAirspaceSegment() {
    TLcdSubPointlistAirspaceSegment segment = new TLcdSubPointlistAirspaceSegment();
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * aSegmentType goes to the constructor unchecked here. The named airspace methods above build
   * their segments directly instead of calling this method, so overriding it in a subclass does
   * not change them.
   */
  @Override
  public ILcdEditableAirspaceSegment createEditableAirspaceSegment(int aSegmentType) {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(aSegmentType);
    segment.setLocation(createPoint());
    return segment;
  }

  @Override
  public ILcdEditableParachuteJumpAreaSegment createEditableArcParachuteJumpAreaSegment() {
    // Each named parachute jump area method delegates to createEditableParachuteJumpAreaSegment,
    // so a subclass override of that method also changes all five.
    return createEditableParachuteJumpAreaSegment(6);
  }

  @Override
  public ILcdEditableParachuteJumpAreaSegment createEditableArcByEdgeParachuteJumpAreaSegment() {
    return createEditableParachuteJumpAreaSegment(7);
  }

  @Override
  public ILcdEditableParachuteJumpAreaSegment createEditableCircleRadiusParachuteJumpAreaSegment() {
    return createEditableParachuteJumpAreaSegment(3);
  }

  @Override
  public ILcdEditableParachuteJumpAreaSegment createEditableGeodesicLineParachuteJumpAreaSegment() {
    return createEditableParachuteJumpAreaSegment(4);
  }

  @Override
  public ILcdEditableParachuteJumpAreaSegment createEditableRhumbLineParachuteJumpAreaSegment() {
    return createEditableParachuteJumpAreaSegment(5);
  }

  @Override
  public ILcdEditableParachuteJumpAreaSegment createEditableParachuteJumpAreaSegment(int aSegmentType) {
    // The single place where parachute jump area segments are constructed and given a fresh
    // location point; the type code is passed on unchecked.
    TLcdParachuteJumpAreaSegment segment = new TLcdParachuteJumpAreaSegment(aSegmentType);
    segment.setLocation(createPoint());
    return segment;
  }

  /**
   * Creates a TLcdWayPoint.
   */
  @Override
  public ILcdEditableWayPoint createEditableWayPoint() {
    // Each waypoint owns a new point, so edits to one waypoint's location leave others untouched.
    TLcdWayPoint wayPoint = new TLcdWayPoint();
    wayPoint.setLocation(createPoint());
    return wayPoint;
  }

  /**
   * Creates a featured TLcdWayPoint.
   */
  @Override
  public ILcdEditableWayPoint createFeaturedEditableWayPoint(int aNumberOfFeatures) {
    // Featured waypoint: the count goes to the constructor, then the same fresh-point step.
    TLcdFeaturedWayPoint wayPoint = new TLcdFeaturedWayPoint(aNumberOfFeatures);
    wayPoint.setLocation(createPoint());
    return wayPoint;
  }

  /**
   * Creates a TLcdAirspace.
   */
  @Override
  public ILcdEditableAirspace createEditableAirspace() {
    // Airspaces come back without geometry from this factory; the same holds for the featured,
    // association-based and corridor variants below.
    return new TLcdAirspace();
  }

  /**
   * Creates a featured TLcdAirspace.
   */
  @Override
  public ILcdEditableAirspace createFeaturedEditableAirspace(int aNumberOfFeatures) {
    return new TLcdFeaturedAirspace(aNumberOfFeatures);
  }

  /**
   * Creates a TLcdAssociationBasedAirspace.
   */
  @Override
  public ILcdEditableAssociationBasedAirspace createEditableAssociationBasedAirspace() {
    return new TLcdAssociationBasedAirspace();
  }

  /**
   * Creates a featured TLcdAssociationBasedAirspace.
   */
  @Override
  public ILcdEditableAssociationBasedAirspace createFeaturedEditableAssociationBasedAirspace(int aNumberOfFeatures) {
    return new TLcdFeaturedAssociationBasedAirspace(aNumberOfFeatures);
  }

  /**
   * Creates a TLcdAirspaceCorridor.
   */
  @Override
  public ILcdEditableAirspaceCorridor createEditableAirspaceCorridor() {
    return new TLcdAirspaceCorridor();
  }

  /**
   * Creates a featured TLcdAirspaceCorridor.
   */
  @Override
  public ILcdEditableAirspaceCorridor createFeaturedEditableAirspaceCorridor(int aNumberOfFeatures) {
    return new TLcdFeaturedAirspaceCorridor(aNumberOfFeatures);
  }

  /**
   * Creates a TLcdRouteSegment.
   */
  @Override
  public ILcdEditableRouteSegment createEditableRouteSegment(ILcd3DEditablePoint aBeginPoint, ILcd3DEditablePoint aEndPoint) {
    // Unlike the other point-based methods, no point is created here; the caller supplies both
    // ends, and they are set begin first, then end.
    TLcdRouteSegment segment = new TLcdRouteSegment();
    segment.setBeginPoint(aBeginPoint);
    segment.setEndPoint(aEndPoint);
    return segment;
  }

  /**
   * Creates a featured TLcdRouteSegment.
   */
  @Override
  public ILcdEditableRouteSegment createFeaturedEditableRouteSegment(ILcd3DEditablePoint aBeginPoint, ILcd3DEditablePoint aEndPoint,
                                                                     int aNumberOfFeatures) {
    // The feature count goes to the constructor before the two caller-supplied ends are set.
    TLcdFeaturedRouteSegment segment = new TLcdFeaturedRouteSegment(aNumberOfFeatures);
    segment.setBeginPoint(aBeginPoint);
    segment.setEndPoint(aEndPoint);
    return segment;
  }

  /**
   * Creates a TLcdATSRoute.
   */
  @Override
  public ILcdEditableATSRoute createEditableATSRoute() {
    TLcdATSRoute route = new TLcdATSRoute();
    // The ATS route gets an empty polyline tied to the current ellipsoid; route points are added
    // later.
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Creates a featured TLcdATSRoute.
   */
  @Override
  public ILcdEditableATSRoute createFeaturedEditableATSRoute(int aNumberOfRouteFeatures) {
    TLcdFeaturedATSRoute route = new TLcdFeaturedATSRoute(aNumberOfRouteFeatures);
    // aNumberOfRouteFeatures only reaches the constructor; the polyline is created exactly as for
    // the non-featured route.
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Creates a TLcdMilitaryTrainingRoute.
   */
  @Override
  public ILcdEditableMilitaryTrainingRoute createEditableMilitaryTrainingRoute() {
    TLcdMilitaryTrainingRoute route = new TLcdMilitaryTrainingRoute();
    // Same polyline setup as the ATS routes.
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Creates a featured TLcdMilitaryTrainingRoute.
   */
  @Override
  public ILcdEditableMilitaryTrainingRoute createFeaturedEditableMilitaryTrainingRoute(int aNumberOfRouteFeatures) {
    TLcdFeaturedMilitaryTrainingRoute route = new TLcdFeaturedMilitaryTrainingRoute(aNumberOfRouteFeatures);
    // Featured variant with the same empty polyline.
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Creates a TLcdMilitaryTrainingRoutePoint.
   */
  @Override
  public ILcdEditableMilitaryTrainingRoutePoint createEditableMilitaryTrainingRoutePoint() {
    TLcdMilitaryTrainingRoutePoint point = new TLcdMilitaryTrainingRoutePoint();
    // Military training route points are point-located, each with its own new point.
    point.setLocation(createPoint());
    return point;
  }

  /**
   * Creates a featured TLcdMilitaryTrainingRoutePoint.
   */
  @Override
  public ILcdEditableMilitaryTrainingRoutePoint createFeaturedEditableMilitaryTrainingRoutePoint(int aNumberOfFeatures) {
    TLcdFeaturedMilitaryTrainingRoutePoint point = new TLcdFeaturedMilitaryTrainingRoutePoint(aNumberOfFeatures);
    // The count goes to the constructor, then a fresh point is attached.
    point.setLocation(createPoint());
    return point;
  }

  /**
   * Creates a TLcdILS.
   */
  @Override
  public ILcdEditableILS createEditableILS() {
    // As with the featured ILS, no location point is attached.
    return new TLcdILS();
  }

  /**
   * Creates a TLcdVOR.
   */
  @Override
  public ILcdEditableVOR createEditableVOR() {
    TLcdVOR vor = new TLcdVOR();
    // VOR, TACAN, DME and NDB all follow the same pattern: construct, attach a fresh point,
    // return.
    vor.setLocation(createPoint());
    return vor;
  }

  /**
   * Creates a TLcdTACAN.
   */
  @Override
  public ILcdEditableTACAN createEditableTACAN() {
    TLcdTACAN tacan = new TLcdTACAN();
    tacan.setLocation(createPoint());
    return tacan;
  }

  /**
   * Creates a TLcdDME.
   */
  @Override
  public ILcdEditableDME createEditableDME() {
    TLcdDME dme = new TLcdDME();
    dme.setLocation(createPoint());
    return dme;
  }

  /**
   * Creates a TLcdNDB.
   */
  @Override
  public ILcdEditableNDB createEditableNDB() {
    TLcdNDB ndb = new TLcdNDB();
    ndb.setLocation(createPoint());
    return ndb;
  }

  /**
   * Creates a featured TLcdVOR.
   */
  @Override
  public ILcdEditableVOR createFeaturedEditableVOR(int aNumberOfFeatures) {
    // The featured navaids differ from the plain ones only in the constructor argument.
    TLcdFeaturedVOR vor = new TLcdFeaturedVOR(aNumberOfFeatures);
    vor.setLocation(createPoint());
    return vor;

  }

  /**
   * Creates a featured TLcdTACAN.
   */
  @Override
  public ILcdEditableTACAN createFeaturedEditableTACAN(int aNumberOfFeatures) {
    TLcdFeaturedTACAN tacan = new TLcdFeaturedTACAN(aNumberOfFeatures);
    tacan.setLocation(createPoint());
    return tacan;
  }

  /**
   * Creates a featured TLcdNDB.
   */
  @Override
  public ILcdEditableNDB createFeaturedEditableNDB(int aNumberOfFeatures) {
    TLcdFeaturedNDB ndb = new TLcdFeaturedNDB(aNumberOfFeatures);
    ndb.setLocation(createPoint());
    return ndb;
  }

  /**
   * Creates a featured TLcdDME.
   */
  @Override
  public ILcdEditableDME createFeaturedEditableDME(int aNumberOfFeatures) {
    TLcdFeaturedDME dme = new TLcdFeaturedDME(aNumberOfFeatures);
    dme.setLocation(createPoint());
    return dme;
  }

  /**
   * Creates a featured TLcdDME.
   */
  @Override
  public ILcdEditableDME createFeaturedEditableDME(ILcdEditableNavaid aNavaid) {
    // The DME gets a fresh point of its own, moved to the navaid's location.
    TLcdFeaturedDME dme = new TLcdFeaturedDME(aNavaid);
    // createPoint runs before move3D so that move3D acts on the new point; the reverse order would
    // replace the moved location with an unmoved fresh one.
    dme.setLocation(createPoint());
    dme.move3D(aNavaid);
    return dme;
  }

  /**
   * Creates a TLcdFeaturedGlidePath.
   */
  @Override
  public ILcdEditableGlidePath createFeaturedEditableGlidePath(int aLength) {
    // aLength goes to the constructor; the glide path then gets a fresh location point like the
    // other navaids.
    TLcdFeaturedGlidePath glidePath = new TLcdFeaturedGlidePath(aLength);
    glidePath.setLocation(createPoint());
    return glidePath;
  }

  /**
   * Creates a TLcdFeaturedLocalizer.
   */
  @Override
  public ILcdEditableLocalizer createFeaturedEditableLocalizer(int aLength) {
    // Same pattern as the glide path: a length argument for the constructor, then a new point.
    TLcdFeaturedLocalizer localizer = new TLcdFeaturedLocalizer(aLength);
    localizer.setLocation(createPoint());
    return localizer;
  }

  /**
   * Creates a TLcdFeaturedMarker.
   */
  @Override
  public ILcdEditableMarker createFeaturedEditableMarker(int aLength) {
    // Markers are located by a fresh point, exactly like glide paths and localizers.
    TLcdFeaturedMarker marker = new TLcdFeaturedMarker(aLength);
    marker.setLocation(createPoint());
    return marker;
  }

  /**
   * Creates a TLcdFeaturedVFRRoute.
   */
  @Override
  public ILcdEditableVFRRoute createFeaturedEditableVFRRoute(int aNumberOfFeatures) {
    TLcdFeaturedVFRRoute route = new TLcdFeaturedVFRRoute(aNumberOfFeatures);
    // The VFR route gets an empty ellipsoid-bound polyline, the same as the ATS and military
    // training routes.
    route.set3DEditablePolyline(createPolyline());
    return route;
  }

  /**
   * Creates a TLcdVFRRoutePoint.
   */
  @Override
  public ILcdEditableVFRRoutePoint createEditableVFRRoutePoint() {
    TLcdVFRRoutePoint point = new TLcdVFRRoutePoint();
    // Each VFR route point owns its own new location point.
    point.setLocation(createPoint());
    return point;
  }

  /**
   * Creates a featured TLcdVFRRoutePoint.
   */
  @Override
  public ILcdEditableVFRRoutePoint createFeaturedEditableVFRRoutePoint(int aNumberOfFeatures) {
    TLcdFeaturedVFRRoutePoint point = new TLcdFeaturedVFRRoutePoint(aNumberOfFeatures);
    // The featured variant differs only in passing the count to the constructor.
    point.setLocation(createPoint());
    return point;
  }

  /**
   * Creates a featured TLcdObstacle.
   */
  @Override
  public ILcdEditableObstacle createFeaturedEditableObstacle(int aNumberOfFeatures) {
    TLcdFeaturedObstacle obstacle = new TLcdFeaturedObstacle(aNumberOfFeatures);
    // Obstacles are point-located: the featured and plain variants both attach a fresh point.
    obstacle.setLocation(createPoint());
    return obstacle;
  }

  /**
   * Creates a TLcdObstacle.
   */
  @Override
  public ILcdEditableObstacle createEditableObstacle() {
    TLcdObstacle obstacle = new TLcdObstacle();
    // Same fresh-point step as the featured obstacle.
    obstacle.setLocation(createPoint());
    return obstacle;
  }

  /**
   * Create a TLcdGeoPathLeg.
   */
  @Override
  public ILcdEditableGeoPathLeg createEditableGeodesicLineGeoPathLeg() {
    // Geo path leg with type code 4, the same code createEditableGeodesicLineAirspaceSegment
    // passes to TLcdAirspaceSegment.
    TLcdGeoPathLeg leg = new TLcdGeoPathLeg(4);
    leg.setLocation(createPoint());
    return leg;
  }

  /**
   * Create a TLcdGeoPathLeg.
   */
  @Override
  public ILcdEditableGeoPathLeg createEditableCircleRadiusGeoPathLeg() {
    // Type code 3, the same code used for circle-radius airspace and parachute jump area segments.
    TLcdGeoPathLeg leg = new TLcdGeoPathLeg(3);
    leg.setLocation(createPoint());
    return leg;
  }

  /**
   * Creates a TLcdFeaturedProcedure.
   */
  @Override
  public ILcdEditableProcedure createFeaturedEditableProcedure(int aNumberOfFeatures) {
    // Procedures and their legs are returned without any geometry from this factory.
    return new TLcdFeaturedProcedure(aNumberOfFeatures);
  }

  /**
   * Creates a TLcdFeaturedProcedureLeg.
   */
  @Override
  public ILcdEditableProcedureLeg createFeaturedEditableProcedureLeg(int aNumberOfFeatures) {
    return new TLcdFeaturedProcedureLeg(aNumberOfFeatures);
  }

  /**
   * Creates a TLcdFeaturedProcedureLeg.
   */
  @Override
  public ILcdEditableProcedureLeg createFeaturedEditableProcedureLeg(String aProcedureLegType,
                                                                     int aNumberOfFeatures) {
    // The leg type string is passed to the constructor unchecked here.
    return new TLcdFeaturedProcedureLeg(aProcedureLegType, aNumberOfFeatures);
  }

  /**
   * Creates a TLcdHolding.
   */
  @Override
  public ILcdEditableHolding createEditableHolding() {
    // Holdings, plain or featured, get no point or polyline from this factory.
    return new TLcdHolding();
  }

  /**
   * Creates a TLcdFeaturedHolding.
   */
  @Override
  public ILcdEditableHolding createFeaturedEditableHolding(int aNumberOfFeatures) {
    return new TLcdFeaturedHolding(aNumberOfFeatures);
  }

  /**
   * Creates a TLcdProcedureTrajectory using the default performance settings and geometry calculator.
   */
  @Override
  public TLcdProcedureTrajectory createProcedureTrajectory(ILcdProcedure aProcedure) {
    // Both fields are read at call time, so settings or a calculator set later apply only to
    // trajectories created afterwards; aProcedure is passed on unchanged.
    return new TLcdProcedureTrajectory(aProcedure, aircraftPerformanceSettings, procedureGeometryCalculator);
  }

  /**
   * Set the default setting for the aircraft performance.
   *
   * @param aSettings the default setting for the aircraft performance.
   */
  public void setDefaultAircraftPerformanceSettings(TLcdAircraftPerformanceSettings aSettings) {
    // No null check; whatever is stored here is what the next createProcedureTrajectory call
    // passes on.
    this.aircraftPerformanceSettings = aSettings;
  }

  /**
   * Set the default procedure geometry calculator.
   *
   * @param aCalculator the default procedure geometry calculator.
   */
  public void setDefaultProcedureGeometryCalculator(TLcdProcedureGeometryCalculator aCalculator) {
    // Replaces the calculator for subsequent trajectories only; a null is stored as is.
    this.procedureGeometryCalculator = aCalculator;
  }

  /**
   * Returns the default settings for the aircraft performance.
   *
   * @return the default settings for the aircraft performance.
   */
  public TLcdAircraftPerformanceSettings getDefaultAircraftPerformanceSettings() {
    // Returns the stored instance itself, so changes made through it also reach every trajectory
    // created later with it.
    return aircraftPerformanceSettings;
  }

  /**
   * Returns the default procedure geometry calculator.
   *
   * @return the default procedure geometry calculator.
   */
  public TLcdProcedureGeometryCalculator getDefaultProcedureGeometryCalculator() {
    // Returns the stored instance, the same object later trajectories will receive.
    return procedureGeometryCalculator;
  }

  // Utility methods.

  private ILcd3DEditablePoint createPoint() {
    // Each call makes a new point, which is why no two objects built here start out sharing a
    // location; unlike createPolyline, it sets no ellipsoid.
    return new TLcdLonLatHeightPoint();
  }

  private ILcd3DEditablePolyline createPolyline() {
    // The polyline starts empty, and the ellipsoid is taken from fEllipsoid as it stands at this
    // call.
    TLcdLonLatHeightPolyline polyline = new TLcdLonLatHeightPolyline();
    polyline.setEllipsoid(fEllipsoid);
    return polyline;
  }
}
