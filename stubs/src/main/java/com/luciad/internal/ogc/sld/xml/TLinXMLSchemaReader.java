// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings.ElementDeclaration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML schema into data-model types and their XML bindings. It understands the subset
 * that symbolizer extension schemas use: global elements (with substitution groups), named
 * complex types (optionally {@code mixed}, optionally extending a type of this schema or of an
 * already bound model such as SLD or SE), sequences and choices of elements (by name and type, or
 * by reference), attributes, and named simple types restricting a built-in type. Imported
 * namespaces are not read: their types must be bound already. A mixed type gets a list property
 * {@code content} holding its text.
 */
public final class TLinXMLSchemaReader {

  private static final String XS = XMLConstants.W3C_XML_SCHEMA_NS_URI;

  private final Element fSchema;
  private final String fTargetNamespace;
  private final boolean fQualified;
  private final TLinXMLModelBuilder fBuilder;
  private final Map<String, Element> fElements = new HashMap<>();
  private final Map<String, Element> fSimpleTypes = new HashMap<>();

  private TLinXMLSchemaReader(Element aSchema, TLcdDataModelBuilder aBuilder) {
    fSchema = aSchema;
    fTargetNamespace = aSchema.getAttribute("targetNamespace");
    fQualified = "qualified".equals(aSchema.getAttribute("elementFormDefault"));
    String prefix = null;
    NamedNodeMap attributes = aSchema.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      Attr attribute = (Attr) attributes.item(i);
      if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attribute.getNamespaceURI()) && fTargetNamespace.equals(attribute.getValue()) &&
          !XMLConstants.XMLNS_ATTRIBUTE.equals(attribute.getLocalName())) {
        prefix = attribute.getLocalName();
      }
    }
    fBuilder = new TLinXMLModelBuilder(aBuilder, fTargetNamespace, prefix);
  }

  /**
   * Declares the types of a schema on a data model builder, and registers their XML bindings. The
   * data model the builder creates must be named after the schema's target namespace.
   *
   * @param aBaseModel      a bound model whose types the schema may use
   * @param aEntityResolver resolves external entities while reading; may be null
   * @param aBuilder        the builder to declare the types on
   * @param aSchemaLocation the URL or file name of the schema
   * @throws IllegalArgumentException if the schema cannot be read or uses unsupported constructs
   */
  public static void read(TLcdDataModel aBaseModel, EntityResolver aEntityResolver, TLcdDataModelBuilder aBuilder, String aSchemaLocation) {
    TLinSLDEntityResolverFactory.initialize();
    if (aBaseModel != null) {
      TLinXMLBindings.registerModel(aBaseModel);
    }
    try (InputStream in = open(aSchemaLocation)) {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      DocumentBuilder documentBuilder = factory.newDocumentBuilder();
      documentBuilder.setErrorHandler(new DefaultHandler());
      if (aEntityResolver != null) {
        documentBuilder.setEntityResolver(aEntityResolver);
      }
      InputSource source = new InputSource(in);
      source.setSystemId(aSchemaLocation);
      TLinXMLSchemaReader reader = new TLinXMLSchemaReader(documentBuilder.parse(source).getDocumentElement(), aBuilder);
      reader.read();
      if (aSchemaLocation.startsWith("http:") || aSchemaLocation.startsWith("https:")) {
        TLinXMLBindings.setSchemaLocation(reader.fTargetNamespace, aSchemaLocation);
      }
    } catch (IOException | SAXException | ParserConfigurationException e) {
      throw new IllegalArgumentException("Cannot read schema " + aSchemaLocation + ": " + e.getMessage(), e);
    }
  }

  private static InputStream open(String aLocation) throws IOException {
    try {
      return new URL(aLocation).openStream();
    } catch (MalformedURLException e) {
      return new FileInputStream(aLocation);
    }
  }

  private void read() {
    for (Element child : children(fSchema)) {
      if (child.getLocalName().equals("element")) {
        fElements.put(child.getAttribute("name"), child);
      } else if (child.getLocalName().equals("simpleType")) {
        fSimpleTypes.put(child.getAttribute("name"), child);
      }
    }
    for (Element child : children(fSchema)) {
      switch (child.getLocalName()) {
      case "element":
        QName type = qName(child, child.getAttribute("type"));
        String substitutionGroup = child.getAttribute("substitutionGroup");
        if (type == null) {
          throw unsupported(child, "a global element without a named type");
        }
        TLinXMLBindings.addElement(new ElementDeclaration(new QName(fTargetNamespace, child.getAttribute("name")), type.getNamespaceURI(),
                                                          type.getLocalPart(), qName(child, substitutionGroup)));
        break;
      case "complexType":
        readComplexType(child);
        break;
      case "simpleType":
      case "import":
      case "annotation":
        break;
      default:
        throw unsupported(child, child.getLocalName());
      }
    }
    fBuilder.registerBindings();
  }

  private void readComplexType(Element aType) {
    fBuilder.type(aType.getAttribute("name"), null);
    boolean mixed = "true".equals(aType.getAttribute("mixed"));
    Element content = aType;
    for (Element child : children(aType)) {
      if (child.getLocalName().equals("complexContent")) {
        mixed |= "true".equals(child.getAttribute("mixed"));
        Element extension = children(child).get(0);
        if (!extension.getLocalName().equals("extension")) {
          throw unsupported(extension, extension.getLocalName());
        }
        fBuilder.superType(complexType(extension, qName(extension, extension.getAttribute("base"))));
        content = extension;
      } else if (child.getLocalName().equals("simpleContent")) {
        throw unsupported(child, "simple content");
      }
    }
    readParticles(content, false);
    if (mixed) {
      fBuilder.content("content", TLcdCoreDataTypes.STRING_TYPE, true);
    }
  }

  private void readParticles(Element aParent, boolean aList) {
    for (Element child : children(aParent)) {
      boolean list = aList || isList(child);
      switch (child.getLocalName()) {
      case "sequence":
      case "choice":
      case "all":
        readParticles(child, list);
        break;
      case "element":
        readElement(child, list);
        break;
      case "attribute":
        fBuilder.attribute(child.getAttribute("name"), simpleType(child, qName(child, child.getAttribute("type"))));
        break;
      case "annotation":
        break;
      default:
        throw unsupported(child, child.getLocalName());
      }
    }
  }

  private void readElement(Element aElement, boolean aList) {
    QName ref = qName(aElement, aElement.getAttribute("ref"));
    if (ref != null) {
      Object type;
      if (ref.getNamespaceURI().equals(fTargetNamespace)) {
        Element global = fElements.get(ref.getLocalPart());
        if (global == null) {
          throw unsupported(aElement, "a reference to an undeclared element " + ref);
        }
        type = valueType(global, qName(global, global.getAttribute("type")));
      } else {
        ElementDeclaration declaration = TLinXMLBindings.getElement(ref);
        if (declaration == null) {
          throw unsupported(aElement, "a reference to an unknown element " + ref);
        }
        type = valueType(aElement, new QName(declaration.getTypeNamespace(), declaration.getTypeName()));
      }
      fBuilder.element(ref, ref.getLocalPart(), type, aList);
    } else {
      String name = aElement.getAttribute("name");
      QName type = qName(aElement, aElement.getAttribute("type"));
      if (type == null) {
        throw unsupported(aElement, "an element without a named type");
      }
      fBuilder.element(new QName(fQualified ? fTargetNamespace : "", name), name, valueType(aElement, type), aList);
    }
  }

  private Object valueType(Element aContext, QName aType) {
    if (XS.equals(aType.getNamespaceURI()) || fSimpleTypes.containsKey(aType.getLocalPart()) && aType.getNamespaceURI().equals(fTargetNamespace)) {
      return simpleType(aContext, aType);
    }
    return complexType(aContext, aType);
  }

  private Object complexType(Element aContext, QName aType) {
    if (aType.getNamespaceURI().equals(fTargetNamespace)) {
      return aType.getLocalPart();
    }
    TLcdDataType type = TLinXMLBindings.getType(aType.getNamespaceURI(), aType.getLocalPart());
    if (type == null) {
      throw unsupported(aContext, "the unknown type " + aType);
    }
    return type;
  }

  private TLcdDataType simpleType(Element aContext, QName aType) {
    if (aType == null) {
      return TLcdCoreDataTypes.STRING_TYPE;
    }
    if (aType.getNamespaceURI().equals(fTargetNamespace) && fSimpleTypes.containsKey(aType.getLocalPart())) {
      Element simpleType = fSimpleTypes.get(aType.getLocalPart());
      for (Element child : children(simpleType)) {
        if (child.getLocalName().equals("restriction")) {
          return simpleType(child, qName(child, child.getAttribute("base")));
        }
      }
      throw unsupported(simpleType, "a simple type that is not a restriction");
    }
    if (!XS.equals(aType.getNamespaceURI())) {
      throw unsupported(aContext, "the simple type " + aType);
    }
    switch (aType.getLocalPart()) {
    case "boolean":
      return TLcdCoreDataTypes.BOOLEAN_TYPE;
    case "double":
    case "float":
    case "decimal":
      return TLcdCoreDataTypes.DOUBLE_TYPE;
    case "int":
    case "integer":
    case "long":
    case "short":
    case "nonNegativeInteger":
    case "positiveInteger":
      return TLcdCoreDataTypes.INTEGER_TYPE;
    default:
      return TLcdCoreDataTypes.STRING_TYPE;
    }
  }

  private static boolean isList(Element aParticle) {
    String maxOccurs = aParticle.getAttribute("maxOccurs");
    return maxOccurs.equals("unbounded") || (!maxOccurs.isEmpty() && Integer.parseInt(maxOccurs) > 1);
  }

  private static QName qName(Element aContext, String aPrefixedName) {
    if (aPrefixedName == null || aPrefixedName.isEmpty()) {
      return null;
    }
    int colon = aPrefixedName.indexOf(':');
    String prefix = colon < 0 ? null : aPrefixedName.substring(0, colon);
    String namespace = aContext.lookupNamespaceURI(prefix);
    return new QName(namespace == null ? "" : namespace, aPrefixedName.substring(colon + 1));
  }

  private static List<Element> children(Element aParent) {
    List<Element> children = new ArrayList<>();
    for (Node node = aParent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element && XS.equals(node.getNamespaceURI())) {
        children.add((Element) node);
      }
    }
    return children;
  }

  private static IllegalArgumentException unsupported(Element aContext, String aWhat) {
    return new IllegalArgumentException("Unsupported in schema (" + aContext.getAttribute("name") + "): " + aWhat);
  }
}
