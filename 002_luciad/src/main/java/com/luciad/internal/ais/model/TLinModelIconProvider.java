/*
 * Chooses an icon to represent a whole AIS model, based on the model's own type and then the class
 * of its model descriptor. `getIcon` runs an if/else chain where the first matching test wins.
 * Point-like features get their ICAO symbol by passing a prototype domain object, held in a field,
 * to a shared symbol provider. Areas, routes, holdings and a few others get fixed vector or image
 * icons, and anything unmatched gets a blank icon. The `checkHeliport` flag decides whether
 * aerodrome models are inspected to pick the heliport symbol instead of the aerodrome one.
 */
package com.luciad.internal.ais.model;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.aerodrome.ILcdAerodrome;
import com.luciad.ais.model.aerodrome.TLcdAerodrome;
import com.luciad.ais.model.aerodrome.TLcdAerodromeModelDescriptor;
import com.luciad.ais.model.aerodrome.TLcdHelipad;
import com.luciad.ais.model.aerodrome.TLcdHelipadModelDescriptor;
import com.luciad.ais.model.aerodrome.TLcdHeliportModelDescriptor;
import com.luciad.ais.model.aerodrome.TLcdRunwayModelDescriptor;
import com.luciad.ais.model.aerodrome.type.TLcdAerodromeType;
import com.luciad.ais.model.airspace.TLcdAirspaceModelDescriptor;
import com.luciad.ais.model.airspace.TLcdSpecialUseAirspaceModelDescriptor;
import com.luciad.ais.model.ama.TLcdAreaMinimumAltitudeModelDescriptor;
import com.luciad.ais.model.geoborder.TLcdGeoborderModelDescriptor;
import com.luciad.ais.model.navaid.ILcdNavaid;
import com.luciad.ais.model.navaid.ILcdWayPoint;
import com.luciad.ais.model.navaid.TLcdDME;
import com.luciad.ais.model.navaid.TLcdDMEModelDescriptor;
import com.luciad.ais.model.navaid.TLcdGlidePath;
import com.luciad.ais.model.navaid.TLcdGlidePathModelDescriptor;
import com.luciad.ais.model.navaid.TLcdILSDMEModelDescriptor;
import com.luciad.ais.model.navaid.TLcdILSModelDescriptor;
import com.luciad.ais.model.navaid.TLcdLocalizer;
import com.luciad.ais.model.navaid.TLcdLocalizerModelDescriptor;
import com.luciad.ais.model.navaid.TLcdMarker;
import com.luciad.ais.model.navaid.TLcdMarkerModelDescriptor;
import com.luciad.ais.model.navaid.TLcdNDB;
import com.luciad.ais.model.navaid.TLcdNDBModelDescriptor;
import com.luciad.ais.model.navaid.TLcdTACAN;
import com.luciad.ais.model.navaid.TLcdTACANModelDescriptor;
import com.luciad.ais.model.navaid.TLcdVOR;
import com.luciad.ais.model.navaid.TLcdVORModelDescriptor;
import com.luciad.ais.model.navaid.TLcdWayPoint;
import com.luciad.ais.model.navaid.TLcdWayPointModelDescriptor;
import com.luciad.ais.model.obstacle.TLcdObstacleModelDescriptor;
import com.luciad.ais.model.ortca.TLcdOrtcaModelDescriptor;
import com.luciad.ais.model.parachutejumparea.ILcdParachuteJumpArea;
import com.luciad.ais.model.parachutejumparea.TLcdParachuteJumpArea;
import com.luciad.ais.model.parachutejumparea.TLcdParachuteJumpAreaModelDescriptor;
import com.luciad.ais.model.procedure.TLcdHoldingModelDescriptor;
import com.luciad.ais.model.route.TLcdATSRouteModelDescriptor;
import com.luciad.ais.model.route.TLcdMilitaryTrainingRouteModelDescriptor;
import com.luciad.ais.model.service.ILcdLocationBasedService;
import com.luciad.ais.model.service.TLcdLocationBasedService;
import com.luciad.ais.model.service.TLcdServiceModelDescriptor;
import com.luciad.ais.model.vfr.TLcdVFRAerodromeModelDescriptor;
import com.luciad.ais.model.vfr.TLcdVFROffsetModelDescriptor;
import com.luciad.ais.model.vfr.TLcdVFRRouteModelDescriptor;
import com.luciad.ais.symbology.icao.TLcdICAODefaultSymbolProvider;
import com.luciad.gui.ILcdIcon;
import com.luciad.gui.TLcdImageIcon;
import com.luciad.gui.TLcdVectorIcon;
import com.luciad.model.ILcdModel;
import com.luciad.model.ILcdModelDescriptor;
import com.luciad.model.TLcdModelList;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Enumeration;

/**
 * Utility class to provide icons for AIS models.
 *
 */
