/*
 * Declares the creation methods for AIS model objects that a concrete factory must supply;
 * createDefaultPlacement is the only method here with a body. Many object kinds come in pairs, a
 * no-argument method and a variant taking an int that is handed to the created object, while a few
 * build from a source object, a geometry or a pair of points. Callers hold a factory of this type
 * and ask it for new objects, so the subclass decides the concrete classes and any initial point
 * or shape. TLcdAISXYZObjectFactory in the same package is such a subclass.
 */
package com.luciad.ais.model;

import com.luciad.ais.route.PointLeg;
import com.luciad.ais.model.aerodrome.MutableAerodrome;
import com.luciad.ais.model.aerodrome.MutableRunway;
import com.luciad.ais.model.aerodrome.RunwayObject;
import com.luciad.ais.model.aerodrome.MutableRunwayCollection;
import com.luciad.ais.model.aerodrome.RunwayLocatable;
import com.luciad.ais.model.aerodrome.MutableDataObject;
import com.luciad.ais.model.airspace.AirspaceAssociationImpl;
import com.luciad.ais.model.airspace.EditableAirspaceAssociation;
import com.luciad.ais.model.airspace.EditableAirspaceBoundary;
import com.luciad.ais.model.airspace.EditableAirspaceBuffer;
import com.luciad.ais.model.airspace.EditableAirspace;
import com.luciad.ais.model.airspace.MutableAirspaceLeg;
import com.luciad.ais.model.shape.ShapedDataObject;
import com.luciad.ais.model.navaid.DmeTacanProvider;
import com.luciad.ais.model.navaid.LocatedFacility;
import com.luciad.ais.model.navaid.LocatedIdentified;
import com.luciad.ais.model.navaid.LocatedProvider;
import com.luciad.ais.model.navaid.LocatedSurface;
import com.luciad.ais.model.navaid.NavaidElement;
import com.luciad.ais.model.navaid.NavaidFacility;
import com.luciad.ais.model.navaid.NavaidProvider;
import com.luciad.ais.model.navaid.Positioned;
import com.luciad.ais.model.navaid.PositionedNavaid;
import com.luciad.ais.model.measurement.PointObject;
import com.luciad.ais.model.curve.ObstacleObject;
import com.luciad.ais.model.bounds.IndexedLeg;
import com.luciad.ais.model.bounds.MutableRoute;
import com.luciad.ais.model.procedure.MutableLeg;
import com.luciad.ais.model.procedure.MutableProcedure;
import com.luciad.ais.model.procedure.Procedure;
import com.luciad.ais.model.procedure.ProcedureEditor;
import com.luciad.ais.model.procedure.ProcedureShape;
import com.luciad.ais.model.polygon.RefuelingAirspaceHolder;
import com.luciad.ais.model.polygon.RefuelingAirspaceProvider;
import com.luciad.ais.model.polygon.RefuelingTrackHolder;
import com.luciad.ais.model.polygon.SequencedRefuelingPoint;
import com.luciad.ais.model.route.LocatedPoint;
import com.luciad.ais.model.route.RoutableSegmentList;
import com.luciad.ais.model.route.RouteContract;
import com.luciad.ais.model.route.Segment;
import com.luciad.ais.model.data.AisEntity;
import com.luciad.ais.model.waypoint.Route;
import com.luciad.ais.model.waypoint.Waypoint;
import com.luciad.shape.geometry.Point;
import com.luciad.shape.geometry.Geometry;

/**
 * Defines factory methods for creating AIS model objects.
 */
@Deprecated
public abstract class AisObjectFactory {

  /**
   * The shown subclass returns an AerodromeImpl carrying a fresh default point;
   * createPositionMessage and createCopyMessage return the same interface, built from an int or
   * from an existing aerodrome.
   */
  public abstract MutableAerodrome createMessage();

