/*
 * Chooses a small icon for a model from the runtime class of the model's descriptor. getIcon tests
 * the descriptor against a fixed chain of instanceof checks. It returns either a preloaded image
 * icon or an icon that the ICAO symbol provider draws for one of the template domain objects held
 * in the fields. Pending models get a placeholder before any descriptor test. For aerodrome
 * descriptors in compact mode, the model is locked and its first element is inspected, so a model
 * that starts with a heliport gets the heliport-styled symbol.
 */
package com.luciad.internal.ais.adapter;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.aerodrome.AerodromeImpl;
import com.luciad.ais.model.aerodrome.AerodromePropertyDescriptor;
import com.luciad.ais.model.aerodrome.Helipad;
import com.luciad.ais.model.aerodrome.HelipadAttributeDefinition;
import com.luciad.ais.model.aerodrome.RunwayAttributeDefinition;
import com.luciad.ais.model.aerodrome.RunwayDescriptor;
import com.luciad.ais.model.airfield.AirportType;
import com.luciad.ais.model.aerodrome.AerodromeObject;
import com.luciad.ais.model.airspace.AirspaceDataProperty;
import com.luciad.ais.model.airspace.PropertyDef;
import com.luciad.ais.model.bounds.Route;
import com.luciad.ais.model.bounds.RouteData;
import com.luciad.ais.model.bounds.RouteProperty;
import com.luciad.ais.model.altitude.DataTypeFeatureSet;
import com.luciad.ais.model.curve.ObstacleProperty;
import com.luciad.ais.model.data.AisPropertyDefinition;
import com.luciad.ais.model.data.AisRecord;
import com.luciad.ais.model.data.LocatedAisObject;
import com.luciad.ais.model.measurement.PointProperty;
import com.luciad.ais.model.navaid.ChannelAttribute;
import com.luciad.ais.model.navaid.CollocatedDmeStation;
import com.luciad.ais.model.navaid.CollocatedNavaid;
import com.luciad.ais.model.navaid.CollocatedVorStation;
import com.luciad.ais.model.navaid.DmeAttribute;
import com.luciad.ais.model.navaid.DmeTacanNavaid;
import com.luciad.ais.model.navaid.FrequencyAttribute;
import com.luciad.ais.model.navaid.GlidePathAttribute;
import com.luciad.ais.model.navaid.GlidePathLocation;
import com.luciad.ais.model.navaid.LinkedNavaidAttribute;
import com.luciad.ais.model.navaid.LocalizerAttribute;
import com.luciad.ais.model.navaid.LocalizerLocation;
import com.luciad.ais.model.navaid.LocatedDataObject;
import com.luciad.ais.model.navaid.LocatedNavaid;
import com.luciad.ais.model.navaid.MarkerAttribute;
import com.luciad.ais.model.navaid.MarkerLocation;
import com.luciad.ais.model.navaid.Navaid;
import com.luciad.ais.model.navaid.NavaidAttributeDefinition;
import com.luciad.ais.model.navaid.NavaidDataProperty;
import com.luciad.ais.model.navaid.NamedDataProperty;
import com.luciad.ais.model.procedure.ProcedureProperty;
import com.luciad.ais.model.route.AirwayProperties;
import com.luciad.ais.model.route.LegInfo;
import com.luciad.ais.model.shape.NamedDataType;
import com.luciad.ais.model.text.ExtensionType;
import com.luciad.ais.model.text.ObservableDataType;
import com.luciad.ais.model.text.RouteType;
import com.luciad.ais.symbology.icao.TLcdICAODefaultSymbolProvider;
import com.luciad.gui.SnapIcon;
import com.luciad.gui.ImageResourceIcon;
import com.luciad.internal.samples.common.gui.PlaceholderIcon;
import com.luciad.internal.view.IconLoader;
import com.luciad.model.PendingModel;
import com.luciad.model.Model;
import com.luciad.model.ModelDescriptor;

import java.util.Enumeration;

public class AisIconProvider {

  /**
   * Pixel size passed to the .ims loader and to the placeholder; the .gif icons keep the size of
   * their image resources.
   */
  private static final int ICON_SIZE = 17;

