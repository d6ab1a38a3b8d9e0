/*
 * Builds one data model, during class initialisation, that describes the AIS object types. Each
 * domain type gets a name, its properties, an instance class and sometimes a super type; value
 * types are marked primitive, and many of them get a fixed list of allowed constants.
 * createDataModel sends every declaration through a single builder, and the result goes into a
 * static field. Public static fields then look up each type by name, and a static block at the end
 * attaches annotations to selected types. That block depends on those fields already being set.
 * findProperty and displayNameOf are lookup helpers that work on any type of the model.
 */
package com.luciad.ais.model;

import com.luciad.ais.route.d;
import com.luciad.ais.model.aerodrome.D;
import com.luciad.ais.model.aerodrome.H;
import com.luciad.ais.model.aerodrome.J;
import com.luciad.ais.model.aerodrome.L;
import com.luciad.ais.model.airfield.b;
import com.luciad.ais.model.aerodrome.v;
import com.luciad.ais.model.airspace.l;
import com.luciad.ais.model.d.FinalApproachPath;
import com.luciad.ais.model.navaid.E;
import com.luciad.ais.model.navaid.TLcdGlidePath;
import com.luciad.ais.model.navaid.TLcdILS;
import com.luciad.ais.model.navaid.TLcdLocalizer;
import com.luciad.ais.model.navaid.TLcdMarker;
import com.luciad.ais.model.navaid.TLcdNDB;
import com.luciad.ais.model.navaid.TLcdTACAN;
import com.luciad.ais.model.navaid.ak;
import com.luciad.ais.model.navaid.an;
import com.luciad.ais.model.navaid.w;
import com.luciad.ais.model.bounds.g;
import com.luciad.ais.model.codes.j;
import com.luciad.ais.model.procedure.p;
import com.luciad.ais.model.procedure.y;
import com.luciad.ais.model.polygon.s;
import com.luciad.ais.model.route.C;
import com.luciad.ais.model.route.F;
import com.luciad.ais.model.route.I;
import com.luciad.ais.model.airway.attribute.a;
import com.luciad.ais.model.route.o;
import com.luciad.ais.model.route.q;
import com.luciad.ais.model.route.u;
import com.luciad.ais.model.sector.i;
import com.luciad.ais.model.sector.k;
import com.luciad.ais.model.data.h;
import com.luciad.ais.model.text.m;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataModelDisplayNameProvider;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.internal.ais.adapter.c;
import com.luciad.util.ac;
import com.luciad.util.au;
import com.luciad.util.iso19103.f;

/**
 * The AIS data model, describing the data types of the AIS data objects.
 */
public class AisDataModel {

  /**
   * Returns the data model.
   *
   * @return the {@link TLcdDataModel} which describes the structure of the data objects in the AIS package.
   */
  public static TLcdDataModel getDataModel() {
    // The model is built once, when the class is initialised, and stored in a final field. Every
    // caller therefore gets the same instance, and the type objects exposed by the public static
    // fields belong to it.
    return dataModel;
  }

  /**
   * Finds a data property. The given name is matched to:
   * <ol>
   * <li>First the property name</li>
   * <li>If that fails, the display name of the property</li>
   * </ol>
   * @param aType the type to search the property for
   * @param aPropertyName the property name to search for.
   * @return the found property. null if no property was found
   */
  public static TLcdDataProperty findProperty(TLcdDataType aType, String aPropertyName) {
    // The exact property name is tried first. A property whose name equals the argument wins even
    // when a different property has that same string as its display name.
    TLcdDataProperty retProp = aType.getProperty(aPropertyName);
    // The second pass runs only when the name lookup finds nothing. It is a linear scan over the
    // type's properties comparing display names, and the first match in iteration order is kept.
    // If two properties share a display name, only one of them can be reached this way.
    if (retProp == null){
      for (TLcdDataProperty dp : aType.getProperties()){
        // The comparison uses String.equals, so it is exact and case-sensitive. For example, if a
        // property has the display name "Glide Path Angle", the argument "glide path angle"
        // matches neither pass and the method returns null.
        if (dp.getDisplayName().equals(aPropertyName)){
          retProp = dp;
          break;
        }
      }
    }
    // The result is either the match from the name pass, the first display-name match, or null
    // when both passes fail. Callers must handle null before using the result.
    return retProp;
  }

  /**
   * Returns the display name of the given property.
   *
   * @param aProperty a data property
   * @return the display name of the given data property
   */
  public static String displayNameOf(TLcdDataProperty aProperty) {
    // This is plain delegation with no search or fallback. Unlike findProperty, it starts from a
    // property already in hand and cannot fail to find it.
    return aProperty.getDisplayName();
  }

  /**
   * Declares every type and property in one builder pass and returns the finished model; it runs
   * once, from the initialiser of the dataModel field. Types refer to each other only through name
   * strings, so a name can be used as a property type or super type before its own typeBuilder
   * call, as RouteSegment and Point are here. Renaming a type means changing every string that
   * mentions it, including the getDeclaredType lookups in the static fields.
   */
  private static TLcdDataModel createDataModel() {
    TLcdDataModelBuilder dataModelBuilder = new TLcdDataModelBuilder("http://www.luciad.com/datamodel/AIS");
    // A single provider instance is created, installed on the model builder and then passed to
    // every c.a call below. All those calls therefore share one provider with the builder.
    TLcdDataModelDisplayNameProvider displayNameProvider = new TLcdDataModelDisplayNameProvider();
    dataModelBuilder.displayNameProvider(displayNameProvider);

    // Types

    dataModelBuilder.typeBuilder("ATSRouteSegment")
                    .superType("RouteSegment");

    // Each track point carries its own SequenceNumber integer next to a Point location.
    // RefuelingTrack holds these points in a LIST, and nothing in the declarations ties the list
    // position to the sequence number.
    TLcdDataTypeBuilder refuelingTrackPointTypeBuilder = dataModelBuilder.typeBuilder("RefuelingTrackPoint");
    refuelingTrackPointTypeBuilder.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);
    // instanceClass binds the data type to the Java class of its objects. Across this method it is
    // called before, between or after addProperty calls, so the position of that call in a block
    // carries no meaning.
    refuelingTrackPointTypeBuilder.instanceClass(s.class);
    refuelingTrackPointTypeBuilder.addProperty("location", "Point");

    // Like ATSRouteSegment just above, this type declares nothing of its own. Its BeginPoint,
    // EndPoint and SequenceNumber come from RouteSegment, which is declared further down.
    dataModelBuilder.typeBuilder("MilitaryTrainingRouteSegment")
                    .superType("RouteSegment");

    // NDB declares only its collocated DME link. Its location comes from the Navaid super type set
    // at the end of this block.
    TLcdDataTypeBuilder ndbTypeBuilder = dataModelBuilder.typeBuilder("NDB");
    // contained(false) marks the DME as a reference to an object that exists on its own rather
    // than as part of the NDB. DME declares its link back to NDB the same way, so neither side of
    // the pair owns the other.
    ndbTypeBuilder.addProperty("CollocatedDME", "DME")
                  .contained(false);
    ndbTypeBuilder.instanceClass(TLcdNDB.class);
    ndbTypeBuilder.superType("Navaid");

    // ArrestingGear gets only a Point location. RunwayDirection refers to it further down through
    // a property declared without contained(false).
    TLcdDataTypeBuilder arrestingGearTypeBuilder = dataModelBuilder.typeBuilder("ArrestingGear");
    arrestingGearTypeBuilder.instanceClass(v.class);
    arrestingGearTypeBuilder.addProperty("location", "Point");

    // DME links to both NDB and VOR, and those types link back to DME. This forms reference cycles
    // among the navaid types, and every link in those cycles is marked non-contained.
    TLcdDataTypeBuilder dmeTypeBuilder = dataModelBuilder.typeBuilder("DME");
    dmeTypeBuilder.addProperty("CollocatedNDB", "NDB").contained(false);
    dmeTypeBuilder.addProperty("CollocatedVOR", "VOR").contained(false);
    dmeTypeBuilder.instanceClass(E.class);
    dmeTypeBuilder.superType("Navaid");

    // VFRRoute keeps its points as an ordered LIST. VFRRoutePoint also has its own SequenceNumber,
    // and no declaration here relates that number to the list position.
    TLcdDataTypeBuilder vfrRouteTypeBuilder = dataModelBuilder.typeBuilder("VFRRoute");
    vfrRouteTypeBuilder.addProperty("RoutePoints", "VFRRoutePoint").collectionType(TLcdDataProperty.CollectionType.LIST);
    vfrRouteTypeBuilder.instanceClass(m.class);

