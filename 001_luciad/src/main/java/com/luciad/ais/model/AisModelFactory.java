/*
 * Builds the objects of the aeronautic model. Each public create method instantiates a concrete
 * record class for the given data type or criteria and, for most, attaches a fresh geometry
 * obtained from the AisShapeFactory through the private helpers. The shape factory is fixed at
 * construction, so it decides for every created object what kind of point, point list, curve or 2D
 * shape it gets. Procedure shapes instead receive the factory's current value store and value
 * mapper, which the setters can replace between calls. The copy-style methods take the data type
 * and feature values from a source object and write them onto a newly created one.
 */
package com.luciad.ais.model;

import com.luciad.ais.model.aerodrome.AerodromeImpl;
import com.luciad.ais.model.aerodrome.DynamicLocation;
import com.luciad.ais.model.aerodrome.DynamicRunway;
import com.luciad.ais.model.aerodrome.DynamicRunwayEnd;
import com.luciad.ais.model.aerodrome.FeaturedAerodrome;
import com.luciad.ais.model.aerodrome.FeaturedRunway;
import com.luciad.ais.model.aerodrome.FeaturedSurface;
import com.luciad.ais.model.aerodrome.LocationFeature;
import com.luciad.ais.model.aerodrome.MutableAerodrome;
import com.luciad.ais.model.aerodrome.MutableDataObject;
import com.luciad.ais.model.aerodrome.MutableRunway;
import com.luciad.ais.model.aerodrome.MutableRunwayCollection;
import com.luciad.ais.model.aerodrome.Runway;
import com.luciad.ais.model.aerodrome.RunwayImpl;
import com.luciad.ais.model.aerodrome.RunwayLocatable;
import com.luciad.ais.model.aerodrome.RunwayObject;
import com.luciad.ais.model.airspace.AirspaceAssociationRecord;
import com.luciad.ais.model.airspace.AirspaceLegRecord;
import com.luciad.ais.model.airspace.ArrayBackedObject;
import com.luciad.ais.model.airspace.ArrayBackedRecord;
import com.luciad.ais.model.airspace.EditableAirspace;
import com.luciad.ais.model.airspace.EditableAirspaceAssociation;
import com.luciad.ais.model.airspace.EditableAirspaceBoundary;
import com.luciad.ais.model.airspace.EditableAirspaceBuffer;
import com.luciad.ais.model.airspace.FeatureArrayAirspace;
import com.luciad.ais.model.airspace.MutableAirspaceLeg;
import com.luciad.ais.model.airspace.PointListPath;
import com.luciad.ais.model.altitude.AltitudeWritable;
import com.luciad.ais.model.altitude.DataTypeFeatureObject;
import com.luciad.ais.model.d.ApproachDataObject;
import com.luciad.ais.model.d.ApproachPathPointSetter;
import com.luciad.ais.model.d.FinalApproachPath;
import com.luciad.ais.model.data.AisEntity;
import com.luciad.ais.model.data.ArrayAisObject;
import com.luciad.ais.model.data.LocatedAisObject;
import com.luciad.ais.model.measurement.PointBase;
import com.luciad.ais.model.measurement.PointDataObject;
import com.luciad.ais.model.measurement.PointObject;
import com.luciad.ais.model.navaid.CollocatedDmeStation;
import com.luciad.ais.model.navaid.CollocatedNavaid;
import com.luciad.ais.model.navaid.CollocatedVorStation;
import com.luciad.ais.model.navaid.DmeNavaid;
import com.luciad.ais.model.navaid.DmeTacanNavaid;
import com.luciad.ais.model.navaid.DmeTacanProvider;
import com.luciad.ais.model.navaid.GenericNavaid;
import com.luciad.ais.model.navaid.GlidePathLocation;
import com.luciad.ais.model.navaid.GlidePathRecord;
import com.luciad.ais.model.navaid.IlsStation;
import com.luciad.ais.model.navaid.LocalizerLocation;
import com.luciad.ais.model.navaid.LocalizerRecord;
import com.luciad.ais.model.navaid.LocatedFacility;
import com.luciad.ais.model.navaid.LocatedIdentified;
import com.luciad.ais.model.navaid.LocatedNavaid;
import com.luciad.ais.model.navaid.LocatedNavaidRecord;
import com.luciad.ais.model.navaid.LocatedProvider;
import com.luciad.ais.model.navaid.LocatedSurface;
import com.luciad.ais.model.navaid.MarkerLocation;
import com.luciad.ais.model.navaid.MarkerRecord;
import com.luciad.ais.model.navaid.NavaidElement;
import com.luciad.ais.model.navaid.NavaidFacility;
import com.luciad.ais.model.navaid.NavaidProvider;
import com.luciad.ais.model.navaid.NdbNavaid;
import com.luciad.ais.model.navaid.PositionedNavaid;
import com.luciad.ais.model.navaid.TacanNavaid;
import com.luciad.ais.model.navaid.VorNavaid;
import com.luciad.ais.model.curve.ObstacleBase;
import com.luciad.ais.model.curve.ObstacleObject;
import com.luciad.ais.model.curve.ObstacleValueObject;
import com.luciad.ais.model.polygon.RefuelingAirspace;
import com.luciad.ais.model.polygon.RefuelingAirspaceHolder;
import com.luciad.ais.model.polygon.RefuelingAirspaceProvider;
import com.luciad.ais.model.polygon.RefuelingAirspaceRecord;
import com.luciad.ais.model.polygon.RefuelingPoint;
import com.luciad.ais.model.polygon.RefuelingPointRecord;
import com.luciad.ais.model.polygon.RefuelingTrackHolder;
import com.luciad.ais.model.polygon.RefuelingTrackRecord;
import com.luciad.ais.model.polygon.SequencedRefuelingPoint;
import com.luciad.ais.model.procedure.AltitudeCalculator;
import com.luciad.ais.model.procedure.DataRecord;
import com.luciad.ais.model.procedure.MutableLeg;
import com.luciad.ais.model.procedure.MutableProcedure;
import com.luciad.ais.model.procedure.PerformanceProfile;
import com.luciad.ais.model.procedure.PointRecord;
import com.luciad.ais.model.procedure.Procedure;
import com.luciad.ais.model.procedure.ProcedureEditor;
import com.luciad.ais.model.procedure.ProcedureLegRecord;
import com.luciad.ais.model.procedure.ProcedureRecord;
import com.luciad.ais.model.procedure.ProcedureShape;
import com.luciad.ais.model.procedure.ProcedureTrajectoryBuilder;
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
import com.luciad.ais.model.bounds.IndexedLeg;
import com.luciad.ais.model.routing.IndexedRouteLeg;
import com.luciad.ais.model.bounds.MutableRoute;
import com.luciad.ais.model.bounds.RouteValueObject;
import com.luciad.ais.model.sector.EditableSector;
import com.luciad.ais.model.sector.GeometricSectorObject;
import com.luciad.ais.model.sector.SectorContainer;
import com.luciad.ais.model.sector.SectorTypedObject;
import com.luciad.ais.model.shape.ArrayDataObject;
import com.luciad.ais.model.shape.GeometryDataObject;
import com.luciad.ais.model.shape.ShapedDataObject;
import com.luciad.ais.model.text.Route;
import com.luciad.ais.model.text.RouteBase;
import com.luciad.ais.model.text.RouteRecord;
import com.luciad.ais.model.text.Waypoint;
import com.luciad.ais.model.text.WaypointBase;
import com.luciad.ais.model.text.WaypointRecord;
import com.luciad.ais.route.CoordinateLeg;
import com.luciad.ais.route.PointLeg;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.geodesy.DefaultEllipsoid;
import com.luciad.geodesy.Ellipsoid;
import com.luciad.shape.shape2D.MutableShape2D;
import com.luciad.shape.shape3D.MutableCurve;
import com.luciad.shape.shape3D.MutablePoint;
import com.luciad.shape.shape3D.MutablePointList;
import com.luciad.shape.shape3D.PointSequence;
import com.luciad.util.Featured;

