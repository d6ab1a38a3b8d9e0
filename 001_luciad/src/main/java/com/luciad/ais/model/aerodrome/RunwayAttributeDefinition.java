package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

/**
 * An attribute definition for features on a runway.
 */
public class RunwayAttributeDefinition extends DataModelElement {

  /**
   * @deprecated use {@link #RunwayAttributeDefinition(String, String, String, TLcdDataType)}
   */
  @Deprecated
  public RunwayAttributeDefinition(String aId, String aLabel, String aDescription, String[] aUoMLabels, Class[] aUoMClasses) {
    // The unit labels and unit classes are passed on unchanged to DataModelElement.
    super(aId, aLabel, aDescription, aUoMLabels, aUoMClasses);
  }

  public RunwayAttributeDefinition(String aId, String aLabel, String aDescription, TLcdDataType aDataType) {
    // The preferred form, where the attribute's values are described by a TLcdDataType.
    super(aId, aLabel, aDescription, aDataType);
  }
}