    // A Runway holds its RunwayDirection objects in a list, and each RunwayDirection points back
    // to its Runway. Only the back link is marked non-contained, so ownership can only run from
    // runway to direction.
    TLcdDataTypeBuilder runwayTypeBuilder = dataModelBuilder.typeBuilder("Runway");
    runwayTypeBuilder.addProperty("RunwayDirections", "RunwayDirection").collectionType(TLcdDataProperty.CollectionType.LIST);
    runwayTypeBuilder.instanceClass(H.class);
    // geometry names the Polyline type, a primitive declared later in this method and bound to a
    // shape class.
    runwayTypeBuilder.addProperty("geometry", "Polyline");

    // RoutePoint declares only a location. MilitaryTrainingRoutePoint extends it further down and
    // adds nothing of its own.
    TLcdDataTypeBuilder routePointTypeBuilder = dataModelBuilder.typeBuilder("RoutePoint");
    routePointTypeBuilder.instanceClass(q.class);
    routePointTypeBuilder.addProperty("location", "Point");

    // HelipadType is an enumeration type with four allowed constants. Length and Width are bare
    // doubles with no unit attached in the model, and the geometry uses GeoPath rather than
    // Polygon or Polyline.
    TLcdDataTypeBuilder helipadTypeBuilder = dataModelBuilder.typeBuilder("Helipad");
    helipadTypeBuilder.addProperty("HelipadType", "HelipadType");
    helipadTypeBuilder.addProperty("Length", TLcdCoreDataTypes.DOUBLE_TYPE);
    helipadTypeBuilder.addProperty("Width", TLcdCoreDataTypes.DOUBLE_TYPE);
    helipadTypeBuilder.addProperty("geometry", "GeoPath");
    helipadTypeBuilder.instanceClass(D.class);

    TLcdDataTypeBuilder geoPathTypeBuilder = dataModelBuilder.typeBuilder("GeoPath");
    // GeoPath is marked primitive, so its values are held as single values of the instance class,
    // with no properties declared for them. addGmlAnnotations later attaches three annotations to
    // this type and to no other.
    geoPathTypeBuilder.primitive(true).instanceClass(d.class);

    // A procedure keeps an ordered LIST of ProcedureLeg and refers to its Aerodrome without
    // containing it. It also has a string Designator and a Type taken from the ProcedureType
    // enumeration declared below.
    TLcdDataTypeBuilder procedureTypeBuilder = dataModelBuilder.typeBuilder("Procedure");
    procedureTypeBuilder.addProperty("Legs", "ProcedureLeg").collectionType(TLcdDataProperty.CollectionType.LIST);
    procedureTypeBuilder.addProperty("Aerodrome", "Aerodrome").contained(false);
    procedureTypeBuilder.addProperty("Designator", TLcdCoreDataTypes.STRING_TYPE);
    procedureTypeBuilder.addProperty("Type", "ProcedureType");
    // Several instance classes are written fully qualified because their simple names clash with
    // imports. Here, for instance, the class s imported from the polygon package would otherwise
    // shadow the procedure class of the same name.
    procedureTypeBuilder.instanceClass(com.luciad.ais.model.j.s.class);

    // Localizer and GlidePath carry only a location here. The ILS type further down groups them
    // together with a DME and a list of markers.
    TLcdDataTypeBuilder localizerTypeBuilder = dataModelBuilder.typeBuilder("Localizer");
    localizerTypeBuilder.instanceClass(TLcdLocalizer.class);
    localizerTypeBuilder.addProperty("location", "Point");

    TLcdDataTypeBuilder glidePathTypeBuilder = dataModelBuilder.typeBuilder("GlidePath");
    glidePathTypeBuilder.instanceClass(TLcdGlidePath.class);
    glidePathTypeBuilder.addProperty("location", "Point");

    // RunwayDirection refers to its Runway and its ILS through non-contained links.
    // DisplacedThresholdPoint and ArrestingGear are declared without that flag.
    TLcdDataTypeBuilder runwayDirectionTypeBuilder = dataModelBuilder.typeBuilder("RunwayDirection");
    runwayDirectionTypeBuilder.addProperty("Runway", "Runway").contained(false);
    runwayDirectionTypeBuilder.addProperty("DisplacedThresholdPoint", "Point");
    runwayDirectionTypeBuilder.addProperty("ArrestingGear", "ArrestingGear");
    runwayDirectionTypeBuilder.addProperty("ILS", "ILS").contained(false);
    runwayDirectionTypeBuilder.instanceClass(L.class);

    // VOR links to a collocated DME and a collocated TACAN. TACAN links back only to VOR, and DME
    // links back to VOR as well as to NDB; all of these are non-contained references.
    TLcdDataTypeBuilder vorTypeBuilder = dataModelBuilder.typeBuilder("VOR");
    vorTypeBuilder.addProperty("CollocatedDME", "DME").contained(false);
    vorTypeBuilder.addProperty("CollocatedTACAN", "TACAN").contained(false);
    vorTypeBuilder.instanceClass(ak.class);
    vorTypeBuilder.superType("Navaid");

