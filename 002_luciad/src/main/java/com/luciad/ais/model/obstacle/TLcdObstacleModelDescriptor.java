package com.luciad.ais.model.obstacle;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * <p>
 * The model descriptor for obstacles.
 * </p>
 */
public class TLcdObstacleModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Creates a new obstacle model descriptor.
   *
   * @param aSourceName  the source name
   * @param aTypeName    the abstract type (this may also be a format name)
   * @param aDisplayName the human-readable name
   * @param aDataType    the model's data type
   */
  public TLcdObstacleModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // All behaviour comes from the superclass. The data type describes the objects that the model
    // holds.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }
}
