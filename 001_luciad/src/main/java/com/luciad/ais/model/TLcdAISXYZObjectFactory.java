/*
 * Builds each AIS model object by calling a concrete constructor, passing on any int, designation
 * or source object, and then, for most point- or shape-based kinds, attaching a freshly made point
 * or shape through setPoint or setShape so that no two objects share one. Two private helpers
 * create those defaults, while the geometry-based methods wrap the given Geometry in a new
 * ShapeImpl instead. The two From methods read a feature count from a FeaturedObject source,
 * create the object with that count and copy the features across by index. The only state the
 * factory holds is a performance profile and a trajectory builder, which createSession hands to
 * each ProcedureShape it makes.
 */
package com.luciad.ais.model;

import com.luciad.ais.route.CoordinateLeg;
import com.luciad.ais.route.PointLeg;
import com.luciad.ais.model.aerodrome.DynamicRunway;
import com.luciad.ais.model.aerodrome.DynamicLocation;
import com.luciad.ais.model.aerodrome.DynamicRunwayEnd;
import com.luciad.ais.model.aerodrome.Runway;
import com.luciad.ais.model.aerodrome.RunwayEnd;
import com.luciad.ais.model.aerodrome.MutableAerodrome;
import com.luciad.ais.model.aerodrome.MutableRunway;
import com.luciad.ais.model.aerodrome.RunwayObject;
import com.luciad.ais.model.aerodrome.MutableRunwayCollection;
import com.luciad.ais.model.aerodrome.RunwayLocatable;
import com.luciad.ais.model.aerodrome.MutableDataObject;
import com.luciad.ais.model.aerodrome.AerodromeImpl;
import com.luciad.ais.model.aerodrome.RunwayImpl;
import com.luciad.ais.model.aerodrome.LocationFeature;
import com.luciad.ais.model.aerodrome.FeaturedAerodrome;
import com.luciad.ais.model.aerodrome.FeaturedRunway;
import com.luciad.ais.model.aerodrome.FeaturedSurface;
import com.luciad.ais.model.airspace.AirspaceCorridor;
import com.luciad.ais.model.airspace.ArrayBackedObject;
import com.luciad.ais.model.airspace.ArrayBackedRecord;
import com.luciad.ais.model.airspace.AssociationAirspace;
import com.luciad.ais.model.airspace.EditableAirspace;
import com.luciad.ais.model.airspace.EditableAirspaceBoundary;
import com.luciad.ais.model.airspace.EditableAirspaceBuffer;
import com.luciad.ais.model.airspace.FeatureArrayAirspace;
import com.luciad.ais.model.airspace.MutableAirspaceLeg;
import com.luciad.ais.model.airspace.PointListPath;
import com.luciad.ais.model.airspace.SegmentedAirspaceBoundary;
import com.luciad.ais.model.airspace.TypedAirspaceLeg;
import com.luciad.ais.model.shape.ArrayDataObject;
import com.luciad.ais.model.shape.ShapedDataObject;
import com.luciad.ais.model.navaid.CollocatedNavaid;
import com.luciad.ais.model.navaid.DmeNavaid;
import com.luciad.ais.model.navaid.DmeTacanNavaid;
import com.luciad.ais.model.navaid.DmeTacanProvider;
import com.luciad.ais.model.navaid.FeaturedNavaid;
import com.luciad.ais.model.navaid.FeaturedFacilityNavaid;
import com.luciad.ais.model.navaid.FeaturedIdentifiedNavaid;
import com.luciad.ais.model.navaid.FeaturedLocatedNavaid;
import com.luciad.ais.model.navaid.FeaturedSurfaceNavaid;
import com.luciad.ais.model.navaid.NdbNavaid;
import com.luciad.ais.model.navaid.TacanNavaid;
import com.luciad.ais.model.navaid.VorNavaid;
import com.luciad.ais.model.navaid.IlsStation;
import com.luciad.ais.model.navaid.CollocatedDmeStation;
import com.luciad.ais.model.navaid.CollocatedVorStation;
import com.luciad.ais.model.navaid.LocatedFacility;
import com.luciad.ais.model.navaid.LocatedIdentified;
import com.luciad.ais.model.navaid.LocatedNavaid;
import com.luciad.ais.model.navaid.LocatedProvider;
import com.luciad.ais.model.navaid.LocatedSurface;
import com.luciad.ais.model.navaid.NavaidElement;
import com.luciad.ais.model.navaid.NavaidFacility;
import com.luciad.ais.model.navaid.NavaidProvider;
import com.luciad.ais.model.navaid.Positioned;
import com.luciad.ais.model.navaid.PositionedNavaid;
import com.luciad.ais.model.measurement.PointObject;
import com.luciad.ais.model.measurement.PointValueObject;
import com.luciad.ais.model.curve.ObstacleBase;
import com.luciad.ais.model.curve.ObstacleObject;
import com.luciad.ais.model.curve.ObstacleValueObject;
import com.luciad.ais.model.routing.FeaturedIndexedLeg;
import com.luciad.ais.model.bounds.IndexedLeg;
import com.luciad.ais.model.bounds.MutableRoute;
import com.luciad.ais.model.bounds.RouteData;
import com.luciad.ais.model.bounds.RouteValueObject;
import com.luciad.ais.model.procedure.DataRecord;
import com.luciad.ais.model.procedure.MutableLeg;
import com.luciad.ais.model.procedure.MutableProcedure;
import com.luciad.ais.model.procedure.PerformanceProfile;
import com.luciad.ais.model.procedure.PointRecord;
import com.luciad.ais.model.procedure.PositionalProcedure;
import com.luciad.ais.model.procedure.Procedure;
import com.luciad.ais.model.procedure.ProcedureEditor;
import com.luciad.ais.model.procedure.ProcedureRecord;
import com.luciad.ais.model.procedure.ProcedureShape;
import com.luciad.ais.model.procedure.AltitudeCalculator;
import com.luciad.ais.model.procedure.ProcedureTrajectoryBuilder;
import com.luciad.ais.model.polygon.RefuelingAirspaceHolder;
import com.luciad.ais.model.polygon.RefuelingAirspaceProvider;
import com.luciad.ais.model.polygon.RefuelingAirspaceRecord;
import com.luciad.ais.model.polygon.RefuelingPoint;
import com.luciad.ais.model.polygon.RefuelingPointRecord;
import com.luciad.ais.model.polygon.RefuelingTrack;
import com.luciad.ais.model.polygon.RefuelingTrackHolder;
import com.luciad.ais.model.polygon.RefuelingTrackRecord;
import com.luciad.ais.model.polygon.SequencedRefuelingPoint;
import com.luciad.ais.model.route.AirwayBaseObject;
import com.luciad.ais.model.route.AirwayDataFeatureObject;
import com.luciad.ais.model.route.AirwayFeatureObject;
import com.luciad.ais.model.route.AttributedFeature;
import com.luciad.ais.model.route.AttributedLeg;
import com.luciad.ais.model.route.LocatedFeature;
import com.luciad.ais.model.route.LocatedPoint;
import com.luciad.ais.model.route.RoutableSegmentList;
import com.luciad.ais.model.route.RouteContract;
import com.luciad.ais.model.route.RouteLeg;
import com.luciad.ais.model.route.Segment;
import com.luciad.ais.model.route.TypedRoute;
import com.luciad.ais.model.data.AisEntity;
import com.luciad.ais.model.data.ArrayAisObject;
import com.luciad.ais.model.data.LocatedAisObject;
import com.luciad.ais.model.waypoint.Route;
import com.luciad.ais.model.text.RouteRecord;
import com.luciad.ais.model.waypoint.Waypoint;
import com.luciad.ais.model.text.WaypointBase;
import com.luciad.ais.model.text.WaypointRecord;
import com.luciad.shape.geometry.DefaultPoint;
import com.luciad.shape.geometry.Geometry;
import com.luciad.shape.geometry.Point;
import com.luciad.shape.geometry.PointImpl;
import com.luciad.shape.geometry.Shape;
import com.luciad.shape.geometry.ShapeImpl;
import com.luciad.util.FeaturedObject;