    // ProcedureLeg has the most properties of any type in the model. Numeric leg values are plain
    // doubles, coded values use primitive enumeration types declared later in this method, and
    // positional references are typed as Point.
    TLcdDataTypeBuilder procedureLegTypeBuilder = dataModelBuilder.typeBuilder("ProcedureLeg");
    procedureLegTypeBuilder.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);
    procedureLegTypeBuilder.addProperty("TransitionIdentifier", TLcdCoreDataTypes.STRING_TYPE);
    // Each enumeration-typed property names its type by string. A misspelt name will not match the
    // type declared below with possibleValues.
    procedureLegTypeBuilder.addProperty("RouteType", "ProcedureLegRouteType");
    procedureLegTypeBuilder.addProperty("Fix", "Point");
    procedureLegTypeBuilder.addProperty("FixOverflyType", "ProcedureLegFixOverflyType");
    procedureLegTypeBuilder.addProperty("TurnDirectionType", "ProcedureLegTurnDirectionType");
    // ArcCentreFix and RecommendedNavaid are typed as plain Point values, not as Navaid or
    // WayPoint. A leg therefore stores a position, not a link to an object in the model.
    procedureLegTypeBuilder.addProperty("ArcCentreFix", "Point");
    procedureLegTypeBuilder.addProperty("RecommendedNavaid", "Point");
    procedureLegTypeBuilder.addProperty("Rho", TLcdCoreDataTypes.DOUBLE_TYPE);
    procedureLegTypeBuilder.addProperty("Theta", TLcdCoreDataTypes.DOUBLE_TYPE);
    procedureLegTypeBuilder.addProperty("Course", TLcdCoreDataTypes.DOUBLE_TYPE);
    procedureLegTypeBuilder.addProperty("Distance", TLcdCoreDataTypes.DOUBLE_TYPE);
    procedureLegTypeBuilder.addProperty("Duration", TLcdCoreDataTypes.DOUBLE_TYPE);
    procedureLegTypeBuilder.addProperty("AltitudeDescription", "ProcedureLegAltitudeDescription");
    // Altitudes appear twice. AltitudeUpper and AltitudeLower are bare doubles, while
    // OriginalAltitudeUpper and OriginalAltitudeLower use the primitive ISO19103Measure type
    // declared further down.
    procedureLegTypeBuilder.addProperty("AltitudeUpper", TLcdCoreDataTypes.DOUBLE_TYPE);
    procedureLegTypeBuilder.addProperty("AltitudeLower", TLcdCoreDataTypes.DOUBLE_TYPE);
    procedureLegTypeBuilder.addProperty("IAPFixRole", "ProcedureLegIAPFixRole");
    procedureLegTypeBuilder.addProperty("Type", "ProcedureLegType");
    procedureLegTypeBuilder.addProperty("OriginalAltitudeUpper", "ISO19103Measure");
    procedureLegTypeBuilder.addProperty("OriginalAltitudeLower", "ISO19103Measure");
    procedureLegTypeBuilder.instanceClass(y.class);

    // The AerodromeType enumeration allows three constants. CollocatedAerodromes chains both
    // settings on one property builder, so it becomes a list of references to other Aerodrome
    // objects rather than a list the aerodrome contains.
    TLcdDataTypeBuilder aerodromeTypeBuilder = dataModelBuilder.typeBuilder("Aerodrome");
    aerodromeTypeBuilder.addProperty("AerodromeType", "AerodromeType");
    aerodromeTypeBuilder.addProperty("CollocatedAerodromes", "Aerodrome").
            collectionType(TLcdDataProperty.CollectionType.LIST).
            contained(false);
    aerodromeTypeBuilder.instanceClass(com.luciad.ais.model.a.s.class);
    aerodromeTypeBuilder.addProperty("location", "Point");

    // Like NDB, DME and VOR, TACAN has no location of its own and takes it from Navaid.
    TLcdDataTypeBuilder tacanTypeBuilder = dataModelBuilder.typeBuilder("TACAN");
    tacanTypeBuilder.addProperty("CollocatedVOR", "VOR").contained(false);
    tacanTypeBuilder.instanceClass(TLcdTACAN.class);
    tacanTypeBuilder.superType("Navaid");

    // Airspace holds an ordered list of AirspaceSegment and sits under GenericAirspace.
    // RefuelingAirspace extends Airspace in turn, which gives a two-level chain below
    // GenericAirspace.
    TLcdDataTypeBuilder airspaceTypeBuilder = dataModelBuilder.typeBuilder("Airspace");
    airspaceTypeBuilder.addProperty("Segments", "AirspaceSegment").collectionType(TLcdDataProperty.CollectionType.LIST);
    airspaceTypeBuilder.instanceClass(com.luciad.ais.model.b.m.class);
    airspaceTypeBuilder.superType("GenericAirspace");

    // MilitaryTrainingRoute here and ATSRoute further down both add no properties. Each takes its
    // Segments list from Route.
    TLcdDataTypeBuilder militaryTrainingRouteTypeBuilder = dataModelBuilder.typeBuilder("MilitaryTrainingRoute");
    militaryTrainingRouteTypeBuilder.instanceClass(C.class);
    militaryTrainingRouteTypeBuilder.superType("Route");

    TLcdDataTypeBuilder minimumSectorAltitudeTypeBuilder = dataModelBuilder.typeBuilder("MinimumSectorAltitude");
    // MinimumSectorAltitude itself declares only the list of sectors. The number, altitude, unit
    // and ArcBand geometry all live on each Sector.
    minimumSectorAltitudeTypeBuilder.instanceClass(i.class);
    minimumSectorAltitudeTypeBuilder.addProperty("Sectors", "Sector")
                                    .collectionType(TLcdDataProperty.CollectionType.LIST);

    TLcdDataTypeBuilder sectorTypeBuilder = dataModelBuilder.typeBuilder("Sector");
    sectorTypeBuilder.instanceClass(k.class);
    // Number is declared non-nullable and Altitude explicitly nullable. A sector must therefore
    // have a number but may lack an altitude.
    sectorTypeBuilder.addProperty("Number", TLcdCoreDataTypes.INTEGER_TYPE)
                     .nullable(false);
    sectorTypeBuilder.addProperty("Altitude", TLcdCoreDataTypes.INTEGER_TYPE)
                     .nullable(true);
    // The unit is not added with addProperty. It goes through c.a with a human-readable label, the
    // AltitudeUnit type name and the shared provider, and AreaMinimumAltitude registers its unit
    // the same way.
    c.a(sectorTypeBuilder, "Altitude unit", "AltitudeUnit", displayNameProvider);
    sectorTypeBuilder.addProperty("geometry", "ArcBand");

    // Properties registered with a display name through the display name provider
    TLcdDataTypeBuilder finalApproachPathTypeBuilder = dataModelBuilder.typeBuilder("FinalApproachPath");
    // FinalApproachPath has no addProperty calls. Every entry goes through c.a with a label, where
    // the third argument is either a core data type constant or a type name string such as "Point"
    // or "ISO19103Measure".
    finalApproachPathTypeBuilder.instanceClass(FinalApproachPath.class);
    c.a(finalApproachPathTypeBuilder, "Approach Identifier", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Runway Identifier", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Operation Type", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Approach Indicator", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "SBAS Service Provider Identifier", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Reference Path Data Selector", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Reference Path Identifier", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Approach Performance Designator", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    // Landing Threshold Point and Flight Path Alignment Point both use the Point type. Each has
    // separate ellipsoid-height and orthometric-height entries typed as doubles.
    c.a(finalApproachPathTypeBuilder, "Landing Threshold Point", "Point", displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Landing Threshold Point Ellipsoid Height", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    // Threshold Crossing Height is the only entry of this type that uses ISO19103Measure; the
    // other heights and limits are bare doubles or integers.
    c.a(finalApproachPathTypeBuilder, "Threshold Crossing Height", "ISO19103Measure", displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Glide Path Angle", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Flight Path Alignment Point", "Point", displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Course Width At Threshold", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Length Offset", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Landing Threshold Point Orthometric Height", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Flight Path Alignment Point Orthometric Height", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Flight Path Alignment Point Ellipsoid Height", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    // Cycle Date is stored as a plain string, not as a date type, so any parsing or comparison is
    // left to the code reading it.
    c.a(finalApproachPathTypeBuilder, "Cycle Date", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "GNSS Channel", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Horizontal Alert Limit", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Vertical Alert Limit", TLcdCoreDataTypes.DOUBLE_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Approach Type Identifier", TLcdCoreDataTypes.STRING_TYPE, displayNameProvider);
    c.a(finalApproachPathTypeBuilder, "Helicopter Procedure Course", TLcdCoreDataTypes.INTEGER_TYPE, displayNameProvider);

    // Geoborder declares only a Polyline geometry.
    TLcdDataTypeBuilder geoborderTypeBuilder = dataModelBuilder.typeBuilder("Geoborder");
    geoborderTypeBuilder.instanceClass(com.luciad.ais.model.geoborder.TLcdGeoborder.class);
    geoborderTypeBuilder.addProperty("geometry", "Polyline");

    // ILS groups a DME, a GlidePath, a Localizer and an ordered list of Marker, and none of these
    // is marked non-contained. RunwayDirection, in contrast, refers to an ILS only by reference.
    TLcdDataTypeBuilder ilsTypeBuilder = dataModelBuilder.typeBuilder("ILS");
    ilsTypeBuilder.addProperty("DME", "DME");
    ilsTypeBuilder.addProperty("GlidePath", "GlidePath");
    ilsTypeBuilder.addProperty("Localizer", "Localizer");
    ilsTypeBuilder.addProperty("Markers", "Marker").collectionType(TLcdDataProperty.CollectionType.LIST);
    ilsTypeBuilder.instanceClass(TLcdILS.class);

    // Holding extends Procedure, so it also gets Legs, Aerodrome, Designator and Type, and it adds
    // a SignificantPoint position.
    TLcdDataTypeBuilder holdingTypeBuilder = dataModelBuilder.typeBuilder("Holding");
    holdingTypeBuilder.addProperty("SignificantPoint", "Point");
    holdingTypeBuilder.instanceClass(p.class);
    holdingTypeBuilder.superType("Procedure");

    TLcdDataTypeBuilder areaMinimumAltitudeTypeBuilder = dataModelBuilder.typeBuilder("AreaMinimumAltitude");
    areaMinimumAltitudeTypeBuilder.instanceClass(com.luciad.ais.model.c.d.class);
    // Altitude is nullable, as on Sector, and the unit goes through c.a the same way. The geometry
    // here is a Polygon rather than an ArcBand.
    areaMinimumAltitudeTypeBuilder.addProperty("Altitude", TLcdCoreDataTypes.INTEGER_TYPE).nullable(true);
    c.a(areaMinimumAltitudeTypeBuilder, "Altitude unit", "AltitudeUnit", displayNameProvider);
    areaMinimumAltitudeTypeBuilder.addProperty("geometry", "Polygon");

    TLcdDataTypeBuilder ortcaTypeBuilder = dataModelBuilder.typeBuilder("Ortca");
    // Ortca declares only a Polygon geometry. Service, next, declares nothing at all and serves as
    // the super type of LocationBasedService.
    ortcaTypeBuilder.instanceClass(com.luciad.ais.model.h.e.class);
    ortcaTypeBuilder.addProperty("geometry", "Polygon");

    TLcdDataTypeBuilder serviceTypeBuilder = dataModelBuilder.typeBuilder("Service");
    serviceTypeBuilder.instanceClass(h.class);

    // RouteSegment is the super type of ATSRouteSegment and MilitaryTrainingRouteSegment, which
    // name it near the top of this method before this declaration. Its two ends are Points, and it
    // carries its own SequenceNumber.
    TLcdDataTypeBuilder routeSegmentTypeBuilder = dataModelBuilder.typeBuilder("RouteSegment");
    routeSegmentTypeBuilder.addProperty("EndPoint", "Point");
    routeSegmentTypeBuilder.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);
    routeSegmentTypeBuilder.addProperty("BeginPoint", "Point");
    routeSegmentTypeBuilder.instanceClass(I.class);

    TLcdDataTypeBuilder militaryTrainingRoutePointTypeBuilder = dataModelBuilder.typeBuilder("MilitaryTrainingRoutePoint");
    // Its location comes from RoutePoint, its super type.
    militaryTrainingRoutePointTypeBuilder.instanceClass(F.class);
    militaryTrainingRoutePointTypeBuilder.superType("RoutePoint");

    TLcdDataTypeBuilder atsRouteTypeBuilder = dataModelBuilder.typeBuilder("ATSRoute");
    atsRouteTypeBuilder.instanceClass(u.class);
    atsRouteTypeBuilder.superType("Route");

    TLcdDataTypeBuilder refuelingTrackTypeBuilder = dataModelBuilder.typeBuilder("RefuelingTrack");
    // The link to RefuelingAirspace is non-contained, while RefuelingAirspace's link back to
    // RefuelingTrack is declared without that flag. Of the two, only the airspace side can hold
    // the track as a contained value.
    refuelingTrackTypeBuilder.addProperty("RefuelingTrackPoints", "RefuelingTrackPoint").collectionType(TLcdDataProperty.CollectionType.LIST);
    refuelingTrackTypeBuilder.addProperty("RefuelingAirspace", "RefuelingAirspace").contained(false);
    refuelingTrackTypeBuilder.instanceClass(com.luciad.ais.model.k.p.class);
    refuelingTrackTypeBuilder.addProperty("geometry", "Polyline");

    TLcdDataTypeBuilder wayPointTypeBuilder = dataModelBuilder.typeBuilder("WayPoint");
    // WayPoint, RunwayClinePoint, Obstacle, Marker and several other single-position types each
    // declare their own location. They do not share a common super type.
    wayPointTypeBuilder.instanceClass(an.class);
    wayPointTypeBuilder.addProperty("location", "Point");

    TLcdDataTypeBuilder parachuteJumpAreaTypeBuilder = dataModelBuilder.typeBuilder("ParachuteJumpArea");
    // A parachute jump area is an ordered list of ParachuteJumpAreaSegment, which extends
    // GeoPathLeg just as AirspaceSegment does.
    parachuteJumpAreaTypeBuilder.addProperty("Segments", "ParachuteJumpAreaSegment").collectionType(TLcdDataProperty.CollectionType.LIST);
    parachuteJumpAreaTypeBuilder.instanceClass(g.class);

    TLcdDataTypeBuilder refuelingAirspaceTypeBuilder = dataModelBuilder.typeBuilder("RefuelingAirspace");
    refuelingAirspaceTypeBuilder.superType("Airspace");
    refuelingAirspaceTypeBuilder.addProperty("RefuelingTrack", "RefuelingTrack");
    refuelingAirspaceTypeBuilder.instanceClass(com.luciad.ais.model.k.m.class);

    // Navaid holds the location that NDB, DME, VOR and TACAN inherit. It is declared after those
    // subtypes, which refer to it only by name.
    TLcdDataTypeBuilder navaidTypeBuilder = dataModelBuilder.typeBuilder("Navaid");
    navaidTypeBuilder.instanceClass(w.class);
    navaidTypeBuilder.addProperty("location", "Point");

    TLcdDataTypeBuilder runwayClinePointTypeBuilder = dataModelBuilder.typeBuilder("RunwayClinePoint");
    runwayClinePointTypeBuilder.instanceClass(J.class);
    runwayClinePointTypeBuilder.addProperty("location", "Point");

    TLcdDataTypeBuilder obstacleTypeBuilder = dataModelBuilder.typeBuilder("Obstacle");
    obstacleTypeBuilder.instanceClass(com.luciad.ais.model.g.e.class);
    // Lighted is the only boolean property in the model.
    obstacleTypeBuilder.addProperty("Lighted", TLcdCoreDataTypes.BOOLEAN_TYPE);
    obstacleTypeBuilder.addProperty("location", "Point");

    TLcdDataTypeBuilder vfrRoutePointTypeBuilder = dataModelBuilder.typeBuilder("VFRRoutePoint");
    vfrRoutePointTypeBuilder.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);
    vfrRoutePointTypeBuilder.instanceClass(com.luciad.ais.model.p.e.class);
    vfrRoutePointTypeBuilder.addProperty("location", "Point");

    TLcdDataTypeBuilder routeTypeBuilder = dataModelBuilder.typeBuilder("Route");
    // Route keeps an ordered Segments list typed RouteSegment. Both route kinds inherit this list
    // instead of declaring their own.
    routeTypeBuilder.addProperty("Segments", "RouteSegment").collectionType(TLcdDataProperty.CollectionType.LIST);
    routeTypeBuilder.instanceClass(o.class);

    TLcdDataTypeBuilder markerTypeBuilder = dataModelBuilder.typeBuilder("Marker");
    markerTypeBuilder.instanceClass(TLcdMarker.class);
    markerTypeBuilder.addProperty("location", "Point");

    TLcdDataTypeBuilder airspaceCorridorTypeBuilder = dataModelBuilder.typeBuilder("AirspaceCorridor");
    // AirspaceCorridor holds AirspaceSegment objects just as Airspace does. It is a sibling of
    // Airspace under GenericAirspace, not a subtype of it, and it adds a Width double.
    airspaceCorridorTypeBuilder.instanceClass(com.luciad.ais.model.b.p.class);
    airspaceCorridorTypeBuilder.addProperty("Width", TLcdCoreDataTypes.DOUBLE_TYPE);
    airspaceCorridorTypeBuilder.addProperty("Segments", "AirspaceSegment").collectionType(TLcdDataProperty.CollectionType.LIST);
    airspaceCorridorTypeBuilder.superType("GenericAirspace");

    TLcdDataTypeBuilder locationBasedServiceTypeBuilder = dataModelBuilder.typeBuilder("LocationBasedService");
    locationBasedServiceTypeBuilder.instanceClass(com.luciad.ais.model.n.g.class);
    locationBasedServiceTypeBuilder.addProperty("location", "Point");
    locationBasedServiceTypeBuilder.superType("Service");

    // An association-based airspace is a list of AirspaceAssociation entries. Each entry refers to
    // any GenericAirspace without containing it, and since AssociationBasedAirspace is itself a
    // GenericAirspace, entries may point to other association-based airspaces.
    TLcdDataTypeBuilder associationBasedAirspaceTypeBuilder = dataModelBuilder.typeBuilder("AssociationBasedAirspace");
    associationBasedAirspaceTypeBuilder.instanceClass(com.luciad.ais.model.b.u.class);
    associationBasedAirspaceTypeBuilder.superType("GenericAirspace");
    associationBasedAirspaceTypeBuilder.addProperty("AirspaceAssociations", "AirspaceAssociation").collectionType(TLcdDataProperty.CollectionType.LIST);

    // Each association records its target airspace, an AirspaceAssociationType constant and a
    // SequenceNumber.
    TLcdDataTypeBuilder airspaceAssociationBuilder = dataModelBuilder.typeBuilder("AirspaceAssociation");
    airspaceAssociationBuilder.instanceClass(com.luciad.ais.model.b.o.class);
    airspaceAssociationBuilder.addProperty("Airspace", "GenericAirspace").contained(false);
    airspaceAssociationBuilder.addProperty("AirspaceAssociationType", "AirspaceAssociationType");
    airspaceAssociationBuilder.addProperty("SequenceNumber", TLcdCoreDataTypes.INTEGER_TYPE);

    dataModelBuilder.typeBuilder("AirspaceSegment")
                    .instanceClass(com.luciad.ais.model.b.e.class)
                    .superType("GeoPathLeg");

    // Enumerations and primitive types

    dataModelBuilder.typeBuilder("HelipadType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.a.a.c.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.a.a.c.dn, com.luciad.ais.model.a.a.c.do_,
                                                 com.luciad.ais.model.a.a.c.dp, com.luciad.ais.model.a.a.c.dq});

    // The enumeration types below share one pattern: primitive, bound to an instance class, and
    // given possibleValues as an explicit array. Adding a constant to the Java class does not add
    // it here; the array must be edited too.
    dataModelBuilder.typeBuilder("AltitudeType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.o.d.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.o.d.rE, com.luciad.ais.model.o.d.rG,
                                                 com.luciad.ais.model.o.d.rH, com.luciad.ais.model.o.d.rI, com.luciad.ais.model.o.d.rJ,
                                                 com.luciad.ais.model.o.d.rK, com.luciad.ais.model.o.d.rL, com.luciad.ais.model.o.d.rM,
                                                 com.luciad.ais.model.o.d.rN, com.luciad.ais.model.o.d.rO, com.luciad.ais.model.o.d.rP,
                                                 com.luciad.ais.model.o.d.rQ, com.luciad.ais.model.o.d.rR, com.luciad.ais.model.o.d.rS});

    // The array order is the order handed to the model, and it does not follow the field names of
    // the class.
    dataModelBuilder.typeBuilder("NavaidType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.f.a.c.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.f.a.c.jU, com.luciad.ais.model.f.a.c.jR,
                                                 com.luciad.ais.model.f.a.c.jS, com.luciad.ais.model.f.a.c.jO, com.luciad.ais.model.f.a.c.jM,
                                                 com.luciad.ais.model.f.a.c.jP, com.luciad.ais.model.f.a.c.jN, com.luciad.ais.model.f.a.c.jT});

    // It is declared before GeoPathLeg, its super type, which is possible because the super type
    // is named by string.
    dataModelBuilder.typeBuilder("ParachuteJumpAreaSegment")
                    .instanceClass(com.luciad.ais.model.i.e.class)
                    .superType("GeoPathLeg");

    // GeoPathLeg is the shared super type of ParachuteJumpAreaSegment and AirspaceSegment and
    // declares no properties of its own.
    dataModelBuilder.typeBuilder("GeoPathLeg")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.c.e.class);

    // Polyline, Point, Polygon and ArcBand are the geometry value types. Each is primitive and
    // bound to a shape class, and the location and geometry properties above refer to them by
    // these names.
    dataModelBuilder.typeBuilder("Polyline")
                    .instanceClass(com.luciad.shape.I.class)
                    .primitive(true);

    // Three allowed values, all taken from the class imported as a.
    dataModelBuilder.typeBuilder("ATSRouteSegmentLevel")
                    .primitive(true)
                    .instanceClass(a.class)
                    .possibleValues(new Object[]{a.qM, a.qN, a.qO});

    // ProcedureLegType has by far the longest list among the procedure enumerations. No static
    // field exposes it, so code that needs the type object must call
    // getDataModel().getDeclaredType("ProcedureLegType").
    dataModelBuilder.typeBuilder("ProcedureLegType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.j.a.k.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.j.a.k.oq, com.luciad.ais.model.j.a.k.or,
                                                 com.luciad.ais.model.j.a.k.os, com.luciad.ais.model.j.a.k.ou, com.luciad.ais.model.j.a.k.ov,
                                                 com.luciad.ais.model.j.a.k.ow, com.luciad.ais.model.j.a.k.ox, com.luciad.ais.model.j.a.k.oy,
                                                 com.luciad.ais.model.j.a.k.oz, com.luciad.ais.model.j.a.k.oA, com.luciad.ais.model.j.a.k.oB,
                                                 com.luciad.ais.model.j.a.k.oC, com.luciad.ais.model.j.a.k.oD, com.luciad.ais.model.j.a.k.oF,
                                                 com.luciad.ais.model.j.a.k.oG, com.luciad.ais.model.j.a.k.oH, com.luciad.ais.model.j.a.k.oI,
                                                 com.luciad.ais.model.j.a.k.oJ, com.luciad.ais.model.j.a.k.oK, com.luciad.ais.model.j.a.k.oL,
                                                 com.luciad.ais.model.j.a.k.oM, com.luciad.ais.model.j.a.k.oN, com.luciad.ais.model.j.a.k.oO,
                                                 com.luciad.ais.model.j.a.k.oP, com.luciad.ais.model.j.a.k.oQ});

    // Four allowed values from the class imported as j; ProcedureLeg's TurnDirectionType property
    // uses this type.
    dataModelBuilder.typeBuilder("ProcedureLegTurnDirectionType")
                    .primitive(true)
                    .instanceClass(j.class)
                    .possibleValues(new Object[]{j.ok, j.ol, j.om, j.op});

    // WaypointNavaidUsageCode is exposed through a static field below, unlike several of the
    // procedure enumerations.
    dataModelBuilder.typeBuilder("WaypointNavaidUsageCode")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.f.a.d.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.f.a.d.jW, com.luciad.ais.model.f.a.d.jX,
                                                 com.luciad.ais.model.f.a.d.jY, com.luciad.ais.model.f.a.d.ka, com.luciad.ais.model.f.a.d.kb,
                                                 com.luciad.ais.model.f.a.d.kd, com.luciad.ais.model.f.a.d.ke, com.luciad.ais.model.f.a.d.kg,
                                                 com.luciad.ais.model.f.a.d.kh, com.luciad.ais.model.f.a.d.ki, com.luciad.ais.model.f.a.d.kk,
                                                 com.luciad.ais.model.f.a.d.km, com.luciad.ais.model.f.a.d.kn, com.luciad.ais.model.f.a.d.ko});

    // Point is the most referenced type name. Locations, threshold points, route ends and
    // procedure leg positions all resolve to it.
    dataModelBuilder.typeBuilder("Point")
                    .instanceClass(com.luciad.shape.D.class)
                    .primitive(true);

    // Two allowed values; ProcedureLeg's FixOverflyType property uses this type.
    dataModelBuilder.typeBuilder("ProcedureLegFixOverflyType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.j.a.g.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.j.a.g.nX, com.luciad.ais.model.j.a.g.nY});

    // Three allowed values from the class imported as b; this is the type of Aerodrome's
    // AerodromeType property.
    dataModelBuilder.typeBuilder("AerodromeType")
                    .primitive(true)
                    .instanceClass(b.class)
                    .possibleValues(new Object[]{b.dj, b.dk, b.dl});

    // FrequencyUnit and PowerUnit are unit enumerations, each reachable through a static field
    // below.
    dataModelBuilder.typeBuilder("FrequencyUnit")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.o.g.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.o.g.sa, com.luciad.ais.model.o.g.sb,
                                                 com.luciad.ais.model.o.g.sc, com.luciad.ais.model.o.g.sd});

    dataModelBuilder.typeBuilder("BearingType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.o.e.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.o.e.rT, com.luciad.ais.model.o.e.rU,
                                                 com.luciad.ais.model.o.e.rV});

    dataModelBuilder.typeBuilder("ObstacleType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.g.a.a.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.g.a.a.kD, com.luciad.ais.model.g.a.a.kE,
                                                 com.luciad.ais.model.g.a.a.kF, com.luciad.ais.model.g.a.a.kG});

    dataModelBuilder.typeBuilder("PowerUnit")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.o.h.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.o.h.sg, com.luciad.ais.model.o.h.sh,
                                                 com.luciad.ais.model.o.h.si});

    // GenericAirspace is not primitive and declares no properties. It is the common super type of
    // Airspace, AirspaceCorridor and AssociationBasedAirspace, and the target type of
    // AirspaceAssociation's Airspace reference.
    dataModelBuilder.typeBuilder("GenericAirspace")
                    .instanceClass(l.class);

    dataModelBuilder.typeBuilder("AirspaceClass")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.b.a.b.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.b.a.b.eT, com.luciad.ais.model.b.a.b.eU,
                                                 com.luciad.ais.model.b.a.b.eV, com.luciad.ais.model.b.a.b.eW, com.luciad.ais.model.b.a.b.eX,
                                                 com.luciad.ais.model.b.a.b.eY, com.luciad.ais.model.b.a.b.eZ, com.luciad.ais.model.b.a.b.fa,
                                                 com.luciad.ais.model.b.a.b.fb});

    dataModelBuilder.typeBuilder("ILSMLSCategoryType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.f.a.a.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.f.a.a.ju, com.luciad.ais.model.f.a.a.jv,
                                                 com.luciad.ais.model.f.a.a.jw, com.luciad.ais.model.f.a.a.jx, com.luciad.ais.model.f.a.a.jy,
                                                 com.luciad.ais.model.f.a.a.jA, com.luciad.ais.model.f.a.a.jB, com.luciad.ais.model.f.a.a.jC,
                                                 com.luciad.ais.model.f.a.a.jD, com.luciad.ais.model.f.a.a.jE});

    dataModelBuilder.typeBuilder("AerodromeOperationsType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.a.a.a.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.a.a.a.de, com.luciad.ais.model.a.a.a.df,
                                                 com.luciad.ais.model.a.a.a.dg, com.luciad.ais.model.a.a.a.dh, com.luciad.ais.model.a.a.a.di});

    dataModelBuilder.typeBuilder("ATSRouteSegmentType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.l.a.b.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.l.a.b.qP, com.luciad.ais.model.l.a.b.qQ,
                                                 com.luciad.ais.model.l.a.b.qR, com.luciad.ais.model.l.a.b.qS, com.luciad.ais.model.l.a.b.qT,
                                                 com.luciad.ais.model.l.a.b.qU, com.luciad.ais.model.l.a.b.qV, com.luciad.ais.model.l.a.b.qW,
                                                 com.luciad.ais.model.l.a.b.qX, com.luciad.ais.model.l.a.b.qY, com.luciad.ais.model.l.a.b.qZ,
                                                 com.luciad.ais.model.l.a.b.ra, com.luciad.ais.model.l.a.b.rb, com.luciad.ais.model.l.a.b.rc,
                                                 com.luciad.ais.model.l.a.b.rd, com.luciad.ais.model.l.a.b.re, com.luciad.ais.model.l.a.b.rf,
                                                 com.luciad.ais.model.l.a.b.rg});

    // ISO19103Measure has no possibleValues, so it is an open value type rather than a list of
    // constants. ProcedureLeg and FinalApproachPath both use it.
    dataModelBuilder.typeBuilder("ISO19103Measure")
                    .primitive(true)
                    .instanceClass(f.class);

    // AirspaceType has the longest constant list in the model.
    dataModelBuilder.typeBuilder("AirspaceType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.b.a.d.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.b.a.d.fg, com.luciad.ais.model.b.a.d.fh,
                                                 com.luciad.ais.model.b.a.d.fi, com.luciad.ais.model.b.a.d.fj, com.luciad.ais.model.b.a.d.fk,
                                                 com.luciad.ais.model.b.a.d.fl, com.luciad.ais.model.b.a.d.fm, com.luciad.ais.model.b.a.d.fn,
                                                 com.luciad.ais.model.b.a.d.fo, com.luciad.ais.model.b.a.d.fp, com.luciad.ais.model.b.a.d.fq,
                                                 com.luciad.ais.model.b.a.d.fr, com.luciad.ais.model.b.a.d.fs, com.luciad.ais.model.b.a.d.ft,
                                                 com.luciad.ais.model.b.a.d.fu, com.luciad.ais.model.b.a.d.fv, com.luciad.ais.model.b.a.d.fw,
                                                 com.luciad.ais.model.b.a.d.fx, com.luciad.ais.model.b.a.d.fy, com.luciad.ais.model.b.a.d.fz,
                                                 com.luciad.ais.model.b.a.d.fA, com.luciad.ais.model.b.a.d.fB, com.luciad.ais.model.b.a.d.fC,
                                                 com.luciad.ais.model.b.a.d.fD, com.luciad.ais.model.b.a.d.fE, com.luciad.ais.model.b.a.d.fF,
                                                 com.luciad.ais.model.b.a.d.fG, com.luciad.ais.model.b.a.d.fH, com.luciad.ais.model.b.a.d.fI,
                                                 com.luciad.ais.model.b.a.d.fJ, com.luciad.ais.model.b.a.d.fK, com.luciad.ais.model.b.a.d.fL,
                                                 com.luciad.ais.model.b.a.d.fM, com.luciad.ais.model.b.a.d.fN, com.luciad.ais.model.b.a.d.fO,
                                                 com.luciad.ais.model.b.a.d.fP, com.luciad.ais.model.b.a.d.fQ, com.luciad.ais.model.b.a.d.fR,
                                                 com.luciad.ais.model.b.a.d.fS, com.luciad.ais.model.b.a.d.fT, com.luciad.ais.model.b.a.d.fU,
                                                 com.luciad.ais.model.b.a.d.fV, com.luciad.ais.model.b.a.d.fW, com.luciad.ais.model.b.a.d.ga,
                                                 com.luciad.ais.model.b.a.d.gb, com.luciad.ais.model.b.a.d.gc, com.luciad.ais.model.b.a.d.gd,
                                                 com.luciad.ais.model.b.a.d.ge, com.luciad.ais.model.b.a.d.gf, com.luciad.ais.model.b.a.d.gg,
                                                 com.luciad.ais.model.b.a.d.gh, com.luciad.ais.model.b.a.d.gi, com.luciad.ais.model.b.a.d.gj,
                                                 com.luciad.ais.model.b.a.d.gk, com.luciad.ais.model.b.a.d.gl, com.luciad.ais.model.b.a.d.gm,
                                                 com.luciad.ais.model.b.a.d.gn, com.luciad.ais.model.b.a.d.go, com.luciad.ais.model.b.a.d.gp,
                                                 com.luciad.ais.model.b.a.d.gq, com.luciad.ais.model.b.a.d.gr, com.luciad.ais.model.b.a.d.gv,
                                                 com.luciad.ais.model.b.a.d.gw, com.luciad.ais.model.b.a.d.gx, com.luciad.ais.model.b.a.d.gy,
                                                 com.luciad.ais.model.b.a.d.gz, com.luciad.ais.model.b.a.d.gA, com.luciad.ais.model.b.a.d.gB,
                                                 com.luciad.ais.model.b.a.d.gC, com.luciad.ais.model.b.a.d.gD});

    dataModelBuilder.typeBuilder("AltitudeReference")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.o.c.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.o.c.rx, com.luciad.ais.model.o.c.ry,
                                                 com.luciad.ais.model.o.c.rz, com.luciad.ais.model.o.c.rA, com.luciad.ais.model.o.c.rB,
                                                 com.luciad.ais.model.o.c.rC, com.luciad.ais.model.o.c.rD});

    dataModelBuilder.typeBuilder("AirspaceAssociationType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.b.a.a.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.b.a.a.eO, com.luciad.ais.model.b.a.a.eP,
                                                 com.luciad.ais.model.b.a.a.eQ, com.luciad.ais.model.b.a.a.eR, com.luciad.ais.model.b.a.a.eS});

    dataModelBuilder.typeBuilder("HoldingType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.j.a.b.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.j.a.b.np, com.luciad.ais.model.j.a.b.nq,
                                                 com.luciad.ais.model.j.a.b.nr});

    // DistanceUnit and AltitudeUnit have no constant lists. AltitudeUnit is the type handed to c.a
    // for the Sector and AreaMinimumAltitude units.
    dataModelBuilder.typeBuilder("DistanceUnit")
                    .instanceClass(au.class)
                    .primitive(true);

    dataModelBuilder.typeBuilder("AltitudeUnit")
                    .instanceClass(ac.class)
                    .primitive(true);

    // Polygon is the geometry type of AreaMinimumAltitude and Ortca.
    dataModelBuilder.typeBuilder("Polygon")
                    .instanceClass(com.luciad.shape.H.class)
                    .primitive(true);

    dataModelBuilder.typeBuilder("AirspaceStructureType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.b.a.c.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.b.a.c.fc, com.luciad.ais.model.b.a.c.fd,
                                                 com.luciad.ais.model.b.a.c.fe});

    // RunwaySurfaceType is exposed through a static field below; no property in this method names
    // it.
    dataModelBuilder.typeBuilder("RunwaySurfaceType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.a.a.d.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.a.a.d.du, com.luciad.ais.model.a.a.d.dv,
                                                 com.luciad.ais.model.a.a.d.dw, com.luciad.ais.model.a.a.d.dx, com.luciad.ais.model.a.a.d.dy,
                                                 com.luciad.ais.model.a.a.d.dz, com.luciad.ais.model.a.a.d.dA, com.luciad.ais.model.a.a.d.dB,
                                                 com.luciad.ais.model.a.a.d.dC, com.luciad.ais.model.a.a.d.dD, com.luciad.ais.model.a.a.d.dE,
                                                 com.luciad.ais.model.a.a.d.dF, com.luciad.ais.model.a.a.d.dG, com.luciad.ais.model.a.a.d.dH,
                                                 com.luciad.ais.model.a.a.d.dI, com.luciad.ais.model.a.a.d.dJ, com.luciad.ais.model.a.a.d.dK,
                                                 com.luciad.ais.model.a.a.d.dL, com.luciad.ais.model.a.a.d.dM, com.luciad.ais.model.a.a.d.dN,
                                                 com.luciad.ais.model.a.a.d.dO, com.luciad.ais.model.a.a.d.dP, com.luciad.ais.model.a.a.d.dQ,
                                                 com.luciad.ais.model.a.a.d.dR, com.luciad.ais.model.a.a.d.dS, com.luciad.ais.model.a.a.d.dT,
                                                 com.luciad.ais.model.a.a.d.dU, com.luciad.ais.model.a.a.d.dV, com.luciad.ais.model.a.a.d.dW,
                                                 com.luciad.ais.model.a.a.d.dX, com.luciad.ais.model.a.a.d.dY});

    // ISO19103UnitOfMeasure is a primitive with no constant list and has its own static field.
    dataModelBuilder.typeBuilder("ISO19103UnitOfMeasure")
                    .primitive(true)
                    .instanceClass(com.luciad.util.iso19103.h.class);

    dataModelBuilder.typeBuilder("ProcedureLegRouteType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.j.a.i.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.j.a.i.oe, com.luciad.ais.model.j.a.i.of,
                                                 com.luciad.ais.model.j.a.i.og, com.luciad.ais.model.j.a.i.oh, com.luciad.ais.model.j.a.i.oi,
                                                 com.luciad.ais.model.j.a.i.oj});

    dataModelBuilder.typeBuilder("ProcedureLegIAPFixRole")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.j.a.h.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.j.a.h.nZ, com.luciad.ais.model.j.a.h.oa,
                                                 com.luciad.ais.model.j.a.h.ob, com.luciad.ais.model.j.a.h.oc, com.luciad.ais.model.j.a.h.od});

    dataModelBuilder.typeBuilder("ProcedureGeometryType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.j.a.c.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.j.a.c.ns, com.luciad.ais.model.j.a.c.nt,
                                                 com.luciad.ais.model.j.a.c.nu, com.luciad.ais.model.j.a.c.nv});

    dataModelBuilder.typeBuilder("MarkerType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.f.a.b.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.f.a.b.jG, com.luciad.ais.model.f.a.b.jH,
                                                 com.luciad.ais.model.f.a.b.jI, com.luciad.ais.model.f.a.b.jJ, com.luciad.ais.model.f.a.b.jK,
                                                 com.luciad.ais.model.f.a.b.jL});

    dataModelBuilder.typeBuilder("ProcedureLegAltitudeDescription")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.j.a.e.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.j.a.e.nP, com.luciad.ais.model.j.a.e.nQ,
                                                 com.luciad.ais.model.j.a.e.nR, com.luciad.ais.model.j.a.e.nS, com.luciad.ais.model.j.a.e.nT});

    dataModelBuilder.typeBuilder("GeoborderType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.e.a.a.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.e.a.a.hR, com.luciad.ais.model.e.a.a.hS,
                                                 com.luciad.ais.model.e.a.a.hT, com.luciad.ais.model.e.a.a.hU, com.luciad.ais.model.e.a.a.hV,
                                                 com.luciad.ais.model.e.a.a.hW});

    // ProcedureType lists three constants and is the type of Procedure's Type property, which
    // Holding inherits.
    dataModelBuilder.typeBuilder("ProcedureType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.j.a.m.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.j.a.m.pM, com.luciad.ais.model.j.a.m.pN,
                                                 com.luciad.ais.model.j.a.m.pO});

    dataModelBuilder.typeBuilder("ProcedureLegFixATCType")
                    .primitive(true)
                    .instanceClass(com.luciad.ais.model.j.a.f.class)
                    .possibleValues(new Object[]{com.luciad.ais.model.j.a.f.nU, com.luciad.ais.model.j.a.f.nV,
                                                 com.luciad.ais.model.j.a.f.nW});

    // GeodeticDatum is bound to a class in the geodesy package and is one of the few
    // non-enumeration primitives exposed through a static field.
    dataModelBuilder.typeBuilder("GeodeticDatum")
                    .primitive(true)
                    .instanceClass(com.luciad.geodesy.h.class);
    // ArcBand is used only by Sector's geometry.
    dataModelBuilder.typeBuilder("ArcBand")
                    .instanceClass(com.luciad.shape.g.class)
                    .primitive(true);
    // Every name used as a property type or super type above is declared somewhere in this method
    // by the time the builder produces the model.
    return dataModelBuilder.createDataModel();
  }

  /**
   * This field must stay above the public type fields, because each of their initialisers reads
   * it. Java rejects a read of a static field by simple name before its declaration, so moving it
   * below them would not compile.
   */
  private static final TLcdDataModel dataModel = AisDataModel.createDataModel();

  // Data types

  public static final TLcdDataType atsRouteSegmentType = dataModel.getDeclaredType("ATSRouteSegment");
  /**
   * Each field resolves a type by exact name once, during class initialisation. The string must
   * match the one passed to typeBuilder in createDataModel.
   */
  public static final TLcdDataType refuelingTrackPointType = dataModel.getDeclaredType("RefuelingTrackPoint");
  public static final TLcdDataType militaryTrainingRouteSegmentType = dataModel.getDeclaredType("MilitaryTrainingRouteSegment");
  public static final TLcdDataType ndbType = dataModel.getDeclaredType("NDB");
  public static final TLcdDataType arrestingGearType = dataModel.getDeclaredType("ArrestingGear");
  public static final TLcdDataType dmeType = dataModel.getDeclaredType("DME");
  public static final TLcdDataType vfrRouteType = dataModel.getDeclaredType("VFRRoute");
  public static final TLcdDataType runwayType = dataModel.getDeclaredType("Runway");
  public static final TLcdDataType routePointType = dataModel.getDeclaredType("RoutePoint");
  public static final TLcdDataType helipadType = dataModel.getDeclaredType("Helipad");
  public static final TLcdDataType procedureType = dataModel.getDeclaredType("Procedure");
  public static final TLcdDataType localizerType = dataModel.getDeclaredType("Localizer");
  public static final TLcdDataType glidePathType = dataModel.getDeclaredType("GlidePath");
  public static final TLcdDataType runwayDirectionType = dataModel.getDeclaredType("RunwayDirection");
  public static final TLcdDataType vorType = dataModel.getDeclaredType("VOR");
  public static final TLcdDataType procedureLegType = dataModel.getDeclaredType("ProcedureLeg");
  public static final TLcdDataType aerodromeType = dataModel.getDeclaredType("Aerodrome");
  public static final TLcdDataType tacanType = dataModel.getDeclaredType("TACAN");
  public static final TLcdDataType airspaceType = dataModel.getDeclaredType("Airspace");
  public static final TLcdDataType militaryTrainingRouteType = dataModel.getDeclaredType("MilitaryTrainingRoute");
  public static final TLcdDataType minimumSectorAltitudeType = dataModel.getDeclaredType("MinimumSectorAltitude");
  public static final TLcdDataType sectorType = dataModel.getDeclaredType("Sector");
  /**
   * finalApproachPathType is looked up like the others; its properties were added only through
   * c.a, so property lookups by label may need findProperty's display-name pass.
   */
  public static final TLcdDataType finalApproachPathType = dataModel.getDeclaredType("FinalApproachPath");
  public static final TLcdDataType geoborderType = dataModel.getDeclaredType("Geoborder");
  public static final TLcdDataType ilsType = dataModel.getDeclaredType("ILS");
  public static final TLcdDataType holdingType = dataModel.getDeclaredType("Holding");
  public static final TLcdDataType ortcaType = dataModel.getDeclaredType("Ortca");
  public static final TLcdDataType serviceType = dataModel.getDeclaredType("Service");
  public static final TLcdDataType routeSegmentType = dataModel.getDeclaredType("RouteSegment");
  public static final TLcdDataType militaryTrainingRoutePointType = dataModel.getDeclaredType("MilitaryTrainingRoutePoint");
  public static final TLcdDataType atsRouteType = dataModel.getDeclaredType("ATSRoute");
  public static final TLcdDataType refuelingTrackType = dataModel.getDeclaredType("RefuelingTrack");
  public static final TLcdDataType wayPointType = dataModel.getDeclaredType("WayPoint");
  public static final TLcdDataType parachuteJumpAreaType = dataModel.getDeclaredType("ParachuteJumpArea");
  public static final TLcdDataType refuelingAirspaceType = dataModel.getDeclaredType("RefuelingAirspace");
  public static final TLcdDataType navaidType = dataModel.getDeclaredType("Navaid");
  public static final TLcdDataType runwayClinePointType = dataModel.getDeclaredType("RunwayClinePoint");
  public static final TLcdDataType obstacleType = dataModel.getDeclaredType("Obstacle");
  public static final TLcdDataType vfrRoutePointType = dataModel.getDeclaredType("VFRRoutePoint");
  public static final TLcdDataType routeType = dataModel.getDeclaredType("Route");
  public static final TLcdDataType markerType = dataModel.getDeclaredType("Marker");
  public static final TLcdDataType airspaceCorridorType = dataModel.getDeclaredType("AirspaceCorridor");
  public static final TLcdDataType airspaceAssociationType = dataModel.getDeclaredType("AirspaceAssociation");
  public static final TLcdDataType locationBasedServiceType = dataModel.getDeclaredType("LocationBasedService");
  public static final TLcdDataType associationBasedAirspaceType = dataModel.getDeclaredType("AssociationBasedAirspace");
  /**
   * genericAirspaceType is the common super type of the three airspace kinds and the type of
   * AirspaceAssociation's target.
   */
  public static final TLcdDataType genericAirspaceType = dataModel.getDeclaredType("GenericAirspace");
  public static final TLcdDataType airspaceSegmentType = dataModel.getDeclaredType("AirspaceSegment");
  public static final TLcdDataType parachuteJumpAreaSegmentType = dataModel.getDeclaredType("ParachuteJumpAreaSegment");
  public static final TLcdDataType distanceUnitType = dataModel.getDeclaredType("DistanceUnit");
  public static final TLcdDataType altitudeUnitType = dataModel.getDeclaredType("AltitudeUnit");
  public static final TLcdDataType iso19103MeasureType = dataModel.getDeclaredType("ISO19103Measure");
  public static final TLcdDataType geoPathType = dataModel.getDeclaredType("GeoPath");
  /**
   * geoPathLegType exposes the primitive super type of both segment kinds.
   */
  public static final TLcdDataType geoPathLegType = dataModel.getDeclaredType("GeoPathLeg");

  /**
   * geodeticDatumType is exposed here even though no property in this model uses GeodeticDatum.
   */
  public static final TLcdDataType geodeticDatumType = dataModel.getDeclaredType("GeodeticDatum");

  // Enumeration types

  public static final TLcdDataType navaidTypeType = dataModel.getDeclaredType("NavaidType");
  /**
   * Enumeration type fields follow, each resolved by name like the object types above.
   */
  public static final TLcdDataType frequencyUnitType = dataModel.getDeclaredType("FrequencyUnit");
  public static final TLcdDataType powerUnitType = dataModel.getDeclaredType("PowerUnit");
  public static final TLcdDataType bearingTypeType = dataModel.getDeclaredType("BearingType");
  public static final TLcdDataType atsRouteSegmentLevelType = dataModel.getDeclaredType("ATSRouteSegmentLevel");
  public static final TLcdDataType atsRouteSegmentTypeType =dataModel.getDeclaredType("ATSRouteSegmentType");
  public static final TLcdDataType waypointNavaidUsageCodeType = dataModel.getDeclaredType("WaypointNavaidUsageCode");
  public static final TLcdDataType ilsMlsCategoryTypeType = dataModel.getDeclaredType("ILSMLSCategoryType");
  public static final TLcdDataType aerodromeOperationsTypeType = dataModel.getDeclaredType("AerodromeOperationsType");
  public static final TLcdDataType altitudeReferenceType = dataModel.getDeclaredType("AltitudeReference");
  public static final TLcdDataType airspaceStructureTypeType = dataModel.getDeclaredType("AirspaceStructureType");
  public static final TLcdDataType airspaceTypeType = dataModel.getDeclaredType("AirspaceType");
  public static final TLcdDataType airspaceClassType = dataModel.getDeclaredType("AirspaceClass");
  public static final TLcdDataType altitudeTypeType = dataModel.getDeclaredType("AltitudeType");
  public static final TLcdDataType runwaySurfaceTypeType = dataModel.getDeclaredType("RunwaySurfaceType");
  public static final TLcdDataType markerTypeType = dataModel.getDeclaredType("MarkerType");
  public static final TLcdDataType procedureTypeType = dataModel.getDeclaredType("ProcedureType");

  public static final TLcdDataType iso19103UnitOfMeasureType = dataModel.getDeclaredType("ISO19103UnitOfMeasure");

  /**
   * pointType is the type behind every location and every Point-typed property.
   */
  public static final TLcdDataType pointType = dataModel.getDeclaredType("Point");

  public static final TLcdDataType holdingTypeType = dataModel.getDeclaredType("HoldingType");

  public static final TLcdDataType geoborderTypeType = dataModel.getDeclaredType("GeoborderType");

  /**
   * areaMinimumAltitudeType is declared last among the fields but is read by addShapeAnnotations.
   * That still works because the static block that calls the method appears even later in the
   * file.
   */
  public static final TLcdDataType areaMinimumAltitudeType = dataModel.getDeclaredType("AreaMinimumAltitude");

  /**
   * Attaches a fresh instance of the same shape-package annotation class to each listed type, one
   * instance per type. The list is explicit, so a new type gets the annotation only if a line is
   * added here, and the method reads static fields that must already be set.
   */
  private static void addShapeAnnotations() {
    vfrRoutePointType.addAnnotation(new com.luciad.shape.aa());
    routePointType.addAnnotation(new com.luciad.shape.aa());
    localizerType.addAnnotation(new com.luciad.shape.aa());
    geoborderType.addAnnotation(new com.luciad.shape.aa());
    glidePathType.addAnnotation(new com.luciad.shape.aa());
    runwayClinePointType.addAnnotation(new com.luciad.shape.aa());
    markerType.addAnnotation(new com.luciad.shape.aa());
    wayPointType.addAnnotation(new com.luciad.shape.aa());
    helipadType.addAnnotation(new com.luciad.shape.aa());
    parachuteJumpAreaType.addAnnotation(new com.luciad.shape.aa());
    obstacleType.addAnnotation(new com.luciad.shape.aa());
    // Only Navaid is listed; NDB, DME, VOR and TACAN get no call of their own here.
    navaidType.addAnnotation(new com.luciad.shape.aa());
    refuelingTrackPointType.addAnnotation(new com.luciad.shape.aa());
    vfrRouteType.addAnnotation(new com.luciad.shape.aa());
    aerodromeType.addAnnotation(new com.luciad.shape.aa());
    runwayType.addAnnotation(new com.luciad.shape.aa());
    refuelingTrackType.addAnnotation(new com.luciad.shape.aa());
    arrestingGearType.addAnnotation(new com.luciad.shape.aa());
    ortcaType.addAnnotation(new com.luciad.shape.aa());
    areaMinimumAltitudeType.addAnnotation(new com.luciad.shape.aa());
    minimumSectorAltitudeType.addAnnotation(new com.luciad.shape.aa());
    sectorType.addAnnotation(new com.luciad.shape.aa());
    // FinalApproachPath is annotated although its Point-typed entries were added through c.a
    // rather than as a location or geometry property.
    finalApproachPathType.addAnnotation(new com.luciad.shape.aa());
  }

  /**
   * Attaches one annotation from each of the gml2, gml31 and gml32 packages to the GeoPath type;
   * no other type receives them here.
   */
  private static void addGmlAnnotations() {
    geoPathType.addAnnotation(new com.luciad.format.gml2.b.b());
    geoPathType.addAnnotation(new com.luciad.format.gml31.a.b());
    geoPathType.addAnnotation(new com.luciad.format.gml32.a.b());
  }

  static{
    // Static initialisers run in textual order, so this block runs after every type field above
    // has been set. Placed above those declarations, it would compile but read null fields and
    // make class initialisation fail.
    addShapeAnnotations();
    // The shape and GML calls touch disjoint sets of types, since GeoPath is not in the shape
    // list.
    addGmlAnnotations();
  }
}