/**
 * Factory for the objects of the aeronautic model. The shapes of these objects are created
 * through an {@link AisShapeFactory}.
 */
public class AisModelFactory {
  /**
   * Sole source of geometry: every private shape helper forwards to it, so all objects created by
   * this factory share its kind of points and point lists.
   */
  private final AisShapeFactory shapeFactory;
  /**
   * Handed to each ProcedureShape at creation; starts as a new PerformanceProfile and can be
   * replaced through setValueStore.
   */
  private PerformanceProfile valueStore;
  /**
   * Handed to each ProcedureShape together with valueStore; starts as an AltitudeCalculator.
   */
  private ProcedureTrajectoryBuilder valueMapper;

  /**
   * Both procedure defaults are set here, so the other two constructors, which chain to this one,
   * get the same defaults.
   */
  public AisModelFactory(AisShapeFactory aShapeFactory) {
    valueStore = new PerformanceProfile();
    valueMapper = new AltitudeCalculator();
    shapeFactory = aShapeFactory;
  }

  /**
   * Create an aeronautic model factory.
   *
   * @param ellipsoid An ellipsoid to be used to create geodesic points and curves.
   */
  public AisModelFactory(Ellipsoid ellipsoid) {
    // Wraps the ellipsoid in an EllipsoidShapeFactory, so created objects get geodetic points, and
    // point lists and curves bound to this ellipsoid.
    this(new EllipsoidShapeFactory(ellipsoid));
  }

