package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Represents a {@link com.luciad.util.ILcdModelDescriptor} for WayPoints.
 */
public class TLcdWayPointModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Instantiates a <code>TLcdWayPointModelDescriptor</code>.
   *
   * @param aSourceName     The name of the model.
   * @param aTypeName       The name of the type of model.
   * @param aDisplayName    The name to be used for display purposes.
   * @param aFeatureNames   The names of all features this model descriptor describes.
   * @param aFeatureClasses The classes of these features.
   * @deprecated use the appropriate constructor
   */
  @Deprecated
  public TLcdWayPointModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                     String[] aFeatureNames, Class[] aFeatureClasses) {
    // Passes the name and class arrays on unchanged; nothing here checks them.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Creates a new way point model descriptor.
   * @param aPath name to identify the source
   * @param aTypeName name of the type of model descriptor
   * @param aDisplayName name of this model descriptor
   * @param aWaypointType the (sub)class of way point
   */
  public TLcdWayPointModelDescriptor( String aPath, String aTypeName,
                                      String aDisplayName, TLcdDataType aWaypointType ) {
    // The data type is forwarded as given; this constructor does not restrict it to the WayPoint
    // type.
    super( aPath, aTypeName, aDisplayName, aWaypointType );
  }
}