  /**
   * Draws the ICAO symbol for whichever template object getIcon passes in; the templates below are
   * its only inputs here.
   */
  private TLcdICAODefaultSymbolProvider symbolProvider = new TLcdICAODefaultSymbolProvider();

  /**
   * When true, the first element of an aerodrome model is inspected to pick a heliport symbol;
   * fixed at construction.
   */
  private final boolean useCompactIcons;
  /**
   * Template domain objects that are never added to a model; getIcon hands them to symbolProvider
   * so the icon shows the symbol of the AisDataModel type given to each constructor, e.g.
   * routeSymbol is an aerodrome and hazardSymbol a waypoint, so go by that argument when reusing
   * one.
   */
  private AerodromeImpl routeSymbol = new AerodromeImpl(AisDataModel.aerodromeType);
  private Helipad navaidSymbol = new Helipad(AisDataModel.helipadType);
  private AerodromeImpl airwaySymbol = new AerodromeImpl(AisDataModel.aerodromeType);
  private LocalizerLocation airportSymbol = new LocalizerLocation(AisDataModel.localizerType);
  private GlidePathLocation sectorSymbol = new GlidePathLocation(AisDataModel.glidePathType);
  private AisRecord terrainSymbol = new LocatedAisObject(AisDataModel.locationBasedServiceType);
  private MarkerLocation waypointSymbol = new MarkerLocation(AisDataModel.markerType);
  private LocatedDataObject procedureSymbol = new CollocatedVorStation(AisDataModel.tacanType);
  private LocatedDataObject beaconSymbol = new DmeTacanNavaid(AisDataModel.vorType);
  private LocatedDataObject markerSymbol = new CollocatedNavaid(AisDataModel.dmeType);
  private LocatedDataObject pointSymbol = new CollocatedDmeStation(AisDataModel.ndbType);
  private Route volumeSymbol = new RouteData(AisDataModel.parachuteJumpAreaType);
  private Navaid hazardSymbol = new LocatedNavaid(AisDataModel.wayPointType);

  /**
   * Icons are created once per provider; the .ims icons are loaded at ICON_SIZE, and defaultIcon
   * serves pending models and descriptors that match no branch.
   */
  private final SnapIcon airspaceIcon = IconLoader.load("icons/airspace.ims", ICON_SIZE);
  private final SnapIcon vfrRouteIcon = IconLoader.load("icons/VFRroute.ims", ICON_SIZE);
  private final SnapIcon routeIcon = new ImageResourceIcon("icons/route.gif");
  private final SnapIcon holdingIcon = new ImageResourceIcon("icons/holding.gif");
  private final SnapIcon ortcaIcon = new ImageResourceIcon("icons/ortca.gif");
  private final SnapIcon runwayIcon = new ImageResourceIcon("icons/runway.gif");
  private final SnapIcon geoborderIcon = new ImageResourceIcon("icons/geoborder.gif");
  private final SnapIcon obstacleIcon = IconLoader.load("icons/obstacle.ims", ICON_SIZE);
  private final SnapIcon defaultIcon = new PlaceholderIcon(ICON_SIZE, ICON_SIZE);

  public AisIconProvider() {
    // Defaults to compact icons, so aerodrome models whose first element is a heliport get the
    // heliport symbol.
    this(true);
  }

  public AisIconProvider(boolean aUseCompactIcons) {
    useCompactIcons = aUseCompactIcons;
    // Turns this aerodrome template into a heliport; it is the symbol returned for heliport-first
    // aerodrome models and for HelipadAttributeDefinition descriptors.
    airwaySymbol.setAerodromeType(AirportType.HELIPORT);
  }

