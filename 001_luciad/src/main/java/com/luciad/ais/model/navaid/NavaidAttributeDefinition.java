package com.luciad.ais.model.navaid;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.TokenList;

/**
 * Class for grouping all data that describe a navaid attribute or feature (attribute) such as its
 * name, code, type, etc.
 */
public class NavaidAttributeDefinition extends DataModelElement {


  /**
   * Constructs a navaid attribute description.
   *
   * @param label          The attribute's short label. Should not contain any white space.
   * @param longLabel      A short description of the attribute.
   * @param chapterCode    Specifies a chapter reference.
   * @param typeNames      The names of the types for all tokens.
   * @param typeInstances  String representations of the values of all tokens.
   * @deprecated
   */
  @Deprecated
  public NavaidAttributeDefinition(String label,
                                  String longLabel,
                                  String chapterCode,
                                  String[] typeNames,
                                  Class[] typeInstances) {
    // Each token has a type name and a Class; both arrays go to DataModelElement unchanged. The
    // no-whitespace rule for label is not checked in this class.
    super(label, longLabel,chapterCode,typeNames,typeInstances);
  }

  /**
   * Constructs a navaid attribute description.
   *
   * @param label          The attribute's short label. Should not contain any white space.
   * @param longLabel      A short description of the attribute.
   * @param chapterCode    Specifies a chapter reference.
   * @param tokens  String representations of the values of all tokens.
   * @deprecated
   */
  @Deprecated
  public NavaidAttributeDefinition(String label,
                                  String longLabel,
                                  String chapterCode,
                                  TokenList tokens) {
    // Deprecated form that takes a prebuilt TokenList; all argument handling happens in
    // DataModelElement.
    super(label, longLabel,chapterCode,tokens);
  }

  /**
   * Constructs a navaid attribute description.
   *
   * @param label          The attribute's short label. Should not contain any white space.
   * @param longLabel      A short description of the attribute.
   * @param chapterCode    Specifies a chapter reference.
   * @param tokenFactory Specifies the data type of this attribute
   */
  public NavaidAttributeDefinition(String label,
                                  String longLabel,
                                  String chapterCode,
                                  TLcdDataType tokenFactory) {
    // Preferred form: a TLcdDataType describes the attribute's type instead of token names and
    // classes.
    super(label, longLabel,chapterCode,tokenFactory);
  }

}
