/*
 * Builds a single AIS data model when the class is initialized, exposes its types as static
 * constants, and offers two helpers that resolve a property from a string. createDataModel
 * declares every type by name on one builder. Structured types get an instance class, properties
 * and sometimes a supertype. Value types are marked primitive and, when they hold coded values,
 * get a fixed list of constants. The static fields then fetch the built types by name, and the
 * static block tags the types whose instances carry geometry. All three steps rely on Java running
 * static initializers from top to bottom, so dataModel must come first, the type constants next
 * and the annotation block last.
 */
package com.luciad.ais.model;

import com.luciad.ais.model.aerodrome.TLcdAerodrome;
import com.luciad.ais.model.aerodrome.TLcdArrestingGear;
import com.luciad.ais.model.aerodrome.TLcdHelipad;
import com.luciad.ais.model.aerodrome.TLcdRunway;
import com.luciad.ais.model.aerodrome.TLcdRunwayClinePoint;
import com.luciad.ais.model.aerodrome.TLcdRunwayDirection;
import com.luciad.ais.model.aerodrome.type.TLcdAerodromeOperationsType;
import com.luciad.ais.model.aerodrome.type.TLcdAerodromeType;
import com.luciad.ais.model.aerodrome.type.TLcdHelipadType;
import com.luciad.ais.model.aerodrome.type.TLcdRunwaySurfaceType;
import com.luciad.ais.model.airspace.ILcdAirspaceSegment;
import com.luciad.ais.model.airspace.ILcdGenericAirspace;
import com.luciad.ais.model.airspace.TLcdAirspace;
import com.luciad.ais.model.airspace.TLcdAirspaceAssociation;
import com.luciad.ais.model.airspace.TLcdAirspaceCorridor;
import com.luciad.ais.model.airspace.TLcdAssociationBasedAirspace;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.ais.model.airspace.type.TLcdAirspaceClass;
import com.luciad.ais.model.airspace.type.TLcdAirspaceStructureType;
import com.luciad.ais.model.airspace.type.TLcdAirspaceType;
import com.luciad.ais.model.ama.TLcdAreaMinimumAltitude;
import com.luciad.ais.model.geoborder.TLcdGeoborder;
import com.luciad.ais.model.geoborder.type.TLcdGeoborderType;
import com.luciad.ais.model.navaid.ILcdNavaid;
import com.luciad.ais.model.navaid.TLcdDME;
import com.luciad.ais.model.navaid.TLcdGlidePath;
import com.luciad.ais.model.navaid.TLcdILS;
import com.luciad.ais.model.navaid.TLcdLocalizer;
import com.luciad.ais.model.navaid.TLcdMarker;
import com.luciad.ais.model.navaid.TLcdNDB;
import com.luciad.ais.model.navaid.TLcdTACAN;
import com.luciad.ais.model.navaid.TLcdVOR;
import com.luciad.ais.model.navaid.TLcdWayPoint;
import com.luciad.ais.model.navaid.type.TLcdILSMLSCategoryType;
import com.luciad.ais.model.navaid.type.TLcdMarkerType;
import com.luciad.ais.model.navaid.type.TLcdNavaidType;
import com.luciad.ais.model.navaid.type.TLcdWaypointNavaidUsageCode;
import com.luciad.ais.model.obstacle.TLcdObstacle;
import com.luciad.ais.model.obstacle.type.TLcdObstacleType;
import com.luciad.ais.model.ortca.TLcdOrtca;
import com.luciad.ais.model.parachutejumparea.ILcdParachuteJumpAreaSegment;
import com.luciad.ais.model.parachutejumparea.TLcdParachuteJumpArea;
import com.luciad.ais.model.procedure.TLcdHolding;
import com.luciad.ais.model.procedure.TLcdProcedure;
import com.luciad.ais.model.procedure.TLcdProcedureLeg;
import com.luciad.ais.model.procedure.type.TLcdHoldingType;
import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegAltitudeDescription;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegFixATCType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegFixOverflyType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegIAPFixRole;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegRouteType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegTurnDirectionType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegType;
import com.luciad.ais.model.procedure.type.TLcdProcedureType;
import com.luciad.ais.model.refuelingtrack.TLcdRefuelingAirspace;
import com.luciad.ais.model.refuelingtrack.TLcdRefuelingTrack;
import com.luciad.ais.model.refuelingtrack.TLcdRefuelingTrackPoint;
import com.luciad.ais.model.route.ILcdRoute;
import com.luciad.ais.model.route.ILcdRoutePoint;
import com.luciad.ais.model.route.TLcdATSRoute;
import com.luciad.ais.model.route.TLcdMilitaryTrainingRoute;
import com.luciad.ais.model.route.TLcdMilitaryTrainingRoutePoint;
import com.luciad.ais.model.route.TLcdRouteSegment;
import com.luciad.ais.model.route.type.TLcdATSRouteSegmentLevel;
import com.luciad.ais.model.route.type.TLcdATSRouteSegmentType;
import com.luciad.ais.model.sector.SectorContainerObject;
import com.luciad.ais.model.sector.SectorObjectBase;
import com.luciad.ais.model.service.TLcdLocationBasedService;
import com.luciad.ais.model.service.TLcdService;
import com.luciad.ais.model.util.TLcdAltitudeReference;
import com.luciad.ais.model.util.TLcdAltitudeType;
import com.luciad.ais.model.util.TLcdBearingType;
import com.luciad.ais.model.util.TLcdFrequencyUnit;
import com.luciad.ais.model.util.TLcdPowerUnit;
import com.luciad.ais.model.vfr.ILcdVFRRoutePoint;
import com.luciad.ais.model.vfr.TLcdVFRRoute;
import com.luciad.ais.shape.ILcdGeoPath;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataModelDisplayNameProvider;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.geodesy.ILcdGeodeticDatum;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.shape.ILcdArcBand;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.ILcdPolyline;
import com.luciad.shape.TLcdHasAShapeAnnotation;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.util.TLcdDistanceUnit;
import com.luciad.util.iso19103.ILcdISO19103Measure;
import com.luciad.util.iso19103.ILcdISO19103UnitOfMeasure;

/**
 * Provides access to the different type definitions for AIS data.
 */
public class TLcdAISDataTypes {

  /**
   * Initialized before any type constant because Java runs static initializers in textual order.
   * Each constant below calls dataModel.getDeclaredType, so moving this line after them would
   * dereference a still-null field and make class initialization fail. The model is built once and
   * shared by every caller of getDataModel and every constant.
   */
  private static final TLcdDataModel dataModel = createDataModel();

  /**
   * Returns the AIS data model.
   *
   * @return the AIS data model.
   */
  public static TLcdDataModel getDataModel() {
    // Always returns the one model built at class initialization. The public type constants of
    // this class are looked up in this same model, so a type fetched from it by name and the
    // matching constant come from one source.
    return dataModel;
  }

  /**
   * Returns the {@link TLcdDataProperty} used for the given {@code featureConstant}. This method will try
   * matching the {@code featureConstant} against the {@code displayName} of the property and as the key
   * of the property. If no matching property can be found, {@code null} is returned.
   *
   * @param aDataType        The data type to obtain the feature from.
   * @param aFeatureConstant The feature constant.
   *
   * @return The feature used for the feature constant or {@code null} if there is none.
   */
  public static TLcdDataProperty getProperty(TLcdDataType aDataType, String aFeatureConstant) {
    // First step: the string is tried as the property's key, which is the name given to
    // dtb.addProperty in createDataModel, such as "CollocatedDME" on NDB or "location" on
    // Obstacle. aDataType is dereferenced at once, so it must not be null.
    TLcdDataProperty result = aDataType.getProperty(aFeatureConstant);
    // The display-name scan runs only when the key lookup returned null. A key match therefore
    // always wins over a display-name match on another property. For example, if "X" is the key of
    // one property and the display name of another, the first property is returned.
    if (result == null) {
      // Walks the properties in the order getProperties yields them. The scan is linear, so its
      // cost grows with the number of properties on the type; for FinalApproachPath, a miss checks
      // every one of its properties before giving up.
      for (TLcdDataProperty property : aDataType.getProperties()) {
        // The comparison does no trimming and no case folding. A string that differs from a
        // display name only by case or by a trailing space is therefore not matched, and the
        // method falls through to null.
        if (property.getDisplayName().equals(aFeatureConstant)) {
          result = property;
          // Stops at the first match. If two properties of one type shared a display name, the one
          // that getProperties lists first would be returned and the other could not be reached
          // through this step.
          break;
        }
      }
    }
    // Null when neither step matched, which includes a type with no properties at all. Callers
    // must check the result before using it, since nothing here throws for an unknown name.
    return result;
  }