/**
 * Factory for creating AIS model objects.
 */
@SuppressWarnings("deprecation")
@Deprecated
public class TLcdAISXYZObjectFactory extends AisObjectFactory {

  /**
   * Performance profile given to every ProcedureShape that createSession builds; starts as a new
   * PerformanceProfile and is replaced only through setDefinitions.
   */
  private PerformanceProfile definitions = new PerformanceProfile();
  /**
   * Trajectory builder passed with definitions in createSession; starts as an AltitudeCalculator
   * and is replaced only through setEncoder.
   */
  private ProcedureTrajectoryBuilder encoder = new AltitudeCalculator();

  /**
   * Constructs a default factory.
   */
  public TLcdAISXYZObjectFactory() {
  }

  @Override
  public MutableAerodrome createMessage() {
    // Each call gets its own point from createDefaultPoint, so no two aerodromes made here share a
    // point instance.
    AerodromeImpl aerodrome = new AerodromeImpl();
    aerodrome.setPoint(createDefaultPoint());
    return aerodrome;
  }


  @Override
  public AisEntity createDataMessage(int aFeatureId) {
    // The int goes straight to the ArrayAisObject constructor; no range check is made in this
    // factory.
    ArrayAisObject aisObject = new ArrayAisObject(aFeatureId);
    aisObject.setPoint(createDefaultPoint());
    return aisObject;
  }