  /**
   * Unlike createDefaultDataMessage, this takes an int, which the shown subclass passes unchanged
   * to the constructor of the array-backed object it returns.
   */
  public abstract AisEntity createDataMessage( int aFeatureId );

  public abstract AisEntity createDefaultDataMessage();

  public abstract MutableAerodrome createPositionMessage( int aFeatureId );

  /**
   * The shown subclass passes aAerodrome to a FeaturedAerodrome constructor and sets no new point,
   * so what the copy carries over is decided by that constructor.
   */
  public abstract MutableAerodrome createCopyMessage( MutableAerodrome aAerodrome );

  public abstract MutableRunwayCollection createStaticDataMessage();

  public abstract MutableRunwayCollection createStaticDataMessageWithId( int aFeatureId );

  public abstract RunwayLocatable createVoyageMessage();

  public abstract RunwayLocatable createVoyageMessageWithId( int aFeatureId );

  public abstract MutableDataObject createBinaryMessage();

  public abstract MutableDataObject createBinaryMessageWithId( int aFeatureId );

  public abstract RunwayObject createTimeMessage();

  public abstract RunwayObject createTimeMessageWithId( int aFeatureId );

  /**
   * aGeometry becomes the shape of the new object (the shown subclass wraps it in a new
   * ShapeImpl); createCurveMessageFrom in that subclass calls this with the source's feature count
   * as the int.
   */
  public abstract RefuelingAirspaceHolder createCurveMessage( int aFeatureId, Geometry aGeometry );

  /**
   * If the given source is a FeaturedObject, its features are copied into the created object.
   */
  public abstract RefuelingAirspaceHolder createCurveMessageFrom( RefuelingAirspaceProvider aSource, Geometry aGeometry );

  /**
   * Works like createCurveMessage but for shaped data objects; createGeometryMessageFrom in the
   * shown subclass calls this with the source's feature count as the int.
   */
  public abstract ShapedDataObject createGeometryMessage( int aFeatureId, Geometry aGeometry );

  /**
   * If the given source is a FeaturedObject, its features are copied into the created object.
   */
  public abstract ShapedDataObject createGeometryMessageFrom( ShapedDataObject aSource, Geometry aGeometry );

  public abstract SequencedRefuelingPoint createShapeMessage();

  public abstract SequencedRefuelingPoint createShapeMessageWithId( int aFeatureId );

  public abstract RefuelingTrackHolder createCollection();

  public abstract RefuelingTrackHolder createCollectionWithId( int aFeatureId );

  public abstract MutableRoute createExtension();

  public abstract MutableRoute createExtensionWithId( int aFeatureId );

  /**
   * In the shown subclass createTimeSlotA to E differ only by the int given to TypedAirspaceLeg
   * (6, 7, 3, 4 and 5), while createTimeSlotF returns a PointListPath instead.
   */
  public abstract MutableAirspaceLeg createTimeSlotA();

  public abstract MutableAirspaceLeg createTimeSlotB();

  public abstract MutableAirspaceLeg createTimeSlotC();

  public abstract MutableAirspaceLeg createTimeSlotD();

  public abstract MutableAirspaceLeg createTimeSlotE();

  public abstract MutableAirspaceLeg createTimeSlotF();

  /**
   * In the shown subclass, createTimeSlotWithId(6) builds the same kind of leg, with the same
   * default point, as createTimeSlotA.
   */
  public abstract MutableAirspaceLeg createTimeSlotWithId( int aFeatureId );

  /**
   * The shown subclass implements createLongRangeA to E by delegating to createLongRange with a
   * fixed int, so overriding createLongRange there changes all five.
   */
  public abstract IndexedLeg createLongRangeA();

  public abstract IndexedLeg createLongRangeB();

  public abstract IndexedLeg createLongRangeC();

  public abstract IndexedLeg createLongRangeD();

  public abstract IndexedLeg createLongRangeE();

  public abstract IndexedLeg createLongRange( int aFeatureId );

  public abstract LocatedProvider createRegion();

