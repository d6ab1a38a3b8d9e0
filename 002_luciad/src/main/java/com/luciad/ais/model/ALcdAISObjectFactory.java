/*
 * Declares how editable AIS domain objects are created: aerodromes and runway parts, navaids,
 * airspaces and their segments, routes, refueling tracks, parachute jump areas, procedures and
 * obstacles. Every method except createEditableAirspaceAssociation is abstract, so a concrete
 * subclass picks each implementation class while callers depend only on the returned interfaces.
 * Many object kinds come as a pair: a no-argument creator and a creator taking an int aFeatureID,
 * whose handling is left to the subclass. The class holds no state, so the methods need no call
 * order.
 */
package com.luciad.ais.model;

import com.luciad.ais.model.aerodrome.ILcdEditableAerodrome;
import com.luciad.ais.model.aerodrome.ILcdEditableArrestingGear;
import com.luciad.ais.model.aerodrome.ILcdEditableHelipad;
import com.luciad.ais.model.aerodrome.ILcdEditableRunway;
import com.luciad.ais.model.aerodrome.ILcdEditableRunwayClinePoint;
import com.luciad.ais.model.aerodrome.ILcdEditableRunwayDirection;
import com.luciad.ais.model.airspace.ILcdEditableAirspace;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceAssociation;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceCorridor;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceSegment;
import com.luciad.ais.model.airspace.ILcdEditableAssociationBasedAirspace;
import com.luciad.ais.model.airspace.TLcdAirspaceAssociation;
import com.luciad.ais.model.geoborder.ILcdGeoborder;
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
import com.luciad.ais.model.obstacle.ILcdEditableObstacle;
import com.luciad.ais.model.ortca.ILcdEditableOrtca;
import com.luciad.ais.model.parachutejumparea.ILcdEditableParachuteJumpArea;
import com.luciad.ais.model.parachutejumparea.ILcdEditableParachuteJumpAreaSegment;
import com.luciad.ais.model.procedure.ILcdEditableHolding;
import com.luciad.ais.model.procedure.ILcdEditableProcedure;
import com.luciad.ais.model.procedure.ILcdEditableProcedureLeg;
import com.luciad.ais.model.procedure.ILcdProcedure;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingAirspace;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingTrack;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingTrackPoint;
import com.luciad.ais.model.refuelingtrack.ILcdRefuelingTrack;
import com.luciad.ais.model.route.ILcdEditableATSRoute;
import com.luciad.ais.model.route.ILcdEditableMilitaryTrainingRoute;
import com.luciad.ais.model.route.ILcdEditableMilitaryTrainingRoutePoint;
import com.luciad.ais.model.route.ILcdEditableRouteSegment;
import com.luciad.ais.model.service.ILcdEditableLocationBasedService;
import com.luciad.ais.model.vfr.ILcdEditableVFRRoute;
import com.luciad.ais.model.vfr.ILcdEditableVFRRoutePoint;
import com.luciad.ais.shape.ILcdEditableGeoPathLeg;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePointList;

/**
 * The abstract base class for factories of Aeronautical Information
 * Systems (AIS) objects. It defines abstract methods that create instances
 * of specific subclasses for all available AIS object types.
 *
 * @see com.luciad.ais.model.ALcdAISGeometryFactory
 *
 * @deprecated
 */
@Deprecated
public abstract class ALcdAISObjectFactory {

  /**
   * Returns the editable aerodrome built by the subclass; the caller fills in its properties
   * afterwards through the editable interface.
   */
  public abstract ILcdEditableAerodrome createEditableAerodrome();

  /**
   * One of the aFeatureID overloads; the returned type matches the no-argument creator below it,
   * and what the id changes is decided by the implementation.
   */
  public abstract ILcdEditableLocationBasedService createFeaturedEditableLocationBasedService(int aFeatureID);

  public abstract ILcdEditableLocationBasedService createEditableLocationBasedService();

  /**
   * The aFeatureID overload of createEditableAerodrome.
   */
  public abstract ILcdEditableAerodrome createFeaturedEditableAerodrome(int aFeatureID);

  /**
   * Takes an existing aerodrome instead of an id; how its data is carried over to the result is
   * left to the subclass.
   */
  public abstract ILcdEditableAerodrome createFeaturedEditableAerodrome(ILcdEditableAerodrome aAerodrome);

  /**
   * Runway, centre-line point, runway direction and arresting gear creators each come as a
   * no-argument and an aFeatureID pair.
   */
  public abstract ILcdEditableRunway createEditableRunway();

  public abstract ILcdEditableRunway createFeaturedEditableRunway(int aFeatureID);

  public abstract ILcdEditableRunwayClinePoint createEditableRunwayClinePoint();

  public abstract ILcdEditableRunwayClinePoint createFeaturedEditableRunwayClinePoint(int aFeatureID);

  public abstract ILcdEditableRunwayDirection createEditableRunwayDirection();

  public abstract ILcdEditableRunwayDirection createFeaturedEditableRunwayDirection(int aFeatureID);