  /**
   * Returns a feature name for the given data property, which is the property's display name.
   *
   * @param aProperty a data property reference.
   *
   * @return a feature name.
   */
  public static String getFeatureName(TLcdDataProperty aProperty) {
    // Returns the same string that getProperty compares in its second step. Passing it back to
    // getProperty on the owning type finds this property again through the scan. The exception is
    // when another property of that type has this string as its key, because the first step would
    // return that property instead.
    return aProperty.getDisplayName();
  }

  /**
   * Each constant fetches a type by the exact name passed to dmb.typeBuilder in createDataModel,
   * so renaming a type means changing both strings. Not every built type gets a constant:
   * Polyline, Polygon, ArcBand, HelipadType and several other coded value types are reached
   * through getDataModel or through the properties that use them.
   */
  public static final TLcdDataType ATSRouteSegment = dataModel.getDeclaredType("ATSRouteSegment");

  public static final TLcdDataType RefuelingTrackPoint = dataModel.getDeclaredType("RefuelingTrackPoint");

  public static final TLcdDataType MilitaryTrainingRouteSegment = dataModel.getDeclaredType("MilitaryTrainingRouteSegment");

  public static final TLcdDataType NDB = dataModel.getDeclaredType("NDB");

  public static final TLcdDataType ArrestingGear = dataModel.getDeclaredType("ArrestingGear");

  public static final TLcdDataType DME = dataModel.getDeclaredType("DME");

  public static final TLcdDataType VFRRoute = dataModel.getDeclaredType("VFRRoute");

  public static final TLcdDataType Runway = dataModel.getDeclaredType("Runway");

  public static final TLcdDataType RoutePoint = dataModel.getDeclaredType("RoutePoint");

  public static final TLcdDataType Helipad = dataModel.getDeclaredType("Helipad");

  public static final TLcdDataType Procedure = dataModel.getDeclaredType("Procedure");

  public static final TLcdDataType Localizer = dataModel.getDeclaredType("Localizer");

  public static final TLcdDataType GlidePath = dataModel.getDeclaredType("GlidePath");

  /**
   * In createDataModel, GenericAirspace is the supertype of Airspace, AirspaceCorridor and
   * AssociationBasedAirspace, and through Airspace also of RefuelingAirspace. AirspaceAssociation
   * types its Airspace property with it, so one association type can point at any of these.
   */
  public static final TLcdDataType GenericAirspace = dataModel.getDeclaredType("GenericAirspace");

  public static final TLcdDataType RunwayDirection = dataModel.getDeclaredType("RunwayDirection");

  public static final TLcdDataType VOR = dataModel.getDeclaredType("VOR");

  public static final TLcdDataType ProcedureLeg = dataModel.getDeclaredType("ProcedureLeg");

  public static final TLcdDataType Aerodrome = dataModel.getDeclaredType("Aerodrome");

  public static final TLcdDataType TACAN = dataModel.getDeclaredType("TACAN");

  public static final TLcdDataType Airspace = dataModel.getDeclaredType("Airspace");

  public static final TLcdDataType MilitaryTrainingRoute = dataModel.getDeclaredType("MilitaryTrainingRoute");

  public static final TLcdDataType Geoborder = dataModel.getDeclaredType("Geoborder");

  public static final TLcdDataType ILS = dataModel.getDeclaredType("ILS");

  public static final TLcdDataType Holding = dataModel.getDeclaredType("Holding");

  public static final TLcdDataType Ortca = dataModel.getDeclaredType("Ortca");

  public static final TLcdDataType Service = dataModel.getDeclaredType("Service");

  /**
   * Base of ATSRouteSegment and MilitaryTrainingRouteSegment, which declare nothing of their own.
   * It is also the element type of Route's Segments list.
   */
  public static final TLcdDataType RouteSegment = dataModel.getDeclaredType("RouteSegment");

  public static final TLcdDataType MilitaryTrainingRoutePoint = dataModel.getDeclaredType("MilitaryTrainingRoutePoint");

  public static final TLcdDataType ATSRoute = dataModel.getDeclaredType("ATSRoute");

  public static final TLcdDataType RefuelingTrack = dataModel.getDeclaredType("RefuelingTrack");

  public static final TLcdDataType WayPoint = dataModel.getDeclaredType("WayPoint");

  public static final TLcdDataType ParachuteJumpArea = dataModel.getDeclaredType("ParachuteJumpArea");

  public static final TLcdDataType RefuelingAirspace = dataModel.getDeclaredType("RefuelingAirspace");

  /**
   * Supertype of NDB, DME, VOR and TACAN, all of which are declared with superType("Navaid").
   * Navaid itself is bound to an interface rather than a concrete class, and it carries the
   * location property.
   */
  public static final TLcdDataType Navaid = dataModel.getDeclaredType("Navaid");

  public static final TLcdDataType RunwayClinePoint = dataModel.getDeclaredType("RunwayClinePoint");

  public static final TLcdDataType Obstacle = dataModel.getDeclaredType("Obstacle");

  public static final TLcdDataType VFRRoutePoint = dataModel.getDeclaredType("VFRRoutePoint");

  /**
   * Supertype of ATSRoute and MilitaryTrainingRoute. Neither subtype adds a property; each only
   * names its own concrete class.
   */
  public static final TLcdDataType Route = dataModel.getDeclaredType("Route");

  public static final TLcdDataType Marker = dataModel.getDeclaredType("Marker");

  public static final TLcdDataType AirspaceCorridor = dataModel.getDeclaredType("AirspaceCorridor");

  public static final TLcdDataType AirspaceAssociation = dataModel.getDeclaredType("AirspaceAssociation");

  public static final TLcdDataType LocationBasedService = dataModel.getDeclaredType("LocationBasedService");

  public static final TLcdDataType AssociationBasedAirspace = dataModel.getDeclaredType("AssociationBasedAirspace");

  /**
   * Bound to an interface and declared as a subtype of the primitive GeoPathLeg. It is the element
   * type of the Segments lists of both Airspace and AirspaceCorridor.
   */
  public static final TLcdDataType AirspaceSegment = dataModel.getDeclaredType("AirspaceSegment");

  public static final TLcdDataType DistanceUnit = dataModel.getDeclaredType("DistanceUnit");

  public static final TLcdDataType AltitudeUnit = dataModel.getDeclaredType("AltitudeUnit");

  public static final TLcdDataType ISO19103Measure = dataModel.getDeclaredType("ISO19103Measure");

  public static final TLcdDataType GeoPath = dataModel.getDeclaredType("GeoPath");

  public static final TLcdDataType GeoPathLeg = dataModel.getDeclaredType("GeoPathLeg");

  public static final TLcdDataType ParachuteJumpAreaSegment = dataModel.getDeclaredType("ParachuteJumpAreaSegment");

  public static final TLcdDataType GeodeticDatum = dataModel.getDeclaredType("GeodeticDatum");

  public static final TLcdDataType NavaidType = dataModel.getDeclaredType("NavaidType");

  public static final TLcdDataType FrequencyUnit = dataModel.getDeclaredType("FrequencyUnit");

  public static final TLcdDataType PowerUnit = dataModel.getDeclaredType("PowerUnit");

  public static final TLcdDataType BearingType = dataModel.getDeclaredType("BearingType");

  public static final TLcdDataType ATSRouteSegmentLevel = dataModel.getDeclaredType("ATSRouteSegmentLevel");

  public static final TLcdDataType ATSRouteSegmentType = dataModel.getDeclaredType("ATSRouteSegmentType");

  public static final TLcdDataType WaypointNavaidUsageCode = dataModel.getDeclaredType("WaypointNavaidUsageCode");

  public static final TLcdDataType ILSMLSCategoryType = dataModel.getDeclaredType("ILSMLSCategoryType");

