// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.filter.xml;

import com.luciad.format.xml.bind.schema.ILcdXMLSchemaBasedDecoderLibrary;

/**
 * Decoder library for OGC filters and expressions. This stand-in's schema-based decoder handles
 * all of its formats through its XML bindings, so the library only marks that OGC filters and
 * expressions are wanted.
 */
public class TLcdOGCFilterDecoderLibrary implements ILcdXMLSchemaBasedDecoderLibrary {
}