  public abstract ILcdEditableArrestingGear createEditableArrestingGear();

  public abstract ILcdEditableArrestingGear createFeaturedEditableArrestingGear(int aFeatureID);

  /**
   * Refueling tracks are created only through these two overloads; both need a 3D point list,
   * paired with either an id or an existing ILcdRefuelingTrack.
   */
  public abstract ILcdEditableRefuelingTrack createFeaturedRefuelingTrack(int aFeatureID, ILcd3DEditablePointList aPointList);

  public abstract ILcdEditableRefuelingTrack createFeaturedRefuelingTrack(ILcdRefuelingTrack aRefuelingTrack, ILcd3DEditablePointList aPointList);

  /**
   * Geoborders, like refueling tracks, have no no-argument creator; both overloads take a 3D point
   * list.
   */
  public abstract ILcdGeoborder createFeaturedGeoborder(int aFeatureID, ILcd3DEditablePointList aPointList);

  public abstract ILcdGeoborder createFeaturedGeoborder(ILcdGeoborder aGeoborder, ILcd3DEditablePointList aPointList);

  /**
   * The refueling track point and refueling airspace creators return the editable parts that go
   * with the tracks above.
   */
  public abstract ILcdEditableRefuelingTrackPoint createEditableRefuelingTrackPoint();

  public abstract ILcdEditableRefuelingTrackPoint createFeaturedEditableRefuelingTrackPoint(int aFeatureID);

  public abstract ILcdEditableRefuelingAirspace createEditableRefuelingAirspace();

  public abstract ILcdEditableRefuelingAirspace createFeaturedEditableRefuelingAirspace(int aFeatureID);

  /**
   * The parachute jump area pair mirrors the airspace pair further down.
   */
  public abstract ILcdEditableParachuteJumpArea createEditableParachuteJumpArea();

  public abstract ILcdEditableParachuteJumpArea createFeaturedEditableParachuteJumpArea(int aFeatureID);

  /**
   * Each of these six creators returns an airspace segment of one geometry kind, named by the
   * method: arc, arc by edge, circle radius, geodesic line, rhumb line or sub point list.
   */
  public abstract ILcdEditableAirspaceSegment createEditableArcAirspaceSegment();

  public abstract ILcdEditableAirspaceSegment createEditableArcByEdgeAirspaceSegment();

  public abstract ILcdEditableAirspaceSegment createEditableCircleRadiusAirspaceSegment();

  public abstract ILcdEditableAirspaceSegment createEditableGeodesicLineAirspaceSegment();

  public abstract ILcdEditableAirspaceSegment createEditableRhumbLineAirspaceSegment();

  public abstract ILcdEditableAirspaceSegment createEditableSubPointlistAirspaceSegment();

  /**
   * The only airspace segment creator taking an id; it carries no geometry kind in its name, so
   * the implementation decides which segment it builds.
   */
  public abstract ILcdEditableAirspaceSegment createEditableAirspaceSegment(int aFeatureID);

  /**
   * Same pattern as the airspace segments, but with five geometry kinds: there is no sub point
   * list variant for parachute jump areas.
   */
  public abstract ILcdEditableParachuteJumpAreaSegment createEditableArcParachuteJumpAreaSegment();

  public abstract ILcdEditableParachuteJumpAreaSegment createEditableArcByEdgeParachuteJumpAreaSegment();

  public abstract ILcdEditableParachuteJumpAreaSegment createEditableCircleRadiusParachuteJumpAreaSegment();

  public abstract ILcdEditableParachuteJumpAreaSegment createEditableGeodesicLineParachuteJumpAreaSegment();

  public abstract ILcdEditableParachuteJumpAreaSegment createEditableRhumbLineParachuteJumpAreaSegment();

  public abstract ILcdEditableParachuteJumpAreaSegment createEditableParachuteJumpAreaSegment(int aFeatureID);

  /**
   * Waypoints, ATS routes, military training routes and their points again come as no-argument and
   * aFeatureID pairs.
   */
  public abstract ILcdEditableWayPoint createEditableWayPoint();

  public abstract ILcdEditableWayPoint createFeaturedEditableWayPoint(int aFeatureID);

  public abstract ILcdEditableATSRoute createEditableATSRoute();

  public abstract ILcdEditableATSRoute createFeaturedEditableATSRoute(int aFeatureID);

  public abstract ILcdEditableMilitaryTrainingRoute createEditableMilitaryTrainingRoute();

  public abstract ILcdEditableMilitaryTrainingRoute createFeaturedEditableMilitaryTrainingRoute(int aFeatureID);

  public abstract ILcdEditableMilitaryTrainingRoutePoint createEditableMilitaryTrainingRoutePoint();

  public abstract ILcdEditableMilitaryTrainingRoutePoint createFeaturedEditableMilitaryTrainingRoutePoint(int aFeatureID);

  /**
   * A route segment needs both end points at creation, unlike most creators here, which take no
   * geometry.
   */
  public abstract ILcdEditableRouteSegment createEditableRouteSegment(ILcd3DEditablePoint aStartPoint, ILcd3DEditablePoint aEndPoint);