  public AisModelFactory() {
    // Chains through the ellipsoid constructor, so the no-argument factory produces geodetic
    // geometry on a DefaultEllipsoid.
    this(new DefaultEllipsoid());
  }

  public AisEntity createShape(TLcdDataType type) {
    // Built as an ArrayAisObject whose location is a new point from the shape factory.
    LocatedAisObject element = new ArrayAisObject(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public NavaidProvider createFeatureDescriptor(TLcdDataType type) {
    // The type is compared by identity, so both the unknown type and the ILS type give an
    // IlsStation, and any other type instance, even one describing the same structure, gives a
    // GenericNavaid.
    if (type == TLcdUnknownDataTypes.UNKNOWN_TYPE || type == AisDataModel.ilsType) return new IlsStation(type);
    return new GenericNavaid(type);
  }

  public PointObject createPoint(TLcdDataType type) {
    PointBase element = new PointDataObject(type);
    // Gets a curve rather than a point, so its geometry comes from the shape factory's
    // createCurve.
    element.setCurve(createShapeCollection());
    return element;
  }

  public MutableAerodrome createWrapper(MutableAerodrome aerodrome) {
    // Only wraps the given aerodrome; no new geometry is attached, unlike createLine.
    return new FeaturedAerodrome(aerodrome);
  }

  public MutableAerodrome createLine(TLcdDataType type) {
    AerodromeImpl element = new FeaturedAerodrome(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public MutableRunwayCollection createPolygon(TLcdDataType type) {
    // A DynamicRunway receives an empty point list rather than a single point.
    Runway element = new DynamicRunway(type);
    element.setPointList(createShapeCenter());
    return element;
  }

  public RunwayLocatable createMultiShape(TLcdDataType type) {
    LocationFeature element;
    // Only the runway centreline point type gives a LocationFeature; every other type gives a
    // DynamicLocation, and both receive a point location.
    if (type == AisDataModel.runwayClinePointType) {
      element = new LocationFeature(type);
    } else {
      element = new DynamicLocation(type);
    }
    element.setLocation(createShapeBuilder());
    return element;
  }

  public MutableRunway createBounds(TLcdDataType type) {
    // Returned without any geometry attached, as are the results of createCurve and the other
    // methods that return directly from a constructor.
    return new FeaturedSurface(type);
  }

  public RunwayObject createArc(TLcdDataType type) {
    RunwayImpl element = new FeaturedRunway(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public MutableDataObject createCurve(TLcdDataType type) {
    return new DynamicRunwayEnd(type);
  }

  public ShapedDataObject createShapedDataObject(TLcdDataType type, PointSequence shape) {
    GeometryDataObject element = new ArrayDataObject(type);
    // The point list is built by the shape factory from the given sequence, so its kind follows
    // the factory, not the type of the sequence passed in.
    element.setPointList(createPointFrom(shape));
    return element;
  }

  public ShapedDataObject createShapedDataObjectFrom(ShapedDataObject source, PointSequence shape) {
    // Stays null when the source does not implement Featured, in which case the new object is
    // returned with no feature values copied.
    Featured sourceFeatured = null;
    int featureCount = 0;

    if (source instanceof Featured) {
      sourceFeatured = (Featured) source;
      // The count is read from the source before the target exists, so it drives the copy loop
      // even if the target's type reports a different count.
      featureCount = sourceFeatured.getFeatureCount();
    }

    // The target gets the source's data type, so it is built by the same ArrayDataObject path as
    // createShapedDataObject.
    ShapedDataObject target = createShapedDataObject(source.getDataType(), shape);
    if (sourceFeatured != null) {
      // The cast assumes the new ArrayDataObject implements Featured; if it did not, this would
      // throw ClassCastException.
      Featured targetFeatured = (Featured) target;
      // Copies by position: a source with 3 features gets setFeature called for indices 0, 1 and 2
      // on the target.
      for (int i = 0; i < featureCount; i++) {
        targetFeatured.setFeature(i, sourceFeatured.getFeature(i));
      }
    }
    return target;
  }

  public RefuelingAirspaceHolder createRefuelingAirspace(TLcdDataType type, PointSequence shape) {
    RefuelingAirspace element = new RefuelingAirspaceRecord(type);
    // Same construction as createShapedDataObject, but with a RefuelingAirspaceRecord.
    element.setPointList(createPointFrom(shape));
    return element;
  }

  /**
   * Mirrors createShapedDataObjectFrom: data type and features by index come from the source, and
   * the shape comes from the given sequence.
   */
  public RefuelingAirspaceHolder createRefuelingAirspaceFrom(RefuelingAirspaceProvider source, PointSequence shape) {
    Featured sourceFeatured = null;
    int featureCount = 0;

    if (source instanceof Featured) {
      sourceFeatured = (Featured) source;
      featureCount = sourceFeatured.getFeatureCount();
    }

    RefuelingAirspaceHolder target = createRefuelingAirspace(source.getDataType(), shape);
    if (sourceFeatured != null) {
      // Assumes RefuelingAirspaceRecord implements Featured; otherwise this cast throws
      // ClassCastException.
      Featured targetFeatured = (Featured) target;
      for (int i = 0; i < featureCount; i++) {
        targetFeatured.setFeature(i, sourceFeatured.getFeature(i));
      }
    }
    return target;
  }

  public SequencedRefuelingPoint createSequencedRefuelingPoint(TLcdDataType type) {
    RefuelingPoint element = new RefuelingPointRecord(type);
    // A refuelling point gets a single point location, while its track holder in
    // createRefuelingTrackHolder gets no geometry.
    element.setLocation(createShapeBuilder());
    return element;
  }

  public RefuelingTrackHolder createRefuelingTrackHolder(TLcdDataType type) {
    return new RefuelingTrackRecord(type);
  }

  public MutableRoute createMutableRoute(TLcdDataType type) {
    return new RouteValueObject(type);
  }

  public LocatedProvider createLocatedProvider(TLcdDataType type) {
    LocatedNavaid element = new LocatedNavaidRecord(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public EditableAirspaceBoundary createEditableAirspaceBoundary(TLcdDataType type) {
    return new FeatureArrayAirspace(type);
  }

  public EditableAirspace createEditableAirspace(TLcdDataType type) {
    return new ArrayBackedRecord(type);
  }

  public EditableAirspaceBuffer createEditableAirspaceBuffer(TLcdDataType type) {
    return new ArrayBackedObject(type);
  }

  /**
   * The endpoints come from the caller instead of the shape factory, so their geometry kind is
   * whatever the caller built.
   */
  public Segment createRouteLeg(TLcdDataType type, MutablePoint coord1, MutablePoint coord2) {
    RouteLeg leg = new AttributedLeg(type);
    leg.setStartPoint(coord1);
    leg.setEndPoint(coord2);
    return leg;
  }

  public RoutableSegmentList createRoutableSegmentList(TLcdDataType type) {
    AirwayBaseObject element = new AirwayFeatureObject(type);
    // Airway objects here and in createRouteContract get an empty point list to be filled with the
    // route's points.
    element.setPointList(createShapeCenter());
    return element;
  }

  public RouteContract createRouteContract(TLcdDataType type) {
    TypedRoute element = new AirwayDataFeatureObject(type);
    element.setPointList(createShapeCenter());
    return element;
  }

  public LocatedPoint createLocatedPoint(TLcdDataType type) {
    LocatedFeature element = new AttributedFeature(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public DmeTacanProvider createDmeTacanProvider(TLcdDataType type) {
    // Each navaid method from here to createLocatedSurface builds one fixed concrete class for any
    // data type and gives it a point location from the shape factory.
    DmeTacanNavaid element = new VorNavaid(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public PositionedNavaid createPositionedNavaid(TLcdDataType type) {
    CollocatedVorStation element = new TacanNavaid(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public NavaidElement createNavaidElement(TLcdDataType type) {
    CollocatedDmeStation element = new NdbNavaid(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public NavaidFacility createNavaidFacility(TLcdDataType type) {
    CollocatedNavaid element = new DmeNavaid(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public LocatedIdentified createLocatedIdentified(TLcdDataType type) {
    GlidePathLocation element = new GlidePathRecord(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public LocatedFacility createLocatedFacility(TLcdDataType type) {
    LocalizerLocation element = new LocalizerRecord(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public LocatedSurface createLocatedSurface(TLcdDataType type) {
    MarkerLocation element = new MarkerRecord(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public Route createRoute(TLcdDataType type) {
    RouteBase element = new RouteRecord(type);
    element.setPointList(createShapeCenter());
    return element;
  }

  public Waypoint createWaypoint(TLcdDataType type) {
    WaypointBase element = new WaypointRecord(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public ObstacleObject createObstacle(TLcdDataType type) {
    ObstacleBase element = new ObstacleValueObject(type);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public MutableProcedure createProcedure(TLcdDataType type) {
    return new ProcedureRecord(type);
  }

  public MutableLeg createLeg(TLcdDataType type) {
    // Identity check on the type: the procedure-leg type or the unknown type gives a
    // ProcedureLegRecord, and any other type gives a DataRecord.
    if (type == AisDataModel.procedureLegType || type == TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      return new ProcedureLegRecord(type);
    } else {
      return new DataRecord(type);
    }
  }

  /**
   * Same choice of class as createLeg(type), with the leg type string passed on to the chosen
   * constructor.
   */
  public MutableLeg createLeg(TLcdDataType type, String legTypeAsString) {
    if (type == AisDataModel.procedureLegType || type == TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      return new ProcedureLegRecord(type, legTypeAsString);
    } else {
      return new DataRecord(type, legTypeAsString);
    }
  }

  public ProcedureEditor createProcedureEditor(TLcdDataType type) {
    return new PointRecord(type);
  }

  public ProcedureShape createProcedureShape(Procedure procedure) {
    // Takes the value store and mapper current at this call; replacing them later affects only
    // shapes created afterwards, since the existing shape already holds the old references.
    return new ProcedureShape(procedure, valueStore, valueMapper);
  }

  /**
   * Sets the value store that this factory will use for the procedure shapes it creates.
   *
   * @param aValueStore The value store to be used for procedure shapes created by this factory.
   */
  public void setValueStore(PerformanceProfile aValueStore) {
    // No null check is made, so whatever is set here is handed unchanged to later procedure
    // shapes.
    valueStore = aValueStore;
  }

  /**
   * Returns the current value store used by this factory for procedure shapes.
   *
   * @return The value store currently used by this factory.
   */
  public PerformanceProfile getValueStore() {
    return valueStore;
  }

  /**
   * Set the value mapper used for procedure shapes constructed by this factory.
   *
   * @param aValueMapper The value mapper to be used for procedure shapes created by this factory.
   */
  public void setValueMapper(ProcedureTrajectoryBuilder aValueMapper) {
    // Like setValueStore, it affects only procedure shapes created after this call.
    valueMapper = aValueMapper;
  }

  public ProcedureTrajectoryBuilder getValueMapper() {
    return valueMapper;
  }

  /**
   * Each private helper forwards to one shape factory method: here a point, then a point list, a
   * curve, a point list built from a sequence, and a 2D shape.
   */
  private MutablePoint createShapeBuilder() {
    return shapeFactory.createPoint();
  }

  private MutablePointList createShapeCenter() {
    return shapeFactory.createShape();
  }

  private MutableCurve createShapeCollection() {
    return shapeFactory.createCurve();
  }

  private MutablePointList createPointFrom(PointSequence aShape) {
    return shapeFactory.createPointFrom(aShape);
  }

  /**
   * Used only by createEditableSector, the one object here that gets a 2D shape.
   */
  private MutableShape2D createShapeFrame() {
    return shapeFactory.createShape2D();
  }

  public EditableAirspaceAssociation createEditableAirspaceAssociation(TLcdDataType type) {
    return new AirspaceAssociationRecord(type);
  }

  public AltitudeWritable createAltitudeWritable(TLcdDataType type) {
    DataTypeFeatureObject element = new DataTypeFeatureObject(type);
    // Gets a curve, like createPoint, rather than a point or point list.
    element.setCurve(createShapeCollection());
    return element;
  }

  public SectorContainer createSectorContainer(TLcdDataType type) {
    return new SectorTypedObject(type);
  }

  public EditableSector createEditableSector(TLcdDataType type) {
    GeometricSectorObject element = new GeometricSectorObject(type);
    // The sector's geometry is a 2D shape, so with the ellipsoid factory it is a GeodeticShape2D
    // and with the planar factory a PlanarShape2D.
    element.setShape(createShapeFrame());
    return element;
  }

  public ApproachPathPointSetter createApproachPathPointSetter(TLcdDataType type) {
    FinalApproachPath element = new ApproachDataObject(type);
    // The final approach path gets an empty point list to hold its path points.
    element.setPointList(createShapeCenter());
    return element;
  }

  public MutableAirspaceLeg createAirspaceLeg(int criteria) {
    // A criteria of 8 gives a PointListPath, built without the criteria value; every other value
    // is passed to an AirspaceLegRecord. Both get a point location.
    if (criteria == 8) {
      PointListPath element = new PointListPath();
      element.setLocation(createShapeBuilder());
      return element;
    }
    AirspaceLegRecord element = new AirspaceLegRecord(criteria);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public PointLeg createPointLeg(int criteria) {
    // Unlike createAirspaceLeg, every criteria value gives the same CoordinateLeg class.
    CoordinateLeg element = new CoordinateLeg(criteria);
    element.setLocation(createShapeBuilder());
    return element;
  }

  public IndexedLeg createIndexedLeg(int criteria) {
    // Every criteria value gives an IndexedRouteLeg with a point location.
    IndexedRouteLeg element = new IndexedRouteLeg(criteria);
    element.setLocation(createShapeBuilder());
    return element;
  }

  /**
   * Returns the shape factory fixed at construction; there is no setter, so callers use this to
   * build geometry of the same kind as the factory's objects.
   */
  public AisShapeFactory getShapeFactory() {
    return shapeFactory;
  }
}