  public static final TLcdDataType AerodromeOperationsType = dataModel.getDeclaredType("AerodromeOperationsType");

  public static final TLcdDataType AltitudeReference = dataModel.getDeclaredType("AltitudeReference");

  public static final TLcdDataType AirspaceStructureType = dataModel.getDeclaredType("AirspaceStructureType");

  public static final TLcdDataType AirspaceType = dataModel.getDeclaredType("AirspaceType");

  public static final TLcdDataType AirspaceClass = dataModel.getDeclaredType("AirspaceClass");

  public static final TLcdDataType AltitudeType = dataModel.getDeclaredType("AltitudeType");

  public static final TLcdDataType RunwaySurfaceType = dataModel.getDeclaredType("RunwaySurfaceType");

  public static final TLcdDataType MarkerType = dataModel.getDeclaredType("MarkerType");

  public static final TLcdDataType ProcedureType = dataModel.getDeclaredType("ProcedureType");

  public static final TLcdDataType ISO19103UnitOfMeasure = dataModel.getDeclaredType("ISO19103UnitOfMeasure");

  /**
   * The value type of every location property in createDataModel. It also types point-valued
   * properties such as ProcedureLeg's Fix, RunwayDirection's DisplacedThresholdPoint and
   * FinalApproachPath's threshold and alignment points.
   */
  public static final TLcdDataType Point = dataModel.getDeclaredType("Point");

  public static final TLcdDataType HoldingType = dataModel.getDeclaredType("HoldingType");

  public static final TLcdDataType GeoborderType = dataModel.getDeclaredType("GeoborderType");

  public static final TLcdDataType AreaMinimumAltitude = dataModel.getDeclaredType("AreaMinimumAltitude");

  /**
   * Its instances hold an ordered Sectors list of Sector values, and each Sector carries its own
   * ArcBand geometry. The container itself declares no geometry property.
   */
  public static final TLcdDataType MinimumSectorAltitude = dataModel.getDeclaredType("MinimumSectorAltitude");

  public static final TLcdDataType Sector = dataModel.getDeclaredType("Sector");

  /**
   * The last type constant. When the static block below runs, every field it annotates has already
   * been assigned.
   */
  public static final TLcdDataType FinalApproachPath = dataModel.getDeclaredType("FinalApproachPath");

  static {
    // Must stay after all the type constants. addShapeAnnotations reads them, and a static block
    // placed above them would run while they are still null, throw during class initialization and
    // leave the class unusable.
    addShapeAnnotations();
  }