  /**
   * Same as createEditableRouteSegment, with an added aFeatureID as its last argument.
   */
  public abstract ILcdEditableRouteSegment createFeaturedEditableRouteSegment(ILcd3DEditablePoint aStartPoint, ILcd3DEditablePoint aEndPoint, int aFeatureID);

  /**
   * The plain airspace and the association-based airspace each have a no-argument and an
   * aFeatureID creator.
   */
  public abstract ILcdEditableAirspace createEditableAirspace();

  public abstract ILcdEditableAirspace createFeaturedEditableAirspace(int aFeatureID);

  public abstract ILcdEditableAssociationBasedAirspace createEditableAssociationBasedAirspace();

  public abstract ILcdEditableAssociationBasedAirspace createFeaturedEditableAssociationBasedAirspace(int aFeatureID);

  /**
   * The only method with a body: it returns a new TLcdAirspaceAssociation on every call, and
   * subclasses inherit this unless they override it.
   */
  public ILcdEditableAirspaceAssociation createEditableAirspaceAssociation() {
    return new TLcdAirspaceAssociation();
  }

  public abstract ILcdEditableAirspaceCorridor createEditableAirspaceCorridor();

  public abstract ILcdEditableAirspaceCorridor createFeaturedEditableAirspaceCorridor(int aFeatureID);

  /**
   * The VOR, TACAN, DME and NDB creators are each paired with an aFeatureID overload below.
   */
  public abstract ILcdEditableVOR createEditableVOR();

  public abstract ILcdEditableTACAN createEditableTACAN();

  public abstract ILcdEditableDME createEditableDME();

  public abstract ILcdEditableNDB createEditableNDB();

  public abstract ILcdEditableDME createFeaturedEditableDME(int aFeatureID);

  /**
   * A third DME creator, taking an existing navaid; how it is used to build the result is up to
   * the subclass.
   */
  public abstract ILcdEditableDME createFeaturedEditableDME(ILcdEditableNavaid aDME);

  public abstract ILcdEditableVOR createFeaturedEditableVOR(int aFeatureID);

  public abstract ILcdEditableTACAN createFeaturedEditableTACAN(int aFeatureID);

  public abstract ILcdEditableNDB createFeaturedEditableNDB(int aFeatureID);

  /**
   * Helipad, ORTCA, glide path, localizer, marker and VFR route are created only through their
   * aFeatureID overloads.
   */
  public abstract ILcdEditableHelipad createFeaturedEditableHelipad(int aFeatureID);

  public abstract ILcdEditableOrtca createFeaturedEditableOrtca(int aFeatureID);

  public abstract ILcdEditableGlidePath createFeaturedEditableGlidePath(int aFeatureID);

  public abstract ILcdEditableLocalizer createFeaturedEditableLocalizer(int aFeatureID);

  public abstract ILcdEditableMarker createFeaturedEditableMarker(int aFeatureID);

  public abstract ILcdEditableVFRRoute createFeaturedEditableVFRRoute(int aFeatureID);

  /**
   * VFR route points, ILS and obstacles are again available with and without an id.
   */
  public abstract ILcdEditableVFRRoutePoint createEditableVFRRoutePoint();

  public abstract ILcdEditableVFRRoutePoint createFeaturedEditableVFRRoutePoint(int aFeatureID);

  public abstract ILcdEditableILS createEditableILS();

  public abstract ILcdEditableILS createFeaturedEditableILS(int aFeatureID);

  public abstract ILcdEditableObstacle createEditableObstacle();

  public abstract ILcdEditableObstacle createFeaturedEditableObstacle(int aFeatureID);

  /**
   * The two geo path leg creators differ only in the leg geometry named by the method, and neither
   * takes an id.
   */
  public abstract ILcdEditableGeoPathLeg createEditableGeodesicLineGeoPathLeg();

  public abstract ILcdEditableGeoPathLeg createEditableCircleRadiusGeoPathLeg();

  /**
   * Procedures are created only with an id; their legs take an id, optionally together with a
   * String altitude accuracy.
   */
  public abstract ILcdEditableProcedure createFeaturedEditableProcedure(int aFeatureID);

  public abstract ILcdEditableProcedureLeg createFeaturedEditableProcedureLeg(int aFeatureID);

  public abstract ILcdEditableProcedureLeg createFeaturedEditableProcedureLeg(String aAltitudeAccuracy, int aFeatureID);

  /**
   * Holdings come in a no-argument form here and an aFeatureID form at the end of the class.
   */
  public abstract ILcdEditableHolding createEditableHolding();

  /**
   * Builds the trajectory for an existing, read-only procedure; the result is a concrete
   * TLcdProcedureTrajectory class, not an interface.
   */
  public abstract TLcdProcedureTrajectory createProcedureTrajectory(ILcdProcedure aProcedure);

  public abstract ILcdEditableHolding createFeaturedEditableHolding(int aFeatureID);
}
