/*
 * Holds a data model element that carries one extra DataField, the metadata. The metadata is set
 * and read through a plain setter and getter, and the constructors only pass their arguments on to
 * DataModelElement.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.DataField;

public class SegmentMetadata extends DataModelElement {

  /**
   * Package-private and null until setMetadata is called; the setter keeps the caller's reference.
   */
  DataField metadata;

  /**
   * @deprecated Use the constructor with the type argument instead.
   */
  @Deprecated
  public SegmentMetadata(String aName, String aDescription, String aComment, String[] aAttributeNames, Class[] aAttributeTypes) {
    super(aName, aDescription, aComment, aAttributeNames, aAttributeTypes);
  }

  public SegmentMetadata(String aName, String aDescription, String aComment, TLcdDataType aDataType) {
    super(aName, aDescription, aComment, aDataType);
  }

  public void setMetadata(DataField aMetadata) {
    metadata = aMetadata;
  }

  public DataField getMetadata() {
    return metadata;
  }

}