public class TLinModelIconProvider {
  /**
   * Side length in pixels for the vector icons and for the blank icon.
   */
  private static final int DEFAULT_ICON_SIZE = 17;

  /**
   * Every symbol icon comes from this one provider, given one of the prototype objects below.
   */
  private TLcdICAODefaultSymbolProvider symbolProvider = new TLcdICAODefaultSymbolProvider();
  /**
   * These prototypes are never returned or changed after set-up; they only tell the symbol
   * provider which symbol to draw.
   */
  private TLcdAerodrome aerodrome = new TLcdAerodrome(TLcdAISDataTypes.Aerodrome);
  private TLcdHelipad helipad = new TLcdHelipad(TLcdAISDataTypes.Helipad);
  /**
   * Same class and data type as `aerodrome`; the instance initializer below sets its type to
   * HELIPORT, which is what makes it draw differently.
   */
  private TLcdAerodrome heliport = new TLcdAerodrome(TLcdAISDataTypes.Aerodrome);
  private TLcdLocalizer localizer = new TLcdLocalizer(TLcdAISDataTypes.Localizer);
  private TLcdGlidePath glidePath = new TLcdGlidePath(TLcdAISDataTypes.GlidePath);
  private ILcdLocationBasedService locationBasedService = new TLcdLocationBasedService(TLcdAISDataTypes.LocationBasedService);
  private TLcdMarker marker = new TLcdMarker(TLcdAISDataTypes.Marker);
  private ILcdNavaid tacan = new TLcdTACAN(TLcdAISDataTypes.TACAN);
  private ILcdNavaid vor = new TLcdVOR(TLcdAISDataTypes.VOR);
  private ILcdNavaid dme = new TLcdDME(TLcdAISDataTypes.DME);
  private ILcdNavaid ndb = new TLcdNDB(TLcdAISDataTypes.NDB);
  private ILcdParachuteJumpArea parachuteJumpArea = new TLcdParachuteJumpArea(TLcdAISDataTypes.ParachuteJumpArea);
  private ILcdWayPoint wayPoint = new TLcdWayPoint(TLcdAISDataTypes.WayPoint);

  /**
   * Vector icons are given the default size here, while the image icons below get no explicit
   * size.
   */
  private ILcdIcon airspaceIcon = new TLcdVectorIcon("icons/airspace.ims", DEFAULT_ICON_SIZE, DEFAULT_ICON_SIZE);
  private ILcdIcon vfrRouteIcon = new TLcdVectorIcon("icons/VFRroute.ims", DEFAULT_ICON_SIZE, DEFAULT_ICON_SIZE);
  private ILcdIcon routeIcon = new TLcdImageIcon("icons/route.gif");
  private ILcdIcon holdingIcon = new TLcdImageIcon("icons/holding.gif");
  private ILcdIcon ortcaIcon = new TLcdImageIcon("icons/ortca.gif");
  private ILcdIcon runwayIcon = new TLcdImageIcon("icons/runway.gif");
  private ILcdIcon geoborderIcon = new TLcdImageIcon("icons/geoborder.gif");
  private ILcdIcon obstacleIcon = new TLcdVectorIcon("icons/obstacle.ims", DEFAULT_ICON_SIZE, DEFAULT_ICON_SIZE);

  /**
   * One shared instance is returned both for model lists and for models with no matching
   * descriptor.
   */
  private ILcdIcon modelListIcon = new EmptyIcon();
  private final boolean checkHeliport;

  {
    // An instance initializer runs before either constructor body, so the heliport type is set
    // before any `getIcon` call.
    heliport.setAerodromeType(TLcdAerodromeType.HELIPORT);
  }

  public TLinModelIconProvider() {
    // By default, aerodrome models are checked for heliports.
    this(true);
  }

  public TLinModelIconProvider(boolean checkHeliport) {
    this.checkHeliport = checkHeliport;
  }

