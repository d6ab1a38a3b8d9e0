// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.filter.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * One element of an OGC filter or expression, as read from XML: its name, its attributes and its
 * content (text and nested elements, in document order). Operators such as
 * {@code PropertyIsEqualTo}, {@code And} or {@code PropertyName} are all kept this way, so any
 * filter survives a read and a write unchanged; the evaluators interpret the names they know.
 */
public final class TLinOGCNode {

  private final QName fName;
  private final Map<QName, String> fAttributes = new LinkedHashMap<>();
  private final List<Object> fContent = new ArrayList<>();

  /**
   * Creates an element without attributes or content.
   */
  public TLinOGCNode(QName aName) {
    fName = aName;
  }

  /**
   * Returns the element's qualified name.
   */
  public QName getName() {
    return fName;
  }

  /**
   * Returns the element's name without namespace.
   */
  public String getLocalName() {
    return fName.getLocalPart();
  }

  /**
   * Returns the live map of attributes; unqualified attributes have an empty namespace.
   */
  public Map<QName, String> getAttributes() {
    return fAttributes;
  }

  /**
   * Returns the value of an unqualified attribute, or null.
   */
  public String getAttribute(String aLocalName) {
    return fAttributes.get(new QName(aLocalName));
  }

  /**
   * Returns the live content list: {@code String} text and nested {@code TLinOGCNode} elements.
   */
  public List<Object> getContent() {
    return fContent;
  }

  /**
   * Returns the nested elements, in order.
   */
  public List<TLinOGCNode> getChildren() {
    List<TLinOGCNode> children = new ArrayList<>();
    for (Object content : fContent) {
      if (content instanceof TLinOGCNode) {
        children.add((TLinOGCNode) content);
      }
    }
    return children;
  }

  /**
   * Returns the text content, without that of nested elements.
   */
  public String getText() {
    StringBuilder text = new StringBuilder();
    for (Object content : fContent) {
      if (content instanceof String) {
        text.append(content);
      }
    }
    return text.toString();
  }
}