  public abstract LocatedProvider createRegionWithId( int aFeatureId );

  public abstract RoutableSegmentList createPolygon();

  public abstract RoutableSegmentList createPolygonWithId( int aFeatureId );

  public abstract RouteContract createPolyline();

  public abstract RouteContract createPolylineWithId( int aFeatureId );

  public abstract LocatedPoint createPoint();

  public abstract LocatedPoint createPointWithId( int aFeatureId );

  /**
   * The shown subclass passes both points straight to setBeginPoint and setEndPoint without
   * creating points of its own.
   */
  public abstract Segment createLine( Point aFrom, Point aTo );

  public abstract Segment createLineWithId( Point aFrom, Point aTo, int aCreationSequence );

  public abstract EditableAirspaceBoundary createSymbol();

  public abstract EditableAirspaceBoundary createSymbolWithId( int aFeatureId );

  public abstract EditableAirspace createLabel();

  public abstract EditableAirspace createLabelWithId( int aFeatureId );

  /**
   * Returns a new AirspaceAssociationImpl on each call; the shown subclass does not override it.
   */
  public EditableAirspaceAssociation createDefaultPlacement() {
    return new AirspaceAssociationImpl();
  }

  public abstract EditableAirspaceBuffer createAnnotation();

  public abstract EditableAirspaceBuffer createAnnotationWithId( int aFeatureId );

  public abstract DmeTacanProvider createTrack();

  public abstract PositionedNavaid createRoute();

  public abstract NavaidFacility createWaypoint();

  public abstract NavaidElement createZone();

  public abstract NavaidFacility createWaypointWithId( int aFeatureId );

  /**
   * The shown subclass builds a DmeNavaid from aWaypoint, gives it a fresh point and then moves
   * that point to aWaypoint's location.
   */
  public abstract NavaidFacility createWaypointFrom( Positioned aWaypoint );

  public abstract DmeTacanProvider createTrackWithId( int aFeatureId );

  public abstract PositionedNavaid createRouteWithId( int aFeatureId );

  public abstract NavaidElement createZoneWithId( int aFeatureId );

  public abstract MutableRunway createAddressedMessage( int aFeatureId );

  public abstract PointObject createSafetyMessage( int aFeatureId );

  public abstract LocatedIdentified createMarkerWithId( int aCreationSequence );

  public abstract LocatedFacility createLinkWithId( int aCreationSequence );

  public abstract LocatedSurface createSurfaceWithId( int aCreationSequence );

  public abstract Route createBeaconWithId( int aCreationSequence );

  public abstract Waypoint createBeacon();

  public abstract Waypoint createBeaconSingleWithId( int aFeatureId );

  public abstract NavaidProvider createEmptyFeature();

  public abstract NavaidProvider createFeatureWithId( int aFeatureId );

  public abstract ObstacleObject createGroup();

  public abstract ObstacleObject createGroupWithId( int aFeatureId );

  /**
   * createReport4 and createReport3 take no int; in the shown subclass they differ only by the
   * value 4 or 3 given to CoordinateLeg.
   */
  public abstract PointLeg createReport4();

  public abstract PointLeg createReport3();

  public abstract MutableProcedure createRecordWithId( int aFeatureId );

  public abstract MutableLeg createRecordSetWithId( int aFeatureId );

  /**
   * Same as createRecordSetWithId plus a designation; the shown subclass forwards both values to
   * the DataRecord constructor.
   */
  public abstract MutableLeg createNamedRecordSet( String aDesignation, int aFeatureId );

  public abstract ProcedureEditor createPositionalProcedure();

  /**
   * The shown subclass wraps aProcedure with the performance profile and trajectory builder it
   * holds at call time, so the result depends on that factory's current settings.
   */
  public abstract ProcedureShape createSession( Procedure aProcedure );

  public abstract ProcedureEditor createRecordCollectionWithId( int aCreationSequence );

}