  /**
   * Returns an icon for the given model.
   */
  public ILcdIcon getIcon(ILcdModel aModel) {
    // `aModel` must be non-null. The descriptor is fetched even when the model-list branch below
    // ignores it.
    ILcdModelDescriptor modelDescriptor = aModel.getModelDescriptor();

    // This test is on the model, not the descriptor, so a model list gets the blank icon whatever
    // its descriptor is.
    if (aModel instanceof TLcdModelList) {
      return modelListIcon;
    } else if (modelDescriptor instanceof TLcdServiceModelDescriptor) {
      return symbolProvider.getIcon(locationBasedService);
    } else if (modelDescriptor instanceof TLcdAerodromeModelDescriptor) {
      if (checkHeliport) {
        // Only the first element is examined, so the whole model is treated as a heliport layer
        // when that element is a heliport. An empty model falls through to the plain aerodrome
        // symbol.
        Enumeration enumeration = aModel.elements();
        if (enumeration.hasMoreElements()) {
          // Shadows the aerodrome field; the first element must be an ILcdAerodrome, otherwise
          // this cast throws. A null type falls through to the aerodrome icon.
          ILcdAerodrome aerodrome = (ILcdAerodrome) enumeration.nextElement();
          // The constant is the receiver of `equals`, so a null aerodrome type does not throw.
          if (TLcdAerodromeType.HELIPORT.equals(aerodrome.getAerodromeType())) {
            return symbolProvider.getIcon(heliport);
          }
        }
      }
      // Reached when heliport checking is off, when the model is empty, or when the first element
      // is not a heliport.
      return symbolProvider.getIcon(aerodrome);
    } else if (modelDescriptor instanceof TLcdAirspaceModelDescriptor) {
      return airspaceIcon;
    } else if (modelDescriptor instanceof TLcdSpecialUseAirspaceModelDescriptor) {
      return airspaceIcon;
    } else if (modelDescriptor instanceof TLcdParachuteJumpAreaModelDescriptor) {
      return symbolProvider.getIcon(parachuteJumpArea);
    } else if (modelDescriptor instanceof TLcdRunwayModelDescriptor) {
      return runwayIcon;
    } else if (modelDescriptor instanceof TLcdHeliportModelDescriptor) {
      // Heliport descriptors get the heliport symbol directly, without looking at any elements.
      return symbolProvider.getIcon(heliport);
    } else if (modelDescriptor instanceof TLcdHelipadModelDescriptor) {
      return symbolProvider.getIcon(helipad);
    } else if (modelDescriptor instanceof TLcdWayPointModelDescriptor) {
      return symbolProvider.getIcon(wayPoint);
    } else if (modelDescriptor instanceof TLcdATSRouteModelDescriptor) {
      return routeIcon;
    } else if (modelDescriptor instanceof TLcdMilitaryTrainingRouteModelDescriptor) {
      return routeIcon;
    } else if (modelDescriptor instanceof TLcdHoldingModelDescriptor) {
      return holdingIcon;
    } else if (modelDescriptor instanceof TLcdGlidePathModelDescriptor) {
      return symbolProvider.getIcon(glidePath);
    } else if (modelDescriptor instanceof TLcdLocalizerModelDescriptor) {
      return symbolProvider.getIcon(localizer);
    } else if (modelDescriptor instanceof TLcdMarkerModelDescriptor) {
      return symbolProvider.getIcon(marker);
    } else if (modelDescriptor instanceof TLcdILSModelDescriptor) {
      return symbolProvider.getIcon(localizer);
    } else if (modelDescriptor instanceof TLcdILSDMEModelDescriptor) {
      return symbolProvider.getIcon(localizer);
    } else if (modelDescriptor instanceof TLcdGeoborderModelDescriptor) {
      return geoborderIcon;
    } else if (modelDescriptor instanceof TLcdVORModelDescriptor) {
      return symbolProvider.getIcon(vor);
    } else if (modelDescriptor instanceof TLcdTACANModelDescriptor) {
      return symbolProvider.getIcon(tacan);
    } else if (modelDescriptor instanceof TLcdNDBModelDescriptor) {
      return symbolProvider.getIcon(ndb);
    } else if (modelDescriptor instanceof TLcdDMEModelDescriptor) {
      return symbolProvider.getIcon(dme);
    } else if (modelDescriptor instanceof TLcdVFRAerodromeModelDescriptor) {
      return symbolProvider.getIcon(aerodrome);
    } else if (modelDescriptor instanceof TLcdVFRRouteModelDescriptor) {
      return routeIcon;
    } else if (modelDescriptor instanceof TLcdVFROffsetModelDescriptor) {
      return vfrRouteIcon;
    } else if (modelDescriptor instanceof TLcdOrtcaModelDescriptor ||
               modelDescriptor instanceof TLcdAreaMinimumAltitudeModelDescriptor) {
      return ortcaIcon;
    } else if (modelDescriptor instanceof TLcdObstacleModelDescriptor) {
      return obstacleIcon;
    }

    // The fallback for any other descriptor, including a null one, is the blank icon.
    return modelListIcon;
  }

  /**
   * Empty icon of the default size, used for model lists and for models
   * without a specific icon.
   */
  private class EmptyIcon implements ILcdIcon {

    /**
     * Each clone is a new blank icon, tied to the same outer provider because this class is
     * non-static.
     */
    public Object clone() {
      return new EmptyIcon();
    }

    /**
     * Width and height are both the default size, so the blank icon still takes up the same space
     * as a real icon.
     */
    public int getIconHeight() {
      return DEFAULT_ICON_SIZE;
    }

    public int getIconWidth() {
      return DEFAULT_ICON_SIZE;
    }

    /**
     * It keeps the slot in the layout but draws nothing.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
      // no painting
    }
  }
}
