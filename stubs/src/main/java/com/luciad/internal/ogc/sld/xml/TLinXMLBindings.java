// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ogc.se.xml11.TLinSLDDataModelMappingAnnotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The registry that ties data types to XML: for every bound type, how each of its properties is
 * written (attribute, child element, text content or empty flag element), the global elements and
 * their substitution groups, the data models by namespace, and preferred namespace prefixes. The
 * standard SLD 1.0 and SE 1.1 models and every model built from an XML schema register here.
 */
public final class TLinXMLBindings {

  /**
   * How a property appears in XML.
   */
  public enum Kind {
    /** An unqualified attribute holding a simple value. */
    ATTRIBUTE,
    /** A child element holding a simple value, a parameter value, a filter or a data object. */
    ELEMENT,
    /** The text (or mixed) content of the element itself. */
    CONTENT,
    /** An empty child element whose presence means true. */
    FLAG
  }

  /**
   * How one property of a type is written.
   */
  public static final class PropertyBinding {
    private final String fProperty;
    private final QName fName;
    private final QName fWrapper;
    private final Kind fKind;

    /**
     * Creates a binding.
     *
     * @param aProperty the property name
     * @param aName     the element or attribute name (unused for {@link Kind#CONTENT})
     * @param aWrapper  the element that wraps this property's element, or null
     * @param aKind     how the property is written
     */
    public PropertyBinding(String aProperty, QName aName, QName aWrapper, Kind aKind) {
      fProperty = aProperty;
      fName = aName;
      fWrapper = aWrapper;
      fKind = aKind;
    }

    /** Returns the property name. */
    public String getProperty() {
      return fProperty;
    }

    /** Returns the XML name. */
    public QName getName() {
      return fName;
    }

    /** Returns the wrapping element name, or null. */
    public QName getWrapper() {
      return fWrapper;
    }

    /** Returns how the property is written. */
    public Kind getKind() {
      return fKind;
    }
  }

  /**
   * A global element: its name, the namespace and name of its type, and its substitution group.
   */
  public static final class ElementDeclaration {
    private final QName fName;
    private final String fTypeNamespace;
    private final String fTypeName;
    private final QName fSubstitutionGroup;

    /**
     * Creates a declaration; the substitution group may be null.
     */
    public ElementDeclaration(QName aName, String aTypeNamespace, String aTypeName, QName aSubstitutionGroup) {
      fName = aName;
      fTypeNamespace = aTypeNamespace;
      fTypeName = aTypeName;
      fSubstitutionGroup = aSubstitutionGroup;
    }

    /** Returns the element name. */
    public QName getName() {
      return fName;
    }

    /** Returns the namespace of the element's type. */
    public String getTypeNamespace() {
      return fTypeNamespace;
    }

    /** Returns the name of the element's type. */
    public String getTypeName() {
      return fTypeName;
    }

    /** Returns the head of the element's substitution group, or null. */
    public QName getSubstitutionGroup() {
      return fSubstitutionGroup;
    }
  }

  private static final Map<String, List<PropertyBinding>> sTypeBindings = new HashMap<>();
  private static final Map<QName, ElementDeclaration> sElements = new HashMap<>();
  private static final Map<String, QName> sElementsByType = new HashMap<>();
  private static final Map<String, TLcdDataModel> sModels = new HashMap<>();
  private static final Map<String, String> sPrefixes = new HashMap<>();
  private static final Map<String, String> sSchemaLocations = new HashMap<>();

  private TLinXMLBindings() {
  }

  private static String key(String aNamespace, String aTypeName) {
    return "{" + aNamespace + "}" + aTypeName;
  }

  /**
   * Registers the bindings of the properties a type declares itself, in document order.
   */
  public static synchronized void addTypeBinding(String aNamespace, String aTypeName, List<PropertyBinding> aBindings) {
    sTypeBindings.put(key(aNamespace, aTypeName), new ArrayList<>(aBindings));
  }

  /**
   * Returns the bindings of a type's properties, those of its super types first, or null when
   * neither the type nor a super type is bound.
   */
  public static synchronized List<PropertyBinding> getPropertyBindings(TLcdDataType aType) {
    if (aType == null) {
      return null;
    }
    List<PropertyBinding> inherited = getPropertyBindings(aType.getSuperType());
    List<PropertyBinding> own = sTypeBindings.get(key(aType.getDataModel().getName(), aType.getName()));
    if (own == null) {
      return inherited;
    }
    List<PropertyBinding> result = inherited == null ? new ArrayList<>() : new ArrayList<>(inherited);
    result.addAll(own);
    return result;
  }

  /**
   * Registers a global element.
   */
  public static synchronized void addElement(ElementDeclaration aDeclaration) {
    sElements.put(aDeclaration.getName(), aDeclaration);
    sElementsByType.putIfAbsent(key(aDeclaration.getTypeNamespace(), aDeclaration.getTypeName()), aDeclaration.getName());
  }

  /**
   * Returns the global element with the given name, or null.
   */
  public static synchronized ElementDeclaration getElement(QName aName) {
    return sElements.get(aName);
  }

  /**
   * Returns the name of the global element of exactly the given type, or null.
   */
  public static synchronized QName getElementName(TLcdDataType aType) {
    return sElementsByType.get(key(aType.getDataModel().getName(), aType.getName()));
  }

  /**
   * Tells whether an element may stand where the head element is expected: it is the head, or its
   * substitution groups lead to it.
   */
  public static synchronized boolean isSubstitutable(QName aElement, QName aHead) {
    for (QName name = aElement; name != null; ) {
      if (name.equals(aHead)) {
        return true;
      }
      ElementDeclaration declaration = sElements.get(name);
      name = declaration == null ? null : declaration.getSubstitutionGroup();
    }
    return false;
  }

  /**
   * Makes a data model known by its name, which is its namespace.
   */
  public static synchronized void registerModel(TLcdDataModel aModel) {
    sModels.putIfAbsent(aModel.getName(), aModel);
  }

  /**
   * Makes a data model known, together with the models an SLD/SE mapping annotation on it links.
   */
  public static synchronized void registerModelAndMapping(TLcdDataModel aModel) {
    registerModel(aModel);
    TLinSLDDataModelMappingAnnotation annotation = aModel.getAnnotation(TLinSLDDataModelMappingAnnotation.class);
    if (annotation != null) {
      registerModel(annotation.getMapping().getSourceModel());
      registerModel(annotation.getMapping().getTargetModel());
    }
  }

  /**
   * Returns the type of the given name in the registered model of a namespace, or null.
   */
  public static synchronized TLcdDataType getType(String aNamespace, String aTypeName) {
    TLcdDataModel model = sModels.get(aNamespace);
    return model == null ? null : model.getDeclaredType(aTypeName);
  }

  /**
   * Records the prefix a namespace is preferably written with.
   */
  public static synchronized void setPreferredPrefix(String aNamespace, String aPrefix) {
    sPrefixes.putIfAbsent(aNamespace, aPrefix);
  }

  /**
   * Returns the prefix a namespace is preferably written with, or null.
   */
  public static synchronized String getPreferredPrefix(String aNamespace) {
    return sPrefixes.get(aNamespace);
  }

  /**
   * Records the public location of the schema of a namespace.
   */
  public static synchronized void setSchemaLocation(String aNamespace, String aLocation) {
    sSchemaLocations.putIfAbsent(aNamespace, aLocation);
  }

  /**
   * Returns a copy of the known public schema locations, by namespace.
   */
  public static synchronized Map<String, String> getSchemaLocations() {
    return new HashMap<>(sSchemaLocations);
  }
}
