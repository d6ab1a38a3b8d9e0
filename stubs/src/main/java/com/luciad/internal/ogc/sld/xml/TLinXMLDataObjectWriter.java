// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ogc.filter.model.TLinOGCNode;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings.PropertyBinding;
import com.luciad.ogc.filter.model.TLcdOGCFilter;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes a data object as an XML document, following the registered {@link TLinXMLBindings}. All
 * namespaces are declared on the root element. Elements holding only elements are indented;
 * mixed content is written as it is.
 */
public final class TLinXMLDataObjectWriter {

  private final Map<String, String> fPrefixes = new LinkedHashMap<>();
  private XMLStreamWriter fWriter;

  private TLinXMLDataObjectWriter() {
  }

  /**
   * Writes a data object as a document.
   *
   * @param aObject          the object
   * @param aRootName        the name of the root element
   * @param aOut             the stream to write to; it is not closed
   * @param aPrefixes        the prefix to use per namespace, "" for the default namespace; other
   *                         namespaces get their preferred prefix or a generated one
   * @param aSchemaLocations the schema location per namespace; a namespace used in the document
   *                         and present here with a non-null location is listed in
   *                         {@code xsi:schemaLocation}
   * @throws XMLStreamException if the object holds values that have no XML binding
   */
  public static void write(ILcdDataObject aObject, QName aRootName, OutputStream aOut, Map<String, String> aPrefixes,
                           Map<String, String> aSchemaLocations) throws XMLStreamException {
    TLinOGCNode root = toNode(aObject, aRootName);
    TLinXMLDataObjectWriter writer = new TLinXMLDataObjectWriter();
    Set<String> namespaces = new LinkedHashSet<>();
    collectNamespaces(root, namespaces);
    int generated = 0;
    for (String namespace : namespaces) {
      String prefix = aPrefixes.get(namespace);
      if (prefix == null || writer.fPrefixes.containsValue(prefix)) {
        prefix = TLinXMLBindings.getPreferredPrefix(namespace);
      }
      while (prefix == null || writer.fPrefixes.containsValue(prefix)) {
        prefix = "ns" + (++generated);
      }
      writer.fPrefixes.put(namespace, prefix);
    }
    StringBuilder schemaLocation = new StringBuilder();
    for (String namespace : namespaces) {
      String location = aSchemaLocations.get(namespace);
      if (location != null) {
        schemaLocation.append(schemaLocation.length() == 0 ? "" : " ").append(namespace).append(' ').append(location);
      }
    }
    if (schemaLocation.length() > 0) {
      root.getAttributes().put(new QName(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "schemaLocation"), schemaLocation.toString());
      writer.fPrefixes.put(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "xsi");
    }
    writer.fWriter = XMLOutputFactory.newInstance().createXMLStreamWriter(aOut, "UTF-8");
    writer.fWriter.writeStartDocument("UTF-8", "1.0");
    writer.fWriter.writeCharacters("\n");
    writer.writeNode(root, 0, false, true);
    writer.fWriter.writeCharacters("\n");
    writer.fWriter.writeEndDocument();
    writer.fWriter.flush();
  }

