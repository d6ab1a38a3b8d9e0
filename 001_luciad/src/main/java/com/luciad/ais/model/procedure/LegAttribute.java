package com.luciad.ais.model.procedure;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

/**
 * An attribute of a ProcedureLeg object.
 */
public class LegAttribute extends DataModelElement {

  /**
   * Creates a LegAttribute with the given name, label and description.
   *
   * @param aName                The name for this attribute.
   * @param aLabel               The label for this attribute.
   * @param aDescription         The description for this attribute.
   * @param aValueSetNames       An array of meaningful names that correspond with integer codes.
   * @param aValueSetDescription Used to denote the datatypes.
   * @deprecated Use {@link LegAttribute#LegAttribute(String, String, String, TLcdDataType)}
   * to create an equivalent attribute.
   */
  @Deprecated
  public LegAttribute(String aName, String aLabel, String aDescription, String[] aValueSetNames, Class[] aValueSetDescription) {
    // Deprecated form: forwards the value-set names and their classes unchanged to the
    // DataModelElement constructor instead of taking a single data type.
    super(aName, aLabel, aDescription, aValueSetNames, aValueSetDescription);
  }

  /**
   * Creates a LegAttribute with the given name, label, description and data type.
   *
   * @param aName        The name for this attribute.
   * @param aLabel       The label for this attribute.
   * @param aDescription The description for this attribute.
   * @param aDataType    The data type for this attribute.
   */
  public LegAttribute(String aName, String aLabel, String aDescription, TLcdDataType aDataType) {
    // Preferred form: the attribute's values are described by one data type.
    super(aName, aLabel, aDescription, aDataType);
  }
}
