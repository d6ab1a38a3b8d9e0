// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataPropertyBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings.ElementDeclaration;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings.Kind;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings.PropertyBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Declares the types of an XML-bound data model together with their XML form: each property added
 * here becomes a data-model property and a {@link PropertyBinding}, in document order. Property
 * types are given as a {@link TLcdDataType} or as the name of a type of the same model. Used for
 * the standard SLD and SE models and by the schema reader.
 */
public final class TLinXMLModelBuilder {

  private final TLcdDataModelBuilder fBuilder;
  private final String fNamespace;
  private final Map<String, List<PropertyBinding>> fBindings = new LinkedHashMap<>();
  private final List<ElementDeclaration> fElements = new ArrayList<>();
  private TLcdDataTypeBuilder fType;
  private List<PropertyBinding> fTypeBindings;

  /**
   * Creates a builder that declares types on the given data model builder, in the given namespace.
   */
  public TLinXMLModelBuilder(TLcdDataModelBuilder aBuilder, String aNamespace, String aPrefix) {
    fBuilder = aBuilder;
    fNamespace = aNamespace;
    if (aPrefix != null) {
      TLinXMLBindings.setPreferredPrefix(aNamespace, aPrefix);
    }
  }

  /**
   * Starts a bound type; the instance class may be null.
   */
  public TLinXMLModelBuilder type(String aName, Class<?> aInstanceClass) {
    fType = fBuilder.typeBuilder(aName);
    if (aInstanceClass != null) {
      fType.instanceClass(aInstanceClass);
    }
    fTypeBindings = fBindings.computeIfAbsent(aName, k -> new ArrayList<>());
    return this;
  }

  /**
   * Declares a primitive type whose values are instances of the given class.
   */
  public TLinXMLModelBuilder primitive(String aName, Class<?> aInstanceClass) {
    fBuilder.typeBuilder(aName).primitive(true).instanceClass(aInstanceClass);
    return this;
  }

  /**
   * Sets the super type of the current type: a {@link TLcdDataType} or a type name of this model.
   */
  public TLinXMLModelBuilder superType(Object aType) {
    if (aType instanceof TLcdDataType) {
      fType.superType((TLcdDataType) aType);
    } else {
      fType.superType((String) aType);
    }
    return this;
  }

  /**
   * Adds a property written as an unqualified attribute.
   */
  public TLinXMLModelBuilder attribute(String aName, Object aType) {
    return add(aName, aType, false, new QName(aName), null, Kind.ATTRIBUTE);
  }

  /**
   * Adds a property written as a child element of this namespace.
   */
  public TLinXMLModelBuilder element(String aName, Object aType) {
    return add(aName, aType, false, new QName(fNamespace, aName), null, Kind.ELEMENT);
  }

  /**
   * Adds a list property written as repeated child elements of this namespace.
   */
  public TLinXMLModelBuilder elements(String aName, Object aType) {
    return add(aName, aType, true, new QName(fNamespace, aName), null, Kind.ELEMENT);
  }

  /**
   * Adds a property written as child elements with the given name.
   */
  public TLinXMLModelBuilder element(QName aElementName, String aName, Object aType, boolean aList) {
    return add(aName, aType, aList, aElementName, null, Kind.ELEMENT);
  }

  /**
   * Adds a property written as a child of a wrapping element of this namespace, as SE 1.1 puts
   * {@code Title} and {@code Abstract} in a {@code Description}.
   */
  public TLinXMLModelBuilder wrapped(String aWrapper, String aName, Object aType) {
    return add(aName, aType, false, new QName(fNamespace, aName), new QName(fNamespace, aWrapper), Kind.ELEMENT);
  }

  /**
   * Adds a property holding the element's own text or mixed content.
   */
  public TLinXMLModelBuilder content(String aName, Object aType, boolean aList) {
    return add(aName, aType, aList, null, null, Kind.CONTENT);
  }

  /**
   * Adds a boolean property written as an empty element when true.
   */
  public TLinXMLModelBuilder flag(String aName, Object aType) {
    return add(aName, aType, false, new QName(fNamespace, aName), null, Kind.FLAG);
  }

  /**
   * Adds a property that has no XML form in this model.
   */
  public TLinXMLModelBuilder unbound(String aName, Object aType) {
    return add(aName, aType, false, null, null, null);
  }

  /**
   * Declares a global element of a type of this model; the substitution group may be null.
   */
  public TLinXMLModelBuilder globalElement(String aName, String aTypeName, QName aSubstitutionGroup) {
    fElements.add(new ElementDeclaration(new QName(fNamespace, aName), fNamespace, aTypeName, aSubstitutionGroup));
    return this;
  }

  private TLinXMLModelBuilder add(String aName, Object aType, boolean aList, QName aXmlName, QName aWrapper, Kind aKind) {
    TLcdDataPropertyBuilder property = aType instanceof TLcdDataType ?
                                       fType.addProperty(aName, (TLcdDataType) aType) :
                                       fType.addProperty(aName, (String) aType);
    if (aList) {
      property.collectionType(TLcdDataProperty.CollectionType.LIST);
    }
    if (aKind != null) {
      fTypeBindings.add(new PropertyBinding(aName, aXmlName, aWrapper, aKind));
    }
    return this;
  }

  /**
   * Registers the bindings and elements declared so far.
   */
  public void registerBindings() {
    for (Map.Entry<String, List<PropertyBinding>> entry : fBindings.entrySet()) {
      TLinXMLBindings.addTypeBinding(fNamespace, entry.getKey(), entry.getValue());
    }
    for (ElementDeclaration element : fElements) {
      TLinXMLBindings.addElement(element);
    }
  }

  /**
   * Creates the data model, and registers it with its bindings.
   */
  public TLcdDataModel createDataModel() {
    registerBindings();
    TLcdDataModel model = fBuilder.createDataModel();
    TLinXMLBindings.registerModel(model);
    return model;
  }
}