  private static TLcdDataModel createDataModel() {
    // One builder collects every type in this method. The string passed to it becomes the name of
    // the resulting data model.
    TLcdDataModelBuilder dmb = new TLcdDataModelBuilder("http://www.luciad.com/datamodel/AIS");

    // The same provider instance is installed on the builder here and passed to each
    // TLinAISDataObject.addProperty call below. Whatever those calls record in it is therefore
    // held by the object the builder uses for display names.
    TLcdDataModelDisplayNameProvider displayNameProvider = new TLcdDataModelDisplayNameProvider();
    dmb.displayNameProvider(displayNameProvider);

    // Reused for every type: each dmb.typeBuilder call reassigns it. Any statement that follows
    // applies to the type opened most recently, so a property line moved across a typeBuilder call
    // silently lands on another type.
    TLcdDataTypeBuilder dtb;

    // Types refer to each other by name string, and many names are used before their own
    // typeBuilder call. Examples are RouteSegment here, declared much later, and GeoPath for
    // Helipad. Each such string must exactly match a name built somewhere in this method.
    // ATSRouteSegment declares no property or instance class of its own.
    dtb = dmb.typeBuilder("ATSRouteSegment");
    dtb.superType("RouteSegment");

    dtb = dmb.typeBuilder("RefuelingTrackPoint");
    dtb.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);
    // The builder calls for one type do not follow a fixed order in this method. Here
    // instanceClass follows the first property, while elsewhere it comes first or last.
    dtb.instanceClass(TLcdRefuelingTrackPoint.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("MilitaryTrainingRouteSegment");
    dtb.superType("RouteSegment");

    dtb = dmb.typeBuilder("NDB");
    // contained(false) makes CollocatedDME a reference to a DME held elsewhere rather than a part
    // of the NDB. DME's CollocatedNDB points back in the same way, so neither of the two owns the
    // other.
    dtb.addProperty("CollocatedDME", "DME").contained(false);
    dtb.instanceClass(TLcdNDB.class);
    dtb.superType("Navaid");

    dtb = dmb.typeBuilder("ArrestingGear");
    dtb.instanceClass(TLcdArrestingGear.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("DME");
    // Both collocation links are non-contained references, matching the reverse links declared on
    // NDB and VOR. A DME can therefore name an NDB and a VOR at the same time without owning
    // either.
    dtb.addProperty("CollocatedNDB", "NDB").contained(false);
    dtb.addProperty("CollocatedVOR", "VOR").contained(false);
    dtb.instanceClass(TLcdDME.class);
    dtb.superType("Navaid");

    dtb = dmb.typeBuilder("VFRRoute");
    // LIST keeps the route points in order. VFRRoutePoint, the element type, also declares its own
    // SequenceNumber and an Offset flag.
    dtb.addProperty("RoutePoints", "VFRRoutePoint")
       .collectionType(TLcdDataProperty.CollectionType.LIST);
    dtb.instanceClass(TLcdVFRRoute.class);

    dtb = dmb.typeBuilder("Runway");
    // Runway owns its RunwayDirections list. Each RunwayDirection points back to its Runway
    // through a non-contained property, giving a parent-child link in which only the parent side
    // contains the child.
    dtb.addProperty("RunwayDirections", "RunwayDirection")
       .collectionType(TLcdDataProperty.CollectionType.LIST);
    dtb.instanceClass(TLcdRunway.class);
    // geometry is typed with the Polyline value type declared further down. Other types use
    // GeoPath, Polygon or ArcBand under the same property name, so the name alone does not tell
    // the geometry kind.
    dtb.addProperty("geometry", "Polyline");

    dtb = dmb.typeBuilder("RoutePoint");
    // Bound to an interface rather than a concrete class. MilitaryTrainingRoutePoint declares this
    // type as its supertype and supplies a concrete class.
    dtb.instanceClass(ILcdRoutePoint.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("Helipad");
    // HelipadType is both the property key here and the name of the coded value type built further
    // down. That type lists ROUND, RECTANGULAR, POINT and GENERIC_HELIPAD as its values.
    dtb.addProperty("HelipadType", "HelipadType");
    dtb.addProperty("Length", TLcdCoreDataTypes.DOUBLE_TYPE);
    dtb.addProperty("Width", TLcdCoreDataTypes.DOUBLE_TYPE);
    dtb.addProperty("geometry", "GeoPath");
    dtb.instanceClass(TLcdHelipad.class);

    dtb = dmb.typeBuilder("GeoPath");
    // GeoPath is primitive and has no properties. It is bound to ILcdGeoPath and serves as the
    // geometry type of Helipad.
    dtb.primitive(true)
       .instanceClass(ILcdGeoPath.class);

    dtb = dmb.typeBuilder("Procedure");
    // Legs is an ordered list of ProcedureLeg values owned by the procedure. Aerodrome is marked
    // not contained, so a procedure only points at an aerodrome held elsewhere.
    dtb.addProperty("Legs", "ProcedureLeg")
       .collectionType(TLcdDataProperty.CollectionType.LIST);
    dtb.addProperty("Aerodrome", "Aerodrome").contained(false);
    dtb.addProperty("Designator", TLcdCoreDataTypes.STRING_TYPE);
    dtb.addProperty("Type", "ProcedureType");
    dtb.instanceClass(TLcdProcedure.class);

    dtb = dmb.typeBuilder("Localizer");
    dtb.instanceClass(TLcdLocalizer.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("GlidePath");
    dtb.instanceClass(TLcdGlidePath.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("RunwayDirection");
    // ILS and Runway are non-contained references. ArrestingGear and DisplacedThresholdPoint are
    // added without contained(false), unlike the two links to objects owned elsewhere.
    dtb.addProperty("Runway", "Runway").contained(false);
    dtb.addProperty("DisplacedThresholdPoint", "Point");
    dtb.addProperty("ArrestingGear", "ArrestingGear");
    dtb.addProperty("ILS", "ILS").contained(false);
    dtb.instanceClass(TLcdRunwayDirection.class);

    dtb = dmb.typeBuilder("VOR");
    dtb.addProperty("CollocatedDME", "DME").contained(false);
    dtb.addProperty("CollocatedTACAN", "TACAN").contained(false);
    dtb.instanceClass(TLcdVOR.class);
    dtb.superType("Navaid");

    dtb = dmb.typeBuilder("ProcedureLeg");
    // ProcedureLeg is the widest structured type here. Besides its fix points, it stores numeric
    // leg parameters as doubles and several coded values whose types are built further down, such
    // as ProcedureLegRouteType, ProcedureLegTurnDirectionType and ProcedureLegType.
    dtb.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);
    dtb.addProperty("TransitionIdentifier", TLcdCoreDataTypes.STRING_TYPE);
    dtb.addProperty("RouteType", "ProcedureLegRouteType");
    dtb.addProperty("Fix", "Point");
    dtb.addProperty("FixOverflyType", "ProcedureLegFixOverflyType");
    dtb.addProperty("TurnDirectionType", "ProcedureLegTurnDirectionType");
    // ArcCentreFix and RecommendedNavaid are plain Point values, not references to Navaid or
    // WayPoint objects. A leg therefore holds point values for them rather than links to other
    // model objects.
    dtb.addProperty("ArcCentreFix", "Point");
    dtb.addProperty("RecommendedNavaid", "Point");
    dtb.addProperty("Rho", TLcdCoreDataTypes.DOUBLE_TYPE);
    dtb.addProperty("Theta", TLcdCoreDataTypes.DOUBLE_TYPE);
    dtb.addProperty("Course", TLcdCoreDataTypes.DOUBLE_TYPE);
    dtb.addProperty("Distance", TLcdCoreDataTypes.DOUBLE_TYPE);
    dtb.addProperty("Duration", TLcdCoreDataTypes.DOUBLE_TYPE);
    // The coded type for this property, built further down, lists AT, AT_OR_ABOVE, AT_OR_BELOW,
    // BETWEEN and OTHER. AltitudeUpper and AltitudeLower are two independent nullable-unspecified
    // doubles declared next to it.
    dtb.addProperty("AltitudeDescription", "ProcedureLegAltitudeDescription");
    dtb.addProperty("AltitudeUpper", TLcdCoreDataTypes.DOUBLE_TYPE);
    dtb.addProperty("AltitudeLower", TLcdCoreDataTypes.DOUBLE_TYPE);
    dtb.addProperty("IAPFixRole", "ProcedureLegIAPFixRole");
    dtb.addProperty("Type", "ProcedureLegType");
    dtb.instanceClass(TLcdProcedureLeg.class);

    dtb = dmb.typeBuilder("Aerodrome");
    dtb.addProperty("AerodromeType", "AerodromeType");
    // CollocatedAerodromes is both a list and a non-contained reference. An aerodrome can
    // therefore name several other aerodromes without owning them.
    dtb.addProperty("CollocatedAerodromes", "Aerodrome")
       .collectionType(TLcdDataProperty.CollectionType.LIST)
       .contained(false);
    dtb.instanceClass(TLcdAerodrome.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("TACAN");
    dtb.addProperty("CollocatedVOR", "VOR").contained(false);
    dtb.instanceClass(TLcdTACAN.class);
    dtb.superType("Navaid");

    dtb = dmb.typeBuilder("Airspace");
    // Airspace extends GenericAirspace and adds an ordered Segments list. AirspaceCorridor
    // declares the same property alongside a Width, and RefuelingAirspace in turn extends
    // Airspace.
    dtb.addProperty("Segments", "AirspaceSegment")
       .collectionType(TLcdDataProperty.CollectionType.LIST);
    dtb.instanceClass(TLcdAirspace.class);
    dtb.superType("GenericAirspace");

    dtb = dmb.typeBuilder("MilitaryTrainingRoute");
    dtb.instanceClass(TLcdMilitaryTrainingRoute.class);
    dtb.superType("Route");

    dtb = dmb.typeBuilder("Geoborder");
    dtb.instanceClass(TLcdGeoborder.class);
    dtb.addProperty("geometry", "Polyline");

    dtb = dmb.typeBuilder("ILS");
    // DME, GlidePath, Localizer and the Markers list are all added without contained(false). By
    // contrast, RunwayDirection refers to an ILS only as a non-contained reference.
    dtb.addProperty("DME", "DME");
    dtb.addProperty("GlidePath", "GlidePath");
    dtb.addProperty("Localizer", "Localizer");
    dtb.addProperty("Markers", "Marker")
       .collectionType(TLcdDataProperty.CollectionType.LIST);
    dtb.instanceClass(TLcdILS.class);

    dtb = dmb.typeBuilder("Holding");
    dtb.addProperty("SignificantPoint", "Point");
    dtb.instanceClass(TLcdHolding.class);
    // Holding names Procedure as its supertype, so it is a kind of Procedure in this model. It
    // adds only SignificantPoint to what Procedure declares.
    dtb.superType("Procedure");

    dtb = dmb.typeBuilder("AreaMinimumAltitude");
    dtb.instanceClass(TLcdAreaMinimumAltitude.class);
    // nullable(true) allows the altitude to be absent. The unit is added through the helper that
    // also receives the shared display-name provider, and it is typed with the primitive
    // AltitudeUnit declared further down.
    dtb.addProperty("Altitude", TLcdCoreDataTypes.INTEGER_TYPE).nullable(true);
    TLinAISDataObject.addProperty(dtb, "Altitude unit", "AltitudeUnit", displayNameProvider);
    dtb.addProperty("geometry", "Polygon");

    dtb = dmb.typeBuilder("Ortca");
    dtb.instanceClass(TLcdOrtca.class);
    dtb.addProperty("geometry", "Polygon");

    dtb = dmb.typeBuilder("MinimumSectorAltitude");
    // Bound to a sector container class. Its only declared property is the ordered Sectors list,
    // unlike AreaMinimumAltitude, which declares a Polygon geometry of its own.
    dtb.instanceClass(SectorContainerObject.class);
    dtb.addProperty("Sectors", "Sector")
       .collectionType(TLcdDataProperty.CollectionType.LIST);

    dtb = dmb.typeBuilder("Sector");
    dtb.instanceClass(SectorObjectBase.class);
    // Number is declared not nullable, so each sector needs one, while Altitude may be absent.
    // Sector's geometry is an ArcBand, declared near the end of this method.
    dtb.addProperty("Number", TLcdCoreDataTypes.INTEGER_TYPE)
       .nullable(false);
    dtb.addProperty("Altitude", TLcdCoreDataTypes.INTEGER_TYPE)
       .nullable(true);
    TLinAISDataObject.addProperty(dtb, "Altitude unit", "AltitudeUnit", displayNameProvider);
    dtb.addProperty("geometry", "ArcBand");

    // Properties registered with a display name through the display name provider
    dtb = dmb.typeBuilder("FinalApproachPath");
    // These property strings contain spaces. Both matching steps in getProperty use equals, so
    // lookups must use the exact spelling and case written here.
    dtb.instanceClass(com.luciad.ais.model.d.FinalApproachPath.class);
    // Unlike the other structured types, FinalApproachPath gets every property through the helper
    // with the shared provider and none through dtb.addProperty. Most properties are plain
    // strings, integers and doubles rather than coded value types.
    TLinAISDataObject.addProperty(dtb, "Approach Identifier", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Runway Identifier", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Operation Type", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Approach Indicator", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "SBAS Service Provider Identifier", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Reference Path Data Selector", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Reference Path Identifier", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Approach Performance Designator", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    // The two point-valued properties use the shared Point type. Their ellipsoid and orthometric
    // heights are separate double properties, not parts of the point values.
    TLinAISDataObject.addProperty(dtb, "Landing Threshold Point", "Point", displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Landing Threshold Point Ellipsoid Height", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    // The only property of this type that is typed with ISO19103Measure rather than a bare double.
    // This differs from the glide path angle and alert limits declared next to it.
    TLinAISDataObject.addProperty(dtb, "Threshold Crossing Height", "ISO19103Measure", displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Glide Path Angle", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Flight Path Alignment Point", "Point", displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Course Width At Threshold", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Length Offset", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Landing Threshold Point Orthometric Height", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Flight Path Alignment Point Orthometric Height", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Flight Path Alignment Point Ellipsoid Height", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Cycle Date", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "GNSS Channel", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Horizontal Alert Limit", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Vertical Alert Limit", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Approach Type Identifier", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    TLinAISDataObject.addProperty(dtb, "Helicopter Procedure Course", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);

    dtb = dmb.typeBuilder("Service");
    dtb.instanceClass(TLcdService.class);

    dtb = dmb.typeBuilder("RouteSegment");
    // RouteSegment declares these three properties. Its subtypes ATSRouteSegment and
    // MilitaryTrainingRouteSegment add nothing, so these are the only properties declared for any
    // route segment in this model.
    dtb.addProperty("EndPoint", "Point");
    dtb.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);
    dtb.addProperty("BeginPoint", "Point");
    dtb.instanceClass(TLcdRouteSegment.class);

    dtb = dmb.typeBuilder("MilitaryTrainingRoutePoint");
    dtb.instanceClass(TLcdMilitaryTrainingRoutePoint.class);
    dtb.superType("RoutePoint");

    dtb = dmb.typeBuilder("ATSRoute");
    dtb.instanceClass(TLcdATSRoute.class);
    dtb.superType("Route");

    dtb = dmb.typeBuilder("RefuelingTrack");
    // RefuelingTrack owns its ordered point list, while its RefuelingAirspace is a non-contained
    // reference. RefuelingAirspace in turn declares a RefuelingTrack property without
    // contained(false).
    dtb.addProperty("RefuelingTrackPoints", "RefuelingTrackPoint")
       .collectionType(TLcdDataProperty.CollectionType.LIST);
    dtb.addProperty("RefuelingAirspace", "RefuelingAirspace").contained(false);
    dtb.instanceClass(TLcdRefuelingTrack.class);
    dtb.addProperty("geometry", "Polyline");

    dtb = dmb.typeBuilder("WayPoint");
    dtb.instanceClass(TLcdWayPoint.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("ParachuteJumpArea");
    dtb.addProperty("Segments", "ParachuteJumpAreaSegment")
       .collectionType(TLcdDataProperty.CollectionType.LIST);
    dtb.instanceClass(TLcdParachuteJumpArea.class);

    dtb = dmb.typeBuilder("RefuelingAirspace");
    // RefuelingAirspace sits two levels below GenericAirspace, through Airspace. It therefore also
    // has the Segments list that Airspace declares.
    dtb.superType("Airspace");
    dtb.addProperty("RefuelingTrack", "RefuelingTrack");
    dtb.instanceClass(TLcdRefuelingAirspace.class);

    dtb = dmb.typeBuilder("Navaid");
    dtb.instanceClass(ILcdNavaid.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("RunwayClinePoint");
    dtb.instanceClass(TLcdRunwayClinePoint.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("Obstacle");
    dtb.instanceClass(TLcdObstacle.class);
    dtb.addProperty("Lighted", TLcdCoreDataTypes.BOOLEAN_TYPE);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("VFRRoutePoint");
    dtb.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);
    dtb.addProperty("Offset", TLcdCoreDataTypes.BOOLEAN_TYPE);
    dtb.instanceClass(ILcdVFRRoutePoint.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("Route");
    // Route holds an ordered list of RouteSegment values and is bound to an interface. ATSRoute
    // and MilitaryTrainingRoute extend it with concrete classes only.
    dtb.addProperty("Segments", "RouteSegment")
       .collectionType(TLcdDataProperty.CollectionType.LIST);
    dtb.instanceClass(ILcdRoute.class);

    dtb = dmb.typeBuilder("Marker");
    dtb.instanceClass(TLcdMarker.class);
    dtb.addProperty("location", "Point");

    dtb = dmb.typeBuilder("AirspaceCorridor");
    dtb.instanceClass(TLcdAirspaceCorridor.class);
    dtb.addProperty("Width", TLcdCoreDataTypes.DOUBLE_TYPE);
    dtb.addProperty("Segments", "AirspaceSegment")
       .collectionType(TLcdDataProperty.CollectionType.LIST);
    // AirspaceCorridor declares its own Segments list rather than extending Airspace. Both types
    // have a Segments property of AirspaceSegment, but neither is a subtype of the other; both sit
    // directly under GenericAirspace.
    dtb.superType("GenericAirspace");

    dtb = dmb.typeBuilder("LocationBasedService");
    dtb.instanceClass(TLcdLocationBasedService.class);
    dtb.addProperty("location", "Point");
    dtb.superType("Service");

    dtb = dmb.typeBuilder("AssociationBasedAirspace");
    // instanceClass and superType are chained on the same type builder. The fluent form and the
    // separate statements used for other types set the same two things.
    dtb.instanceClass(TLcdAssociationBasedAirspace.class)
       .superType("GenericAirspace");
    dtb.addProperty("AirspaceAssociations", "AirspaceAssociation")
       .collectionType(TLcdDataProperty.CollectionType.LIST);

    dtb = dmb.typeBuilder("AirspaceAssociation");
    dtb.instanceClass(TLcdAirspaceAssociation.class);
    // Typed with GenericAirspace and not contained, so an association can point at an Airspace,
    // AirspaceCorridor, AssociationBasedAirspace or RefuelingAirspace held elsewhere. Its kind
    // comes from the coded AirspaceAssociationType built below.
    dtb.addProperty("Airspace", "GenericAirspace").contained(false);
    dtb.addProperty("AirspaceAssociationType", "AirspaceAssociationType");
    dtb.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);

    dtb = dmb.typeBuilder("AirspaceSegment");
    // AirspaceSegment and ParachuteJumpAreaSegment both extend GeoPathLeg, which is primitive and
    // has no properties. Each is bound to its own segment interface.
    dtb.instanceClass(ILcdAirspaceSegment.class);
    dtb.superType("GeoPathLeg");

    dtb = dmb.typeBuilder("HelipadType");
    // Coded value types follow one pattern: they are primitive, bound to a class, and given the
    // constants they accept through possibleValues. A constant that exists in the class but is
    // left out of this list is not among the type's declared values, so a new constant must be
    // added here as well.
    dtb.primitive(true)
       .instanceClass(TLcdHelipadType.class)
       .possibleValues(TLcdHelipadType.ROUND, TLcdHelipadType.RECTANGULAR, TLcdHelipadType.POINT, TLcdHelipadType.GENERIC_HELIPAD);

    dtb = dmb.typeBuilder("AltitudeType");
    dtb.primitive(true)
       .instanceClass(TLcdAltitudeType.class)
       .possibleValues(TLcdAltitudeType.AT,
                       TLcdAltitudeType.BETWEEN,
                       TLcdAltitudeType.AB,
                       TLcdAltitudeType.AA,
                       TLcdAltitudeType.AA_SECOND_ALTITUDE,
                       TLcdAltitudeType.AS,
                       TLcdAltitudeType.RA,
                       TLcdAltitudeType.GLIDE_SLOPE_ON_SECOND_ALTITUDE_AT_AT,
                       TLcdAltitudeType.GLIDE_SLOPE_ON_SECOND_ALTITUDE_AA_AT,
                       TLcdAltitudeType.GLIDE_SLOPE_INTERCEPT_AT,
                       TLcdAltitudeType.GLIDE_SLOPE_INTERCEPT_AA,
                       TLcdAltitudeType.AA_STEPDOWN_FIX,
                       TLcdAltitudeType.AT_STEPDOWN_FIX,
                       TLcdAltitudeType.AB_STEPDOWN_FIX);

    dtb = dmb.typeBuilder("NavaidType");
    // Lists the combined navaid kinds, such as VOR_DME and VORTAC, next to the single ones. The
    // structured subtypes of Navaid are declared separately above.
    dtb.primitive(true)
       .instanceClass(TLcdNavaidType.class)
       .possibleValues(TLcdNavaidType.ILS_DME, TLcdNavaidType.NDB, TLcdNavaidType.NDB_DME, TLcdNavaidType.TACAN, TLcdNavaidType.VOR, TLcdNavaidType.VOR_DME,
                       TLcdNavaidType.VORTAC, TLcdNavaidType.DME);

    dtb = dmb.typeBuilder("ParachuteJumpAreaSegment");
    dtb.instanceClass(ILcdParachuteJumpAreaSegment.class);
    dtb.superType("GeoPathLeg");

    dtb = dmb.typeBuilder("GeoPathLeg");
    // primitive and instanceClass are set as two statements here. The fluent form used for other
    // primitives sets the same two things.
    dtb.primitive(true);
    dtb.instanceClass(ILcdGeoPathLeg.class);

    dtb = dmb.typeBuilder("Polyline");
    dtb.instanceClass(ILcdPolyline.class)
       .primitive(true);

    dtb = dmb.typeBuilder("ATSRouteSegmentLevel");
    dtb.primitive(true)
       .instanceClass(TLcdATSRouteSegmentLevel.class)
       .possibleValues(TLcdATSRouteSegmentLevel.HIGH_LEVEL, TLcdATSRouteSegmentLevel.LOW_LEVEL, TLcdATSRouteSegmentLevel.BOTH);

    dtb = dmb.typeBuilder("ProcedureLegType");
    // The value type of ProcedureLeg's Type property. Any leg type constant not in this list is
    // not a declared value of the model type.
    dtb.primitive(true)
       .instanceClass(TLcdProcedureLegType.class)
       .possibleValues(TLcdProcedureLegType.AF,
                       TLcdProcedureLegType.CA,
                       TLcdProcedureLegType.CD,
                       TLcdProcedureLegType.CF,
                       TLcdProcedureLegType.CI,
                       TLcdProcedureLegType.CR,
                       TLcdProcedureLegType.DF,
                       TLcdProcedureLegType.FA,
                       TLcdProcedureLegType.FC,
                       TLcdProcedureLegType.FD,
                       TLcdProcedureLegType.FM,
                       TLcdProcedureLegType.HA,
                       TLcdProcedureLegType.HF,
                       TLcdProcedureLegType.HM,
                       TLcdProcedureLegType.IF,
                       TLcdProcedureLegType.PI,
                       TLcdProcedureLegType.RF,
                       TLcdProcedureLegType.TF,
                       TLcdProcedureLegType.VA,
                       TLcdProcedureLegType.VD,
                       TLcdProcedureLegType.VI,
                       TLcdProcedureLegType.VM,
                       TLcdProcedureLegType.VR,
                       TLcdProcedureLegType.FT,
                       TLcdProcedureLegType.PT);

    dtb = dmb.typeBuilder("ProcedureLegTurnDirectionType");
    dtb.primitive(true)
       .instanceClass(TLcdProcedureLegTurnDirectionType.class)
       .possibleValues(TLcdProcedureLegTurnDirectionType.LEFT, TLcdProcedureLegTurnDirectionType.RIGHT, TLcdProcedureLegTurnDirectionType.EITHER, TLcdProcedureLegTurnDirectionType.NOT_DEFINED);

    dtb = dmb.typeBuilder("WaypointNavaidUsageCode");
    dtb.primitive(true)
       .instanceClass(TLcdWaypointNavaidUsageCode.class)
       .possibleValues(TLcdWaypointNavaidUsageCode.HIGH_LEVEL,
                       TLcdWaypointNavaidUsageCode.EXTENDED_HIGH_LEVEL,
                       TLcdWaypointNavaidUsageCode.LOW_LEVEL,
                       TLcdWaypointNavaidUsageCode.BOTH,
                       TLcdWaypointNavaidUsageCode.RNAV,
                       TLcdWaypointNavaidUsageCode.RH,
                       TLcdWaypointNavaidUsageCode.RB,
                       TLcdWaypointNavaidUsageCode.RL,
                       TLcdWaypointNavaidUsageCode.TERMINAL_WAYPOINT,
                       TLcdWaypointNavaidUsageCode.OUT_OF_SERVICE,
                       TLcdWaypointNavaidUsageCode.RUNWAY_THRESHOLD,
                       TLcdWaypointNavaidUsageCode.PITCH_AND_CATCH,
                       TLcdWaypointNavaidUsageCode.OFF_ROUTE_INTERSECTION,
                       TLcdWaypointNavaidUsageCode.HIGH_ALTITUDE_STRUCTURE);

    dtb = dmb.typeBuilder("Point");
    // Point is declared here, late in the method, although location and fix properties refer to it
    // from the start. The references rely only on the matching name string.
    dtb.instanceClass(ILcdPoint.class)
       .primitive(true);

    dtb = dmb.typeBuilder("ProcedureLegFixOverflyType");
    dtb.primitive(true)
       .instanceClass(TLcdProcedureLegFixOverflyType.class)
       .possibleValues(TLcdProcedureLegFixOverflyType.FLY_OVER, TLcdProcedureLegFixOverflyType.FLY_BY);

    dtb = dmb.typeBuilder("AerodromeType");
    dtb.primitive(true)
       .instanceClass(TLcdAerodromeType.class)
       .possibleValues(TLcdAerodromeType.AIRPORT, TLcdAerodromeType.AIRPORT_HELIPORT, TLcdAerodromeType.HELIPORT);

    dtb = dmb.typeBuilder("FrequencyUnit");
    dtb.primitive(true)
       .instanceClass(TLcdFrequencyUnit.class)
       .possibleValues(TLcdFrequencyUnit.GHZ_UNIT, TLcdFrequencyUnit.MHZ_UNIT, TLcdFrequencyUnit.KHZ_UNIT, TLcdFrequencyUnit.HZ_UNIT);

    dtb = dmb.typeBuilder("BearingType");
    dtb.primitive(true)
       .instanceClass(TLcdBearingType.class)
       .possibleValues(TLcdBearingType.TRUE, TLcdBearingType.GRID, TLcdBearingType.MAGNETIC);

    dtb = dmb.typeBuilder("ObstacleType");
    dtb.primitive(true)
       .instanceClass(TLcdObstacleType.class)
       .possibleValues(TLcdObstacleType.BUILDING, TLcdObstacleType.TOWER, TLcdObstacleType.MOUNTAIN, TLcdObstacleType.TREES);

    dtb = dmb.typeBuilder("PowerUnit");
    dtb.primitive(true)
       .instanceClass(TLcdPowerUnit.class)
       .possibleValues(TLcdPowerUnit.KW_UNIT, TLcdPowerUnit.MW_UNIT, TLcdPowerUnit.W_UNIT);

    // GenericAirspace declares no properties and is not primitive. It only binds the
    // ILcdGenericAirspace interface and acts as the supertype of the airspace types.
    dtb = dmb.typeBuilder("GenericAirspace");
    dtb.instanceClass(ILcdGenericAirspace.class);

    dtb = dmb.typeBuilder("AirspaceClass");
    dtb.primitive(true)
       .instanceClass(TLcdAirspaceClass.class)
       .possibleValues(TLcdAirspaceClass.A, TLcdAirspaceClass.B, TLcdAirspaceClass.C, TLcdAirspaceClass.D,
                       TLcdAirspaceClass.E, TLcdAirspaceClass.F, TLcdAirspaceClass.G,
                       TLcdAirspaceClass.OTHER, TLcdAirspaceClass.UNKNOWN);

    dtb = dmb.typeBuilder("ILSMLSCategoryType");
    dtb.primitive(true)
       .instanceClass(TLcdILSMLSCategoryType.class)
       .possibleValues(TLcdILSMLSCategoryType.LOCALIZER_ONLY,
                       TLcdILSMLSCategoryType.CATEGORY1,
                       TLcdILSMLSCategoryType.CATEGORY2,
                       TLcdILSMLSCategoryType.CATEGORY3,
                       TLcdILSMLSCategoryType.IGS_FACILITY,
                       TLcdILSMLSCategoryType.LDA_FACILITY_WITH_GLIDESLOPE,
                       TLcdILSMLSCategoryType.LDA_FACILITY_NO_GLIDESLOPE,
                       TLcdILSMLSCategoryType.SDF_FACILITY_WITH_GLIDESLOPE,
                       TLcdILSMLSCategoryType.SDF_FACILITY_NO_GLIDESLOPE,
                       TLcdILSMLSCategoryType.UNKNOWN);

    dtb = dmb.typeBuilder("AerodromeOperationsType");
    dtb.primitive(true)
       .instanceClass(TLcdAerodromeOperationsType.class)
       .possibleValues(TLcdAerodromeOperationsType.CIVIL, TLcdAerodromeOperationsType.MILITARY,
                       TLcdAerodromeOperationsType.JOINT, TLcdAerodromeOperationsType.PRIVATE, TLcdAerodromeOperationsType.INACTIVE);

    dtb = dmb.typeBuilder("ATSRouteSegmentType");
    dtb.primitive(true)
       .instanceClass(TLcdATSRouteSegmentType.class)
       .possibleValues(TLcdATSRouteSegmentType.ATLANTIC,
                       TLcdATSRouteSegmentType.BAHAMA,
                       TLcdATSRouteSegmentType.CORRIDOR,
                       TLcdATSRouteSegmentType.ADVISORY,
                       TLcdATSRouteSegmentType.DIRECT_CONTROL_AREA,
                       TLcdATSRouteSegmentType.MILITARY,
                       TLcdATSRouteSegmentType.NORTH_AMERICA,
                       TLcdATSRouteSegmentType.OCEANIC,
                       TLcdATSRouteSegmentType.RNAV,
                       TLcdATSRouteSegmentType.SUBSTITUTE_CANADIAN_CONTROL_AREA,
                       TLcdATSRouteSegmentType.TACAN,
                       TLcdATSRouteSegmentType.AIRWAY,
                       TLcdATSRouteSegmentType.AIRLINE_AIRWAY,
                       TLcdATSRouteSegmentType.CONTROL,
                       TLcdATSRouteSegmentType.DIRECT,
                       TLcdATSRouteSegmentType.OFFICIALLY_DESIGNATED,
                       TLcdATSRouteSegmentType.HELICOPTER,
                       TLcdATSRouteSegmentType.UNDESIGNATED);

    dtb = dmb.typeBuilder("ISO19103Measure");
    dtb.primitive(true)
       .instanceClass(ILcdISO19103Measure.class);

    dtb = dmb.typeBuilder("AirspaceType");
    // The longest value list in this method. A constant added to TLcdAirspaceType has to be
    // appended here too before it becomes part of the model type.
    dtb.primitive(true)
       .instanceClass(TLcdAirspaceType.class)
       .possibleValues(TLcdAirspaceType.ICAO, TLcdAirspaceType.ECAC, TLcdAirspaceType.CFMU,
                       TLcdAirspaceType.IFPS, TLcdAirspaceType.TACT, TLcdAirspaceType.NAS,
                       TLcdAirspaceType.NAS_P, TLcdAirspaceType.FIR, TLcdAirspaceType.FIR_P,
                       TLcdAirspaceType.UIR, TLcdAirspaceType.UIR_P, TLcdAirspaceType.CTA,
                       TLcdAirspaceType.CTA_P, TLcdAirspaceType.OCA_P, TLcdAirspaceType.OCA,
                       TLcdAirspaceType.UTA, TLcdAirspaceType.UTA_P, TLcdAirspaceType.TMA,
                       TLcdAirspaceType.TMA_P, TLcdAirspaceType.CTR, TLcdAirspaceType.CTR_P,
                       TLcdAirspaceType.CLASS, TLcdAirspaceType.ATZ, TLcdAirspaceType.ATZ_P,
                       TLcdAirspaceType.MNPSA, TLcdAirspaceType.MNPSA_P, TLcdAirspaceType.OTA,
                       TLcdAirspaceType.SECTOR, TLcdAirspaceType.SECTOR_C, TLcdAirspaceType.TSA,
                       TLcdAirspaceType.CBA, TLcdAirspaceType.RCA, TLcdAirspaceType.RAS,
                       TLcdAirspaceType.CDA, TLcdAirspaceType.AWY, TLcdAirspaceType.RTECL,
                       TLcdAirspaceType.P, TLcdAirspaceType.R, TLcdAirspaceType.R_AMC,
                       TLcdAirspaceType.D, TLcdAirspaceType.D_AMC, TLcdAirspaceType.MIL,
                       TLcdAirspaceType.ADIZ, TLcdAirspaceType.HTZ, TLcdAirspaceType.OIL,
                       TLcdAirspaceType.BIRD, TLcdAirspaceType.SPORT, TLcdAirspaceType.LMA,
                       TLcdAirspaceType.NO_FIR, TLcdAirspaceType.PART, TLcdAirspaceType.ADA,
                       TLcdAirspaceType.ARTCC, TLcdAirspaceType.ACC, TLcdAirspaceType.BZ,
                       TLcdAirspaceType.RA, TLcdAirspaceType.COMBINED_FIR_UIR, TLcdAirspaceType.ALERT,
                       TLcdAirspaceType.TEMP_RESERVED_AIRSPACE, TLcdAirspaceType.WARNING, TLcdAirspaceType.CAUTION,
                       TLcdAirspaceType.TRAINING, TLcdAirspaceType.UNKNOWN, TLcdAirspaceType.MODE_C,
                       TLcdAirspaceType.OTHER, TLcdAirspaceType.POLITICAL, TLcdAirspaceType.D_OTHER,
                       TLcdAirspaceType.TRA, TLcdAirspaceType.PROTECT, TLcdAirspaceType.AMA, TLcdAirspaceType.ASR);

    dtb = dmb.typeBuilder("AltitudeReference");
    dtb.primitive(true)
       .instanceClass(TLcdAltitudeReference.class)
       .possibleValues(TLcdAltitudeReference.HEI, TLcdAltitudeReference.ALT, TLcdAltitudeReference.W84,
                       TLcdAltitudeReference.QFE, TLcdAltitudeReference.QNH, TLcdAltitudeReference.STD,
                       TLcdAltitudeReference.OTHER);

    dtb = dmb.typeBuilder("AirspaceAssociationType");
    dtb.primitive(true)
       .instanceClass(TLcdAirspaceAssociationType.class)
       .possibleValues(TLcdAirspaceAssociationType.BASE, TLcdAirspaceAssociationType.UNION, TLcdAirspaceAssociationType.INTERSECTION,
                       TLcdAirspaceAssociationType.SUBTRACTION, TLcdAirspaceAssociationType.ABOVE_BELOW);

    dtb = dmb.typeBuilder("HoldingType");
    dtb.primitive(true)
       .instanceClass(TLcdHoldingType.class)
       .possibleValues(TLcdHoldingType.ENROUTE, TLcdHoldingType.TERMINAL, TLcdHoldingType.OTHER);

    dtb = dmb.typeBuilder("DistanceUnit");
    // DistanceUnit and AltitudeUnit are primitive without possibleValues, so the model does not
    // enumerate their allowed values. AltitudeUnit types the Altitude unit properties of
    // AreaMinimumAltitude and Sector.
    dtb.instanceClass(TLcdDistanceUnit.class)
       .primitive(true);

    dtb = dmb.typeBuilder("AltitudeUnit");
    dtb.instanceClass(TLcdAltitudeUnit.class)
       .primitive(true);

    dtb = dmb.typeBuilder("Polygon");
    dtb.instanceClass(ILcdPolygon.class)
       .primitive(true);

    dtb = dmb.typeBuilder("AirspaceStructureType");
    dtb.primitive(true)
       .instanceClass(TLcdAirspaceStructureType.class)
       .possibleValues(TLcdAirspaceStructureType.B, TLcdAirspaceStructureType.H, TLcdAirspaceStructureType.L);

    dtb = dmb.typeBuilder("RunwaySurfaceType");
    dtb.primitive(true)
       .instanceClass(TLcdRunwaySurfaceType.class)
       .possibleValues(TLcdRunwaySurfaceType.ASP, TLcdRunwaySurfaceType.ASP_GRS, TLcdRunwaySurfaceType.BRI,
                       TLcdRunwaySurfaceType.COP, TLcdRunwaySurfaceType.PEM, TLcdRunwaySurfaceType.PER, TLcdRunwaySurfaceType.BIT, TLcdRunwaySurfaceType.CLA,
                       TLcdRunwaySurfaceType.COM, TLcdRunwaySurfaceType.CON, TLcdRunwaySurfaceType.CONC_GRS,
                       TLcdRunwaySurfaceType.COR, TLcdRunwaySurfaceType.GRE, TLcdRunwaySurfaceType.GRASS, TLcdRunwaySurfaceType.GVL,
                       TLcdRunwaySurfaceType.ICE, TLcdRunwaySurfaceType.LAT, TLcdRunwaySurfaceType.MAC, TLcdRunwaySurfaceType.MEM,
                       TLcdRunwaySurfaceType.MIX, TLcdRunwaySurfaceType.PSP, TLcdRunwaySurfaceType.SAN, TLcdRunwaySurfaceType.SNO,
                       TLcdRunwaySurfaceType.H, TLcdRunwaySurfaceType.S, TLcdRunwaySurfaceType.W, TLcdRunwaySurfaceType.U,
                       TLcdRunwaySurfaceType.STONE, TLcdRunwaySurfaceType.METAL, TLcdRunwaySurfaceType.MATS,
                       TLcdRunwaySurfaceType.WOOD);

    dtb = dmb.typeBuilder("ISO19103UnitOfMeasure");
    dtb.primitive(true)
       .instanceClass(ILcdISO19103UnitOfMeasure.class);

    dtb = dmb.typeBuilder("ProcedureLegRouteType");
    dtb.primitive(true)
       .instanceClass(TLcdProcedureLegRouteType.class)
       .possibleValues(TLcdProcedureLegRouteType.IN_TRANSITION, TLcdProcedureLegRouteType.COMMON_ROUTE, TLcdProcedureLegRouteType.OUT_TRANSITION, TLcdProcedureLegRouteType.MISSED_APPROACH,
                       TLcdProcedureLegRouteType.PRIMARY_MISSED_APPROACH, TLcdProcedureLegRouteType.SECONDARY_MISSED_APPROACH);

    dtb = dmb.typeBuilder("ProcedureLegIAPFixRole");
    dtb.primitive(true)
       .instanceClass(TLcdProcedureLegIAPFixRole.class)
       .possibleValues(TLcdProcedureLegIAPFixRole.IF, TLcdProcedureLegIAPFixRole.IAF, TLcdProcedureLegIAPFixRole.FAF,
                       TLcdProcedureLegIAPFixRole.MAPT, TLcdProcedureLegIAPFixRole.OTHER);

    dtb = dmb.typeBuilder("ProcedureGeometryType");
    dtb.primitive(true)
       .instanceClass(TLcdProcedureGeometryType.class)
       .possibleValues(TLcdProcedureGeometryType.NORMAL, TLcdProcedureGeometryType.CONNECTOR, TLcdProcedureGeometryType.DECORATION, TLcdProcedureGeometryType.ERROR);

    dtb = dmb.typeBuilder("MarkerType");
    dtb.primitive(true)
       .instanceClass(TLcdMarkerType.class)
       .possibleValues(TLcdMarkerType.BACK_COURSE_MARKER,
                       TLcdMarkerType.MIDDLE_MARKER,
                       TLcdMarkerType.INNER_MARKER,
                       TLcdMarkerType.OUTER_MARKER,
                       TLcdMarkerType.LOCATOR_AT_MARKER,
                       TLcdMarkerType.UNKNOWN);

    dtb = dmb.typeBuilder("ProcedureLegAltitudeDescription");
    dtb.primitive(true)
       .instanceClass(TLcdProcedureLegAltitudeDescription.class)
       .possibleValues(TLcdProcedureLegAltitudeDescription.AT, TLcdProcedureLegAltitudeDescription.AT_OR_ABOVE,
                       TLcdProcedureLegAltitudeDescription.AT_OR_BELOW, TLcdProcedureLegAltitudeDescription.BETWEEN,
                       TLcdProcedureLegAltitudeDescription.OTHER);

    dtb = dmb.typeBuilder("GeoborderType");
    dtb.primitive(true)
       .instanceClass(TLcdGeoborderType.class)
       .possibleValues(TLcdGeoborderType.STATE_BORDER, TLcdGeoborderType.TERRITORIAL_WATERS_LIMIT,
                       TLcdGeoborderType.COASTLINE, TLcdGeoborderType.RIVER_CENTRELINE,
                       TLcdGeoborderType.RIVER_BANK, TLcdGeoborderType.OTHER);

    dtb = dmb.typeBuilder("ProcedureType");
    dtb.primitive(true)
       .instanceClass(TLcdProcedureType.class)
       .possibleValues(TLcdProcedureType.SID, TLcdProcedureType.STAR, TLcdProcedureType.IAP);

    dtb = dmb.typeBuilder("ProcedureLegFixATCType");
    dtb.primitive(true)
       .instanceClass(TLcdProcedureLegFixATCType.class)
       .possibleValues(TLcdProcedureLegFixATCType.COMPULSORY, TLcdProcedureLegFixATCType.NON_COMPULSORY, TLcdProcedureLegFixATCType.ON_REQUEST);

    dtb = dmb.typeBuilder("GeodeticDatum");
    // GeodeticDatum, like ISO19103Measure and ISO19103UnitOfMeasure, is a primitive bound to an
    // interface with no listed values.
    dtb.primitive(true)
       .instanceClass(ILcdGeodeticDatum.class);

    dtb = dmb.typeBuilder("ArcBand");
    // ArcBand is the geometry type of Sector. Like the other geometry primitives, it has no
    // constant field in this class.
    dtb.primitive(true)
       .instanceClass(ILcdArcBand.class);

    // Builds the model once from every type declared above. The type constants of this class are
    // looked up in the returned model.
    return dmb.createDataModel();
  }

  /**
   * Marks the data types whose instances carry a shape.
   */
  private static void addShapeAnnotations() {
    // Each line reads one type constant, so this method depends on the field initializers having
    // run first, as the static block ensures. Only the types listed here are annotated directly;
    // subtypes such as NDB or Airspace get no call of their own.
    VFRRoutePoint.addAnnotation(new TLcdHasAShapeAnnotation());
    GenericAirspace.addAnnotation(new TLcdHasAShapeAnnotation());
    RoutePoint.addAnnotation(new TLcdHasAShapeAnnotation());
    Localizer.addAnnotation(new TLcdHasAShapeAnnotation());
    Geoborder.addAnnotation(new TLcdHasAShapeAnnotation());
    GlidePath.addAnnotation(new TLcdHasAShapeAnnotation());
    RunwayClinePoint.addAnnotation(new TLcdHasAShapeAnnotation());
    Marker.addAnnotation(new TLcdHasAShapeAnnotation());
    WayPoint.addAnnotation(new TLcdHasAShapeAnnotation());
    Helipad.addAnnotation(new TLcdHasAShapeAnnotation());
    ParachuteJumpArea.addAnnotation(new TLcdHasAShapeAnnotation());
    Obstacle.addAnnotation(new TLcdHasAShapeAnnotation());
    // Navaid is annotated here; its subtypes NDB, DME, VOR and TACAN are not annotated
    // individually in this method.
    Navaid.addAnnotation(new TLcdHasAShapeAnnotation());
    RefuelingTrackPoint.addAnnotation(new TLcdHasAShapeAnnotation());
    VFRRoute.addAnnotation(new TLcdHasAShapeAnnotation());
    Aerodrome.addAnnotation(new TLcdHasAShapeAnnotation());
    Runway.addAnnotation(new TLcdHasAShapeAnnotation());
    RefuelingTrack.addAnnotation(new TLcdHasAShapeAnnotation());
    ArrestingGear.addAnnotation(new TLcdHasAShapeAnnotation());
    Ortca.addAnnotation(new TLcdHasAShapeAnnotation());
    AreaMinimumAltitude.addAnnotation(new TLcdHasAShapeAnnotation());
    // MinimumSectorAltitude and Sector are annotated separately. The container and the sectors in
    // its list are therefore each marked as carrying a shape.
    MinimumSectorAltitude.addAnnotation(new TLcdHasAShapeAnnotation());
    Sector.addAnnotation(new TLcdHasAShapeAnnotation());
    // The final annotation. FinalApproachPath declares no property named geometry or location; its
    // Point-typed properties are the threshold and alignment points.
    FinalApproachPath.addAnnotation(new TLcdHasAShapeAnnotation());
  }

}
