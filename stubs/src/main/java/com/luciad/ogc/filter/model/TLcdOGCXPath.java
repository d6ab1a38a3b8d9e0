// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.filter.model;

/**
 * The XPath of an OGC {@code PropertyName}, for instance {@code Identifier} or
 * {@code ais:Airspace/Name}.
 */
public class TLcdOGCXPath {

  private final String fPath;

  /**
   * Creates an XPath from its text.
   */
  public TLcdOGCXPath(String aPath) {
    fPath = aPath;
  }

  /**
   * Returns the text of the path.
   */
  @Override
  public String toString() {
    return fPath;
  }
}
