/*
 * Describes a runway data model element by extending DataModelElement and adding three independent
 * ValueHandler slots, one each for material, coating and condition.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ValueHandler;

public class RunwayDescriptor extends DataModelElement {

  /**
   * Null until set; each handler is stored and returned as given, with no checks.
   */
  private ValueHandler material;
  private ValueHandler coating;
  private ValueHandler condition;

  /**
   * @deprecated use the other constructor
   */
  @Deprecated
  public RunwayDescriptor(String aName, String aDescription, String anInfo, String[] aFields, Class[] aFieldTypes) {
    super(aName, aDescription, anInfo, aFields, aFieldTypes);
  }

  /**
   * Builds the element from a TLcdDataType instead of parallel field-name and field-class arrays.
   */
  public RunwayDescriptor(String aName, String aLabel, String aDescription, TLcdDataType aType) {
    super(aName, aLabel, aDescription, aType);
  }

  public void setMaterial(ValueHandler aMaterial) {
    material = aMaterial;
  }

  public ValueHandler getMaterial() {
    return material;
  }

  public void setCoating(ValueHandler aCoating) {
    coating = aCoating;
  }

  public ValueHandler getCoating() {
    return coating;
  }

  public ValueHandler getCondition() {
    return condition;
  }

  public void setCondition(ValueHandler aCondition) {
    this.condition = aCondition;
  }
}