  private static TLinOGCNode toNode(ILcdDataObject aObject, QName aName) throws XMLStreamException {
    TLcdDataType type = aObject.getDataType();
    List<PropertyBinding> bindings = TLinXMLBindings.getPropertyBindings(type);
    if (bindings == null) {
      throw new XMLStreamException("No XML binding for type " + type.getName() + " of " + type.getDataModel());
    }
    TLinOGCNode node = new TLinOGCNode(aName);
    TLinOGCNode wrapper = null;
    for (PropertyBinding binding : bindings) {
      TLcdDataProperty property = type.getProperty(binding.getProperty());
      Object value = aObject.getValue(property);
      if (value == null || (value instanceof Collection && ((Collection<?>) value).isEmpty())) {
        continue;
      }
      Collection<?> values = value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value);
      switch (binding.getKind()) {
      case ATTRIBUTE:
        node.getAttributes().put(binding.getName(), format(value));
        break;
      case CONTENT:
        for (Object element : values) {
          if (element instanceof TLcdSLDParameterValue) {
            node.getContent().addAll(((TLcdSLDParameterValue) element).getContent());
          } else {
            node.getContent().add(format(element));
          }
        }
        break;
      case FLAG:
        if (Boolean.TRUE.equals(value)) {
          node.getContent().add(new TLinOGCNode(binding.getName()));
        }
        break;
      default:
        TLinOGCNode parent = node;
        if (binding.getWrapper() != null) {
          if (wrapper == null || !wrapper.getName().equals(binding.getWrapper()) || node.getContent().get(node.getContent().size() - 1) != wrapper) {
            wrapper = new TLinOGCNode(binding.getWrapper());
            node.getContent().add(wrapper);
          }
          parent = wrapper;
        }
        for (Object element : values) {
          parent.getContent().add(toNode(element, binding.getName(), property.getType()));
        }
      }
    }
    return node;
  }

  private static TLinOGCNode toNode(Object aValue, QName aName, TLcdDataType aPropertyType) throws XMLStreamException {
    if (aValue instanceof ILcdDataObject) {
      TLcdDataType type = ((ILcdDataObject) aValue).getDataType();
      QName name = aName;
      if (type != aPropertyType) {
        QName element = TLinXMLBindings.getElementName(type);
        if (element != null && TLinXMLBindings.isSubstitutable(element, aName)) {
          name = element;
        }
      }
      return toNode((ILcdDataObject) aValue, name);
    }
    TLinOGCNode node = new TLinOGCNode(aName);
    if (aValue instanceof TLcdSLDParameterValue) {
      node.getContent().addAll(((TLcdSLDParameterValue) aValue).getContent());
    } else if (aValue instanceof TLcdOGCFilter) {
      if (((TLcdOGCFilter) aValue).getCondition() != null) {
        node.getContent().add(((TLcdOGCFilter) aValue).getCondition());
      }
    } else {
      node.getContent().add(format(aValue));
    }
    return node;
  }

  private static String format(Object aValue) {
    if (aValue instanceof Double || aValue instanceof Float) {
      double value = ((Number) aValue).doubleValue();
      if (Double.isInfinite(value)) {
        return value > 0 ? "INF" : "-INF";
      }
      return Double.isNaN(value) ? "NaN" : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
    return String.valueOf(aValue);
  }

  private static void collectNamespaces(TLinOGCNode aNode, Set<String> aNamespaces) {
    if (!aNode.getName().getNamespaceURI().isEmpty()) {
      aNamespaces.add(aNode.getName().getNamespaceURI());
    }
    for (QName attribute : aNode.getAttributes().keySet()) {
      if (!attribute.getNamespaceURI().isEmpty()) {
        aNamespaces.add(attribute.getNamespaceURI());
      }
    }
    for (Object content : aNode.getContent()) {
      if (content instanceof TLinOGCNode) {
        collectNamespaces((TLinOGCNode) content, aNamespaces);
      }
    }
  }

  private void writeNode(TLinOGCNode aNode, int aDepth, boolean aInline, boolean aRoot) throws XMLStreamException {
    QName name = aNode.getName();
    String namespace = name.getNamespaceURI();
    if (aNode.getContent().isEmpty()) {
      fWriter.writeEmptyElement(namespace.isEmpty() ? "" : fPrefixes.get(namespace), name.getLocalPart(), namespace);
    } else {
      fWriter.writeStartElement(namespace.isEmpty() ? "" : fPrefixes.get(namespace), name.getLocalPart(), namespace);
    }
    if (aRoot) {
      for (Map.Entry<String, String> entry : fPrefixes.entrySet()) {
        if (entry.getValue().isEmpty()) {
          fWriter.writeDefaultNamespace(entry.getKey());
        } else {
          fWriter.writeNamespace(entry.getValue(), entry.getKey());
        }
      }
    }
    for (Map.Entry<QName, String> attribute : aNode.getAttributes().entrySet()) {
      String attributeNamespace = attribute.getKey().getNamespaceURI();
      if (attributeNamespace.isEmpty()) {
        fWriter.writeAttribute(attribute.getKey().getLocalPart(), attribute.getValue());
      } else {
        fWriter.writeAttribute(fPrefixes.get(attributeNamespace), attributeNamespace, attribute.getKey().getLocalPart(), attribute.getValue());
      }
    }
    if (aNode.getContent().isEmpty()) {
      return;
    }
    boolean inline = aInline || aNode.getContent().stream().anyMatch(c -> c instanceof String);
    for (Object content : aNode.getContent()) {
      if (!inline) {
        indent(aDepth + 1);
      }
      if (content instanceof String) {
        fWriter.writeCharacters((String) content);
      } else {
        writeNode((TLinOGCNode) content, aDepth + 1, inline, false);
      }
    }
    if (!inline) {
      indent(aDepth);
    }
    fWriter.writeEndElement();
  }

  private void indent(int aDepth) throws XMLStreamException {
    fWriter.writeCharacters("\n" + "  ".repeat(aDepth));
  }
}
