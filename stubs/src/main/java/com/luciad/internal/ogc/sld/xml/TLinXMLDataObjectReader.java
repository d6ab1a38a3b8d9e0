// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ogc.filter.model.TLinOGCNode;
import com.luciad.internal.ogc.sld.model.TLinDataObjectFactory;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings.ElementDeclaration;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings.Kind;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings.PropertyBinding;
import com.luciad.ogc.filter.model.TLcdOGCFilter;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML document into data objects, following the registered {@link TLinXMLBindings}: the
 * root element's declaration gives its type, and each attribute, child element and text content
 * goes to the property bound to it. Parameter values and filters are read into
 * {@link TLcdSLDParameterValue} and {@link TLcdOGCFilter} values. An element or attribute that no
 * binding accepts is an error, so nothing in a document is silently lost.
 */
public final class TLinXMLDataObjectReader {

  private TLinXMLDataObjectReader() {
  }

  /**
   * Reads the document in the given stream.
   *
   * @param aIn       the document
   * @param aSystemId the name of the document, for messages and relative references
   * @return the object of the root element
   * @throws IOException        if the stream cannot be read
   * @throws XMLStreamException if the document is not well-formed or does not fit the bindings
   */
  public static Object read(InputStream aIn, String aSystemId) throws IOException, XMLStreamException {
    Element root;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setCoalescing(true);
      DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setEntityResolver(TLinSLDEntityResolverFactory.createEntityResolver());
      builder.setErrorHandler(new DefaultHandler());
      InputSource source = new InputSource(aIn);
      source.setSystemId(aSystemId);
      root = builder.parse(source).getDocumentElement();
    } catch (SAXException | ParserConfigurationException e) {
      throw new XMLStreamException(aSystemId + ": " + e.getMessage(), e);
    }
    QName name = name(root);
    ElementDeclaration declaration = TLinXMLBindings.getElement(name);
    TLcdDataType type = declaration == null ? null : TLinXMLBindings.getType(declaration.getTypeNamespace(), declaration.getTypeName());
    if (type == null) {
      throw new XMLStreamException(aSystemId + ": unknown root element " + name);
    }
    return readObject(root, type);
  }

  private static ILcdDataObject readObject(Element aElement, TLcdDataType aType) throws XMLStreamException {
    List<PropertyBinding> bindings = TLinXMLBindings.getPropertyBindings(aType);
    if (bindings == null) {
      throw new XMLStreamException("No XML binding for type " + aType.getName() + " of element " + name(aElement));
    }
    ILcdDataObject object = TLinDataObjectFactory.createDataObject(aType);
    NamedNodeMap attributes = aElement.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      Attr attribute = (Attr) attributes.item(i);
      String namespace = attribute.getNamespaceURI();
      if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(namespace) || XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI.equals(namespace)) {
        continue;
      }
      PropertyBinding binding = find(bindings, Kind.ATTRIBUTE, name(attribute), null);
      if (binding == null) {
        throw new XMLStreamException("Unexpected attribute " + name(attribute) + " in element " + name(aElement));
      }
      TLcdDataProperty property = object.getDataType().getProperty(binding.getProperty());
      object.setValue(property, parseSimple(attribute.getValue(), property.getType()));
    }
    for (PropertyBinding binding : bindings) {
      if (binding.getKind() == Kind.CONTENT) {
        readContent(object, object.getDataType().getProperty(binding.getProperty()), aElement);
      }
    }
    readChildren(object, bindings, aElement, null);
    return object;
  }

  private static void readChildren(ILcdDataObject aObject, List<PropertyBinding> aBindings, Element aElement, QName aWrapper)
      throws XMLStreamException {
    for (Element child : children(aElement)) {
      QName name = name(child);
      PropertyBinding binding = find(aBindings, null, name, aWrapper);
      if (binding == null && aWrapper == null && isWrapper(aBindings, name)) {
        readChildren(aObject, aBindings, child, name);
        continue;
      }
      if (binding == null) {
        throw new XMLStreamException("Unexpected element " + name + " in element " + name(aElement));
      }
      TLcdDataProperty property = aObject.getDataType().getProperty(binding.getProperty());
      Object value = binding.getKind() == Kind.FLAG ? Boolean.TRUE : readValue(child, binding.getName(), property.getType());
      if (property.isCollection()) {
        add(aObject, property, value);
      } else {
        aObject.setValue(property, value);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static void add(ILcdDataObject aObject, TLcdDataProperty aProperty, Object aValue) {
    Collection<Object> values = (Collection<Object>) aObject.getValue(aProperty);
    if (values == null) {
      values = new ArrayList<>();
      aObject.setValue(aProperty, values);
    }
    values.add(aValue);
  }

  private static PropertyBinding find(List<PropertyBinding> aBindings, Kind aKind, QName aName, QName aWrapper) {
    for (PropertyBinding binding : aBindings) {
      boolean kind = aKind == null ? binding.getKind() == Kind.ELEMENT || binding.getKind() == Kind.FLAG : binding.getKind() == aKind;
      boolean wrapper = aWrapper == null ? binding.getWrapper() == null : aWrapper.equals(binding.getWrapper());
      if (kind && wrapper && (aName.equals(binding.getName()) || (aKind == null && TLinXMLBindings.isSubstitutable(aName, binding.getName())))) {
        return binding;
      }
    }
    return null;
  }

  private static boolean isWrapper(List<PropertyBinding> aBindings, QName aName) {
    for (PropertyBinding binding : aBindings) {
      if (aName.equals(binding.getWrapper())) {
        return true;
      }
    }
    return false;
  }

  private static Object readValue(Element aElement, QName aBoundName, TLcdDataType aType) throws XMLStreamException {
    Class<?> instanceClass = aType.getInstanceClass();
    if (instanceClass == TLcdSLDParameterValue.class) {
      return new TLcdSLDParameterValue(readNode(aElement).getContent());
    }
    if (instanceClass == TLcdOGCFilter.class) {
      List<Element> conditions = children(aElement);
      if (conditions.size() > 1) {
        throw new XMLStreamException("Unsupported filter with " + conditions.size() + " conditions");
      }
      return new TLcdOGCFilter(conditions.isEmpty() ? null : readNode(conditions.get(0)));
    }
    if (instanceClass != null && ILcdDataObject.class.isAssignableFrom(instanceClass)) {
      TLcdDataType type = aType;
      QName name = name(aElement);
      if (!name.equals(aBoundName)) {
        ElementDeclaration declaration = TLinXMLBindings.getElement(name);
        type = TLinXMLBindings.getType(declaration.getTypeNamespace(), declaration.getTypeName());
        if (type == null) {
          throw new XMLStreamException("The data model of element " + name + " is not configured");
        }
      }
      return readObject(aElement, type);
    }
    if (!children(aElement).isEmpty()) {
      throw new XMLStreamException("Unexpected child elements in simple element " + name(aElement));
    }
    return parseSimple(aElement.getTextContent(), aType);
  }

  private static void readContent(ILcdDataObject aObject, TLcdDataProperty aProperty, Element aElement) throws XMLStreamException {
    if (aProperty.getType().getInstanceClass() == TLcdSLDParameterValue.class) {
      aObject.setValue(aProperty, new TLcdSLDParameterValue(readNode(aElement).getContent()));
      return;
    }
    String text = readNode(aElement).getText();
    if (text.isEmpty()) {
      return;
    }
    Object value = parseSimple(text, aProperty.getType());
    if (aProperty.isCollection()) {
      add(aObject, aProperty, value);
    } else {
      aObject.setValue(aProperty, value);
    }
  }

  /**
   * Reads an element as a generic node; text between child elements that is only white space is
   * left out.
   */
  private static TLinOGCNode readNode(Element aElement) {
    TLinOGCNode node = new TLinOGCNode(name(aElement));
    NamedNodeMap attributes = aElement.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      Attr attribute = (Attr) attributes.item(i);
      if (!XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attribute.getNamespaceURI())) {
        node.getAttributes().put(name(attribute), attribute.getValue());
      }
    }
    boolean hasElements = !children(aElement).isEmpty();
    for (Node child = aElement.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element) {
        node.getContent().add(readNode((Element) child));
      } else if (child instanceof Text) {
        String text = ((Text) child).getData();
        if (!(hasElements && text.trim().isEmpty())) {
          node.getContent().add(text);
        }
      }
    }
    return node;
  }

  private static Object parseSimple(String aText, TLcdDataType aType) throws XMLStreamException {
    Class<?> instanceClass = aType.getInstanceClass();
    try {
      if (instanceClass == Double.class) {
        return Double.valueOf(aText.trim());
      }
      if (instanceClass == Integer.class) {
        return Integer.valueOf(aText.trim());
      }
      if (instanceClass == Boolean.class) {
        return "true".equals(aText.trim()) || "1".equals(aText.trim());
      }
    } catch (NumberFormatException e) {
      throw new XMLStreamException("Not a number: " + aText, e);
    }
    return aText;
  }

  private static List<Element> children(Element aElement) {
    List<Element> children = new ArrayList<>();
    for (Node child = aElement.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element) {
        children.add((Element) child);
      }
    }
    return children;
  }

  private static QName name(Node aNode) {
    return new QName(aNode.getNamespaceURI() == null ? "" : aNode.getNamespaceURI(), aNode.getLocalName());
  }
}
