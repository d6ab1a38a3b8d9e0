package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeaturedDescriptor;

/**
 * Adds descriptors for the route segments and the route points on top of the descriptor for the
 * routes themselves.
 */
public class TLcdMilitaryTrainingRouteModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Both descriptors are null until their setters are called. They are package visible, so classes
   * in this package can read them directly.
   */
  ILcdFeaturedDescriptor routeSegmentDescriptor;
  ILcdFeaturedDescriptor routePointDescriptor;

  /**
   * @deprecated Use {@link #TLcdMilitaryTrainingRouteModelDescriptor(String,String,String,com.luciad.datamodel.TLcdDataType)} instead.
   * @param aSourceName the source name of the model
   * @param aTypeName the name defining the type of this model
   * @param aDisplayName the name used for displaying this model in the GUI
   * @param aFeatureNames the names of the features on the elements in the model
   * @param aFeatureClasses the classes of the features of the elements in the model
   *
   */
  @Deprecated
  public TLcdMilitaryTrainingRouteModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // Builds the descriptor from parallel arrays of feature names and feature classes instead of a
    // data type.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Constructor with source name, type name, display name and datatype.
   * @param aSourceName the source name for the model.
   * @param aTypeName the type name for the model
   * @param aDisplayName the display name for the model
   * @param aDataType the datatype of the elements
   */
  public TLcdMilitaryTrainingRouteModelDescriptor(String aSourceName,
                                                  String aTypeName,
                                                  String aDisplayName,
                                                  TLcdDataType aDataType) {
    // The data type describes the route elements in the model.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }

  /**
   * Sets the model descriptor for the route segments. This model descriptor
   * gives meta information about the route segments that form part of the route.
   *
   * @param aRunwayDirectionDescriptor a model descriptor
   *
   * @see #getRouteSegmentDescriptor
   */
  public void setRouteSegmentDescriptor(ILcdFeaturedDescriptor aRunwayDirectionDescriptor) {
    // Replaces any earlier segment descriptor. Null is accepted and is later returned by the
    // getter.
    routeSegmentDescriptor = aRunwayDirectionDescriptor;
  }

  /**
   * Returns the model descriptor for the <code>ILcdRouteSegment</code>
   * model descriptor. This model descriptor
   * gives meta information about the route segment
   * that form part of the route.
   *
   * @return a descriptor
   *
   * @see #setRouteSegmentDescriptor(ILcdFeaturedDescriptor)
   */
  public ILcdFeaturedDescriptor getRouteSegmentDescriptor() {
    // Returns null if no segment descriptor has been set.
    return routeSegmentDescriptor;
  }

  /**
   * Returns the model descriptor for the route points.
   * This model descriptor gives meta information about the route points
   * that form part of the route.
   *
   * @return a descriptor
   *
   * @see #setRoutePointDescriptor(ILcdFeaturedDescriptor)
   */
  public ILcdFeaturedDescriptor getRoutePointDescriptor() {
    // Returns null until setRoutePointDescriptor has been called.
    return routePointDescriptor;
  }

  /**
   * Sets the model descriptor for the route points.
   * This model descriptor gives meta information about the route points that form part of the route.
   *
   * @param aRoutePointDescriptor a model descriptor
   *
   * @see #getRoutePointDescriptor()
   */
  public void setRoutePointDescriptor(ILcdFeaturedDescriptor aRoutePointDescriptor) {
    routePointDescriptor = aRoutePointDescriptor;
  }
}
