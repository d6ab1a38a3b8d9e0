// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.xml;

import com.luciad.format.xml.bind.schema.ILcdXMLSchemaBasedEncoderLibrary;

/**
 * Encoder library for SLD 1.0 feature type styles. This stand-in's schema-based encoder handles
 * all of its formats through its XML bindings, so the library only marks that SLD 1.0 feature type
 * styles are wanted.
 */
public class TLcdSLDFeatureTypeStyleEncoderLibrary implements ILcdXMLSchemaBasedEncoderLibrary {
}