  @Override
  public AisEntity createDefaultDataMessage() {
    LocatedAisObject obj = new LocatedAisObject();
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public NavaidProvider createFeatureWithId(int aFeatureId) {
    // Unlike most creators here, no point is attached; the FeaturedNavaid is returned as
    // constructed.
    NavaidProvider featuredUnit = new FeaturedNavaid(aFeatureId);
    return featuredUnit;
  }

  @Override
  public PointObject createSafetyMessage(int aFeatureId) {
    PointValueObject object = new PointValueObject(aFeatureId);
    // Uses a new DefaultPoint rather than the PointImpl from createDefaultPoint, so this object's
    // point is of a different class than those of the other point-based objects made here.
    object.setPoint(new DefaultPoint());
    return object;
  }

  @Override
  public MutableAerodrome createCopyMessage(MutableAerodrome aAerodrome) {
    // No point is set here, unlike createPositionMessage; aAerodrome is passed to the constructor
    // without a null check.
    MutableAerodrome copy = new FeaturedAerodrome(aAerodrome);
    return copy;
  }

  @Override
  public MutableAerodrome createPositionMessage(int aFeatureId) {
    FeaturedAerodrome airport = new FeaturedAerodrome(aFeatureId);
    airport.setPoint(createDefaultPoint());
    return airport;
  }


  @Override
  public MutableRunwayCollection createStaticDataMessage() {
    // Shape-based kinds get a fresh ShapeImpl from createDefaultShape instead of a point.
    Runway surface = new Runway();
    surface.setShape(createDefaultShape());
    return surface;
  }

  @Override
  public MutableRunwayCollection createStaticDataMessageWithId(int aFeatureId) {
    DynamicRunway surface = new DynamicRunway(aFeatureId);
    surface.setShape(createDefaultShape());
    return surface;
  }


  @Override
  public RunwayLocatable createVoyageMessage() {
    LocationFeature location = new LocationFeature();
    location.setPoint(createDefaultPoint());
    return location;
  }

  @Override
  public RunwayLocatable createVoyageMessageWithId(int aFeatureId) {
    DynamicLocation location = new DynamicLocation(aFeatureId);
    location.setPoint(createDefaultPoint());
    return location;
  }


  @Override
  public MutableRunway createAddressedMessage(int aFeatureId) {
    // Returned as constructed, with no default point or shape.
    FeaturedSurface featuredUnit = new FeaturedSurface(aFeatureId);
    return featuredUnit;
  }


  @Override
  public MutableDataObject createBinaryMessage() {
    // The RunwayEnd gets no point or shape, and neither does the DynamicRunwayEnd from
    // createBinaryMessageWithId.
    MutableDataObject obj = new RunwayEnd();
    return obj;
  }

  @Override
  public RunwayObject createTimeMessage() {
    RunwayImpl location = new RunwayImpl();
    location.setPoint(createDefaultPoint());
    return location;
  }

  @Override
  public RunwayObject createTimeMessageWithId(int aFeatureId) {
    FeaturedRunway runway = new FeaturedRunway(aFeatureId);
    runway.setPoint(createDefaultPoint());
    return runway;
  }


  @Override
  public MutableDataObject createBinaryMessageWithId(int aFeatureId) {
    DynamicRunwayEnd end = new DynamicRunwayEnd(aFeatureId);
    return end;
  }

  @Override
  public ShapedDataObject createGeometryMessage(int aFeatureId, Geometry aGeometry) {
    ArrayDataObject obj = new ArrayDataObject(aFeatureId);
    // A new ShapeImpl wraps aGeometry on each call; a null geometry is passed to that constructor
    // unchecked.
    obj.setShape(new ShapeImpl(aGeometry));
    return obj;
  }

  @Override
  public ShapedDataObject createGeometryMessageFrom(ShapedDataObject source, Geometry aGeometry) {
    // foSource stays null and capacity stays 0 when the source is not a FeaturedObject, so the
    // result then carries no copied features.
    FeaturedObject foSource = null;
    int capacity = 0;
    if (source instanceof FeaturedObject) {
      foSource = (FeaturedObject) source;
      capacity = foSource.getFeatureCount();
    }
    // The feature count is passed as the int argument: a source with 3 features yields
    // createGeometryMessage(3, aGeometry) and indices 0 to 2 are copied below, while a source that
    // is not featured yields createGeometryMessage(0, aGeometry).
    ShapedDataObject curveObject = createGeometryMessage(capacity, aGeometry);
    if (foSource != null) {
      // The cast requires createGeometryMessage, including any override, to return a
      // FeaturedObject; otherwise a ClassCastException is thrown here.
      FeaturedObject featuredObject = (FeaturedObject) curveObject;
      // Copies by index so each feature keeps its position; values are set as getFeature returns
      // them, with no cloning in this loop.
      for (int i = 0; i < capacity; ++i) {
        featuredObject.setFeature(i, foSource.getFeature(i));
      }
    }
    return curveObject;
  }


  @Override
  public RefuelingAirspaceHolder createCurveMessage(int aFeatureId, Geometry aGeometry) {
    RefuelingAirspaceRecord obj = new RefuelingAirspaceRecord(aFeatureId);
    obj.setShape(new ShapeImpl(aGeometry));
    return obj;
  }


  @Override
  public RefuelingAirspaceHolder createCurveMessageFrom(RefuelingAirspaceProvider source, Geometry aGeometry) {
    // Same steps as createGeometryMessageFrom: a source that is not featured gives a count of 0
    // and copies nothing.
    FeaturedObject foSource = null;
    int capacity = 0;
    if (source instanceof FeaturedObject) {
      foSource = (FeaturedObject) source;
      capacity = foSource.getFeatureCount();
    }
    // The source's feature count is used as the int, so a source with 2 features creates a record
    // with 2 and fills indices 0 and 1.
    RefuelingAirspaceHolder v = createCurveMessage(capacity, aGeometry);
    if (foSource != null) {
      // Requires createCurveMessage, including any override, to return a FeaturedObject, or the
      // cast throws ClassCastException.
      FeaturedObject featuredObject = (FeaturedObject) v;
      for (int i = 0; i < capacity; ++i) {
        featuredObject.setFeature(i, foSource.getFeature(i));
      }
    }
    return v;
  }

  @Override
  public SequencedRefuelingPoint createShapeMessage() {
    // Refueling points get their own fresh default point, as do the records from
    // createShapeMessageWithId.
    RefuelingPoint point = new RefuelingPoint();
    point.setPoint(createDefaultPoint());
    return point;
  }

  @Override
  public SequencedRefuelingPoint createShapeMessageWithId(int aFeatureId) {
    RefuelingPointRecord point = new RefuelingPointRecord(aFeatureId);
    point.setPoint(createDefaultPoint());
    return point;
  }

  @Override
  public RefuelingTrackHolder createCollection() {
    // Tracks get no default point or shape; the RefuelingTrack is returned as constructed.
    return new RefuelingTrack();
  }

  @Override
  public RefuelingTrackHolder createCollectionWithId(int aFeatureId) {
    return new RefuelingTrackRecord(aFeatureId);
  }

  @Override
  public MutableRoute createExtension() {
    // Route extensions are returned as constructed, with no point or shape attached.
    RouteData routeData = new RouteData();
    return routeData;
  }

  
  @Override
  public MutableRoute createExtensionWithId(int aCreationSequence) {
    // The int goes unchanged to the RouteValueObject constructor.
    RouteValueObject routeValueObject = new RouteValueObject(aCreationSequence);
    return routeValueObject;
  }

  @Override
  public MutableAirspaceLeg createTimeSlotA() {
    // createTimeSlotA to E differ only by the int given to TypedAirspaceLeg (6, 7, 3, 4 and 5);
    // createTimeSlotWithId with the same int builds the same kind of leg.
    TypedAirspaceLeg leg = new TypedAirspaceLeg(6);
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public MutableAirspaceLeg createTimeSlotB() {
    TypedAirspaceLeg leg = new TypedAirspaceLeg(7);
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public MutableAirspaceLeg createTimeSlotC() {
    TypedAirspaceLeg leg = new TypedAirspaceLeg(3);
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public MutableAirspaceLeg createTimeSlotD() {
    TypedAirspaceLeg leg = new TypedAirspaceLeg(4);
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public MutableAirspaceLeg createTimeSlotE() {
    TypedAirspaceLeg leg = new TypedAirspaceLeg(5);
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public MutableAirspaceLeg createTimeSlotF() {
    // Unlike A to E, this uses a PointListPath built without an int, but still gives it a fresh
    // default point.
    PointListPath leg = new PointListPath();
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public MutableAirspaceLeg createTimeSlotWithId(int aFeatureId) {
    // The int is passed to TypedAirspaceLeg unchanged, so createTimeSlotWithId(3) matches
    // createTimeSlotC.
    TypedAirspaceLeg leg = new TypedAirspaceLeg(aFeatureId);
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public IndexedLeg createLongRangeA() {
    // Delegates to createLongRange, so an override of that method also changes createLongRangeA to
    // E; B to E pass 7, 3, 4 and 5.
    return createLongRange(6);
  }

  @Override
  public IndexedLeg createLongRangeB() {

    return createLongRange(7);
  }

  @Override
  public IndexedLeg createLongRangeC() {
    return createLongRange(3);
  }

  @Override
  public IndexedLeg createLongRangeD() {
    return createLongRange(4);
  }

  @Override
  public IndexedLeg createLongRangeE() {
    return createLongRange(5);
  }

  @Override
  public IndexedLeg createLongRange(int aFeatureId) {
    // Every long-range leg, whether from createLongRangeA to E or called directly, is built here
    // and gets its own default point.
    FeaturedIndexedLeg leg = new FeaturedIndexedLeg(aFeatureId);
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public LocatedProvider createRegion() {
    // Located navaids get a fresh default point; the WithId variant uses FeaturedLocatedNavaid
    // instead.
    LocatedNavaid proc = new LocatedNavaid();
    proc.setPoint(createDefaultPoint());
    return proc;
  }

  @Override
  public LocatedProvider createRegionWithId(int aFeatureId) {
    FeaturedLocatedNavaid obj = new FeaturedLocatedNavaid(aFeatureId);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public EditableAirspaceBoundary createSymbol() {
    // Airspace boundaries, airspaces and buffers are returned as constructed, with no default
    // point or shape.
    return new SegmentedAirspaceBoundary();
  }

  @Override
  public EditableAirspaceBoundary createSymbolWithId(int aFeatureId) {
    // The int is passed unchanged to the FeatureArrayAirspace constructor.
    return new FeatureArrayAirspace(aFeatureId);
  }

  @Override
  public EditableAirspace createLabel() {
    return new AssociationAirspace();
  }


  @Override
  public EditableAirspace createLabelWithId(int aFeatureId) {
    return new ArrayBackedRecord(aFeatureId);
  }

  @Override
  public EditableAirspaceBuffer createAnnotation() {
    EditableAirspaceBuffer envelope = new AirspaceCorridor();
    return envelope;
  }

  @Override
  public EditableAirspaceBuffer createAnnotationWithId(int aCreationSequence) {
    EditableAirspaceBuffer envelope = new ArrayBackedObject(aCreationSequence);
    return envelope;
  }

  @Override
  public Segment createLine(Point aBegin, Point aEnd) {
    // The given points are stored as begin and end as they are; no default points are created, and
    // null arguments are passed on unchecked.
    RouteLeg obj = new RouteLeg();
    obj.setBeginPoint(aBegin);
    obj.setEndPoint(aEnd);
    return obj;
  }

  @Override
  public Segment createLineWithId(Point aBegin, Point aEnd, int aFeatureId) {
    // Same as createLine but built on an AttributedLeg that takes the int.
    AttributedLeg obj = new AttributedLeg(aFeatureId);
    obj.setBeginPoint(aBegin);
    obj.setEndPoint(aEnd);
    return obj;
  }

  @Override
  public RoutableSegmentList createPolygon() {
    // Polygon and polyline kinds get a fresh ShapeImpl rather than a point.
    AirwayBaseObject obj = new AirwayBaseObject();
    obj.setShape(createDefaultShape());
    return obj;
  }

  @Override
  public RoutableSegmentList createPolygonWithId(int aFeatureId) {
    AirwayFeatureObject obj = new AirwayFeatureObject(aFeatureId);
    obj.setShape(createDefaultShape());
    return obj;
  }

  @Override
  public RouteContract createPolyline() {
    TypedRoute polyLine = new TypedRoute();
    polyLine.setShape(createDefaultShape());
    return polyLine;
  }

  @Override
  public RouteContract createPolylineWithId(int aFeatureId) {
    AirwayDataFeatureObject polyline = new AirwayDataFeatureObject(aFeatureId);
    polyline.setShape(createDefaultShape());
    return polyline;
  }

  @Override
  public LocatedPoint createPoint() {
    LocatedFeature feature = new LocatedFeature();
    feature.setPoint(createDefaultPoint());
    return feature;
  }

  @Override
  public LocatedPoint createPointWithId(int aFeatureId) {
    AttributedFeature feature = new AttributedFeature(aFeatureId);
    feature.setPoint(createDefaultPoint());
    return feature;
  }

  @Override
  public NavaidProvider createEmptyFeature() {
    // Returned as constructed, with no default point, as with createFeatureWithId.
    NavaidProvider navigationAid = new IlsStation();
    return navigationAid;
  }

  @Override
  public DmeTacanProvider createTrack() {
    // The no-argument navaid creators and their WithId variants use different concrete classes,
    // e.g. DmeTacanNavaid here against VorNavaid in createTrackWithId.
    DmeTacanNavaid navigationAid = new DmeTacanNavaid();
    navigationAid.setPoint(createDefaultPoint());
    return navigationAid;
  }

  @Override
  public PositionedNavaid createRoute() {
    CollocatedVorStation navigationAid = new CollocatedVorStation();
    navigationAid.setPoint(createDefaultPoint());
    return navigationAid;
  }

  @Override
  public NavaidFacility createWaypoint() {
    CollocatedNavaid navigationAid = new CollocatedNavaid();
    navigationAid.setPoint(createDefaultPoint());
    return navigationAid;
  }

  @Override
  public NavaidElement createZone() {
    CollocatedDmeStation navigationAid = new CollocatedDmeStation();
    navigationAid.setPoint(createDefaultPoint());
    return navigationAid;
  }

  @Override
  public DmeTacanProvider createTrackWithId(int aCreationSequence) {
    // The int is passed to the VorNavaid constructor and the object gets its own default point.
    VorNavaid obj = new VorNavaid(aCreationSequence);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public PositionedNavaid createRouteWithId(int aCreationSequence) {
    TacanNavaid obj = new TacanNavaid(aCreationSequence);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public NavaidElement createZoneWithId(int aCreationSequence) {
    NdbNavaid obj = new NdbNavaid(aCreationSequence);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public NavaidFacility createWaypointWithId(int aCreationSequence) {
    DmeNavaid obj = new DmeNavaid(aCreationSequence);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  /**
   * The new object gets a default point of its own, moved to the location of aWaypoint.
   */
  @Override
  public NavaidFacility createWaypointFrom(Positioned aWaypoint) {
    // The constructor receives aWaypoint itself, so what it copies from the source is decided
    // there.
    DmeNavaid obj = new DmeNavaid(aWaypoint);
    obj.setPoint(createDefaultPoint());
    // move3D runs after setPoint, so it is the newly installed point that ends up at aWaypoint's
    // location rather than one replaced afterwards.
    obj.move3D(aWaypoint);
    return obj;
  }

  @Override
  public LocatedIdentified createMarkerWithId(int aCreationSequence) {
    // Identified, facility and surface navaids all follow the same pattern: int to the
    // constructor, then a fresh default point.
    FeaturedIdentifiedNavaid obj = new FeaturedIdentifiedNavaid(aCreationSequence);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public LocatedFacility createLinkWithId(int aCreationSequence) {
    FeaturedFacilityNavaid obj = new FeaturedFacilityNavaid(aCreationSequence);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public LocatedSurface createSurfaceWithId(int aCreationSequence) {
    FeaturedSurfaceNavaid obj = new FeaturedSurfaceNavaid(aCreationSequence);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public Route createBeaconWithId(int aCreationSequence) {
    // Routes get a fresh default shape, while waypoints below get a fresh default point.
    RouteRecord obj = new RouteRecord(aCreationSequence);
    obj.setShape(createDefaultShape());
    return obj;
  }

  @Override
  public Waypoint createBeacon() {
    // Waypoints made without an int use WaypointBase; the WithId variant uses WaypointRecord.
    WaypointBase obj = new WaypointBase();
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public Waypoint createBeaconSingleWithId(int aCreationSequence) {
    WaypointRecord obj = new WaypointRecord(aCreationSequence);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public ObstacleObject createGroupWithId(int aCreationSequence) {
    // Obstacles with an int use ObstacleValueObject; createGroup uses ObstacleBase; both get their
    // own default point.
    ObstacleValueObject obj = new ObstacleValueObject(aCreationSequence);
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public ObstacleObject createGroup() {
    ObstacleBase obj = new ObstacleBase();
    obj.setPoint(createDefaultPoint());
    return obj;
  }

  @Override
  public PointLeg createReport4() {
    // The value 4 given to CoordinateLeg is the only difference from createReport3, which passes
    // 3.
    CoordinateLeg leg = new CoordinateLeg(4);
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public PointLeg createReport3() {
    CoordinateLeg leg = new CoordinateLeg(3);
    leg.setPoint(createDefaultPoint());
    return leg;
  }

  @Override
  public MutableProcedure createRecordWithId(int aCreationSequence) {
    // Procedures, legs and procedure editors are returned as constructed, with no default point or
    // shape.
    return new ProcedureRecord(aCreationSequence);
  }

  @Override
  public MutableLeg createRecordSetWithId(int aCreationSequence) {
    return new DataRecord(aCreationSequence);
  }

  @Override
  public MutableLeg createNamedRecordSet(String aDesignator, int aCreationSequence) {
    // Forwards the designator and the int to DataRecord; neither is checked here.
    return new DataRecord(aDesignator, aCreationSequence);
  }

  @Override
  public ProcedureEditor createPositionalProcedure() {
    // PositionalProcedure takes no arguments, unlike PointRecord in createRecordCollectionWithId.
    return new PositionalProcedure();
  }

  @Override
  public ProcedureEditor createRecordCollectionWithId(int aCreationSequence) {
    return new PointRecord(aCreationSequence);
  }

  @Override
  public ProcedureShape createSession(Procedure aProcedure) {
    // Reads definitions and encoder at call time, so setDefinitions or setEncoder affect only
    // sessions created after they run; earlier sessions keep the objects they were given.
    return new ProcedureShape(aProcedure, definitions, encoder);
  }

  /**
   * No null check: a null profile is stored and then passed to every later ProcedureShape.
   */
  public void setDefinitions(PerformanceProfile aDefinitions) {
    definitions = aDefinitions;
  }

  /**
   * No null check: a null builder is stored and passed to every later ProcedureShape.
   */
  public void setEncoder(ProcedureTrajectoryBuilder aEncoder) {
    encoder = aEncoder;
  }

  /**
   * Returns a new PointImpl on every call, so each object gets its own point; changing this
   * changes the default point of most creators here.
   */
  private Point createDefaultPoint() {
    return new PointImpl();
  }

  /**
   * Returns a new ShapeImpl on every call, used by every creator that sets a default shape.
   */
  private Shape createDefaultShape() {
    return new ShapeImpl();
  }

  /**
   * Returns the stored reference itself, so changes made to the returned profile are seen by later
   * createSession calls.
   */
  public PerformanceProfile getDefinitions() {
    return definitions;
  }

  /**
   * Returns the stored builder reference, the same one createSession passes to new sessions.
   */
  public ProcedureTrajectoryBuilder getEncoder() {
    return encoder;
  }
}
