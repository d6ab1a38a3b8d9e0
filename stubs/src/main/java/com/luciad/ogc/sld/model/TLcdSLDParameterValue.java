// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The value of an SLD parameter ({@code Label}, {@code CssParameter}, {@code Radius}...): mixed
 * content of text and OGC expressions such as {@code ogc:PropertyName} and {@code ogc:Literal}.
 */
public class TLcdSLDParameterValue {

  private final List<Object> fContent;

  /**
   * Creates a parameter value holding only the given text.
   */
  public TLcdSLDParameterValue(String aText) {
    fContent = Collections.singletonList(aText);
  }

  /**
   * Creates a parameter value from its content: {@code String} text and expression elements, in
   * document order.
   */
  public TLcdSLDParameterValue(List<?> aContent) {
    fContent = Collections.unmodifiableList(new ArrayList<Object>(aContent));
  }

  /**
   * Returns the content: {@code String} text and expression elements, in document order.
   */
  public List<Object> getContent() {
    return fContent;
  }
}
