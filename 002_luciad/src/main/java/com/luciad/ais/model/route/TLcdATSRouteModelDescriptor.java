package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeaturedDescriptor;

/**
 * Model descriptor for ATS route models.
 */
public class TLcdATSRouteModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * There is one descriptor for each related object kind. All are package-private, none are passed
   * to the superclass, and each stays null until its setter is called.
   */
  ILcdFeaturedDescriptor routeSegmentDescriptor;
  ILcdFeaturedDescriptor waypointDescriptor;
  ILcdFeaturedDescriptor vorDescriptor;
  ILcdFeaturedDescriptor dmeDescriptor;
  ILcdFeaturedDescriptor ndbDescriptor;
  ILcdFeaturedDescriptor tacanDescriptor;
  ILcdFeaturedDescriptor markerDescriptor;

  /**
   *
   * @param aSourceName     the model source name. This name must be a valid filename, as it might be used
   *                        for creating a temporary file.
   * @param aTypeName       the type name
   * @param aDisplayName    the display name
   * @param aFeatureNames   the names of the derived features.
   * @param aFeatureClasses the classes of the derived features.
   * @deprecated replaced by {@link #TLcdATSRouteModelDescriptor(String, String, String, TLcdDataType)}
   */
  @Deprecated
  public TLcdATSRouteModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // The features come from the two arrays rather than from a data type.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Creates a new ATS route model descriptor.
   *
   * @param aSourceName  The model source name. This name must be a valid filename, as it might be used
   *                     for creating a temporary file.
   * @param aTypeName    The type name.
   * @param aDisplayName The display name.
   * @param aDataType    The data type represented by this model.
   */
  public TLcdATSRouteModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // The features are described by aDataType. Use this form for new code.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }

  /**
   * Returns null if setRouteSegmentDescriptor was never called.
   */
  public ILcdFeaturedDescriptor getRouteSegmentDescriptor() {
    return routeSegmentDescriptor;
  }

  /**
   * The value is not checked; null clears it, and the last value set wins. The same holds for
   * every setter below.
   */
  public void setRouteSegmentDescriptor(ILcdFeaturedDescriptor aRouteSegmentDescriptor) {
    routeSegmentDescriptor = aRouteSegmentDescriptor;
  }

  public ILcdFeaturedDescriptor getWaypointDescriptor() {
    return waypointDescriptor;
  }

  public void setWaypointDescriptor(ILcdFeaturedDescriptor aWaypointDescriptor) {
    waypointDescriptor = aWaypointDescriptor;
  }

  /**
   * Like the other getters, this returns null until its setter is called.
   */
  public ILcdFeaturedDescriptor getVORDescriptor() {
    return vorDescriptor;
  }

  public void setVORDescriptor(ILcdFeaturedDescriptor aVORDescriptor) {
    vorDescriptor = aVORDescriptor;
  }

  public ILcdFeaturedDescriptor getDMEDescriptor() {
    return dmeDescriptor;
  }

  public void setDMEDescriptor(ILcdFeaturedDescriptor aDMEDescriptor) {
    dmeDescriptor = aDMEDescriptor;
  }

  public ILcdFeaturedDescriptor getNDBDescriptor() {
    return ndbDescriptor;
  }

  public void setNDBDescriptor(ILcdFeaturedDescriptor aNDBDescriptor) {
    ndbDescriptor = aNDBDescriptor;
  }

  public ILcdFeaturedDescriptor getTACANDescriptor() {
    return tacanDescriptor;
  }

  public void setTACANDescriptor(ILcdFeaturedDescriptor aTACANDescriptor) {
    tacanDescriptor = aTACANDescriptor;
  }

  public ILcdFeaturedDescriptor getMarkerDescriptor() {
    return markerDescriptor;
  }

  public void setMarkerDescriptor(ILcdFeaturedDescriptor aMarkerDescriptor) {
    markerDescriptor = aMarkerDescriptor;
  }


}
