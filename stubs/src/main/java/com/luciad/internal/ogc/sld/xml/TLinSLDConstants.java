// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import javax.xml.namespace.QName;

/**
 * Names of the SLD 1.0 format.
 */
public final class TLinSLDConstants {

  /** The namespace of OGC filters and expressions. */
  public static final String OGC_NAMESPACE_URI = "http://www.opengis.net/ogc";

  private TLinSLDConstants() {
  }

  /**
   * The SLD 1.0 namespace and its names.
   */
  public static final class SLD {

    /** The SLD 1.0 namespace. */
    public static final String NAMESPACE_URI = "http://www.opengis.net/sld";

    private SLD() {
    }

    /**
     * Element names of SLD 1.0.
     */
    public static final class Name {

      /** The feature type style element. */
      public static final QName FeatureTypeStyle = new QName(NAMESPACE_URI, "FeatureTypeStyle");

      private Name() {
      }
    }
  }
}
