package com.luciad.ais.model.vfr;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeaturedDescriptor;

/**
 * A model descriptor for a model containing VFRRoute objects.
 */
public class TLcdVFRRouteModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Null until setRoutePointDescriptor is called, and getRoutePointDescriptor returns null until
   * then.
   */
  ILcdFeaturedDescriptor routePointDescriptor;

  /**
   * @deprecated Use the {@link TLcdVFRRouteModelDescriptor#TLcdVFRRouteModelDescriptor(String, String, String, TLcdDataType)} constructor.
   */
  @Deprecated
  public TLcdVFRRouteModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // This deprecated form describes the features by parallel name and class arrays instead of a
    // data type.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Creates a model descriptor based on the given source name, type name, display name and VFRRoute data type.
   *
   * @param aSourceName   the source name to assign to the model descriptor.
   * @param aTypeName     the type name to assign to the model descriptor.
   * @param aDisplayName  the display name to assign to the model descriptor.
   * @param aVFRRouteType the data type of the VFRRoute model descriptor.
   */
  public TLcdVFRRouteModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aVFRRouteType) {
    // No check is made here that aVFRRouteType is a VFRRoute type; the value is passed straight to
    // the superclass.
    super(aSourceName, aTypeName, aDisplayName, aVFRRouteType);
  }

  /**
   * Sets the descriptor used for the VFR route point objects in this model.
   *
   * @param aPointDescriptor the descriptor.
   */
  public void setRoutePointDescriptor(ILcdFeaturedDescriptor aPointDescriptor) {
    routePointDescriptor = aPointDescriptor;
  }

  /**
   * Returns the descriptor used for the VFR route point objects in this model.
   *
   * @return the descriptor.
   */
  public ILcdFeaturedDescriptor getRoutePointDescriptor() {
    return routePointDescriptor;
  }

}
