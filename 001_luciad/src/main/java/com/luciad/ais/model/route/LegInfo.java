/*
 * Extends a data model element with two DataFields that mark a leg's start and end point. Each
 * field is set and read through plain accessors, and the constructors only forward to
 * DataModelElement.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.DataField;

public class LegInfo extends DataModelElement {
  /**
   * Both fields are package-private and null until their setters run.
   */
  DataField startPoint;
  DataField endPoint;

  /**
   * @deprecated use the constructor with the type argument instead.
   */
  @Deprecated
  public LegInfo(String aName, String aDescription, String aComment, String[] aAttributeNames, Class[] aAttributeTypes) {
    super(aName, aDescription, aComment, aAttributeNames, aAttributeTypes);
  }

  public LegInfo(String aName, String aDescription, String aComment, TLcdDataType aDataType) {
    super(aName, aDescription, aComment, aDataType);
  }

  public void setStartPoint(DataField aP3VField) {
    startPoint = aP3VField;
  }

  public DataField getStartPoint() {
    return startPoint;
  }

  public DataField getEndPoint() {
    return endPoint;
  }

  public void setEndPoint(DataField aEndPoint) {
    endPoint = aEndPoint;
  }
}