  /**
   * The checks run top to bottom and the first match wins, so a descriptor class that extends or
   * implements several tested types gets the icon of the earliest one; inserting a branch above an
   * existing one can change the icons of existing models.
   */
  public SnapIcon getIcon(Model aModelElement) {
    ModelDescriptor modelDescriptor = aModelElement.getModelDescriptor();

    // Checked before the descriptor, so a model that is still pending always shows the
    // placeholder, whatever its descriptor.
    if (aModelElement instanceof PendingModel) {
      return defaultIcon;
    } else if (modelDescriptor instanceof AisPropertyDefinition) {
      return symbolProvider.getIcon(terrainSymbol);
    } else if (modelDescriptor instanceof AerodromePropertyDescriptor) {
      // Only the first element decides: an empty model, or one whose first aerodrome is not a
      // heliport, falls through to the generic aerodrome symbol below.
      if (useCompactIcons) {
        // The lock is held while the element is read, and try-with-resources releases it even when
        // returning from inside the block.
        try (final com.luciad.util.lock.ModelLock scope = com.luciad.util.lock.ModelLocks.lock(aModelElement)) {
          Enumeration enumeration = aModelElement.elements();
          AerodromeObject aerodrome;
          // The first element must be an AerodromeObject, or the cast throws ClassCastException.
          if (enumeration.hasMoreElements() && (
              AirportType.HELIPORT.equals((aerodrome = (AerodromeObject) enumeration.nextElement()).getAerodromeType()))) {
            return symbolProvider.getIcon(airwaySymbol);
          }
        }
      }
      return symbolProvider.getIcon(routeSymbol);
    } else if (modelDescriptor instanceof AirspaceDataProperty) {
      return airspaceIcon;
    } else if (modelDescriptor instanceof PropertyDef) {
      return airspaceIcon;
    } else if (modelDescriptor instanceof RouteProperty) {
      return symbolProvider.getIcon(volumeSymbol);
    } else if (modelDescriptor instanceof RunwayDescriptor) {
      return runwayIcon;
    } else if (modelDescriptor instanceof HelipadAttributeDefinition) {
      return symbolProvider.getIcon(airwaySymbol);
    } else if (modelDescriptor instanceof RunwayAttributeDefinition) {
      return symbolProvider.getIcon(navaidSymbol);
    } else if (modelDescriptor instanceof NamedDataProperty) {
      return symbolProvider.getIcon(hazardSymbol);
    } else if (modelDescriptor instanceof AirwayProperties) {
      return routeIcon;
    } else if (modelDescriptor instanceof LegInfo) {
      return routeIcon;
    } else if (modelDescriptor instanceof ProcedureProperty) {
      return holdingIcon;
    } else if (modelDescriptor instanceof GlidePathAttribute) {
      return symbolProvider.getIcon(sectorSymbol);
    } else if (modelDescriptor instanceof DmeAttribute) {
      return symbolProvider.getIcon(airportSymbol);
    } else if (modelDescriptor instanceof MarkerAttribute) {
      return symbolProvider.getIcon(waypointSymbol);
    } else if (modelDescriptor instanceof LinkedNavaidAttribute) {
      return symbolProvider.getIcon(airportSymbol);
    } else if (modelDescriptor instanceof LocalizerAttribute) {
      return symbolProvider.getIcon(airportSymbol);
    } else if (modelDescriptor instanceof NamedDataType) {
      return geoborderIcon;
    } else if (modelDescriptor instanceof NavaidDataProperty) {
      return symbolProvider.getIcon(beaconSymbol);
    } else if (modelDescriptor instanceof ChannelAttribute) {
      return symbolProvider.getIcon(procedureSymbol);
    } else if (modelDescriptor instanceof FrequencyAttribute) {
      return symbolProvider.getIcon(pointSymbol);
    } else if (modelDescriptor instanceof NavaidAttributeDefinition) {
      return symbolProvider.getIcon(markerSymbol);
    } else if (modelDescriptor instanceof RouteType) {
      return symbolProvider.getIcon(routeSymbol);
    } else if (modelDescriptor instanceof ObservableDataType) {
      return routeIcon;
    } else if (modelDescriptor instanceof ExtensionType) {
      return vfrRouteIcon;
    } else if (modelDescriptor instanceof PointProperty) {
      return ortcaIcon;
    } else if (modelDescriptor instanceof DataTypeFeatureSet) {
      return ortcaIcon;
    } else if (modelDescriptor instanceof ObstacleProperty) {
      return obstacleIcon;
    } else {
      return defaultIcon;
    }
  }

}
