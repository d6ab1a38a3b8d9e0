// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.se.xml11;

import javax.xml.namespace.QName;

/**
 * Names of the Symbology Encoding 1.1 format.
 */
public final class TLinSEConstants {

  private TLinSEConstants() {
  }

  /**
   * The SE 1.1 namespace and its names.
   */
  public static final class SE {

    /** The SE 1.1 namespace. */
    public static final String NAMESPACE_URI = "http://www.opengis.net/se";

    private SE() {
    }

    /**
     * Element names of SE 1.1.
     */
    public static final class Name {

      /** The feature type style element. */
      public static final QName FeatureTypeStyle = new QName(NAMESPACE_URI, "FeatureTypeStyle");

      private Name() {
      }
    }
  }
}
