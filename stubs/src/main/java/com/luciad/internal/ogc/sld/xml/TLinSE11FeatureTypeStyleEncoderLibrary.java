// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.format.xml.bind.schema.ILcdXMLSchemaBasedEncoderLibrary;

/**
 * Encoder library for SE 1.1 feature type styles. This stand-in's schema-based encoder handles all
 * of its formats through its XML bindings, so the library only marks that SE 1.1 feature type
 * styles are wanted.
 */
public class TLinSE11FeatureTypeStyleEncoderLibrary implements ILcdXMLSchemaBasedEncoderLibrary {
}
